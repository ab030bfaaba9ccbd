/*
 * Runs the two background jobs of the big-eyes effect, chosen by mode. Mode 0 warps both eyes of
 * the fragment's source bitmap at a given strength. Any other mode asks for face landmark
 * detection on an image file and waits for the answer. Both jobs read and write fields of the
 * BigEyesFragment passed in, and results reach the screen on the UI thread in onPostExecute. Warps
 * stop cooperatively through the static ImageEffects.cancelled flag, which is cleared in
 * onPreExecute and checked before each eye.
 */
package app.ai.tasks;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.base.common.utils.ConfigUtils;

import app.dialog.ProgressDialog;

import image.beauty.com.imagebeauty.BeautyActivity;
import image.beauty.com.imagebeauty.view.BigEyesView;
import image.beauty.com.imagebeauty.view.FacePointView;

import java.util.ArrayList;

import app.beauty.effect.ImageEffects;

import face.FacePoint;

public final class BigEyesTask extends AsyncTask {
    /**
     * 0 selects the warp, any other value detection; execute must then get an Integer strength or
     * a String path to match.
     */
    public final int mode;
    public final BigEyesFragment fragment;

    public BigEyesTask(BigEyesFragment fragment, int mode) {
        super();
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            default: {
                // Only the first path is sent.
                String[] paths = (String[]) params;
                try {
                    Thread.sleep(500L);
                }
                catch (InterruptedException interruptedException) {
                }
                // Clearing the flag before the broadcast keeps a result left from an earlier
                // request from ending the wait below at once.
                ConfigUtils.faceDetectDone = false;
                Intent intent = new Intent("beauty_function_face_detect_points");
                intent.putExtra("beauty_face_detect_file_path", paths[0]);
                // The big-eyes view's image rectangle goes along as four float extras; multiplying
                // by 1.0f turns the int values into floats.
                intent.putExtra("beauty_face_detect_image_width", 1.0f * this.fragment.activity.bigEyesView.getImageRect().width());
                intent.putExtra("beauty_face_detect_image_height", 1.0f * this.fragment.activity.bigEyesView.getImageRect().height());
                intent.putExtra("beauty_face_detect_image_left", 1.0f * this.fragment.activity.bigEyesView.getImageRect().left);
                intent.putExtra("beauty_face_detect_image_top", 1.0f * this.fragment.activity.bigEyesView.getImageRect().top);
                // Restricting the broadcast to this app's package keeps the image path away from
                // other apps.
                intent.setPackage(this.fragment.activity.getPackageName());
                this.fragment.activity.sendBroadcast(intent);
                // wait until the face detection result has been delivered
                int count = 0;
                // The loop sleeps between checks and ends early when the task is cancelled or
                // the thread is interrupted.
                while (count < Integer.MAX_VALUE && !ConfigUtils.faceDetectDone && !isCancelled()) {
                    // About 2^31 passes of 10 ms each means the counter bound is no practical
                    // timeout.
                    count++;
                    try {
                        Thread.sleep(10L);
                    }
                    catch (InterruptedException interruptedException) {
                        break;
                    }
                }
                // The static list is read however the wait ended, including cancel or interrupt;
                // an empty list becomes null, which onPostExecute treats as no face.
                ArrayList<FacePoint> points = BeautyActivity.facePoints;
                if (points.size() != 0) {
                    return points;
                }
                return null;
            }
            case 0: {
                Integer[] integers = (Integer[]) params;
                Bitmap result = null;
                // A negative strength skips both passes and returns null.
                if (integers[0] >= 0) {
                    Bitmap leftEyeBitmap = null;
                    try {
                        // Checked before each eye, so a warp cancelled between passes returns
                        // null.
                        if (!ImageEffects.cancelled) {
                            BigEyesView view = this.fragment.activity.bigEyesView;
                            Bitmap source = this.fragment.sourceBitmap;
                            Point leftEyeCenter = this.fragment.leftEyeCenter;
                            leftEyeBitmap = ImageEffects.enlargeEyes(view, source, leftEyeCenter.x, leftEyeCenter.y, this.fragment.eyeDistance, integers[0]);
                        }
                        if (!ImageEffects.cancelled) {
                            BigEyesView view = this.fragment.activity.bigEyesView;
                            Point rightEyeCenter = this.fragment.rightEyeCenter;
                            // The right eye is enlarged on the left-eye output, so the result
                            // carries both changes.
                            result = ImageEffects.enlargeEyes(view, leftEyeBitmap, rightEyeCenter.x, rightEyeCenter.y, this.fragment.eyeDistance, integers[0]);
                        }
                    }
                    catch (OutOfMemoryError | Exception error) {
                        // the result stays null
                    }
                    // Recycled even when the right pass failed, since only result leaves this
                    // method.
                    if (leftEyeBitmap != null) {
                        leftEyeBitmap.recycle();
                    }
                }
                return result;
            }
        }
    }

    /**
     * A warp result arriving after cancellation is never displayed, so it is recycled; detection
     * results need no cleanup.
     */
    @Override
    public void onCancelled(Object object) {
        switch (this.mode) {
            default: {
                super.onCancelled(object);
                return;
            }
            case 0: {
                Bitmap bitmap = (Bitmap) object;
                super.onCancelled(bitmap);
                if (bitmap == null) return;
                bitmap.recycle();
                return;
            }
        }
    }

    @Override
    public final void onPostExecute(Object object) {
        switch (this.mode) {
            default: {
                ArrayList<FacePoint> facePoints = (ArrayList<FacePoint>) object;
                super.onPostExecute(facePoints);
                // Any exception, such as a missing dialog or view, silently leaves the remaining
                // UI steps undone.
                try {
                    this.fragment.activity.faceDetectDialog.dismiss();
                    this.fragment.activity.getClass();
                    // No face: the points button and controls are hidden, the hint shown and
                    // faceDetected cleared.
                    if (facePoints == null) {
                        this.fragment.activity.facePointsButton.setVisibility(View.GONE);
                        this.fragment.activity.faceDetected = false;
                        this.fragment.controlsLayout.setVisibility(View.GONE);
                        this.fragment.hintText.setVisibility(View.VISIBLE);
                    } else {
                        this.fragment.activity.facePointsButton.setVisibility(View.VISIBLE);
                        FacePointView facePointView = this.fragment.activity.facePointView;
                        if (facePointView != null) {
                            facePointView.setFacePoints(3, facePoints);
                            this.fragment.activity.facePointView.setDisplayBitmap(this.fragment.activity.currentBitmap);
                        }
                        this.fragment.activity.faceDetected = true;
                        // Stores the points, then derives the same eye geometry as
                        // BigEyesFragment.updateFacePoints from points 56/64, 72/80, 60/68 and
                        // 76/84.
                        this.fragment.activity.facePoints = facePoints;
                        int leftEyeWidth = (int) (facePoints.get(64).x - facePoints.get(56).x);
                        int rightEyeWidth = (int) (facePoints.get(80).x - facePoints.get(72).x);
                        BigEyesFragment bigEyesFragment = this.fragment;
                        if (leftEyeWidth <= rightEyeWidth) {
                            leftEyeWidth = rightEyeWidth;
                        }
                        bigEyesFragment.eyeDistance = leftEyeWidth;
                        int leftEyeX = (int) facePoints.get(60).x;
                        double leftEyeY = facePoints.get(60).y + (facePoints.get(68).y - facePoints.get(60).y) / 2.0;
                        this.fragment.leftEyeCenter = new Point(leftEyeX, (int) leftEyeY);
                        int rightEyeX = (int) facePoints.get(76).x;
                        double rightEyeY = facePoints.get(76).y + (facePoints.get(84).y - facePoints.get(76).y) / 2.0;
                        this.fragment.rightEyeCenter = new Point(rightEyeX, (int) rightEyeY);
                        // Max 100 and progress 100 / 2 = 50, which becomes the strength of the
                        // first automatic warp below.
                        this.fragment.strengthSeekBar.setMax(this.fragment.maxProgress);
                        ProgressBar progressBar = this.fragment.strengthSeekBar;
                        progressBar.setProgress(progressBar.getMax() / 2);
                        this.fragment.activity.bigEyesView.setAuto(true);
                        this.fragment.controlsLayout.setVisibility(View.VISIBLE);
                    }
                    // The toolbar ends visible on both paths; the second calls setVisibility only
                    // when it is not already shown.
                    if (this.fragment.activity.faceDetected && this.fragment.effectEnabled) {
                        this.fragment.toolbarLayout.setVisibility(View.VISIBLE);
                    } else if (!this.fragment.toolbarLayout.isShown()) {
                        this.fragment.toolbarLayout.setVisibility(View.VISIBLE);
                    }
                    // With a face, a warp starts at the bar's value, normally 50 here, though
                    // applyWarp still does nothing while effectEnabled is false or sourceBitmap is
                    // null.
                    if (!this.fragment.activity.faceDetected) return;
                    try {
                        if (this.fragment.effectEnabled) {
                            this.fragment.activity.bigEyesView.setAuto(true);
                        }
                        this.fragment.applyWarp(this.fragment.strengthSeekBar.getProgress());
                    }
                    catch (Exception exception) {}
                    return;
                }
                catch (Exception exception) {
                    return;
                }
            }
            case 0: {
                // The dialog is dismissed in every case; a null bitmap from a failed or cancelled
                // warp leaves the view on its previous image.
                Bitmap bitmap = (Bitmap) object;
                BigEyesFragment bigEyesFragment = this.fragment;
                try {
                    if (bigEyesFragment.progressDialog != null) {
                        bigEyesFragment.progressDialog.dismiss();
                    }
                    if (bitmap != null && bigEyesFragment.activity != null && bigEyesFragment.activity.bigEyesView != null) {
                        bigEyesFragment.activity.bigEyesView.setAutoBitmap(bitmap);
                        bigEyesFragment.activity.bigEyesView.invalidate();
                    }
                    if (bigEyesFragment.activity != null && bigEyesFragment.activity.bigEyesView != null && bigEyesFragment.activity.bigEyesView.getListener() != null) {
                        bigEyesFragment.activity.bigEyesView.getListener().getClass();
                    }
                    return;
                }
                catch (Exception exception) {
                    return;
                }
            }
        }
    }

    /**
     * For the warp, shows the dialog if needed and clears ImageEffects.cancelled; applyWarp raises
     * that flag when cancelling the previous warp, and left set it would make this run skip both
     * eyes.
     */
    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            default: {
                super.onPreExecute();
                return;
            }
            case 0: {
                BigEyesFragment bigEyesFragment = this.fragment;
                BeautyActivity host = bigEyesFragment.activity;
                if (host != null && host.bigEyesView != null && host.bigEyesView.getListener() != null) {
                    host.bigEyesView.getListener().getClass();
                }
                if (bigEyesFragment.progressDialog != null && !bigEyesFragment.progressDialog.isShowing()) {
                    bigEyesFragment.progressDialog.show();
                    ConfigUtils.setupWindow(bigEyesFragment.progressDialog.getWindow());
                }
                ImageEffects.cancelled = false;
                return;
            }
        }
    }

    /**
     * Mode 0 leaves the empty case and reaches only the base call at the end; detection also
     * dismisses the face detect dialog.
     */
    @Override
    public final void onCancelled() {
        switch (this.mode) {
            default: {
                super.onCancelled();
                try {
                    ProgressDialog progressDialog = this.fragment.activity.faceDetectDialog;
                    if (progressDialog == null) return;
                    progressDialog.dismiss();
                    return;
                }
                catch (Exception exception) {
                    return;
                }
            }
            case 0:
        }
        super.onCancelled();
    }
}
