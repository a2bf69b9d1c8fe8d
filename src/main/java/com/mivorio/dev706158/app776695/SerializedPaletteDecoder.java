/*
 * A Glide decoder that reads one Java-serialized SerializablePalette from the stream and returns
 * its rebuilt Palette as a resource. The width and height arguments are ignored.
 */
package com.mivorio.dev706158.app776695;

import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class SerializedPaletteDecoder implements ResourceDecoder {
    @Override
    public final Resource decode(Object source, int width, int height) throws IOException {
        // Assumes Glide passes an InputStream; any other source type fails here with a
        // ClassCastException.
        return readPalette((InputStream) source);
    }

    @Override
    public final String getId() {
        return SerializedPaletteDecoder.class.getSimpleName();
    }

    private static Resource<Palette> readPalette(InputStream is) throws IOException {
        // Every failure, whether a bad stream, an unknown class or a ClassCastException from an
        // unexpected object, is rethrown as an IOException with its cause kept.
        try {
            final ObjectInputStream oin = new ObjectInputStream(is);
            SerializablePalette sp = (SerializablePalette) oin.readObject();
            return new SimpleResource<>(sp.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }
}
