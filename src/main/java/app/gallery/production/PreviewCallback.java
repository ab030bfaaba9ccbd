package app.gallery.production;

import com.lanbetec.editimagesingleselector.ImageSingleSelectorActivity;
import com.lanbetec.editimagesingleselector.model.ImageListCallback;

import java.util.ArrayList;

/**
 * Receives the loaded folders and the preview clicks of {@link ImageSingleSelectorActivity}.
 */
public final class PreviewCallback implements ImageListCallback {
    public final ImageSingleSelectorActivity activity;

    public PreviewCallback(ImageSingleSelectorActivity activity) {
        this.activity = activity;
    }

    /**
     * Hands the folders to the UI thread.
     */
    @Override
    public void onImagesLoaded(final ArrayList folders) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.setFolders(folders);
            }
        });
    }
}
