/*
 * Converts dp to whole pixels with the context's display metrics, rounding to nearest: 8dp at
 * density 2.0 gives 16.
 */
package com.mivorio.dev706158.app776695;

import android.content.Context;
import android.util.TypedValue;

final class DisplayUtils {
    static int dpToPx(Context context, float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }
}
