/*
 * Renders the outline screen's preview on a background thread and stores it in the activity's
 * previewBitmap. The AsyncTask order applies: onPreExecute starts and shows the loading view,
 * doInBackground composes the image from the activity's source bitmap, seek bar and paints, and
 * onPostExecute hands over to BgOutlineActivity.showPreview. With mode 0 the background step draws
 * an outline chosen by the OutlineMode passed in; with any other mode it draws a coloured shadow
 * shifted sideways by the seek bar. An exception or OutOfMemoryError in the background step is
 * swallowed, leaving previewBitmap as it was while showPreview still runs.
 */
package com.jalrevik;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.view.View;

import app.core.BitmapCropper;
import app.core.DensityUtils;

public final class OutlineTask extends AsyncTask<OutlineMode, Void, Void> {

    public final BgOutlineActivity activity;
    /**
     * 0 selects outline rendering; any other value selects the shifted shadow.
     */
    public final int mode;

    @Override
    public final void onPostExecute(Void aVoid) {
        // Both cases run the same steps on the main thread after doInBackground returns.
        switch (mode) {
            case 0:
                super.onPostExecute(aVoid);
                BgOutlineActivity.showPreview(this.activity);
                return;
            default:
                super.onPostExecute(aVoid);
                BgOutlineActivity.showPreview(this.activity);
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            case 0:
                super.onPreExecute();
                // Started before the background work begins so the indicator is visible for the
                // whole render.
                this.activity.loadingView.start();
                this.activity.loadingView.setVisibility(View.VISIBLE);
                return;
            default:
                super.onPreExecute();
                this.activity.loadingView.start();
                this.activity.loadingView.setVisibility(View.VISIBLE);
                return;
        }
    }

    public OutlineTask(BgOutlineActivity bgOutlineActivity, int mode) {
        this.mode = mode;
        this.activity = bgOutlineActivity;
    }

