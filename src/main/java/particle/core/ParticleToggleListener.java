/*
 * Makes one master checkbox preference act as an override over seven others. On each click it
 * reads the master's current state, clears all seven boxes when it is on, and records the outcome
 * as an integer under a single shared-preferences key, committed at once.
 */
package particle.core;

import android.content.SharedPreferences;
import android.preference.CheckBoxPreference;
import android.preference.Preference;

final class ParticleToggleListener implements Preference.OnPreferenceClickListener {
	private final CheckBoxPreference masterBox;
	private final CheckBoxPreference shapeBox;
	private final CheckBoxPreference sizeBox;
	private final CheckBoxPreference countBox;
	private final CheckBoxPreference colorBox;
	private final CheckBoxPreference velocityBox;
	private final CheckBoxPreference spawnBox;
	private final CheckBoxPreference respawnBox;
	/**
	 * Supplied by the caller; each branch commits its one write immediately, so the stored value
	 * is saved before the click returns.
	 */
	private final SharedPreferences.Editor editor;
	private Settings settings;
	
	ParticleToggleListener(Settings settings, CheckBoxPreference masterBox, 
			CheckBoxPreference shapeBox, CheckBoxPreference sizeBox, CheckBoxPreference countBox, 
			CheckBoxPreference colorBox, CheckBoxPreference velocityBox, CheckBoxPreference spawnBox, 
			CheckBoxPreference respawnBox, SharedPreferences.Editor editor) {
		this.settings = settings;
		this.masterBox = masterBox;
		this.shapeBox = shapeBox;
		this.sizeBox = sizeBox;
		this.countBox = countBox;
		this.colorBox = colorBox;
		this.velocityBox = velocityBox;
		this.spawnBox = spawnBox;
		this.respawnBox = respawnBox;
		this.editor = editor;
	}
	
	@Override
	public final boolean onPreferenceClick(Preference preference) {		
 		//If the master box is checked, uncheck all other boxes and store -1 under "x4500"; otherwise store 0.
		if(masterBox.isChecked()) {
			shapeBox.setChecked(false);
			sizeBox.setChecked(false);
			countBox.setChecked(false);
			colorBox.setChecked(false);
			velocityBox.setChecked(false);
			spawnBox.setChecked(false);
			respawnBox.setChecked(false);
			editor.putInt("x4500", -1);
			editor.commit();
		} else {
			// Turning the master off only writes 0; the seven boxes stay unchecked until the user
			// checks them again.
			editor.putInt("x4500", 0);
			editor.commit();
		}
		return true;
	}
}
