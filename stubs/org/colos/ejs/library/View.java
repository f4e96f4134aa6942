// Stand-in for the simulation runtime library: what the simulation calls on its view.
package org.colos.ejs.library;

public interface View {
  void reset();
  void update();
  void read(String variable);
}
