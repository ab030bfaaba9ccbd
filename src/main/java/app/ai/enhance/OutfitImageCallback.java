/*
 * Applies the outfit image that OutfitClickListener loads when no confirmation was needed. It
 * stops and hides the activity's spinner when there is one, then makes the first loaded bitmap the
 * activity's sourceBitmap and shows it in imageView. The list holds one bitmap because the
 * listener requests a single URL.
 */
package app.ai.enhance;

import android.graphics.Bitmap;
import android.view.View;

import com.base.common.utils.MultiImageLoader;
import com.progress.loading.rotate.RotateLoading;
import com.ss.camera.ai.AISwapFaceActivity;

import java.util.List;

public final class OutfitImageCallback implements MultiImageLoader.MultiImageCallback {
    public final OutfitClickListener outer;

    public OutfitImageCallback(OutfitClickListener outer) {
        this.outer = outer;
    }

    @Override
    public void onImagesLoaded(List bitmaps) {
        OutfitClickListener listener = this.outer;
        RotateLoading loadingView = ((AISwapFaceActivity) listener.host.host).loadingView;
        if (loadingView != null) {
            loadingView.stop();
            ((AISwapFaceActivity) listener.host.host).loadingView.setVisibility(View.GONE);
        }
        ((AISwapFaceActivity) listener.host.host).sourceBitmap = (Bitmap) bitmaps.get(0);
        AISwapFaceActivity activity = (AISwapFaceActivity) listener.host.host;
        activity.imageView.setImageBitmap(activity.sourceBitmap);
    }

}
