/*
 * Dialog button handler that, whichever button is pressed, stores 120 under x6016 in the private
 * "settings" preferences of the Settings context.
 */
package particle.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

final class SaveDefaultSpeedListener implements DialogInterface.OnClickListener {
	
    private Settings settings;

    SaveDefaultSpeedListener(Settings settings) {
    	this.settings = settings;
	}
    
	@Override
	public final void onClick(DialogInterface dialog, int which) {

		SharedPreferences prefs = settings.getSharedPreferences("settings", Context.MODE_PRIVATE);
		SharedPreferences.Editor prefEditor = prefs.edit();

		prefEditor.putInt("x6016", 120);
		// commit writes synchronously on the calling thread before onClick returns.
		prefEditor.commit();
	}
}
