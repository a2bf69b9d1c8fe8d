/*
 * Builds the eight Target objects that palettes are generated against. Each comes from one
 * lightness centre and a vibrant flag, passed through a single builder helper.
 */
package com.mivorio.dev706158.app776695;

import android.support.v7.graphics.Target;

/**
 * Eight palette targets: vibrant and muted colours in four lightness bands. The weights already
 * sum to 1, so generating a palette leaves them, and so SerializablePalette's keys, unchanged.
 */
final class PaletteTargets {
    /**
     * The order FIRST to EIGHTH matters: PaletteTest compares a palette's target list with these
     * by position.
     */
    static final Target FIRST = create(0.875f, true);
    static final Target SECOND = create(0.625f, true);
    static final Target THIRD = create(0.375f, true);
    static final Target FOURTH = create(0.125f, true);
    static final Target FIFTH = create(0.875f, false);
    static final Target SIXTH = create(0.625f, false);
    static final Target SEVENTH = create(0.375f, false);
    static final Target EIGHTH = create(0.125f, false);

    /**
     * Each lightness band spans 0.125 either side of its centre, so 0.875 covers 0.75 to 1.0 and
     * the four centres tile 0 to 1. Vibrant targets take saturation 0.5 to 1 and aim at 1; muted
     * targets take 0 to 0.5 and aim at 0.25.
     */
    private static Target create(float lightness, boolean vibrant) {
        return new Target.Builder()
                .setMinimumLightness(lightness - 0.125f)
                .setTargetLightness(lightness)
                .setMaximumLightness(lightness + 0.125f)
                .setMinimumSaturation(vibrant ? 0.5f : 0f)
                .setTargetSaturation(vibrant ? 1f : 0.25f)
                .setMaximumSaturation(vibrant ? 1f : 0.5f)
                .setSaturationWeight(0.25f)
                .setLightnessWeight(0.5f)
                .setPopulationWeight(0.25f)
                .build();
    }
}
