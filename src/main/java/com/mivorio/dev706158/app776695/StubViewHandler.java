/*
 * A ViewHandler that declines everything: each boolean method returns false and getPriority
 * returns 0.
 */
package com.mivorio.dev706158.app776695;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public final class StubViewHandler extends ViewHandler {

    @Override
    protected final boolean shouldHandle() {
        return false;
    }

    @Override
    protected final boolean handleView(Activity activity, View view) {
        return false;
    }

    @Override
    public final boolean handleGroup(Activity activity, ViewGroup parent, int childCount) {
        return false;
    }

    @Override
    protected final int getPriority() {
        return 0x0;
    }
}
