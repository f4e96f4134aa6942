// Stand-in for the simulation runtime library: a radio button; those with one parent are one group.
package org.colos.ejs.library.control.swing;

import java.util.Objects;

import javax.swing.JRadioButton;

import org.colos.ejs.library.control.ControlElement;

public class ControlRadioButton extends ControlCheckBox {
  public ControlRadioButton() { super(new JRadioButton()); }

  @Override
  protected void choose() {
    if (button.isSelected()) {
      for (ControlElement element : getControl().getElements()) {
        if (element instanceof ControlRadioButton && element != this && Objects.equals(element.getParentName(), getParentName())) {
          ControlRadioButton other = (ControlRadioButton) element;
          other.button.setSelected(false);
          other.userEdit("variable", false);
        }
      }
    }
    super.choose();
  }
}
