/*
 * Permission callback for HomeFragment that acts only on a non-empty list. Type 0 sends the user
 * to storage permission settings, and every other type to camera permission settings, both through
 * StoragePermissions.
 */
package app.ui;

import android.widget.Toast;
import java.util.List;

import app.core.StoragePermissions;
import app.window.ToastUtils;
import callback.PermissionListCallback;

public final class PermissionResultHandler implements PermissionListCallback {

    public final int type;

    public final HomeFragment owner;

    public PermissionResultHandler(HomeFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public void onResult(List list) {
        switch (type) {
            case 0:
                if (!list.isEmpty()) {
                    try {
                        // A failure to open settings falls back to a short toast. A failure of
                        // that toast, such as requireActivity on a detached fragment, is caught
                        // and dropped.
                        StoragePermissions.openStoragePermission();
                    } catch (Exception e) {
                        try {
                            ToastUtils.make(owner.requireActivity(), "Go to Settings>Apps>Camera X>Permissions to allow storage permission", Toast.LENGTH_SHORT).show();
                        } catch (Exception ex1) {
                        }
                    }
                }
                break;
            default:
                if (!list.isEmpty()) {
                    try {
                        StoragePermissions.openCameraPermission();
                    } catch (Exception e) {
                        try {
                            ToastUtils.make(owner.requireActivity(), "Go to Settings>Apps>Camera X>Permissions to allow camera permission", Toast.LENGTH_SHORT).show();
                        } catch (Exception ex1) {
                        }
                    }
                }
                break;
        }
    }
}
