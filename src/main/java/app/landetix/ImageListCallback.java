/*
 * Receives the loaded folder list, stores it in the activity's folders field, then posts a
 * UiTaskRunnable built with this callback to the UI thread. The field is written on the calling
 * thread, before the post.
 */
package app.landetix;

import com.image.singleselector.ImageProductionActivity;
import com.image.singleselector.model.ImagesLoadedCallback;

import java.util.ArrayList;

import app.sticker4.UiTaskRunnable;

public final class ImageListCallback implements ImagesLoadedCallback {
    public final ImageProductionActivity activity;

    public ImageListCallback(ImageProductionActivity landeTixActivity) {
        this.activity = landeTixActivity;
    }

    @Override // com.image.singleselector.model.ImagesLoadedCallback
    public final void onImagesLoaded(ArrayList arrayList) {
        ImageProductionActivity landeTixActivity = this.activity;
        landeTixActivity.folders = arrayList;
        landeTixActivity.runOnUiThread(new UiTaskRunnable(15, this));
    }
}
