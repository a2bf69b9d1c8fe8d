package com.mivorio.dev706158.app776695;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a stream with a power-of-two downsample, so neither side exceeds the cap, which is 1024
 * by default.
 */
public final class SampledBitmapDecoder {
    private static int calculateSampleSize(BitmapFactory.Options options, int reqWidth,
                                           int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;

        // A maxWidth or maxHeight of 0 or less keeps the 1024 default; larger requests are lowered
        // to the cap.
        int maxW = SampledBitmapDecoder.maxWidth > 0 ? SampledBitmapDecoder.maxWidth
                : 1024;
        int maxH = SampledBitmapDecoder.maxHeight > 0 ? SampledBitmapDecoder.maxHeight
                : 1024;
        if (reqWidth > maxW) {
            reqWidth = maxW;
        }
        if (reqHeight > maxH) {
            reqHeight = maxH;
        }

        // Calculate the smallest inSampleSize value that is a power of 2 and keeps both
        // height and width within the requested height and width.
        int inSampleSize = 1;
        // Example: a 3000x2000 image with a 1024x1024 cap doubles to 4, which gives 750x500.
        // Unreadable bounds are -1, so the loop stops at 1.
        while ((height / inSampleSize) > reqHeight
                || (width / inSampleSize) > reqWidth) {
            inSampleSize *= 2;
        }

        return inSampleSize;
    }

    public static Bitmap decodeSampled(InputStream is) {

        // First decode with inJustDecodeBounds=true to check dimensions
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateSampleSize(options, 1024, 1024);

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        try {
            // The first decode consumed the stream; the second decode sees the image only if reset
            // returns to its start. A failed reset is ignored.
            is.reset();
        } catch (IOException e) {
            // Ignore
        }
        return BitmapFactory.decodeStream(is, null, options);
    }

    static int maxHeight;
    static int maxWidth;
}
