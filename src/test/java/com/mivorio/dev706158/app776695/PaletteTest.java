/*
 * Covers the palette path. PaletteResourceDecoder turns an image, or a previously encoded palette
 * stream, into a Palette for PaletteTargets' eight targets. PaletteResourceEncoder writes palettes
 * out, PaletteTarget hands a finished palette to its listener, and GlideConfiguration is found
 * through the manifest. One decoder serves both images and encoded data, so every test decodes
 * through the same helper.
 */
package com.mivorio.dev706158.app776695;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.graphics.Palette;
import android.support.v7.graphics.Target;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.SimpleResource;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.module.ManifestParser;
import com.bumptech.glide.request.target.SizeReadyCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PaletteTest {
    /**
     * Kept in FIRST-to-EIGHTH order, because assertEquals on lists compares element by element in
     * order.
     */
    static final List<Target> EIGHT = Arrays.asList(PaletteTargets.FIRST, PaletteTargets.SECOND, PaletteTargets.THIRD,
            PaletteTargets.FOURTH, PaletteTargets.FIFTH, PaletteTargets.SIXTH, PaletteTargets.SEVENTH, PaletteTargets.EIGHTH);

    final Context context = RuntimeEnvironment.getApplication();
    /**
     * Two inner decoders: one for serialized palettes, and Glide's StreamBitmapDecoder for images.
     * PaletteResourceDecoder picks which one runs.
     */
    final PaletteResourceDecoder decoder = new PaletteResourceDecoder(new SerializedPaletteDecoder(), new StreamBitmapDecoder(context));

    Palette decode(InputStream in) throws Exception {
        // 100 by 100 is the requested size. The Resource wrapper is unwrapped to the Palette it
        // holds.
        return ((Resource<Palette>) decoder.decode(in, 100, 100)).get();
    }

    @Test
    public void anImageDecodesToAPaletteForTheEightTargets() throws Exception {
        Palette palette = decode(context.getAssets().open(ShareTest.FOLDER + "photo_1.jpg"));
        // The target list must be exactly the eight, so no default targets remain.
        assertEquals(EIGHT, palette.getTargets());
        // Only one target needs a swatch, because a photo may lack colours in some bands.
        assertTrue(EIGHT.stream().anyMatch(target -> palette.getSwatchForTarget(target) != null));
        assertFalse(palette.getSwatches().isEmpty());
    }

    @Test
    public void anEncodedPaletteReadsBackEqual() throws Exception {
        Palette palette = decode(context.getAssets().open(ShareTest.FOLDER + "photo_3.jpg"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        assertTrue(new PaletteResourceEncoder(new SerializedPaletteEncoder()).encode(new SimpleResource<>(palette), out));
        // The test pins the first byte of the encoding to 0.
        assertEquals(0, out.toByteArray()[0]);

        // Reading back uses the same decoder as the images, so that decoder must send the encoded
        // stream away from bitmap decoding.
        Palette read = decode(new ByteArrayInputStream(out.toByteArray()));
        assertEquals(palette.getSwatches(), read.getSwatches());
        assertEquals(EIGHT, read.getTargets());
        for (Target target : EIGHT) {
            // Checked target by target, since equal swatch lists alone would not prove the
            // target-to-swatch mapping survived.
            assertEquals(palette.getSwatchForTarget(target), read.getSwatchForTarget(target));
        }
    }

    @Test
    public void aBlackAndWhiteImageStillGivesSwatches() throws Exception {
        // Columns 0 to 19 turn black and the other 20 stay white, giving two colours, which must
        // give exactly two swatches.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int x = 0; x < 20; x++) {
            for (int y = 0; y < 40; y++) {
                bitmap.setPixel(x, y, Color.BLACK);
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        assertEquals(2, decode(new ByteArrayInputStream(png.toByteArray())).getSwatches().size());
    }

    @Test
    public void targetAsksForTheOriginalSizeAndDeliversThePalette() throws Exception {
        final Palette[] delivered = new Palette[1];
        // The lambda is the listener; the one-element array lets it record the palette.
        PaletteTarget target = new PaletteTarget(palette -> delivered[0] = palette);
        final int[] size = new int[2];
        target.getSize(new SizeReadyCallback() {
            @Override
            public void onSizeReady(int width, int height) {
                size[0] = width;
                size[1] = height;
            }
        });
        // SIZE_ORIGINAL on both sides asks Glide to load at the source size rather than a view's
        // size.
        assertArrayEquals(new int[] {com.bumptech.glide.request.target.Target.SIZE_ORIGINAL, com.bumptech.glide.request.target.Target.SIZE_ORIGINAL}, size);
        Palette palette = decode(context.getAssets().open(ShareTest.FOLDER + "photo_2.jpg"));
        // null is passed as the transition argument.
        target.onResourceReady(palette, null);
        assertSame(palette, delivered[0]);
    }

    @Test
    public void glideConfigurationIsRegisteredInTheManifest() {
        // ManifestParser reads GlideModule entries from the manifest's meta-data; exactly one is
        // expected.
        List<GlideModule> modules = new ManifestParser(context).parse();
        assertEquals(1, modules.size());
        assertTrue(modules.get(0) instanceof GlideConfiguration);
    }
}
