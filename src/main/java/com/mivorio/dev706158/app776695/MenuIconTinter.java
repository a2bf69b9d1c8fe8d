/*
 * Recolors a menu item's icon with a single tint color. It does nothing if the item or its icon is
 * null.
 */
package com.mivorio.dev706158.app776695;

import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.MenuItem;

public final class MenuIconTinter {
    public static void tintIcon(MenuItem item, int color) {
        if (item != null) {
            Drawable d = item.getIcon();
            if (d != null) {
                Drawable drawable = DrawableCompat.wrap(d);
                // mutate() gives the wrapped drawable its own state, so the tint does not carry
                // over to other drawables loaded from the same icon resource.
                DrawableCompat.setTint(drawable.mutate(), color);
                item.setIcon(drawable);
            }
        }
    }
}
