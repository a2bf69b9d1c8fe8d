/*
 * Declares four abstract hooks with no behaviour of its own: a gate, per-view and per-group
 * handling that each return a boolean, and an int priority.
 */
package com.mivorio.dev706158.app776695;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewHandler {
    protected abstract boolean shouldHandle();

    protected abstract boolean handleView(Activity activity, View view);

    public abstract boolean handleGroup(Activity activity, ViewGroup parent, int childCount);

    protected abstract int getPriority();
}
