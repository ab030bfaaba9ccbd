/*
 * Stores the first loaded bitmap as the AISwapFaceActivity's sourceBitmap and displays it in
 * imageView, without touching any spinner. An empty list throws IndexOutOfBoundsException at
 * get(0).
 */
package app.ai.enhance;

import android.graphics.Bitmap;

import com.base.common.utils.MultiImageLoader;
import com.ss.camera.ai.AISwapFaceActivity;

import java.util.List;

public final class SwapFaceImageCallback implements MultiImageLoader.MultiImageCallback {
    public final AISwapFaceActivity activity;

    public SwapFaceImageCallback(AISwapFaceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImagesLoaded(List bitmaps) {
        activity.sourceBitmap = (Bitmap) bitmaps.get(0);
        activity.imageView.setImageBitmap(activity.sourceBitmap);
    }
}
