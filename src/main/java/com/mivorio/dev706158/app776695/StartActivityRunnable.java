/*
 * Defers an activity launch. The context and intent are captured at construction, and
 * startActivity is called only when run() executes.
 */
package com.mivorio.dev706158.app776695;

import android.content.Context;
import android.content.Intent;

public final class StartActivityRunnable implements Runnable {
    private final Context context;
    private final Intent intent;

    public StartActivityRunnable(Context context, Intent intent) {
        this.context = context;
        this.intent = intent;
    }

    @Override
    public final void run() {
        context.startActivity(intent);
    }
}
