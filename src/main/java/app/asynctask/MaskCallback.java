package app.asynctask;

import android.graphics.Bitmap;

import app.relay.FailureRelay;

import com.google.mlkit.vision.segmentation.internal.SegmenterImpl;
import com.bramerel.blur.BlurActivity;

/**
 * Failure handler for a segmentation attempt. Mode 0 retries with a newly built segmenter, and any
 * other mode gives up and shows the unmasked source.
 */
public final class MaskCallback implements r9.c_2 {
    public final int mode;
    public final ImageTask holder;

    public MaskCallback(ImageTask holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void F(Exception exc) {
        switch (this.mode) {
            case 0:
                // The stored segmenter is replaced before the retry, so later uses of the
                // activity's segmenter see this one.
                dc.a_2 optionsBuilder = new dc.a_2();
                optionsBuilder.j = 2;
                dc.b_2 options = new dc.b_2(optionsBuilder);
                ((BlurToolClickListener) this.holder.target).activity.segmenter = k9.l_2.a(options);
                ImageTask imageTask = this.holder;
                BlurToolClickListener blurToolClickListener = (BlurToolClickListener) imageTask.target;
                ub.a_2 inputImage = ub.a_2.a(0, blurToolClickListener.activity.sourceBitmap);
                int width = blurToolClickListener.activity.sourceBitmap.getWidth();
                int height = blurToolClickListener.activity.sourceBitmap.getHeight();
                // Both arrays hold width*height entries, which MaskPixelWriter indexes with stride
                // width.
                int[] sourcePixels = new int[width * height];
                blurToolClickListener.activity.sourceBitmap.getPixels(sourcePixels, 0, width, 0, 0, width, height);
                int[] maskedPixels = new int[width * height];
                r9.h_2 task = ((SegmenterImpl) ((BlurToolClickListener) imageTask.target).activity.segmenter).v(inputImage);
                // The empty array is the output, and sourcePixels supplies the pixels that are
                // kept.
                task.c(r9.f_2.a, new MaskPixelWriter(this, height, width, maskedPixels, sourcePixels, 0));
                // Failures of the retry go back through FailureRelay with this callback.
                task.b(new FailureRelay(this));
                return;
            default:
                // Marking segmentation finished together with the fallback releases the waiting
                // screen.
                Bitmap cached = BlurActivity.cachedBitmap;
                ((BlurToolClickListener) this.holder.target).activity.cutoutBitmap = ((BlurToolClickListener) this.holder.target).activity.sourceBitmap;
                ((BlurToolClickListener) this.holder.target).activity.segmentationFinished = true;
                return;
        }
    }
}
