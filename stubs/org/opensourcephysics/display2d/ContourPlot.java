// Stand-in for the simulation runtime library's renderer: a z grid's cells shaded in bands.
package org.opensourcephysics.display2d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;

public class ContourPlot implements DrawingPanel2D.Drawable {
  /** data[i][j] is {x, y, z}. */
  public double[][][] data;
  public double minimumZ = 0, maximumZ = 1;
  public int levels = 10;
  public boolean spectrum = false, showGrid = false, visible = true;

  /** The colour of the band that z falls in. */
  public Color colorFor(double z) {
    double t = maximumZ == minimumZ || Double.isNaN(z) ? 0 : (z - minimumZ) / (maximumZ - minimumZ);
    int band = Math.min(levels - 1, (int) Math.floor(Math.max(0, Math.min(1, t)) * levels));
    float f = levels < 2 ? 0 : band / (float) (levels - 1);
    return spectrum ? Color.getHSBColor(0.8f * (1 - f), 1, 1) : new Color(f, f, f);
  }

  @Override
  public void draw(DrawingPanel2D panel, Graphics2D g) {
    if (!visible || data == null) return;
    for (int i = 0; i + 1 < data.length; i++) {
      for (int j = 0; j + 1 < data[i].length; j++) {
        double[] a = data[i][j], b = data[i + 1][j + 1];
        // Each cell is filled with one flat colour from the mean of its four corners' z, whereas
        // the OSP ContourPlot traces interpolated contour lines.
        double z = (a[2] + b[2] + data[i + 1][j][2] + data[i][j + 1][2]) / 4;
        double x0 = panel.xToPix(Math.min(a[0], b[0])), x1 = panel.xToPix(Math.max(a[0], b[0]));
        double y0 = panel.yToPix(Math.max(a[1], b[1])), y1 = panel.yToPix(Math.min(a[1], b[1]));
        Rectangle2D cell = new Rectangle2D.Double(x0, y0, x1 - x0 + 1, y1 - y0 + 1);
        g.setColor(colorFor(z));
        g.fill(cell);
        if (showGrid) {
          g.setColor(Color.lightGray);
          g.draw(cell);
        }
      }
    }
  }
}
