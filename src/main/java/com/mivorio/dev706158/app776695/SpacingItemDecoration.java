/*
 * A RecyclerView decoration that gives every item, and the list itself, a 2 dp inset on all four
 * sides.
 */
package com.mivorio.dev706158.app776695;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    public SpacingItemDecoration(Context context) {
        padding = DisplayUtils.dpToPx(context, 2.0F);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the left padding is compared. When it differs, all four sides are set and clipping
        // to padding is turned off, so items can draw into the padded edge while scrolling.
        if (parent.getPaddingLeft() != padding) {
            parent.setPadding(padding, padding, padding, padding);
            parent.setClipToPadding(false);
        }

        // Item offsets and list padding add up: two neighbouring items are 2+2 = 4 dp apart, and
        // an edge item sits 2+2 = 4 dp from the list border.
        outRect.top = padding;
        outRect.bottom = padding;
        outRect.left = padding;
        outRect.right = padding;
    }

    private int padding;
}
