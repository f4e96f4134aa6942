// Stand-in for the simulation runtime library: a z grid drawn as a surface.
package org.colos.ejs.library.control.drawables;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.display2d.SurfacePlot;

public class ControlSurfacePlot extends ControlElement {
  private final SurfacePlot plot = new SurfacePlot();

  @Override
  public Object getObject() { return plot; }

  @Override
  protected void set(String property, Object value) {
    switch (property) {
      case "data": plot.data = (double[][][]) value; break;
      case "minimumZ": plot.minimumZ = toDouble(value); break;
      case "maximumZ": plot.maximumZ = toDouble(value); break;
      case "visible": plot.visible = toBoolean(value); break;
      default:
    }
  }
}
