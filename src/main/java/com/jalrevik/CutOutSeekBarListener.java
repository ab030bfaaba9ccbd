/*
 * Reacts to seek bar drags on the cut-out and outline screens, with the mode field choosing each
 * bar's behavior. Mode 0 moves the draw view's handle offset. Mode 1 shows a percent label during
 * a drag and applies the display scale when the drag ends. Mode 2 sets the brush width or the
 * pulse radius, and any other mode updates the outline screen. Modes 0 to 2 cast the activity
 * reference to CutOutActivity and the rest to BgOutlineActivity, so the reference must match the
 * mode or the cast throws.
 */
package com.jalrevik;

import android.view.View;
import android.widget.SeekBar;

import com.base.common.utils.ConfigUtils;

import app.base.ActivityRef;
import app.core.DensityUtils;

public final class CutOutSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    // Selects which seek bar, and so which screen, this listener serves
    public final int mode;

    public final ActivityRef activity;

    public CutOutSeekBarListener(ActivityRef activityRef, int mode) {
        this.mode = mode;
        activity = activityRef;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean z) {
        switch (mode) {
            case 0:
            {
                CutOutActivity activity = (CutOutActivity) this.activity;
                DrawView drawView = activity.drawView;
                // Progress is scaled by 0.65 before the dp-to-pixel conversion, so progress 100
                // gives an offset of 65 dp; invalidate then redraws with the new offset.
                drawView.handleOffsetY = DensityUtils.dpToPx((float) progress * 0.65f);
                drawView.invalidate();
                return;
            }
            case 1:
            {
                ((CutOutActivity) activity).percentText.setText(progress + "%");
                return;
            }
            case 2:
            {
                CutOutActivity activity = (CutOutActivity) this.activity;
                // In draw-view mode 1 the bar drives the pulse radius, a static field shared by
                // every DrawView, instead of the brush width.
                if (activity.drawView.mode == 1) {
                    // The radius is pinned to fixed values at both ends of the bar
                    if (seekBar.getProgress() == 0) {
                        // getClass only forces a NullPointerException when drawView is null,
                        // before the static radius is written.
                        activity.drawView.getClass();
                        DrawView.pulseRadius = 5.0f;
                        return;
                    } else if (seekBar.getProgress() == 120) {
                        activity.drawView.getClass();
                        DrawView.pulseRadius = 300.0f;
                        return;
                    } else {
                        activity.drawView.getClass();
                        DrawView.pulseRadius = (float) progress;
                        return;
                    }
                } else if (seekBar.getProgress() == 0) {
                    // Progress 0 is raised to a width of 5 so the brush never gets zero width; any
                    // other progress is used as the width directly.
                    activity.drawView.setBrushWidth(5);
                    return;
                } else {
                    activity.drawView.setBrushWidth(seekBar.getProgress());
                    return;
                }
            }
            default:
            {
                BgOutlineActivity activity = (BgOutlineActivity) this.activity;
                activity.sizeText.setText(progress + "");
                // The label shows the raw progress, and the outline is rebuilt in continue mode on
                // every progress change, not only when the drag ends.
                BgOutlineActivity.updateOutline(activity, OutlineMode.CONTINUE_OUTLINE_MODE);
                return;
            }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
            {
                return;
            }
            // The zoom bar's percent label is visible only while a finger is on the bar and is
            // hidden again in onStopTrackingTouch.
            case 1:
            {
                ((CutOutActivity) activity).percentText.setVisibility(View.VISIBLE);
                return;
            }
            default:
            {
                return;
            }
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
            {
                return;
            }
            case 1:
            {
                ((CutOutActivity) activity).percentText.setVisibility(View.GONE);
                DrawView drawView = ((CutOutActivity) activity).drawView;
                float progress = (float) seekBar.getProgress();
                // Progress counts tenths of the display scale, so progress 15 gives a scale of
                // 1.5.
                float f = progress / 10.0f;
                drawView.displayScale = f;
                // The overlay is rebuilt from the current bitmap once per drag, when it ends,
                // rather than on each progress change.
                drawView.overlayBitmap = ConfigUtils.scaleBitmap(drawView.currentBitmap, f);
                drawView.invalidate();
                return;
            }
            default:
            {
                return;
            }
        }
    }

    private final void onOffsetStartTracking(SeekBar seekBar) {
    }

    private final void onOffsetStopTracking(SeekBar seekBar) {
    }

    private final void onBrushStartTracking(SeekBar seekBar) {
    }

    private final void onBrushStopTracking(SeekBar seekBar) {
    }

    private final void onOutlineStartTracking(SeekBar seekBar) {
    }

    private final void onOutlineStopTracking(SeekBar seekBar) {
    }

}
