/*
 * Eyedropper over a snapshot of the image. A lifted finger picks the pixel under it, hands that
 * colour to the activity's vignette panel if it exists, and then the view hides itself.
 */
package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;

/**
 * Eyedropper over the image: shows a snapshot of the image, and the pixel under the lifted finger
 * becomes the vignette color.
 */
public class ColorAbsorbView extends ImageView {
    public Bitmap absorbBitmap;

    public ColorAbsorbView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAbsorbBitmap(Bitmap bitmap) {
        absorbBitmap = bitmap;
        setImageBitmap(bitmap);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && absorbBitmap != null) {
            // View coordinates are scaled to bitmap pixels and clamped to the bitmap. For example,
            // in a 500 px wide view over a 1000 px bitmap, x 250 maps to 500, and x 500 maps to
            // 1000, which is clamped to 999. Math.max(1, …) prevents division by zero before
            // layout.
            int x = Math.max(0, Math.min(absorbBitmap.getWidth() - 1, Math.round(event.getX() * absorbBitmap.getWidth() / Math.max(1, getWidth()))));
            int y = Math.max(0, Math.min(absorbBitmap.getHeight() - 1, Math.round(event.getY() * absorbBitmap.getHeight() / Math.max(1, getHeight()))));
            // The view must sit directly in an EditImageActivity, because its context is cast to
            // that class.
            EditImageActivity activity = (EditImageActivity) getContext();
            if (activity.vignetteFragment != null) {
                activity.vignetteFragment.setVignetteColor(absorbBitmap.getPixel(x, y));
            }
            setVisibility(View.GONE);
        }
        // Every event is consumed, including the down, which is what makes the matching ACTION_UP
        // arrive here.
        return true;
    }
}
