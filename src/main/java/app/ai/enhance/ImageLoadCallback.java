package app.ai.enhance;

import android.graphics.Bitmap;
import android.view.View;

import com.base.common.utils.MultiImageLoader;
import com.ss.camera.ai.AIEnhanceImageActivity;

import java.util.List;

/**
 * The two sample images of the enhance screen have loaded (the enhanced one first, then its
 * original): the spinner stops and the compare slider shows them.
 */
public final class ImageLoadCallback implements MultiImageLoader.MultiImageCallback {
    public final AIEnhanceImageActivity activity;

    public ImageLoadCallback(AIEnhanceImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagesLoaded(List bitmaps) {
        activity.loadingView.stop();
        activity.loadingView.setVisibility(View.GONE);
        activity.compareSlider.setImages((Bitmap) bitmaps.get(1), (Bitmap) bitmaps.get(0));
    }
}
