// Stand-in for the simulation runtime library: a system of ordinary differential equations.
package org.opensourcephysics.numerics;

public interface ODE {
  double[] getState();
  void getRate(double[] state, double[] rate);
}
