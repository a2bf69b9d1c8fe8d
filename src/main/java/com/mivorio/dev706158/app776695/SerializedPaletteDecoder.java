package com.mivorio.dev706158.app776695;

import com.bumptech.glide.load.resource.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

/**
 * Reads back a SerializablePalette that SerializedPaletteEncoder wrote with Java serialization.
 */
public class SerializedPaletteDecoder implements com.bumptech.glide.load.e {
    @Override
    public final com.bumptech.glide.load.b.l a(Object source, int width, int height) throws IOException {
        return readPalette((InputStream) source);
    }

    @Override
    public final String a() {
        return SerializedPaletteDecoder.class.getSimpleName();
    }

    private static com.bumptech.glide.load.b.l<android.support.v7.d.b> readPalette(InputStream os) throws IOException {
        // Any failure, including a failed cast, is rethrown as an IOException that keeps the
        // cause.
        try {
            final ObjectInputStream oin = new ObjectInputStream(os);
            Object object = oin.readObject();
            SerializablePalette sp = (SerializablePalette)object;
            return new c_2<>(sp.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }
}
