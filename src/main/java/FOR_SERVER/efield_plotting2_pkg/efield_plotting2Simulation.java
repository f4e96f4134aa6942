/*
 * Ties a model to a newly built view, resets the pair to its starting state, and opens the windows
 * only when the caller asks.
 */
package FOR_SERVER.efield_plotting2_pkg;

import java.awt.Frame;
import java.net.URL;

class efield_plotting2Simulation extends org.colos.ejs.library.Simulation {
	public efield_plotting2Simulation(efield_plotting2 _model, String _replaceName, Frame _replaceOwnerFrame, URL _codebase, boolean _visible) {
		setModel(_model);
		setView(new efield_plotting2View(this, _replaceName, _replaceOwnerFrame));
		reset();
		if (_visible) showWindows();
	}
}
