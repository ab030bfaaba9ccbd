/*
 * Handles three kinds of seek bar in the cut-out editor, chosen by mode. Mode 0 sets the draw
 * view's touch offset, mode 1 drives the preview scale and its percent label, and any other mode
 * sets the brush size or the shared radius. Each change writes straight into the activity's
 * DrawViewEdit. Only mode 1 reacts to the start and stop of a drag.
 */
package com.jalrevik;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.base.common.utils.ConfigUtils;

import app.core.DensityUtils;

public final class CutOutSeekListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * 0 means the offset bar, 1 the preview-scale bar, and any other value the brush bar.
     */
    public final int mode;
    public final CutOutEditActivity activity;

    public CutOutSeekListener(CutOutEditActivity cutOutEditActivity, int n) {
        this.mode = n;
        this.activity = cutOutEditActivity;
    }

    private final void syncBarTrack(SeekBar seekBar) {
    }

    private final void refreshBarLayout(SeekBar seekBar) {
    }

    private final void updateBarState(SeekBar seekBar) {
    }

    private final void applyBarValue(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int n, boolean bl) {
        // Case 0 falls out of the switch to the offset code below, while the other branches return
        // first.
        switch (this.mode) {
            default: {
                DrawViewEdit drawViewEdit = this.activity.drawView;
                // In draw mode 1 the value goes to the static DEFAULT_RADIUS, so it is shared by
                // every DrawViewEdit. Progress 0 becomes 5 and 120 becomes 300, while any other
                // value is used as is, so 119 gives 119 and the top step jumps to 300.
                if (drawViewEdit.mode == 1) {
                    if (seekBar.getProgress() == 0) {
                        drawViewEdit.getClass();
                        DrawViewEdit.DEFAULT_RADIUS = 5.0f;
                    } else if (seekBar.getProgress() == 120) {
                        drawViewEdit.getClass();
                        DrawViewEdit.DEFAULT_RADIUS = 300.0f;
                    } else {
                        drawViewEdit.getClass();
                        DrawViewEdit.DEFAULT_RADIUS = n;
                    }
                } else if (seekBar.getProgress() == 0) {
                    drawViewEdit.setBrushSize(5);
                } else {
                    drawViewEdit.setBrushSize(seekBar.getProgress());
                }
                return;
            }
            case 1: {
                CutOutEditActivity cutOutEditActivity = this.activity;
                TextView textView = cutOutEditActivity.progressText;
                // The label shows the raw progress followed by a percent sign.
                textView.setText(n + "%");
                return;
            }
            case 0: 
        }
        DrawViewEdit drawViewEdit = this.activity.drawView;
        // Progress is scaled by 0.65 before the dp-to-pixel conversion, so progress 100 means 65
        // dp.
        drawViewEdit.touchOffset = DensityUtils.dpToPx((float)n * 0.65f);
        drawViewEdit.invalidate();
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            default: {
                return;
            }
            case 1: {
                // The percent label appears only while the thumb
                // is being dragged.
                this.activity.progressText.setVisibility(View.VISIBLE);
            }
            case 0: 
        }
    }

    /**
     * The preview is rebuilt only when the drag ends, not on every progress step, so the bitmap is
     * scaled once per drag.
     */
    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
            default: {
                return;
            }
            case 1: {
                int n;
                CutOutEditActivity cutOutEditActivity = this.activity;
                TextView textView = cutOutEditActivity.progressText;
                textView.setVisibility(View.GONE);
                DrawViewEdit drawViewEdit = cutOutEditActivity.drawView;
                n = seekBar.getProgress();
                // Progress is divided by 10, so progress 5 gives a factor of 0.5 and progress 20
                // gives 2.0.
                drawViewEdit.previewFactor = (float)n / 10.0f;
                drawViewEdit.previewBitmap = ConfigUtils.scaleBitmap(drawViewEdit.editBitmap, drawViewEdit.previewFactor);
                drawViewEdit.invalidate();
            }
            case 0: 
        }
    }
}
