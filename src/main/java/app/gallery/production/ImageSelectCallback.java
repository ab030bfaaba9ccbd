/*
 * Callback for LandeTixActivity that stores a loaded image list on the activity and posts
 * DispatchRunnable(11, this) to the UI thread. updateSelectedCount switches the screen into
 * selection mode when the count is positive.
 */
package app.gallery.production;

import android.view.View;

import app.splash.DispatchRunnable;

import com.lanbetec.editimagesingleselector.LandeTixActivity;
import com.lanbetec.editimagesingleselector.model.ImageListCallback;

import java.util.ArrayList;

/**
 * Receives the loaded image list and updates the selection count of {@link LandeTixActivity}.
 */
public final class ImageSelectCallback implements ImageListCallback {
    public final LandeTixActivity activity;

    public ImageSelectCallback(LandeTixActivity activity) {
        this.activity = activity;
    }

    /**
     * For a count of 3, the text reads "3 selected", the selection bars show and the normal title
     * bar hides. A count of 0 or less only sets the text to "0 selected" and leaves the bars as
     * they are.
     */
    public void updateSelectedCount(int count) {
        if (count > 0) {
            activity.selectionBottomBar.setVisibility(View.VISIBLE);
            activity.selectedCountText.setText(count + " selected");

            activity.selectionTitleBar.setVisibility(View.VISIBLE);
            activity.titleBar.setVisibility(View.GONE);
        } else activity.selectedCountText.setText("0 selected");
    }

    @Override public void onImagesLoaded(ArrayList images) {
        // The list is stored before posting, so the work on the UI thread sees the new list.
        activity.imageList = images;
        activity.runOnUiThread(
                new DispatchRunnable(11, this));
    }
}
