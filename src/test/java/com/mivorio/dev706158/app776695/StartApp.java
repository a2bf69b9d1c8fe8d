/*
 * Finds the launcher activity through the package manager instead of naming a class, then polls
 * until the grid's thumbnails have loaded or about five seconds pass. Only then is the decor view
 * drawn into an ARGB bitmap and saved as PNG, and the printed lines report the screen's class, its
 * action-bar title and how many thumbnails loaded.
 */
package com.mivorio.dev706158.app776695;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The README's start command: opens the manifest's launcher activity under Robolectric, writes a
 * picture of the screen to the file named by -Dscreen, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    @Test
    public void start() throws Exception {
        final Context context = RuntimeEnvironment.getApplication();
        final Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the manifest's launcher is not an Activity.
        final Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        final Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        final RecyclerView grid = activity.findViewById(R.id.recycler);
        int shown = 0;
        // At most 250 passes of 20 ms, about five seconds; only attached children are counted, so
        // a grid with more items than fit on screen waits the full time.
        for (int wait = 0; wait < 250 && shown < grid.getAdapter().getItemCount(); wait++) {
            Thread.sleep(20);
            // Runs tasks posted to the main looper, so results handed back from background loading
            // reach the views.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            shown = 0;
            for (int i = 0; i < grid.getChildCount(); i++) {
                final ImageView thumbnail = grid.getChildAt(i).findViewById(R.id.thumbnail);
                // Only a loaded bitmap counts; any other drawable, or none, is still waiting.
                if (thumbnail.getDrawable() instanceof BitmapDrawable) {
                    shown++;
                }
            }
        }

        final View screen = activity.getWindow().getDecorView();
        // With the configured 360 by 640 dp at xhdpi's 2x density, a full-screen decor view is
        // about 720 by 1280 pixels.
        final Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        final File file = new File(System.getProperty("screen", "target/screen.png")).getAbsoluteFile();
        try (OutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + launcher.getSimpleName());
        System.out.println("Title: " + ((AppCompatActivity) activity).getSupportActionBar().getTitle());
        System.out.println("Thumbnails: " + shown + " of " + grid.getAdapter().getItemCount());
        System.out.println("Picture: " + file);
    }
}
