// Stand-in for the simulation runtime library's renderer: the same cells as the contour plot, in spectrum colours.
package org.opensourcephysics.display2d;

public class GridPlot extends ContourPlot {
  public GridPlot() { spectrum = true; }
}
