// Stand-in for the simulation runtime library: a z grid drawn as a surface.
package org.colos.ejs.library.control.drawables;

import org.opensourcephysics.display2d.SurfacePlot;

public class ControlSurfacePlot extends ControlContourPlot {
  public ControlSurfacePlot() { super(new SurfacePlot()); }
}
