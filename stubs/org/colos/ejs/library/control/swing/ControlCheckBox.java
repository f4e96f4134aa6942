// Stand-in for the simulation runtime library: a check box bound to a boolean variable.
package org.colos.ejs.library.control.swing;

import javax.swing.JCheckBox;

import org.colos.ejs.library.control.ControlElement;

public class ControlCheckBox extends ControlElement {
  private final JCheckBox box = new JCheckBox();

  public ControlCheckBox() {
    box.addActionListener(event -> {
      userEdit("variable", box.isSelected());
      runAction("action");
    });
  }

  @Override
  public Object getObject() { return box; }

  @Override
  protected void set(String property, Object value) {
    if (property.equals("text")) box.setText(toText(value));
    else if (property.equals("variable") || property.equals("selected")) box.setSelected(toBoolean(value));
  }
}
