// Stand-in for the simulation runtime library: a set of particles drawn as filled ellipses.
package org.colos.ejs.library.control.displayejs;

import org.colos.ejs.library.control.ControlElement;
import org.opensourcephysics.displayejs.ElementSet;

public class ControlParticleSet extends ControlElement {
  protected final ElementSet set;

  public ControlParticleSet() { this(ElementSet.ELLIPSE); }

  protected ControlParticleSet(int style) { set = new ElementSet(style); }

  @Override
  public Object getObject() { return set; }

  @Override
  protected void set(String property, Object value) {
    switch (property) {
      case "elementnumber": set.number = toInt(value); break;
      case "x": set.x = (double[]) value; break;
      case "y": set.y = (double[]) value; break;
      case "sizex": set.sizex = (double[]) value; break;
      case "sizey": set.sizey = (double[]) value; break;
      case "visible": set.visible = (boolean[]) value; break;
      case "color": set.color = value instanceof Object[] ? value : toColor(value); break;
      case "scalex": set.scalex = toDouble(value); break;
      case "scaley": set.scaley = toDouble(value); break;
      default:
    }
  }
}
