/*
 * Drives the big-eyes effect by turning face landmark points into two eye centers and one shared
 * eye width, then passing the seek bar strength to applyWarp. applyWarp starts a mode-0
 * BigEyesTask, which reads those fields and sourceBitmap back off this fragment. The eye geometry
 * must be filled in first, either by updateFacePoints or by the detection task's onPostExecute, or
 * applyWarp starts nothing. A running warp is stopped through cancel plus the static
 * ImageEffects.cancelled flag, and resetState and i0 tear all of this state down.
 */
package app.ai.tasks;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.camera.x.R;

import image.beauty.com.imagebeauty.BeautyActivity;

import app.support.BitmapUtils;

import app.core.DensityUtils;

import app.beauty.effect.ImageEffects;

import face.FacePoint;

public class BigEyesFragment extends BaseDecorFragment {
    public ImageView previewImage;
    public View rootView;
    public BeautyActivity activity;

    public Bitmap sourceBitmap;
    /**
     * The detection task sets this as the bar's max and starts the bar at half of it, 50.
     */
    public final int maxProgress = 100;
    public Point leftEyeCenter;
    public Point rightEyeCenter;
    /**
     * Larger of the two eye widths in pixels; applyWarp starts no warp while it is negative.
     */
    public int eyeDistance;
    public SeekBar strengthSeekBar;
    public LinearLayout controlsLayout;
    public TextView hintText;


    public BigEyesTask warpTask;
    public BigEyesTask faceDetectTask;

    public LinearLayout toolbarLayout;

    public Dialog progressDialog;

    public TextView titleText;
    public TextView emptyText;
    /** Options shown in the automatic mode and in the manual mode. */
    public View autoOptions;
    public View manualOptions;

    public boolean effectEnabled = true;

    /**
     * Cancels the warp and raises ImageEffects.cancelled so the task skips eye passes it has not
     * begun. It then recycles the source bitmap and drops the eye points, the detection task and
     * the activity and view references.
     */
    @Override
    public final void i0() {
        M = true;
        if (warpTask != null) {
            warpTask.cancel(true);
            ImageEffects.cancelled = true;
            warpTask = null;
        }
        BitmapUtils.recycle(sourceBitmap);
        leftEyeCenter = null;
        rightEyeCenter = null;

        if (faceDetectTask != null) {
            faceDetectTask.cancel(true);
            faceDetectTask = null;
        }

        activity = null;
        rootView = null;
    }

    @Override
    public final void j0() {
        M = true;
        if (rootView != null) {
            rootView = null;
        }
        if (toolbarLayout != null) {
            toolbarLayout = null;
        }
        if (previewImage != null) {
            previewImage = null;
        }
    }

    /**
     * Looks the panels up in rootView, so h0 must have run first; an exception reading
     * activity.tipText is swallowed and leaves emptyText as it was.
     */
    @Override
    public final void d0(Bundle bundle) {
        M = true;
        autoOptions = rootView.findViewById(R.id.big_eyes_auto_options);
        manualOptions = rootView.findViewById(R.id.big_eyes_manual_options);

        try {
            emptyText = activity.tipText;
        } catch (Exception e) {
        }
    }

