/*
 * A LinearLayout that slides up from the bottom to expand and slides down to collapse. setExpanded
 * is the entry point. Expanding sets bottom-aligned, full-width RelativeLayout params and makes
 * the panel visible before any slide. Collapsing hides the panel at once, unless it is animated
 * and on screen: then the fade resource plays together with a downward slide, and
 * animationListener hides the panel when that ends. setExpanded and the listener share the
 * expanded flag.
 */
package com.mivorio.dev706158.app776695;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout {
    /**
     * Milliseconds, overwritten in the constructor; setExpanded applies it to the whole animation
     * set.
     */
    private int animationDuration = 300;
    private boolean expanded = false;
    /**
     * Loaded once in the constructor and reused by every animated collapse.
     */
    private Animation fadeAnimation = null;

    public SlidingPanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The animation duration is in milliseconds; 300 is used when the attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);
        animationDuration = a.getInt(R.styleable.SlidingPanel_animationDuration, 300);
        a.recycle();

        fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
    }

    public final void setExpanded(boolean expand, boolean animate) {
        // A call that asks for the current state does nothing, so layout and animation are not
        // restarted.
        if (expand != expanded) {
            // Checked before anything changes: a panel with no part on screen collapses without
            // animating, since the slide would not be seen.
            boolean isVisible = getLocalVisibleRect(new Rect());

            TranslateAnimation slideAnimation = null;
            // The true argument makes the child animations share the interpolator set on this set
            // below.
            AnimationSet animationSet = new AnimationSet(true);

            expanded = expand;
            if (expanded) {
                // These RelativeLayout params replace whatever params the panel had, pinning it
                // full width to the parent's bottom edge.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                this.setLayoutParams(params);

                // Stops a collapse slide that is still running.
                this.clearAnimation();
                this.setVisibility(View.VISIBLE);
                if (animate) {
                    // Starts one panel height below its resting place and moves up to it. Before
                    // the first layout, getHeight() is 0 and no movement is seen.
                    slideAnimation = new TranslateAnimation(0, 0, getHeight(), 0);
                }
            } else {
                if (animate && isVisible) {
                    // Ends one panel height lower, so the panel leaves through the bottom edge
                    // before the listener sets GONE.
                    slideAnimation = new TranslateAnimation(0, 0, 0, getHeight());
                    slideAnimation.setAnimationListener(animationListener);
                    // The fade is added only for a collapse; an expand slides without it.
                    animationSet.addAnimation(fadeAnimation);
                } else {
                    this.setVisibility(View.GONE);
                }
            }

            // An unanimated expand has no slide, so no animation starts.
            if (animate && slideAnimation != null) {
                animationSet.addAnimation(slideAnimation);
                // setDuration on the set applies to every child. With the default of 300, the fade
                // and the slide both last 300 ms.
                animationSet.setDuration(animationDuration);
                animationSet.setInterpolator(new AccelerateInterpolator(1f));
                this.startAnimation(animationSet);
            }
        }
    }

    Animation.AnimationListener animationListener = new Animation.AnimationListener() {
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
            // Runs after the collapse slide, so the panel stops taking layout space only once it
            // has left the screen; a panel expanded again meanwhile stays shown.
            if (!expanded) {
                setVisibility(View.GONE);
            }
        }
    };

    /**
     * Parcels a visibility value after the base view state; the read in the constructor must
     * follow the same order.
     */
    static class SavedState extends BaseSavedState {
        int visibility;

        private SavedState(Parcel source) {
            super(source);
            // Read in the position writeToParcel wrote it, directly after the superclass state.
            visibility = source.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);

            out.writeInt(visibility);
        }

        public static final Parcelable.Creator<SavedState> CREATOR
                = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }

}
