package particle.core;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import min3d.ac;

/**
 * The renderer that the wallpaper engine calls: starts the particles in scene when the surface
 * is created and advances them one step each frame.
 */
final class ParticleScene implements GLSurfaceView.Renderer {

	final min3d.b scene;

	ParticleScene(min3d.b scene) {
		this.scene = scene;
	}

	@Override
	public final void onSurfaceCreated(GL10 gl, EGLConfig config) {
		ParticleManager.resetAngle();
		ParticleManager.initialize(gl, scene, ac.context);
	}

	@Override
	public final void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
	}

	@Override
	public final void onDrawFrame(GL10 gl) {
		ParticleManager.animate(scene);
	}
}
