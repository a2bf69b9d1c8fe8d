/*
 * Publishes the running Application through a static field that onCreate assigns.
 */
package com.mivorio.dev706158.app776695;

import android.app.Application;

/**
 * The application; getInstance gives it to code that runs before an activity has a context.
 */
public class MivorioApplication extends Application {
    private static MivorioApplication instance;

    public static MivorioApplication getInstance() {
        // Null until onCreate has run, so callers such as DeviceCompat must not run earlier.
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned after super.onCreate. A process has one Application, so the value is fixed from
        // then on.
        instance = this;
    }
}
