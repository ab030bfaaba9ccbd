/*
 * Takes loaded folders into the activity and drives the selection-mode header from a selected
 * count. onImagesLoaded stores the list and posts a UiTaskRunnable built with this callback to the
 * UI thread. updateSelectionCount swaps the normal title and bottom bar for the selection views.
 */
package app.landetix;

import android.os.Build;
import android.view.View;

import com.camera.x.R;
import com.image.singleselector.ImageProductionActivity;
import com.image.singleselector.model.ImagesLoadedCallback;

import java.util.ArrayList;

import app.sticker4.UiTaskRunnable;

public final class SelectionCallback implements ImagesLoadedCallback {
    public final ImageProductionActivity activity;

    public SelectionCallback(ImageProductionActivity landeTixActivity) {
        this.activity = landeTixActivity;
    }

    @Override // com.image.singleselector.model.ImagesLoadedCallback
    public final void onImagesLoaded(ArrayList arrayList) {
        ImageProductionActivity landeTixActivity = this.activity;
        landeTixActivity.folders = arrayList;
        landeTixActivity.runOnUiThread(new UiTaskRunnable(14, this));
    }

    public void updateSelectionCount(int i) {
        ImageProductionActivity landeTixActivity = this.activity;
        if (i > 0) {
            landeTixActivity.selectionBar.setVisibility(View.VISIBLE);
            // On Android 10 (API 29), the divider stays hidden while the other selection views
            // show.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                landeTixActivity.selectionDivider.setVisibility(View.GONE);
            } else {
                landeTixActivity.selectionDivider.setVisibility(View.VISIBLE);
            }
            landeTixActivity.selectionCountView.setVisibility(View.VISIBLE);
            // The text is the count, a space, then the image_selected string; a count of 3 gives
            // "3 " followed by that string.
            landeTixActivity.selectionCountText.setText(i + " " + landeTixActivity.getResources().getString(R.string.image_selected));
            landeTixActivity.confirmView.setVisibility(View.VISIBLE);
            landeTixActivity.bottomBar.setVisibility(View.GONE);
            landeTixActivity.titleView.setVisibility(View.GONE);
            return;
        }
        // A count of 0 or less fires confirmView's own click listener instead of restoring the
        // views here.
        landeTixActivity.confirmView.performClick();
    }
}
