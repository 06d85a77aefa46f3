/*
 * Preference click listener that does nothing but return true, which tells the preference
 * framework the click was handled.
 */
package particle.core;

import android.preference.Preference;

final class NoOpPreferenceListener implements Preference.OnPreferenceClickListener {

    private Settings settings;

    NoOpPreferenceListener(Settings settings) {
    	this.settings = settings;
	}
    
	@Override
	public final boolean onPreferenceClick(Preference preference) {
		return true;
	}	
}
