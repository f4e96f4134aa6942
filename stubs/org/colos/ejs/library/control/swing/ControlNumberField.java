// Stand-in for the simulation runtime library: a field that shows a number variable in a format; Enter reads it.
package org.colos.ejs.library.control.swing;

import java.text.DecimalFormat;
import java.text.ParsePosition;

import javax.swing.JTextField;

import org.colos.ejs.library.control.ControlElement;

public class ControlNumberField extends ControlElement {
  private final JTextField field = new JTextField();
  private DecimalFormat format = new DecimalFormat("0.###");
  private Object value = 0.0;

  public ControlNumberField() {
    field.addActionListener(event -> enter());
  }

  private void enter() {
    String text = field.getText().trim();
    ParsePosition position = new ParsePosition(0);
    Number number = format.parse(text, position);
    if (number == null || position.getIndex() != text.length()) {
      try {
        number = Double.valueOf(text);
      } catch (NumberFormatException exc) {
        show();
        return;
      }
    }
    value = value instanceof Integer ? (Object) (int) Math.round(number.doubleValue()) : (Object) number.doubleValue();
    show();
    userEdit("variable", value);
    runAction("action");
  }

  private void show() { field.setText(format.format(value)); }

  @Override
  public Object getObject() { return field; }

  @Override
  protected void set(String property, Object value) {
    switch (property) {
      case "variable":
        if (!value.equals(this.value)) {
          this.value = value;
          show();
        }
        break;
      case "format": format = new DecimalFormat(toText(value)); show(); break;
      case "editable": field.setEditable(toBoolean(value)); break;
      default:
    }
  }
}
