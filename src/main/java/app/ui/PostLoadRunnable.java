/*
 * Runs one of two UI steps for the viewer fragment, chosen by mode. Mode 0 updates the activity's
 * loading state, sends an app-local Image_loaded broadcast once ImageList has items, and schedules
 * a UiActionTask 50 ms later. Any other mode resets the selector to the first item, dismisses the
 * fragment dialog and shows the recycler again.
 */
package app.ui;

import android.content.Intent;

import app.asynctask.UiActionTask;
import app.images.ImageList;
import com.ss.camera.MainActivity;

public final class PostLoadRunnable implements Runnable {
    public final int mode;
    public final ShowProductionImageFragment gallery;

    public PostLoadRunnable(ShowProductionImageFragment gallery, int mode) {
        this.mode = mode;
        this.gallery = gallery;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                try {
                    ((MainActivity) this.gallery.requireActivity()).updateLoadingState();
                    // isShowing is a static flag shared by all fragments; once it is true, no
                    // further Image_loaded broadcast is sent from here.
                    if (!ShowProductionImageFragment.isShowing && ImageList.items.size() != 0) {
                        ShowProductionImageFragment.isShowing = true;
                        this.gallery.requireActivity().sendBroadcast(new Intent("Image_loaded").setPackage(this.gallery.requireActivity().getPackageName()));
                    }
                    this.gallery.requireActivity().getWindow().getDecorView().postDelayed(new UiActionTask(4, this), 50L);
                } catch (Exception exception) {
                }
                return;
            case 1:
                this.gallery.itemSelector.position = 0;
                this.gallery.itemSelector.attach(this.gallery.recyclerView);
                this.gallery.dialog.dismiss();
                // Restores the alpha that the delete listeners set to 0 after removing the last
                // item.
                this.gallery.recyclerView.setAlpha(1.0f);
                return;
            default:
                this.gallery.itemSelector.position = 0;
                this.gallery.itemSelector.attach(this.gallery.recyclerView);
                this.gallery.dialog.dismiss();
                this.gallery.recyclerView.setAlpha(1.0f);
        }
    }
}
