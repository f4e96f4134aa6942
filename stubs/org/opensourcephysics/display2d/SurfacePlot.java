// Stand-in for the simulation runtime library's renderer: a z grid as a wireframe in one fixed oblique projection.
package org.opensourcephysics.display2d;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Point2D;

import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;

public class SurfacePlot extends ContourPlot {
  /** Node (i, j) of an n by m grid, projected into the -1..1 square. */
  public Point2D project(int i, int j, int n, int m) {
    double u = n < 2 ? 0 : 2.0 * i / (n - 1) - 1, v = m < 2 ? 0 : 2.0 * j / (m - 1) - 1;
    double z = data[i][j][2];
    double w = maximumZ == minimumZ || Double.isNaN(z) ? 0 : Math.max(-1, Math.min(1, 2 * (z - minimumZ) / (maximumZ - minimumZ) - 1));
    return new Point2D.Double(0.7 * u + 0.3 * v, 0.35 * v + 0.6 * w);
  }

  @Override
  public void draw(DrawingPanel2D panel, Graphics2D g) {
    if (!visible || data == null) return;
    g.setColor(Color.blue.darker());
    int n = data.length;
    for (int i = 0; i < n; i++) {
      int m = data[i].length;
      for (int j = 0; j < m; j++) {
        Point2D p = project(i, j, n, m);
        if (i + 1 < n) line(panel, g, p, project(i + 1, j, n, m));
        if (j + 1 < m) line(panel, g, p, project(i, j + 1, n, m));
      }
    }
  }

  private static void line(DrawingPanel2D panel, Graphics2D g, Point2D a, Point2D b) {
    g.draw(new Line2D.Double(panel.xToPix(a.getX()), panel.yToPix(a.getY()), panel.xToPix(b.getX()), panel.yToPix(b.getY())));
  }
}
