// Stand-in for the GL wallpaper library's service (not the library itself): a plain
// WallpaperService whose engines are m.
package net.rbgrn.android.glwallpaperservice;

import android.service.wallpaper.WallpaperService;

public abstract class GLWallpaperService extends WallpaperService {
}
