/*
 * Routes every click on the cut-out editor's controls through one listener, with caseIndex
 * choosing the action and all changes going to the shared CutOutEditActivity, its DrawViewEdit and
 * the default shared preferences. Cases 0 to 3 and 5 test their tool button's activated flag to
 * choose between switching that tool on and switching it off. Switching on sets a drawing mode,
 * the magnifier flag, panel visibility, button activation and label colors. Switching off, and
 * switching the lasso on, sets mode 4. Most cases first call stopSegmentTask so a running
 * segmentation does not keep working after the mode or bitmap changes. The other cases start a
 * segmentation from the lasso, step through the undo and redo bitmap lists, save or close the
 * activity, open a guide dialog, or swap the transparency background.
 */
package com.jalrevik;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Region;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.crop.SaveBitmapTask;
import app.core.DensityUtils;
import app.ui.SpecialEffectsUtils;
import com.base.common.utils.ConfigUtils;
import com.bumptech.glide.b_2;
import com.bumptech.glide.l_2;
import com.camera.x.R;
import com.google.android.gms.internal.play_billing.s2;
import cache.CacheMode;
import imageload.ImageRequestOptions;

import java.util.ArrayList;

public final class CutOutClickListener implements View.OnClickListener {
    /**
     * Selects the action in onClick. Cases 0 to 5 act on autoButton, brushButton, eraserButton,
     * repairButton, magnifyButton and lassoButton in that order. Case 6 starts a segmentation from
     * the lasso, 7 closes, 8 saves, 9 undoes, 10 redoes, 11 arms the lasso and done button, and 12
     * opens the guide dialog. Any other value swaps the transparency background.
     */
    public final int caseIndex;
    /**
     * Holds the views, DrawViewEdit and per-screen flags that every case reads and changes; the
     * listener stores no state of its own.
     */
    public final CutOutEditActivity activity;

    public CutOutClickListener(CutOutEditActivity activity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = activity;
    }

