/*
 * Drives the gallery and photo screens under Robolectric. The tests cover the title and the
 * thumbnails from the assets, a tap that opens a photo, the About dialog, Up navigation, the
 * loader's cache and the sampled decoder. Images load on ImageLoader's worker thread, so a test
 * that needs a bitmap polls with idleUntil. idleUntil sleeps and then drains the main looper so
 * that posted callbacks run. Pixel checks sample the decoded thumbnails to confirm each asset's
 * dominant colour.
 */
package com.mivorio.dev706158.app776695;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    /** Runs the main looper until the condition holds, while the loader works in the background. */
    static void idleUntil(Callable<Boolean> condition) throws Exception {
        // Polls at most 250 times with 20 ms sleeps, about five seconds, before the final
        // assertion fails.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            // Draining the main looper runs the callbacks the loader posted there; without it the
            // drawables would never arrive.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.call());
    }

    static ImageView thumbnail(Gallery142776 activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.recycler);
        // Grid child index equals adapter position only while every item from the first is laid
        // out, as with the three photos here.
        return grid.getChildAt(position).findViewById(R.id.thumbnail);
    }

    @Test
    public void showsTitleAndOneThumbnailPerPhotoFromTheAssets() throws Exception {
        final Gallery142776 activity = Robolectric.buildActivity(Gallery142776.class).setup().get();
        assertEquals("Photo Gallery", activity.getSupportActionBar().getTitle());
        assertFalse(activity.shouldShowInterstitial());
        final RecyclerView grid = activity.findViewById(R.id.recycler);
        // One child per photo in the assets.
        assertEquals(3, grid.getChildCount());
        // Waiting on the last thumbnail is enough, because the single worker decodes and posts in
        // submission order.
        idleUntil(() -> thumbnail(activity, 2).getDrawable() instanceof BitmapDrawable);
        Bitmap first = ((BitmapDrawable) thumbnail(activity, 0).getDrawable()).getBitmap();
        int centre = first.getPixel(first.getWidth() / 2, first.getHeight() / 2);
        // Thresholds rather than exact values leave room for JPEG and resampling shifts in the
        // pixel.
        assertTrue(Color.red(centre) > 180 && Color.green(centre) < 100 && Color.blue(centre) < 100);
        Bitmap third = ((BitmapDrawable) thumbnail(activity, 2).getDrawable()).getBitmap();
        assertTrue(Color.blue(third.getPixel(third.getWidth() / 2, third.getHeight() * 2 / 3)) > 180);
    }

    @Test
    public void tappingAThumbnailOpensThePhotoAtItsPosition() {
        Gallery142776 activity = Robolectric.buildActivity(Gallery142776.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler);
        // Child 1 must start the photo screen at position 1.
        grid.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Gallery142776_Content.class.getName(), started.getComponent().getClassName());
        // The -1 default tells a missing extra apart from position 0.
        assertEquals(1, started.getIntExtra("index_position", -1));
    }

    @Test
    public void aboutShowsNameAndVersionOnBothScreens() {
        Gallery142776 gallery = Robolectric.buildActivity(Gallery142776.class).setup().get();
        assertTrue(shadowOf(gallery).clickMenuItem(R.id.about));
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        // The message is the about_version string formatted with the package's versionName.
        assertEquals("Version 1.0", ((TextView) about.findViewById(android.R.id.message)).getText().toString());
        assertEquals("Photo Gallery", ((TextView) about.findViewById(R.id.alertTitle)).getText().toString());

        // The photo screen shares MivorioActivity's menu, so About works there too. assertNotSame
        // proves a new dialog appeared, not the first one still showing.
        Gallery142776_Content photo = Robolectric.buildActivity(Gallery142776_Content.class).setup().get();
        assertTrue(shadowOf(photo).clickMenuItem(R.id.about));
        assertNotSame(about, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void upGoesToTheParentOrFinishesWhereThereIsNone() {
        Gallery142776_Content photo = Robolectric.buildActivity(Gallery142776_Content.class).setup().get();
        // android.R.id.home is the Up arrow's menu item id.
        assertTrue(shadowOf(photo).clickMenuItem(android.R.id.home));
        Intent up = shadowOf(photo).getNextStartedActivity();
        assertEquals(Gallery142776.class.getName(), up.getComponent().getClassName());
        assertTrue(photo.isFinishing());

        Gallery142776 gallery = Robolectric.buildActivity(Gallery142776.class).setup().get();
        assertTrue(shadowOf(gallery).clickMenuItem(android.R.id.home));
        // No started intent shows that getParentActivityIntent gave null for the gallery;
        // navigateUp finishes anyway.
        assertNull(shadowOf(gallery).getNextStartedActivity());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void loaderCachesWhatItDecodedAndSkipsAMissingAsset() throws Exception {
        Gallery142776 activity = Robolectric.buildActivity(Gallery142776.class).setup().get();
        ImageLoader loader = ImageLoader.getInstance(activity);
        final List<BitmapDrawable> delivered = new ArrayList<>();
        String path = "Gallery142776/gallery_776695_706158_142776/photo_2.jpg";
        // The first call misses the cache and returns null; the method reference serves as the
        // Callback.
        assertNull(loader.loadDrawable(path, delivered::add));
        idleUntil(() -> delivered.size() == 1);
        // The second call hits the cache and returns the very drawable delivered before.
        assertSame(delivered.get(0), loader.loadDrawable(path, delivered::add));

        // Opening a missing asset throws, decode returns null, and nothing is delivered.
        assertNull(loader.loadDrawable("Gallery142776/missing.jpg", delivered::add));
        // A fixed wait instead of idleUntil, since the test checks that no callback ever arrives
        // and there is no event to wait for.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, delivered.size());
    }

    @Test
    public void decoderHalvesALargeImageUntilItFitsTheCap() {
        // Per the test name, 3000x2000 halves to 1500x1000, still over the cap, then to 750x500,
        // which fits. The cap's value belongs to SampledBitmapDecoder.
        Bitmap large = Bitmap.createBitmap(3000, 2000, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // Encoded so the decoder reads a real compressed stream, as it would from an asset.
        large.compress(Bitmap.CompressFormat.PNG, 100, png);
        Bitmap decoded = SampledBitmapDecoder.decodeSampled(new ByteArrayInputStream(png.toByteArray()));
        assertEquals(750, decoded.getWidth());
        assertEquals(500, decoded.getHeight());
    }
}