    /**
     * Only outlineModes[0] is read, and only in mode 0, so a mode 0 task must be executed with at
     * least one OutlineMode.
     */
    @Override
    public final Void doInBackground(OutlineMode[] outlineModes) {
        switch (this.mode) {
            case 0:
                OutlineMode[] outlineModeArr = outlineModes;
                BgOutlineActivity bgOutlineActivity = this.activity;
                try {
                    Bitmap originalBitmapCopy = Bitmap.createBitmap(bgOutlineActivity.sourceBitmap.getWidth(), bgOutlineActivity.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    new Canvas(originalBitmapCopy);
                    // A newly created ARGB_8888 bitmap is fully transparent, so only what is drawn
                    // onto this canvas appears in the preview.
                    Bitmap transparentBackground = Bitmap.createBitmap(bgOutlineActivity.sourceBitmap.getWidth(), bgOutlineActivity.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas displayCanvas = new Canvas(transparentBackground);
                    // The subject is drawn at 75% of its size at the origin after any outline, so
                    // it sits on top of the stroke.
                    Bitmap originalOverlay = BgOutlineActivity.scaleBitmap(bgOutlineActivity, bgOutlineActivity.sourceBitmap, 0.75f);
                    // The scale is 0.75 plus progress times the difference of the two steps; with
                    // progress 10, scaleIncrement 0.02 and scaleDecrement 0.01 it is 0.75 + 0.2 -
                    // 0.1 = 0.85, larger than the 0.75 subject.
                    float strokeScalingFactor = ((((float) bgOutlineActivity.seekBar.getProgress()) * bgOutlineActivity.scaleIncrement) + 0.75f) - (((float) bgOutlineActivity.seekBar.getProgress()) * bgOutlineActivity.scaleDecrement);
                    // The original mode clears the path and skips all outline drawing, leaving
                    // only the scaled subject.
                    if (outlineModeArr[0] == OutlineMode.ORIGINAL_OUTLINE_MODE) {
                        bgOutlineActivity.outlinePath.reset();
                    } else {
                        // The path is rebuilt only for a non-zero width and never in CONTINUE
                        // mode, which keeps the previously traced path and redraws it with the
                        // current paints.
                        if (bgOutlineActivity.outlineWidth != 0.0f && outlineModeArr[0] != OutlineMode.CONTINUE_OUTLINE_MODE) {
                            bgOutlineActivity.outlinePath.reset();
                            // The enlarged copy is filled with one colour and cropped, so the
                            // traced shape follows the subject's silhouette at the stroke scale.
                            Bitmap shadow = BitmapCropper.crop(BgOutlineActivity.colorizeBitmap(bgOutlineActivity, BgOutlineActivity.scaleBitmap(bgOutlineActivity, bgOutlineActivity.sourceBitmap, strokeScalingFactor), -65536), BgOutlineActivity.cropPadding);
                            if (outlineModeArr[0] == OutlineMode.PAPER_CUT_OUTLINE_MODE) {
                                bgOutlineActivity.outlinePath = OutlineUtils.detectEdgeOutline(shadow);
                            } else {
                                bgOutlineActivity.outlinePath = OutlineUtils.traceOutline(shadow);
                            }
                        }
                        // Dash lengths track the width only when the paint already has a path
                        // effect and the mode is DASH or CONTINUE; with width 2 the on and off
                        // lengths become 15 and 18.
                        if (!(bgOutlineActivity.outlinePaint.getPathEffect() == null || (outlineModeArr[0] != OutlineMode.DASH_OUTLINE_MODE && outlineModeArr[0] != OutlineMode.CONTINUE_OUTLINE_MODE))) {
                            float[] fArr = bgOutlineActivity.dashIntervals;
                            float f = bgOutlineActivity.outlineWidth;
                            fArr[0] = (f * 5.0f) + 5.0f;
                            fArr[1] = (f * 6.0f) + 6.0f;
                            bgOutlineActivity.outlinePaint.setPathEffect(new DashPathEffect(bgOutlineActivity.dashIntervals, 0.0f));
                        }
                        // An empty path or a zero width draws no stroke.
                        if (!(bgOutlineActivity.outlinePath.isEmpty() || bgOutlineActivity.outlineWidth == 0.0f)) {
                            displayCanvas.drawPath(bgOutlineActivity.outlinePath, bgOutlineActivity.outlinePaint);
                        }
                        if (!(bgOutlineActivity.glowPaint == null || bgOutlineActivity.outlineWidth == 0.0f)) {
                            if (outlineModeArr[0] == OutlineMode.LIGHT_OUTLINE_MODE || outlineModeArr[0] == OutlineMode.CONTINUE_OUTLINE_MODE) {
                                // The glow stroke is a quarter of the width after conversion from
                                // dp to pixels and is drawn over the same path.
                                bgOutlineActivity.glowPaint.setStrokeWidth((float) (DensityUtils.dpToPx(bgOutlineActivity.outlineWidth) / 4));
                                displayCanvas.drawPath(bgOutlineActivity.outlinePath, bgOutlineActivity.glowPaint);
                            }
                        }
                    }
                    displayCanvas.drawBitmap(originalOverlay, 0.0f, 0.0f, bgOutlineActivity.bitmapPaint);
                    // Assigned only after every drawing step above has completed, so a failure
                    // leaves the earlier preview in place.
                    bgOutlineActivity.previewBitmap = Bitmap.createBitmap(transparentBackground);
                    return null;
                } catch (Exception exception) {
                    return null;
                } catch (OutOfMemoryError e) {
                    return null;
                }
            default:
                BgOutlineActivity bgOutlineActivity2 = this.activity;
                Bitmap transparentBackground2 = null;
                try {
                    new Canvas(Bitmap.createBitmap(bgOutlineActivity2.sourceBitmap.getWidth(), bgOutlineActivity2.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888));
                    transparentBackground2 = Bitmap.createBitmap(bgOutlineActivity2.sourceBitmap.getWidth(), bgOutlineActivity2.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas displayCanvas2 = new Canvas(transparentBackground2);
                    Bitmap originalOverlay2 = BgOutlineActivity.scaleBitmap(bgOutlineActivity2, bgOutlineActivity2.sourceBitmap, 0.75f);
                    // The shadow is the 0.75-scaled subject filled with shadowColor, the same size
                    // as the overlay drawn over it.
                    Bitmap shadowMask = BgOutlineActivity.colorizeBitmap(bgOutlineActivity2, BgOutlineActivity.scaleBitmap(bgOutlineActivity2, bgOutlineActivity2.sourceBitmap, 0.75f), bgOutlineActivity2.shadowColor);
                    int parallaxFactor = 0;
                    float parallaxOffset = 0.0f;
                    int screenWidth = bgOutlineActivity2.getResources().getDisplayMetrics().widthPixels;
                    int maxProgress = bgOutlineActivity2.seekBar.getMax();
                    // The shadow shifts horizontally with the distance of the progress from the middle
                    if (maxProgress / 2 != bgOutlineActivity2.seekBar.getProgress()) {
                        // Example: a 1080 pixel wide screen and a max of 100 give 540 / 50 = 10
                        // pixels per step, so progress 70 shifts the shadow 200 pixels right and
                        // progress 30 shifts it 200 pixels left.
                        parallaxFactor = (screenWidth / 2) / (maxProgress / 2);
                        parallaxOffset = (float) ((bgOutlineActivity2.seekBar.getProgress() - (maxProgress / 2)) * parallaxFactor);
                    }
                    Matrix parallaxMatrix = new Matrix();
                    parallaxMatrix.postTranslate(parallaxOffset, 0.0f);
                    // The shadow goes first with outlinePaint and the subject is drawn unshifted
                    // afterwards, so the subject covers the part of the shadow beneath it.
                    displayCanvas2.drawBitmap(shadowMask, parallaxMatrix, bgOutlineActivity2.outlinePaint);
                    displayCanvas2.drawBitmap(originalOverlay2, 0.0f, 0.0f, bgOutlineActivity2.bitmapPaint);
                    // Unlike mode 0, this preview is shrunk to 75% of the canvas, for example 1000
                    // by 800 to 750 by 600, without filtering.
                    bgOutlineActivity2.previewBitmap = Bitmap.createScaledBitmap(transparentBackground2, (int) (transparentBackground2.getWidth() * 0.75f), (int) (transparentBackground2.getHeight() * 0.75f), false);
                    return null;
                } catch (Exception exception2) {
                    return null;
                } catch (OutOfMemoryError e2) {
                    return null;
                }
        }
    }
}
