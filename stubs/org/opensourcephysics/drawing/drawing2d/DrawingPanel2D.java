// Stand-in for the simulation runtime library's renderer: a panel that shows its drawables over a data range.
package org.opensourcephysics.drawing.drawing2d;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JPanel;

public class DrawingPanel2D extends JPanel {
  /** What a drawing panel draws, in the order that it was added. */
  public interface Drawable {
    void draw(DrawingPanel2D panel, Graphics2D g);
  }

  private final List<Drawable> drawables = new CopyOnWriteArrayList<>();
  private double minimumX = -1, maximumX = 1, minimumY = -1, maximumY = 1;

  public DrawingPanel2D() {
    setBackground(Color.white);
  }

  public void addDrawable(Drawable drawable) { drawables.add(drawable); }

  public void setPreferredMinMax(double minimumX, double maximumX, double minimumY, double maximumY) {
    this.minimumX = minimumX;
    this.maximumX = maximumX;
    this.minimumY = minimumY;
    this.maximumY = maximumY;
  }

  public double xToPix(double x) { return (x - minimumX) / (maximumX - minimumX) * getWidth(); }

  public double yToPix(double y) { return (maximumY - y) / (maximumY - minimumY) * getHeight(); }

  public double pixToX(int pixel) { return minimumX + (maximumX - minimumX) * pixel / getWidth(); }

  public double pixToY(int pixel) { return maximumY - (maximumY - minimumY) * pixel / getHeight(); }

  @Override
  protected void paintComponent(Graphics graphics) {
    super.paintComponent(graphics);
    Graphics2D g = (Graphics2D) graphics.create();
    g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    for (Drawable drawable : drawables) drawable.draw(this, g);
    g.dispose();
  }
}
