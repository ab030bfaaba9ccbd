/*
 * Handles clicks on the face-slimming screen's controls for a SlimFaceFragment, with the branch
 * chosen by the action code given at construction. Code 0 shows the original image in the preview
 * layer, code 1 toggles between auto and manual slimming, and any other value cycles the face
 * mode. All state it reads and writes lives on the fragment and its BeautyActivity, so the
 * fragment's fields and bound views must be set up before a click arrives. In the face-mode
 * branch, auto slimming runs synchronously through slimFaceView.applyAutoSlim, unlike
 * SlimFaceFragment.applySlimAmount, which runs a SlimMeshTask in the background.
 */
package app.ai.tasks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ProgressBar;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.ShowZoomTipUtils;
import com.camera.x.R;

import face.FacePoint;

import image.beauty.com.imagebeauty.BeautyActivity;
import image.beauty.com.imagebeauty.view.FacePointView;
import image.beauty.com.imagebeauty.view.SlimFaceView;

public final class SlimControlListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0, 1, or any other value for the face-mode cycle.
     */
    public final int action;

    /**
     * Holds the state every branch reads and changes; branch 1 and the default branch use
     * fragment.activity without a null check.
     */
    public final SlimFaceFragment fragment;

    public SlimControlListener(SlimFaceFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }


    @Override
    public final void onClick(View v) {
        SlimFaceFragment slimFaceFragment;
        slimFaceFragment = this.fragment;
        switch (this.action) {
            // Shows the untouched originalBitmap with zoom turned off and hides the compare button
            // and face tip. If a view is missing, the exception ends the click and leaves any
            // views already changed as they are.
            case 0:
                try {
                    slimFaceFragment.activity.previewLayout.setVisibility(View.VISIBLE);
                    slimFaceFragment.activity.previewControls.setVisibility(View.VISIBLE);
                    slimFaceFragment.activity.previewImageView.setScaleEnabled(false);
                    slimFaceFragment.activity.previewImageView.setImageBitmap(slimFaceFragment.activity.originalBitmap);
                    slimFaceFragment.activity.compareButton.setVisibility(View.GONE);
                    slimFaceFragment.activity.faceTipView.setVisibility(View.GONE);
                    return;
                } catch (Exception unused) {
                    return;
                }
            case 1:
                // With a detected face the toggle also swaps faceTipView and progressPanel;
                // without one, the branch below swaps autoPanel and manualPanel instead.
                if (slimFaceFragment.activity.faceDetected) {
                    // Auto to manual: the slider becomes a brush radius from 0 to 300, starting at
                    // 150, which goes straight to setManualR. The icon and label switch to the
                    // auto ones, the mode a next click would return to.
                    if (slimFaceFragment.autoMode) {
                        slimFaceFragment.activity.faceTipView.setVisibility(View.GONE);
                        ShowZoomTipUtils.show(slimFaceFragment.activity);
                        slimFaceFragment.autoMode = false;
                        slimFaceFragment.activity.undoButton.setVisibility(View.VISIBLE);
                        slimFaceFragment.autoToggleIcon.setImageResource(R.drawable.beauty_ic_auto);
                        slimFaceFragment.modeLabel.setText(R.string.auto);
                        slimFaceFragment.progressPanel.setVisibility(View.GONE);
                        slimFaceFragment.strengthSeekBar.setMax(300);
                        slimFaceFragment.strengthSeekBar.setProgress(150);
                        slimFaceFragment.activity.slimFaceView.setManualR(150);
                        slimFaceFragment.activity.slimFaceView.setIsAuto(false);
                        slimFaceFragment.getContext();
                        String str = ConfigUtils.configName;
                    } else {
                        // Manual to auto: the slider becomes a strength from 0 to 100, set to its
                        // midpoint 50, which the face-mode branch adds to faceWidth / 2 to get the
                        // slim radius.
                        slimFaceFragment.activity.faceTipView.setVisibility(View.VISIBLE);
                        slimFaceFragment.autoMode = true;
                        slimFaceFragment.activity.undoButton.setVisibility(View.GONE);
                        slimFaceFragment.autoToggleIcon.setImageResource(R.drawable.beauty_ic_manual);
                        slimFaceFragment.modeLabel.setText(R.string.manual);
                        slimFaceFragment.strengthSeekBar.setMax(100);
                        ProgressBar progressBar = slimFaceFragment.strengthSeekBar;
                        progressBar.setProgress(progressBar.getMax() / 2);
                        slimFaceFragment.progressPanel.setVisibility(View.VISIBLE);
                        slimFaceFragment.activity.slimFaceView.setIsAuto(true);
                    }
                } else if (slimFaceFragment.autoMode) {
                    ShowZoomTipUtils.show(slimFaceFragment.activity);
                    slimFaceFragment.autoMode = false;
                    slimFaceFragment.activity.undoButton.setVisibility(View.VISIBLE);
                    slimFaceFragment.strengthSeekBar.setMax(300);
                    slimFaceFragment.strengthSeekBar.setProgress(150);
                    slimFaceFragment.activity.slimFaceView.setManualR(150);
                    slimFaceFragment.progressPanel.setVisibility(View.GONE);
                    slimFaceFragment.autoToggleIcon.setImageResource(R.drawable.beauty_ic_auto);
                    slimFaceFragment.modeLabel.setText(R.string.auto);
                    slimFaceFragment.autoPanel.setVisibility(View.VISIBLE);
                    slimFaceFragment.manualPanel.setVisibility(View.GONE);
                    slimFaceFragment.activity.undoButton.setVisibility(View.VISIBLE);
                    slimFaceFragment.activity.slimFaceView.setIsAuto(false);
                    slimFaceFragment.getContext();
                    String str2 = ConfigUtils.configName;
                } else {
                    slimFaceFragment.autoMode = true;
                    slimFaceFragment.activity.undoButton.setVisibility(View.GONE);
                    slimFaceFragment.autoToggleIcon.setImageResource(R.drawable.beauty_ic_manual);
                    slimFaceFragment.modeLabel.setText(R.string.manual);
                    slimFaceFragment.autoPanel.setVisibility(View.GONE);
                    slimFaceFragment.manualPanel.setVisibility(View.VISIBLE);
                    slimFaceFragment.activity.slimFaceView.setIsAuto(true);
                }
                // Whichever mode was entered, the view's undo history is cleared and the undo
                // button greyed out and disabled, so no step from the previous mode can be undone.
                SlimFaceView slimFaceView = slimFaceFragment.activity.slimFaceView;
                if (slimFaceView.currentStep != null) {
                    slimFaceView.currentStep = null;
                    slimFaceView.undoSteps.clear();
                    slimFaceView.activity.undoButton.setImageResource(R.drawable.ic_undo_select_beauty);
                    slimFaceView.activity.undoButton.setEnabled(false);
                }
                // The old result bitmap is recycled before a blank ARGB_8888 one of the source
                // size replaces it; a recycled bitmap can no longer be drawn, so nothing may keep
                // using the old reference.
                Bitmap bitmap = slimFaceView.resultBitmap;
                if (bitmap != null) {
                    bitmap.recycle();
                }
                slimFaceView.resultBitmap = Bitmap.createBitmap(slimFaceView.bitmapWidth, slimFaceView.bitmapHeight, Bitmap.Config.ARGB_8888);
                slimFaceView.resultCanvas = new Canvas(slimFaceView.resultBitmap);
                // Redraws the result from bitmap through the view's current mesh vertices.
                slimFaceView.resultCanvas.drawBitmapMesh(slimFaceView.bitmap, slimFaceView.meshWidth, slimFaceView.meshHeight, slimFaceView.verts, 0, null, 0, slimFaceView.meshPaint);
                slimFaceView.resultCanvas.setBitmap(slimFaceView.resultBitmap);
                // Redraws the view so it shows the rebuilt result at once.
                slimFaceFragment.activity.slimFaceView.invalidate();
                // The compare button is offered only in auto mode.
                if (slimFaceFragment.autoMode) {
                    slimFaceFragment.activity.compareButton.setVisibility(View.VISIBLE);
                } else {
                    slimFaceFragment.activity.compareButton.setVisibility(View.GONE);
                }
                return;
            // Any other action advances faceMode through 1, 2, 3 and back: from 3 the increment
            // gives 4, which wraps to 1.
            default:
                slimFaceFragment.faceMode++;
                if (slimFaceFragment.faceMode == 4) {
                    slimFaceFragment.faceMode = 1;
                }
                // Each mode takes a different fixed pair of facePoints as the left and right
                // anchors. faceWidth is their horizontal distance truncated and then halved: x
                // values 100.0 and 301.0 give 201, then 100. If a lookup throws, for example
                // because facePoints is null, the exception is swallowed and the earlier anchors
                // and slider settings remain.
                try {
                    int mode = slimFaceFragment.faceMode;
                    if (mode == 1) {
                        slimFaceFragment.leftPoint = (FacePoint) slimFaceFragment.activity.facePoints.get(22);
                        slimFaceFragment.rightPoint = (FacePoint) slimFaceFragment.activity.facePoints.get(14);
                        slimFaceFragment.faceWidth = (int) (((FacePoint) slimFaceFragment.activity.facePoints.get(14)).x - ((FacePoint) slimFaceFragment.activity.facePoints.get(22)).x) / 2;
                        FacePointView pointView = slimFaceFragment.activity.facePointView;
                        if (pointView != null) {
                            pointView.setFaceType(0);
                        }
                    } else if (mode == 2) {
                        slimFaceFragment.leftPoint = (FacePoint) slimFaceFragment.activity.facePoints.get(23);
                        slimFaceFragment.rightPoint = (FacePoint) slimFaceFragment.activity.facePoints.get(13);
                        slimFaceFragment.faceWidth = (int) (((FacePoint) slimFaceFragment.activity.facePoints.get(13)).x - ((FacePoint) slimFaceFragment.activity.facePoints.get(23)).x) / 2;
                        FacePointView pointView = slimFaceFragment.activity.facePointView;
                        if (pointView != null) {
                            pointView.setFaceType(1);
                        }
                    } else if (mode == 3) {
                        slimFaceFragment.leftPoint = (FacePoint) slimFaceFragment.activity.facePoints.get(24);
                        slimFaceFragment.rightPoint = (FacePoint) slimFaceFragment.activity.facePoints.get(12);
                        slimFaceFragment.faceWidth = (int) (((FacePoint) slimFaceFragment.activity.facePoints.get(12)).x - ((FacePoint) slimFaceFragment.activity.facePoints.get(24)).x) / 2;
                        FacePointView pointView = slimFaceFragment.activity.facePointView;
                        if (pointView != null) {
                            pointView.setFaceType(2);
                        }
                    }
                    // Each successful mode change puts the slider back to the auto range of 0 to
                    // 100 at 50, even in manual mode.
                    slimFaceFragment.strengthSeekBar.setMax(100);
                    ProgressBar strengthBar = slimFaceFragment.strengthSeekBar;
                    strengthBar.setProgress(strengthBar.getMax() / 2);
                } catch (Exception unused) {
                }
                // Only in auto mode with face points is the slim redone at once, on the UI thread,
                // with radius faceWidth / 2 + progress; faceWidth 100 and progress 50 give 50 + 50
                // = 100.
                if (slimFaceFragment.activity.facePoints != null && slimFaceFragment.autoMode) {
                    SlimFaceView slimFaceView2 = slimFaceFragment.activity.slimFaceView;
                    FacePoint facePoint = slimFaceFragment.leftPoint;
                    FacePoint facePoint2 = slimFaceFragment.rightPoint;
                    slimFaceView2.startPoint = facePoint;
                    slimFaceView2.endPoint = facePoint2;
                    try {
                        slimFaceFragment.activity.slimFaceView.applyAutoSlim((slimFaceFragment.faceWidth / 2) + slimFaceFragment.strengthSeekBar.getProgress(), slimFaceFragment.sourceBitmap);
                    } catch (OutOfMemoryError unused2) {
                        slimFaceFragment.reset();
                        BeautyActivity beautyActivity = slimFaceFragment.activity;
                        if (beautyActivity != null) {
                            beautyActivity.handleBitmapError();
                            return;
                        }
                        return;
                    }
                    slimFaceFragment.activity.slimFaceView.invalidate();
                }
                // The icon and label follow faceMode last, so they change even when the slim above
                // was skipped.
                int i = slimFaceFragment.faceMode;
                if (i == 1) {
                    slimFaceFragment.faceModeIcon.setImageResource(R.drawable.beauty_ic_face_mode_a);
                    slimFaceFragment.faceModeLabel.setText(R.string.face_mode1);
                    return;
                } else if (i == 2) {
                    slimFaceFragment.faceModeIcon.setImageResource(R.drawable.beauty_ic_face_mode_b);
                    slimFaceFragment.faceModeLabel.setText(R.string.face_mode2);
                    return;
                } else if (i == 3) {
                    slimFaceFragment.faceModeIcon.setImageResource(R.drawable.beauty_ic_face_mode_c);
                    slimFaceFragment.faceModeLabel.setText(R.string.face_mode3);
                    return;
                } else {
                    return;
                }
        }
    }
}
