// Stand-in for the simulation runtime library: the view's base, a table of variables bound to its elements.
package org.colos.ejs.library.control;

import java.awt.Container;
import java.awt.Frame;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.RootPaneContainer;

import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;

public abstract class EjsControl {
  private static final Pattern CALL = Pattern.compile("(?:(\\w+)\\.)?(\\w+)\\((?:\"([^\"]*)\")?\\)");
  private static int defaultScreen = 0;
  private final Object defaultTarget;
  private final Map<String, Object> targets = new HashMap<>();
  private final Map<String, Value> variables = new HashMap<>();
  private final Map<String, List<String>> listeners = new HashMap<>();
  private final Map<String, ControlElement> elements = new LinkedHashMap<>();
  private boolean updateSimulation = true;
  private boolean windowsShown = false;

  /** A variable's current value. */
  public static class Value {
    private Object object;

    public Object getObject() { return object; }
  }

  public EjsControl(Object defaultTarget, String name, Frame owner) {
    this.defaultTarget = defaultTarget;
  }

  public static void setDefaultScreen(int screen) { defaultScreen = screen; }

  public static int getDefaultScreen() { return defaultScreen; }

  public abstract void propagateValues();

  public void addTarget(String name, Object target) { targets.put(name, target); }

  public void initialize() {}

  public void setUpdateSimulation(boolean update) { updateSimulation = update; }

  public void setUserCodebase(URL codebase) {}

  public void addElementsMenuEntries() {}

  public void reset() {}

  public void update() {
    propagateValues();
    for (ControlElement element : elements.values()) element.refresh();
  }

  /** Lets the windows that wait for the first reset show. */
  public void showWindows() {
    windowsShown = true;
    for (ControlElement element : elements.values()) element.windowsShown();
  }

  public boolean areWindowsShown() { return windowsShown; }

  public void addListener(String variable, String method) {
    listeners.computeIfAbsent(variable, key -> new ArrayList<>()).add(method);
  }

  public ControlElement addElement(ControlElement element, String name) {
    element.control = this;
    elements.put(name, element);
    return element;
  }

  public ControlElement getElement(String name) { return elements.get(name); }

  public List<ControlElement> getElements() { return new ArrayList<>(elements.values()); }

  boolean hasVariable(String name) { return variables.containsKey(name); }

  public Value getValue(String name) { return variables.get(name); }

  public void setValue(String name, double value) { setValue(name, (Object) value); }

  public void setValue(String name, int value) { setValue(name, (Object) value); }

  public void setValue(String name, boolean value) { setValue(name, (Object) value); }

  public void setValue(String name, Object value) {
    variables.computeIfAbsent(name, key -> new Value()).object = value;
  }

  public double getDouble(String name) { return ((Number) variables.get(name).object).doubleValue(); }

  public int getInt(String name) { return (int) Math.round(getDouble(name)); }

  public boolean getBoolean(String name) { return (Boolean) variables.get(name).object; }

  public String getString(String name) { return String.valueOf(variables.get(name).object); }

  /** A user's edit: the variable takes the value and the methods listening to it run. */
  void userEdit(String variable, Object value) {
    if (!updateSimulation) return;
    setValue(variable, value);
    for (String method : listeners.getOrDefault(variable, List.of())) invoke(method);
  }

  /** Runs a method string: name() or name("text") on the default target, or target.name() on a named one. */
  void invoke(String method) {
    Matcher call = CALL.matcher(method.trim());
    Object target = call.matches() ? (call.group(1) == null ? defaultTarget : targets.get(call.group(1))) : null;
    if (target == null) {
      System.err.println("Cannot run " + method);
      return;
    }
    Object[] args = call.group(3) == null ? new Object[0] : new Object[] { call.group(3) };
    for (Method candidate : target.getClass().getMethods()) {
      if (candidate.getName().equals(call.group(2)) && candidate.getParameterCount() == args.length) {
        try {
          candidate.setAccessible(true);
          candidate.invoke(target, args);
        } catch (InvocationTargetException exc) {
          exc.getCause().printStackTrace();
        } catch (IllegalAccessException exc) {
          exc.printStackTrace();
        }
        return;
      }
    }
    System.err.println("No method for " + method);
  }

  void setParent(ControlElement child, String parentName) {
    Object parent = elements.get(parentName).getObject();
    Object object = child.getObject();
    if (object instanceof DrawingPanel2D.Drawable) {
      ((DrawingPanel2D) parent).addDrawable((DrawingPanel2D.Drawable) object);
      return;
    }
    Container container = parent instanceof RootPaneContainer ? ((RootPaneContainer) parent).getContentPane() : (Container) parent;
    container.add((java.awt.Component) object, child.position);
    container.revalidate();
  }
}
