package com.mivorio.dev706158.app776695;

/**
 * Receives the palette once PaletteTarget gets a loaded resource.
 */
public interface PaletteCallback {
    void onPaletteGenerated(android.support.v7.graphics.Palette palette);
}
