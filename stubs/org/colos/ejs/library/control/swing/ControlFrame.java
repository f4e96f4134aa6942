// Stand-in for the simulation runtime library: a frame; closing one with "exit" ends the program.
package org.colos.ejs.library.control.swing;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class ControlFrame extends ControlWindow {
  private final JFrame frame = new JFrame();
  private boolean exit = false;

  public ControlFrame() {
    frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    frame.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) {
        if (!exit) {
          frame.setVisible(false);
          return;
        }
        runAction("onExit");
        System.exit(0);
      }
    });
  }

  @Override
  public Object getObject() { return frame; }

  @Override
  protected Window window() { return frame; }

  @Override
  protected void set(String property, Object value) {
    if (property.equals("title")) frame.setTitle(toText(value));
    else if (property.equals("exit")) exit = toBoolean(value);
    else super.set(property, value);
  }
}
