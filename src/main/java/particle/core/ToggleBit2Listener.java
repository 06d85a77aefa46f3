/*
 * Click handler that rewrites x4500 in one of three branches chosen from two checkbox states; it
 * reads through prefs and writes through prefEditor, so both must point at the same file.
 */
package particle.core;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

/**
 * Adjusts x4500 by 2 on each click. A checked masterBox is unchecked and x4500 becomes exactly 2.
 */
final class ToggleBit2Listener implements Preference.OnPreferenceClickListener {

	private final CheckBoxPreference masterBox;
	private final SharedPreferences.Editor prefEditor;
	private final CheckBoxPreference addBox;
	private final SharedPreferences prefs;
	private Settings settings;
	
	ToggleBit2Listener(Settings settings, CheckBoxPreference masterBox, SharedPreferences.Editor prefEditor, CheckBoxPreference addBox, SharedPreferences prefs) {
		
		this.settings = settings;
		this.masterBox = masterBox;
		this.prefEditor = prefEditor;
		this.addBox = addBox;
		this.prefs = prefs;
	}
	
	@Override
	public final boolean onPreferenceClick(Preference preference) {
		
		// masterBox is tested first, so it wins even when addBox is also checked.
		if (masterBox.isChecked()) {
			masterBox.setChecked(false);
			prefEditor.putInt("x4500", 2);
			prefEditor.commit();
		} else if (addBox.isChecked()) {
			// A missing key reads as 0, so the first add stores 2; from 5 it stores 7.
			int value = prefs.getInt("x4500", 0);
			prefEditor.putInt("x4500", value + 2);
			prefEditor.commit();
		} else {
			// Unclamped: from 1 this stores -1.
			int value = prefs.getInt("x4500", 0);
			prefEditor.putInt("x4500", value - 2);
			prefEditor.commit();
		}
		return true;
	}
}
