/*
 * Drives the controls of the cut-out editing screen from one click handler that reads and changes
 * the CutOutActivity's views and its DrawView. The lasso, erase, repair and adjust buttons act as
 * toggles. A first click sets the DrawView mode and magnifier flag, chooses which option panels
 * show and highlights one button and label. A second click returns the view to mode 4. Other
 * actions apply the lasso through a SegmentTask, undo or redo by moving bitmaps between the
 * DrawView's undoStack and redoStack, save through CutOutSaveTask, swap the background image,
 * leave the screen or show the guide dialog. Most branches call cancelLoading on the DrawView
 * before changing its state.
 */
package com.jalrevik;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Region;
import android.os.AsyncTask;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.google.android.gms.internal.play_billing.s2;

import java.util.ArrayList;

import app.core.DensityUtils;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import app.ui.SpecialEffectsUtils;

/**
 * One click handler for the cut-out screen's controls. The fixed action value picks the branch,
 * and any value above 12 opens the guide dialog.
 */
public final class CutOutToolListener implements View.OnClickListener {

    /**
     * Values 0 to 12 each select a named control's branch. Every other value, negatives included,
     * falls to the guide dialog branch.
     */
    public final int action;
    /**
     * Every branch reads or changes the views and the DrawView of this activity.
     */
    public final CutOutActivity activity;

    public CutOutToolListener(CutOutActivity cutOutActivity, int i) {
        this.action = i;
        this.activity = cutOutActivity;
    }

