/*
 * Shows a cancelable tips dialog on particle shape, size, count and colors each time its
 * preference is clicked, using the Settings instance as the dialog's context.
 */
package particle.core;

import android.app.AlertDialog;
import android.preference.Preference;

final class VisualsHintsClickListener implements Preference.OnPreferenceClickListener {
	private Settings settings;
	
	VisualsHintsClickListener(Settings settings) {
		this.settings = settings;
	}
	
	@Override
	public final boolean onPreferenceClick(Preference preference) {
		AlertDialog.Builder builder = new AlertDialog.Builder(settings);
		builder.setTitle("Visuals - Hints/Tips")
			   .setMessage(
			   		"\u2014PARTICLE SHAPE\u2014\n"
			   		+ " Battery impact \u25CF\u25CB\u25CB\n"
			   		+ "Stay tuned for additional particles in future updates!\n\n"
					+ "\u2014PARTICLE SIZE\u2014\n"
					+ " Battery impact \u25CF\u25CF\u25CB\n"
					+ "The 'Extra Large' particles are about 2\u00BD times larger than the 'Small' "
					+ "particles.\n\n"
					+ "\u2014PARTICLE COUNT\u2014\n"
					+ " Battery impact \u25CF\u25CF\u25CF\n"
					+ "Purchase the paid version of this app to unlock this feature!\n\n"
					+ "\u2014PARTICLE COLORS\u2014\n"
					+ " Battery impact \u25CF\u25CB\u25CB\n"
					+ "The 'Default' setting permits any color within the spectrum to be randomly selected; "
					+ "applying color restrictions will override this.\n")
				.setCancelable(true)
				.setPositiveButton("Close", new DismissDialogListener(settings));
		// Showing straight from the builder creates a new dialog on each click, and
		// setCancelable(true) above lets the back key close it without pressing Close.
		builder.show();	
		// True marks the click as handled, so the framework takes no further default action for
		// this preference.
		return true;
	}
}
