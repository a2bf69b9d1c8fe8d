/*
 * Declares the single hook that receives a Palette once one is ready.
 */
package com.mivorio.dev706158.app776695;

import android.support.v7.graphics.Palette;

public interface PaletteCallback {
    void onPaletteGenerated(Palette palette);
}
