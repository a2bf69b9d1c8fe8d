/*
 * An animation listener that sets its view to GONE when the animation ends. The view is held
 * through a WeakReference, so the listener does not keep it alive; if the view has been collected,
 * nothing happens.
 */
package com.mivorio.dev706158.app776695;

import android.view.View;
import android.view.animation.Animation;

import java.lang.ref.WeakReference;

final class VisibilityEndListener implements Animation.AnimationListener {
    final WeakReference<View> viewRef;
    /**
     * Always GONE, since the only constructor sets nothing else.
     */
    final int visibility;

    public VisibilityEndListener(View view) {
        viewRef = new WeakReference<>(view);
        visibility = View.GONE;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // Nothing to do
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        // Nothing to do
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // Null means the view was garbage-collected before the animation finished.
        View view = viewRef.get();
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