    /**
     * Each case returns straight after its work, so no case falls through into another. The toggle
     * cases read a button's activated flag, not drawView.mode, to decide whether a tool is going
     * on or off.
     */
    public final void onClick(View view) {
        CutOutEditActivity cutOutEditActivity = this.activity;
        switch (this.caseIndex) {
            case 0:
                // If auto is not active, the work goes to CutOutTask with code 2 and this
                // listener. This branch changes no button, panel or mode itself before returning.
                if (!cutOutEditActivity.autoButton.isActivated()) {
                    new CutOutTask(2, this).execute(new Void[0]);
                    return;
                }
                // Turning auto off stops any running segmentation first, then puts the view in
                // mode 4 with the magnifier off. It hides every tool panel and the reset button,
                // and deactivates all six tool buttons.
                cutOutEditActivity.drawView.stopSegmentTask();
                DrawViewEdit editor = cutOutEditActivity.drawView;
                editor.magnifierEnabled = false;
                editor.setMode(4);
                cutOutEditActivity.toolPanel.setVisibility(View.GONE);
                cutOutEditActivity.lassoPanel.setVisibility(View.GONE);
                cutOutEditActivity.eraserPanel.setVisibility(View.GONE);
                cutOutEditActivity.resetButton.setVisibility(View.GONE);
                cutOutEditActivity.autoButton.setActivated(false);
                cutOutEditActivity.brushButton.setActivated(false);
                cutOutEditActivity.eraserButton.setActivated(false);
                cutOutEditActivity.repairButton.setActivated(false);
                cutOutEditActivity.magnifyButton.setActivated(false);
                cutOutEditActivity.lassoButton.setActivated(false);
                // Label colors follow button activation: the tool just turned on gets
                // accent_color, and every other label gets white_text_color.
                SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.autoLabel);
                SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.brushLabel);
                SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.eraserLabel);
                SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.repairLabel);
                SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.magnifyLabel);
                SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.lassoLabel);
                return;
            case 1:
                // Brush on: mode 1 with the magnifier on, the tool panel shown and only the brush
                // button activated.
                if (!cutOutEditActivity.brushButton.isActivated()) {
                    // Segmentation is stopped before the mode changes, so a background task does
                    // not keep writing into a view whose tool has changed.
                    cutOutEditActivity.drawView.stopSegmentTask();
                    DrawViewEdit editor2 = cutOutEditActivity.drawView;
                    editor2.magnifierEnabled = true;
                    // Mode 1 is the only mode in which case 6 starts a segmentation. Case 4 also
                    // ignores the magnifier toggle in this mode, as it does in mode 4.
                    editor2.setMode(1);
                    cutOutEditActivity.toolPanel.setVisibility(View.VISIBLE);
                    cutOutEditActivity.lassoPanel.setVisibility(View.GONE);
                    cutOutEditActivity.eraserPanel.setVisibility(View.GONE);
                    cutOutEditActivity.resetButton.setVisibility(View.GONE);
                    cutOutEditActivity.autoButton.setActivated(false);
                    cutOutEditActivity.brushButton.setActivated(true);
                    cutOutEditActivity.eraserButton.setActivated(false);
                    cutOutEditActivity.repairButton.setActivated(false);
                    cutOutEditActivity.magnifyButton.setActivated(false);
                    cutOutEditActivity.lassoButton.setActivated(false);
                    SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.autoLabel);
                    SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.accent_color, cutOutEditActivity.brushLabel);
                    SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.eraserLabel);
                    SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.repairLabel);
                    SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.magnifyLabel);
                    SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.lassoLabel);
                    // The brush radius is a static field shared by every DrawViewEdit, unlike the
                    // eraser and repair sizes, which go through setBrushSize on this view. A
                    // progress of 0 becomes 5.0 so the brush never has zero radius, while progress
                    // 24 gives 24.0. Without a sizeBar the previous radius stays.
                    if (cutOutEditActivity.sizeBar != null) {
                        if (cutOutEditActivity.sizeBar.getProgress() == 0) {
                            // getClass only dereferences drawView, so a null drawView throws
                            // NullPointerException here before the static field is written.
                            cutOutEditActivity.drawView.getClass();
                            DrawViewEdit.DEFAULT_RADIUS = 5.0f;
                        } else {
                            float progress = (float) cutOutEditActivity.sizeBar.getProgress();
                            cutOutEditActivity.drawView.getClass();
                            DrawViewEdit.DEFAULT_RADIUS = progress;
                        }
                    }
                    // resetButton was hidden above, but performClick still runs its click listener
                    // directly, so the reset happens in code. clearLasso then drops any lasso path
                    // before the size slider is shown.
                    cutOutEditActivity.resetButton.performClick();
                    cutOutEditActivity.drawView.clearLasso();
                    cutOutEditActivity.sizeContainer.setVisibility(View.VISIBLE);
                    return;
                }
                // Brush off returns to mode 4 with the magnifier off but keeps toolPanel visible,
                // unlike auto off. The radius is still re-read from sizeBar, the reset click and
                // lasso clear run as in the on branch, and the size slider is hidden again.
                cutOutEditActivity.drawView.stopSegmentTask();
                DrawViewEdit editor3 = cutOutEditActivity.drawView;
                editor3.magnifierEnabled = false;
                editor3.setMode(4);
                cutOutEditActivity.toolPanel.setVisibility(View.VISIBLE);
                cutOutEditActivity.lassoPanel.setVisibility(View.GONE);
                cutOutEditActivity.eraserPanel.setVisibility(View.GONE);
                cutOutEditActivity.resetButton.setVisibility(View.GONE);
                cutOutEditActivity.autoButton.setActivated(false);
                cutOutEditActivity.brushButton.setActivated(false);
                cutOutEditActivity.eraserButton.setActivated(false);
                cutOutEditActivity.repairButton.setActivated(false);
                cutOutEditActivity.magnifyButton.setActivated(false);
                cutOutEditActivity.lassoButton.setActivated(false);
                SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.autoLabel);
                SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.brushLabel);
                SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.eraserLabel);
                SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.repairLabel);
                SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.magnifyLabel);
                SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.lassoLabel);
                if (cutOutEditActivity.sizeBar != null) {
                    if (cutOutEditActivity.sizeBar.getProgress() == 0) {
                        cutOutEditActivity.drawView.getClass();
                        DrawViewEdit.DEFAULT_RADIUS = 5.0f;
                    } else {
                        float progress2 = (float) cutOutEditActivity.sizeBar.getProgress();
                        cutOutEditActivity.drawView.getClass();
                        DrawViewEdit.DEFAULT_RADIUS = progress2;
                    }
                }
                cutOutEditActivity.resetButton.performClick();
                cutOutEditActivity.drawView.clearLasso();
                cutOutEditActivity.sizeContainer.setVisibility(View.GONE);
                return;
            case 2:
                // Eraser on uses mode 2 with the magnifier on and shows both toolPanel and
                // eraserPanel. It activates magnifyButton along with eraserButton, though only the
                // eraser label is accented.
                if (!cutOutEditActivity.eraserButton.isActivated()) {
                    cutOutEditActivity.drawView.stopSegmentTask();
                    DrawViewEdit editor4 = cutOutEditActivity.drawView;
                    editor4.magnifierEnabled = true;
                    editor4.setMode(2);
                    cutOutEditActivity.toolPanel.setVisibility(View.VISIBLE);
                    cutOutEditActivity.lassoPanel.setVisibility(View.GONE);
                    cutOutEditActivity.eraserPanel.setVisibility(View.VISIBLE);
                    cutOutEditActivity.resetButton.setVisibility(View.GONE);
                    cutOutEditActivity.autoButton.setActivated(false);
                    cutOutEditActivity.brushButton.setActivated(false);
                    cutOutEditActivity.eraserButton.setActivated(true);
                    cutOutEditActivity.repairButton.setActivated(false);
                    cutOutEditActivity.magnifyButton.setActivated(true);
                    cutOutEditActivity.lassoButton.setActivated(false);
                    SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.autoLabel);
                    SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.brushLabel);
                    SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.accent_color, cutOutEditActivity.eraserLabel);
                    SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.repairLabel);
                    SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.magnifyLabel);
                    SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.lassoLabel);
                    // Both eraser branches set the text of the shared size slider and pass its
                    // progress to setBrushSize, again mapping 0 to 5. The slider container stays
                    // hidden.
                    cutOutEditActivity.sizeLabel.setText("Erase Size");
                    if (cutOutEditActivity.sizeBar != null) {
                        if (cutOutEditActivity.sizeBar.getProgress() == 0) {
                            cutOutEditActivity.drawView.setBrushSize(5);
                        } else {
                            cutOutEditActivity.drawView.setBrushSize(cutOutEditActivity.sizeBar.getProgress());
                        }
                    }
                    cutOutEditActivity.sizeContainer.setVisibility(View.GONE);
                    return;
                }
                // Eraser off returns to mode 4 with magnifierEnabled false, yet leaves eraserPanel
                // visible and magnifyButton activated. No reset click or lasso clear happens here.
                cutOutEditActivity.drawView.stopSegmentTask();
                DrawViewEdit editor5 = cutOutEditActivity.drawView;
                editor5.magnifierEnabled = false;
                editor5.setMode(4);
                cutOutEditActivity.toolPanel.setVisibility(View.VISIBLE);
                cutOutEditActivity.lassoPanel.setVisibility(View.GONE);
                cutOutEditActivity.eraserPanel.setVisibility(View.VISIBLE);
                cutOutEditActivity.resetButton.setVisibility(View.GONE);
                cutOutEditActivity.autoButton.setActivated(false);
                cutOutEditActivity.brushButton.setActivated(false);
                cutOutEditActivity.eraserButton.setActivated(false);
                cutOutEditActivity.repairButton.setActivated(false);
                cutOutEditActivity.magnifyButton.setActivated(true);
                cutOutEditActivity.lassoButton.setActivated(false);
                SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.autoLabel);
                SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.brushLabel);
                SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.eraserLabel);
                SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.repairLabel);
                SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.magnifyLabel);
                SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.lassoLabel);
                cutOutEditActivity.sizeLabel.setText("Erase Size");
                if (cutOutEditActivity.sizeBar != null) {
                    if (cutOutEditActivity.sizeBar.getProgress() == 0) {
                        cutOutEditActivity.drawView.setBrushSize(5);
                    } else {
                        cutOutEditActivity.drawView.setBrushSize(cutOutEditActivity.sizeBar.getProgress());
                    }
                }
                return;
            case 3:
                if (!cutOutEditActivity.repairButton.isActivated()) {
                    // showFaded is set before stopSegmentTask. Repair then uses mode 3 with the
                    // same panels and magnify activation as eraser on.
                    DrawViewEdit editor6 = cutOutEditActivity.drawView;
                    editor6.showFaded = true;
                    editor6.stopSegmentTask();
                    DrawViewEdit editor7 = cutOutEditActivity.drawView;
                    editor7.magnifierEnabled = true;
                    editor7.setMode(3);
                    cutOutEditActivity.toolPanel.setVisibility(View.VISIBLE);
                    cutOutEditActivity.lassoPanel.setVisibility(View.GONE);
                    cutOutEditActivity.eraserPanel.setVisibility(View.VISIBLE);
                    cutOutEditActivity.resetButton.setVisibility(View.GONE);
                    cutOutEditActivity.autoButton.setActivated(false);
                    cutOutEditActivity.brushButton.setActivated(false);
                    cutOutEditActivity.eraserButton.setActivated(false);
                    cutOutEditActivity.repairButton.setActivated(true);
                    cutOutEditActivity.magnifyButton.setActivated(true);
                    cutOutEditActivity.lassoButton.setActivated(false);
                    SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.autoLabel);
                    SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.brushLabel);
                    SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.eraserLabel);
                    SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.accent_color, cutOutEditActivity.repairLabel);
                    SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.magnifyLabel);
                    SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.lassoLabel);
                    // Repair shares the slider with eraser and differs only in label text; the
                    // same 0-to-5 mapping feeds setBrushSize.
                    cutOutEditActivity.sizeLabel.setText("Repair Size");
                    if (cutOutEditActivity.sizeBar != null) {
                        if (cutOutEditActivity.sizeBar.getProgress() == 0) {
                            cutOutEditActivity.drawView.setBrushSize(5);
                        } else {
                            cutOutEditActivity.drawView.setBrushSize(cutOutEditActivity.sizeBar.getProgress());
                        }
                    }
                    cutOutEditActivity.sizeContainer.setVisibility(View.GONE);
                    return;
                }
                // Apart from the slider label, clearing showFaded is the only step that differs
                // from eraser off.
                DrawViewEdit editor8 = cutOutEditActivity.drawView;
                editor8.showFaded = false;
                editor8.stopSegmentTask();
                DrawViewEdit editor9 = cutOutEditActivity.drawView;
                editor9.magnifierEnabled = false;
                editor9.setMode(4);
                cutOutEditActivity.toolPanel.setVisibility(View.VISIBLE);
                cutOutEditActivity.lassoPanel.setVisibility(View.GONE);
                cutOutEditActivity.eraserPanel.setVisibility(View.VISIBLE);
                cutOutEditActivity.resetButton.setVisibility(View.GONE);
                cutOutEditActivity.autoButton.setActivated(false);
                cutOutEditActivity.brushButton.setActivated(false);
                cutOutEditActivity.eraserButton.setActivated(false);
                cutOutEditActivity.repairButton.setActivated(false);
                cutOutEditActivity.magnifyButton.setActivated(true);
                cutOutEditActivity.lassoButton.setActivated(false);
                SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.autoLabel);
                SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.brushLabel);
                SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.eraserLabel);
                SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.repairLabel);
                SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.magnifyLabel);
                SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.lassoLabel);
                cutOutEditActivity.sizeLabel.setText("Repair Size");
                if (cutOutEditActivity.sizeBar != null) {
                    if (cutOutEditActivity.sizeBar.getProgress() == 0) {
                        cutOutEditActivity.drawView.setBrushSize(5);
                    } else {
                        cutOutEditActivity.drawView.setBrushSize(cutOutEditActivity.sizeBar.getProgress());
                    }
                }
                return;
            case 4:
                // The current drawing mode, not a button flag, gates this toggle. After eraser is
                // turned on (mode 2), a tap flips the magnifier. After any tool is turned off
                // (mode 4), taps do nothing.
                int i = cutOutEditActivity.drawView.mode;
                // The magnifier toggle has no effect in modes 1 and 4
                if (i == 1 || i == 4) {
                    return;
                }
                // The toggle leaves drawView.mode and the other tool buttons as they are. It flips
                // only magnifierEnabled, the magnify button and its label, while both branches
                // hide every panel and reapply the slider size.
                if (!cutOutEditActivity.magnifyButton.isActivated()) {
                    cutOutEditActivity.drawView.stopSegmentTask();
                    cutOutEditActivity.drawView.magnifierEnabled = true;
                    cutOutEditActivity.toolPanel.setVisibility(View.GONE);
                    cutOutEditActivity.lassoPanel.setVisibility(View.GONE);
                    cutOutEditActivity.eraserPanel.setVisibility(View.GONE);
                    cutOutEditActivity.resetButton.setVisibility(View.GONE);
                    cutOutEditActivity.magnifyButton.setActivated(true);
                    SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.accent_color, cutOutEditActivity.magnifyLabel);
                    if (cutOutEditActivity.sizeBar != null) {
                        if (cutOutEditActivity.sizeBar.getProgress() == 0) {
                            cutOutEditActivity.drawView.setBrushSize(5);
                        } else {
                            cutOutEditActivity.drawView.setBrushSize(cutOutEditActivity.sizeBar.getProgress());
                        }
                    }
                } else {
                    cutOutEditActivity.drawView.stopSegmentTask();
                    cutOutEditActivity.drawView.magnifierEnabled = false;
                    cutOutEditActivity.toolPanel.setVisibility(View.GONE);
                    cutOutEditActivity.lassoPanel.setVisibility(View.GONE);
                    cutOutEditActivity.eraserPanel.setVisibility(View.GONE);
                    cutOutEditActivity.resetButton.setVisibility(View.GONE);
                    cutOutEditActivity.magnifyButton.setActivated(false);
                    SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.magnifyLabel);
                    if (cutOutEditActivity.sizeBar != null) {
                        if (cutOutEditActivity.sizeBar.getProgress() == 0) {
                            cutOutEditActivity.drawView.setBrushSize(5);
                        } else {
                            cutOutEditActivity.drawView.setBrushSize(cutOutEditActivity.sizeBar.getProgress());
                        }
                    }
                }
                return;
            case 5:
                // Lasso on runs in mode 4 with the magnifier off and shows only lassoPanel.
                // Because other tools also use mode 4 when turned off, the lasso button's
                // activated flag is what sets this state apart.
                if (!cutOutEditActivity.lassoButton.isActivated()) {
                    cutOutEditActivity.drawView.stopSegmentTask();
                    DrawViewEdit editor10 = cutOutEditActivity.drawView;
                    editor10.magnifierEnabled = false;
                    editor10.setMode(4);
                    cutOutEditActivity.toolPanel.setVisibility(View.GONE);
                    cutOutEditActivity.lassoPanel.setVisibility(View.VISIBLE);
                    cutOutEditActivity.eraserPanel.setVisibility(View.GONE);
                    cutOutEditActivity.resetButton.setVisibility(View.GONE);
                    cutOutEditActivity.autoButton.setActivated(false);
                    cutOutEditActivity.brushButton.setActivated(false);
                    cutOutEditActivity.eraserButton.setActivated(false);
                    cutOutEditActivity.repairButton.setActivated(false);
                    cutOutEditActivity.magnifyButton.setActivated(false);
                    cutOutEditActivity.lassoButton.setActivated(true);
                    SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.autoLabel);
                    SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.brushLabel);
                    SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.eraserLabel);
                    SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.repairLabel);
                    SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.magnifyLabel);
                    SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.accent_color, cutOutEditActivity.lassoLabel);
                    if (cutOutEditActivity.sizeBar != null) {
                        if (cutOutEditActivity.sizeBar.getProgress() == 0) {
                            cutOutEditActivity.drawView.setBrushSize(5);
                        } else {
                            cutOutEditActivity.drawView.setBrushSize(cutOutEditActivity.sizeBar.getProgress());
                        }
                    }
                    cutOutEditActivity.sizeContainer.setVisibility(View.GONE);
                    return;
                }
                // Lasso off leaves lassoPanel visible and marks magnifyButton activated without
                // enabling the magnifier. The lasso button and its label go back to inactive.
                cutOutEditActivity.drawView.stopSegmentTask();
                DrawViewEdit editor11 = cutOutEditActivity.drawView;
                editor11.magnifierEnabled = false;
                editor11.setMode(4);
                cutOutEditActivity.toolPanel.setVisibility(View.GONE);
                cutOutEditActivity.lassoPanel.setVisibility(View.VISIBLE);
                cutOutEditActivity.eraserPanel.setVisibility(View.GONE);
                cutOutEditActivity.resetButton.setVisibility(View.GONE);
                cutOutEditActivity.autoButton.setActivated(false);
                cutOutEditActivity.brushButton.setActivated(false);
                cutOutEditActivity.eraserButton.setActivated(false);
                cutOutEditActivity.repairButton.setActivated(false);
                cutOutEditActivity.magnifyButton.setActivated(true);
                cutOutEditActivity.lassoButton.setActivated(false);
                SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.autoLabel);
                SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.brushLabel);
                SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.eraserLabel);
                SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.repairLabel);
                SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.magnifyLabel);
                SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.white_text_color, cutOutEditActivity.lassoLabel);
                if (cutOutEditActivity.sizeBar != null) {
                    if (cutOutEditActivity.sizeBar.getProgress() == 0) {
                        cutOutEditActivity.drawView.setBrushSize(5);
                    } else {
                        cutOutEditActivity.drawView.setBrushSize(cutOutEditActivity.sizeBar.getProgress());
                    }
                }
                return;
            case 6:
                // Starting a segmentation clears lassoActive, the flag that case 11 sets, and
                // clicks toolLayout. It also empties the redo list and disables redo, so redo
                // history is discarded before the new edit.
                DrawViewEdit editor12 = cutOutEditActivity.drawView;
                editor12.lassoActive = false;
                editor12.toolLayout.performClick();
                editor12.redoList.clear();
                editor12.redoButton.setEnabled(false);
                // Segmentation only starts in mode 1. In any other mode the steps above still run
                // and the click ends here.
                if (editor12.mode == 1) {
                    // Check whether the lasso path covers the top-left corner before seeding the fill there
                    Region region = new Region();
                    // The clip region limits the path to the image rectangle, so any part of the
                    // lasso outside the image is ignored when the point (1, 1) is tested.
                    region.setPath(editor12.lassoPath, new Region(0, 0, editor12.imageWidth, editor12.imageHeight));
                    if (region.contains(1, 1)) {
                        editor12.touchInsideLasso = true;
                    } else {
                        editor12.touchInsideLasso = false;
                    }
                    // segmentReady gates each start. It is cleared before launching, so repeated
                    // clicks start no second task until it is set true again, and if it is false
                    // nothing is launched.
                    if (editor12.segmentReady) {
                        editor12.segmentReady = false;
                        AsyncTask asyncTask = editor12.segmentTask;
                        // An AsyncTask instance can be executed only once, so a new SegmentTask is
                        // built every time. Any previous one is cancelled with interruption first,
                        // and the field then refers only to the new task.
                        if (asyncTask == null) {
                            editor12.segmentTask = new SegmentTask(editor12);
                            SegmentTask floodFillTask = editor12.segmentTask;
                            // execute receives the values 1 and 1, the same point tested against
                            // the lasso region above.
                            Integer[] numArr = new Integer[2];
                            numArr[0] = Integer.valueOf(1);
                            numArr[1] = Integer.valueOf(1);
                            floodFillTask.execute(numArr);
                            return;
                        }
                        asyncTask.cancel(true);
                        editor12.segmentTask = null;
                        editor12.segmentTask = new SegmentTask(editor12);
                        SegmentTask floodFillTask2 = editor12.segmentTask;
                        Integer[] numArr2 = new Integer[2];
                        numArr2[0] = Integer.valueOf(1);
                        numArr2[1] = Integer.valueOf(1);
                        floodFillTask2.execute(numArr2);
                        return;
                    }
                    return;
                }
                return;
            case 7:
                // Segmentation is stopped before finish so no background task keeps running for a
                // finished activity. overridePendingTransition follows finish, with 0 meaning no
                // enter animation, and the exit flag is written asynchronously through apply.
                cutOutEditActivity.drawView.stopSegmentTask();
                cutOutEditActivity.finish();
                cutOutEditActivity.overridePendingTransition(0, R.anim.activity_out);
                PreferenceManager.getDefaultSharedPreferences(cutOutEditActivity).edit().putBoolean("is_exit_cutout_activity", true).apply();
                return;
            case 8:
                // Saving is ignored while loadingView is visible, so clicks during loading do
                // nothing.
                if (cutOutEditActivity.loadingView.getVisibility() != View.VISIBLE) {
                    cutOutEditActivity.drawView.stopSegmentTask();
                    DrawViewEdit drawViewEdit = cutOutEditActivity.drawView;
                    // Setting both paints to color 0, fully transparent, and redrawing removes the
                    // lasso markers and fill from the view before its drawing cache may be
                    // captured below.
                    drawViewEdit.lassoPointPaint.setColor(0);
                    drawViewEdit.fillPaint.setColor(0);
                    drawViewEdit.invalidate();
                    cutOutEditActivity.drawView.clearLasso();
                    SaveBitmapTask saveBitmapTask = new SaveBitmapTask(cutOutEditActivity);
                    // A border color extra of -1 marks it as absent. Any other value saves the
                    // drawing cache tinted with that color through OutlineUtils.tintBitmap.
                    int intExtra = cutOutEditActivity.getIntent().getIntExtra("CUTOUT_EXTRA_BORDER_COLOR", -1);
                    if (intExtra != -1) {
                        saveBitmapTask.execute(new Bitmap[]{OutlineUtils.tintBitmap(intExtra, cutOutEditActivity.drawView.getDrawingCache())});
                    } else {
                        // Without a border color, the preview bitmap is saved if present,
                        // otherwise the edit bitmap. Undo and redo clear previewBitmap, so after
                        // either one the edit bitmap is what gets saved.
                        DrawViewEdit drawView = cutOutEditActivity.drawView;
                        Bitmap bitmap = drawView.previewBitmap;
                        if (bitmap == null) {
                            bitmap = drawView.editBitmap;
                        }
                        saveBitmapTask.execute(new Bitmap[]{bitmap});
                    }
                    // The exit flag is written as soon as the save task is started, not when it
                    // finishes.
                    PreferenceManager.getDefaultSharedPreferences(cutOutEditActivity).edit().putBoolean("is_exit_cutout_activity", true).apply();
                    return;
                }
                return;
            case 9:
                // Undo stops segmentation and clears previewBitmap so the restored edit bitmap is
                // what is drawn and saved. With an empty undo list nothing else changes.
                cutOutEditActivity.drawView.stopSegmentTask();
                DrawViewEdit undoEditor = cutOutEditActivity.drawView;
                undoEditor.previewBitmap = null;
                ArrayList undoList = undoEditor.undoList;
                if (undoList.size() > 0) {
                    // With exactly one entry the bitmap falls back to a base copy: cutoutCopy when
                    // the static useBackupBitmap is set, which CutOutRunnable case 0 does,
                    // otherwise originalCopy.
                    if (undoList.size() == 1) {
                        if (CutOutEditActivity.useBackupBitmap) {
                            undoEditor.editBitmap = undoEditor.cutoutCopy;
                        } else {
                            undoEditor.editBitmap = undoEditor.originalCopy;
                        }
                        // The bitmap added to redoList is read before the last undo entry is
                        // removed. Swapping these two lines would read from the shortened list.
                        undoEditor.redoList.add((Bitmap) s2.h(1, undoList));
                        undoList.remove(undoList.size() - 1);
                        // After the only entry is removed the list is always empty, so this branch
                        // always disables undo.
                        if (undoList.isEmpty()) {
                            undoEditor.undoButton.setEnabled(false);
                        }
                        undoEditor.redoButton.setEnabled(true);
                        undoEditor.invalidate();
                        return;
                    }
                    // With two or more entries, say three, editBitmap is set from the list and the
                    // redo list gains one bitmap. The undo list then drops to two entries and undo
                    // stays enabled.
                    undoEditor.editBitmap = (Bitmap) s2.h(2, undoList);
                    undoEditor.redoList.add((Bitmap) s2.h(1, undoList));
                    undoList.remove(undoList.size() - 1);
                    if (undoList.isEmpty()) {
                        undoEditor.undoButton.setEnabled(false);
                    }
                    undoEditor.redoButton.setEnabled(true);
                    undoEditor.invalidate();
                    return;
                }
                return;
            case 10:
                // Redo mirrors undo. Both editBitmap and the new undoList entry come from s2.h(1,
                // redoList), read before the last redo entry is removed.
                cutOutEditActivity.drawView.stopSegmentTask();
                DrawViewEdit redoEditor = cutOutEditActivity.drawView;
                redoEditor.previewBitmap = null;
                ArrayList redoList = redoEditor.redoList;
                if (redoList.size() > 0) {
                    redoEditor.editBitmap = (Bitmap) s2.h(1, redoList);
                    redoEditor.undoList.add((Bitmap) s2.h(1, redoList));
                    redoList.remove(redoList.size() - 1);
                    // With one redo entry the list becomes empty and redo is disabled. Undo is
                    // enabled whenever a redo actually happened.
                    if (redoList.isEmpty()) {
                        redoEditor.redoButton.setEnabled(false);
                    }
                    redoEditor.undoButton.setEnabled(true);
                    redoEditor.invalidate();
                    return;
                }
                return;
            case 11:
                // Arming the lasso sets lassoActive, the flag case 6 clears, and enables the done
                // button with an accented label. No mode, panel or tool button changes here.
                cutOutEditActivity.drawView.stopSegmentTask();
                cutOutEditActivity.drawView.lassoActive = true;
                cutOutEditActivity.doneButton.setEnabled(true);
                SpecialEffectsUtils.setCutOutEditTextColor(cutOutEditActivity, R.color.accent_color, cutOutEditActivity.doneLabel);
                return;
            case 12:
                // The guide views are stored in activity fields on every click, so they always
                // refer to the most recently built dialog.
                View inflate = View.inflate(cutOutEditActivity, R.layout.dialog_guide_cutout, null);
                ImageRequestOptions requestOptions = new ImageRequestOptions();
                requestOptions.setCacheMode(CacheMode.DEFAULT_MODE);
                cutOutEditActivity.guideLayout = inflate.findViewById(R.id.cutout_guide_layout);
                cutOutEditActivity.guideExit = inflate.findViewById(R.id.cutout_guide_exit);
                cutOutEditActivity.guideImage = inflate.findViewById(R.id.cutout_guide_img);
                Dialog dialog = new Dialog(cutOutEditActivity);
                dialog.setContentView(inflate);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // The title divider is looked up by name at runtime and is only recolored to
                // transparent when the lookup finds a view.
                View findViewById = dialog.findViewById(cutOutEditActivity.getResources().getIdentifier("android:id/titleDivider", null, null));
                if (findViewById != null) {
                    findViewById.setBackgroundColor(0);
                }
                // The cast requires the guide layout's parent in dialog_guide_cutout to be a
                // LinearLayout, otherwise it throws ClassCastException. The size is fixed at 320
                // by 570 dp, rounded to whole pixels.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cutOutEditActivity.guideLayout.getLayoutParams();
                layoutParams.width = Math.round(DensityUtils.dpToPx(320.0f));
                layoutParams.height = Math.round(DensityUtils.dpToPx(570.0f));
                cutOutEditActivity.guideLayout.setLayoutParams(layoutParams);
                // requestOptions, set to CacheMode.DEFAULT_MODE above, is passed to the request
                // manager before the guide drawable is loaded into guideImage.
                l_2 requestManager = b_2.c(cutOutEditActivity).c(cutOutEditActivity);
                requestManager.u(requestOptions);
                requestManager.load(R.drawable.cutout_auto_guide).into(cutOutEditActivity.guideImage);
                // The exit view dismisses the dialog through DialogDismissListener with code 2.
                // The flags below also let back presses and outside touches cancel it.
                cutOutEditActivity.guideExit.setOnClickListener(new DialogDismissListener(dialog, 2));
                dialog.show();
                // The window attributes are changed after show: -1 is MATCH_PARENT for both width
                // and height, and 16 is Gravity.CENTER_VERTICAL. setAttributes then applies them
                // to the shown window.
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                attributes.width = -1;
                attributes.height = -1;
                attributes.gravity = 16;
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.getWindow().setAttributes(attributes);
                ConfigUtils.configureWindow(dialog.getWindow());
                return;
            default:
                // Toggles between the light and dark transparency backgrounds
                if (cutOutEditActivity.darkTransparentBg) {
                    cutOutEditActivity.darkTransparentBg = false;
                    // Each branch shows the other option on the button: the light background pairs
                    // with the dark button image, and the dark background with the light one.
                    cutOutEditActivity.transparentBgImage.setImageResource(R.drawable.ic_transparent_bg);
                    cutOutEditActivity.transparentBtnImage.setImageResource(R.drawable.ic_dark_transparent_btn);
                    return;
                }
                cutOutEditActivity.darkTransparentBg = true;
                cutOutEditActivity.transparentBgImage.setImageResource(R.drawable.ic_dark_transparent_bg);
                cutOutEditActivity.transparentBtnImage.setImageResource(R.drawable.ic_transparent_btn);
                return;
        }
    }
}