    @Override
    public final void onClick(View v) {
        CutOutActivity cutOutActivity = this.activity;
        switch (this.action) {
            case 0:
                // When auto is not active, the click only starts CutOutTask and leaves the
                // button states as they are.
                if (!cutOutActivity.autoButton.isActivated()) {
                    new CutOutTask(0, this).execute(new Void[0]);
                    return;
                }
                // An active auto button is switched off. The magnifier is disabled and the view
                // goes to mode 4. The size, adjust and brush panels and the lasso action button
                // are hidden, and every tool button is deactivated. lassoLayout is left as it is.
                cutOutActivity.drawView.cancelLoading();
                DrawView resetView = cutOutActivity.drawView;
                resetView.magnifierEnabled = false;
                resetView.setMode(4);
                cutOutActivity.sizeLayout.setVisibility(View.GONE);
                cutOutActivity.adjustLayout.setVisibility(View.GONE);
                cutOutActivity.brushLayout.setVisibility(View.GONE);
                cutOutActivity.lassoActionButton.setVisibility(View.GONE);
                cutOutActivity.autoButton.setActivated(false);
                cutOutActivity.lassoButton.setActivated(false);
                cutOutActivity.eraseButton.setActivated(false);
                cutOutActivity.repairButton.setActivated(false);
                cutOutActivity.magnifierButton.setActivated(false);
                cutOutActivity.adjustButton.setActivated(false);
                // Every tool label goes back to white_text_color. A tool's own first-click branch
                // paints only its own label with accent_color.
                SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.autoText);
                SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.lassoText);
                SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.eraseText);
                SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.repairText);
                SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.magnifierText);
                SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.adjustText);
                return;
            case 1:
                // First lasso click: mode 1 with the magnifier on, only the size panel shown, and
                // lasso as the only activated tool.
                if (!cutOutActivity.lassoButton.isActivated()) {
                    cutOutActivity.drawView.cancelLoading();
                    DrawView drawView = cutOutActivity.drawView;
                    drawView.magnifierEnabled = true;
                    drawView.setMode(1);
                    cutOutActivity.sizeLayout.setVisibility(View.VISIBLE);
                    cutOutActivity.adjustLayout.setVisibility(View.GONE);
                    cutOutActivity.brushLayout.setVisibility(View.GONE);
                    cutOutActivity.lassoActionButton.setVisibility(View.GONE);
                    cutOutActivity.autoButton.setActivated(false);
                    cutOutActivity.lassoButton.setActivated(true);
                    cutOutActivity.eraseButton.setActivated(false);
                    cutOutActivity.repairButton.setActivated(false);
                    cutOutActivity.magnifierButton.setActivated(false);
                    cutOutActivity.adjustButton.setActivated(false);
                    SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.autoText);
                    SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.accent_color, cutOutActivity.lassoText);
                    SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.eraseText);
                    SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.repairText);
                    SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.magnifierText);
                    SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.adjustText);
                    // A bar at 0 falls back to 5 so the lasso stroke width is never zero. With no
                    // bar, the previous width stays. pulseRadius is static, so every DrawView
                    // shares it.
                    ProgressBar progressBar = cutOutActivity.sizeBar;
                    if (progressBar != null) {
                        if (progressBar.getProgress() == 0) {
                            DrawView.pulseRadius = 5.0f;
                        } else {
                            DrawView.pulseRadius = cutOutActivity.sizeBar.getProgress();
                        }
                    }
                    // The lasso action button is clicked in code right after it was set GONE, so
                    // its listener runs before the paths are cleared and the lasso panel is shown.
                    cutOutActivity.lassoActionButton.performClick();
                    cutOutActivity.drawView.clearPaths();
                    cutOutActivity.lassoLayout.setVisibility(View.VISIBLE);
                    return;
                }
                // Second lasso click: the same reset as the auto branch, except that the size
                // panel stays visible. pulseRadius is read from the bar again, the action button
                // is clicked and the paths are cleared as before, and the lasso panel is hidden
                // last.
                cutOutActivity.drawView.cancelLoading();
                DrawView drawView2 = cutOutActivity.drawView;
                drawView2.magnifierEnabled = false;
                drawView2.setMode(4);
                cutOutActivity.sizeLayout.setVisibility(View.VISIBLE);
                cutOutActivity.adjustLayout.setVisibility(View.GONE);
                cutOutActivity.brushLayout.setVisibility(View.GONE);
                cutOutActivity.lassoActionButton.setVisibility(View.GONE);
                cutOutActivity.autoButton.setActivated(false);
                cutOutActivity.lassoButton.setActivated(false);
                cutOutActivity.eraseButton.setActivated(false);
                cutOutActivity.repairButton.setActivated(false);
                cutOutActivity.magnifierButton.setActivated(false);
                cutOutActivity.adjustButton.setActivated(false);
                SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.autoText);
                SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.lassoText);
                SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.eraseText);
                SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.repairText);
                SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.magnifierText);
                SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.adjustText);
                ProgressBar progressBar2 = cutOutActivity.sizeBar;
                if (progressBar2 != null) {
                    if (progressBar2.getProgress() == 0) {
                        DrawView.pulseRadius = 5.0f;
                    } else {
                        DrawView.pulseRadius = cutOutActivity.sizeBar.getProgress();
                    }
                }
                cutOutActivity.lassoActionButton.performClick();
                cutOutActivity.drawView.clearPaths();
                cutOutActivity.lassoLayout.setVisibility(View.GONE);
                return;
            case 2:
                // First erase click: mode 2, with the brush and size panels shown. Both the erase
                // and magnifier buttons are activated, but only the erase label takes the accent
                // colour.
                if (!cutOutActivity.eraseButton.isActivated()) {
                    cutOutActivity.drawView.cancelLoading();
                    DrawView drawView4 = cutOutActivity.drawView;
                    drawView4.magnifierEnabled = true;
                    drawView4.setMode(2);
                    cutOutActivity.sizeLayout.setVisibility(View.VISIBLE);
                    cutOutActivity.adjustLayout.setVisibility(View.GONE);
                    cutOutActivity.brushLayout.setVisibility(View.VISIBLE);
                    cutOutActivity.lassoActionButton.setVisibility(View.GONE);
                    cutOutActivity.autoButton.setActivated(false);
                    cutOutActivity.lassoButton.setActivated(false);
                    cutOutActivity.eraseButton.setActivated(true);
                    cutOutActivity.repairButton.setActivated(false);
                    cutOutActivity.magnifierButton.setActivated(true);
                    cutOutActivity.adjustButton.setActivated(false);
                    SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.autoText);
                    SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.lassoText);
                    SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.accent_color, cutOutActivity.eraseText);
                    SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.repairText);
                    SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.magnifierText);
                    SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.adjustText);
                    // One size bar serves several tools, so its label is rewritten to say which
                    // width it now sets.
                    cutOutActivity.sizeLabel.setText("Erase Size");
                    ProgressBar progressBar3 = cutOutActivity.sizeBar;
                    // Brush width follows the bar, and 0 is mapped to 5 as for the lasso. For
                    // example, progress 0 gives width 5 and progress 30 gives 30. With no bar, the
                    // current width stays.
                    if (progressBar3 != null) {
                        if (progressBar3.getProgress() == 0) {
                            cutOutActivity.drawView.setBrushWidth(5);
                        } else {
                            cutOutActivity.drawView.setBrushWidth(cutOutActivity.sizeBar.getProgress());
                        }
                    }
                    cutOutActivity.lassoLayout.setVisibility(View.GONE);
                    return;
                }
                // Second erase click: mode 4 with magnifierEnabled false, while the magnifier
                // button stays activated and the brush and size panels stay visible. The width is
                // applied again, and lassoLayout is not touched on this path.
                cutOutActivity.drawView.cancelLoading();
                DrawView drawView5 = cutOutActivity.drawView;
                drawView5.magnifierEnabled = false;
                drawView5.setMode(4);
                cutOutActivity.sizeLayout.setVisibility(View.VISIBLE);
                cutOutActivity.adjustLayout.setVisibility(View.GONE);
                cutOutActivity.brushLayout.setVisibility(View.VISIBLE);
                cutOutActivity.lassoActionButton.setVisibility(View.GONE);
                cutOutActivity.autoButton.setActivated(false);
                cutOutActivity.lassoButton.setActivated(false);
                cutOutActivity.eraseButton.setActivated(false);
                cutOutActivity.repairButton.setActivated(false);
                cutOutActivity.magnifierButton.setActivated(true);
                cutOutActivity.adjustButton.setActivated(false);
                SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.autoText);
                SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.lassoText);
                SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.eraseText);
                SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.repairText);
                SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.magnifierText);
                SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.adjustText);
                cutOutActivity.sizeLabel.setText("Erase Size");
                ProgressBar progressBar4 = cutOutActivity.sizeBar;
                if (progressBar4 != null) {
                    if (progressBar4.getProgress() == 0) {
                        cutOutActivity.drawView.setBrushWidth(5);
                        return;
                    } else {
                        cutOutActivity.drawView.setBrushWidth(cutOutActivity.sizeBar.getProgress());
                        return;
                    }
                }
                return;
            case 3:
                if (!cutOutActivity.repairButton.isActivated()) {
                    // showPreview is set before cancelLoading and the mode change, and the second
                    // repair click clears it in the same position. It is the only DrawView flag
                    // besides the magnifier that repair toggles.
                    cutOutActivity.drawView.showPreview = true;
                    cutOutActivity.drawView.cancelLoading();
                    DrawView drawView7 = cutOutActivity.drawView;
                    drawView7.magnifierEnabled = true;
                    // Mode 3 belongs to repair. Otherwise this branch matches the erase one, down
                    // to activating the magnifier button and labelling the bar "Repair Size".
                    drawView7.setMode(3);
                    cutOutActivity.sizeLayout.setVisibility(View.VISIBLE);
                    cutOutActivity.adjustLayout.setVisibility(View.GONE);
                    cutOutActivity.brushLayout.setVisibility(View.VISIBLE);
                    cutOutActivity.lassoActionButton.setVisibility(View.GONE);
                    cutOutActivity.autoButton.setActivated(false);
                    cutOutActivity.lassoButton.setActivated(false);
                    cutOutActivity.eraseButton.setActivated(false);
                    cutOutActivity.repairButton.setActivated(true);
                    cutOutActivity.magnifierButton.setActivated(true);
                    cutOutActivity.adjustButton.setActivated(false);
                    SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.autoText);
                    SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.lassoText);
                    SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.eraseText);
                    SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.accent_color, cutOutActivity.repairText);
                    SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.magnifierText);
                    SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.adjustText);
                    cutOutActivity.sizeLabel.setText("Repair Size");
                    ProgressBar progressBar5 = cutOutActivity.sizeBar;
                    if (progressBar5 != null) {
                        if (progressBar5.getProgress() == 0) {
                            cutOutActivity.drawView.setBrushWidth(5);
                        } else {
                            cutOutActivity.drawView.setBrushWidth(cutOutActivity.sizeBar.getProgress());
                        }
                    }
                    cutOutActivity.lassoLayout.setVisibility(View.GONE);
                    return;
                }
                // Second repair click: the preview is switched off first. The rest matches the
                // second erase click, with mode 4, the magnifier button left activated and the
                // width taken from the bar again.
                DrawView drawView8 = cutOutActivity.drawView;
                drawView8.showPreview = false;
                drawView8.cancelLoading();
                DrawView drawView9 = cutOutActivity.drawView;
                drawView9.magnifierEnabled = false;
                drawView9.setMode(4);
                cutOutActivity.sizeLayout.setVisibility(View.VISIBLE);
                cutOutActivity.adjustLayout.setVisibility(View.GONE);
                cutOutActivity.brushLayout.setVisibility(View.VISIBLE);
                cutOutActivity.lassoActionButton.setVisibility(View.GONE);
                cutOutActivity.autoButton.setActivated(false);
                cutOutActivity.lassoButton.setActivated(false);
                cutOutActivity.eraseButton.setActivated(false);
                cutOutActivity.repairButton.setActivated(false);
                cutOutActivity.magnifierButton.setActivated(true);
                cutOutActivity.adjustButton.setActivated(false);
                SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.autoText);
                SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.lassoText);
                SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.eraseText);
                SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.repairText);
                SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.magnifierText);
                SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.adjustText);
                cutOutActivity.sizeLabel.setText("Repair Size");
                ProgressBar progressBar6 = cutOutActivity.sizeBar;
                if (progressBar6 != null) {
                    if (progressBar6.getProgress() == 0) {
                        cutOutActivity.drawView.setBrushWidth(5);
                        return;
                    } else {
                        cutOutActivity.drawView.setBrushWidth(cutOutActivity.sizeBar.getProgress());
                        return;
                    }
                }
                return;
            case 4:
                DrawView drawView10 = cutOutActivity.drawView;
                int i = drawView10.mode;
                // The magnifier toggles only when the mode is neither 1 nor 4, for example erase's
                // mode 2 or repair's mode 3. In mode 1 or 4 the click does nothing.
                if (i != 1 && i != 4) {
                    // Turning the magnifier on changes only magnifierEnabled and this button's
                    // state and label. The mode and the other tool buttons are kept, while the
                    // size, adjust and brush panels and the lasso action button are hidden.
                    if (!cutOutActivity.magnifierButton.isActivated()) {
                        cutOutActivity.drawView.cancelLoading();
                        DrawView drawView11 = cutOutActivity.drawView;
                        drawView11.magnifierEnabled = true;
                        cutOutActivity.sizeLayout.setVisibility(View.GONE);
                        cutOutActivity.adjustLayout.setVisibility(View.GONE);
                        cutOutActivity.brushLayout.setVisibility(View.GONE);
                        cutOutActivity.lassoActionButton.setVisibility(View.GONE);
                        cutOutActivity.magnifierButton.setActivated(true);
                        SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.accent_color, cutOutActivity.magnifierText);
                        ProgressBar progressBar7 = cutOutActivity.sizeBar;
                        if (progressBar7 != null) {
                            if (progressBar7.getProgress() == 0) {
                                cutOutActivity.drawView.setBrushWidth(5);
                                return;
                            } else {
                                cutOutActivity.drawView.setBrushWidth(cutOutActivity.sizeBar.getProgress());
                                return;
                            }
                        }
                        return;
                    }
                    // Turning it off is the mirror image: magnifierEnabled becomes false, the
                    // button and label are reset, the same views are hidden, and the brush width
                    // is read from the bar again.
                    cutOutActivity.drawView.cancelLoading();
                    DrawView drawView12 = cutOutActivity.drawView;
                    drawView12.magnifierEnabled = false;
                    cutOutActivity.sizeLayout.setVisibility(View.GONE);
                    cutOutActivity.adjustLayout.setVisibility(View.GONE);
                    cutOutActivity.brushLayout.setVisibility(View.GONE);
                    cutOutActivity.lassoActionButton.setVisibility(View.GONE);
                    cutOutActivity.magnifierButton.setActivated(false);
                    SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.magnifierText);
                    ProgressBar progressBar8 = cutOutActivity.sizeBar;
                    if (progressBar8 != null) {
                        if (progressBar8.getProgress() == 0) {
                            cutOutActivity.drawView.setBrushWidth(5);
                            return;
                        } else {
                            cutOutActivity.drawView.setBrushWidth(cutOutActivity.sizeBar.getProgress());
                            return;
                        }
                    }
                    return;
                }
                return;
            case 5:
                // First adjust click: mode 4 without the magnifier, only the adjust panel shown,
                // and adjust as the highlighted tool. The brush width is still synced from the bar
                // even though the size panel is hidden.
                if (!cutOutActivity.adjustButton.isActivated()) {
                    cutOutActivity.drawView.cancelLoading();
                    DrawView drawView14 = cutOutActivity.drawView;
                    drawView14.magnifierEnabled = false;
                    drawView14.setMode(4);
                    cutOutActivity.sizeLayout.setVisibility(View.GONE);
                    cutOutActivity.adjustLayout.setVisibility(View.VISIBLE);
                    cutOutActivity.brushLayout.setVisibility(View.GONE);
                    cutOutActivity.lassoActionButton.setVisibility(View.GONE);
                    cutOutActivity.autoButton.setActivated(false);
                    cutOutActivity.lassoButton.setActivated(false);
                    cutOutActivity.eraseButton.setActivated(false);
                    cutOutActivity.repairButton.setActivated(false);
                    cutOutActivity.magnifierButton.setActivated(false);
                    cutOutActivity.adjustButton.setActivated(true);
                    SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.autoText);
                    SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.lassoText);
                    SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.eraseText);
                    SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.repairText);
                    SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.magnifierText);
                    SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.accent_color, cutOutActivity.adjustText);
                    ProgressBar progressBar9 = cutOutActivity.sizeBar;
                    if (progressBar9 != null) {
                        if (progressBar9.getProgress() == 0) {
                            cutOutActivity.drawView.setBrushWidth(5);
                        } else {
                            cutOutActivity.drawView.setBrushWidth(cutOutActivity.sizeBar.getProgress());
                        }
                    }
                    cutOutActivity.lassoLayout.setVisibility(View.GONE);
                    return;
                }
                // Second adjust click keeps mode 4 and the adjust panel visible. It clears the
                // adjust highlight and activates the magnifier button, while magnifierEnabled
                // stays false.
                cutOutActivity.drawView.cancelLoading();
                DrawView drawView15 = cutOutActivity.drawView;
                drawView15.magnifierEnabled = false;
                drawView15.setMode(4);
                cutOutActivity.sizeLayout.setVisibility(View.GONE);
                cutOutActivity.adjustLayout.setVisibility(View.VISIBLE);
                cutOutActivity.brushLayout.setVisibility(View.GONE);
                cutOutActivity.lassoActionButton.setVisibility(View.GONE);
                cutOutActivity.autoButton.setActivated(false);
                cutOutActivity.lassoButton.setActivated(false);
                cutOutActivity.eraseButton.setActivated(false);
                cutOutActivity.repairButton.setActivated(false);
                cutOutActivity.magnifierButton.setActivated(true);
                cutOutActivity.adjustButton.setActivated(false);
                SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.autoText);
                SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.lassoText);
                SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.eraseText);
                SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.repairText);
                SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.magnifierText);
                SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.white_text_color, cutOutActivity.adjustText);
                ProgressBar progressBar10 = cutOutActivity.sizeBar;
                if (progressBar10 != null) {
                    if (progressBar10.getProgress() == 0) {
                        cutOutActivity.drawView.setBrushWidth(5);
                        return;
                    } else {
                        cutOutActivity.drawView.setBrushWidth(cutOutActivity.sizeBar.getProgress());
                        return;
                    }
                }
                return;
            case 6:
                // Applies the lasso. lassoReady is cleared, and case 11 sets it again. The options
                // layout receives a click in code. The redo history is emptied and its button
                // disabled, because bitmaps undone before this edit can no longer be redone.
                DrawView drawView17 = cutOutActivity.drawView;
                drawView17.lassoReady = false;
                drawView17.optionsLayout.performClick();
                drawView17.redoStack.clear();
                drawView17.redoButton.setEnabled(false);
                // Segmentation runs only in mode 1. In any other mode the click ends after the
                // redo history is cleared.
                if (drawView17.mode == 1) {
                    Region region = new Region();
                    // The lasso path becomes a Region clipped to the image rectangle from (0,0) to
                    // (imageWidth,imageHeight). insideSelection records whether pixel (1,1) near
                    // the top-left corner lies inside it. A loop around that corner gives true,
                    // and a loop around the centre gives false.
                    region.setPath(drawView17.lassoPath, new Region(0, 0, drawView17.imageWidth, drawView17.imageHeight));
                    if (region.contains(1, 1)) {
                        drawView17.insideSelection = true;
                    } else {
                        drawView17.insideSelection = false;
                    }
                    // canSegment is cleared before starting, so further clicks do nothing until
                    // something sets it again. A still-running task is cancelled and replaced, so
                    // only one SegmentTask is tracked.
                    if (drawView17.canSegment) {
                        drawView17.canSegment = false;
                        AsyncTask asyncTask = drawView17.segmentTask;
                        if (asyncTask == null) {
                            drawView17.segmentTask = new SegmentTask(drawView17);
                            drawView17.segmentTask.execute(new Integer[]{1, 1});
                            return;
                        } else {
                            // cancel(true) asks the old task to stop and may interrupt its thread.
                            // The new task starts without waiting for the old one to finish.
                            asyncTask.cancel(true);
                            drawView17.segmentTask = null;
                            drawView17.segmentTask = new SegmentTask(drawView17);
                            drawView17.segmentTask.execute(new Integer[]{1, 1});
                            return;
                        }
                    }
                    return;
                }
                return;
            case 7:
                // With skipExitDialog set, the screen closes at once after loading is cancelled,
                // using the same exit animation as ActionClickListener kind 0. Without it, the
                // activity's exit dialog handles leaving.
                if (ConfigUtils.skipExitDialog) {
                    cutOutActivity.drawView.cancelLoading();
                    cutOutActivity.finish();
                    cutOutActivity.overridePendingTransition(0, R.anim.activity_out);
                    return;
                }
                cutOutActivity.showExitDialog();
                return;
            case 8:
                // The click does nothing while the loading layout is visible, so a tap during
                // loading starts no save.
                if (cutOutActivity.loadingLayout.getVisibility() != View.VISIBLE) {
                    cutOutActivity.drawView.cancelLoading();
                    DrawView drawView18 = cutOutActivity.drawView;
                    // Colour 0 is fully transparent, so from the next redraw the handle and fill
                    // paints draw nothing. The paths are also cleared before a bitmap is handed to
                    // the save task.
                    drawView18.handlePaint.setColor(0);
                    drawView18.fillPaint.setColor(0);
                    drawView18.invalidate();
                    cutOutActivity.drawView.clearPaths();
                    // One CutOutSaveTask is created before the choice of bitmap, so each path
                    // executes the same task with exactly one bitmap.
                    AsyncTask saveTask = new CutOutSaveTask(cutOutActivity);
                    // -1 is both the getIntExtra default and the check for no border colour, so
                    // opaque white (0xFFFFFFFF, which equals -1) follows the same path. With any
                    // other colour, the view's drawing cache is tinted and saved.
                    int intExtra = cutOutActivity.getIntent().getIntExtra("CUTOUT_EXTRA_BORDER_COLOR", -1);
                    if (intExtra != -1) {
                        saveTask.execute(new Bitmap[]{OutlineUtils.tintBitmap(intExtra, cutOutActivity.drawView.getDrawingCache())});
                        return;
                    }
                    // Without a border colour, overlayBitmap is saved when present, else
                    // currentBitmap. Undo and redo set overlayBitmap to null, so after either of
                    // them the history bitmap is saved.
                    DrawView sourceView = cutOutActivity.drawView;
                    Bitmap overlay = sourceView.overlayBitmap;
                    saveTask.execute(new Bitmap[]{overlay == null ? sourceView.currentBitmap : overlay});
                    return;
                }
                return;
            case 9:
                // Undo cancels loading and drops overlayBitmap before checking the history, so
                // even an empty undoStack discards the overlay.
                cutOutActivity.drawView.cancelLoading();
                DrawView drawView19 = cutOutActivity.drawView;
                drawView19.overlayBitmap = null;
                ArrayList<Bitmap> arrayList1 = drawView19.undoStack;
                if (arrayList1.size() > 0) {
                    // Undoing the only entry restores the starting bitmap: originalBitmap when the
                    // static useOriginal flag is set, else backupBitmap. The undone entry moves to
                    // redoStack, and the undo button is disabled because the history is now
                    // empty.
                    if (arrayList1.size() == 1) {
                        if (CutOutActivity.useOriginal) {
                            drawView19.currentBitmap = drawView19.originalBitmap;
                        } else {
                            drawView19.currentBitmap = drawView19.backupBitmap;
                        }
                        drawView19.redoStack.add((Bitmap) s2.h(1, arrayList1));
                        arrayList1.remove(arrayList1.size() - 1);
                        if (arrayList1.isEmpty()) {
                            drawView19.undoButton.setEnabled(false);
                        }
                        drawView19.redoButton.setEnabled(true);
                        drawView19.invalidate();
                        return;
                    }
                    // With two or more entries, currentBitmap is read from the history before the
                    // top entry is moved to redoStack and removed. Keep that order.
                    drawView19.currentBitmap = (Bitmap) s2.h(2, arrayList1);
                    drawView19.redoStack.add((Bitmap) s2.h(1, arrayList1));
                    arrayList1.remove(arrayList1.size() - 1);
                    if (arrayList1.isEmpty()) {
                        drawView19.undoButton.setEnabled(false);
                    }
                    // Redo is enabled because the undone bitmap now sits on redoStack.
                    drawView19.redoButton.setEnabled(true);
                    drawView19.invalidate();
                    return;
                }
                return;
            case 10:
                // Redo mirrors undo. Loading is cancelled and overlayBitmap dropped first, and
                // with an empty redoStack nothing else changes.
                cutOutActivity.drawView.cancelLoading();
                DrawView drawView20 = cutOutActivity.drawView;
                drawView20.overlayBitmap = null;
                ArrayList<Bitmap> arrayList2 = drawView20.redoStack;
                if (arrayList2.size() > 0) {
                    // The new currentBitmap and the entry pushed onto undoStack are both read with
                    // the same call before the removal, so keep that order. Undo is then enabled,
                    // and redo is disabled once its stack is empty.
                    drawView20.currentBitmap = (Bitmap) s2.h(1, arrayList2);
                    drawView20.undoStack.add((Bitmap) s2.h(1, arrayList2));
                    arrayList2.remove(arrayList2.size() - 1);
                    if (arrayList2.isEmpty()) {
                        drawView20.redoButton.setEnabled(false);
                    }
                    drawView20.undoButton.setEnabled(true);
                    drawView20.invalidate();
                    return;
                }
                return;
            case 11:
                // Marks the lasso ready and enables the apply control with an accent label. Case 6
                // is the branch that clears lassoReady again.
                cutOutActivity.drawView.cancelLoading();
                cutOutActivity.drawView.lassoReady = true;
                cutOutActivity.applyButton.setEnabled(true);
                SpecialEffectsUtils.setCutOutTextColor(cutOutActivity, R.color.accent_color, cutOutActivity.applyText);
                return;
            case 12:
                // Toggles darkBackground. Each state pairs one background drawable with the toggle
                // icon of the other variant, so the image and the icon always change together.
                if (!cutOutActivity.darkBackground) {
                    cutOutActivity.darkBackground = true;
                    cutOutActivity.backgroundImage.setImageResource(R.drawable.ic_dark_transparent_bg);
                    cutOutActivity.backgroundToggle.setImageResource(R.drawable.ic_transparent_btn);
                    return;
                }
                cutOutActivity.darkBackground = false;
                cutOutActivity.backgroundImage.setImageResource(R.drawable.ic_transparent_bg);
                cutOutActivity.backgroundToggle.setImageResource(R.drawable.ic_dark_transparent_btn);
                return;
            default:
                Bitmap bitmap = CutOutActivity.sourceBitmap;
                // The guide layout is inflated again on every click. Its container, exit button
                // and image are stored on the activity and replace any views from an earlier guide
                // dialog.
                View inflate = View.inflate(cutOutActivity, R.layout.dialog_guide_cutout, null);
                RequestOptions guideOptions = new RequestOptions();
                guideOptions.diskCacheStrategy(DiskCacheStrategy.DATA);
                cutOutActivity.guideLayout = inflate.findViewById(R.id.cutout_guide_layout);
                cutOutActivity.guideExit = inflate.findViewById(R.id.cutout_guide_exit);
                cutOutActivity.guideImage = inflate.findViewById(R.id.cutout_guide_img);
                Dialog dialog = new Dialog(cutOutActivity);
                dialog.setContentView(inflate);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // The platform title divider is looked up by name. When it exists it is made
                // transparent, and a null result is skipped.
                View findViewById = dialog.findViewById(cutOutActivity.getResources().getIdentifier("android:id/titleDivider", null, null));
                if (findViewById != null) {
                    findViewById.setBackgroundColor(0);
                }
                // The cast requires the guide container's parent to be a LinearLayout. The
                // container is then sized to 308 by 549 dp, converted to pixels and rounded.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) cutOutActivity.guideLayout.getLayoutParams();
                layoutParams.width = Math.round(DensityUtils.dpToPx(308.0f));
                layoutParams.height = Math.round(DensityUtils.dpToPx(549.0f));
                cutOutActivity.guideLayout.setLayoutParams(layoutParams);
                // Loads the guide drawable into guideImage caching the decoded data on disk.
                com.bumptech.glide.l_2 glideImage = com.bumptech.glide.b_2.c(cutOutActivity).c(cutOutActivity);
                glideImage.u(guideOptions);
                glideImage.load(R.drawable.cutout_auto_guide).into(cutOutActivity.guideImage);
                // The exit button dismisses this same dialog through DialogDismissListener kind 0.
                cutOutActivity.guideExit.setOnClickListener(new DialogDismissListener(dialog, 0));
                dialog.show();
                // The window attributes are changed after show() and take effect only when passed
                // back through setAttributes. -1 is MATCH_PARENT for both sizes, and 16 is
                // Gravity.CENTER_VERTICAL.
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                attributes.width = -1;
                attributes.height = -1;
                attributes.gravity = 16;
                // The back key and touches outside the guide also close it, besides the exit
                // button.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(true);
                dialog.getWindow().setAttributes(attributes);
                ConfigUtils.setupDialogWindow(dialog.getWindow());
                return;
        }
    }
}
