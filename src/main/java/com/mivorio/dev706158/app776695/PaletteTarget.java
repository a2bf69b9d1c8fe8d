package com.mivorio.dev706158.app776695;

import android.graphics.drawable.Drawable;

/**
 * Target that passes a loaded palette to a PaletteCallback.
 */
public final class PaletteTarget extends com.bumptech.glide.f.b.a {
    PaletteCallback callback;

    public PaletteTarget(PaletteCallback callback) {
        this.callback = callback;

        // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the size check passes and the
        // image loads at original size.
        this.width = Integer.MIN_VALUE;
        this.height = Integer.MIN_VALUE;
    }

    @Override
    public final void a(Drawable placeholder) {
        super.a(placeholder);
    }

    @Override
    public final void a(com.bumptech.glide.f.b.g cb) {
        // Only a valid size is reported to cb; any other size throws.
        if (com.bumptech.glide.h.h.a(width, height)) {
            cb.a(width, height);
            return;
        }

        throw new IllegalArgumentException("Width and height must both be > 0 or" +
                " Target#SIZE_ORIGINAL, but given width: " + width + " and height: " + height +
                ", either provide dimensions in the constructor or call override()");
    }

    @Override
    public final void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
    }

    @Override
    public final void a(Object resource, com.bumptech.glide.f.a.c cb) {
        android.support.v7.d.b palette = (android.support.v7.d.b) resource;
        // With a null callback the result is dropped.
        if (callback != null) {
            callback.onPaletteGenerated(palette);
        }
    }

    private final int width;
    private final int height;
}
