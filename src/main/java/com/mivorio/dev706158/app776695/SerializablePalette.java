package com.mivorio.dev706158.app776695;

import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serializable holder for a palette, with a static map from a key string to each known target.
 */
final class SerializablePalette implements Serializable {
    public SerializablePalette(Palette palette) {
        this.palette = palette;
    }

    Palette palette;

    /**
     * Keyed by toKey; two targets with equal field values share one key, and the later put wins.
     */
    private static final Map<String, Target> swatchKeys;

    static {
        swatchKeys = new HashMap<>();
        swatchKeys.put(toKey(Target.VIBRANT), Target.VIBRANT);

        swatchKeys.put(toKey(Target.LIGHT_VIBRANT), Target.LIGHT_VIBRANT);

        swatchKeys.put(toKey(Target.DARK_VIBRANT), Target.DARK_VIBRANT);

        swatchKeys.put(toKey(Target.MUTED), Target.MUTED);

        swatchKeys.put(toKey(Target.DARK_MUTED), Target.DARK_MUTED);

        swatchKeys.put(toKey(Target.LIGHT_MUTED), Target.LIGHT_MUTED);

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
    private static String toKey(Target swatch) {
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

    /**
     * Palette is not Serializable: its swatches are written, then the keys of its targets in order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        final List<Palette.Swatch> swatches = palette.getSwatches();
        out.writeInt(swatches.size());
        for (Palette.Swatch swatch : swatches) {
            out.writeInt(swatch.getRgb());
            out.writeInt(swatch.getPopulation());
        }
        final List<Target> targets = palette.getTargets();
        out.writeInt(targets.size());
        for (Target target : targets) {
            out.writeUTF(toKey(target));
        }
    }

    /**
     * Generating from the same swatches and targets, in the same order, selects the same swatch for
     * each target. A key that names no known target is skipped.
     */
    private void readObject(ObjectInputStream in) throws IOException {
        final List<Palette.Swatch> swatches = new ArrayList<>();
        for (int i = in.readInt(); i > 0; i--) {
            swatches.add(new Palette.Swatch(in.readInt(), in.readInt()));
        }
        final Palette.Builder builder = new Palette.Builder(swatches).clearTargets();
        for (int i = in.readInt(); i > 0; i--) {
            final Target target = swatchKeys.get(in.readUTF());
            if (target != null) {
                builder.addTarget(target);
            }
        }
        palette = builder.generate();
    }
}
