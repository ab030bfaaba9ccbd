/*
 * Runs one of two UI steps for an AdjustFragment, chosen by mode. Mode 0 hides the zoomable main
 * image and draws the whole main bitmap in the fragment's ColorMatrixImageView, in the same
 * on-screen rectangle and with no colour matrix. Any other mode fades the progress text out over
 * 500 ms and hides it.
 */
package app.crop;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import com.brinelin.imageeditlibrary.editimage.view.ColorMatrixImageView;

public final class ImageRefreshRunnable implements Runnable {
    public final int mode;
    public final AdjustFragment owner;

    public ImageRefreshRunnable(AdjustFragment owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                // Both values are needed to place the copy. If either is missing, the main image
                // stays visible and nothing changes.
                if (this.owner.activity.mainBitmap != null && this.owner.activity.mainImage.getBitmapRect() != null) {
                    this.owner.activity.mainImage.setVisibility(View.GONE);
                    ColorMatrixImageView imageView = this.owner.imageView;
                    Bitmap bitmap = this.owner.activity.mainBitmap;
                    RectF bitmapRect = this.owner.activity.mainImage.getBitmapRect();
                    imageView.sourceBitmap = bitmap;
                    // The source covers the whole bitmap, for example (0, 0, 1200, 800) for a
                    // 1200×800 image. The destination is where the main image currently draws it,
                    // so the swap does not visibly move.
                    imageView.sourceRect.set(0, 0, bitmap.getWidth(), imageView.sourceBitmap.getHeight());
                    imageView.destRect = bitmapRect;
                    imageView.colorMatrix = null;
                    imageView.invalidate();
                    this.owner.imageView.setVisibility(View.VISIBLE);
                }
                return;
            }
            default: {
                Animation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                fadeOut.setDuration(500);
                this.owner.progressText.startAnimation(fadeOut);
                // GONE is set right after the fade starts. This ends the text's layout space at
                // once, while the animation plays the fade.
                this.owner.progressText.setVisibility(View.GONE);
                return;
            }
        }
    }
}
