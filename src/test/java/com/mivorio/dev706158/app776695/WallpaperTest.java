/*
 * Tests the set-as-wallpaper flow: from the grid's context menu, the photo screen's menu action
 * and the photo's context menu, the app copies the asset into one folder under public Pictures,
 * registers it in MediaStore and starts a "Set as" chooser wrapping ACTION_ATTACH_DATA with the
 * media URI. The fake MediaStore provider registered in setUp numbers rows by insertion order, so
 * the expected ids are 1, 2, 3 in the order copies are made. Other tests cover the permission
 * request with and without a rationale dialog, and what happens when no activity can take the
 * chooser: setting the wallpaper directly, or starting an ACTION_SET_WALLPAPER picker when one
 * resolves.
 */
package com.mivorio.dev706158.app776695;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    /** The host's MediaStore: keeps the DATA paths inserted, and finds a row by its path. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * A row's id is its list index plus one, so ids follow insertion order and match the URI
         * that insert returns.
         */
        final List<String> paths = new ArrayList<>();

        @Override public boolean onCreate() { return true; }
        /**
         * Only args[0] is read, as the path to find; selection, projection and sort are ignored,
         * and the cursor is empty when the path was never inserted.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns._ID});
            int id = paths.indexOf(args[0]);
            if (id >= 0) cursor.addRow(new Object[] {id + 1});
            return cursor;
        }
        @Override public Uri insert(Uri uri, ContentValues values) {
            paths.add(values.getAsString(MediaStore.MediaColumns.DATA));
            // Appends the new list size, so the first insert returns .../1 and the third .../3.
            return Uri.withAppendedPath(uri, String.valueOf(paths.size()));
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    Application app;
    File pictures;
    byte[] photo1;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Registered under the MediaStore authority so the app's MediaStore calls land here; each
        // test starts with an empty path list.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // Every test uses the first photo, so these bytes are what each copy must hold.
        photo1 = ShareTest.read(app.getAssets().open(ShareTest.FOLDER + "photo_1.jpg"));
    }

    /** The copies go into the one folder under Pictures that the app names. */
    void assertCopiedAndOffered(Activity activity, String fileName, int mediaId) throws Exception {
        // Exactly one folder under Pictures: every copy in a test goes into the same one.
        File[] folders = pictures.listFiles();
        assertEquals(1, folders.length);
        assertArrayEquals(photo1, Files.readAllBytes(new File(folders[0], fileName).toPath()));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Set as", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent attach = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_ATTACH_DATA, attach.getAction());
        // mediaId is the fake provider's row id, so it counts the copies made in this test.
        assertEquals(Uri.parse("content://media/external/images/media/" + mediaId), attach.getData());
    }

    @Test
    public void eachStartingPointCopiesThePhotoAndOffersItToSetAs() throws Exception {
        // Granted up front so no permission step interrupts the three copies.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Gallery142776 gallery = Robolectric.buildActivity(Gallery142776.class).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.recycler);
        // Item 0 of the first cell's context menu is expected to be Set as wallpaper.
        assertEquals("Set as wallpaper", PhotoScreenTest.chooseFromContextMenu(grid.getChildAt(0), 0));
        assertCopiedAndOffered(gallery, "wallpaper.jpg", 1);

        Gallery142776_Content photo = PhotoScreenTest.open(0).get();
        assertTrue(shadowOf(photo).clickMenuItem(R.id.set_as_wallpaper));
        // Later copies of the same photo get numbered names, wallpaper1.jpg then wallpaper2.jpg,
        // and media ids 2 and 3.
        assertCopiedAndOffered(photo, "wallpaper1.jpg", 2);
        PhotoScreenTest.chooseFromContextMenu(PhotoScreenTest.page(photo, 0).findViewById(R.id.photo), 0);
        assertCopiedAndOffered(photo, "wallpaper2.jpg", 3);
    }

    @Test
    public void withoutThePermissionItIsAskedForFirst() throws Exception {
        Gallery142776_Content photo = PhotoScreenTest.open(0).get();
        // With a rationale due, the app must show its explanation dialog before asking.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        assertTrue(shadowOf(photo).clickMenuItem(R.id.set_as_wallpaper));
        Dialog rationale = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) rationale.findViewById(android.R.id.message)).getText().toString().startsWith("The photo is saved"));
        // Nothing is requested until the dialog's positive button is pressed.
        assertNull(shadowOf(photo).getLastRequestedPermission());
        ((Button) rationale.findViewById(android.R.id.button1)).performClick();
        // Lets the work posted by the button click run.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Write permission is requested with request code 2.
        assertEquals(2, shadowOf(photo).getLastRequestedPermission().requestCode);
        // Nothing is copied while the permission is missing; Pictures may not even exist yet.
        assertFalse(pictures.exists() && pictures.list().length > 0);

        Gallery142776 gallery = Robolectric.buildActivity(Gallery142776.class).setup().get();
        // Without a rationale the request goes out at once, with no dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        RecyclerView grid = gallery.findViewById(R.id.recycler);
        PhotoScreenTest.chooseFromContextMenu(grid.getChildAt(0), 0);
        assertEquals(2, shadowOf(gallery).getLastRequestedPermission().requestCode);
        assertFalse(pictures.exists() && pictures.list().length > 0);

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Simulates the system's answer; the grant makes the pending copy run, and it is the first
        // insert in this test, so its id is 1.
        gallery.onRequestPermissionsResult(2, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[] {PackageManager.PERMISSION_GRANTED});
        assertCopiedAndOffered(gallery, "wallpaper.jpg", 1);
    }

    @Test
    public void withoutASetAsAppItOpensThePickerOrSetsTheWallpaperItself() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Starting an activity that nothing resolves now throws, as on a device without a Set as
        // app.
        shadowOf(app).checkActivities(true);
        Gallery142776_Content photo = PhotoScreenTest.open(0).get();
        assertTrue(shadowOf(photo).clickMenuItem(R.id.set_as_wallpaper));
        // With no chooser target the app sets the system wallpaper bitmap itself.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        // The test sends the change broadcast itself; after idling, the app's toast confirms it.
        app.sendBroadcast(new Intent(Intent.ACTION_WALLPAPER_CHANGED));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("Wallpaper set", ShadowToast.getTextOfLatestToast());

        Intent picker = new Intent(Intent.ACTION_SET_WALLPAPER);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new android.content.pm.ActivityInfo();
        info.activityInfo.packageName = "host.wallpaper";
        info.activityInfo.name = "host.wallpaper.Picker";
        // Once a picker resolves ACTION_SET_WALLPAPER, the same menu action starts that picker.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(picker, info);
        assertTrue(shadowOf(photo).clickMenuItem(R.id.set_as_wallpaper));
        assertEquals(Intent.ACTION_SET_WALLPAPER, shadowOf(photo).getNextStartedActivity().getAction());
    }
}
