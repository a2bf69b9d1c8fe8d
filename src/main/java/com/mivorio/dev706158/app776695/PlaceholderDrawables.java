/*
 * Builds one rectangle drawable filled with a vertical gradient, caches it, and returns that same
 * instance on every later call. Only the alpha changes along the gradient: it goes from 0 at the
 * top to the color's full alpha of 229 (0xE5) at the bottom, on a cubic curve.
 */
package com.mivorio.dev706158.app776695;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

public final class PlaceholderDrawables {
    /**
     * Room for 10 entries, though getPlaceholder only ever stores one key.
     */
    private static final LruCache<Integer, Drawable> placeholderCache = new LruCache<>(10);

    public static Drawable getPlaceholder() {

        // cache key of the single gradient drawable
        int key = -1526726204;
        // Both the cache lookup and the later put use this one key, so callers share a single
        // drawable.
        Drawable placeholder = placeholderCache.get(key);

        if (placeholder == null) {
            // 12 color stops; Math.max keeps at least 2, so stopCount - 1 is never zero.
            int stopCount = Math.max(12, 2);

            placeholder = new PaintDrawable();
            ((PaintDrawable) placeholder).setShape(new RectShape());

            int colors[] = new int[stopCount];

            // Only the color's alpha, 0xE5 = 229, is scaled per stop; red, green and blue stay at
            // 0.
            int color = 0xE5000000;
            int red = Color.red(color);
            int green = Color.green(color);
            int blue = Color.blue(color);
            int alpha = Color.alpha(color);

            // only the alpha ramps up, following a cubic curve
            for (int i = 0; i < stopCount; ++i) {
                // With 12 stops, stop i gets (i/11)^3. For example, i=5 gives about 0.094, so
                // alpha (int)(0.094*229) = 21, while i=11 reaches the full 229. The curve keeps
                // most of the gradient nearly transparent.
                float fraction = i * 1.0f / (stopCount - 1);
                fraction = (float) Math.pow(fraction, 3);
                fraction = Math.min(1, fraction);
                fraction = Math.max(0, fraction);

                colors[i] = Color.argb((int) (fraction * alpha), red, green, blue);
            }
            // The shader factory rebuilds the gradient for the drawable's current size, so the
            // colors always span its full height.
            ShapeDrawable.ShaderFactory shaderFactory = new PlaceholderShaderFactory(colors);
            ((PaintDrawable)placeholder).setShaderFactory(shaderFactory);
            placeholderCache.put(key, placeholder);
        }

        return placeholder;
    }
}
