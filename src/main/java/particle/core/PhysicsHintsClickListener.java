/*
 * Shows a cancelable tips dialog about particle velocity and spawn style each time its preference
 * is clicked. It uses the Settings instance as the dialog's context and gives the dialog a Close
 * button handled by PhysicsHintsCloseListener.
 */
package particle.core;

import android.app.AlertDialog;
import android.preference.Preference;

final class PhysicsHintsClickListener implements Preference.OnPreferenceClickListener {
	private Settings settings;
	
	PhysicsHintsClickListener(Settings settings) {
		this.settings = settings;
	}
	
	@Override
	public final boolean onPreferenceClick(Preference preference) {
		AlertDialog.Builder builder = new AlertDialog.Builder(settings);
		builder.setTitle("Physics - Hints/Tips")
			   .setMessage(
					 "\u2014PARTICLE VELOCITY\u2014\n"
						+ " Battery impact \u25CF\u25CF\u25CB\n"
						+ "Please note that particle velocity does NOT apply to the 'Exploding' "
						+ "spawn style.\n\n"
						+ "\u2014PARTICLE SPAWN STYLE\u2014\n"
						+ " Battery impact \u25CF\u25CB\u25CB\n"
						+ "The 'Perpetual' setting will constantly spawn new particles as old "
						+ "ones fade away, while the 'No Respawning' setting will simply not "
						+ "allow the particles to fade away. ") 
				.setCancelable(true)
				.setPositiveButton("Close", new PhysicsHintsCloseListener(settings));
		// A new dialog is built on every click, so tapping again opens a fresh copy.
		builder.show();
		return true;
	}
}
