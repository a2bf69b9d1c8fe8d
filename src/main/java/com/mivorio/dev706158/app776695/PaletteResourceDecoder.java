/*
 * A Glide decoder that turns an InputStream into a Palette resource, choosing the path from the
 * stream's first byte. A zero first byte marks a stored palette: that byte is consumed and the
 * rest goes to the wrapped palette decoder. Any other first byte is treated as image data: the
 * bitmap decoder reads it, and a Palette is generated from the bitmap using the eight
 * PaletteTargets. PaletteResourceEncoder writes the zero marker that selects the stored-palette
 * path.
 */
package com.mivorio.dev706158.app776695;

import android.graphics.Bitmap;
import android.support.v7.graphics.Palette;

import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

public class PaletteResourceDecoder implements ResourceDecoder {
    /**
     * Handles streams whose first byte is zero, after that byte has been skipped.
     */
    private final ResourceDecoder<InputStream, Palette> paletteDecoder;
    /**
     * Handles streams whose first byte is not zero; the stream is passed on from its very first
     * byte.
     */
    private final ResourceDecoder<InputStream, Bitmap> bitmapDecoder;

    public PaletteResourceDecoder(ResourceDecoder<InputStream, Palette> paletteDecoder,
                                  ResourceDecoder<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    @Override
    public final Resource decode(Object source, int width, int height) throws IOException {
        return decodeWithPalette((InputStream) source, width, height);
    }

    @Override
    public final String getId() {
        return PaletteResourceDecoder.class.getSimpleName();
    }

    /**
     * If the given InputStream contains image binary data, a bitmap is read,
     * and a palette is generated from it.
     * If the given InputStream contains a palette, it is directly read.
     *
     * @param source binary data
     *
     * @return the palette as a resource.
     */
    private Resource<Palette> decodeWithPalette(InputStream source, int width, int height)
            throws IOException {
        // Reading the first byte and then rewinding needs mark/reset. Wrapping in a
        // BufferedInputStream supplies that when the source stream lacks it.
        if (!source.markSupported()) {
            source = new BufferedInputStream(source);
        }
        if (!source.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        }

        int magic;
        // A read limit of 1 is enough because only one byte is read before reset(). After the
        // reset, the bitmap decoder sees the stream from its start.
        source.mark(1);
        magic = source.read();
        source.reset();
        // At end of stream read() returns -1, which is not zero, so an empty stream takes the
        // bitmap path.
        if (magic != 0) {
            Resource<Bitmap> rawBitmap = bitmapDecoder.decode(source, width, height);
            Palette palette;
            try {
                Palette.Builder builder = new Palette.Builder(rawBitmap.get());
                // clearTargets removes the builder's default targets, so only the eight
                // PaletteTargets are scored.
                palette = builder.clearTargets()
                        .addTarget(PaletteTargets.FIRST)
                        .addTarget(PaletteTargets.SECOND)
                        .addTarget(PaletteTargets.THIRD)
                        .addTarget(PaletteTargets.FOURTH)
                        .addTarget(PaletteTargets.FIFTH)
                        .addTarget(PaletteTargets.SIXTH)
                        .addTarget(PaletteTargets.SEVENTH)
                        .addTarget(PaletteTargets.EIGHTH)
                        .generate();
                // When the first pass yields no swatches, a second builder with the same eight
                // targets runs after its filters are cleared.
                if (Collections.unmodifiableList(palette.getSwatches()).isEmpty()) {
                    builder = new Palette.Builder(rawBitmap.get())
                            .clearTargets()
                            .addTarget(PaletteTargets.FIRST)
                            .addTarget(PaletteTargets.SECOND)
                            .addTarget(PaletteTargets.THIRD)
                            .addTarget(PaletteTargets.FOURTH)
                            .addTarget(PaletteTargets.FIFTH)
                            .addTarget(PaletteTargets.SIXTH)
                            .addTarget(PaletteTargets.SEVENTH)
                            .addTarget(PaletteTargets.EIGHTH);
                    builder.clearFilters();
                    palette = builder.generate();
                }
            } finally {
                // The bitmap is recycled whether generation succeeds or throws, because only the
                // palette is returned.
                rawBitmap.recycle();
            }
            // Wraps the generated palette in a SimpleResource, with no pooling or release logic of
            // its own.
            return new SimpleResource<>(palette);
        } else {
            // Unlike the peek above, this read consumes the zero marker, so the palette decoder
            // starts at the encoded palette itself.
            if (source.read() != 0) {
                throw new IOException("Cannot read palette magic.");
            }
            return paletteDecoder.decode(source, width, height);
        }
    }
}
