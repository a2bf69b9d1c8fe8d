/*
 * Decodes images from the app's assets on one background thread and caches them by asset path in
 * an LruCache measured in bitmap bytes. A caller goes through loadDrawable: a cache hit returns at
 * once, and a miss returns null, then later posts the decoded drawable to the callback on the main
 * looper. A decode that fails caches nothing and delivers nothing.
 */
package com.mivorio.dev706158.app776695;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Loads asset images off the main thread and keeps them in a memory cache shared by the app.
 */
public final class ImageLoader {
    /**
     * Receives a loaded image on the main thread.
     */
    public interface Callback {
        void onBitmapLoaded(BitmapDrawable d);
    }

    /**
     * One loader per application context. It is replaced, with an empty cache, when a different
     * application context is passed.
     */
    private static ImageLoader instance;

    private final Context context;
    /**
     * A single worker, so decodes run one at a time in submission order.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Capacity is in bytes because sizeOf counts each bitmap's byte size. With a 256 MB maximum
     * heap, an eighth gives a 32 MB cache.
     */
    private final LruCache<String, BitmapDrawable> cache =
            new LruCache<String, BitmapDrawable>((int) (Runtime.getRuntime().maxMemory() / 8)) {
                @Override
                protected int sizeOf(String key, BitmapDrawable value) {
                    return value.getBitmap().getByteCount();
                }
            };

    private ImageLoader(Context context) {
        this.context = context;
    }

    public static synchronized ImageLoader getInstance(Context context) {
        final Context appContext = context.getApplicationContext();
        // Reducing to the application context keeps an activity from being held by the static
        // instance.
        if (instance == null || instance.context != appContext) {
            instance = new ImageLoader(appContext);
        }
        return instance;
    }

    /**
     * Returns the cached drawable, or null after starting a load that reaches the callback later.
     */
    public BitmapDrawable loadDrawable(final String assetPath, final Callback callback) {
        final BitmapDrawable cached = cache.get(assetPath);
        if (cached != null) {
            return cached;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final BitmapDrawable drawable = decode(assetPath);
                // On a null decode nothing is cached and the callback never runs, so the view
                // keeps whatever it showed before.
                if (drawable != null) {
                    cache.put(assetPath, drawable);
                    // Posted to the main looper because the callback touches views, which is
                    // allowed only on the main thread.
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onBitmapLoaded(drawable);
                        }
                    });
                }
            }
        });
        return null;
    }

    private BitmapDrawable decode(String assetPath) {
        // try-with-resources closes the asset stream even when decoding throws; a missing asset
        // lands in the catch and yields null.
        try (InputStream is = context.getAssets().open(assetPath)) {
            final Bitmap bitmap = SampledBitmapDecoder.decodeSampled(is);
            return bitmap != null ? new BitmapDrawable(context.getResources(), bitmap) : null;
        } catch (IOException e) {
            return null;
        }
    }
}
