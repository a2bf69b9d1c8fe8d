/*
 * Int codes, returned by getAdState, that choose the step of an interstitial's show at which the
 * pending action runs.
 */
package com.mivorio.dev706158.app776695;

/**
 * When InterstitialHelperBase runs its caller's action.
 */
final class AdState {
    static final int RUN_IMMEDIATELY = 0;
    static final int RUN_AFTER_SHOW_REQUEST = 1;
    static final int RUN_ON_FINISH = 2;
    static final int RUN_ON_FINISH_OR_CLOSE = 3;
}
