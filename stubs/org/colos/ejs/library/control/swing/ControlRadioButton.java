// Stand-in for the simulation runtime library: a radio button; those with one parent are one group.
package org.colos.ejs.library.control.swing;

import java.util.Objects;

import javax.swing.JRadioButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlRadioButton extends ControlElement {
  private final JRadioButton button = new JRadioButton();

  public ControlRadioButton() {
    button.addActionListener(event -> choose());
  }

  private void choose() {
    if (button.isSelected()) {
      for (ControlElement element : getControl().getElements()) {
        if (element instanceof ControlRadioButton && element != this && Objects.equals(element.getParentName(), getParentName())) {
          ControlRadioButton other = (ControlRadioButton) element;
          other.button.setSelected(false);
          other.userEdit("variable", false);
        }
      }
    }
    userEdit("variable", button.isSelected());
    runAction("action");
  }

  @Override
  public Object getObject() { return button; }

  @Override
  protected void set(String property, Object value) {
    if (property.equals("text")) button.setText(toText(value));
    else if (property.equals("variable")) button.setSelected(toBoolean(value));
    else if (property.equals("mnemonic")) button.setMnemonic(toText(value).charAt(0));
  }
}
