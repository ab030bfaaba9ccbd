/*
 * Drives the skin-smoothing screen: the slider value times five becomes the level passed to a
 * SkinEffectTask, and level zero restores the activity's original image instead of running a task.
 * Only one smoothing task is kept, and starting another cancels the previous one. d0 needs
 * rootView from h0, because it finds the slider and its touch layout there and attaches their
 * listeners. i0 and j0 release the task, the source bitmap and the view references.
 */
package app.ai.tasks;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.asynctask.ImageTask;
import app.crop.SeekBarListener;
import app.support.BitmapUtils;
import touch.TouchDispatcher;

import com.camera.x.R;

import image.beauty.com.imagebeauty.BeautyActivity;

import java.util.ArrayList;

public class SmootherFragment extends BaseDecorFragment {

    public BeautyActivity activity;

    public View rootView;

    public TextView label;

    public ArrayList items;

    public int offsetX;

    public SkinEffectTask smoothTask;

    public int offsetY;

    public int displayWidth;

    public int displayHeight;

    public SeekBar smootherSeekBar;

    public FrameLayout touchLayout;

    public Bitmap sourceBitmap;

    public Dialog loadingDialog;

    public ImageTask previewTask;

    public int smoothLevel = 0;

    public boolean smoothing = false;

    /**
     * Progress is scaled by 5, so progress 10 gives level 50; any exception is swallowed and
     * leaves the previous image shown.
     */
    public final void applySmoothing() {
        try {
            if (this.smoothTask != null && !this.smoothTask.isCancelled()) {
                this.smoothTask.cancel(true);
            }
            this.smoothLevel = this.smootherSeekBar.getProgress() * 5;
            if (this.smoothLevel == 0) {
                // Level zero shows the original image again.
                this.activity.mainImageView.setImageBitmap(this.activity.originalBitmap);
                this.activity.compareButton.setVisibility(View.GONE);
                Dialog dialog = this.loadingDialog;
                if (dialog != null && dialog.isShowing()) {
                    this.loadingDialog.dismiss();
                    return;
                }
                return;
            }
            this.smoothTask = new SkinEffectTask(this, this.smoothLevel, 1);
            this.smoothTask.execute(new Integer[]{0});
        } catch (Exception unused) {
        }
    }

    @Override
    public final void d0(Bundle savedInstanceState) {
        this.M = true;
        // Both views are looked up in rootView, so h0 must have run first.
        this.touchLayout = this.rootView.findViewById(R.id.smoother_seekbar_touch_layout);
        this.smootherSeekBar = this.rootView.findViewById(R.id.smoother_seekbar);
        this.touchLayout.setOnTouchListener(new TouchDispatcher(20, this));
        this.smootherSeekBar.setOnSeekBarChangeListener(new SeekBarListener(8, this));
        try {
            this.label = this.activity.smootherHintView;
        } catch (Exception unused) {
        }
    }


    @Override
    public final View h0(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_beauty_smoother, viewGroup, false);
        }
        return this.rootView;
    }


    @Override
    public final void i0() {
        this.M = true;
        BitmapUtils.recycle(this.sourceBitmap);
        SkinEffectTask smothAsyncTask = this.smoothTask;
        if (smothAsyncTask != null) {
            smothAsyncTask.cancel(true);
            this.smoothTask = null;
        }
        this.activity = null;
        this.rootView = null;
    }


    @Override
    public final void j0() {
        // Drops the view references; d0 looks them up again after a new inflate.
        this.M = true;
        if (this.rootView != null) {
            this.rootView = null;
        }
        if (this.touchLayout != null) {
            this.touchLayout = null;
        }
        if (this.smootherSeekBar != null) {
            this.smootherSeekBar = null;
        }
    }
}
