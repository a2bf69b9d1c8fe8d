/*
 * Tests the photo screen opened with an index_position extra. It checks the starting page's title,
 * caption and photo, and paging. It checks that the captions menu item hides or shows captions on
 * every page and keeps the choice across recreation. It also checks the long-press context menu.
 * Pages are reached through the activity's pager adapter, whose fragments entries resolve through
 * get to the live fragment.
 */
package com.mivorio.dev706158.app776695;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class PhotoScreenTest {
    static ActivityController<Gallery142776_Content> open(int position) {
        Intent intent = new Intent().putExtra("index_position", position);
        // setup takes the activity through create, start and resume, so the pages exist when it
        // returns.
        return Robolectric.buildActivity(Gallery142776_Content.class, intent).setup();
    }

    static View page(Gallery142776_Content activity, int position) {
        // Works only while the page's fragment is still held and has a view.
        return activity.pagerAdapter.fragments.get(position).get().getView();
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void opensAtItsPositionWithPhotoTitleAndCaption() throws Exception {
        Gallery142776_Content activity = open(1).get();
        assertEquals(1, activity.viewPager.getCurrentItem());
        View page = page(activity, 1);
        assertEquals("Green square", text(page, R.id.title));
        assertEquals("A green square on a pale green ground.", text(page, R.id.caption));
        assertEquals(View.VISIBLE, page.findViewById(R.id.caption_panel).getVisibility());
        ImageView photo = page.findViewById(R.id.photo);
        GalleryTest.idleUntil(() -> photo.getDrawable() instanceof BitmapDrawable);
        assertEquals(600, ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void swipingChangesPage() {
        Gallery142776_Content activity = open(0).get();
        activity.viewPager.setCurrentItem(2);
        // Two seconds of looper time let the page change settle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, activity.viewPager.getCurrentItem());
        assertEquals("Blue triangle", text(page(activity, 2), R.id.title));
    }

    @Test
    public void captionsItemHidesThenShowsAndTheChoiceSurvivesRecreation() {
        ActivityController<Gallery142776_Content> controller = open(1);
        Gallery142776_Content activity = controller.get();
        // The item toggles: captions start shown, so one click hides them.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.captions));
        // One second lets the slide-out finish before visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Every page must hide, not just the current one.
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, page(activity, i).findViewById(R.id.caption_panel).getVisibility());
        }

        // recreate destroys and rebuilds the activity. The hidden choice must come back through
        // the fragments' saved arguments.
        controller.recreate();
        activity = controller.get();
        // Idling runs the work still pending after recreation before visibility is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, page(activity, 1).findViewById(R.id.caption_panel).getVisibility());

        // A second click shows captions again, on pages other than the current one too.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.captions));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, page(activity, 1).findViewById(R.id.caption_panel).getVisibility());
        assertEquals(View.VISIBLE, page(activity, 2).findViewById(R.id.caption_panel).getVisibility());
    }

    @Test
    public void captionsShownAgainOnAnotherPageWhileThisOneSlidesOutStayShown() {
        // Hides on page 1, jumps to page 2 without animation, then shows again while page 1's
        // panel may still be sliding out. Page 1 must end shown, not left hidden by the earlier
        // slide.
        Gallery142776_Content activity = open(1).get();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.captions));
        activity.viewPager.setCurrentItem(2, false);
        assertTrue(shadowOf(activity).clickMenuItem(R.id.captions));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, page(activity, 1).findViewById(R.id.caption_panel).getVisibility());
    }

    /** Long-presses the view and clicks the context menu's item at index; returns the item's title. */
    static String chooseFromContextMenu(View view, int index) {
        // The long press opens the context menu registered for the view, which Robolectric
        // presents as an AlertDialog with a list.
        assertTrue(view.performLongClick());
        ListView items = ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Clicking the row reaches the activity's context item handling.
        shadowOf(items).performItemClick(index);
        return items.getAdapter().getItem(index).toString();
    }

    @Test
    public void longPressOnThePhotoOffersWallpaperAndShare() {
        Gallery142776_Content activity = open(0).get();
        assertTrue(page(activity, 0).findViewById(R.id.photo).performLongClick());
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        ListView items = ((android.app.AlertDialog) menu).getListView();
        // The count pins the menu to exactly these two items, wallpaper first.
        assertEquals(2, items.getAdapter().getCount());
        assertEquals("Set as wallpaper", items.getAdapter().getItem(0).toString());
        assertEquals("Share", items.getAdapter().getItem(1).toString());
    }
}
