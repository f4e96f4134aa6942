// Stand-in for the simulation runtime library: the loop that steps a model and keeps its view up to date.
package org.colos.ejs.library;

import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.locks.ReentrantLock;

import javax.swing.SwingUtilities;

import org.colos.ejs.library.control.EjsControl;

public abstract class Simulation {
  private final ReentrantLock loopLock = new ReentrantLock();
  private volatile boolean playing = false;
  private volatile Thread loop;
  private AbstractModel model;
  private View view;

  public static void setPathToLibrary(String path) {}

  protected void setModel(AbstractModel model) { this.model = model; }

  protected void setView(View view) { this.view = view; }

  public AbstractModel getModel() { return model; }

  public View getView() { return view; }

  public void processArguments(String[] args) {}

  public String translateString(String key, String defaultValue) { return defaultValue; }

  protected void showWindows() { ((EjsControl) view).showWindows(); }

  public boolean isPlaying() { return playing; }

  public boolean isPaused() { return !playing; }

  public void disableLoop() { loopLock.lock(); }

  public void enableLoop() { loopLock.unlock(); }

  public void play() {
    if (playing) return;
    playing = true;
    loop = new Thread(this::runLoop, "simulation loop");
    loop.setDaemon(true);
    loop.start();
  }

  public void pause() {
    loopLock.lock();
    try { playing = false; } finally { loopLock.unlock(); }
  }

  public void step() {
    loopLock.lock();
    try {
      model.step();
      model.update();
    } finally { loopLock.unlock(); }
    updateView();
  }

  public void reset() {
    pause();
    loopLock.lock();
    try {
      model.reset();
      model.initialize();
      model.update();
    } finally { loopLock.unlock(); }
    onEventThread(() -> { view.reset(); view.update(); });
  }

  public void apply(String variable) { view.read(variable); }

  public void updateAfterModelAction() {
    if (isPlaying()) return;
    model.update();
    view.update();
  }

  private void updateView() { onEventThread(view::update); }

  private void onEventThread(Runnable task) {
    if (SwingUtilities.isEventDispatchThread()) task.run();
    else {
      try { SwingUtilities.invokeAndWait(task); }
      catch (InterruptedException exc) { Thread.currentThread().interrupt(); }
      catch (InvocationTargetException exc) { exc.getCause().printStackTrace(); }
    }
  }

  private void runLoop() {
    Thread self = Thread.currentThread();
    while (true) {
      loopLock.lock();
      try {
        if (!playing || loop != self) return;
        model.step();
        model.update();
      } finally { loopLock.unlock(); }
      updateView();
      try { Thread.sleep(20); } catch (InterruptedException exc) { return; }
    }
  }
}
