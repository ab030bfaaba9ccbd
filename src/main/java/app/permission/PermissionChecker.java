package app.permission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.ss.camera.CameraApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permission checks, and one request for a group of permissions. request() asks the
 * user through {@link PermissionRequestActivity}; when the answer is in, callback receives the
 * permissions refused for good (empty when none), and explain may style the request screen.
 */
public final class PermissionChecker {
    /** The request being shown by PermissionRequestActivity. */
    static PermissionChecker pending;

    public final String[] permissions;
    /** Kept with the request for the caller; the system shows its own explanation. */
    public Object rationale;
    /** A callback.PermissionListCallback given the permissions refused for good. */
    public Object callback;
    /** An activity.ActivityHook applied to the request screen when it opens. */
    public Object explain;
    /** The permissions still to be asked about, and those already answered, of a run. */
    public List pendingList;
    public List handledList;

    private PermissionChecker(String[] permissions) {
        this.permissions = permissions;
    }

    /** A request for a group: "STORAGE", "STORAGE_13" (Android 13 media) or "CAMERA". */
    public static PermissionChecker permission(String group) {
        switch (group) {
            case "STORAGE_13":
                return new PermissionChecker(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE
                        ? new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"}
                        : new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"});
            case "STORAGE":
                return new PermissionChecker(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"});
            case "CAMERA":
                return new PermissionChecker(new String[]{"android.permission.CAMERA"});
            default:
                return new PermissionChecker(new String[]{group});
        }
    }

    /** True when the app holds every one of the permissions. */
    public static boolean isGranted(String... permissions) {
        Context context = CameraApplication.appContext;
        for (String permission : permissions) {
            if (context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermission(String permission) {
        return isGranted(permission);
    }

    /** The permissions of this request that are not held yet. */
    final List<String> missing() {
        List<String> result = new ArrayList<>();
        for (String permission : permissions) {
            if (!isGranted(permission)) {
                result.add(permission);
            }
        }
        return result;
    }

    /** Asks for the permissions not held yet; nothing is shown when all are held. */
    public final void request() {
        if (missing().isEmpty()) {
            return;
        }
        pending = this;
        Context context = CameraApplication.appContext;
        Intent intent = new Intent(context, PermissionRequestActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
