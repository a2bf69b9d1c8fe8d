/*
 * Reports wallpaper as disabled when the system says it is unsupported, or that the current user
 * may not set it.
 */
package com.mivorio.dev706158.app776695;

import android.app.WallpaperManager;
import android.os.Build;

/**
 * Asked while an activity is being made, before it has a context, so it uses the application.
 */
final class DeviceWallpaperCheck {
    static boolean isWallpaperDisabled() {
        // The supported and allowed queries exist only from API 24, so older devices always count
        // as allowed.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return false;
        }
        final WallpaperManager wallpaperManager = WallpaperManager.getInstance(MivorioApplication.getInstance());
        return !wallpaperManager.isWallpaperSupported() || !wallpaperManager.isSetWallpaperAllowed();
    }
}
