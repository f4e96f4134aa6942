// Stand-in for the simulation runtime library: a field of direction arrows.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.VectorField3D;

public class ControlVectorField3D extends ControlElement {
  private final VectorField3D field = new VectorField3D();

  @Override
  public Object getObject() { return field; }

  @Override
  protected void set(String property, Object value) {
    switch (property) {
      case "data": field.data = (double[][][]) value; break;
      case "minimum": field.minimum = toDouble(value); break;
      case "maximum": field.maximum = toDouble(value); break;
      case "zoom": field.zoom = toDouble(value); break;
      case "levels": field.levels = toInt(value); break;
      case "mincolor": field.mincolor = toColor(value); break;
      case "maxcolor": field.maxcolor = toColor(value); break;
      case "visible": field.visible = toBoolean(value); break;
      default:
    }
  }
}
