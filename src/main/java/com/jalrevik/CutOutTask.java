/*
 * Loads an image file or runs automatic cut-out segmentation off the UI thread, then applies the
 * result to the owning screen. onPreExecute shows a loading view and, for the segmentation modes,
 * clears the activity's segmentationDone flag. doInBackground starts a segmenter task, polls that
 * flag every 500 ms and returns the activity's resultBitmap once it is set. onPostExecute closes
 * the segmenter, resets the tool buttons and hands the bitmap to the draw view, or shows a toast
 * when it is null. The load mode stores a mutable copy in the static CutOutActivity.sourceBitmap,
 * and the CutOutActivity segmentation mode reads its pixels from that field.
 */
package com.jalrevik;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import app.asynctask.MaskPixelWriter;
import app.ui.SpecialEffectsUtils;
import app.window.ToastUtils;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.camera.x.R;

import app.segmentation.SegmenterOptions;
import app.segmentation.SegmenterOptionsBuilder;
import app.task.Task;
import app.task.TaskExecutors;
import app.vision.InputImage;
import app.vision.client.ClientSettings;
import segmenter.SegmenterProvider;

/**
 * Runs one of three jobs chosen by mode, and target must match it. Mode 0 segments the image for a
 * CutOutToolListener, mode 1 decodes the file at params[0] for a CutOutActivity, and any other
 * value segments for a CutOutClickListener. Every callback casts target by mode, so a
 * mismatched target fails with ClassCastException.
 */
public final class CutOutTask extends AsyncTask {
    /**
     * Fixed at construction and switched on by every callback, so one instance runs the same job
     * from onPreExecute through onPostExecute; onProgressUpdate also singles out the value 2.
     */
    public final int mode;
    /**
     * Cast by each callback to the type its mode needs. The segmentation modes reach the views,
     * segmenter fields and flags through its activity field, while mode 1 uses the object itself
     * as the activity.
     */
    public final Object target;

