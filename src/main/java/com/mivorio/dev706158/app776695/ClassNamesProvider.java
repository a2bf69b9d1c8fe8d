/*
 * Declares one method that supplies an array of class names for a given context.
 */
package com.mivorio.dev706158.app776695;

import android.content.Context;

public interface ClassNamesProvider {
    String[] getClassNamesArray(Context context);
}
