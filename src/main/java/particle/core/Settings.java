/*
 * Builds the wallpaper's preference screen from R.xml.settings, attaches a click listener to each
 * entry, and on opening shows a velocity dialog until that dialog is accepted. The eight checkbox
 * listeners all receive the same Editor, and the master listener also receives the seven other
 * boxes so it can change them together. Each of the seven child listeners receives the master box
 * and prefs. The screen must be built from the resource before any findPreference call, because
 * each lookup below depends on the inflated entries.
 */
package particle.core;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.PreferenceActivity;

/**
 * The wallpaper's settings screen. Every entry stores into the "settings" preferences, where
 * ParticleManager and the listeners read it.
 */
public class Settings extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This must run before addPreferencesFromResource so that the entries read and write the
		// "settings" file instead of the default preferences file.
		getPreferenceManager().setSharedPreferencesName("settings");
		addPreferencesFromResource(R.xml.settings);

		// This is the same file the entries use. It serves the dialog check below and is handed to
		// the toggle listeners.
		SharedPreferences prefs = getSharedPreferences("settings", MODE_PRIVATE);
		// One editor object is shared by all eight toggle listeners.
		SharedPreferences.Editor editor = prefs.edit();

		// Each key must exist in R.xml.settings. For an unknown key findPreference returns null,
		// and this call would then fail.
		findPreference("count").setOnPreferenceClickListener(new NoOpPreferenceListener(this));
		findPreference("visuals_hints").setOnPreferenceClickListener(new VisualsHintsClickListener(this));
		findPreference("spawn").setOnPreferenceClickListener(new NoOpPreferenceListener2(this));
		findPreference("physics_hints").setOnPreferenceClickListener(new PhysicsHintsClickListener(this));
		findPreference("rate").setOnPreferenceClickListener(new RateAppPreferenceListener(this));

		// The keys must name CheckBoxPreference entries in the XML. Any other preference type
		// throws a ClassCastException in box.
		CheckBoxPreference master = box("toggle_all");
		CheckBoxPreference shape = box("toggle_shape");
		CheckBoxPreference size = box("toggle_size");
		CheckBoxPreference count = box("toggle_count");
		CheckBoxPreference color = box("toggle_color");
		CheckBoxPreference velocity = box("toggle_velocity");
		CheckBoxPreference spawn = box("toggle_spawn");
		CheckBoxPreference respawn = box("toggle_respawn");
		// The master listener gets every child box and the editor, so one click can set all seven.
		master.setOnPreferenceClickListener(new ParticleToggleListener(this, master, shape, size,
				count, color, velocity, spawn, respawn, editor));
		// SettingsTest shows each of these adding or removing its own bit (1, 2, 4 … 64) in the
		// sum stored under x4500 and unchecking the master.
		shape.setOnPreferenceClickListener(new ToggleBit1Listener(this, master, editor, shape, prefs));
		size.setOnPreferenceClickListener(new ToggleBit2Listener(this, master, editor, size, prefs));
		count.setOnPreferenceClickListener(new ToggleBit4Listener(this, master, editor, count, prefs));
		color.setOnPreferenceClickListener(new ToggleBit8Listener(this, master, editor, color, prefs));
		velocity.setOnPreferenceClickListener(new ToggleBit16Listener(this, master, editor, velocity, prefs));
		spawn.setOnPreferenceClickListener(new ToggleBit32Listener(this, master, editor, spawn, prefs));
		respawn.setOnPreferenceClickListener(new ToggleBit64Listener(this, master, editor, respawn, prefs));

		// Shown until its positive button stores 120 under x6016.
		if (prefs.getInt("x6016", 0) != 120) {
			// This check runs on every onCreate, so the dialog returns on each opening until its
			// positive button stores the value. Later and Close store nothing.
			new AlertDialog.Builder(this)
				.setTitle("Particle velocity")
				.setMessage("Keep the default particle velocity? You can change it under Physics.")
				.setPositiveButton("Keep", new SaveDefaultSpeedListener(this))
				.setNeutralButton("Later", new NoOpDialogListener(this))
				.setNegativeButton("Close", new NoOpDialogListener2(this))
				.show();
		}
	}

	/**
	 * A key that is not in the screen yields null, and a null passes the cast unchanged.
	 */
	private CheckBoxPreference box(String key) {
		return (CheckBoxPreference) findPreference(key);
	}
}
