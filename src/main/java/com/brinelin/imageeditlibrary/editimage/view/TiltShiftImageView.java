package com.brinelin.imageeditlibrary.editimage.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.asynctask.LinearShiftView;
import app.asynctask.MediaMessageHandler;
import app.asynctask.RoundShiftView;
import app.asynctask.SolreRelTransition;
import app.asynctask.TiltShiftTouchListener;
import app.core.BitmapCropper;

import com.brinelin.imageeditlibrary.editimage.EditImageActivity;

/**
 * The editor's tilt-shift panel: keeps original, blurred and result copies of the picture and
 * the linear (state 1) or radial (state 2) transition drawn over them, like the blur screen's
 * BlurImageView.
 */
public class TiltShiftImageView extends AppCompatImageView {
    public Bitmap originalBitmap;
    public Bitmap blurredBitmap;
    public Bitmap resultBitmap;
    public int blurRadius = 5;
    public EditImageActivity activity;
    public SolreRelTransition blurTransition;
    public Dialog progressDialog;
    public TiltShiftTouchListener touchListener;

    /** Receives message 1 once setBlurRadius has replaced blurredBitmap and resultBitmap. */
    public final MediaMessageHandler handler = new MediaMessageHandler(5, this);

    public TiltShiftImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public void setActivity(EditImageActivity activity) {
        this.activity = activity;
    }

    public void setTiltShiftImageViewTouchListener(TiltShiftTouchListener listener) {
        touchListener = listener;
    }

    /** Rebuilds the blurred and result bitmaps from originalBitmap with the new radius. */
    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
        if (originalBitmap == null) {
            return;
        }
        try {
            if (blurRadius <= 1) {
                blurredBitmap = originalBitmap.copy(originalBitmap.getConfig(), true);
            } else {
                blurredBitmap = BitmapCropper.blur(originalBitmap, blurRadius);
            }
            resultBitmap = blurredBitmap.copy(blurredBitmap.getConfig(), true);
            handler.sendEmptyMessage(1);
        } catch (Exception | OutOfMemoryError ignored) {
        }
    }

    /**
     * Crops a centered region the size of blurTransition.bounds from the active shift bitmap, or
     * null when no linear or radial shift is shown.
     */
    public Bitmap getTiltShiftBitmap() {
        try {
            Bitmap shiftBitmap = null;
            if (blurTransition.state == 1) {
                shiftBitmap = ((LinearShiftView) blurTransition.blurView).getLinearShiftBitmap();
            } else if (blurTransition.state == 2) {
                shiftBitmap = ((RoundShiftView) blurTransition.edgeView).getRoundShiftBitmap();
            }
            RectF bounds = blurTransition.bounds;
            int width = (int) bounds.width();
            int height = (int) bounds.height();
            if (shiftBitmap != null && !shiftBitmap.isRecycled()) {
                return Bitmap.createBitmap(shiftBitmap, (shiftBitmap.getWidth() - width) / 2,
                        (shiftBitmap.getHeight() - height) / 2, width, height);
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /** Drops the transition and the blurred and result copies when the tool closes. */
    public void reset() {
        blurTransition = null;
        if (blurredBitmap != null && !blurredBitmap.isRecycled()) {
            blurredBitmap.recycle();
        }
        if (resultBitmap != null && !resultBitmap.isRecycled()) {
            resultBitmap.recycle();
        }
        blurredBitmap = null;
        resultBitmap = null;
    }
}
