/*
 * Receives the outcome of a segmentation task and stores either the mask bitmap or the untouched
 * source bitmap on the edit activity reached through host.target. Each outcome sets the static
 * segmentationSucceeded flag together with the activity's resultBitmap and segmentationDone
 * fields. A failure in mode 0 does not fall back at once; it starts a second segmenter over the
 * source bitmap and hands its results to other callbacks. Failures in any other mode fall back
 * immediately.
 */
package com.jalrevik;

import android.graphics.Bitmap;

import app.asynctask.MaskPixelWriter;
import app.segmentation.SegmenterOptions;
import app.segmentation.SegmenterOptionsBuilder;
import app.task.FailureListener;
import app.task.Task;
import app.task.TaskExecutors;
import app.vision.InputImage;
import mask.MaskResult;
import segmenter.SegmenterProvider;
import app.task.SuccessListener;

public final class SegmentationCallback implements FailureListener, SuccessListener {
    public final int mode;
    public final CutOutTask host;

    public SegmentationCallback(CutOutTask CutOutTask, int mode) {
        this.mode = mode;
        host = CutOutTask;
    }

    @Override
    public void onFailure(Exception exc) {
        switch (mode) {
            default:
            {
                // Fallback path: the unsegmented source bitmap becomes the result, and the static
                // flag records that no mask was produced.
                CutOutEditActivity.segmentationSucceeded = false;
                CutOutEditActivity cutOutActivity = ((CutOutClickListener) host.target).activity;
                cutOutActivity.resultBitmap = CutOutEditActivity.sourceBitmap;
                cutOutActivity.segmentationDone = true;
                return;
            }
            case 0:
            {
                // Build a second segmenter and run it over the source bitmap
                SegmenterOptionsBuilder optionsBuilder = new SegmenterOptionsBuilder();
                optionsBuilder.mode = 2;
                SegmenterOptions segmentorOptions = new SegmenterOptions(optionsBuilder);
                ((CutOutClickListener) host.target).activity.selfieSegmenter = SegmenterProvider.getClient(segmentorOptions);
                InputImage inputImage = InputImage.fromBitmap(
                        0,
                        CutOutEditActivity.sourceBitmap);
                Bitmap bitmap = CutOutEditActivity.sourceBitmap;
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // One int per pixel; a 1080 by 1920 source gives 2,073,600 entries, and
                // resultPixels is allocated at the same length for the writer.
                int[] colors = new int[height * width];
                bitmap.getPixels(colors, 0, width, 0, 0, width, height);
                int[] resultPixels = new int[colors.length];
                Task resultTask =
                        ((CutOutClickListener) host.target).activity
                                .selfieSegmenter
                                .v(
                                        inputImage);
                MaskPixelWriter callback =
                        new MaskPixelWriter(
                                this, height, width, resultPixels, colors, 4);
                // getClass forces a NullPointerException if the task is null, before any listener
                // is attached.
                resultTask.getClass();
                // The mask writer runs on the main executor and receives this callback, the
                // dimensions and both pixel arrays; a second failure goes to a
                // CutOutFailureCallback in mode 1.
                resultTask.addOnSuccessListener(TaskExecutors.mainExecutor, callback);
                resultTask.addOnFailureListener(new CutOutFailureCallback(1, this));
                return;
            }
        }
    }

    @Override
    public void onSuccess(Object obj) {
        Bitmap bitmap;
        MaskResult maskImage = (MaskResult) obj;
        CutOutTask cutOutTask = host;
        // Use the mask bitmap when there is one, otherwise fall back to the source bitmap
        try {
            // A null result and a result without a bitmap both take the fallback branch.
            if (maskImage != null
                    && (bitmap = maskImage.bitmap) != null) {
                CutOutEditActivity.segmentationSucceeded = true;
                CutOutEditActivity cutOutActivity = ((CutOutClickListener) cutOutTask.target).activity;
                cutOutActivity.resultBitmap = bitmap;
                cutOutActivity.segmentationDone = true;
            } else {
                CutOutEditActivity.segmentationSucceeded = false;
                CutOutEditActivity cutOutActivity = ((CutOutClickListener) cutOutTask.target).activity;
                cutOutActivity.resultBitmap = CutOutEditActivity.sourceBitmap;
                cutOutActivity.segmentationDone = true;
            }
        } catch (Exception | OutOfMemoryError exc) {
            // OutOfMemoryError is caught along with exceptions, so a failure while handling a
            // large mask still ends in the source-bitmap fallback with segmentationDone set.
            CutOutEditActivity.segmentationSucceeded = false;
            CutOutEditActivity cutOutActivity = ((CutOutClickListener) cutOutTask.target).activity;
            cutOutActivity.resultBitmap = CutOutEditActivity.sourceBitmap;
            cutOutActivity.segmentationDone = true;
        }
    }
}
