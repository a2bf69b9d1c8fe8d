/*
 * Static helpers for starting an activity, going Up and showing an About dialog. start turns a
 * missing target activity into false rather than an exception; the other two always return true.
 */
package com.mivorio.dev706158.app776695;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AlertDialog;

/**
 * Starts activities for the app; each method returns whether it acted.
 */
final class IntentLauncher {
    static boolean start(Activity activity, Intent intent) {
        try {
            // Called directly rather than posted, so an ActivityNotFoundException thrown while
            // starting reaches the catch below.
            new StartActivityRunnable(activity, intent).run();
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * Goes to the parent activity, or finishes where the manifest names none.
     */
    static boolean navigateUp(Activity activity) {
        final Intent upIntent = NavUtils.getParentActivityIntent(activity);
        if (upIntent != null) {
            // Brings the parent back to the top of the task instead of stacking a new copy.
            upIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(upIntent);
        }
        // Finishes in both cases: after starting the parent, and alone when there is none, as the
        // Up test checks on the gallery.
        activity.finish();
        return true;
    }

    static boolean showAbout(Activity activity) {
        // Starts empty, so the message still formats if the package lookup fails.
        String version = "";
        try {
            version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Shown without a version
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(activity.getString(R.string.about_version, version))
                .setPositiveButton(android.R.string.ok, null)
                .show();
        return true;
    }
}
