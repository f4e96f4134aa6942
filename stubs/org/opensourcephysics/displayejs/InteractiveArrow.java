// Stand-in for the simulation runtime library's renderer: one arrow or segment.
package org.opensourcephysics.displayejs;

import java.awt.Color;
import java.awt.Graphics2D;

import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;

public class InteractiveArrow implements DrawingPanel2D.Drawable {
  public double x, y, sizex, sizey, scalex = 1, scaley = 1;
  public boolean visible = true, head = true;
  public Color color = Color.black;

  @Override
  public void draw(DrawingPanel2D panel, Graphics2D g) {
    if (!visible) return;
    g.setColor(color);
    ElementSet.drawArrow(panel, g, x, y, scalex * sizex, scaley * sizey, head);
  }
}