    /**
     * Inflates only once and hands back the same root afterwards, so views found in d0 stay valid.
     */
    @Override
    public final View h0(LayoutInflater inflater, ViewGroup container) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_beauty_big_eyes, null);
        }
        return rootView;
    }

    /**
     * Every step sits in one try, so an exception part way through silently leaves the later steps
     * undone.
     */
    public final void resetState() {
        try {
            effectEnabled = true;
            activity.bottomMenu.setVisibility(View.VISIBLE);
            activity.topBar.setVisibility(View.VISIBLE);
            activity.gestureImageView.getController().k();
            activity.gestureImageView.setVisibility(View.GONE);
            activity.bigEyesView.reset();
            activity.bigEyesView.setVisibility(View.GONE);
            // Detaching the listener first keeps setProgress(0) from reaching it.
            strengthSeekBar.setOnSeekBarChangeListener(null);
            strengthSeekBar.setProgress(0);

            if (warpTask != null) {
                warpTask.cancel(true);
                ImageEffects.cancelled = true;
                warpTask = null;
            }

            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            BitmapUtils.recycle(sourceBitmap);
            sourceBitmap = null;

            leftEyeCenter = null;
            rightEyeCenter = null;

            if (faceDetectTask != null) {
                faceDetectTask.cancel(true);
                faceDetectTask = null;
            }

            if (emptyText != null)
                emptyText.setVisibility(View.GONE);


            FrameLayout.LayoutParams compareLayoutParams = (FrameLayout.LayoutParams) activity.compareButton.getLayoutParams();
            compareLayoutParams.bottomMargin = DensityUtils.dp2px(5.0F);
            activity.compareButton.setLayoutParams(compareLayoutParams);

            FrameLayout.LayoutParams titleLayoutParams = (FrameLayout.LayoutParams) activity.facePointsButton.getLayoutParams();
            titleLayoutParams.bottomMargin = DensityUtils.dp2px(5.0F);
            activity.facePointsButton.setLayoutParams(titleLayoutParams);
        } catch (Exception e) {
        }
    }

    /**
     * A strength of 0 still starts a warp, after hiding the apply and compare buttons. A negative
     * strength, a missing eye point or a missing source bitmap returns without a task.
     * Out-of-memory while starting resets the fragment and reports through handleBitmapError.
     */
    public final void applyWarp(int strength) {
        if (!effectEnabled) {
            return;
        }
        if (strength != 0) {
            activity.applyButton.setVisibility(View.VISIBLE);
            activity.compareButton.setVisibility(View.VISIBLE);
        } else {
            if (activity.applyButton.isShown()) {
                activity.applyButton.setVisibility(View.GONE);
                activity.compareButton.setVisibility(View.GONE);
            }
            strength = 0;
        }

        try {
            if (sourceBitmap == null || leftEyeCenter == null || rightEyeCenter == null || eyeDistance < 0 || strength < 0) {
                return;
            } else {
                // The flag raised here is cleared again by the new task's onPreExecute before its
                // background work starts.
                if (warpTask != null && !warpTask.isCancelled()) {
                    warpTask.cancel(true);
                    ImageEffects.cancelled = true;
                }
                warpTask = new BigEyesTask(this, 0);
                warpTask.execute(new Integer[]{strength});
                return;
            }
        } catch (OutOfMemoryError error) {
            resetState();
            if (activity != null) {
                activity.handleBitmapError();
            }
        }
    }

    /**
     * Eye width is x of point 64 minus point 56 on the left and 80 minus 72 on the right, keeping
     * the larger: widths 40 and 46 give 46. Any exception, such as a short point list, is
     * swallowed and the warp is not rerun.
     */
    public final void updateFacePoints() {
        try {
            int leftEyeWidth = (int) (((FacePoint) activity.facePoints.get(64)).x - ((FacePoint) activity.facePoints.get(56)).x);
            int rightEyeWidth = (int) (((FacePoint) activity.facePoints.get(80)).x - ((FacePoint) activity.facePoints.get(72)).x);

            eyeDistance = leftEyeWidth <= rightEyeWidth ? rightEyeWidth : leftEyeWidth;

            // x comes from point 60 and y lies halfway between points 60 and 68: y values 100 and
            // 120 give 100 + 20 / 2 = 110. The right eye uses points 76 and 84 the same way.
            leftEyeCenter = new Point((int) ((FacePoint) activity.facePoints.get(60)).x, (int) (((FacePoint) activity.facePoints.get(60)).y + (((FacePoint) activity.facePoints.get(68)).y - ((FacePoint) activity.facePoints.get(60)).y) / 2.0));
            rightEyeCenter = new Point((int) ((FacePoint) activity.facePoints.get(76)).x, (int) (((FacePoint) activity.facePoints.get(76)).y + (((FacePoint) activity.facePoints.get(84)).y - ((FacePoint) activity.facePoints.get(76)).y) / 2.0));

            applyWarp(strengthSeekBar.getProgress());
        } catch (Exception e) {
        }
    }
}
