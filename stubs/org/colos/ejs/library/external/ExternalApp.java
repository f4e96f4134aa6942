// Stand-in for the simulation runtime library: a type that the model's signatures name.
package org.colos.ejs.library.external;

public interface ExternalApp {
}
