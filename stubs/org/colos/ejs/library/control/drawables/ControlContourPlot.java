// Stand-in for the simulation runtime library: a contour plot of a z grid.
package org.colos.ejs.library.control.drawables;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.display2d.ContourPlot;

public class ControlContourPlot extends ControlElement {
  private final ContourPlot plot;

  public ControlContourPlot() { this(new ContourPlot()); }

  protected ControlContourPlot(ContourPlot plot) { this.plot = plot; }

  @Override
  public Object getObject() { return plot; }

  @Override
  protected void set(String property, Object value) {
    switch (property) {
      case "data": plot.data = (double[][][]) value; break;
      case "minimumZ": plot.minimumZ = toDouble(value); break;
      case "maximumZ": plot.maximumZ = toDouble(value); break;
      case "levels": plot.levels = toInt(value); break;
      case "colormode": plot.spectrum = "SPECTRUM".equals(value); break;
      case "showgrid": plot.showGrid = toBoolean(value); break;
      case "visible": plot.visible = toBoolean(value); break;
      default:
    }
  }
}
