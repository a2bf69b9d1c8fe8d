/*
 * Serves images bundled in the app's assets through content URIs: the URI path minus its leading
 * slash is used as the asset name. query builds a one-row MatrixCursor describing the file.
 * openAssetFile and openTypedAssetFile both return the asset's descriptor, turning a missing path
 * or a failed open into FileNotFoundException. Every type reported is image/jpeg, and insert,
 * delete, update and openFile return null or zero without changing anything.
 */
package com.mivorio.dev706158.app776695;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import java.io.FileNotFoundException;
import java.io.IOException;

public class FileAssetProvider extends ContentProvider {
    /**
     * Builds the FileNotFoundException text from a string resource formatted with the URI, read
     * through the application singleton rather than this provider's context.
     */
    private static String buildErrorMessage(Uri uri) {
        return MivorioApplication.getInstance().getString(R.string.unable_to_open_file, uri);
    }

    private AssetManager assetManager;

    @Override
    public boolean onCreate() {
        // The asset manager is cached once here, and every later query and open call reads it.
        assetManager = getContext().getAssets();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        String assetFileName = TextUtils.isEmpty(uri.getPath()) ? null : uri.getPath().substring(1);
        long fileSize = 0;
        if (assetFileName != null) {
            try {
                AssetFileDescriptor fileDescriptor = assetManager.openFd(assetFileName);
                if (fileDescriptor != null) {
                    fileSize = fileDescriptor.getLength();
                    // The descriptor is only opened to read its length, so it is closed straight
                    // away.
                    fileDescriptor.close();
                }
            } catch (IOException ex) {
                // catch this Exception too rather than crash the app
            }
        }
        // A size of 0, whether from a missing name, a failed open or an empty asset, leaves the
        // SIZE column out entirely rather than reporting zero.
        String[] columnNames = fileSize == 0 ?
                new String[]{OpenableColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA} :
                new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATA};
        MatrixCursor cursor = new MatrixCursor(columnNames);
        if (fileSize == 0) {
            // Display name and data both come from the URI's last path segment, e.g. a.jpg for
            // .../dir/a.jpg, not from a real file path.
            cursor.addRow(new Object[]{uri.getLastPathSegment(), "image/jpeg", uri.getLastPathSegment()});
        } else {
            cursor.addRow(new Object[]{uri.getLastPathSegment(), fileSize, "image/jpeg", uri.getLastPathSegment()});
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) {
        return null;
    }

    @Override
    public AssetFileDescriptor openAssetFile(Uri uri, String mode) throws FileNotFoundException {
        // Same name derivation as query; the returned descriptor belongs to the caller, who must
        // close it.
        String assetFileName = TextUtils.isEmpty(uri.getPath()) ? null : uri.getPath().substring(1);
        if (assetFileName == null) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
        try {
            return assetManager.openFd(assetFileName);
        } catch (IOException ex) {
            // IOException from openFd is rethrown as FileNotFoundException, the only checked
            // exception this override may declare.
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
    }

    @Override
    public AssetFileDescriptor openTypedAssetFile(Uri uri, String mimeTypeFilter, Bundle opts) throws FileNotFoundException {
        String assetFileName = TextUtils.isEmpty(uri.getPath()) ? null : uri.getPath().substring(1);
        if (assetFileName == null) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
        try {
            // mimeTypeFilter and opts are ignored; the asset is returned exactly as openAssetFile
            // would return it.
            return assetManager.openFd(assetFileName);
        } catch (IOException ex) {
            throw new FileNotFoundException(buildErrorMessage(uri));
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        return 0;
    }

}
