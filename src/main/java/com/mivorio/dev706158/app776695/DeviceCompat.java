/*
 * Answers each question by asking the package manager, through the application instance, whether
 * any activity resolves a given intent; the set-as check adds an image MIME type.
 */
package com.mivorio.dev706158.app776695;

import android.app.Activity;
import android.content.Intent;

/**
 * What the device offers for setting a wallpaper: a set-as chooser, or the system's picker.
 */
final class DeviceCompat {
    static boolean supportsSetAsChooser() {
        return resolves(new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*"));
    }

    static boolean hasAlternateWallpaperPicker() {
        return resolves(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    static void openAlternateWallpaperPicker(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    /**
     * Uses the application, not a caller's context, so MivorioApplication.onCreate must have run
     * first; an empty match list means no handler.
     */
    private static boolean resolves(Intent intent) {
        return !MivorioApplication.getInstance().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
