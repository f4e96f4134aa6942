// Stand-in for the simulation runtime library's renderer: a set of filled ellipses, segments or arrows.
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;

import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;

public class ElementSet implements DrawingPanel2D.Drawable {
  public static final int ELLIPSE = 0, SEGMENT = 1, ARROW = 2;
  public int style = ELLIPSE;
  public int number = 0;
  public double[] x, y, sizex, sizey;
  public boolean[] visible;
  /** One colour for every element, or an array with one per element. */
  public Object color = Color.black;
  public double scalex = 1, scaley = 1;

  public ElementSet(int style) { this.style = style; }

  private static int length(Object array) { return array == null ? 0 : java.lang.reflect.Array.getLength(array); }

  @Override
  public void draw(DrawingPanel2D panel, Graphics2D g) {
    int n = Math.min(number, Math.min(Math.min(length(x), length(y)), Math.min(Math.min(length(sizex), length(sizey)), length(visible))));
    for (int i = 0; i < n; i++) {
      if (!visible[i]) continue;
      Object c = color instanceof Object[] ? (i < length(color) ? ((Object[]) color)[i] : null) : color;
      g.setColor(c instanceof Color ? (Color) c : Color.black);
      if (style == ELLIPSE) {
        double w = Math.abs(panel.xToPix(sizex[i]) - panel.xToPix(0)), h = Math.abs(panel.yToPix(sizey[i]) - panel.yToPix(0));
        g.fill(new Ellipse2D.Double(panel.xToPix(x[i]) - w / 2, panel.yToPix(y[i]) - h / 2, w, h));
      } else {
        drawArrow(panel, g, x[i], y[i], scalex * sizex[i], scaley * sizey[i], style == ARROW);
      }
    }
  }

  /** A segment from (x, y) to (x + dx, y + dy) in data units, with a head at its end if asked. */
  public static void drawArrow(DrawingPanel2D panel, Graphics2D g, double x, double y, double dx, double dy, boolean head) {
    double x0 = panel.xToPix(x), y0 = panel.yToPix(y), x1 = panel.xToPix(x + dx), y1 = panel.yToPix(y + dy);
    if (Double.isNaN(x0 + y0 + x1 + y1)) return;
    g.draw(new Line2D.Double(x0, y0, x1, y1));
    double length = Math.hypot(x1 - x0, y1 - y0);
    if (!head || length < 1) return;
    double size = Math.min(8, length / 2), angle = Math.atan2(y1 - y0, x1 - x0);
    for (double side : new double[] { -0.4, 0.4 }) {
      g.draw(new Line2D.Double(x1, y1, x1 - size * Math.cos(angle + side), y1 - size * Math.sin(angle + side)));
    }
  }
}
