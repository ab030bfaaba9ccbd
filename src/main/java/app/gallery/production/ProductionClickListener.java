/*
 * Handles clicks for LandeTixActivity, with the action chosen by mode. Mode 0 closes the screen
 * and broadcasts "finish_production_activity". Mode 1 toggles the bottom panel. Mode 2 leaves
 * multi-select and clears the selection. Mode 3 hides the panel. Any other mode asks for
 * confirmation before deleting the selected images.
 */
package app.gallery.production;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import app.core.ActivityLauncher;
import app.ui.DismissActionListener;

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.lanbetec.editimagesingleselector.LandeTixActivity;

import gallery.ImageItem;

import java.util.ArrayList;

/**
 * Click listener for the buttons of {@link LandeTixActivity}: close, toggle the bottom panel,
 * cancel the selection, hide the bottom panel, or ask to delete the selected images.
 */
public final class ProductionClickListener implements View.OnClickListener {
    public final int mode;
    public final LandeTixActivity activity;

    public ProductionClickListener(LandeTixActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override public final void onClick(View v) {
        switch (mode) {
            case 0:
                // ActivityLauncher.current is cleared before the broadcast and finish().
                ActivityLauncher.current = null;
                Intent intent = new Intent("finish_production_activity");
                intent.setPackage(activity.getPackageName());
                activity.sendBroadcast(intent);
                activity.finish();
                activity.overridePendingTransition(0, R.anim.activity_out);
                break;

            case 1:
                // Nothing happens unless the panel is enabled. isBottomPanelShowing is set when
                // the slide starts, so a tap during the slide calls hideBottomPanel.
                if (activity.isBottomPanelEnabled) {
                    if (activity.isBottomPanelShowing) activity.hideBottomPanel();
                    else if (!activity.isBottomPanelShowing) {
                        activity.bottomPanelMask.setVisibility(View.VISIBLE);

                        // The panel slides up from its own height to 0 over 300 ms. The listener
                        // in mode 0 makes it visible as the animation starts.
                        ObjectAnimator slideUp = ObjectAnimator.ofFloat(activity.bottomPanel, "translationY",
                                activity.bottomPanel.getHeight(), 0f)
                                .setDuration(300);
                        slideUp.addListener(new ViewVisibilityAnimatorListener(activity, 0));
                        slideUp.start();

                        activity.isBottomPanelShowing = true;
                    }
                }
                break;

            case 2:
                activity.titleBar.setVisibility(View.VISIBLE);
                activity.selectionTitleBar.setVisibility(View.GONE);
                activity.selectionBottomBar.setVisibility(View.GONE);

                // Multi-select is turned off and the adapter is refreshed so the items redraw
                // without selection marks.
                activity.imageAdapter.multiSelect = false;
                activity.imageAdapter.notifyDataSetChanged();

                ArrayList<ImageItem> selectedItems = activity.imageAdapter.selectedItems;
                if (selectedItems != null && selectedItems.size() > 0)
                    selectedItems.clear();
                break;

            case 3:
                activity.hideBottomPanel();
                break;

            default:
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // The dialog cannot be cancelled by back or an outside tap, so only its two
                // buttons close it. The positive button gets this listener so
                // DeleteConfirmListener can reach the activity.
                builder.setMessage(R.string.delete_tips).setCancelable(false)
                        .setPositiveButton(R.string.delete, new DeleteConfirmListener(this))
                        .setNegativeButton(R.string.cancel, new DismissActionListener(2));
                Dialog alert = builder.create();
                alert.show();

                // The dialog window is adjusted after show().
                ConfigUtils.setupDialogWindow(alert.getWindow());
                break;
        }
    }
}
