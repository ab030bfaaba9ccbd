/*
 * Receives the single bitmap loaded after the user confirms an outfit change. It stops and hides
 * the activity's spinner, stores the bitmap as sourceBitmap and shows it in imageView. It reaches
 * the activity through confirmListener, outer, host and host, so it depends on that adapter's host
 * being an AISwapFaceActivity.
 */
package app.ai.enhance;

import android.graphics.Bitmap;
import android.view.View;

import com.base.common.utils.MultiImageLoader;
import com.progress.loading.rotate.RotateLoading;
import com.ss.camera.ai.AISwapFaceActivity;

import java.util.List;

public final class NestedOutfitImageCallback implements MultiImageLoader.MultiImageCallback {
    public final ConfirmOutfitClickListener confirmListener;

    public NestedOutfitImageCallback(ConfirmOutfitClickListener outer) {
        this.confirmListener = outer;
    }

    @Override
    public void onImagesLoaded(List bitmaps) {
        ConfirmOutfitClickListener confirm = this.confirmListener;
        RotateLoading loadingView = ((AISwapFaceActivity) confirm.outer.host.host).loadingView;
        if (loadingView != null) {
            loadingView.stop();
            ((AISwapFaceActivity) confirm.outer.host.host).loadingView.setVisibility(View.GONE);
        }
        ((AISwapFaceActivity) confirm.outer.host.host).sourceBitmap = (Bitmap) bitmaps.get(0);
        AISwapFaceActivity activity = (AISwapFaceActivity) confirm.outer.host.host;
        activity.imageView.setImageBitmap(activity.sourceBitmap);
    }

}
