package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import activity.ActivityHook;
import callback.PermissionListCallback;

/**
 * Transparent screen that shows the system permission dialog for the pending
 * {@link PermissionChecker} and hands the outcome to its callback.
 */
public class PermissionRequestActivity extends Activity {
    private PermissionChecker request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = PermissionChecker.pending;
        PermissionChecker.pending = null;
        if (request == null) {
            finish();
            return;
        }
        if (request.explain instanceof ActivityHook) {
            ((ActivityHook) request.explain).handleActivity(this);
        }
        List<String> missing = request.missing();
        requestPermissions(missing.toArray(new String[0]), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A refusal the system will not ask about again can only be undone in the settings.
        List<String> deniedForever = new ArrayList<>();
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED && !shouldShowRequestPermissionRationale(permissions[i])) {
                deniedForever.add(permissions[i]);
            }
        }
        if (request != null && request.callback instanceof PermissionListCallback) {
            ((PermissionListCallback) request.callback).onResult(deniedForever);
        }
        finish();
        overridePendingTransition(0, 0);
    }
}
