package app.core;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.ss.camera.CameraApplication;

/**
 * Sends the user to this app's page in the system settings, where a permission that was refused
 * for good can still be granted. A failure to open it is thrown to the caller.
 */
public final class StoragePermissions {

    public static void openAppSettings() {
        Context context = CameraApplication.appContext;
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void openStoragePermission() {
        openAppSettings();
    }

    public static void openCameraPermission() {
        openAppSettings();
    }

    public static void request() {
        openAppSettings();
    }
}
