// Stand-in for the simulation runtime library: a set of segments or arrows.
package org.colos.ejs.library.control.displayejs;

import org.opensourcephysics.displayejs.ElementSet;

public class ControlArrowSet extends ControlParticleSet {
  public ControlArrowSet() { super(ElementSet.ARROW); }

  @Override
  protected void set(String property, Object value) {
    if (property.equals("style")) set.style = "ARROW".equals(value) ? ElementSet.ARROW : ElementSet.SEGMENT;
    else super.set(property, value);
  }
}
