/*
 * Carries one final ImageSelectorActivity reference fixed at construction and nothing else.
 */
package imageui;

import com.lanbetec.imageselector.ImageSelectorActivity;

public final class ImageSelectorRef {
    public ImageSelectorRef(ImageSelectorActivity activity) {
        this.activity = activity;
    }

    public final ImageSelectorActivity activity;
}
