package com.mivorio.dev706158.app776695;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a 0 byte before the encoded palette, so PaletteResourceDecoder can tell it apart from
 * image data, whose first byte it treats as nonzero.
 */
public class PaletteResourceEncoder implements com.bumptech.glide.load.ResourceEncoder {
    private final com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> paletteEncoder;

    public PaletteResourceEncoder(com.bumptech.glide.load.ResourceEncoder<android.support.v7.graphics.Palette> paletteEncoder) {
        this.paletteEncoder = paletteEncoder;
    }

    @Override
    public final boolean encode(Object source, OutputStream os) {
        return encodePalette((com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette>) source, os);
    }

    @Override
    public final String getId() {
        return PaletteResourceEncoder.class.getSimpleName();
    }

    private boolean encodePalette(com.bumptech.glide.load.engine.Resource<android.support.v7.graphics.Palette> resource, OutputStream os) {
        boolean success;
        try {
            // Write magic number
            os.write(0x00); // Not bitmap
            // Returns false when the marker write throws; a false from the delegate is passed
            // through.
            success = paletteEncoder.encode(resource, os);
        } catch (IOException e) {
            success = false;
        }
        return success;
    }
}