    /**
     * Nothing is checked here, so a target of the wrong type first fails at the cast in
     * onPreExecute, on the UI thread, before any background work starts.
     */
    public CutOutTask(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    /**
     * Runs on the AsyncTask worker thread. Only mode 1 reads the parameter array; the segmentation
     * modes ignore it. Failures inside the try blocks end in a null return rather than an
     * exception, and onPostExecute turns that null into a toast.
     */
    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] voidArr) {
        switch (this.mode) {
            case 0: {
                CutOutToolListener holder = (CutOutToolListener) this.target;
                try {
                    // API 24 and up takes the subjectSegmenter path, older versions the
                    // selfieSegmenter path; onPostExecute repeats this same test, so it closes
                    // whichever segmenter this branch created.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Subject segmentation with the foreground bitmap enabled
                        com.google.android.gms.internal.play_billing.a_2 subjectOptionsBuilder = new com.google.android.gms.internal.play_billing.a_2((byte) 0);
                        subjectOptionsBuilder.j = true;
                        ClientSettings subjectOptions = new ClientSettings(subjectOptionsBuilder);
                        CutOutActivity activity = holder.activity;
                        // Kept on the activity instead of in a local so that onPostExecute, on the
                        // UI thread, can close it and clear the field once the result is in.
                        activity.subjectSegmenter = SegmenterProvider.create(subjectOptions);
                        // Takes the rotationDegrees that mode 1 recorded for the file, together
                        // with the static sourceBitmap that mode 1 stores in onPostExecute.
                        InputImage image = InputImage.fromBitmap(activity.rotationDegrees, CutOutActivity.sourceBitmap);
                        Task task = activity.subjectSegmenter.v(image);
                        CutOutSegmentationCallback successListener = new CutOutSegmentationCallback(this, 1);
                        // Both listeners are attached before the polling loop starts; the success
                        // listener is given TaskExecutors.mainExecutor, and the failure listener
                        // is registered without an executor.
                        task.addOnSuccessListener(TaskExecutors.mainExecutor, successListener);
                        task.addOnFailureListener(new CutOutSegmentationCallback(this, 0));
                        // Wait until a listener reports that segmentation has finished
                        while (!activity.segmentationDone) {
                            try {
                                // There is no time limit: only segmentationDone or an interrupt
                                // ends the wait. Example: a result that becomes ready after 1.2 s
                                // is seen at the check made at about 1.5 s, after the checks at 0,
                                // 0.5 and 1.0 s found the flag still false.
                                Thread.sleep(500L);
                            } catch (InterruptedException unused) {
                                // Catching InterruptedException clears the thread's interrupt
                                // flag, so it is set again before giving up with null.
                                Thread.currentThread().interrupt();
                                return null;
                            }
                        }
                        // The loop above exits once segmentationDone is true, and an interrupt,
                        // such as from cancelling the task, returns null instead. Whatever resultBitmap
                        // holds at that moment is returned, and it may be null.
                        return activity.resultBitmap;
                    }
                    // Selfie segmentation in single image mode
                    SegmenterOptionsBuilder selfieOptionsBuilder = new SegmenterOptionsBuilder();
                    selfieOptionsBuilder.mode = 2;
                    SegmenterOptions selfieOptions = new SegmenterOptions(selfieOptionsBuilder);
                    CutOutActivity activity = holder.activity;
                    activity.selfieSegmenter = SegmenterProvider.getClient(selfieOptions);
                    InputImage image = InputImage.fromBitmap(activity.rotationDegrees, CutOutActivity.sourceBitmap);
                    int width = CutOutActivity.sourceBitmap.getWidth();
                    int height = CutOutActivity.sourceBitmap.getHeight();
                    // Pixel count of the whole bitmap; for 1000 x 750 it is 750000, so each of the
                    // two int arrays below takes about 3 MB.
                    int size = width * height;
                    int[] sourcePixels = new int[size];
                    // With the stride equal to width, pixel (x, y) lands at index y * width + x in
                    // sourcePixels, the same layout the mask array gets.
                    CutOutActivity.sourceBitmap.getPixels(sourcePixels, 0, width, 0, 0, width, height);
                    // Starts zero-filled, as Java int arrays do, and is handed to MaskPixelWriter
                    // with sourcePixels and the dimensions.
                    int[] maskPixels = new int[size];
                    Task task = activity.selfieSegmenter.v(image);
                    // Height is passed before width here. The final argument is 3 in this mode and
                    // 5 in the CutOutEditActivity branch, and the failure listener below is built
                    // with 2 rather than the 0 of the subject branch.
                    MaskPixelWriter maskPixelWriter = new MaskPixelWriter(this, height, width, maskPixels, sourcePixels, 3);
                    task.addOnSuccessListener(TaskExecutors.mainExecutor, maskPixelWriter);
                    task.addOnFailureListener(new CutOutSegmentationCallback(this, 2));
                    while (!activity.segmentationDone) {
                        try {
                            Thread.sleep(500L);
                        } catch (InterruptedException unused3) {
                            Thread.currentThread().interrupt();
                            return null;
                        }
                    }
                    // Same exit rule as the subject branch: the loop leaves only when
                    // segmentationDone is true, or returns null on interrupt.
                    return activity.resultBitmap;
                } catch (Exception | OutOfMemoryError unused4) {
                }
                // Reached after any Exception or OutOfMemoryError above, such as failing to
                // allocate the two pixel arrays for a very large bitmap; onPostExecute reports
                // this null as a recognition failure.
                return null;
            }
            case 1: {
                // execute must be given a String array holding at least one element: any other
                // array type throws ClassCastException here, and an empty array fails on the next
                // line, both outside the try block.
                String[] strArr = (String[]) voidArr;
                String path = strArr[0];
                Bitmap bitmap3 = null;
                // A null path skips decoding and returns null, which onPostExecute reports with
                // the error toast.
                if (path != null) {
                    CutOutActivity activity = (CutOutActivity) this.target;
                    try {
                        // On API 29 and up the file is read through SaveBitmapUtils and left
                        // unrotated, with rotationDegrees recorded for mode 0 to pass as the input
                        // rotation; below that BitmapFactory reads the path directly and the
                        // pixels are rotated here.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            activity.rotationDegrees = ConfigUtils.readPictureDegree(activity, path);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = true;
                            SaveBitmapUtils.loadBitmapWithOptions(activity, strArr[0], options);
                            // Both sides must be under 3500 for the full-size load; a side of
                            // exactly 3500 already takes the large-image branch.
                            if (options.outWidth < 3500 && options.outHeight < 3500) {
                                bitmap3 = SaveBitmapUtils.loadBitmap(activity, strArr[0]);
                            } else {
                                // Large images are decoded subsampled
                                options.inJustDecodeBounds = false;
                                options.inSampleSize = 4;
                                bitmap3 = SaveBitmapUtils.loadBitmapWithOptions(activity, strArr[0], options);
                            }
                        } else {
                            BitmapFactory.Options options2 = new BitmapFactory.Options();
                            // A pass with inJustDecodeBounds set only fills outWidth and
                            // outHeight, so the size is known before any pixel memory is
                            // allocated.
                            options2.inJustDecodeBounds = true;
                            BitmapFactory.decodeFile(strArr[0], options2);
                            Bitmap decodeFile;
                            // Example: a 4000 x 3000 file fails the width test and is decoded with
                            // inSampleSize 4 to about 1000 x 750, while a 3000 x 3000 file is
                            // decoded at full size.
                            if (options2.outWidth < 3500 && options2.outHeight < 3500) {
                                decodeFile = BitmapFactory.decodeFile(strArr[0]);
                            } else {
                                // The Options object is reused from the bounds pass, so
                                // inJustDecodeBounds has to be turned off again or decodeFile
                                // would return no pixels.
                                options2.inJustDecodeBounds = false;
                                options2.inSampleSize = 4;
                                decodeFile = BitmapFactory.decodeFile(strArr[0], options2);
                            }
                            // rotationDegrees is assigned inside the argument list, so it is
                            // stored on the activity before rotateBitmap runs.
                            bitmap3 = ConfigUtils.rotateBitmap(activity.rotationDegrees = ConfigUtils.readPictureDegree(activity, strArr[0]), decodeFile);
                        }
                    } catch (Exception | OutOfMemoryError unused5) {
                    }
                }
                // Stays null for a null path or when decoding throws any Exception or
                // OutOfMemoryError.
                return bitmap3;
            }
            default: {
                // Same flow as mode 0, but against CutOutEditActivity's segmenter fields, static
                // sourceBitmap and flags, with SegmentationCallback built with 1, 0 and 2 for the
                // listeners.
                CutOutClickListener holder = (CutOutClickListener) this.target;
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        com.google.android.gms.internal.play_billing.a_2 subjectOptionsBuilder = new com.google.android.gms.internal.play_billing.a_2((byte) 0);
                        subjectOptionsBuilder.j = true;
                        ClientSettings subjectOptions = new ClientSettings(subjectOptionsBuilder);
                        CutOutEditActivity activity = holder.activity;
                        activity.subjectSegmenter = SegmenterProvider.create(subjectOptions);
                        // In this mode sourceBitmap is a static field of CutOutEditActivity. It was
                        // already turned upright by its rotation, so it is segmented at rotation 0.
                        InputImage image = InputImage.fromBitmap(0, CutOutEditActivity.sourceBitmap);
                        Task task = activity.subjectSegmenter.v(image);
                        SegmentationCallback successListener = new SegmentationCallback(this, 1);
                        task.addOnSuccessListener(TaskExecutors.mainExecutor, successListener);
                        task.addOnFailureListener(new SegmentationCallback(this, 0));
                        while (!activity.segmentationDone) {
                            try {
                                Thread.sleep(500L);
                            } catch (InterruptedException unused6) {
                                Thread.currentThread().interrupt();
                                return null;
                            }
                        }
                        return activity.resultBitmap;
                    }
                    SegmenterOptionsBuilder selfieOptionsBuilder = new SegmenterOptionsBuilder();
                    selfieOptionsBuilder.mode = 2;
                    SegmenterOptions selfieOptions = new SegmenterOptions(selfieOptionsBuilder);
                    CutOutEditActivity activity = holder.activity;
                    activity.selfieSegmenter = SegmenterProvider.getClient(selfieOptions);
                    InputImage image = InputImage.fromBitmap(0, CutOutEditActivity.sourceBitmap);
                    int width4 = CutOutEditActivity.sourceBitmap.getWidth();
                    int height4 = CutOutEditActivity.sourceBitmap.getHeight();
                    // i8 is the pixel count; iArr7 receives the source pixels and iArr8 starts
                    // zero-filled, matching sourcePixels and maskPixels in mode 0.
                    int i8 = width4 * height4;
                    int[] iArr7 = new int[i8];
                    CutOutEditActivity.sourceBitmap.getPixels(iArr7, 0, width4, 0, 0, width4, height4);
                    int[] iArr8 = new int[i8];
                    Task v4 = activity.selfieSegmenter.v(image);
                    // Besides the arrays and sizes, the only difference from the mode 0 call is
                    // the final argument, 5 here against 3 there.
                    MaskPixelWriter maskPixelWriter2 = new MaskPixelWriter(this, height4, width4, iArr8, iArr7, 5);
                    v4.addOnSuccessListener(TaskExecutors.mainExecutor, maskPixelWriter2);
                    v4.addOnFailureListener(new SegmentationCallback(this, 2));
                    while (!activity.segmentationDone) {
                        try {
                            Thread.sleep(500L);
                        } catch (InterruptedException unused8) {
                            Thread.currentThread().interrupt();
                            return null;
                        }
                    }
                    return activity.resultBitmap;
                } catch (Exception | OutOfMemoryError unused9) {
                }
                // Any failure, including an OutOfMemoryError while allocating the pixel arrays,
                // returns null.
                return null;
            }
        }
    }

    /**
     * Runs on the UI thread with the value doInBackground returned; AsyncTask skips it when the
     * task was cancelled. The segmentation modes close the segmenter and reset the tool bar before
     * checking the bitmap, so both happen on failure as well.
     */
    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        // Every branch of doInBackground returns a Bitmap or null, so this cast always succeeds.
        Bitmap bitmap = (Bitmap) obj;
        switch (this.mode) {
            case 0:
                super.onPostExecute(bitmap);
                // The null check lets this branch run when the activity has no loading view.
                if (((CutOutToolListener) this.target).activity.loadingView != null) {
                    ((CutOutToolListener) this.target).activity.loadingView.stop();
                    ((CutOutToolListener) this.target).activity.loadingView.setVisibility(View.GONE);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Closing and clearing the field means each run builds a fresh segmenter in
                    // doInBackground; the SDK test matches the one that chose which field was
                    // filled.
                    if (((CutOutToolListener) this.target).activity.subjectSegmenter != null) {
                        ((CutOutToolListener) this.target).activity.subjectSegmenter.close();
                        ((CutOutToolListener) this.target).activity.subjectSegmenter = null;
                    }
                } else if (((CutOutToolListener) this.target).activity.selfieSegmenter != null) {
                    ((CutOutToolListener) this.target).activity.selfieSegmenter.close();
                    ((CutOutToolListener) this.target).activity.selfieSegmenter = null;
                }
                ((CutOutToolListener) this.target).activity.drawView.cancelLoading();
                ((CutOutToolListener) this.target).activity.drawView.magnifierEnabled = false;
                ((CutOutToolListener) this.target).activity.drawView.setMode(4);
                ((CutOutToolListener) this.target).activity.sizeLayout.setVisibility(View.GONE);
                ((CutOutToolListener) this.target).activity.adjustLayout.setVisibility(View.GONE);
                ((CutOutToolListener) this.target).activity.brushLayout.setVisibility(View.GONE);
                ((CutOutToolListener) this.target).activity.lassoActionButton.setVisibility(View.GONE);
                ((CutOutToolListener) this.target).activity.autoButton.setActivated(true);
                ((CutOutToolListener) this.target).activity.lassoButton.setActivated(false);
                ((CutOutToolListener) this.target).activity.eraseButton.setActivated(false);
                ((CutOutToolListener) this.target).activity.repairButton.setActivated(false);
                ((CutOutToolListener) this.target).activity.magnifierButton.setActivated(false);
                ((CutOutToolListener) this.target).activity.adjustButton.setActivated(false);
                // After a run the automatic tool is marked as current: its button is activated and
                // its label set to accent_color, while the other tool buttons are deactivated and
                // labelled with white_text_color.
                SpecialEffectsUtils.setCutOutTextColor(((CutOutToolListener) this.target).activity, R.color.accent_color, ((CutOutToolListener) this.target).activity.autoText);
                SpecialEffectsUtils.setCutOutTextColor(((CutOutToolListener) this.target).activity, R.color.white_text_color, ((CutOutToolListener) this.target).activity.lassoText);
                SpecialEffectsUtils.setCutOutTextColor(((CutOutToolListener) this.target).activity, R.color.white_text_color, ((CutOutToolListener) this.target).activity.eraseText);
                SpecialEffectsUtils.setCutOutTextColor(((CutOutToolListener) this.target).activity, R.color.white_text_color, ((CutOutToolListener) this.target).activity.repairText);
                SpecialEffectsUtils.setCutOutTextColor(((CutOutToolListener) this.target).activity, R.color.white_text_color, ((CutOutToolListener) this.target).activity.magnifierText);
                SpecialEffectsUtils.setCutOutTextColor(((CutOutToolListener) this.target).activity, R.color.white_text_color, ((CutOutToolListener) this.target).activity.adjustText);
                if (bitmap != null) {
                    try {
                        // With skipHistory true the bitmap is only shown; otherwise setImage gets
                        // true and the bitmap is also pushed onto the draw view's history.
                        if (((CutOutToolListener) this.target).activity.skipHistory) {
                            ((CutOutToolListener) this.target).activity.drawView.setImage(bitmap, false);
                        } else {
                            ((CutOutToolListener) this.target).activity.drawView.setImage(bitmap, true);
                            ((CutOutToolListener) this.target).activity.drawView.pushHistory(bitmap);
                        }
                        ((CutOutToolListener) this.target).activity.tipView.setVisibility(View.GONE);
                        // This is reached only when setting the image did not throw. A failure
                        // here leaves needsCutOut true and shows the error toast.
                        ConfigUtils.needsCutOut = false;
                    } catch (Exception | OutOfMemoryError unused) {
                        // Shown when applying the bitmap throws, for example an OutOfMemoryError
                        // inside the draw view.
                        ToastUtils.makeText(((CutOutToolListener) this.target).activity, ((CutOutToolListener) this.target).activity.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // A null bitmap comes from an interrupt, a caught exception in doInBackground,
                    // or a resultBitmap that was still null when the wait ended.
                    ToastUtils.makeText(((CutOutToolListener) this.target).activity, ((CutOutToolListener) this.target).activity.getResources().getText(R.string.recognition_failure), Toast.LENGTH_SHORT).show();
                }
                // This covers a non-null bitmap from a failed segmentation, since a null bitmap
                // already shows the failure toast above.
                if (bitmap != null && !CutOutActivity.segmentationSucceeded) {
                    ToastUtils.makeText(((CutOutToolListener) this.target).activity, ((CutOutToolListener) this.target).activity.getResources().getText(R.string.recognition_failure), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            // needsCutOut is raised before the copy, so it stays true even if copying or setImage
            // then throws.
            case 1:
                super.onPostExecute(bitmap);
                ((CutOutActivity) this.target).loadingView.stop();
                ((CutOutActivity) this.target).loadingView.setVisibility(View.GONE);
                if (bitmap != null) {
                    try {
                        ConfigUtils.needsCutOut = true;
                        // The draw view gets the decoded bitmap itself, while the static field
                        // gets a separate mutable copy in the same config, the bitmap that mode 0
                        // later segments.
                        CutOutActivity.sourceBitmap = bitmap.copy(bitmap.getConfig(), true);
                        ((CutOutActivity) this.target).drawView.setImage(bitmap, false);
                        return;
                    } catch (Exception | OutOfMemoryError unused2) {
                        ToastUtils.makeText(((CutOutActivity) this.target), ((CutOutActivity) this.target).getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // A null result, from a null path or a failed decode, gets the error toast rather
                // than the recognition failure toast used by the segmentation modes.
                ToastUtils.makeText(((CutOutActivity) this.target), ((CutOutActivity) this.target).getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
                return;
            // Mirrors mode 0 with CutOutEditActivity's views, except that it calls
            // stopSegmentTask, setBitmap and addUndoBitmap, and does not touch
            // ConfigUtils.needsCutOut on success.
            default:
                super.onPostExecute(bitmap);
                if (((CutOutClickListener) this.target).activity.loadingView != null) {
                    ((CutOutClickListener) this.target).activity.loadingView.stop();
                    ((CutOutClickListener) this.target).activity.loadingView.setVisibility(View.GONE);
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    if (((CutOutClickListener) this.target).activity.subjectSegmenter != null) {
                        ((CutOutClickListener) this.target).activity.subjectSegmenter.close();
                        ((CutOutClickListener) this.target).activity.subjectSegmenter = null;
                    }
                } else if (((CutOutClickListener) this.target).activity.selfieSegmenter != null) {
                    ((CutOutClickListener) this.target).activity.selfieSegmenter.close();
                    ((CutOutClickListener) this.target).activity.selfieSegmenter = null;
                }
                ((CutOutClickListener) this.target).activity.drawView.stopSegmentTask();
                ((CutOutClickListener) this.target).activity.drawView.magnifierEnabled = false;
                ((CutOutClickListener) this.target).activity.drawView.setMode(4);
                ((CutOutClickListener) this.target).activity.toolPanel.setVisibility(View.GONE);
                ((CutOutClickListener) this.target).activity.lassoPanel.setVisibility(View.GONE);
                ((CutOutClickListener) this.target).activity.eraserPanel.setVisibility(View.GONE);
                ((CutOutClickListener) this.target).activity.resetButton.setVisibility(View.GONE);
                ((CutOutClickListener) this.target).activity.autoButton.setActivated(true);
                ((CutOutClickListener) this.target).activity.brushButton.setActivated(false);
                ((CutOutClickListener) this.target).activity.eraserButton.setActivated(false);
                ((CutOutClickListener) this.target).activity.repairButton.setActivated(false);
                ((CutOutClickListener) this.target).activity.magnifyButton.setActivated(false);
                ((CutOutClickListener) this.target).activity.lassoButton.setActivated(false);
                // Same labelling rule as mode 0: accent_color for the automatic tool,
                // white_text_color for the others, set through setCutOutEditTextColor.
                SpecialEffectsUtils.setCutOutEditTextColor(((CutOutClickListener) this.target).activity, R.color.accent_color, ((CutOutClickListener) this.target).activity.autoLabel);
                SpecialEffectsUtils.setCutOutEditTextColor(((CutOutClickListener) this.target).activity, R.color.white_text_color, ((CutOutClickListener) this.target).activity.brushLabel);
                SpecialEffectsUtils.setCutOutEditTextColor(((CutOutClickListener) this.target).activity, R.color.white_text_color, ((CutOutClickListener) this.target).activity.eraserLabel);
                SpecialEffectsUtils.setCutOutEditTextColor(((CutOutClickListener) this.target).activity, R.color.white_text_color, ((CutOutClickListener) this.target).activity.repairLabel);
                SpecialEffectsUtils.setCutOutEditTextColor(((CutOutClickListener) this.target).activity, R.color.white_text_color, ((CutOutClickListener) this.target).activity.magnifyLabel);
                SpecialEffectsUtils.setCutOutEditTextColor(((CutOutClickListener) this.target).activity, R.color.white_text_color, ((CutOutClickListener) this.target).activity.lassoLabel);
                if (bitmap != null) {
                    try {
                        // skipHistory chooses between only showing the bitmap and showing it with
                        // true plus addUndoBitmap, as mode 0 does with its history.
                        if (((CutOutClickListener) this.target).activity.skipHistory) {
                            ((CutOutClickListener) this.target).activity.drawView.setBitmap(bitmap, false);
                        } else {
                            ((CutOutClickListener) this.target).activity.drawView.setBitmap(bitmap, true);
                            ((CutOutClickListener) this.target).activity.drawView.addUndoBitmap(bitmap);
                        }
                        ((CutOutClickListener) this.target).activity.tipView.setVisibility(View.GONE);
                    } catch (Exception | OutOfMemoryError unused3) {
                        ToastUtils.makeText(((CutOutClickListener) this.target).activity, ((CutOutClickListener) this.target).activity.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    ToastUtils.makeText(((CutOutClickListener) this.target).activity, ((CutOutClickListener) this.target).activity.getResources().getText(R.string.recognition_failure), Toast.LENGTH_SHORT).show();
                }
                // As in mode 0, this covers a non-null bitmap from a failed segmentation, since a
                // null bitmap already shows the failure toast above.
                if (bitmap != null && !CutOutEditActivity.segmentationSucceeded) {
                    ToastUtils.makeText(((CutOutClickListener) this.target).activity, ((CutOutClickListener) this.target).activity.getResources().getText(R.string.recognition_failure), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
        }
    }

    /**
     * Runs on the UI thread before doInBackground. Clearing segmentationDone here matters: a true
     * left by an earlier run would end the polling loop at once and return that run's
     * resultBitmap.
     */
    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        switch (this.mode) {
            case 0:
                super.onPreExecute();
                ((CutOutToolListener) this.target).activity.segmentationDone = false;
                if (((CutOutToolListener) this.target).activity.loadingView != null) {
                    ((CutOutToolListener) this.target).activity.loadingView.setVisibility(View.VISIBLE);
                    ((CutOutToolListener) this.target).activity.loadingView.start();
                    return;
                }
                return;
            // The load mode has no segmentation flag to clear, and it needs loadingView to be set
            // because it is used here without a null check.
            case 1:
                super.onPreExecute();
                ((CutOutActivity) this.target).loadingView.setVisibility(View.VISIBLE);
                ((CutOutActivity) this.target).loadingView.start();
                return;
            default:
                super.onPreExecute();
                ((CutOutClickListener) this.target).activity.segmentationDone = false;
                if (((CutOutClickListener) this.target).activity.loadingView != null) {
                    ((CutOutClickListener) this.target).activity.loadingView.setVisibility(View.VISIBLE);
                    ((CutOutClickListener) this.target).activity.loadingView.start();
                    return;
                }
                return;
        }
    }

    /**
     * Hands the progress array to the base class. Modes 0 and 2 cast it to Void[] first, so in
     * those modes publishProgress must be given a Void array or the cast throws; every other mode
     * passes the array unchanged.
     */
    @Override // android.os.AsyncTask
    public void onProgressUpdate(Object[] objArr) {
        int i = this.mode;
        if (i != 0) {
            switch (i) {
                case 2:
                    super.onProgressUpdate((Void[]) objArr);
                    return;
                default:
                    super.onProgressUpdate(objArr);
                    return;
            }
        }
        super.onProgressUpdate((Void[]) objArr);
    }
}
