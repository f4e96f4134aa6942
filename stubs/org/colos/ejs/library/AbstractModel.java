// Stand-in for the simulation runtime library: the model's superclass.
package org.colos.ejs.library;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.LinkedHashMap;
import java.util.Map;

import org.opensourcephysics.tools.ResourceLoader;

public abstract class AbstractModel {
  protected String[] __theArguments;
  protected LauncherApplet __theApplet;
  protected final External _external = new External();

  /** The model's external applications: this program connects none, so there is no initial condition to reset. */
  public static class External {
    public void resetIC() {}
  }

  public abstract Simulation getSimulation();
  public abstract View getView();
  public abstract void reset();
  public abstract void initialize();
  public abstract void step();
  public abstract void update();

  public void _play() { getSimulation().play(); }

  public void _pause() { getSimulation().pause(); }

  public void _step() { getSimulation().step(); }

  public void _reset() { getSimulation().reset(); }

  public void _onExit() { getSimulation().pause(); }

  private boolean isState(Field field) {
    int mod = field.getModifiers();
    Class<?> type = field.getType();
    return Modifier.isPublic(mod) && !Modifier.isStatic(mod) && !Modifier.isFinal(mod)
        && (type.isPrimitive() || type.isArray() || type == String.class);
  }

  public boolean _saveState(String filename) {
    Map<String, Object> state = new LinkedHashMap<>();
    try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(filename))) {
      for (Field field : getClass().getDeclaredFields()) {
        if (isState(field)) state.put(field.getName(), field.get(this));
      }
      out.writeObject(state);
      return true;
    } catch (Exception exc) {
      System.err.println("Could not save the state to " + filename + ": " + exc);
      return false;
    }
  }

  @SuppressWarnings("unchecked")
  public boolean _readState(String filename) {
    File file = ResourceLoader.findFile(filename);
    if (file == null) {
      System.err.println("State file not found: " + filename);
      return false;
    }
    Map<Field, Object> values = new LinkedHashMap<>();
    try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
      Map<String, Object> state = (Map<String, Object>) in.readObject();
      for (Field field : getClass().getDeclaredFields()) {
        if (!isState(field) || !state.containsKey(field.getName())) continue;
        Object value = state.get(field.getName());
        Class<?> type = field.getType().isPrimitive() ? wrapper(field.getType()) : field.getType();
        if (!type.isInstance(value)) throw new IllegalArgumentException("wrong value for " + field.getName());
        values.put(field, value);
      }
    } catch (Exception exc) {
      System.err.println("Not a state file, nothing read: " + filename + " (" + exc + ")");
      return false;
    }
    try {
      for (Map.Entry<Field, Object> entry : values.entrySet()) entry.getKey().set(this, entry.getValue());
    } catch (IllegalAccessException exc) {
      throw new IllegalStateException(exc);
    }
    return true;
  }

  private static Class<?> wrapper(Class<?> primitive) {
    return java.lang.invoke.MethodType.methodType(primitive).wrap().returnType();
  }
}
