/*
 * Runs the skin-tone tool of the beauty screen. d0 wires the seek bar and its touch area to
 * handlers bound to this fragment. The fragment holds the image, pixel arrays, a cached pixel
 * reference and a background colour task. releaseSkinToneViews and i0 both free that data.
 * releaseSkinToneViews also restores the activity's icons, zoom and seek bar margin.
 */
package app.ai.tasks;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.camera.x.R;

import image.beauty.com.imagebeauty.BeautyActivity;

import java.lang.ref.WeakReference;

import app.core.DensityUtils;
import app.crop.SeekBarListener;
import app.support.BitmapUtils;
import app.asynctask.ImageTask;
import touch.TouchDispatcher;

public class SkinToneFragment extends BaseDecorFragment {

    public BeautyActivity activity;

    public int[] maskPixels;
    public int[] pixels;

    public WeakReference pixelCacheRef;
    public ImageTask colorTask;

    public Bitmap bitmap;
    public boolean tracking;

    public FrameLayout touchLayout;

    public View view;
    public SeekBar seekBar;

    public int minProgress;
    public int maxProgress;

    public int lastProgress;
    public int currentProgress;

    public TextView tipView;
    public boolean processing;

    /**
     * The whole body sits in a try that swallows any exception. If a step fails, for example
     * because activity is null, the remaining steps are skipped without notice.
     */
    public final void releaseSkinToneViews() {
        try {
            if (this.activity.leftIcon != null) {
                this.activity.leftIcon.setVisibility(View.VISIBLE);
            }
            if (this.activity.rightIcon != null) {
                this.activity.rightIcon.setVisibility(View.VISIBLE);
            }
            if (this.seekBar != null) {
                // setProgress calls the SeekBarListener attached in d0 with fromUser false whenever
                // the value actually changes, while pixels and maskPixels still hold data.
                this.seekBar.setProgress(50);
            }
            // Zoom scaling is switched back on here.
            this.activity.zoomImageView.setScaleEnabled(true);
            BitmapUtils.recycle(this.bitmap);
            this.pixels = null;
            this.maskPixels = null;
            if (this.pixelCacheRef != null) {
                this.pixelCacheRef.clear();
                this.pixelCacheRef = null;
            }
            // Cancels any running colour task and drops it, so a later run starts a new one.
            if (this.colorTask != null) {
                this.colorTask.cancel(true);
                this.colorTask = null;
            }
            if (this.tipView != null) {
                this.tipView.setVisibility(View.GONE);
            }
            // The cast assumes seekBarLayout's parent is a FrameLayout. If it is not, the
            // exception is swallowed by the surrounding catch.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.activity.seekBarLayout.getLayoutParams();
            layoutParams.bottomMargin = DensityUtils.dpToPx((float) 5);
            this.activity.seekBarLayout.setLayoutParams(layoutParams);
        } catch (Exception e) {
        }
    }

    @Override
    public void d0(Bundle savedInstanceState) {
        this.M = true;
        this.touchLayout = this.view.findViewById(R.id.skintone_seekbar_touch_layout);
        this.seekBar = this.view.findViewById(R.id.skintone_seekbar);
        // Touches on the wrapper layout go to a TouchDispatcher built with code 18. Progress
        // changes on the bar go to a SeekBarListener built with code 6, both bound to this
        // fragment.
        this.touchLayout.setOnTouchListener(new TouchDispatcher(18, this));
        this.seekBar.setOnSeekBarChangeListener(new SeekBarListener(6, this));
        try {
            // If activity is null, the NullPointerException is caught and tipView stays null.
            // releaseSkinToneViews checks tipView for null for this reason.
            this.tipView = this.activity.tipText;
        } catch (Exception e) {
        }
    }

    @Override
    public View h0(LayoutInflater inflater, ViewGroup container) {
        if (this.view == null) {
            // Inflates once against container without attaching to it, and keeps the view for
            // later calls.
            this.view = inflater.inflate(R.layout.fragment_beauty_skin_color, container, false);
        }
        return this.view;
    }

    @Override
    public void i0() {
        // Frees the same bitmap, pixel arrays, cache reference and task as releaseSkinToneViews,
        // but leaves the views alone. It then drops activity and view.
        this.M = true;
        BitmapUtils.recycle(this.bitmap);
        this.pixels = null;
        this.maskPixels = null;
        if (this.pixelCacheRef != null) {
            this.pixelCacheRef.clear();
            this.pixelCacheRef = null;
        }
        if (this.colorTask != null) {
            this.colorTask.cancel(true);
            this.colorTask = null;
        }
        this.activity = null;
        this.view = null;

    }

    @Override
    public void j0() {
        // Drops view, touchLayout and seekBar so that the next h0 and d0 rebuild them.
        this.M = true;

        if (this.view != null) {
            this.view = null;
        }
        if (this.touchLayout != null) {
            this.touchLayout = null;
        }
        if (this.seekBar != null) {
            this.seekBar = null;
        }
    }
}
