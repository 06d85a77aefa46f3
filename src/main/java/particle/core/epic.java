/*
 * Wallpaper service whose onCreateEngine returns a new ParticleWallpaperEngine bound to this
 * service on every call.
 */
package particle.core;

import android.service.wallpaper.WallpaperService;

import net.rbgrn.android.glwallpaperservice.GLWallpaperService;

public class epic extends GLWallpaperService  {

  @Override
  public WallpaperService.Engine onCreateEngine() {
       return new ParticleWallpaperEngine(this);
  }
}
