/*
 * Interactive editing view for cutting an image out: the user erases pixels with a brush, paints
 * them back from a saved source, or traces a closed lasso that can start a background SegmentTask.
 * onTouchEvent sends one finger through beginPath, extendPath and commitPath, which bake each
 * stroke into currentBitmap in image coordinates and push a copy onto an undo stack capped at ten
 * entries, while two fingers pinch-zoom and pan imageMatrix. The integer mode field picks the tool
 * (1 lasso, 2 erase, 3 restore), and setMode keeps the paint colours and cutBitmap in step with
 * it. rescaleImage, called from onSizeChanged and setImage, fits the bitmap to the view and
 * rebuilds the source and preview bitmaps, and a popup magnifier shows a crop of the screen around
 * the finger during a stroke. The host must assign activity (a CutOutActivity), the buttons and
 * the text views before the first touch, since these methods use them without null checks.
 */
package com.jalrevik;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Join;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff.Mode;
import android.graphics.PorterDuffXfermode;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.UI.MagnifierView;
import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.progress.loading.rotate.RotateLoading;

import java.util.ArrayList;

import app.core.DensityUtils;
import app.core.NavBarUtils;
import app.core.ScreenUtils;
import app.window.ToastUtils;

class DrawView extends View {
    /**
     * Static, so shared by every DrawView; commitPath sets it to 300 when a lasso closes, and
     * nothing in this class reads it.
     */
    public static float pulseRadius = 25.0f;
    public final Paint brushCirclePaint;
    public final Paint cursorPaint;
    public final Paint dashPaint;
    public final Paint fillPaint;
    public final Bitmap handleIcon;
    public final Paint handlePaint;
    public final int magnifierSize;
    public final View magnifierView;
    public final int screenHeight;
    public final int screenWidth;
    /**
     * Gate that lets startSegmentation launch one SegmentTask at a time; it is cleared when a task
     * starts and set again only by cancelLoading.
     */
    public boolean canSegment;
    public SegmentTask segmentTask;
    public Activity activity;
    public LinearLayout optionsLayout;
    public RotateLoading loadingView;
    public TextView hintText;
    public ImageView lassoButton;
    /**
     * True while a lasso may be traced; this class only ever clears it, and while it is false a
     * one-finger drag in mode 1 draws nothing.
     */
    public boolean lassoReady;
    public final int accentColor;
    public final int whiteColor;
    public Bitmap currentBitmap;
    public Bitmap previewCutBitmap;
    public Bitmap previewBitmap;
    /**
     * Tool selector read by the touch and draw code: 1 traces a lasso, 2 erases with eraserPaint,
     * 3 paints pixels back from cutBitmap; any other value draws only the image layers.
     */
    public int mode;
    public final MagnifierView magnifierImage;
    public boolean magnifierEnabled;
    public Bitmap captureBitmap;
    public PopupWindow magnifierPopup;
    public Bitmap magnifierBitmap;
    public ImageView undoButton;
    public ImageView redoButton;
    /**
     * Vertical distance of 65 dp between the finger and the point a stroke is recorded at: the
     * touch handlers subtract it from y, so the path runs above the fingertip while handleIcon is
     * drawn at the finger.
     */
    public int handleOffsetY;
    public float downX;
    public float downY;
    public float lastX;
    public float lastY;
    public float anchorX;
    public float anchorY;
    public final Path brushPath;
    public final Path polyPath;
    public final Path maskPath;
    public final Path lassoPath;
    public final Path lassoBackup;
    public Paint eraserPaint;
    public Paint maskPaint;
    public Paint foregroundPaint;
    public boolean insideSelection;
    public Bitmap originalBitmap;
    /**
     * Source that restore strokes in mode 3 copy pixels from; setMode and rescaleImage replace it
     * with a fresh copy of originalBitmap or backupBitmap.
     */
    public Bitmap cutBitmap;
    public Bitmap backupBitmap;
    /**
     * Cached result of ConfigUtils.createOverlay for currentBitmap; it is set to null whenever
     * currentBitmap changes, so onDraw rebuilds it.
     */
    public Bitmap overlayBitmap;
    public boolean showOverlay;
    public float handleX;
    public float handleY;
    public int handleRadius;
    /**
     * Snapshots of currentBitmap after each committed erase or restore stroke, oldest first and
     * trimmed to ten; redoStack is cleared whenever a new stroke or segmentation begins.
     */
    public final ArrayList<Bitmap> undoStack;
    public final ArrayList<Bitmap> redoStack;
    public TextView titleView;
    public boolean showPreview;
    public boolean pathClosed;
    /**
     * With rightMagnifier, records which side the magnifier was last moved away from, so
     * updateMagnifierMove dismisses and re-shows the popup only once per switch; dismissMagnifier
     * sets both back to true.
     */
    public boolean leftMagnifier;
    public boolean rightMagnifier;
    public int bitmapWidth;
    public int bitmapHeight;
    /**
     * 0 when idle, 1 during a one-finger stroke, 2 during a two-finger pinch; onTouchEvent sets
     * it, and it decides what a move event does.
     */
    public int touchState;
    public float brushX;
    public float brushY;
    public float cursorX;
    public float cursorY;
    public float touchDownX;
    public float touchDownY;
    /**
     * Midpoint of the two pointers when the second finger went down, used as the pinch zoom
     * centre.
     */
    public final PointF midPoint;
    /**
     * Distance between the two fingers at second-finger-down; on each pinch move the zoom factor
     * is the current spacing divided by this.
     */
    public float initialSpacing;
    public final Matrix imageMatrix;
    public final Matrix tempMatrix;
    /**
     * Copy of imageMatrix taken at each touch-down and second-finger-down; pinch moves rebuild
     * imageMatrix from it, so each move applies the whole gesture once instead of adding to the
     * last move.
     */
    public final Matrix savedMatrix;
    /**
     * Scratch array for Matrix.getValues; commitPath divides stroke widths by the x scale held at
     * index 0.
     */
    public final float[] matrixValues;
    public float scale;
    /**
     * Passed to ConfigUtils.createOverlay when onDraw builds overlayBitmap.
     */
    public float displayScale;
    public int imageWidth;
    public int imageHeight;
    public int defaultMode;
    public final DrawHandler drawHandler;

