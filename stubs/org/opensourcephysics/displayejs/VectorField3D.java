// Stand-in for the simulation runtime library's renderer: direction arrows on a grid, coloured by magnitude.
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;

import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;

public class VectorField3D implements DrawingPanel2D.Drawable {
  /** data[i][j] is {x, y, unit x, unit y, magnitude}. */
  public double[][][] data;
  public double zoom = 1, minimum = 0, maximum = 1;
  public int levels = 16;
  public Color mincolor = Color.blue, maxcolor = Color.red;
  public boolean visible = true;

  Color colorFor(double magnitude) {
    double t = maximum == minimum ? 0 : (magnitude - minimum) / (maximum - minimum);
    int level = (int) Math.floor(Math.max(0, Math.min(1, t)) * levels);
    double f = levels < 2 ? 0 : Math.min(level, levels - 1) / (double) (levels - 1);
    return new Color((int) Math.round(mincolor.getRed() + f * (maxcolor.getRed() - mincolor.getRed())),
        (int) Math.round(mincolor.getGreen() + f * (maxcolor.getGreen() - mincolor.getGreen())),
        (int) Math.round(mincolor.getBlue() + f * (maxcolor.getBlue() - mincolor.getBlue())));
  }

  @Override
  public void draw(DrawingPanel2D panel, Graphics2D g) {
    if (!visible || data == null) return;
    for (double[][] row : data) {
      for (double[] node : row) {
        if (Double.isNaN(node[2] + node[3] + node[4])) continue;
        g.setColor(colorFor(node[4]));
        double dx = zoom * node[2], dy = zoom * node[3];
        ElementSet.drawArrow(panel, g, node[0] - dx / 2, node[1] - dy / 2, dx, dy, true);
      }
    }
  }
}
