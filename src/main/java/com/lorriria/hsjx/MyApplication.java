/*
 * Stores the application context in a static field when the process starts; getContext() returns
 * null if it is called before onCreate has run.
 */
package com.lorriria.hsjx;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application; keeps its context for code that has none of its own.
 */
public class MyApplication extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