    /**
     * Builds every paint and path up front; the screen size, magnifier size and scaled handle icon
     * go into final fields here and are never recomputed.
     */
    public DrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mode = 0;
        this.touchState = 0;
        this.touchDownX = 0.0F;
        this.touchDownY = 0.0F;
        this.midPoint = new PointF();
        this.initialSpacing = 1.0F;
        this.imageMatrix = new Matrix();
        this.tempMatrix = new Matrix();
        this.savedMatrix = new Matrix();
        this.matrixValues = new float[9];
        this.scale = 1.0F;
        this.displayScale = 2.5F;
        this.defaultMode = 1;
        this.handleOffsetY = DensityUtils.dp2px(65.0F);
        this.handleRadius = 30;
        this.canSegment = true;
        this.insideSelection = false;
        this.undoStack = new ArrayList<>();
        this.redoStack = new ArrayList<>();
        this.showPreview = true;
        this.magnifierEnabled = false;
        this.leftMagnifier = true;
        this.rightMagnifier = true;
        // Message 0 on this handler is sent when a lasso is shown and removed when it is cleared
        // or hidden.
        this.drawHandler = new DrawHandler(this, 0);
        this.accentColor = context.getResources().getColor(R.color.accent_color);
        this.whiteColor = context.getResources().getColor(R.color.white_text_color);
        this.brushPath = new Path();
        this.polyPath = new Path();
        this.maskPath = new Path();
        this.lassoPath = new Path();
        this.lassoBackup = new Path();
        this.eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.eraserPaint.setDither(true);
        this.eraserPaint.setColor(-16777216);
        // DST_OUT clears destination pixels wherever the stroke covers them, which is how
        // commitPath removes parts of the image in erase mode.
        this.eraserPaint.setXfermode(new PorterDuffXfermode(Mode.DST_OUT));
        this.eraserPaint.setStyle(Style.STROKE);
        this.eraserPaint.setStrokeJoin(Join.ROUND);
        this.eraserPaint.setStrokeCap(Cap.ROUND);
        this.maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.maskPaint.setDither(true);
        this.maskPaint.setColor(-16777216);
        this.maskPaint.setStyle(Style.STROKE);
        this.maskPaint.setStrokeJoin(Join.ROUND);
        this.maskPaint.setStrokeCap(Cap.ROUND);
        this.foregroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.foregroundPaint.setDither(true);
        this.foregroundPaint.setColor(this.accentColor);
        this.foregroundPaint.setStyle(Style.STROKE);
        this.foregroundPaint.setStrokeJoin(Join.ROUND);
        this.foregroundPaint.setStrokeCap(Cap.ROUND);
        this.dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.dashPaint.setDither(true);
        this.dashPaint.setColor(this.accentColor);
        this.dashPaint.setStyle(Style.STROKE);
        this.dashPaint.setStrokeJoin(Join.ROUND);
        this.dashPaint.setStrokeCap(Cap.ROUND);
        // Dashes of 20 px with 30 px gaps, starting 1 px into the pattern, used for the lasso
        // outline.
        this.dashPaint.setPathEffect(new DashPathEffect(new float[]{20.0F, 30.0F}, 1.0F));
        this.dashPaint.setStrokeWidth(10.0F);
        this.cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.cursorPaint.setColor(this.accentColor);
        this.cursorPaint.setStyle(Style.STROKE);
        this.cursorPaint.setStrokeWidth((float)DensityUtils.dp2px(2.0F));
        this.cursorPaint.setStrokeJoin(Join.ROUND);
        this.cursorPaint.setStrokeCap(Cap.ROUND);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(-2130706433);
        paint.setStrokeWidth((float)DensityUtils.dp2px(1.0F));
        paint.setStyle(Style.STROKE);
        paint.setStrokeJoin(Join.ROUND);
        paint.setStrokeCap(Cap.ROUND);
        this.brushCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.brushCirclePaint.setColor(this.accentColor);
        this.brushCirclePaint.setStyle(Style.STROKE);
        this.brushCirclePaint.setStrokeJoin(Join.ROUND);
        this.brushCirclePaint.setStrokeCap(Cap.ROUND);
        this.brushCirclePaint.setStrokeWidth((float)DensityUtils.dp2px(2.0F));
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Style.FILL);
        this.fillPaint.setColor(this.accentColor);
        this.fillPaint.setStrokeJoin(Join.ROUND);
        this.fillPaint.setStrokeCap(Cap.ROUND);
        this.handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.handlePaint.setStyle(Style.STROKE);
        this.handlePaint.setColor(this.accentColor);
        this.handlePaint.setStrokeWidth((float)DensityUtils.dp2px(2.0F));
        this.handlePaint.setStrokeJoin(Join.ROUND);
        this.handlePaint.setStrokeCap(Cap.ROUND);
        this.screenWidth = ScreenUtils.getScreenWidth();
        this.screenHeight = ScreenUtils.getScreenHeight();
        // Side in pixels of the square magnifier crop, a sixth of the screen height; showMagnifier
        // gives the popup the same size.
        this.magnifierSize = this.screenHeight / 6;
        this.magnifierView = LayoutInflater.from(context).inflate(R.layout.pop_magnifier, null);
        this.magnifierImage = this.magnifierView.findViewById(R.id.magnifier_view);
        Bitmap finger = BitmapFactory.decodeResource(this.getResources(), R.drawable.ic_cutout_finger);
        // Icon drawn centred on the finger at handleX, handleY, scaled to 30 dp square.
        this.handleIcon = Bitmap.createScaledBitmap(finger, DensityUtils.dp2px(30.0F), DensityUtils.dp2px(30.0F), true);
    }

    /**
     * Euclidean distance between pointers 0 and 1, for example (0,0) and (30,40) give 50; the
     * event must carry at least two pointers, which is the case where onTouchEvent calls it.
     */
    public static float spacing(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float)Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * Fits the bitmap to the view size, pushes a Bitmap.createBitmap copy of it onto undoStack and
     * enables undo; redoStack is left as it is.
     */
    public final void pushHistory(Bitmap bitmap) {
        bitmap = OutlineUtils.fitBitmap(bitmap, this.getWidth(), this.getHeight());
        this.undoStack.add(Bitmap.createBitmap(bitmap));
        // Keep the undo history bounded
        if (this.undoStack.size() > 10) {
            (this.undoStack.get(0)).recycle();
            // After a single add the list holds at most eleven entries, so dropping the recycled
            // oldest leaves exactly ten, which are copied out and re-added in order; entries 0..10
            // become the old 1..10.
            this.undoStack.remove(0);
            ArrayList<Bitmap> kept = new ArrayList<>();
            kept.add(this.undoStack.get(0));
            kept.add(this.undoStack.get(1));
            kept.add(this.undoStack.get(2));
            kept.add(this.undoStack.get(3));
            kept.add(this.undoStack.get(4));
            kept.add(this.undoStack.get(5));
            kept.add(this.undoStack.get(6));
            kept.add(this.undoStack.get(7));
            kept.add(this.undoStack.get(8));
            kept.add(this.undoStack.get(9));
            this.undoStack.clear();

            for (Bitmap item : kept) {
                this.undoStack.add(item);
            }
        }

        this.undoButton.setEnabled(true);
    }

    /**
     * Stops the spinner if it is visible, cancels any running SegmentTask with interruption and
     * re-arms canSegment; beginPath calls this on every lasso-mode touch-down.
     */
    public final void cancelLoading() {
        if (this.loadingView.getVisibility() == View.VISIBLE) {
            this.loadingView.stop();
            this.loadingView.setVisibility(View.GONE);
        }

        if (this.segmentTask != null) {
            this.segmentTask.cancel(true);
            this.segmentTask = null;
        }

        this.canSegment = true;
    }

    /**
     * Drops both the visible lasso and its backup, so a later setMode(1) has nothing to restore,
     * and stops handler message 0.
     */
    public final void clearPaths() {
        this.lassoPath.reset();
        this.lassoBackup.reset();
        this.invalidate();
        this.drawHandler.removeMessages(0);
    }

    /**
     * Replaces magnifierBitmap with a crop of source at the given rectangle, recycling the
     * previous one first; a failure from a null source or an out-of-range rectangle is swallowed.
     */
    public final void cropMagnifierBitmap(Bitmap source, int x, int y, int width, int height) {
        try {
            if (this.magnifierBitmap != null) {
                this.magnifierBitmap.recycle();
            }

            this.magnifierBitmap = Bitmap.createBitmap(source, x, y, width, height);
        } catch (Exception | OutOfMemoryError e) {
        }
    }

    /**
     * Draws the activity's contentLayout into a bitmap the size of that layout, clipped to a
     * square of side screenHeight/4 centred on (x, y), so only that area is painted and the rest
     * stays transparent.
     */
    public final void captureMagnifier(int x, int y) {
        if (this.captureBitmap != null) {
            this.captureBitmap.recycle();
        }

        // dismissMagnifier puts the fill colour back after it is set to 0 here.
        this.fillPaint.setColor(0);
        this.invalidate();

        // The host activity must be a CutOutActivity; any other type throws ClassCastException
        // here, outside the try.
        CutOutActivity cutOutActivity = (CutOutActivity) this.activity;

        Bitmap capture;
        try {
            int half = ScreenUtils.getScreenHeight() / 8;
            capture = Bitmap.createBitmap(cutOutActivity.contentLayout.getWidth(), cutOutActivity.contentLayout.getHeight(), Config.ARGB_8888);
            Canvas canvas = new Canvas(capture);
            canvas.clipRect(x - half, y - half, x + half, y + half);
            cutOutActivity.contentLayout.draw(canvas);
        } catch (Exception | OutOfMemoryError e) {
            // On a failure, including running out of memory, captureBitmap ends up null.
            capture = null;
        }

        this.captureBitmap = capture;
    }

    /**
     * Acts only while the popup is showing: it resets both side flags and restores fillPaint to
     * the mode's colour, white for mode 3 and the accent colour otherwise, matching setMode.
     */
    public final void dismissMagnifier() {
        if (this.magnifierPopup != null && this.magnifierPopup.isShowing()) {
            this.leftMagnifier = true;
            this.rightMagnifier = true;
            this.magnifierPopup.dismiss();
            if (this.mode == 3) {
                this.fillPaint.setColor(this.whiteColor);
            } else {
                this.fillPaint.setColor(this.accentColor);
            }

            this.invalidate();
        }
    }

    /**
     * Clears redo history in every mode; then, only in mode 1 with no lasso being traced, it
     * records whether the tap falls inside the last lasso and starts a SegmentTask at that point.
     */
    public final void startSegmentation(float x, float y) {
        this.redoStack.clear();
        this.redoButton.setEnabled(false);
        if (this.mode == 1 && !this.lassoReady) {
            Region region = new Region();
            Path path = this.lassoPath;
            // Region.setPath needs a clip; with the image bounds as the clip, a tap outside
            // 0..imageWidth by 0..imageHeight counts as outside the selection even if the path
            // extends there.
            Region clip = new Region(0, 0, this.imageWidth, this.imageHeight);
            region.setPath(path, clip);
            // Casting truncates toward zero, so 12.9 becomes 12.
            int pointX = (int) x;
            int pointY = (int) y;
            if (region.contains(pointX, pointY)) {
                this.insideSelection = true;
            } else {
                this.insideSelection = false;
            }

            // While a task is pending canSegment stays false, so repeated taps are ignored until
            // cancelLoading runs.
            if (this.canSegment) {
                this.canSegment = false;
                if (this.segmentTask == null) {
                    this.segmentTask = new SegmentTask(this);
                    this.segmentTask.execute(new Integer[]{pointX, pointY});
                } else {
                    // A task object still held is cancelled before a new one starts with the tap
                    // point as its two Integer arguments.
                    this.segmentTask.cancel(true);
                    this.segmentTask = null;
                    this.segmentTask = new SegmentTask(this);
                    this.segmentTask.execute(new Integer[]{pointX, pointY});
                }
            }

        }
    }

    /**
     * Recycles every bitmap in both stacks but leaves them in the lists, so the stacks must not be
     * drawn from or reused afterwards; it also stops handler message 0.
     */
    public final void recycleHistory() {
        ArrayList<Bitmap> history = this.undoStack;

        try {
            if (history.size() > 0) {
                for (Bitmap item : history) {
                    item.recycle();
                }
            }

            history = this.redoStack;
            if (history.size() > 0) {
                for (Bitmap item : history) {
                    item.recycle();
                }
            }

            this.drawHandler.removeMessages(0);
        } catch (Exception e) {
        }
    }

    /**
     * Fits currentBitmap to the given size and resets the dimensions that the other methods work
     * in; it does nothing for zero or negative sizes, which is the case before layout.
     */
    public final void rescaleImage(int width, int height, boolean keepSource) {
        if (width <= 0 || height <= 0) {
            return;
        }

        if (this.currentBitmap != null && !this.currentBitmap.isRecycled()) {
            this.currentBitmap = OutlineUtils.fitBitmap(this.currentBitmap, width, height);
            if (this.currentBitmap == null) {
                return;
            }

            try {
                this.currentBitmap.setHasAlpha(true);
                this.bitmapWidth = this.currentBitmap.getWidth();
                this.bitmapHeight = this.currentBitmap.getHeight();
                this.imageWidth = this.currentBitmap.getWidth();
                this.imageHeight = this.currentBitmap.getHeight();
                // With keepSource false the restore source is rebuilt: in cutout mode from the
                // fitted current bitmap, otherwise from the activity's source image fitted to the
                // same size.
                if (!keepSource) {
                    if (CutOutActivity.isCutout) {
                        this.originalBitmap = Bitmap.createBitmap(this.currentBitmap);
                        this.cutBitmap = Bitmap.createBitmap(this.originalBitmap);
                    } else {
                        this.backupBitmap = Bitmap.createBitmap(OutlineUtils.fitBitmap(CutOutActivity.sourceBitmap, width, height));
                        this.cutBitmap = Bitmap.createBitmap(this.backupBitmap);
                    }
                }

                // Copies of the source passed to CutOutActivity.withAlpha with 50 and 100; onDraw
                // shows previewCutBitmap in mode 3 when showPreview is set, and previewBitmap when
                // showOverlay is set.
                this.previewCutBitmap = CutOutActivity.withAlpha(50, OutlineUtils.fitBitmap(CutOutActivity.sourceBitmap, width, height));
                this.previewBitmap = CutOutActivity.withAlpha(100, OutlineUtils.fitBitmap(CutOutActivity.sourceBitmap, width, height));
                // Division happens first on integers: a 1081-wide bitmap gives 1081/4 = 270, times
                // 3 = 810, which puts the handle about three quarters across and a quarter down.
                this.handleX = this.bitmapWidth / 4 * 3;
                this.handleY = this.bitmapHeight / 4;
                this.invalidate();
            } catch (Exception | OutOfMemoryError e) {
            }
        }
    }

    public final void setMode(int newMode) {
        int accent = this.accentColor;
        int white = this.whiteColor;

        try {
            this.mode = newMode;
            // Leaving lasso mode hides the lasso but keeps lassoBackup, so returning to mode 1
            // restores the last closed lasso and restarts handler message 0.
            if (newMode != 1) {
                this.lassoReady = false;
                this.lassoButton.setEnabled(false);
                this.hintText.setTextColor(this.activity.getResources().getColor(R.color.white_text_color));
                this.lassoPath.reset();
                this.invalidate();
                this.drawHandler.removeMessages(0);
            } else {
                this.lassoPath.set(this.lassoBackup);
                this.invalidate();
                this.drawHandler.sendEmptyMessage(0);
            }

            // Restore mode uses a white handle and fill and draws back from backupBitmap; other
            // modes use the accent colour and reset cutBitmap from originalBitmap in cutout mode,
            // or from backupBitmap otherwise.
            if (newMode == 3) {
                this.handlePaint.setColor(white);
                this.fillPaint.setColor(white);
                if (this.backupBitmap != null) {
                    this.cutBitmap = Bitmap.createBitmap(this.backupBitmap);
                }
            } else {
                this.handlePaint.setColor(accent);
                this.fillPaint.setColor(accent);
                if (CutOutActivity.isCutout) {
                    if (this.originalBitmap != null) {
                        this.cutBitmap = Bitmap.createBitmap(this.originalBitmap);
                    }
                } else if (this.backupBitmap != null) {
                    this.cutBitmap = Bitmap.createBitmap(this.backupBitmap);
                }
            }
        } catch (Exception | OutOfMemoryError e) {
        }
    }

    /**
     * Loads a new image; a null argument only shows an error toast and changes nothing. If the
     * view has no size yet, rescaleImage returns early and onSizeChanged does the fitting later
     * with keepSource false.
     */
    public final void setImage(Bitmap bitmap, boolean keepSource) {
        if (bitmap == null) {
            try {
                ToastUtils.makeText(this.activity, R.string.error, Toast.LENGTH_SHORT).show();
                return;
            } catch (Exception e) {
                return;
            }
        }

        try {
            // Clearing the cached overlay makes the next onDraw build one from the new image.
            this.overlayBitmap = null;
            this.currentBitmap = Bitmap.createBitmap(bitmap);
            this.rescaleImage(this.getWidth(), this.getHeight(), keepSource);
            // Undo and redo start empty for the new image, and both buttons are disabled.
            this.undoStack.clear();
            this.redoStack.clear();
            this.redoButton.setEnabled(false);
            this.undoButton.setEnabled(false);
        } catch (Exception | OutOfMemoryError e) {
        }
    }

    /**
     * On touch-down, captures the screen around (x, y), crops a magnifierSize square kept inside
     * the bitmap, and shows the popup at the left edge, or at the right when the finger is in the
     * top-left corner square of side screenHeight/6.
     */
    public final void updateMagnifierDown(int x, int y) {
        if (this.magnifierEnabled) {
            this.captureMagnifier(x, y);
            int size = this.magnifierSize;
            int half = size / 2;
            int left = x - half;
            int cropX;
            // Clamp example with size 300 and bitmapWidth 1080: x 100 gives left -50, so cropX is
            // 0; x 1000 gives left 850, and 1080 - 850 = 230 <= 300, so cropX becomes 780 and the
            // crop stays inside.
            if (left <= 0) {
                cropX = 0;
            } else {
                int width = this.bitmapWidth;
                cropX = width - left <= size ? width - size : left;
            }

            int top = y - half;
            int cropY;
            if (top <= 0) {
                cropY = 0;
            } else {
                int height = this.bitmapHeight;
                cropY = height - top <= size ? height - size : top;
            }

            this.cropMagnifierBitmap(this.captureBitmap, cropX, cropY, size, size);
            int corner = this.screenHeight / 6;
            if (x < corner && y < corner) {
                this.showMagnifier(this.screenWidth - corner);
            } else {
                this.showMagnifier(0);
            }

        }
    }

    /**
     * Same capture and clamping as updateMagnifierDown, but it moves the popup only when the
     * finger enters a top corner and refreshes its image on every move.
     */
    public final void updateMagnifierMove(int x, int y) {
        if (this.magnifierEnabled) {
            this.captureMagnifier(x, y);
            int size = this.magnifierSize;
            int half = size / 2;
            int left = x - half;
            int cropX;
            if (left <= 0) {
                cropX = 0;
            } else {
                int width = this.bitmapWidth;
                cropX = width - left <= size ? width - size : left;
            }

            int top = y - half;
            int cropY;
            if (top <= 0) {
                cropY = 0;
            } else {
                int height = this.bitmapHeight;
                cropY = height - top <= size ? height - size : top;
            }

            this.cropMagnifierBitmap(this.captureBitmap, cropX, cropY, size, size);
            int corner = this.screenHeight / 6;
            // Move the magnifier away from the corner the finger is in
            if (x < corner && y < corner) {
                if (this.leftMagnifier) {
                    this.leftMagnifier = false;
                    this.rightMagnifier = true;
                    if (this.magnifierPopup != null && this.magnifierPopup.isShowing()) {
                        this.magnifierPopup.dismiss();
                    }
                }

                this.showMagnifier(this.screenWidth - corner);
            }

            // The top-right corner is measured from bitmapWidth, so the popup moves back to the
            // left when the finger reaches the right end of the image.
            if (x > this.bitmapWidth - corner && y < corner) {
                if (this.rightMagnifier) {
                    this.rightMagnifier = false;
                    this.leftMagnifier = true;
                    if (this.magnifierPopup != null && this.magnifierPopup.isShowing()) {
                        this.magnifierPopup.dismiss();
                    }
                }

                this.showMagnifier(0);
            }

            // Runs on every move, because showMagnifier, which also sets the image, is called only
            // on entering a corner.
            this.magnifierImage.setImageBitmap(this.magnifierBitmap);
        }
    }

    /**
     * Replaces the three stroke paints with copies that carry the new width; the handle radius is
     * half the width by integer division, so 41 gives 20.
     */
    public final void setBrushWidth(int width) {
        this.eraserPaint = new Paint(this.eraserPaint);
        float strokeWidth = width;
        this.eraserPaint.setStrokeWidth(strokeWidth);
        this.maskPaint = new Paint(this.maskPaint);
        this.maskPaint.setStrokeWidth(strokeWidth);
        this.foregroundPaint = new Paint(this.foregroundPaint);
        this.foregroundPaint.setStrokeWidth(strokeWidth);
        this.handleRadius = width / 2;
        this.invalidate();
    }

    /**
     * Creates the non-focusable popup once, as a screenHeight/6 square, then shows it at
     * horizontal offset x just below the title bar plus the navigation bar height.
     */
    public final void showMagnifier(int x) {
        View content = this.magnifierView;

        try {
            if (this.magnifierPopup == null) {
                this.magnifierPopup = new PopupWindow(content, this.screenHeight / 6, this.screenHeight / 6, false);
                content.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            }

            if (this.magnifierBitmap != null) {
                this.magnifierImage.setImageBitmap(this.magnifierBitmap);
            }

            PopupWindow popup = this.magnifierPopup;
            CutOutActivity cutOutActivity = (CutOutActivity) this.activity;
            popup.showAtLocation(cutOutActivity.titleBar, 0, x, cutOutActivity.titleBar.getHeight() + NavBarUtils.getNavBarHeight());
        } catch (Exception | OutOfMemoryError e) {
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();

        Bitmap bitmap = currentBitmap;
        if (bitmap == null || bitmap.isRecycled()) {
            canvas.restore();
            return;
        }

        Matrix matrix = imageMatrix;

        // Draw preview cut bitmap if needed
        if (mode == 3 && showPreview && previewCutBitmap != null) {
            canvas.drawBitmap(previewCutBitmap, matrix, null);
        }

        // Draw overlay preview
        if (showOverlay && previewBitmap != null) {
            canvas.drawBitmap(previewBitmap, matrix, null);
        }

        // Draw the overlay bitmap (generate if missing)
        if (overlayBitmap == null) {
            // Rebuilt here whenever commitPath or setImage has set it to null.
            overlayBitmap = ConfigUtils.createOverlay(currentBitmap, displayScale);
        }
        canvas.drawBitmap(overlayBitmap, matrix, null);

        // Brush mode - draw erase path and brush circle
        if (mode == 2) {
            canvas.drawPath(brushPath, eraserPaint);
            if (!brushPath.isEmpty()) {
                canvas.drawCircle(brushX, brushY, eraserPaint.getStrokeWidth() / 2.0f, brushCirclePaint);
            }
        }

        // Mask/foreground drawing
        if (mode == 3) {
            canvas.drawPath(maskPath, foregroundPaint);
        }

        // Lasso mode - draw selection path
        if (mode == 1) {
            if (pathClosed) {
                canvas.save();
                // Once the lasso is closed, clipping to it keeps only the inner half of the dashed
                // stroke.
                canvas.clipPath(lassoPath);
                canvas.drawPath(lassoPath, dashPaint);
                canvas.restore();
            } else {
                canvas.drawPath(lassoPath, dashPaint);
                if (!lassoPath.isEmpty()) {
                    // Cursor ring of radius 30 px drawn handleOffsetY above the finger, where
                    // extendPath is adding points.
                    canvas.drawCircle(cursorX, cursorY - handleOffsetY, 30.0f, cursorPaint);
                }
            }
        }

        // Draw the handle indicator
        if (mode == 2 || mode == 3) {
            // With a zero offset only the ring is drawn, and the early return still restores the
            // canvas save.
            if (handleOffsetY == 0) {
                canvas.drawCircle(handleX, handleY - handleOffsetY, handleRadius, handlePaint);
                canvas.restore();
                return;
            }
            canvas.drawCircle(handleX, handleY - handleOffsetY, handleRadius, handlePaint);
            canvas.drawBitmap(handleIcon, handleX - handleIcon.getWidth() / 2, handleY - handleIcon.getHeight() / 2, null);
        } else if (mode == 1) {
            if (handleOffsetY == 0) {
                canvas.drawCircle(handleX, handleY - handleOffsetY, 30.0f, handlePaint);
                canvas.restore();
                return;
            }
            canvas.drawCircle(handleX, handleY - handleOffsetY, 30.0f, handlePaint);
            canvas.drawBitmap(handleIcon, handleX - handleIcon.getWidth() / 2, handleY - handleIcon.getHeight() / 2, null);
        }

        canvas.restore();
    }

    /**
     * Every size change refits the image with keepSource false, which also rebuilds cutBitmap and
     * its source copies.
     */
    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.rescaleImage(width, height, false);
    }

    /**
     * Handles the masked actions: 0 down starts a stroke, 2 move extends it or pinch-zooms, 1 up
     * commits it, 3 cancel and 6 pointer-up end the gesture, 5 second-finger-down switches to
     * pinch. It always consumes the event and does nothing while there is no bitmap.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (this.currentBitmap != null) {
            // ACTION_MASK strips the pointer index, so pointer-down and pointer-up arrive as 5 and
            // 6.
            int action = event.getAction() & 255;
            Matrix matrix = this.imageMatrix;
            Matrix saved = this.savedMatrix;
            if (action != 0) {
                if (action != 1) {
                    if (action != 2) {
                        if (action != 3) {
                            if (action != 5) {
                                if (action != 6) {
                                    return true;
                                }
                            } else {
                                this.touchState = 2;
                                this.initialSpacing = spacing(event);
                                PointF mid = this.midPoint;
                                float x0 = event.getX(0);
                                float x1 = event.getX(1);
                                float y0 = event.getY(0);
                                mid.set((x0 + x1) / 2.0F, (event.getY(1) + y0) / 2.0F);
                                saved.set(matrix);
                                return true;
                            }
                        }

                        // Cancel and pointer-up end the gesture without calling commitPath; a
                        // later up then finds touchState 0 and does nothing.
                        this.dismissMagnifier();
                        this.touchState = 0;
                    } else {
                        int state = this.touchState;
                        if (state == 1) {
                            if (this.mode == 1) {
                                if (this.lassoReady) {
                                    this.cursorX = event.getX();
                                    this.cursorY = event.getY();
                                    this.handleX = event.getX();
                                    this.handleY = event.getY();
                                    this.extendPath(event.getX(), event.getY() - (float) this.handleOffsetY);
                                    this.updateMagnifierMove((int)event.getX(), (int)event.getY() - this.handleOffsetY);
                                }
                            } else {
                                this.handleX = event.getX();
                                this.handleY = event.getY();
                                this.extendPath(event.getX(), event.getY() - (float) this.handleOffsetY);
                                this.updateMagnifierMove((int)event.getX(), (int)event.getY() - this.handleOffsetY);
                            }

                            // One-finger moves reset imageMatrix to the touch-down copy, so the
                            // image stays still while drawing.
                            Matrix temp = this.tempMatrix;
                            temp.set(saved);
                            matrix.set(temp);
                            this.invalidate();
                        } else if (state == 2) {
                            // A pinch throws away any stroke in progress.
                            this.dismissMagnifier();
                            this.brushPath.reset();
                            this.maskPath.reset();
                            this.polyPath.reset();
                            Matrix temp = this.tempMatrix;
                            temp.set(saved);
                            // The scale covers the whole gesture: fingers 200 px apart at
                            // pointer-down and 300 px now give 1.5 about midPoint, followed by a
                            // pan by how far pointer 0 has moved since the first touch-down.
                            float zoom = spacing(event) / this.initialSpacing;
                            temp.postScale(zoom, zoom, this.midPoint.x, this.midPoint.y);
                            temp.postTranslate(event.getX() - this.touchDownX, event.getY() - this.touchDownY);
                            matrix.set(temp);
                            this.invalidate();
                        }
                    }
                } else if (this.touchState == 1) {
                    try {
                        // Segmentation runs when the finger moved under 10 px on both axes;
                        // startSegmentation itself acts only in mode 1 before a lasso is ready.
                        if (Math.abs(event.getX() - this.downX) < 10.0F && Math.abs(event.getY() - this.downY) < 10.0F) {
                            this.startSegmentation(event.getX(), event.getY());
                        }

                        // commitPath runs in every mode; in lasso mode before a lasso is ready it
                        // only clears ConfigUtils.isDrawing.
                        this.commitPath();
                        this.invalidate();
                    } catch (OutOfMemoryError e) {
                    }

                    this.dismissMagnifier();
                    this.touchState = 0;
                }
            } else {
                this.touchState = 1;
                this.downX = event.getX();
                this.downY = event.getY();
                this.touchDownX = event.getX();
                this.touchDownY = event.getY();
                saved.set(matrix);
                // In lasso mode a touch-down while lassoReady is false only records positions; no
                // path or magnifier starts.
                if (this.mode == 1) {
                    if (this.lassoReady) {
                        this.cursorX = event.getX();
                        this.cursorY = event.getY();
                        this.handleX = event.getX();
                        this.handleY = event.getY();
                        this.beginPath(event.getX(), event.getY() - (float) this.handleOffsetY);
                        this.updateMagnifierDown((int)event.getX(), (int)event.getY() - this.handleOffsetY);
                    }
                } else {
                    this.handleX = event.getX();
                    this.handleY = event.getY();
                    this.beginPath(event.getX(), event.getY() - (float) this.handleOffsetY);
                    this.updateMagnifierDown((int)event.getX(), (int)event.getY() - this.handleOffsetY);
                }

                this.invalidate();
            }
        }

        return true;
    }

    /**
     * Adds a smoothed segment only once the point has moved 4 px or more on either axis, which
     * drops tiny jitter; each segment curves through the previous point and ends halfway to the
     * new one, so last (100,100) and new (110,102) add quadTo(100,100,105,101).
     */
    public final void extendPath(float x, float y) {
        int currentMode = this.mode;
        if (currentMode == 2) {
            // Erase mode moves the brush ring on every call, even when no segment is added.
            this.brushX = x;
            this.brushY = y;
            float dx = Math.abs(x - this.lastX);
            float dy = Math.abs(y - this.lastY);
            if (dx >= 4.0F || dy >= 4.0F) {
                Path path = this.brushPath;
                float prevX = this.lastX;
                float prevY = this.lastY;
                path.quadTo(prevX, prevY, (x + prevX) / 2.0F, (y + prevY) / 2.0F);
                this.lastX = x;
                this.lastY = y;
            }
        } else if (currentMode == 3) {
            float dx = Math.abs(x - this.lastX);
            float dy = Math.abs(y - this.lastY);
            if (dx >= 4.0F || dy >= 4.0F) {
                // Restore strokes go into both paths: commitPath bakes polyPath into the image,
                // and onDraw shows maskPath as the live stroke.
                Path path = this.polyPath;
                float prevX = this.lastX;
                float prevY = this.lastY;
                path.quadTo(prevX, prevY, (x + prevX) / 2.0F, (y + prevY) / 2.0F);
                path = this.maskPath;
                prevX = this.lastX;
                prevY = this.lastY;
                path.quadTo(prevX, prevY, (x + prevX) / 2.0F, (y + prevY) / 2.0F);
                this.lastX = x;
                this.lastY = y;
            }
        } else if (currentMode == 1 && this.lassoReady) {
            float dx = Math.abs(x - this.lastX);
            float dy = Math.abs(y - this.lastY);
            if (dx >= 4.0F || dy >= 4.0F) {
                Path path = this.lassoPath;
                float prevX = this.lastX;
                float prevY = this.lastY;
                path.quadTo(prevX, prevY, (x + prevX) / 2.0F, (y + prevY) / 2.0F);
                this.lastX = x;
                this.lastY = y;
            }
        }

    }

    /**
     * Starts a stroke at (x, y) in view coordinates and stores it as lastX/lastY for extendPath;
     * redo is cleared because a new edit begins.
     */
    public final void beginPath(float x, float y) {
        this.lastX = x;
        this.lastY = y;
        this.redoStack.clear();
        this.redoButton.setEnabled(false);
        int currentMode = this.mode;
        if (currentMode == 1) {
            // Lasso mode hides the handle and fill paints with colour 0; commitPath sets the
            // accent colour back when the lasso closes.
            this.handlePaint.setColor(0);
            this.fillPaint.setColor(0);
            if (this.lassoReady) {
                this.lassoPath.reset();
                this.invalidate();
                this.pathClosed = false;
                // commitPath closes the lasso back to this anchor.
                this.anchorX = x;
                this.anchorY = y;
                this.lassoPath.moveTo(x, y);
            }

            // Every lasso-mode touch-down cancels a pending segmentation, even when lassoReady is
            // false.
            this.cancelLoading();
        } else if (currentMode == 3) {
            this.polyPath.moveTo(x, y);
            this.maskPath.moveTo(x, y);
        } else if (currentMode == 2) {
            this.brushCirclePaint.setColor(this.accentColor);
            this.brushX = x;
            this.brushY = y;
            this.brushPath.moveTo(x, y);
        }

    }

    /**
     * Ends a stroke: erase and restore modes render into a new image-sized bitmap that becomes
     * currentBitmap and is pushed onto undo, while lasso mode closes and shows the path.
     * ConfigUtils.isDrawing is cleared in every case.
     */
    public final void commitPath() {
        int white = this.whiteColor;
        Path mask = this.maskPath;
        int currentMode = this.mode;
        int accent = this.accentColor;
        float[] values = this.matrixValues;
        Matrix matrix = this.imageMatrix;
        Paint fill = this.fillPaint;
        Paint handle = this.handlePaint;
        ArrayList<Bitmap> history = this.undoStack;
        if (currentMode == 2) {
            try {
                this.overlayBitmap = null;
                handle.setColor(0);
                fill.setColor(0);
                this.brushCirclePaint.setColor(0);
                this.brushPath.lineTo(this.lastX, this.lastY);
                Matrix inverse = new Matrix();
                // Strokes are recorded in view coordinates; the inverse of imageMatrix maps them
                // back onto image pixels.
                matrix.invert(inverse);
                matrix.getValues(values);
                // Only scales and translations are ever applied to imageMatrix, so index 0 is the
                // zoom factor.
                this.scale = values[0];
                // For example, a 40 px brush at zoom 2 is drawn 20 image pixels wide.
                float strokeWidth = this.eraserPaint.getStrokeWidth();
                // Draw in image coordinates, so compensate the stroke for the zoom
                this.eraserPaint.setStrokeWidth(strokeWidth / this.scale);
                Bitmap result = Bitmap.createBitmap(this.imageWidth, this.imageHeight, Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                canvas.drawBitmap(this.currentBitmap, 0.0F, 0.0F, null);
                this.brushPath.transform(inverse);
                canvas.drawPath(this.brushPath, this.eraserPaint);
                // Two copies are taken from result, one for the stack and one as the new
                // currentBitmap, before result itself is recycled.
                history.add(Bitmap.createBitmap(result));
                this.currentBitmap = Bitmap.createBitmap(result);
                result.recycle();
                this.brushPath.reset();
                this.undoButton.setEnabled(true);
                // Same trim to ten entries as in pushHistory.
                if (history.size() > 10) {
                    history.get(0).recycle();
                    history.remove(0);
                    ArrayList<Bitmap> kept = new ArrayList<>();
                    kept.add(history.get(0));
                    kept.add(history.get(1));
                    kept.add(history.get(2));
                    kept.add(history.get(3));
                    kept.add(history.get(4));
                    kept.add(history.get(5));
                    kept.add(history.get(6));
                    kept.add(history.get(7));
                    kept.add(history.get(8));
                    kept.add(history.get(9));
                    history.clear();

                    for (Bitmap item : kept) {
                        history.add(item);
                    }
                }

                // The width goes back to its view-space value so the on-screen stroke keeps its
                // size.
                this.eraserPaint.setStrokeWidth(strokeWidth);
                handle.setColor(accent);
                fill.setColor(accent);
            } catch (Exception e) {
            }
        } else {
            try {
                if (currentMode == 3) {
                    this.overlayBitmap = null;
                    handle.setColor(0);
                    fill.setColor(0);
                    this.polyPath.lineTo(this.lastX, this.lastY);
                    mask.lineTo(this.lastX, this.lastY);
                    // The live preview path is emptied once its stroke is being committed.
                    mask.reset();
                    Matrix inverse = new Matrix();
                    matrix.invert(inverse);
                    matrix.getValues(values);
                    this.scale = values[0];
                    float strokeWidth = this.maskPaint.getStrokeWidth();
                    this.maskPaint.setStrokeWidth(strokeWidth / this.scale);
                    this.polyPath.transform(inverse);
                    // The stroke shape is first drawn on its own into an empty image-sized bitmap,
                    // where it acts as the mask for the next draw.
                    Bitmap restored = Bitmap.createBitmap(this.imageWidth, this.imageHeight, Config.ARGB_8888);
                    Canvas restoreCanvas = new Canvas(restored);
                    restoreCanvas.drawPath(this.polyPath, this.maskPaint);
                    // Keep only the source pixels under the stroke
                    this.maskPaint.setXfermode(new PorterDuffXfermode(Mode.SRC_IN));
                    restoreCanvas.drawBitmap(this.cutBitmap, 0.0F, 0.0F, this.maskPaint);
                    this.maskPaint.setXfermode(null);
                    // The masked pixels are layered over the current image, so restored pixels
                    // fill erased areas and everything outside the stroke is unchanged.
                    Bitmap result = Bitmap.createBitmap(this.imageWidth, this.imageHeight, Config.ARGB_8888);
                    Canvas canvas = new Canvas(result);
                    canvas.drawBitmap(this.currentBitmap, 0.0F, 0.0F, null);
                    canvas.drawBitmap(restored, 0.0F, 0.0F, null);
                    history.add(Bitmap.createBitmap(result));
                    this.currentBitmap = Bitmap.createBitmap(result);
                    restored.recycle();
                    result.recycle();
                    this.polyPath.reset();
                    this.undoButton.setEnabled(true);
                    if (history.size() > 10) {
                        history.get(0).recycle();
                        history.remove(0);
                        ArrayList<Bitmap> kept = new ArrayList<>();
                        kept.add(history.get(0));
                        kept.add(history.get(1));
                        kept.add(history.get(2));
                        kept.add(history.get(3));
                        kept.add(history.get(4));
                        kept.add(history.get(5));
                        kept.add(history.get(6));
                        kept.add(history.get(7));
                        kept.add(history.get(8));
                        kept.add(history.get(9));
                        history.clear();

                        for (Bitmap item : kept) {
                            history.add(item);
                        }
                    }

                    this.maskPaint.setStrokeWidth(strokeWidth);
                    // White again, matching restore mode's handle and fill colours.
                    handle.setColor(white);
                    fill.setColor(white);
                } else if (currentMode == 1 && this.lassoReady) {
                    // Closing joins the last point and then the start anchor, stops further
                    // tracing until lassoReady is set again, and keeps a backup for setMode.
                    this.pathClosed = true;
                    this.lassoPath.lineTo(this.lastX, this.lastY);
                    this.lassoPath.lineTo(this.anchorX, this.anchorY);
                    this.lassoReady = false;
                    this.lassoButton.setEnabled(false);
                    this.hintText.setTextColor(this.activity.getResources().getColor(R.color.white_text_color));
                    this.drawHandler.sendEmptyMessage(0);
                    this.lassoBackup.set(this.lassoPath);
                    pulseRadius = 300.0F;
                    handle.setColor(accent);
                    fill.setColor(accent);
                    // The title pulses down to 60% and back over one second.
                    PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0F, 0.6F, 1.0F);
                    PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0F, 0.6F, 1.0F);
                    ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this.titleView, scaleX, scaleY);
                    animator.setDuration(1000L);
                    animator.start();
                }
            } catch (Exception e) {
            }
        }

        // Reached in every mode, including after a failure swallowed above.
        ConfigUtils.isDrawing = false;
    }
}
