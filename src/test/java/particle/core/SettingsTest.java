/*
 * These Robolectric tests open Settings, click its list entries and dialog buttons as a user
 * would, and check what reaches the "settings" preferences and what the wallpaper then draws. The
 * prefs field opens the same file that Settings and the renderer use, so values written through
 * the screen can be read here or by EpicTest.startWallpaper. Most tests call openAgain first so
 * that the velocity dialog is never shown and dialog() returns only the dialog the test itself
 * opened. Both click and press idle the main looper, so listeners have run before any assertion.
 */
package particle.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperInfo;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.service.wallpaper.WallpaperService;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private final SharedPreferences prefs =
			RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE);
	private Settings settings;

	private void open() {
		// setup takes the activity through create and resume, so any dialog from onCreate is
		// already showing when this returns.
		settings = Robolectric.buildActivity(Settings.class).setup().get();
	}

	/** Opens the screen as a returning user, past its first-opening dialog. */
	private void openAgain() {
		// This is the value onCreate compares against, so the velocity dialog is skipped.
		prefs.edit().putInt("x6016", 120).commit();
		open();
	}

	/** Clicks the entry with this key in the screen's list, as a user does. */
	private void click(String key) {
		ListView list = settings.getListView();
		ListAdapter adapter = list.getAdapter();
		// The entry is found through the list adapter and clicked by position, so the listener is
		// reached the way a tap reaches it.
		for (int i = 0; i < adapter.getCount(); i++) {
			Object item = adapter.getItem(i);
			if (item instanceof Preference && key.equals(((Preference) item).getKey())) {
				shadowOf(list).performItemClick(i);
				shadowOf(Looper.getMainLooper()).idle();
				return;
			}
		}
		// This fails when no row carries the key.
		fail("no entry " + key);
	}

	private static AlertDialog dialog() {
		// This returns the latest dialog shown, or null if none was shown.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Every button pressed in these tests must also dismiss its dialog.
		assertFalse(dialog.isShowing());
	}

	private void assertDialogCloses(String key, String title) {
		click(key);
		AlertDialog dialog = dialog();
		assertEquals(title, shadowOf(dialog).getTitle().toString());
		press(dialog, AlertDialog.BUTTON_POSITIVE);
	}

	private boolean checked(String key) {
		return ((CheckBoxPreference) settings.findPreference(key)).isChecked();
	}

	@Test
	public void wallpaperSettingsOpenWithTheirDialogUntilItsPositiveButton() throws Exception {
		// The wallpaper service is resolved from the manifest, and its metadata must name Settings
		// as the settings activity.
		Intent wallpaper = new Intent(WallpaperService.SERVICE_INTERFACE);
		ResolveInfo service = RuntimeEnvironment.getApplication().getPackageManager()
				.queryIntentServices(wallpaper, PackageManager.GET_META_DATA).get(0);
		assertEquals(Settings.class.getName(),
				new WallpaperInfo(RuntimeEnvironment.getApplication(), service).getSettingsActivity());
		open();
		// Later and Close dismiss the dialog without storing anything, so each following open
		// shows it again.
		press(dialog(), AlertDialog.BUTTON_NEUTRAL);
		open();
		press(dialog(), AlertDialog.BUTTON_NEGATIVE);
		assertFalse(prefs.contains("x6016"));
		open();
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		assertEquals(120, prefs.getInt("x6016", 0));
		// reset clears the latest dialog, so assertNull sees only what this open shows.
		ShadowAlertDialog.reset();
		open();
		assertNull(dialog());
	}

	@Test
	public void chosenShapeSizeAndSpeedReachTheWallpaper() {
		openAgain();
		// Each pair is a key and a list index, and the index is also the string stored. Shape 46
		// gives p_skull, size 3 gives scale 2.5, and speed 4 gives lifetime 10.
		String[][] choices = {{"x0643", "46"}, {"x5013", "3"}, {"x7762", "4"}};
		for (String[] choice : choices) {
			click(choice[0]);
			// This picks the item at that index in the choice dialog the entry opened.
			shadowOf(dialog()).clickOnItem(Integer.parseInt(choice[1]));
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(choice[1], prefs.getString(choice[0], null));
		}
		EpicTest.assertParticles(EpicTest.startWallpaper(), "p_skull", 2.5f, 10);
	}

	@Test
	public void hintsDialogsShowAndClose() {
		openAgain();
		assertDialogCloses("visuals_hints", "Visuals - Hints/Tips");
		assertDialogCloses("physics_hints", "Physics - Hints/Tips");
	}

	@Test
	public void rateOpensTheStorePage() {
		openAgain();
		click("rate");
		assertEquals("Before you rate...", shadowOf(dialog()).getTitle().toString());
		press(dialog(), AlertDialog.BUTTON_POSITIVE);
		Intent intent = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=particle.core", intent.getDataString());
	}

	@Test
	public void togglesKeepTheMasterAndTheirSumInLine() {
		openAgain();
		// Trace of x4500: turning the master on gives -1. Shape then adds 1 and clears the master,
		// and size adds 2 for a total of 3. Shape again removes 1, leaving 2. Turning the master
		// on again unchecks all seven and gives -1, and turning it off gives 0.
		click("toggle_all");
		assertEquals(-1, prefs.getInt("x4500", 0));
		click("toggle_shape");
		assertFalse(checked("toggle_all"));
		assertEquals(1, prefs.getInt("x4500", 0));
		click("toggle_size");
		assertEquals(3, prefs.getInt("x4500", 0));
		click("toggle_shape");
		assertEquals(2, prefs.getInt("x4500", 0));
		click("toggle_all");
		String[] seven = {"toggle_shape", "toggle_size", "toggle_count", "toggle_color",
				"toggle_velocity", "toggle_spawn", "toggle_respawn"};
		for (String key : seven) {
			assertFalse(key, checked(key));
		}
		assertEquals(-1, prefs.getInt("x4500", 0));
		click("toggle_all");
		// The fallback is -1 here, so a missing key cannot pass as 0.
		assertEquals(0, prefs.getInt("x4500", -1));
	}

	@Test
	public void countAndSpawnEntriesChangeNothing() {
		openAgain();
		// A copy is taken so the state before the clicks stays fixed for the comparison.
		HashMap<String, ?> before = new HashMap<>(prefs.getAll());
		click("count");
		click("spawn");
		assertEquals(before, prefs.getAll());
		// Neither entry opens a dialog.
		assertNull(dialog());
		// The listener types are checked as well as the unchanged preferences.
		assertTrue(settings.findPreference("count").getOnPreferenceClickListener()
				instanceof NoOpPreferenceListener);
		assertTrue(settings.findPreference("spawn").getOnPreferenceClickListener()
				instanceof NoOpPreferenceListener2);
	}
}
