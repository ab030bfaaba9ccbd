/*
 * Holds the state and views of the face-slimming screen and turns slider values into slimming. In
 * manual mode a value becomes the brush radius on the activity's SlimFaceView; in auto mode it
 * starts a background SlimMeshTask that warps sourceBitmap around two face landmarks. faceMode
 * picks which pair of facePoints serves as leftPoint and rightPoint, and faceWidth, half their
 * horizontal distance, enlarges the auto radius. SlimControlListener and SlimMeshTask read and
 * write these public fields directly, and meshPoints is the vertex buffer the task fills. reset
 * and i0 cancel running tasks, dismiss the loading dialog and recycle sourceBitmap, and i0 and j0
 * clear rootView so that h0 inflates a new layout next time.
 */
package app.ai.tasks;

import android.app.Dialog;
import android.graphics.Bitmap;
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

import app.asynctask.ImageTask;
import app.beauty.effect.ImageEffects;
import app.core.DensityUtils;
import face.FacePoint;
import app.support.BitmapUtils;

import image.beauty.com.imagebeauty.BeautyActivity;
import image.beauty.com.imagebeauty.view.FacePointView;

public class SlimFaceFragment extends BaseDecorFragment {

    public BeautyActivity activity;

    public Bitmap sourceBitmap;

    public SlimMeshTask meshTask;

    /**
     * True means auto slimming and false means manual brush mode, as applySlimAmount checks; it
     * starts in auto.
     */
    public boolean autoMode = true;

    /**
     * 1, 2 or 3, selecting the landmark pair; SlimControlListener advances and wraps it.
     */
    public int faceMode = 1;

    /**
     * Half the horizontal distance from leftPoint to rightPoint in view coordinates; half of it
     * again is added to the slider value to get the auto radius.
     */
    public int faceWidth;

    public FacePoint leftPoint;

    public FacePoint rightPoint;

    public TextView hintView;

    public ImageTask previewTask;

    public Dialog loadingDialog;

    public ImageView autoToggleIcon;

    public TextView modeLabel;

    public LinearLayout sliderContainer;

    public LinearLayout progressPanel;

    public ImageView faceModeIcon;

    public TextView faceModeLabel;

    public LinearLayout autoPanel;

    public TextView manualPanel;

    public SeekBar strengthSeekBar;

    public View rootView;

    /**
     * Interleaved x, y vertex coordinates that SlimMeshTask writes, warps and passes to
     * drawBitmapMesh; its 200 by 200 mesh needs at least 201 * 201 * 2 = 80802 floats.
     */
    public final float[] meshPoints = new float[ImageEffects.meshSize];

