/*
 * An image-loader callback that puts a loaded bitmap on a PhotoView only if the view's String tag
 * still equals the requested key, ignoring case. It then clears the tag. Loads for a key that is
 * no longer on the view are discarded.
 */
package com.mivorio.dev706158.app776695;

import android.graphics.drawable.BitmapDrawable;

import com.github.chrisbanes.photoview.PhotoView;

import java.lang.ref.SoftReference;

public final class PhotoViewTargetCallback implements ImageLoader.Callback {
    /**
     * A SoftReference lets the view be garbage-collected while a load is pending; if it has been,
     * the bitmap is simply dropped.
     */
    private final SoftReference<PhotoView> viewRef;
    private final String tagKey;

    public PhotoViewTargetCallback(PhotoView view, String tag) {
        viewRef = new SoftReference<>(view);
        tagKey = tag;
    }

    @Override
    public final void onBitmapLoaded(BitmapDrawable d) {
        PhotoView view = viewRef.get();
        if (view != null) {
            Object tag = view.getTag();
            // A null or non-String tag means no load is expected for this view, so nothing is set.
            if (tag != null && tag instanceof String) {
                boolean same = false;

                String key = (String) tag;
                if (key != null) {
                    same = key.equalsIgnoreCase(tagKey);
                } else {
                    same = true;
                }

                if (same) {
                    view.setImageDrawable(d);
                    // With the tag cleared, a second callback for the same key finds no tag and
                    // does nothing.
                    view.setTag(null);
                }
            }
        }
    }
}
