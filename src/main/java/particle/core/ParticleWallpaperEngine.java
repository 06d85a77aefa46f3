/*
 * Engine that builds a ParticleScene around a min3d.b and passes it to ac and to the inherited a()
 * before calling super.a().
 */
package particle.core;

import min3d.ac;

final class ParticleWallpaperEngine extends net.rbgrn.android.glwallpaperservice.m {

	private epic service;

	private min3d.o scene;
	private min3d.b renderer = new min3d.b(scene);
	/**
	 * Field initialisers run before the constructor body, so particleScene is ready when it is
	 * passed on.
	 */
	private ParticleScene particleScene = new ParticleScene(renderer);

	public ParticleWallpaperEngine(epic epicServ) {
		super(epicServ);
		
		this.service = epicServ;
		ac.context = service;
		ac.a(particleScene);
		a(particleScene);
		
		super.a();
	}

    @Override
    public final void onDestroy() {
            super.onDestroy();
    }
}
