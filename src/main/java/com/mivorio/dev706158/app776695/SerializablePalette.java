package com.mivorio.dev706158.app776695;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable holder for a palette, with a static map from a key string to each known target.
 */
final class SerializablePalette implements Serializable {
    public SerializablePalette(android.support.v7.graphics.Palette palette) {
        this.palette = palette;
    }

    android.support.v7.graphics.Palette palette;

    /**
     * Keyed by toKey; two targets with equal field values share one key, and the later put wins.
     */
    private static final Map<String, android.support.v7.graphics.Target> swatchKeys;

    static {
        swatchKeys = new HashMap<>();
        swatchKeys.put(toKey(android.support.v7.graphics.Target.VIBRANT), android.support.v7.graphics.Target.VIBRANT);

        swatchKeys.put(toKey(android.support.v7.graphics.Target.LIGHT_VIBRANT), android.support.v7.graphics.Target.LIGHT_VIBRANT);

        swatchKeys.put(toKey(android.support.v7.graphics.Target.DARK_VIBRANT), android.support.v7.graphics.Target.DARK_VIBRANT);

        swatchKeys.put(toKey(android.support.v7.graphics.Target.MUTED), android.support.v7.graphics.Target.MUTED);

        swatchKeys.put(toKey(android.support.v7.graphics.Target.DARK_MUTED), android.support.v7.graphics.Target.DARK_MUTED);

        swatchKeys.put(toKey(android.support.v7.graphics.Target.LIGHT_MUTED), android.support.v7.graphics.Target.LIGHT_MUTED);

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
     * Joins ten values with underscores in a fixed order: exclusive, population
     * and lightness weights, lightness min/target/max, saturation weight, saturation min/target/max.
     * Any change to the order changes every key.
     */
    private static String toKey(android.support.v7.graphics.Target swatch) {
        StringBuilder sb = new StringBuilder();
        sb.append(swatch.isExclusive());
        sb.append("_").append(swatch.getPopulationWeight());
        sb.append("_").append(swatch.getLightnessWeight());
        sb.append("_").append(swatch.getMinimumLightness());
        sb.append("_").append(swatch.getTargetLightness());
        sb.append("_").append(swatch.getMaximumLightness());
        sb.append("_").append(swatch.getSaturationWeight());
        sb.append("_").append(swatch.getMinimumSaturation());
        sb.append("_").append(swatch.getTargetSaturation());
        sb.append("_").append(swatch.getMaximumSaturation());
        return sb.toString();
    }
}
