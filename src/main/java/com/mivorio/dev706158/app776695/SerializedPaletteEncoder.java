/*
 * A Glide encoder that Java-serializes a resource's Palette through SerializablePalette, in the
 * form SerializedPaletteDecoder reads back.
 */
package com.mivorio.dev706158.app776695;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializedPaletteEncoder implements ResourceEncoder {
    @Override
    public final boolean encode(Object source, OutputStream os) {
        return writePalette((Resource<Palette>) source, os);
    }

    @Override
    public final String getId() {
        return SerializedPaletteEncoder.class.getSimpleName();
    }

    private static boolean writePalette(Resource<Palette> palette, OutputStream os) {
        boolean success;
        try {
            final ObjectOutputStream oos = new ObjectOutputStream(os);
            oos.writeObject(new SerializablePalette(palette.get()));
            // flush pushes the object stream's buffered bytes into os. The ObjectOutputStream is
            // not closed, so os stays open for the caller.
            oos.flush();
            success = true;
        } catch (IOException e) {
            // A write error is reported as false instead of being thrown.
            success = false;
        }
        return success;
    }
}
