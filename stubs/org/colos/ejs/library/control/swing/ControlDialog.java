// Stand-in for the simulation runtime library: a dialog whose visibility may be bound to a variable.
package org.colos.ejs.library.control.swing;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;

public class ControlDialog extends ControlWindow {
  private final JDialog dialog = new JDialog();

  public ControlDialog() {
    dialog.addWindowListener(new WindowAdapter() {
      @Override
      public void windowClosing(WindowEvent event) {
        userEdit("visible", false);
        runAction("action");
      }
    });
  }

  @Override
  public Object getObject() { return dialog; }

  @Override
  protected Window window() { return dialog; }

  @Override
  protected void set(String property, Object value) {
    if (property.equals("title")) dialog.setTitle(toText(value));
    else super.set(property, value);
  }
}
