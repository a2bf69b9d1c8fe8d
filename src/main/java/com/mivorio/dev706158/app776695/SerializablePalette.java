/*
 * Wraps a Palette so that Java serialization can store it. writeObject stores each swatch's RGB
 * and population, then one string key per target built from its ten tuning values. readObject
 * rebuilds the swatch list, maps each key back to a Target through a static table, and regenerates
 * the Palette. The table holds only the six standard Targets and the eight PaletteTargets, so any
 * other target in a palette is dropped on reading.
 */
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

final class SerializablePalette implements Serializable {
    public SerializablePalette(Palette palette) {
        this.palette = palette;
    }

    /**
     * Holds the wrapped palette for writing; after deserialization it holds the regenerated one
     * instead.
     */
    Palette palette;

    /**
     * Keyed by toKey's string. Two targets with equal tuning values produce the same key, so the
     * later put wins and reading yields that target.
     */
    private static final Map<String, Target> targetsByKey;

    static {
        targetsByKey = new HashMap<>();
        targetsByKey.put(toKey(Target.VIBRANT), Target.VIBRANT);

        targetsByKey.put(toKey(Target.LIGHT_VIBRANT), Target.LIGHT_VIBRANT);

        targetsByKey.put(toKey(Target.DARK_VIBRANT), Target.DARK_VIBRANT);

        targetsByKey.put(toKey(Target.MUTED), Target.MUTED);

        targetsByKey.put(toKey(Target.DARK_MUTED), Target.DARK_MUTED);

        targetsByKey.put(toKey(Target.LIGHT_MUTED), Target.LIGHT_MUTED);

        targetsByKey.put(toKey(PaletteTargets.FIRST), PaletteTargets.FIRST);

        targetsByKey.put(toKey(PaletteTargets.SECOND), PaletteTargets.SECOND);

        targetsByKey.put(toKey(PaletteTargets.THIRD), PaletteTargets.THIRD);

        targetsByKey.put(toKey(PaletteTargets.FOURTH), PaletteTargets.FOURTH);

        targetsByKey.put(toKey(PaletteTargets.FIFTH), PaletteTargets.FIFTH);

        targetsByKey.put(toKey(PaletteTargets.SIXTH), PaletteTargets.SIXTH);

        targetsByKey.put(toKey(PaletteTargets.SEVENTH), PaletteTargets.SEVENTH);

        targetsByKey.put(toKey(PaletteTargets.EIGHTH), PaletteTargets.EIGHTH);

    }

    /**
     * Joins ten values with underscores in a fixed order: exclusive, population
     * and lightness weights, lightness min/target/max, saturation weight, saturation min/target/max.
     * Any change to the order changes every key.
     */
    private static String toKey(Target target) {
        StringBuilder sb = new StringBuilder();
        sb.append(target.isExclusive());
        sb.append("_").append(target.getPopulationWeight());
        sb.append("_").append(target.getLightnessWeight());
        sb.append("_").append(target.getMinimumLightness());
        sb.append("_").append(target.getTargetLightness());
        sb.append("_").append(target.getMaximumLightness());
        sb.append("_").append(target.getSaturationWeight());
        sb.append("_").append(target.getMinimumSaturation());
        sb.append("_").append(target.getTargetSaturation());
        sb.append("_").append(target.getMaximumSaturation());
        return sb.toString();
    }

    /**
     * Palette is not Serializable: its swatches are written, then the keys of its targets in order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        final List<Palette.Swatch> swatches = palette.getSwatches();
        // The count is written first, so readObject knows how many rgb/population pairs follow.
        out.writeInt(swatches.size());
        for (Palette.Swatch swatch : swatches) {
            out.writeInt(swatch.getRgb());
            out.writeInt(swatch.getPopulation());
        }
        // Targets are written in the palette's order, and readObject adds them back in the same
        // order.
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
        // Java evaluates arguments left to right, so rgb is read before population, matching the
        // write order. A count of zero or less yields no swatches.
        for (int i = in.readInt(); i > 0; i--) {
            swatches.add(new Palette.Swatch(in.readInt(), in.readInt()));
        }
        // Building from swatches skips quantizing a bitmap. clearTargets removes the default
        // targets, so only the stored ones are scored.
        final Palette.Builder builder = new Palette.Builder(swatches).clearTargets();
        for (int i = in.readInt(); i > 0; i--) {
            // The UTF string is read even when the key is unknown, so the stream stays aligned for
            // the next key.
            final Target target = targetsByKey.get(in.readUTF());
            if (target != null) {
                builder.addTarget(target);
            }
        }
        // generate() scores the stored targets against the rebuilt swatches again; no selection
        // result is read from the stream.
        palette = builder.generate();
    }
}
