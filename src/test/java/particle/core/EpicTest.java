/*
 * These Robolectric tests start the wallpaper service epic and drive its engine in the order a
 * host would, then check the particles its renderer adds to the scene under different stored
 * settings. Settings are committed to the "settings" file before startWallpaper, because the
 * renderer reads them during surface creation. That is why a bad value throws from startWallpaper
 * itself. frame advances the main looper by the engine's 16 ms delay, so one pending frame runs
 * per call. SettingsTest reuses startWallpaper and assertParticles.
 */
package particle.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.time.Duration;

import min3d.k;
import net.rbgrn.android.glwallpaperservice.m;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class EpicTest {

	/** Starts the wallpaper through epic as the host does; returns its scene before the first frame. */
	static min3d.b startWallpaper() {
		m engine = (m) Robolectric.setupService(epic.class).onCreateEngine();
		SurfaceHolder holder = new ShadowSurfaceView.FakeSurfaceHolder();
		// The calls follow the order create, surface created (the renderer builds the particles
		// here), size, then visible. The last call schedules the first frame, so no frame has run
		// when this method returns.
		engine.onCreate(holder);
		engine.onSurfaceCreated(holder);
		engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 480, 800);
		engine.onVisibilityChanged(true);
		// The engine's renderer is a ParticleScene, and its scene holds the particles.
		return ((ParticleScene) engine.renderer).scene;
	}

	static void frame() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
	}

	/** Asserts the texture, the newest particle's start scale and one frame's step of it. */
	static void assertParticles(min3d.b scene, String texture, float scale, int lifetime) {
		assertEquals(50, scene.children.size());
		for (k particle : scene.children) {
			// Every particle's first texture must carry the name chosen by the shape setting.
			assertEquals(texture, particle.k().textures.get(0).name);
		}
		// Index 49 is the last child added.
		k newest = scene.children.get(49);
		assertEquals(scale, newest.D().a, 0f);
		float x = newest.B().a;
		frame();
		// One frame moves x by the particle's x direction divided by the lifetime. For example,
		// with lifetime 65 and direction 0.5 the step is about 0.0077.
		assertEquals(x + newest.d() / lifetime, newest.B().a, 1e-6f);
	}

	private static void store(String key, String value) {
		// commit writes synchronously, so the value is there before the wallpaper starts.
		RuntimeEnvironment.getApplication().getSharedPreferences("settings", Context.MODE_PRIVATE)
				.edit().putString(key, value).commit();
	}

	@Test
	public void wallpaperDrawsChosenParticlesAndOrbitsTheCamera() {
		store("x0643", "3");
		store("x5013", "2");
		store("x7762", "4");
		min3d.b scene = startWallpaper();
		k newest = scene.children.get(49);
		// Shape 3, size 2 and speed 4 give texture p_allseeingeye, start scale 2 and a lifetime of
		// 10.
		assertParticles(scene, "p_allseeingeye", 2f, 10);
		// Speed 4 shrinks by twice the particle's own shrink per frame.
		assertEquals(2f - newest.a() * 2f, newest.D().a, 1e-6f);
		assertEquals(3f, scene.d().a.a, 1e-6f);
		frame();
		// One frame moves the camera one degree around a circle of radius 3, which puts z at about
		// 0.0524.
		assertEquals(3f * (float) Math.sin(Math.PI / 180), scene.d().a.c, 1e-6f);
	}

	@Test
	public void noSettingsGiveTheDefaults() {
		assertParticles(startWallpaper(), "p_default", 1.5f, 65);
	}

	@Test
	public void unknownSizeAndSpeedFallBack() {
		// 9 matches no size or speed, so both fall back to the defaults instead of throwing.
		store("x5013", "9");
		store("x7762", "9");
		assertParticles(startWallpaper(), "p_default", 1.5f, 65);
	}

	@Test
	public void nonNumericSettingThrows() {
		store("x5013", "large");
		// The parse error escapes from the renderer's surface creation inside startWallpaper.
		assertThrows(NumberFormatException.class, EpicTest::startWallpaper);
	}

	@Test
	public void shrunkenParticleRespawnsAtTheOrigin() {
		k first = startWallpaper().children.get(0);
		for (int i = 0; i < 200; i++) {
			float scale = first.D().a;
			frame();
			// A respawn shows as the scale rising again, and the loop stops at the first rise.
			if (first.D().a > scale) {
				break;
			}
		}
		// After a respawn the scale is back to the default 1.5 and the position is at the origin.
		assertEquals(1.5f, first.D().a, 0f);
		assertEquals(0f, first.B().a, 0f);
		assertEquals(0f, first.B().b, 0f);
		assertEquals(0f, first.B().c, 0f);
	}
}
