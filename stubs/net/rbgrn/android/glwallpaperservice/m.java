// Stand-in for the GL wallpaper library's engine (not the library itself): no EGL and no GL
// thread, nothing is drawn. It calls its renderer as the real engine would, with a GL10 that
// ignores every call, and runs frames on the main looper while the surface is there and visible.
package net.rbgrn.android.glwallpaperservice;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

public class m extends WallpaperService.Engine {

	private static final long FRAME_DELAY_MS = 16;

	public GLSurfaceView.Renderer renderer;
	public boolean continuous;
	public final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
			new Class<?>[] {GL10.class}, (proxy, method, args) -> null);

	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean hasSurface;
	private boolean visible;
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			renderer.onDrawFrame(gl);
			if (continuous) {
				handler.postDelayed(this, FRAME_DELAY_MS);
			}
		}
	};

	public m(GLWallpaperService service) {
		service.super();
	}

	public void a(GLSurfaceView.Renderer renderer) {
		this.renderer = renderer;
	}

	/** Renders frame after frame, rather than once when shown. */
	public void a() {
		continuous = true;
	}

	@Override
	public void onSurfaceCreated(SurfaceHolder holder) {
		super.onSurfaceCreated(holder);
		renderer.onSurfaceCreated(gl, null);
		hasSurface = true;
		updateFrames();
	}

	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		super.onSurfaceChanged(holder, format, width, height);
		renderer.onSurfaceChanged(gl, width, height);
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		super.onVisibilityChanged(visible);
		this.visible = visible;
		updateFrames();
	}

	@Override
	public void onSurfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
		updateFrames();
		super.onSurfaceDestroyed(holder);
	}

	@Override
	public void onDestroy() {
		hasSurface = false;
		updateFrames();
		super.onDestroy();
	}

	private void updateFrames() {
		handler.removeCallbacks(frame);
		if (hasSurface && visible) {
			handler.postDelayed(frame, FRAME_DELAY_MS);
		}
	}
}
