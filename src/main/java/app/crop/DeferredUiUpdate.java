/*
 * Performs one of two UI updates on a RotateFragment when run, and mode picks which. Mode 0 hides
 * the angle label and may show the host's tip view. Any other mode switches the host from the crop
 * view to the rotate view: it passes the rotate view the crop view's bitmap rectangle and a scaled
 * copy of the original bitmap. All changed state lives on the fragment and its host.
 */
package app.crop;

import android.graphics.Bitmap;
import android.view.View;

import com.brinelin.imageeditlibrary.editimage.view.RotateImageView;

import app.editor.EditImageHost;

public final class DeferredUiUpdate implements Runnable {
    public final RotateFragment owner;
    public final int mode;            // 0 hides the angle label, otherwise shows the rotate view
    public DeferredUiUpdate(RotateFragment arg1, int arg2) {
        owner = arg1;
        mode = arg2;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                                    final        RotateFragment fragment = owner;
                                    fragment.angleText.setVisibility(View.GONE);
                                    EditImageHost activity = fragment.activity;
                                    // The angle label is hidden in every case, but the tip view is
                                    // shown only when both the host and its tip view exist.
                                    if (activity != null) {
                                             android.widget.ImageView iv = activity.tipView;
                                             if (iv != null) {
                                                      iv.setVisibility(View.VISIBLE);
                                             }
                                    }
                                    return;
            default:
                                    final RotateFragment fragment2 = owner;
                    android.graphics.RectF rect = fragment2.activity.cropView.getBitmapRect();
                    // A null rectangle leaves everything unchanged, so the crop view stays visible
                    // and no rotate view is shown.
                    if (rect != null) {
                             fragment2.bounds = rect;
                             fragment2.activity.rotateView.setBitmapRectF(rect);
                             RotateImageView rv;
                             Bitmap origBmp;
                             int w;
                             int h;
                             rv = fragment2.activity.rotateView;
                             origBmp = fragment2.activity.originalBitmap;
                             rv.bitmap = origBmp;
                             float cw = rv.targetWidth;
                             w = (int) cw;
                             float ch = rv.targetHeight;
                             h = (int) ch;
                             // The plain original is replaced by a copy sized to the rotate view's
                             // target size, with fractions dropped, so 720.8 by 540.3 gives 720 by
                             // 540; createScaledBitmap throws if either truncates to zero.
                             rv.bitmap = Bitmap.createScaledBitmap(origBmp, w, h, true);
                             fragment2.activity.cropView.setVisibility(View.GONE);
                             fragment2.activity.rotateView.setVisibility(View.VISIBLE);
                             float bW = fragment2.bounds.width();
                             fragment2.originalRatio = bW;
                             float bH = fragment2.bounds.height();
                             fragment2.currentRatio = bH;
                             android.view.View container = fragment2.activity.rotateContainer;
                             container.setVisibility(View.VISIBLE);
                             fragment2.activity.rotateSeekBar.setProgress(45);
                             // postInvalidate asks for a redraw once the new bitmap and visibility
                             // are set, and it can be called off the UI thread.
                             fragment2.activity.rotateView.postInvalidate();
                    }
                    return;
        }
    }

}
