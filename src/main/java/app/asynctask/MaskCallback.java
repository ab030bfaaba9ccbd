/*
 * Retries a failed segmentation for the blur screen reached through holder.target, or gives up and
 * keeps the original image. In mode 0 it installs a new segmenter built from options with mode 2,
 * snapshots the source bitmap's pixels and hands them, with an empty output array of the same
 * size, to a MaskPixelWriter in mode 0 that runs on the main executor when the task succeeds. A
 * failure of the retry goes to a FailureRelay built around this callback. Any other mode uses the
 * source bitmap itself as the cutout.
 */
package app.asynctask;

import android.graphics.Bitmap;

import app.relay.FailureRelay;
import app.segmentation.SegmenterOptions;
import app.segmentation.SegmenterOptionsBuilder;
import app.task.FailureListener;
import app.task.Task;
import app.task.TaskExecutors;
import app.vision.InputImage;
import segmenter.SegmenterProvider;

import com.google.mlkit.vision.segmentation.internal.SegmenterImpl;
import com.bramerel.blur.BlurActivity;

public final class MaskCallback implements FailureListener {
    /**
     * 0 retries segmentation; any other value accepts the source bitmap as the result.
     */
    public final int mode;
    public final ImageTask holder;

    public MaskCallback(ImageTask holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.mode) {
            case 0:
                SegmenterOptionsBuilder optionsBuilder = new SegmenterOptionsBuilder();
                optionsBuilder.mode = 2;
                // The new client is stored on the activity and then read back through the same
                // field for the call below, so the retry uses it rather than the segmenter that
                // failed.
                SegmenterOptions options = new SegmenterOptions(optionsBuilder);
                ((BlurToolClickListener) this.holder.target).activity.segmenter = SegmenterProvider.getClient(options);
                ImageTask imageTask = this.holder;
                BlurToolClickListener blurToolClickListener = (BlurToolClickListener) imageTask.target;
                InputImage inputImage = InputImage.fromBitmap(0, blurToolClickListener.activity.sourceBitmap);
                int width = blurToolClickListener.activity.sourceBitmap.getWidth();
                int height = blurToolClickListener.activity.sourceBitmap.getHeight();
                // Both arrays hold width * height ints, e.g. 640 x 480 gives 307200; sourcePixels
                // keeps the original ARGB values and maskedPixels receives the writer's output.
                int[] sourcePixels = new int[width * height];
                blurToolClickListener.activity.sourceBitmap.getPixels(sourcePixels, 0, width, 0, 0, width, height);
                int[] maskedPixels = new int[width * height];
                Task task = ((SegmenterImpl) ((BlurToolClickListener) imageTask.target).activity.segmenter).v(inputImage);
                task.addOnSuccessListener(TaskExecutors.mainExecutor, new MaskPixelWriter(this, height, width, maskedPixels, sourcePixels, 0));
                task.addOnFailureListener(new FailureRelay(this));
                return;
            default:
                // segmentationFinished is set here just as after a successful mask, so the screen
                // sees the same completion signal either way.
                Bitmap cached = BlurActivity.cachedBitmap;
                ((BlurToolClickListener) this.holder.target).activity.cutoutBitmap = ((BlurToolClickListener) this.holder.target).activity.sourceBitmap;
                ((BlurToolClickListener) this.holder.target).activity.segmentationFinished = true;
                return;
        }
    }
}
