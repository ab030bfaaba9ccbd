/*
 * Receives the outcome of the CutOut screen's segmentation task and updates the activity reached
 * through owner.target. Every path except the type 0 failure ends by setting segmentationDone,
 * with resultBitmap set either to the returned mask or to the unmodified static source bitmap.
 * With type 0, a failure does not end the run: it installs a new segmenter client and submits the
 * source image again. The new task's success goes to a MaskPixelWriter and its failure to
 * CutOutFailureCallback, which applies the same fallback. Any other type treats a failure as
 * final.
 */
package com.jalrevik;

import android.graphics.Bitmap;


import app.vision.InputImage;
import mask.MaskResult;
import app.segmentation.SegmenterOptions;
import app.segmentation.SegmenterOptionsBuilder;
import segmenter.SegmenterProvider;
import app.task.FailureListener;
import app.task.Task;
import app.task.SuccessListener;
import app.task.TaskExecutors;
import app.asynctask.MaskPixelWriter;

public final class CutOutSegmentationCallback implements FailureListener, SuccessListener {

    public final CutOutTask owner;
    /**
     * 0 means a failure triggers one retry; any other value means a failure falls straight back to
     * the source bitmap.
     */
    public final int type;

    public CutOutSegmentationCallback(CutOutTask segment, int i) {
        this.type = i;
        this.owner = segment;
    }

    @Override
    public void onFailure(Exception e) {
        switch (this.type) {
            case 0:
                // Retry the segmentation with a newly configured segmenter
                SegmenterOptionsBuilder builder = new SegmenterOptionsBuilder();
                builder.mode = 2;
                SegmenterOptions options = new SegmenterOptions(builder);
                CutOutTask cutOutTask = this.owner;
                ((CutOutToolListener) cutOutTask.target).activity.selfieSegmenter = SegmenterProvider.getClient(options);
                Bitmap bitmap = CutOutActivity.sourceBitmap;
                CutOutToolListener clickListener = (CutOutToolListener) cutOutTask.target;
                InputImage image = InputImage.fromBitmap(clickListener.activity.rotationDegrees, bitmap);
                int width = CutOutActivity.sourceBitmap.getWidth();
                int height = CutOutActivity.sourceBitmap.getHeight();
                // One int per pixel in row-major order; a 1000 by 800 source needs 800,000 entries
                // in each of the two arrays.
                int pixelCount = width * height;
                int[] pixels = new int[pixelCount];
                // Offset 0 and stride width copy the whole bitmap into pixels row after row;
                // maskPixels starts zero-filled and is passed to the writer alongside it.
                CutOutActivity.sourceBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
                int[] maskPixels = new int[pixelCount];
                Task t = clickListener.activity.selfieSegmenter.v(image);
                MaskPixelWriter foregroundMaskWriter = new MaskPixelWriter(this, height, width, maskPixels, pixels, 2);
                t.addOnSuccessListener(TaskExecutors.mainExecutor, foregroundMaskWriter);
                // Passing this with type 0 matches the cast chain CutOutFailureCallback uses to
                // reach the activity, so a failed retry still ends in the fallback state.
                t.addOnFailureListener(new CutOutFailureCallback(0, this));
                return;
            default:
                CutOutActivity.segmentationSucceeded = false;
                CutOutActivity cutOutActivity = ((CutOutToolListener) this.owner.target).activity;
                cutOutActivity.resultBitmap = CutOutActivity.sourceBitmap;
                cutOutActivity.segmentationDone = true;
                return;
        }
    }

    @Override
    public void onSuccess(Object obj) {
        MaskResult maskResult = (MaskResult) obj;
        CutOutTask cutOutTask = this.owner;
        try {
            Bitmap maskBitmap = maskResult.bitmap;
            // A successful task without a bitmap is handled like a failure: the source bitmap is
            // kept as the result and the success flag is cleared.
            if (maskBitmap != null) {
                CutOutActivity.segmentationSucceeded = true;
                CutOutToolListener clickListener = (CutOutToolListener) cutOutTask.target;
                clickListener.activity.resultBitmap = maskBitmap;
                CutOutActivity cutOutActivity = clickListener.activity;
                cutOutActivity.segmentationDone = true;
                return;
            }
            CutOutActivity.segmentationSucceeded = false;
            CutOutToolListener clickListener = (CutOutToolListener) cutOutTask.target;
            clickListener.activity.resultBitmap = CutOutActivity.sourceBitmap;
            CutOutActivity cutOutActivity = clickListener.activity;
            cutOutActivity.segmentationDone = true;
        } catch (Exception | OutOfMemoryError e) {
            CutOutActivity.segmentationSucceeded = false;
            CutOutToolListener clickListener = (CutOutToolListener) cutOutTask.target;
            clickListener.activity.resultBitmap = CutOutActivity.sourceBitmap;
            CutOutActivity cutOutActivity = clickListener.activity;
            cutOutActivity.segmentationDone = true;
        }
    }
}
