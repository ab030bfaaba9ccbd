package permission;

import app.core.StoragePermissions;

/**
 * The permission checks and group requests of {@link app.permission.PermissionChecker} under the
 * names the home menu uses. request() hands the listeners set here to that request.
 */
public final class PermissionChecker {
    public final app.permission.PermissionChecker request;
    /** Kept with the request for the caller; the system shows its own explanation. */
    public Object rationaleListener;
    /** A callback.PermissionListCallback given the permissions refused for good. */
    public Object resultCallback;
    /** An activity.ActivityHook applied to the request screen when it opens. */
    public Object themeCallback;

    private PermissionChecker(app.permission.PermissionChecker request) {
        this.request = request;
    }

    /** A request for a group: "STORAGE", "STORAGE_13" (Android 13 media) or "CAMERA". */
    public static PermissionChecker forGroup(String group) {
        return new PermissionChecker(app.permission.PermissionChecker.permission(group));
    }

    public static boolean isGranted(String... permissions) {
        return app.permission.PermissionChecker.isGranted(permissions);
    }

    public static boolean hasPermission(String permission) {
        return isGranted(permission);
    }

    /** Opens this app's page in the system settings. */
    public static void openPermissionSettings() {
        StoragePermissions.openAppSettings();
    }

    public void request() {
        request.rationale = rationaleListener;
        request.callback = resultCallback;
        request.explain = themeCallback;
        request.request();
    }
}
