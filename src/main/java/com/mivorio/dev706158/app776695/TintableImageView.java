/*
 * The tint is read once at construction. When the list is stateful, it is reapplied on every
 * drawable-state change. Each application replaces the view's color filter with the list's color
 * for the current state, with 0 as the fallback. For example, a list with only a pressed color
 * yields 0 (fully transparent) when the view is not pressed, and under SRC_IN that hides the
 * drawable.
 */
package com.mivorio.dev706158.app776695;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.TintTypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that tints its drawable with the color state list from its tintColor attribute, using
 * SRC_IN.
 */
public class TintableImageView extends ImageView {
    /**
     * Stays null when the attribute is absent or cannot be resolved; applyTint then does nothing.
     */
    private ColorStateList tintList;
    /**
     * SRC_IN keeps the drawable's alpha and replaces its color with the tint.
     */
    private PorterDuff.Mode tintMode = PorterDuff.Mode.SRC_IN;


    public TintableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Passes 0 as the default style, so only the XML attributes and the theme supply the tint.
        loadAttributes(context, attrs, 0);
    }

    public TintableImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        loadAttributes(context, attrs, defStyle);
    }


    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // A list that is not stateful was applied once in loadAttributes and needs no update here.
        if (tintList != null && tintList.isStateful())
            applyTint();
    }

    private void applyTint() {
        if (tintList != null) {
            setColorFilter(tintList.getColorForState(getDrawableState(), 0), tintMode);
        }
    }

    private void loadAttributes(Context ctx, AttributeSet attrs, int defStyle) {
        // A NotFoundException while resolving the color is swallowed, leaving the view untinted.
        try {
            if (ctx != null) {
                TintTypedArray a = TintTypedArray.obtainStyledAttributes(ctx, attrs, R.styleable.TintableImageView, defStyle, 0);

                // A resource id is resolved through AppCompatResources, which can read color state
                // lists that reference theme attributes. An inline color falls back to
                // getColorStateList.
                int resId = a.getResourceId(R.styleable.TintableImageView_tintColor, 0);
                if (resId != 0) {
                    tintList = AppCompatResources.getColorStateList(ctx, resId);
                } else {
                    // Yields null when the attribute is not set, which leaves tintList null.
                    tintList = a.getColorStateList(R.styleable.TintableImageView_tintColor);
                }

                a.recycle();

                // Applies the tint right away, so a tint that is not stateful shows before any
                // state change.
                applyTint();
            }
        } catch (Resources.NotFoundException e) {
            // Ignore
        }
    }
}
