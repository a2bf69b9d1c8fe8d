/*
 * Checks that the app shares a gallery photo from three places, and that its content provider
 * serves the shared file. Each share action must start a chooser wrapping an image/jpeg
 * ACTION_SEND whose stream is a content URI built from PROVIDER, FOLDER and the photo's file name.
 * assertShareChooser pops the next started activity, so it must directly follow each share action,
 * one call per action. The provider test reads the same asset straight from the assets folder and
 * checks type, name, size and both kinds of stream against it, then checks how a missing file is
 * refused.
 */
package com.mivorio.dev706158.app776695;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

@RunWith(RobolectricTestRunner.class)
public class ShareTest {
    /**
     * FOLDER is both the asset path and the URI path, so PROVIDER + FOLDER + "photo_1.jpg" names
     * the same bytes the provider test opens from assets with FOLDER + "photo_1.jpg".
     */
    static final String PROVIDER = "content://com.mivorio.dev706158.app776695.provider.FileAssetProvider/";
    static final String FOLDER = "Gallery142776/gallery_776695_706158_142776/";

    static void assertShareChooser(Activity activity, String photo) {
        // Gives null when nothing was started, so a missing share fails here with a
        // NullPointerException instead of an assertion message.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.parse(PROVIDER + FOLDER + photo), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /**
     * Drains the stream in 8192-byte chunks until read gives -1 and then closes it, so a stream
     * passed here can't be used again.
     */
    static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }

    @Test
    public void galleryLongPressSharesThePhoto() {
        Gallery142776 activity = Robolectric.buildActivity(Gallery142776.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler);
        // Child 2 is the third cell, which holds photo_3.jpg; item 1 of its context menu is
        // expected to be Share.
        assertEquals("Share", PhotoScreenTest.chooseFromContextMenu(grid.getChildAt(2), 1));
        assertShareChooser(activity, "photo_3.jpg");
    }

    @Test
    public void photoScreenSharesFromItsActionAndItsContextMenu() {
        // Page 1 is the second photo, photo_2.jpg, which both share paths below must send.
        Gallery142776_Content activity = PhotoScreenTest.open(1).get();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.share));
        assertShareChooser(activity, "photo_2.jpg");
        // Each assertShareChooser call consumes one started activity, so this second check sees
        // only the context-menu share.
        assertEquals("Share", PhotoScreenTest.chooseFromContextMenu(PhotoScreenTest.page(activity, 1).findViewById(R.id.photo), 1));
        assertShareChooser(activity, "photo_2.jpg");
    }

    @Test
    public void providerServesThePhotoAndRefusesAMissingOne() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        byte[] asset = read(RuntimeEnvironment.getApplication().getAssets().open(FOLDER + "photo_1.jpg"));
        Uri uri = Uri.parse(PROVIDER + FOLDER + "photo_1.jpg");
        assertEquals("image/jpeg", resolver.getType(uri));
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals("photo_1.jpg", cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            // SIZE must equal the asset's full byte length.
            assertEquals(asset.length, cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)));
        }
        assertArrayEquals(asset, read(resolver.openInputStream(uri)));
        assertArrayEquals(asset, read(resolver.openTypedAssetFileDescriptor(uri, "image/*", null).createInputStream()));

        Uri missing = Uri.parse(PROVIDER + FOLDER + "missing.jpg");
        try (Cursor cursor = resolver.query(missing, null, null, null, null)) {
            // A missing file still yields a cursor, but one without a SIZE column, so
            // getColumnIndex gives -1.
            assertEquals(-1, cursor.getColumnIndex(OpenableColumns.SIZE));
        }
        try {
            resolver.openInputStream(missing);
            fail();
        } catch (FileNotFoundException e) {
            // The refusal is a FileNotFoundException whose message is "Unable to open " followed
            // by the whole URI.
            assertEquals("Unable to open " + missing, e.getMessage());
        }
    }
}
