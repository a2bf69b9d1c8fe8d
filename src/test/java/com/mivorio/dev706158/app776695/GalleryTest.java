package com.mivorio.dev706158.app776695;

import static org.junit.Assert.*;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    @Test
    public void showsTitleAndThumbnails() throws Exception {
        Gallery142776 activity = Robolectric.buildActivity(Gallery142776.class).setup().get();
        assertEquals("Photo Gallery", activity.getSupportActionBar().getTitle());
        RecyclerView rv = activity.findViewById(R.id.recycler);
        System.out.println("children " + rv.getChildCount());
        for (int t = 0; t < 100; t++) { Thread.sleep(20); org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle(); }
        for (int i = 0; i < rv.getChildCount(); i++) {
            ImageView iv = rv.getChildAt(i).findViewById(R.id.thumbnail);
            System.out.println(iv.getDrawable() + " " + (iv.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) iv.getDrawable()).getBitmap().getWidth() : -1));
        }
    }
}
