package app.photo;

import app.asynctask.BlurToolClickListener;
import app.asynctask.ImageTask;
import app.asynctask.TiltShiftTouchListener;
import app.task.SuccessListener;
import com.bramerel.blur.BlurActivity;

import mask.MaskResult;
import video.encoder.ImageLoader;

/**
 * Callback of two screens. For the blur screen's segmentation task (owner an ImageTask) it takes
 * the subject segmenter's result: the cut-out foreground becomes the screen's foregroundBitmap and
 * segmentDone releases the waiting task. For the tilt-shift panel (owner a TiltShiftFragment) it
 * is the touch listener of the tilt-shift view.
 */
public final class SegmentationTiltShiftCallback implements SuccessListener, TiltShiftTouchListener, ImageLoader {
    public final Object owner;

    public SegmentationTiltShiftCallback(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        BlurActivity activity = ((BlurToolClickListener) ((ImageTask) owner).target).activity;
        activity.foregroundBitmap = result == null ? null : ((MaskResult) result).bitmap;
        activity.segmentDone = true;
    }
}
