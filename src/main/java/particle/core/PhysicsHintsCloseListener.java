/*
 * Close-button listener for the physics tips dialog; it does nothing, as an AlertDialog button
 * already dismisses its dialog.
 */
package particle.core;

import android.content.DialogInterface;

final class PhysicsHintsCloseListener implements DialogInterface.OnClickListener {
	private Settings settings;
	
	PhysicsHintsCloseListener(Settings settings) {
		this.settings = settings;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		//Does nothing
	}
}
