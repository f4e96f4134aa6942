// Stand-in for the simulation runtime library: one arrow.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.InteractiveArrow;

public class ControlArrow extends ControlElement {
  private final InteractiveArrow arrow = new InteractiveArrow();

  @Override
  public Object getObject() { return arrow; }

  @Override
  protected void set(String property, Object value) {
    switch (property) {
      case "x": arrow.x = toDouble(value); break;
      case "y": arrow.y = toDouble(value); break;
      case "sizex": arrow.sizex = toDouble(value); break;
      case "sizey": arrow.sizey = toDouble(value); break;
      case "scalex": arrow.scalex = toDouble(value); break;
      case "scaley": arrow.scaley = toDouble(value); break;
      case "visible": arrow.visible = toBoolean(value); break;
      case "color": arrow.color = toColor(value); break;
      case "style": arrow.head = "ARROW".equals(value); break;
      default:
    }
  }
}
