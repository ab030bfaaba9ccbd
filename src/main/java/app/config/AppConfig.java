package app.config;

import android.content.Context;
import android.os.Environment;

import app.camera.CameraHelper;

/**
 * Application configuration class. Holds application-wide static values: the external
 * storage path, the test video file name, the shared camera helper and the application context.
 */
public abstract class AppConfig {
    
    /** External storage path for the device */
    public final static String externalStoragePath = Environment.getExternalStorageDirectory().getPath();

    /** Test video file name */
    public final static String testVideoFileName = "MagicCamera_test.mp4";
    
    /**
     * As a static final int constant this value is copied into every class that reads it at
     * compile time, so changing it needs those classes recompiled too.
     */
    public final static int maxRetries = 5;
    
    /** Shared camera helper instance */
    public static CameraHelper cameraHelper;

    /** Application context for accessing system resources */
    public static Context appContext;

}
