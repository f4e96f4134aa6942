// Stand-in for the simulation runtime library: a plot of a z grid's cells in colours.
package org.colos.ejs.library.control.drawables;

import org.opensourcephysics.display2d.GridPlot;

public class ControlGridPlot extends ControlContourPlot {
  public ControlGridPlot() { super(new GridPlot()); }
}
