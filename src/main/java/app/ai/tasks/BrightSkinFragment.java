/*
 * Runs the bright-skin step of the beauty editor: a seek bar sets a strength, and applyBrightness
 * turns it into a brightness value for a SkinEffectTask, or shows the activity's current bitmap
 * when the strength is zero. h0 inflates the views once and d0 wires them, so d0 must follow h0.
 * resetUi puts the shared activity views back and stops any running task, while i0 and j0 drop the
 * fragment's references. Every method except h0 and j0 reads the shared activity, so none of them
 * can run after i0 clears it.
 */
package app.ai.tasks;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.asynctask.ImageTask;
import com.camera.x.R;
import app.core.DensityUtils;
import app.editor.EditImageHost;
import app.crop.SeekBarListener;
import app.support.BitmapUtils;
import touch.TouchDispatcher;

import image.beauty.com.imagebeauty.BeautyActivity;

import java.util.ArrayList;

public class BrightSkinFragment extends BaseDecorFragment {
    public Bitmap bitmap;
    /**
     * Seek bar progress times 0.05, so progress 20 gives 1.0; it is exactly 0.0 only when progress
     * is 0.
     */
    public float brightness = 0.0f;
    public SeekBar seekBar;
    public TextView label;
    public Dialog progressDialog;
    /**
     * The one task in flight; applyBrightness cancels it before starting the next, and resetUi and
     * i0 cancel and clear it.
     */
    public SkinEffectTask brightenTask;
    public ImageTask loadingHelper;
    public ArrayList history;
    public int offset;
    public int width;
    public int height;
    public int strength;
    public boolean applied = false;
    public FrameLayout touchLayout;
    public View rootView;
    public BeautyActivity activity;


    public final void resetUi() {
        ImageView imageView = this.activity.primaryIcon;
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        ImageView imageView2 = this.activity.secondaryIcon;
        if (imageView2 != null) {
            imageView2.setVisibility(View.VISIBLE);
        }
        if (this.seekBar != null) {
            // The listener is detached before the progress goes back to 0, so the reset is not
            // reported to the SeekBarListener attached in d0.
            this.seekBar.setOnSeekBarChangeListener(null);
            this.seekBar.setProgress(0);
        }
        this.activity.previewImage.setScaleEnabled(true);
        BitmapUtils.recycle(this.bitmap);
        AsyncTask asyncTask = this.brightenTask;
        if (asyncTask != null) {
            asyncTask.cancel(true);
            this.brightenTask = null;
        }
        Dialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
            this.progressDialog = null;
        }
        View view = this.label;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.activity.compareButton.getLayoutParams();
        layoutParams.bottomMargin = DensityUtils.dpToPx(5.0f);
        this.activity.compareButton.setLayoutParams(layoutParams);
    }

    public final void applyBrightness() {
        try {
            // Cancelling stops the older AsyncTask's onPostExecute, so its result cannot overwrite
            // the one for the newer strength.
            if (this.brightenTask != null && !this.brightenTask.isCancelled()) {
                this.brightenTask.cancel(true);
            }
            this.brightness = ((float) this.seekBar.getProgress()) * 0.05f;
            if (this.brightness == 0.0f) {
                // No strength: show the unmodified bitmap instead of running the task
                EditImageHost editActivity = this.activity;
                editActivity.previewImage.setImageBitmap(editActivity.currentBitmap);
                this.activity.compareButton.setVisibility(View.GONE);
                if (this.progressDialog != null && this.progressDialog.isShowing()) {
                    this.progressDialog.dismiss();
                    return;
                }
                return;
            }
            // Any non-zero strength starts a fresh task with the computed brightness; an exception
            // from any of these steps is caught below and ignored.
            this.brightenTask = new SkinEffectTask(this, this.brightness, 0);
            this.brightenTask.execute(new Integer[]{0});
        } catch (Exception unused) {
        }
    }


    @Override
    public final void d0(Bundle bundle) {
        M = true;
        this.touchLayout = this.rootView.findViewById(R.id.brighten_seekbar_touch_layout);
        this.seekBar = this.rootView.findViewById(R.id.brighten_seekbar);
        // Touches on the surrounding layout go to a TouchDispatcher and seek bar changes go to a
        // SeekBarListener, each given this fragment.
        this.touchLayout.setOnTouchListener(new TouchDispatcher(16, this));
        this.seekBar.setOnSeekBarChangeListener(new SeekBarListener(5, this));
        try {
            this.label = this.activity.labelText;
        } catch (Exception unused) {
        }
    }

    @Override
    public final View h0(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The view is inflated once and reused; it is inflated again only after j0 or i0 clears
        // rootView.
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_beauty_bright_skin, viewGroup, false);
        }
        return this.rootView;
    }



    @Override
    public final void i0() {
        M = true;
        // Recycles the working bitmap, stops the task and drops the activity and root view, so
        // resetUi and applyBrightness must not run after this.
        BitmapUtils.recycle(this.bitmap);
        if (this.brightenTask != null) {
            this.brightenTask.cancel(true);
            this.brightenTask = null;
        }
        this.activity = null;
        this.rootView = null;
    }

    @Override
    public final void j0() {
        M = true;
        if (this.rootView != null) {
            this.rootView = null;
        }
        if (this.touchLayout != null) {
            this.touchLayout = null;
        }
        if (this.seekBar != null) {
            this.seekBar = null;
        }
    }

}
