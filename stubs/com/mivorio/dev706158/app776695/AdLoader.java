package com.mivorio.dev706158.app776695;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad network, which can't be had here: no ad is shown and the ad layout stays
 * empty.
 */
final class AdLoader {
    static void loadAd(Activity activity, LinearLayout layout) {
    }

    static void loadBannerAd(Activity activity, LinearLayout layout, AdConfig.AdPlacement placement) {
    }

    static void onInterstitialFinished() {
    }
}
