/*
 * Tests two parts. TintableImageView's tintColor may be a plain colour or a state list, and a
 * state list must follow the view's drawable state. InterstitialHelperBase's showThenRun must run
 * the pending action exactly once, at the step the ad state selects. The interstitial runs through
 * a stub whose ad is always loaded and whose show always succeeds, so only the state and canShow
 * vary.
 */
package com.mivorio.dev706158.app776695;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PartsTest {
    /**
     * Draws a white drawable through the view into a 10 by 10 bitmap and reads the centre pixel,
     * so the result reflects the tint applied to white.
     */
    static int shownColour(TintableImageView view) {
        view.setImageDrawable(new ColorDrawable(Color.WHITE));
        // Layout gives the view a size; a view of zero size draws nothing into the bitmap.
        view.layout(0, 0, 10, 10);
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap.getPixel(5, 5);
    }

    @Test
    public void tintableImageViewShowsItsTintAlsoFromAStateList() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AttributeSet colour = Robolectric.buildAttributeSet().addAttribute(R.attr.tintColor, "#FF00FF00").build();
        assertEquals(Color.GREEN, shownColour(new TintableImageView(activity, colour)));

        AttributeSet stateList = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.tintColor, "@color/abc_primary_text_material_dark").build();
        TintableImageView view = new TintableImageView(activity, stateList);
        ColorStateList colours = activity.getResources().getColorStateList(R.color.abc_primary_text_material_dark, null);
        // With a state list, the shown colour must match the list's colour for the view's current
        // drawable state.
        assertEquals(colours.getColorForState(view.getDrawableState(), 0), shownColour(view));
        view.setEnabled(false);
        // After disabling, the colour must follow the disabled state. The next line proves this
        // differs from the default colour, so a view stuck on the default would fail.
        assertEquals(colours.getColorForState(new int[] {-android.R.attr.state_enabled}, 0), shownColour(view));
        assertNotEquals(colours.getDefaultColor(), colours.getColorForState(new int[] {-android.R.attr.state_enabled}, 0));
    }

    static class Interstitial extends InterstitialHelperBase {
        /**
         * Each call to runs sets state and canShow before showThenRun.
         */
        int state;
        boolean canShow = true;

        @Override protected int getAdState() { return state; }
        @Override protected boolean isAdLoaded() { return true; }
        @Override protected boolean canShow() { return canShow; }
        @Override protected void loadAd() { }
        @Override protected boolean showInterstitial(Activity sourceActivity) { return true; }
    }

    /** Runs showThenRun, then a close and a finish; returns the run count after each step. */
    static String runs(int state, boolean canShow, boolean closeFirst) {
        final int[] count = new int[1];
        Interstitial helper = new Interstitial();
        helper.state = state;
        helper.canShow = canShow;
        // showThenRun must return exactly what canShow returned.
        assertEquals(canShow, helper.showThenRun(() -> count[0]++));
        // One digit per step gives the count after it: "0011" means nothing ran until finish, and
        // then nothing more ran.
        StringBuilder steps = new StringBuilder().append(count[0]);
        if (closeFirst) {
            helper.onShowClosed();
            steps.append(count[0]);
        }
        helper.onShowFinished();
        steps.append(count[0]);
        helper.onShowClosed();
        return steps.append(count[0]).toString();
    }

    @Test
    public void interstitialRunsTheActionOnceAtTheMomentItsStateGives() {
        // RUN_IMMEDIATELY and RUN_AFTER_SHOW_REQUEST run at the call, and the later close and
        // finish add nothing.
        assertEquals("1111", runs(AdState.RUN_IMMEDIATELY, true, true));
        assertEquals("1111", runs(AdState.RUN_AFTER_SHOW_REQUEST, true, true));
        // RUN_ON_FINISH ignores the earlier close and runs at finish.
        assertEquals("0011", runs(AdState.RUN_ON_FINISH, true, true));
        // RUN_ON_FINISH_OR_CLOSE runs at whichever comes first: here the close, and in the next
        // case, with no early close, the finish.
        assertEquals("0111", runs(AdState.RUN_ON_FINISH_OR_CLOSE, true, true));
        assertEquals("011", runs(AdState.RUN_ON_FINISH_OR_CLOSE, true, false));
        // When canShow is false, showThenRun returns false and runs the action at once, even for
        // RUN_ON_FINISH. Later events never run it again.
        assertEquals("111", runs(AdState.RUN_ON_FINISH, false, false));
    }
}
