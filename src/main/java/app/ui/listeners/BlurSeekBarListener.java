/*
 * Drives the blur editor from one of three seek bars, chosen by mode. While the bar is dragged, it
 * pushes the value into the activity's paintBlurView and tints the matching label with the accent
 * color. When the drag ends, it turns that label back to white. Modes 0 and 1 set brush width and
 * radius with a floor of 10, and any other mode sets the blur radius and switches the view's
 * effect to BLUR on release.
 */
package app.ui.listeners;

import android.widget.SeekBar;

import com.blur.blurphoto.activity.BlurMainActivity;
import com.camera.x.R;

import app.blur.model.BlurEffect;
import app.ui.SpecialEffectsUtils;

/**
 * 滑动条监听器：mode 0 / 1 调整画笔宽度与半径并同步另一滑动条，其他值调整模糊半径。
 */
public final class BlurSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    /**
     * The mode fixes which label is involved: 0 uses brushSizeText, 1 uses eraseSizeText and any
     * other value uses blurRadiusText.
     */
    public final int mode;
    public final BlurMainActivity activity;

    public BlurSeekBarListener(BlurMainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    private final void releaseBar(SeekBar seekBar) {
    }

    private final void hideBar(SeekBar seekBar) {
    }

    private final void showBar(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0: {
                BlurMainActivity activity = this.activity;
                try {
                    // Values up to 10 are clamped, so progress 4 still gives width 10 and radius
                    // 5, and no bar is written back. Above 10 the radius is half the width by
                    // integer division, so progress 31 gives width 31 and radius 15.
                    if (progress <= 10) {
                        activity.paintBlurView.brushSize = 10;
                        activity.paintBlurView.setLinePaintWidth(10);
                        activity.paintBlurView.setRadius(5);
                        activity.paintBlurView.invalidate();
                    } else {
                        activity.paintBlurView.brushSize = progress;
                        activity.paintBlurView.setLinePaintWidth(progress);
                        activity.paintBlurView.setRadius(progress / 2);
                        activity.paintBlurView.invalidate();
                        // Only the unclamped branch copies progress into brushSizeSeekBar.
                        activity.brushSizeSeekBar.setProgress(progress);
                    }
                    // Any Exception or Error raised in this block is swallowed, so the label is
                    // simply left as it was.
                    activity.brushSizeText.setTextColor(activity.getResources().getColor(R.color.accent_color));
                } catch (Exception | Error e) {
                }
                break;
            }
            case 1: {
                BlurMainActivity activity = this.activity;
                try {
                    if (progress <= 10) {
                        activity.paintBlurView.brushSize = 10;
                        activity.paintBlurView.setLinePaintWidth(10);
                        activity.paintBlurView.setRadius(5);
                        activity.paintBlurView.invalidate();
                    } else {
                        activity.paintBlurView.brushSize = progress;
                        activity.paintBlurView.setLinePaintWidth(progress);
                        activity.paintBlurView.setRadius(progress / 2);
                        activity.paintBlurView.invalidate();
                        // Mode 1 follows the same rules as mode 0, but the value is copied into
                        // eraseSizeSeekBar instead.
                        activity.eraseSizeSeekBar.setProgress(progress);
                    }
                    activity.eraseSizeText.setTextColor(activity.getResources().getColor(R.color.accent_color));
                } catch (Exception | Error e) {
                }
                break;
            }
            default: {
                // 模糊强度
                BlurMainActivity activity = this.activity;
                try {
                    // The value is offset by one, so progress 0 yields blur radius 1.
                    activity.paintBlurView.setBlurRadius(progress + 1);
                    activity.blurRadiusText.setTextColor(activity.getResources().getColor(R.color.accent_color));
                } catch (Exception | Error e) {
                }
                break;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        int mode = this.mode;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0: {
                BlurMainActivity activity = this.activity;
                SpecialEffectsUtils.setBlurTextColor(activity, R.color.white_text_color, activity.brushSizeText);
                break;
            }
            case 1: {
                BlurMainActivity activity = this.activity;
                SpecialEffectsUtils.setBlurTextColor(activity, R.color.white_text_color, activity.eraseSizeText);
                break;
            }
            default: {
                // 模糊强度
                BlurMainActivity activity = this.activity;
                SpecialEffectsUtils.setBlurTextColor(activity, R.color.white_text_color, activity.blurRadiusText);
                // The effect is reset to BLUR only once the drag ends, not on every progress
                // change.
                activity.paintBlurView.setEffect(BlurEffect.BLUR);
                break;
            }
        }
    }
}
