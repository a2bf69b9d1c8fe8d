/*
 * A Glide encoder that writes a single zero byte and then lets a wrapped encoder write the
 * palette. This produces the layout that PaletteResourceDecoder reads back on its stored-palette
 * path.
 */
package com.mivorio.dev706158.app776695;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteResourceEncoder implements ResourceEncoder {
    private final ResourceEncoder<Palette> paletteEncoder;

    public PaletteResourceEncoder(ResourceEncoder<Palette> paletteEncoder) {
        this.paletteEncoder = paletteEncoder;
    }

    @Override
    public final boolean encode(Object source, OutputStream os) {
        // The unchecked cast assumes Glide hands in a Resource<Palette>.
        return encodePalette((Resource<Palette>) source, os);
    }

    @Override
    public final String getId() {
        return PaletteResourceEncoder.class.getSimpleName();
    }

    private boolean encodePalette(Resource<Palette> resource, OutputStream os) {
        boolean success;
        try {
            // Write magic number
            os.write(0x00); // Not bitmap
            success = paletteEncoder.encode(resource, os);
        } catch (IOException e) {
            // A failure writing the marker is reported as false instead of being thrown, in line
            // with the boolean result of encode.
            success = false;
        }
        return success;
    }
}
