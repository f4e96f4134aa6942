// Stand-in for the simulation runtime library: a text field bound to a String variable; Enter sets it.
package org.colos.ejs.library.control.swing;

import javax.swing.JTextField;

import org.colos.ejs.library.control.ControlElement;

public class ControlTextField extends ControlElement {
  private final JTextField field = new JTextField();
  private String shown;

  public ControlTextField() {
    field.addActionListener(event -> {
      shown = field.getText();
      userEdit("variable", shown);
      runAction("action");
    });
  }

  @Override
  public Object getObject() { return field; }

  @Override
  protected void set(String property, Object value) {
    if (property.equals("variable")) {
      if (!toText(value).equals(shown)) {
        shown = toText(value);
        field.setText(shown);
      }
    } else if (property.equals("font")) field.setFont(toFont(value));
  }
}
