/*
 * A Glide target that requests the image at its original size and passes the decoded Palette to a
 * PaletteCallback. getSize answers at once with SIZE_ORIGINAL for both sides. onResourceReady
 * casts the resource to Palette and forwards it when a callback is set. Load start and load
 * failure are handled entirely by BaseTarget.
 */
package com.mivorio.dev706158.app776695;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.util.Util;

public final class PaletteTarget extends BaseTarget {
    /**
     * May be null; in that case a ready palette is dropped.
     */
    PaletteCallback callback;

    public PaletteTarget(PaletteCallback callback) {
        this.callback = callback;

        // SIZE_ORIGINAL passes the size check, and the image loads at original size.
        this.width = SIZE_ORIGINAL;
        this.height = SIZE_ORIGINAL;
    }

    @Override
    public final void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
    }

    @Override
    public final void getSize(SizeReadyCallback cb) {
        if (Util.isValidDimensions(width, height)) {
            // Answers synchronously, so Glide can start the load without waiting for a layout
            // pass.
            cb.onSizeReady(width, height);
            return;
        }

        throw new IllegalArgumentException("Width and height must both be > 0 or" +
                " Target#SIZE_ORIGINAL, but given width: " + width + " and height: " + height +
                ", either provide dimensions in the constructor or call override()");
    }

    @Override
    public final void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
    }

    @Override
    public final void onResourceReady(Object resource, GlideAnimation cb) {
        // The cast fails unless the request's decoder produces a Palette, as
        // PaletteResourceDecoder does.
        Palette palette = (Palette) resource;
        if (callback != null) {
            callback.onPaletteGenerated(palette);
        }
    }

    /**
     * Declared after the methods but assigned once in the constructor; getSize reports these
     * values.
     */
    private final int width;
    private final int height;
}