    /**
     * Returns the screen to its initial auto state and releases background work and the source
     * bitmap; SlimControlListener calls it after an out-of-memory failure.
     */
    public final void reset() {
        this.autoMode = true;
        this.activity.zoomView.getController().k();
        this.activity.zoomView.setVisibility(View.GONE);
        this.activity.slimFaceView.reset();
        this.activity.slimFaceView.setVisibility(View.GONE);
        this.activity.slimFaceView.setIsAuto(true);
        SeekBar seekBar = this.strengthSeekBar;
        if (seekBar != null) {
            // The listener is detached before the progress is zeroed, so the reset does not feed
            // back into the slider callback.
            seekBar.setOnSeekBarChangeListener(null);
            this.strengthSeekBar.setProgress(0);
        }
        SlimMeshTask slimMeshTask = this.meshTask;
        if (slimMeshTask != null) {
            slimMeshTask.cancel(true);
            this.meshTask = null;
        }
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.loadingDialog = null;
        }
        BitmapUtils.recycle(this.sourceBitmap);
        this.leftPoint = null;
        this.rightPoint = null;
        ImageTask abstractTaskImageTask = this.previewTask;
        if (abstractTaskImageTask != null) {
            abstractTaskImageTask.cancel(true);
            this.previewTask = null;
        }
        View view = this.hintView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        // The compare button and face tip go back to a 5 dp bottom margin.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.activity.compareButton.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.dpToPx(5.0f);
        this.activity.compareButton.setLayoutParams(layoutParams);
        FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) this.activity.faceTipView.getLayoutParams();
        layoutParams2.bottomMargin = DensityUtils.dpToPx(5.0f);
        this.activity.faceTipView.setLayoutParams(layoutParams2);
    }

    /**
     * Re-derives the anchors for the current faceMode without advancing it, then reapplies the
     * slider's current value. Any failure, such as missing face points, is swallowed and leaves
     * the earlier values in place.
     */
    public final void updateFacePoints() {
        try {
            int i10 = faceMode;
            if (i10 == 1) {
                leftPoint = (FacePoint) activity.facePoints.get(22);
                rightPoint = (FacePoint) activity.facePoints.get(14);
                faceWidth = (int) ((rightPoint.x - leftPoint.x) / 2);
                FacePointView pointView = activity.facePointView;
                if (pointView != null) {
                    pointView.setFaceType(0);
                }
            } else if (i10 == 2) {
                leftPoint = (FacePoint) activity.facePoints.get(23);
                rightPoint = (FacePoint) activity.facePoints.get(13);
                faceWidth = (int) ((rightPoint.x - leftPoint.x) / 2);
                FacePointView pointView = activity.facePointView;
                if (pointView != null) {
                    pointView.setFaceType(1);
                }
            } else if (i10 == 3) {
                leftPoint = (FacePoint) activity.facePoints.get(24);
                rightPoint = (FacePoint) activity.facePoints.get(12);
                faceWidth = (int) ((rightPoint.x - leftPoint.x) / 2);
                FacePointView pointView = activity.facePointView;
                if (pointView != null) {
                    pointView.setFaceType(2);
                }
            }
            applySlimAmount(strengthSeekBar.getProgress());
        } catch (Exception unused) {
        }
    }

    /**
     * In manual mode amount is the brush radius; in auto mode the radius is faceWidth / 2 +
     * amount, so faceWidth 100 and amount 50 give 100.
     */
    public final void applySlimAmount(int amount) {
        if (!autoMode) {
            activity.slimFaceView.setManualR(amount);
            return;
        }
        int r1 = (faceWidth / 2) + amount;
        // A still-running task is cancelled and the shared ImageEffects.cancelled flag raised,
        // which the task's loops poll so they stop early; the new task's onPreExecute lowers the
        // flag again before its own run.
        if (meshTask != null && !meshTask.isCancelled()) {
            meshTask.cancel(true);
            ImageEffects.cancelled = true;
        }
        meshTask = new SlimMeshTask(this, r1);
        meshTask.execute(0);
    }

    @Override
    public final void d0(Bundle savedInstanceState) {
        // Takes the hint view from the activity; if activity is not set yet, the exception is
        // swallowed and hintView stays null.
        this.M = true;
        try {
            hintView = activity.slimHintView;
        } catch (Exception unused) {
        }
    }


    @Override
    public final View h0(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflates the layout once and returns the cached view on later calls until i0 or j0
        // clears it.
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.fragment_beauty_slim_face, null);
        }
        return rootView;
    }


    @Override
    public final void i0() {
        this.M = true;
        // Releases the source bitmap and face points, cancels the preview and mesh tasks,
        // dismisses the loading dialog and drops the activity.
        BitmapUtils.recycle(this.sourceBitmap);
        this.leftPoint = null;
        this.rightPoint = null;
        ImageTask abstractTaskImageTask = this.previewTask;
        if (abstractTaskImageTask != null) {
            abstractTaskImageTask.cancel(true);
            this.previewTask = null;
        }
        SlimMeshTask slimMeshTask = this.meshTask;
        if (slimMeshTask != null) {
            slimMeshTask.cancel(true);
            this.meshTask = null;
        }
        Dialog dialog = this.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.loadingDialog = null;
        }
        // With activity null, a task that finishes later skips its UI updates, because
        // SlimMeshTask.onPostExecute checks for it.
        this.activity = null;
        rootView = null;
    }


    @Override
    public final void j0() {
        // Drops references to the inflated layout and its controls, so the next h0 call inflates a
        // fresh view.
        this.M = true;
        if (rootView != null) {
            rootView = null;
        }
        if (this.sliderContainer != null) {
            this.sliderContainer = null;
        }
        if (this.progressPanel != null) {
            this.progressPanel = null;
        }
        if (this.autoToggleIcon != null) {
            this.autoToggleIcon = null;
        }
        if (this.faceModeIcon != null) {
            this.faceModeIcon = null;
        }
        if (this.autoPanel != null) {
            this.autoPanel = null;
        }
        if (this.strengthSeekBar != null) {
            this.strengthSeekBar = null;
        }
    }
}
