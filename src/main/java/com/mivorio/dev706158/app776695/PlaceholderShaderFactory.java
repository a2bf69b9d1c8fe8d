/*
 * Supplies a vertical linear gradient through a fixed color array, scaled to each new drawable
 * size.
 */
package com.mivorio.dev706158.app776695;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

final class PlaceholderShaderFactory extends ShapeDrawable.ShaderFactory {
    final float startX = 0;
    final float startY = 0;
    final float endX = 0;
    final float endY = 1;

    final int[] colors;

    PlaceholderShaderFactory(int[] colors) {
        this.colors = colors;
    }

    @Override
    public final Shader resize(int width, int height) {
        // The end point (0, height) runs the gradient from top to bottom. Null positions space the
        // colors evenly, and CLAMP extends the edge colors beyond the gradient.
        return new LinearGradient(width * startX, height * startY,
                    width * endX, height * endY, colors,
                    null, Shader.TileMode.CLAMP);
    }
}
