// Stand-in for the simulation runtime library: a check box bound to a boolean variable.
package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;
import javax.swing.JToggleButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlCheckBox extends ControlElement {
  protected final JToggleButton button;

  public ControlCheckBox() { this(new JCheckBox()); }

  protected ControlCheckBox(JToggleButton button) {
    this.button = button;
    button.addActionListener(event -> choose());
  }

  /** The user's choice: the variable takes the button's state, then the action runs. */
  protected void choose() {
    userEdit("variable", button.isSelected());
    runAction("action");
  }

  @Override
  public Object getObject() { return button; }

  @Override
  protected void set(String property, Object value) {
    if (property.equals("text")) button.setText(toText(value));
    else if (property.equals("variable") || property.equals("selected")) button.setSelected(toBoolean(value));
    else if (property.equals("mnemonic")) button.setMnemonic(toText(value).charAt(0));
  }
}
