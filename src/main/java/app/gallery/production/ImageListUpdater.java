package app.gallery.production;

import app.splash.DispatchRunnable;

import com.lanbetec.editimagesingleselector.LandeTixActivity;
import com.lanbetec.editimagesingleselector.model.ImageListCallback;

import java.util.ArrayList;

/**
 * Stores the loaded image list on the activity and continues on the UI thread.
 */
public final class ImageListUpdater implements ImageListCallback {
    public final LandeTixActivity activity;

    public ImageListUpdater(LandeTixActivity activity) {
        this.activity = activity;
    }

    /**
     * Same as ImageSelectCallback except for dispatch code 10; the list is stored before posting.
     */
    @Override public void onImagesLoaded(ArrayList images) {
        activity.imageList = images;
        activity.runOnUiThread(new DispatchRunnable(10, this));
    }
}
