// Stand-in for the simulation runtime library: an element of the view, its properties literal or bound to variables.
package org.colos.ejs.library.control;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.util.HashMap;
import java.util.Map;

public abstract class ControlElement {
  EjsControl control;
  Object position;
  private final Map<String, String> bindings = new HashMap<>();
  private final Map<String, String> methods = new HashMap<>();
  private String parent;

  public abstract Object getObject();

  /** Takes a property's value: a variable's value, or a literal as parsed by {@link #literal}. */
  protected abstract void set(String property, Object value);

  public ControlElement setProperty(String property, String value) {
    switch (property) {
      case "action": case "dragaction": case "onExit": case "_ejs_SecondAction_":
        methods.put(property, value);
        return this;
      case "position":
        position = positionOf(value);
        return this;
      case "parent":
        parent = value;
        control.setParent(this, value);
        return this;
      default:
    }
    if (control.hasVariable(value)) {
      bindings.put(property, value);
      set(property, control.getValue(value).getObject());
    } else {
      bindings.remove(property);
      set(property, literal(value));
    }
    return this;
  }

  public EjsControl getControl() { return control; }

  public String getParentName() { return parent; }

  /** Every bound property takes its variable's value. */
  protected void refresh() {
    for (Map.Entry<String, String> binding : bindings.entrySet()) {
      set(binding.getKey(), control.getValue(binding.getValue()).getObject());
    }
  }

  /** Called once the simulation lets the windows show. */
  protected void windowsShown() {}

  /** A user's edit of a property: its variable, if it has one, takes the value. */
  protected void userEdit(String property, Object value) {
    String variable = bindings.get(property);
    if (variable != null) control.userEdit(variable, value);
  }

  /** Runs the method given for this kind of action, then the element's second action. */
  protected void runAction(String kind) {
    for (String key : new String[] { kind, "_ejs_SecondAction_" }) {
      String method = methods.get(key);
      if (method != null) control.invoke(method);
    }
  }

  private static Object literal(String value) {
    if (value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) return value.substring(1, value.length() - 1);
    if (value.equals("true") || value.equals("false")) return Boolean.valueOf(value);
    try {
      return Double.valueOf(value);
    } catch (NumberFormatException exc) {
      return value;
    }
  }

  protected static double toDouble(Object value) { return ((Number) value).doubleValue(); }

  protected static int toInt(Object value) { return (int) Math.round(toDouble(value)); }

  protected static boolean toBoolean(Object value) { return (Boolean) value; }

  protected static String toText(Object value) { return String.valueOf(value); }

  private static int[] numbers(String value) {
    String[] parts = value.split(",");
    int[] result = new int[parts.length];
    for (int i = 0; i < parts.length; i++) result[i] = Integer.parseInt(parts[i].trim());
    return result;
  }

  protected static Color toColor(Object value) {
    if (value instanceof Color) return (Color) value;
    String text = toText(value).trim();
    if (text.indexOf(',') > 0) {
      int[] rgb = numbers(text);
      return new Color(rgb[0], rgb[1], rgb[2], rgb.length > 3 ? rgb[3] : 255);
    }
    try {
      return (Color) Color.class.getField(text).get(null);
    } catch (ReflectiveOperationException exc) {
      return Color.black;
    }
  }

  protected static Dimension toDimension(Object value) {
    int[] size = numbers(toText(value));
    return new Dimension(size[0], size[1]);
  }

  protected static Font toFont(Object value) {
    String[] parts = toText(value).split(",");
    int style = parts[1].trim().equals("BOLD") ? Font.BOLD : parts[1].trim().equals("ITALIC") ? Font.ITALIC : Font.PLAIN;
    return new Font(parts[0].trim(), style, Integer.parseInt(parts[2].trim()));
  }

  protected static LayoutManager toLayout(Object value) {
    String text = toText(value);
    if (text.startsWith("grid:")) {
      int[] grid = numbers(text.substring(5));
      return new GridLayout(grid[0], grid[1], grid[2], grid[3]);
    }
    return new BorderLayout();
  }

  private static Object positionOf(String value) {
    switch (value) {
      case "north": return BorderLayout.NORTH;
      case "south": return BorderLayout.SOUTH;
      case "east": return BorderLayout.EAST;
      case "west": return BorderLayout.WEST;
      default: return BorderLayout.CENTER;
    }
  }
}
