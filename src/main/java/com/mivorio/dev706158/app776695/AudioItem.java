/*
 * Marks audio entries as Parcelable, so they can travel in Intents and Bundles.
 */
package com.mivorio.dev706158.app776695;

import android.os.Parcelable;

public interface AudioItem extends Parcelable {
}
