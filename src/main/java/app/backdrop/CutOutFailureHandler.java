/*
 * Reacts to a failed segmentation task started for AlriDexActivity through ImageTask. Mode 0
 * retries: it builds a new segmenter client, stores it on the activity and reads the background
 * bitmap into a pixel buffer. Success is routed to MaskPixelWriter and a further failure to
 * ActionHandler. Any other mode stops the cut-out: it clears CutOutEditActivity.isProcessing and
 * keeps the uncut background as the original image.
 */
package app.backdrop;


import app.ai.tasks.ActionHandler;
import app.asynctask.ImageTask;
import app.asynctask.MaskPixelWriter;
import app.segmentation.SegmenterOptions;
import app.segmentation.SegmenterOptionsBuilder;
import segmenter.SegmenterProvider;
import app.task.FailureListener;
import app.task.Task;
import app.task.TaskExecutors;
import app.vision.InputImage;
import com.jalrevik.CutOutEditActivity;
import com.alriDex.AlriDexActivity;

public final class CutOutFailureHandler implements FailureListener {
    /**
     * 0 retries the segmentation; any other value finishes with the uncut bitmap.
     */
    public final int mode;
    public final ImageTask host;

    public CutOutFailureHandler(ImageTask imageTask, int i) {
        this.mode = i;
        this.host = imageTask;
    }

    @Override
    public final void onFailure(Exception e) {
        switch (this.mode) {
            case 0:
                // Run the segmentation again with a newly created segmenter
                SegmenterOptionsBuilder segmenterOptionsBuilder = new SegmenterOptionsBuilder();
                // This mode value reaches the new client through SegmenterOptions.
                segmenterOptionsBuilder.mode = 2;
                SegmenterOptions segmenterOptions = new SegmenterOptions(segmenterOptionsBuilder);
                ((AlriDexActivity) this.host.target).sessionHelper = SegmenterProvider.getClient(segmenterOptions);
                AlriDexActivity alriDexActivity = (AlriDexActivity) this.host.target;
                InputImage inputImage = InputImage.fromBitmap(0, alriDexActivity.backgroundBitmap);
                int width = alriDexActivity.backgroundBitmap.getWidth();
                int height = alriDexActivity.backgroundBitmap.getHeight();
                // Two buffers of width*height ints are made; for 1080x1920 each holds 2,073,600
                // entries.
                int[] pixels = new int[(width * height)];
                // Reads ARGB values row by row with a stride equal to width; the second,
                // zero-filled buffer goes to MaskPixelWriter.
                alriDexActivity.backgroundBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                Task task = alriDexActivity.sessionHelper.v(inputImage);
                MaskPixelWriter maskPixelWriter = new MaskPixelWriter(this, height, width, new int[(width * height)], pixels, 6);
                // Success is delivered on the main executor. The failure handler is added with
                // no executor; a second failure keeps the uncut background.
                task.addOnSuccessListener(TaskExecutors.mainExecutor, maskPixelWriter);
                task.addOnFailureListener(new ActionHandler(13, this));
                return;
            default:
                CutOutEditActivity.isProcessing = false;
                AlriDexActivity alriDexActivity2 = (AlriDexActivity) this.host.target;
                // originalBitmap now refers to the same object as backgroundBitmap, not to a copy.
                alriDexActivity2.originalBitmap = alriDexActivity2.backgroundBitmap;
                alriDexActivity2.isDirty = true;
                return;
        }
    }
}
