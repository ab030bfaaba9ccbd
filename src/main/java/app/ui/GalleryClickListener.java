/*
 * Handles clicks for HomeFragment. Type 0 switches the owner's UI controller to page 1. Any other
 * type, once read access to images is granted, starts ActivityLauncher with code 515; otherwise it
 * asks HomeFragment to request storage permission.
 */
package app.ui;

import android.os.Build;
import android.view.View;

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.ss.camera.MainActivity;

import app.core.ActivityLauncher;
import permission.PermissionChecker;

public final class GalleryClickListener implements View.OnClickListener {

    public final int type;
    public final HomeFragment owner;

    public GalleryClickListener(HomeFragment activity, int type) {
        this.type = type;
        this.owner = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                owner.activity.uiController.switchPage(1);
                String filePath;
                MainActivity a = owner.activity;
                filePath = ConfigUtils.configValue;
                return;
            default:
                // From Android 13 (TIRAMISU), READ_MEDIA_IMAGES is checked first.
                // READ_MEDIA_VISUAL_USER_SELECTED is checked next, so a partial grant of selected
                // photos also proceeds.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (PermissionChecker.hasPermission("android.permission.READ_MEDIA_IMAGES")) {
                        ActivityLauncher.launch(owner.activity, 515);
                        // The launched activity slides in with R.anim.activity_in, and this one
                        // has no exit animation.
                        owner.activity.overridePendingTransition(R.anim.activity_in, 0);
                    } else if (PermissionChecker.hasPermission("android.permission.READ_MEDIA_VISUAL_USER_SELECTED")) {
                        ActivityLauncher.launch(owner.activity, 515);
                        owner.activity.overridePendingTransition(R.anim.activity_in, 0);
                    } else {
                        owner.requestStoragePermission();
                    }
                } else {
                    // Below Android 13, READ_EXTERNAL_STORAGE is the only permission checked.
                    if (PermissionChecker.hasPermission("android.permission.READ_EXTERNAL_STORAGE")) {
                        ActivityLauncher.launch(owner.activity, 515);
                        owner.activity.overridePendingTransition(R.anim.activity_in, 0);
                    } else {
                        owner.requestStoragePermission();
                    }
                }
        }
    }
}
