package com.mivorio.dev706158.app776695;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable holder for a palette, with a static map from a key string to each known target.
 */
final class SerializablePalette implements Serializable {
    public SerializablePalette(android.support.v7.d.b palette) {
        this.palette = palette;
    }

    android.support.v7.d.b palette;

    /**
     * Keyed by toKey; two targets with equal field values share one key, and the later put wins.
     */
    private static final Map<String, android.support.v7.d.c> swatchKeys;

    static {
        swatchKeys = new HashMap<>();
        swatchKeys.put(toKey(android.support.v7.d.c.b), android.support.v7.d.c.b);

        swatchKeys.put(toKey(android.support.v7.d.c.a), android.support.v7.d.c.a);

        swatchKeys.put(toKey(android.support.v7.d.c.c), android.support.v7.d.c.c);

        swatchKeys.put(toKey(android.support.v7.d.c.e), android.support.v7.d.c.e);

        swatchKeys.put(toKey(android.support.v7.d.c.f), android.support.v7.d.c.f);

        swatchKeys.put(toKey(android.support.v7.d.c.d), android.support.v7.d.c.d);

        swatchKeys.put(toKey(PaletteTargets.FIRST), PaletteTargets.FIRST);

        swatchKeys.put(toKey(PaletteTargets.SECOND), PaletteTargets.SECOND);

        swatchKeys.put(toKey(PaletteTargets.THIRD), PaletteTargets.THIRD);

        swatchKeys.put(toKey(PaletteTargets.FOURTH), PaletteTargets.FOURTH);

        swatchKeys.put(toKey(PaletteTargets.FIFTH), PaletteTargets.FIFTH);

        swatchKeys.put(toKey(PaletteTargets.SIXTH), PaletteTargets.SIXTH);

        swatchKeys.put(toKey(PaletteTargets.SEVENTH), PaletteTargets.SEVENTH);

        swatchKeys.put(toKey(PaletteTargets.EIGHTH), PaletteTargets.EIGHTH);

    }

    /**
     * Joins ten values with underscores in a fixed order: j, i[2], i[1], h[0..2], i[0], g[0..2].
     * Any change to the order changes every key.
     */
    private static String toKey(android.support.v7.d.c swatch) {
        StringBuilder sb = new StringBuilder();
        sb.append(swatch.j);
        sb.append("_").append(swatch.i[2]);
        sb.append("_").append(swatch.i[1]);
        sb.append("_").append(swatch.h[0]);
        sb.append("_").append(swatch.h[1]);
        sb.append("_").append(swatch.h[2]);
        sb.append("_").append(swatch.i[0]);
        sb.append("_").append(swatch.g[0]);
        sb.append("_").append(swatch.g[1]);
        sb.append("_").append(swatch.g[2]);
        return sb.toString();
    }
}
