/*
 * Finds where the running activity sits in the activity_000_classes string array, and sends
 * options-menu selections to IntentLauncher actions.
 */
package com.mivorio.dev706158.app776695;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class ActivityHelper {
    /**
     * Builds each candidate as package name plus "." plus the array entry, and returns the index
     * of the first one equal to the context's runtime class name. Example: package a.b and entry
     * "Main" match class a.b.Main. It returns -1 when nothing matches or the array is empty.
     */
    static int indexOfActivity(Context context) {
        int activityIndex = -1;

        final Resources resources = context.getResources();

        final String[] classes = resources.getStringArray(R.array.activity_000_classes);
        final String current = context.getClass().getName();
        final String prefix = context.getPackageName() + ".";
        for (int i = 0, length = classes.length; i < length; ++i) {
            if (current.equals(prefix + classes[i])) {
                activityIndex = i;
                break;
            }
        }
        return activityIndex;
    }

    /**
     * Any item id other than home and about returns false, so the caller can pass the item on. For
     * those two ids the result is what the launcher call reports.
     */
    static boolean handleOptionsItem(AppCompatActivity activity, MenuItem item) {
        boolean launched = false;

        switch (item.getItemId()) {
            case android.R.id.home:
                launched = IntentLauncher.navigateUp(activity);
                break;

            case R.id.about:
                launched = IntentLauncher.showAbout(activity);
                break;
        }

        return launched;
    }
}
