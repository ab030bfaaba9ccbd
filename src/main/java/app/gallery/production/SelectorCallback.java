package app.gallery.production;

import com.lanbetec.editimagesingleselector.ImageSingleSelectorActivity;

/**
 * Holds the {@link ImageSingleSelectorActivity} that folder and image picks are reported to.
 */
public final class SelectorCallback {
    public final ImageSingleSelectorActivity activity;

    public SelectorCallback(ImageSingleSelectorActivity activity) {
        this.activity = activity;
    }
}
