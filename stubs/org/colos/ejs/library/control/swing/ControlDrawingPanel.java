// Stand-in for the simulation runtime library: a drawing panel; a press or drag sets the bound point and runs an action.
package org.colos.ejs.library.control.swing;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.drawing.drawing2d.DrawingPanel2D;

public class ControlDrawingPanel extends ControlElement {
  private final DrawingPanel2D panel = new DrawingPanel2D();
  private final double[] range = { -1, 1, -1, 1 };

  public ControlDrawingPanel() {
    MouseAdapter mouse = new MouseAdapter() {
      @Override
      public void mousePressed(MouseEvent event) { pointer(event, "action"); }

      @Override
      public void mouseDragged(MouseEvent event) { pointer(event, "dragaction"); }
    };
    panel.addMouseListener(mouse);
    panel.addMouseMotionListener(mouse);
  }

  private void pointer(MouseEvent event, String kind) {
    userEdit("x", panel.pixToX(event.getX()));
    userEdit("y", panel.pixToY(event.getY()));
    runAction(kind);
  }

  @Override
  public Object getObject() { return panel; }

  @Override
  protected void set(String property, Object value) {
    int index = java.util.List.of("minimumX", "maximumX", "minimumY", "maximumY").indexOf(property);
    if (index < 0) return;
    range[index] = toDouble(value);
    panel.setPreferredMinMax(range[0], range[1], range[2], range[3]);
  }

  @Override
  protected void refresh() {
    super.refresh();
    panel.repaint();
  }
}
