/*
 * Runnable that does one of three UI jobs on BeautyActivity, chosen by mode. Modes 0 and 1 both
 * reveal the compare button when it exists. Any other mode aligns the save dialog to the preview
 * view and moves the overlay loading dialog over that view's centre. It touches views, so it has
 * to run on the main thread.
 */
package app.beauty.listeners;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import image.beauty.com.imagebeauty.BeautyActivity;

import dialogs.LoadingDialog;

public final class BeautyDelayedRunnable implements Runnable {
    /**
     * 0 or 1 reveal the compare button; every other value does the dialog layout.
     */
    public final int mode;
    public final BeautyActivity activity;

    public BeautyDelayedRunnable(BeautyActivity beautyActivity, int i) {
        this.mode = i;
        this.activity = beautyActivity;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                if (this.activity.compareButton != null) {
                    this.activity.compareButton.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            case 1:
                if (this.activity.compareButton != null) {
                    this.activity.compareButton.setVisibility(View.VISIBLE);
                    return;
                }
                return;
            default:
                BeautyActivity beautyActivity = this.activity;
                beautyActivity.saveDialog.alignTo(beautyActivity.previewView);
                LoadingDialog dialog = beautyActivity.overlayDialog;
                View view = beautyActivity.previewView;
                // Without a preview view the overlay dialog keeps its current position.
                if (view == null) {
                    return;
                }
                Window window = dialog.getWindow();
                if (window != null) {
                    int paddingTop = view.getPaddingTop();
                    int height = view.getHeight();
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    if (attributes != null) {
                        // 48 is Gravity.TOP, so attributes.y counts down from the top of the
                        // window.
                        attributes.gravity = 48;
                        // Centres the dialog content vertically over the preview
                        attributes.y = (height / 2) + paddingTop - (((FrameLayout.LayoutParams) dialog.contentView.getLayoutParams()).height / 2);
                        window.setAttributes(attributes);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
