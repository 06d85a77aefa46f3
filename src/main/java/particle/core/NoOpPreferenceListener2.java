/*
 * Preference click listener that takes no action of its own but reports every click to the
 * framework as handled.
 */
package particle.core;

import android.preference.Preference;

final class NoOpPreferenceListener2 implements Preference.OnPreferenceClickListener {
	private Settings settings;
	
	NoOpPreferenceListener2(Settings settings) {
		this.settings = settings;
	}
							
	@Override
	public final boolean onPreferenceClick(Preference preference) {
		// Returning true consumes the click, so the preference's default handling, such as
		// launching an attached intent, does not follow.
		return true;
	}
}
