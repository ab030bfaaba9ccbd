package com.ss.camera;

import android.app.Application;
import android.content.Context;

/**
 * The program's Application. It keeps the application context in the static fields that the rest of
 * the code reads (appContext, context) and itself in instance, before any screen is created.
 */
public class CameraApplication extends Application {
    public static Context appContext;

    public static Context context;

    public static CameraApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appContext = getApplicationContext();
        context = appContext;
    }
}
