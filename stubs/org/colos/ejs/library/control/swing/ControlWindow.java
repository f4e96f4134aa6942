// Stand-in for the simulation runtime library: what a frame and a dialog share.
package org.colos.ejs.library.control.swing;

import java.awt.Dimension;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.Window;

import javax.swing.RootPaneContainer;

import org.colos.ejs.library.control.ControlElement;
import org.colos.ejs.library.control.EjsControl;

public abstract class ControlWindow extends ControlElement {
  private boolean waitForReset = false;
  private boolean wanted = false;
  private boolean placed = false;

  protected abstract Window window();

  @Override
  protected void set(String property, Object value) {
    Window window = window();
    switch (property) {
      case "waitForReset": waitForReset = toBoolean(value); break;
      case "visible": wanted = toBoolean(value); show(); break;
      case "size": window.setSize(toDimension(value)); break;
      case "location": Dimension at = toDimension(value); window.setLocation(at.width, at.height); break;
      case "layout": ((RootPaneContainer) window).getContentPane().setLayout(toLayout(value)); break;
      case "background": ((RootPaneContainer) window).getContentPane().setBackground(toColor(value)); break;
      default:
    }
  }

  @Override
  protected void windowsShown() { show(); }

  private void show() {
    Window window = window();
    if (waitForReset && !getControl().areWindowsShown()) return;
    if (wanted && !placed) {
      placed = true;
      GraphicsDevice[] screens = GraphicsEnvironment.getLocalGraphicsEnvironment().getScreenDevices();
      int screen = EjsControl.getDefaultScreen();
      if (screen > 0 && screen < screens.length) {
        Rectangle bounds = screens[screen].getDefaultConfiguration().getBounds();
        window.setLocation(bounds.x + window.getX(), bounds.y + window.getY());
      }
    }
    if (window.isVisible() != wanted) window.setVisible(wanted);
  }
}
