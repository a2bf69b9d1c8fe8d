package com.mivorio.dev706158.app776695;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a 0 byte before the encoded palette, so PaletteResourceDecoder can tell it apart from
 * image data, whose first byte it treats as nonzero.
 */
public class PaletteResourceEncoder implements com.bumptech.glide.load.f {
    private final com.bumptech.glide.load.f<android.support.v7.d.b> paletteEncoder;

    public PaletteResourceEncoder(com.bumptech.glide.load.f<android.support.v7.d.b> paletteEncoder) {
        this.paletteEncoder = paletteEncoder;
    }

    @Override
    public final boolean a(Object source, OutputStream os) {
        return encodePalette((com.bumptech.glide.load.b.l<android.support.v7.d.b>) source, os);
    }

    @Override
    public final String a() {
        return PaletteResourceEncoder.class.getSimpleName();
    }

    private boolean encodePalette(com.bumptech.glide.load.b.l<android.support.v7.d.b> resource, OutputStream os) {
        boolean success;
        try {
            // Write magic number
            os.write(0x00); // Not bitmap
            // Returns false when the marker write throws; a false from the delegate is passed
            // through.
            success = paletteEncoder.a(resource, os);
        } catch (IOException e) {
            success = false;
        }
        return success;
    }
}
