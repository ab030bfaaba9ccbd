/*
 * Provides a zoomable editing view for a cut-out image with three modes chosen by setMode: 1 draws
 * a freehand lasso, 2 erases with a brush, and 3 paints pixels back from a restore copy.
 * onTouchEvent feeds one-finger gestures to touchStart, touchMove and touchUp, which build Paths
 * in view coordinates a fixed offset above the finger. touchUp then maps each stroke through the
 * inverse of matrix into editBitmap and pushes a copy onto an undo history capped at ten. Two
 * fingers instead pinch-zoom and pan the shared matrix, and a short tap in lasso mode, while no
 * lasso is being drawn, launches a SegmentTask at that point. While drawing, a popup magnifier
 * shows a crop of the activity's preview layout around the stroke point. The activity and the
 * button, label and loading views held in public fields are used directly, so they must be
 * assigned before touches, mode changes or bitmaps reach the view.
 */
package com.jalrevik;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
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

import app.window.ToastUtils;
import app.core.DensityUtils;
import app.core.ScreenUtils;
import app.core.NavBarUtils;

class DrawViewEdit extends View {

    /**
     * Static, so one value is shared by every instance; touchUp sets it to 300 each time a lasso
     * is closed.
     */
    public static float DEFAULT_RADIUS = 25.0f;

    /**
     * Raw finger position while a lasso is drawn; onDraw marks the live lasso point at lassoY
     * minus touchOffset.
     */
    public float lassoX;

    public float lassoY;

    /**
     * Offset point where the current lasso began; touchUp draws a line back to it to close the
     * shape.
     */
    public float lassoStartX;

    public float lassoStartY;

    /**
     * Set by touchUp when the lasso is closed and cleared by touchStart for a new lasso; onDraw
     * clips to the lasso only while it is set.
     */
    public boolean lassoClosed;

    /**
     * Lasso strokes are recorded only while this is true; touchUp and setMode clear it, and
     * startSegment acts only when it is false.
     */
    public boolean lassoActive;

    public boolean showOriginal;

    public LinearLayout toolLayout;

    /**
     * Source image at view size, passed through adjustAlpha with 100 by resizeBitmaps; drawn under
     * the image while showOriginal is set.
     */
    public Bitmap originalOverlay;

    public ImageView lassoIcon;

    public TextView lassoText;

    /**
     * Cached ConfigUtils.buildPreview result for editBitmap; set to null whenever editBitmap
     * changes so the next onDraw rebuilds it.
     */
    public Bitmap previewBitmap;

    /**
     * Task started by startSegment; at most one is kept, because a new tap cancels the previous
     * task first.
     */
    public SegmentTask segmentTask;

    public TextView hintText;

    /**
     * 1 is lasso, 2 erase and 3 restore, as the branches in touchStart, touchMove, touchUp and
     * onDraw treat them.
     */
    public int mode;

    /**
     * Working image in bitmap coordinates; touchUp replaces it with a new copy after each erase or
     * restore stroke.
     */
    public Bitmap editBitmap;

    /**
     * Pixels that restore strokes paint back; setMode and resizeBitmaps rebuild it as a copy of
     * cutoutCopy or originalCopy.
     */
    public Bitmap restoreSource;

    public Bitmap cutoutCopy;

    public Bitmap originalCopy;

    /**
     * Size of the offscreen bitmaps made in touchUp and of the region used for lasso hit tests;
     * resizeBitmaps keeps it equal to editBitmap's size.
     */
    public int canvasWidth;

    public int canvasHeight;

    /**
     * Last accepted stroke point, already offset above the finger; each curve added by touchMove
     * starts from it.
     */
    public float lastX;

    public float lastY;

    public ImageView undoButton;

    public ImageView redoButton;

    public RotateLoading loadingView;

    /**
     * Source image at view size after adjustAlpha with 50; onDraw draws it beneath editBitmap only
     * in mode 3 while showFaded is true.
     */
    public Bitmap fadedOriginal;

    public Activity activity;

    public int imageWidth;

    public int imageHeight;

    /**
     * Created lazily by showMagnifier and reused for every later gesture.
     */
    public PopupWindow magnifierPopup;

    public Bitmap magnifierBitmap;

    /**
     * Erase brush point; onDraw draws a circle of half the stroke width there while erasePath is
     * not empty.
     */
    public float brushX;

    /**
     * Latest capture from captureSnapshot; the previous one is recycled on each magnifier down or
     * move, and it is null if capture failed.
     */
    public Bitmap snapshotBitmap;

    public float brushY;

    /**
     * Raw finger position; onDraw draws the cursor circle touchOffset pixels above it and centres
     * the finger icon on it.
     */
    public float cursorX;

    public float cursorY;

    /**
     * Where the gesture began; an ACTION_UP within 10 pixels of it on both axes counts as a tap.
     */
    public float downX;

    public float downY;

    /**
     * Vertical distance, 65dp in pixels, between the finger and the point actually drawn, so
     * strokes land above the fingertip.
     */
    public int touchOffset = DensityUtils.dp2px(65.0f);

    /**
     * Cursor circle radius in erase and restore modes; setBrushSize keeps it at half the stroke
     * width, rounded down.
     */
    public int brushRadius = 30;

    /**
     * Gate for startSegment: cleared when a task starts and set again by stopSegmentTask, so taps
     * in between start nothing.
     */
    public boolean segmentReady = true;

    public boolean touchInsideLasso = false;

    /**
     * Copies of editBitmap after each change, oldest first; each entry is its own bitmap and is
     * recycled when trimmed off the front.
     */
    public final ArrayList<Bitmap> undoList = new ArrayList<>();

    /**
     * Emptied, with its button disabled, whenever a new stroke or tap begins.
     */
    public final ArrayList<Bitmap> redoList = new ArrayList<>();

    public boolean showFaded = true;

    public boolean magnifierEnabled = false;

    /**
     * These two flags let onMagnifierMove dismiss the popup only once per switch of side;
     * dismissMagnifier resets both to true.
     */
    public boolean canMoveRight = true;

    public boolean canMoveLeft = true;

    /**
     * 0 idle, 1 one-finger drawing, 2 two-finger pinch; only a gesture still in 1 is applied on
     * ACTION_UP.
     */
    public int touchMode = 0;

    /**
     * First finger position at ACTION_DOWN; pinch translation is measured from here.
     */
    public float startX = 0.0f;

    public float startY = 0.0f;

    /**
     * Centre between the two fingers when the pinch began; the pinch scale pivots on it.
     */
    public final PointF midPoint = new PointF();

    /**
     * Finger spacing at pinch start; the initial 1 keeps the pinch division defined.
     */
    public float oldDistance = 1.0f;

    /**
     * Maps bitmap coordinates to view coordinates for every bitmap drawn in onDraw; touchUp
     * inverts it to bring strokes back into bitmap space.
     */
    public final Matrix matrix = new Matrix();

    /**
     * Scratch matrix rebuilt from savedMatrix on each move, so successive pinch steps do not
     * compound.
     */
    public final Matrix tempMatrix = new Matrix();

    /**
     * Copy of matrix taken at ACTION_DOWN and at each second-finger down.
     */
    public final Matrix savedMatrix = new Matrix();

    public final float[] matrixValues = new float[9];

    /**
     * X scale read from matrix in touchUp; stroke widths are divided by it before being drawn into
     * the bitmap.
     */
    public float scale = 1.0f;

    /**
     * Passed with editBitmap to ConfigUtils.buildPreview when onDraw rebuilds previewBitmap.
     */
    public float previewFactor = 2.5f;

    public int selectedOption = 1;

    /**
     * Message 0 is sent when lasso mode starts or a lasso closes, and removed when leaving lasso
     * mode, clearing the lasso or recycling.
     */
    public final DrawHandler lassoHandler = new DrawHandler(this, 1);

    public final int accentColor;

    public final int whiteColor;

    /**
     * Erase stroke in view coordinates until touchUp transforms it into bitmap coordinates and
     * resets it.
     */
    public final Path erasePath;

    /**
     * Applied to the bitmap in touchUp; restoreDisplayPath receives the same points but is only
     * drawn on screen.
     */
    public final Path restorePath;

    public final Path restoreDisplayPath;

    public final Path lassoPath;

    /**
     * Copy of the last closed lasso; setMode(1) puts it back into lassoPath after another mode
     * reset it.
     */
    public final Path savedLassoPath;

    /**
     * These three paints are not final because setBrushSize replaces them with resized copies.
     */
    public Paint erasePaint;

    public Paint restorePaint;

    public Paint restoreDisplayPaint;

    public final Paint lassoPaint;

    public final Paint lassoPointPaint;

    public final Paint eraseCirclePaint;

    public final Paint fillPaint;

    public final Paint cursorPaint;

    public final int screenWidth;

    public final int screenHeight;

    /**
     * Side of the square cropped from the snapshot: one sixth of the screen height, the same as
     * the popup's size.
     */
    public final int magnifierSize;

    public final View magnifierLayout;

    public final MagnifierView magnifierView;

    /**
     * Finger icon drawn at the raw touch point in every mode, below the offset cursor circle.
     */
    public final Bitmap fingerBitmap;

    /**
     * Sets up all paints once: erasePaint uses DST_OUT so its strokes clear pixels, lassoPaint is
     * dashed 20 on and 30 off, and the accent or white colours mark modes. The magnifier layout is
     * inflated once here and reused, and the finger icon is scaled to a 30dp square.
     */
    public DrawViewEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.accentColor = context.getResources().getColor(R.color.accent_color);
        this.whiteColor = context.getResources().getColor(R.color.white_text_color);
        this.erasePath = new Path();
        this.restorePath = new Path();
        this.restoreDisplayPath = new Path();
        this.lassoPath = new Path();
        this.savedLassoPath = new Path();
        this.erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.erasePaint.setDither(true);
        this.erasePaint.setColor(-16777216);
        this.erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
        this.erasePaint.setStyle(Paint.Style.STROKE);
        this.erasePaint.setStrokeJoin(Paint.Join.ROUND);
        this.erasePaint.setStrokeCap(Paint.Cap.ROUND);
        this.restorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.restorePaint.setDither(true);
        this.restorePaint.setColor(-16777216);
        this.restorePaint.setStyle(Paint.Style.STROKE);
        this.restorePaint.setStrokeJoin(Paint.Join.ROUND);
        this.restorePaint.setStrokeCap(Paint.Cap.ROUND);
        this.restoreDisplayPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.restoreDisplayPaint.setDither(true);
        this.restoreDisplayPaint.setColor(this.accentColor);
        this.restoreDisplayPaint.setStyle(Paint.Style.STROKE);
        this.restoreDisplayPaint.setStrokeJoin(Paint.Join.ROUND);
        this.restoreDisplayPaint.setStrokeCap(Paint.Cap.ROUND);
        this.lassoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.lassoPaint.setDither(true);
        this.lassoPaint.setColor(this.accentColor);
        this.lassoPaint.setStyle(Paint.Style.STROKE);
        this.lassoPaint.setStrokeJoin(Paint.Join.ROUND);
        this.lassoPaint.setStrokeCap(Paint.Cap.ROUND);
        this.lassoPaint.setPathEffect(new DashPathEffect(new float[]{20.0f, 30.0f}, 1.0f));
        this.lassoPaint.setStrokeWidth(10.0f);
        this.lassoPointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.lassoPointPaint.setColor(this.accentColor);
        this.lassoPointPaint.setStyle(Paint.Style.STROKE);
        this.lassoPointPaint.setStrokeWidth(DensityUtils.dp2px(2.0f));
        this.lassoPointPaint.setStrokeJoin(Paint.Join.ROUND);
        this.lassoPointPaint.setStrokeCap(Paint.Cap.ROUND);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(-2130706433);
        paint.setStrokeWidth((float) DensityUtils.dp2px(1.0f));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        this.eraseCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.eraseCirclePaint.setColor(this.accentColor);
        this.eraseCirclePaint.setStyle(Paint.Style.STROKE);
        this.eraseCirclePaint.setStrokeJoin(Paint.Join.ROUND);
        this.eraseCirclePaint.setStrokeCap(Paint.Cap.ROUND);
        this.eraseCirclePaint.setStrokeWidth(DensityUtils.dp2px(2.0f));
        this.fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setColor(this.accentColor);
        this.fillPaint.setStrokeJoin(Paint.Join.ROUND);
        this.fillPaint.setStrokeCap(Paint.Cap.ROUND);
        this.cursorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.cursorPaint.setStyle(Paint.Style.STROKE);
        this.cursorPaint.setColor(this.accentColor);
        this.cursorPaint.setStrokeWidth(DensityUtils.dp2px(2.0f));
        this.cursorPaint.setStrokeJoin(Paint.Join.ROUND);
        this.cursorPaint.setStrokeCap(Paint.Cap.ROUND);
        this.screenWidth = ScreenUtils.getScreenWidth();
        this.screenHeight = ScreenUtils.getScreenHeight();
        this.magnifierSize = this.screenHeight / 6;
        this.magnifierLayout = LayoutInflater.from(context).inflate(R.layout.pop_magnifier, null);
        this.magnifierView = this.magnifierLayout.findViewById(R.id.magnifier_view);
        Bitmap finger = BitmapFactory.decodeResource(getResources(), R.drawable.ic_cutout_finger);
        this.fingerBitmap = Bitmap.createScaledBitmap(finger, DensityUtils.dp2px(30.0f), DensityUtils.dp2px(30.0f), true);
    }

    // Distance between the first two pointers.
    public static float spacing(MotionEvent motionEvent) {
        float fX = motionEvent.getX(0) - motionEvent.getX(1);
        float fY = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt((double) ((fY * fY) + (fX * fX)));
    }

    /**
     * Pushes a copy of the bitmap, fitted to the view size, onto the undo history and enables the
     * undo button.
     */
    public final void addUndoBitmap(Bitmap bitmap) {
        Bitmap scaled = OutlineUtils.fitBitmap(bitmap, getWidth(), getHeight());
        ArrayList<Bitmap> list = this.undoList;
        list.add(Bitmap.createBitmap(scaled));
        // Trim the undo history.
        if (list.size() > 10) {
            list.get(0).recycle();
            list.remove(0);
            // Rebuilding keeps the same ten bitmaps in the same order; e.g. the eleventh add
            // recycles the oldest and leaves ten, so the list never holds more than ten after this
            // method.
            ArrayList<Bitmap> arrayList = new ArrayList<>();
            arrayList.add(list.get(0));
            arrayList.add(list.get(1));
            arrayList.add(list.get(2));
            arrayList.add(list.get(3));
            arrayList.add(list.get(4));
            arrayList.add(list.get(5));
            arrayList.add(list.get(6));
            arrayList.add(list.get(7));
            arrayList.add(list.get(8));
            arrayList.add(list.get(9));
            list.clear();
            for (Bitmap item : arrayList) {
                list.add(item);
            }
        }
        this.undoButton.setEnabled(true);
    }

    /**
     * Stops and hides the loading view only if it is visible, cancels any running task, and
     * reopens the gate so the next tap can start a new one.
     */
    public final void stopSegmentTask() {
        if (this.loadingView.getVisibility() == View.VISIBLE) {
            this.loadingView.stop();
            this.loadingView.setVisibility(View.GONE);
        }
        SegmentTask task = this.segmentTask;
        if (task != null) {
            task.cancel(true);
            this.segmentTask = null;
        }
        this.segmentReady = true;
    }

    /**
     * Resets both the live and the saved lasso, so a later setMode(1) has nothing to restore, and
     * removes pending handler messages.
     */
    public final void clearLasso() {
        this.lassoPath.reset();
        this.savedLassoPath.reset();
        invalidate();
        this.lassoHandler.removeMessages(0);
    }

    // Captures the area of the edit layout around the given point for the magnifier.
    public final void captureSnapshot(int x, int y) {
        Bitmap snapshot = this.snapshotBitmap;
        if (snapshot != null) {
            snapshot.recycle();
        }
        // Sets fillPaint to transparent while a capture is taken; dismissMagnifier gives it its
        // mode colour back.
        this.fillPaint.setColor(0);
        invalidate();
        CutOutEditActivity editActivity = (CutOutEditActivity) this.activity;
        Bitmap bitmap;
        try {
            // The clip square is screenHeight/4 wide, wider than the magnifier crop: at 1920
            // pixels it is 480 wide, while the crop is 320.
            int half = ScreenUtils.getScreenHeight() / 8;
            // The bitmap has the full layout size so x and y stay in layout coordinates; only the
            // clipped square is actually drawn.
            bitmap = Bitmap.createBitmap(editActivity.previewLayout.getWidth(), editActivity.previewLayout.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.clipRect(x - half, y - half, x + half, y + half);
            editActivity.previewLayout.draw(canvas);
        } catch (Exception | OutOfMemoryError e) {
            bitmap = null;
        }
        this.snapshotBitmap = bitmap;
    }

    /**
     * Acts only while the popup is showing: resets both side flags and returns fillPaint to white
     * in mode 3 or to the accent colour otherwise.
     */
    public final void dismissMagnifier() {
        PopupWindow popup = this.magnifierPopup;
        if (popup != null && popup.isShowing()) {
            this.canMoveRight = true;
            this.canMoveLeft = true;
            this.magnifierPopup.dismiss();
            if (this.mode == 3) {
                this.fillPaint.setColor(this.whiteColor);
            } else {
                this.fillPaint.setColor(this.accentColor);
            }
            invalidate();
        }
    }

    /**
     * Clears redo history on every tap, but starts segmentation only in lasso mode while no lasso
     * is being drawn.
     */
    public final void startSegment(float x, float y) {
        this.redoList.clear();
        this.redoButton.setEnabled(false);
        if (this.mode == 1 && !this.lassoActive) {
            Region region = new Region();
            // Clipping the region to the canvas limits the hit test to the bitmap area; a tap
            // outside the lasso or with an empty lasso leaves touchInsideLasso false.
            region.setPath(this.lassoPath, new Region(0, 0, this.canvasWidth, this.canvasHeight));
            int px = (int) x;
            int py = (int) y;
            if (region.contains(px, py)) {
                this.touchInsideLasso = true;
            } else {
                this.touchInsideLasso = false;
            }
            // The task receives the tap as integer coordinates; a previous task is cancelled first
            // so only one stays referenced.
            if (this.segmentReady) {
                this.segmentReady = false;
                SegmentTask task = this.segmentTask;
                if (task == null) {
                    this.segmentTask = new SegmentTask(this);
                    this.segmentTask.execute(new Integer[]{Integer.valueOf(px), Integer.valueOf(py)});
                } else {
                    task.cancel(true);
                    this.segmentTask = null;
                    this.segmentTask = new SegmentTask(this);
                    this.segmentTask.execute(new Integer[]{Integer.valueOf(px), Integer.valueOf(py)});
                }
            }
        }
    }

    /**
     * Recycles every undo and redo bitmap and removes pending handler messages; an error while
     * recycling the undo list returns before the redo list is touched.
     */
    public final void recycleAll() {
        try {
            if (this.undoList.size() > 0) {
                for (Bitmap bitmap : this.undoList) {
                    bitmap.recycle();
                }
            }
        } catch (Exception e) {
            return;
        }
        try {
            if (this.redoList.size() > 0) {
                for (Bitmap bitmap : this.redoList) {
                    bitmap.recycle();
                }
            }
            this.lassoHandler.removeMessages(0);
        } catch (Exception e) {
        }
    }

    /**
     * Does nothing unless both sizes are positive and editBitmap is live. Refits editBitmap to the
     * size, records the new dimensions and rebuilds the faded and overlay copies of the source
     * image.
     */
    public final void resizeBitmaps(int width, int height, boolean keepRestoreSource) {
        if (width > 0 && height > 0) {
            Bitmap bitmap = this.editBitmap;
            if (bitmap != null && !bitmap.isRecycled()) {
                Bitmap scaled = OutlineUtils.fitBitmap(this.editBitmap, width, height);
                this.editBitmap = scaled;
                if (scaled != null) {
                    try {
                        scaled.setHasAlpha(true);
                        this.imageWidth = this.editBitmap.getWidth();
                        this.imageHeight = this.editBitmap.getHeight();
                        this.canvasWidth = this.editBitmap.getWidth();
                        this.canvasHeight = this.editBitmap.getHeight();
                        // When false, the restore copies are rebuilt at the new size, from the
                        // cutout or the original depending on CutOutEditActivity.useBackupBitmap.
                        if (!keepRestoreSource) {
                            if (CutOutEditActivity.useBackupBitmap) {
                                this.cutoutCopy = Bitmap.createBitmap(this.editBitmap);
                                this.restoreSource = Bitmap.createBitmap(this.cutoutCopy);
                            } else {
                                this.originalCopy = Bitmap.createBitmap(OutlineUtils.fitBitmap(CutOutEditActivity.sourceBitmap, width, height));
                                this.restoreSource = Bitmap.createBitmap(this.originalCopy);
                            }
                        }
                        this.fadedOriginal = CutOutEditActivity.adjustAlpha(50, OutlineUtils.fitBitmap(CutOutEditActivity.sourceBitmap, width, height));
                        this.originalOverlay = CutOutEditActivity.adjustAlpha(100, OutlineUtils.fitBitmap(CutOutEditActivity.sourceBitmap, width, height));
                        // Integer arithmetic: for a 1080 by 1440 image the cursor starts at
                        // 1080/4*3 = 810 and 1440/4 = 360.
                        this.cursorX = this.imageWidth / 4 * 3;
                        this.cursorY = this.imageHeight / 4;
                        invalidate();
                    } catch (Exception | OutOfMemoryError e) {
                    }
                }
            }
        }
    }

    /**
     * Leaving lasso mode resets lassoPath but not savedLassoPath, so returning to mode 1 brings
     * the last closed lasso back.
     */
    public final void setMode(int newMode) {
        try {
            this.mode = newMode;
            if (newMode != 1) {
                this.lassoActive = false;
                this.lassoIcon.setEnabled(false);
                this.lassoText.setTextColor(this.activity.getResources().getColor(R.color.white_text_color));
                this.lassoPath.reset();
                invalidate();
                this.lassoHandler.removeMessages(0);
            } else {
                this.lassoPath.set(this.savedLassoPath);
                invalidate();
                this.lassoHandler.sendEmptyMessage(0);
            }
            // Restore mode always paints back from originalCopy. Other modes pick the source by
            // useBackupBitmap.
            if (newMode == 3) {
                this.cursorPaint.setColor(this.whiteColor);
                this.fillPaint.setColor(this.whiteColor);
                Bitmap bitmap = this.originalCopy;
                if (bitmap != null) {
                    this.restoreSource = Bitmap.createBitmap(bitmap);
                }
            } else {
                this.cursorPaint.setColor(this.accentColor);
                this.fillPaint.setColor(this.accentColor);
                if (CutOutEditActivity.useBackupBitmap) {
                    Bitmap bitmap = this.cutoutCopy;
                    if (bitmap != null) {
                        this.restoreSource = Bitmap.createBitmap(bitmap);
                    }
                } else {
                    Bitmap bitmap = this.originalCopy;
                    if (bitmap != null) {
                        this.restoreSource = Bitmap.createBitmap(bitmap);
                    }
                }
            }
        } catch (Exception | OutOfMemoryError e) {
        }
    }

    /**
     * A null bitmap only shows an error toast. Otherwise edits start over from a copy: preview
     * cache, undo and redo histories and both buttons are reset.
     */
    public final void setBitmap(Bitmap bitmap, boolean keepRestoreSource) {
        if (bitmap == null) {
            try {
                ToastUtils.makeText(this.activity, R.string.error, Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
            return;
        }
        try {
            this.previewBitmap = null;
            this.editBitmap = Bitmap.createBitmap(bitmap);
            // Before layout getWidth returns 0 and resizeBitmaps does nothing; onSizeChanged
            // repeats the resize once the view has a size.
            resizeBitmaps(getWidth(), getHeight(), keepRestoreSource);
            this.undoList.clear();
            this.redoList.clear();
            this.redoButton.setEnabled(false);
            this.undoButton.setEnabled(false);
        } catch (Exception | OutOfMemoryError e) {
        }
    }

    /**
     * Captures the area around the offset touch point, crops a magnifierSize square from it and
     * shows the popup.
     */
    public final void onMagnifierDown(int x, int y) {
        if (this.magnifierEnabled) {
            captureSnapshot(x, y);
            int size = this.magnifierSize;
            int half = size / 2;
            // The crop is clamped to the image: with size 320, x = 100 gives left 0, and on a
            // 1080-wide image x = 1000 gives left 840, then 1080 - 320 = 760.
            int left = x - half;
            if (left <= 0) {
                left = 0;
            } else if (this.imageWidth - left <= size) {
                left = this.imageWidth - size;
            }
            int top = y - half;
            if (top <= 0) {
                top = 0;
            } else if (this.imageHeight - top <= size) {
                top = this.imageHeight - size;
            }
            Bitmap snapshot = this.snapshotBitmap;
            try {
                Bitmap old = this.magnifierBitmap;
                if (old != null) {
                    old.recycle();
                }
                this.magnifierBitmap = Bitmap.createBitmap(snapshot, left, top, size, size);
            } catch (Exception e) {
            }
            // A finger in the top-left square of side screenHeight/6 puts the popup at the right
            // edge; anywhere else it goes to the left edge.
            int corner = this.screenHeight / 6;
            if (x < corner && y < corner) {
                showMagnifier(this.screenWidth - corner);
            } else {
                showMagnifier(0);
            }
        }
    }

    /**
     * Same capture and crop as onMagnifierDown, but the popup side changes only when the finger
     * enters a top corner.
     */
    public final void onMagnifierMove(int x, int y) {
        if (this.magnifierEnabled) {
            captureSnapshot(x, y);
            int size = this.magnifierSize;
            int half = size / 2;
            int left = x - half;
            if (left <= 0) {
                left = 0;
            } else if (this.imageWidth - left <= size) {
                left = this.imageWidth - size;
            }
            int top = y - half;
            if (top <= 0) {
                top = 0;
            } else if (this.imageHeight - top <= size) {
                top = this.imageHeight - size;
            }
            Bitmap snapshot = this.snapshotBitmap;
            try {
                Bitmap old = this.magnifierBitmap;
                if (old != null) {
                    old.recycle();
                }
                this.magnifierBitmap = Bitmap.createBitmap(snapshot, left, top, size, size);
            } catch (Exception e) {
            }
            int corner = this.screenHeight / 6;
            // Move the magnifier away from the corner the finger is in.
            if (x < corner && y < corner) {
                // Entering the top-left corner moves the popup right; canMoveRight makes the
                // dismiss happen once until the finger reaches the other corner.
                if (this.canMoveRight) {
                    this.canMoveRight = false;
                    this.canMoveLeft = true;
                    if (this.magnifierPopup != null && this.magnifierPopup.isShowing()) {
                        this.magnifierPopup.dismiss();
                    }
                }
                showMagnifier(this.screenWidth - corner);
            }
            // The top-right test uses imageWidth while the popup itself is placed by screenWidth.
            if (x > this.imageWidth - corner && y < corner) {
                if (this.canMoveLeft) {
                    this.canMoveLeft = false;
                    this.canMoveRight = true;
                    if (this.magnifierPopup != null && this.magnifierPopup.isShowing()) {
                        this.magnifierPopup.dismiss();
                    }
                }
                showMagnifier(0);
            }
            this.magnifierView.setImageBitmap(this.magnifierBitmap);
        }
    }

    /**
     * Copies each paint before changing it, so the old Paint objects stay unchanged; e.g. size 41
     * gives stroke 41 and radius 20.
     */
    public final void setBrushSize(int size) {
        this.erasePaint = new Paint(this.erasePaint);
        this.erasePaint.setStrokeWidth((float) size);
        this.restorePaint = new Paint(this.restorePaint);
        this.restorePaint.setStrokeWidth((float) size);
        this.restoreDisplayPaint = new Paint(this.restoreDisplayPaint);
        this.restoreDisplayPaint.setStrokeWidth((float) size);
        this.brushRadius = size / 2;
        invalidate();
    }

    public final void showMagnifier(int x) {
        View view = this.magnifierLayout;
        try {
            if (this.magnifierPopup == null) {
                // Square of screenHeight/6, not focusable, created once and reused.
                this.magnifierPopup = new PopupWindow(view, this.screenHeight / 6, this.screenHeight / 6, false);
                view.measure(0, 0);
            }
            if (this.magnifierBitmap != null) {
                this.magnifierView.setImageBitmap(this.magnifierBitmap);
            }
            CutOutEditActivity editActivity = (CutOutEditActivity) this.activity;
            // Placed at horizontal offset x, just below the top bar plus the navigation bar
            // height.
            this.magnifierPopup.showAtLocation(editActivity.topBar, 0, x, editActivity.topBar.getHeight() + NavBarUtils.getNavBarHeight());
        } catch (Exception | OutOfMemoryError e) {
        }
    }

    /**
     * Layers in order: faded original in mode 3, original overlay, the cached preview of
     * editBitmap, the live stroke or lasso, then the cursor; all bitmaps use matrix.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        if (this.editBitmap != null && !this.editBitmap.isRecycled()) {
            if (this.mode == 3 && this.showFaded && this.fadedOriginal != null) {
                canvas.drawBitmap(this.fadedOriginal, this.matrix, null);
            }
            if (this.showOriginal && this.originalOverlay != null) {
                canvas.drawBitmap(this.originalOverlay, this.matrix, null);
            }
            if (this.previewBitmap == null) {
                // Rebuilt only when previewBitmap was set to null, so edits in touchUp and
                // setBitmap show on the next draw.
                this.previewBitmap = ConfigUtils.buildPreview(this.editBitmap, this.previewFactor);
            }
            canvas.drawBitmap(this.previewBitmap, this.matrix, null);
            if (this.mode == 2) {
                canvas.drawPath(this.erasePath, this.erasePaint);
                if (!this.erasePath.isEmpty()) {
                    canvas.drawCircle(this.brushX, this.brushY, this.erasePaint.getStrokeWidth() / 2.0f, this.eraseCirclePaint);
                }
            }
            if (this.mode == 3) {
                canvas.drawPath(this.restoreDisplayPath, this.restoreDisplayPaint);
            }
            if (this.mode == 1) {
                // A closed lasso is drawn clipped to itself, so only the part of the dashed stroke
                // inside the shape shows.
                if (this.lassoClosed) {
                    canvas.save();
                    canvas.clipPath(this.lassoPath);
                    canvas.drawPath(this.lassoPath, this.lassoPaint);
                    canvas.restore();
                } else {
                    canvas.drawPath(this.lassoPath, this.lassoPaint);
                    if (!this.lassoPath.isEmpty()) {
                        // While drawing, a 30-pixel circle marks the current lasso point above the
                        // finger.
                        canvas.drawCircle(this.lassoX, this.lassoY - ((float) this.touchOffset), 30.0f, this.lassoPointPaint);
                    }
                }
            }
            // The cursor circle sits touchOffset above the finger, with brushRadius in erase and
            // restore and a fixed 30 in lasso mode.
            if (this.mode == 2 || this.mode == 3) {
                if (this.touchOffset == 0) {
                    canvas.drawCircle(this.cursorX, this.cursorY - ((float) this.touchOffset), this.brushRadius, this.cursorPaint);
                } else {
                    canvas.drawCircle(this.cursorX, this.cursorY - ((float) this.touchOffset), this.brushRadius, this.cursorPaint);
                    canvas.drawBitmap(this.fingerBitmap, this.cursorX - ((float) (this.fingerBitmap.getWidth() / 2)), this.cursorY - ((float) (this.fingerBitmap.getHeight() / 2)), null);
                }
            } else if (this.mode == 1) {
                if (this.touchOffset == 0) {
                    canvas.drawCircle(this.cursorX, this.cursorY - ((float) this.touchOffset), 30.0f, this.cursorPaint);
                } else {
                    canvas.drawCircle(this.cursorX, this.cursorY - ((float) this.touchOffset), 30.0f, this.cursorPaint);
                    canvas.drawBitmap(this.fingerBitmap, this.cursorX - ((float) (this.fingerBitmap.getWidth() / 2)), this.cursorY - ((float) (this.fingerBitmap.getHeight() / 2)), null);
                }
            }
        }
        canvas.restore();
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Passing false rebuilds the restore copies at the new size.
        resizeBitmaps(w, h, false);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Without a bitmap every event is still consumed but ignored.
        if (this.editBitmap == null) {
            return true;
        }
        // Masked action codes: 0 down, 1 up, 2 move, 3 cancel, 5 second finger down, 6 second
        // finger up.
        switch (motionEvent.getAction() & 255) {
            case 0:
                this.touchMode = 1;
                this.downX = motionEvent.getX();
                this.downY = motionEvent.getY();
                this.startX = motionEvent.getX();
                this.startY = motionEvent.getY();
                this.savedMatrix.set(this.matrix);
                // In lasso mode without an active lasso, a down only records the start point for
                // tap detection.
                if (this.mode == 1) {
                    if (this.lassoActive) {
                        this.lassoX = motionEvent.getX();
                        this.lassoY = motionEvent.getY();
                        this.cursorX = motionEvent.getX();
                        this.cursorY = motionEvent.getY();
                        touchStart(motionEvent.getX(), motionEvent.getY() - ((float) this.touchOffset));
                        onMagnifierDown((int) motionEvent.getX(), ((int) motionEvent.getY()) - this.touchOffset);
                    }
                } else {
                    this.cursorX = motionEvent.getX();
                    this.cursorY = motionEvent.getY();
                    touchStart(motionEvent.getX(), motionEvent.getY() - ((float) this.touchOffset));
                    onMagnifierDown((int) motionEvent.getX(), ((int) motionEvent.getY()) - this.touchOffset);
                }
                invalidate();
                break;
            case 1:
                if (this.touchMode == 1) {
                    try {
                        // A lift within 10 pixels of the down point is treated as a tap, which can
                        // start segmentation before the stroke is finished.
                        if (Math.abs(motionEvent.getX() - this.downX) < 10.0f && Math.abs(motionEvent.getY() - this.downY) < 10.0f) {
                            startSegment(motionEvent.getX(), motionEvent.getY());
                        }
                        touchUp();
                        invalidate();
                    } catch (OutOfMemoryError e) {
                    }
                    // The magnifier is dismissed even if finishing the stroke ran out of memory.
                    dismissMagnifier();
                    this.touchMode = 0;
                }
                break;
            case 2:
                if (this.touchMode == 1) {
                    if (this.mode == 1) {
                        if (this.lassoActive) {
                            this.lassoX = motionEvent.getX();
                            this.lassoY = motionEvent.getY();
                            this.cursorX = motionEvent.getX();
                            this.cursorY = motionEvent.getY();
                            touchMove(motionEvent.getX(), motionEvent.getY() - ((float) this.touchOffset));
                            onMagnifierMove((int) motionEvent.getX(), ((int) motionEvent.getY()) - this.touchOffset);
                        }
                    } else {
                        this.cursorX = motionEvent.getX();
                        this.cursorY = motionEvent.getY();
                        touchMove(motionEvent.getX(), motionEvent.getY() - ((float) this.touchOffset));
                        onMagnifierMove((int) motionEvent.getX(), ((int) motionEvent.getY()) - this.touchOffset);
                    }
                    // During one-finger drawing the matrix is reset to the copy taken at
                    // ACTION_DOWN, so the image does not pan.
                    this.tempMatrix.set(this.savedMatrix);
                    this.matrix.set(this.tempMatrix);
                    invalidate();
                } else if (this.touchMode == 2) {
                    // A pinch discards any stroke in progress; all three stroke paths are reset so
                    // nothing half-drawn stays visible.
                    dismissMagnifier();
                    this.erasePath.reset();
                    this.restoreDisplayPath.reset();
                    this.restorePath.reset();
                    this.tempMatrix.set(this.savedMatrix);
                    // Scale is relative to the pinch start: spacing 300 after starting at 200
                    // gives factor 1.5 around midPoint.
                    float factor = spacing(motionEvent) / this.oldDistance;
                    this.tempMatrix.postScale(factor, factor, this.midPoint.x, this.midPoint.y);
                    // Translation follows the first pointer from its ACTION_DOWN position, not
                    // from the pinch start.
                    this.tempMatrix.postTranslate(motionEvent.getX() - this.startX, motionEvent.getY() - this.startY);
                    this.matrix.set(this.tempMatrix);
                    invalidate();
                }
                break;
            case 3:
            // After a second finger lifts, touchMode 0 means the remaining finger's ACTION_UP
            // applies no stroke.
            case 6:
                dismissMagnifier();
                this.touchMode = 0;
                break;
            // Starts a pinch: records spacing and midpoint and freezes the current matrix as the
            // base for scaling.
            case 5:
                this.touchMode = 2;
                this.oldDistance = spacing(motionEvent);
                this.midPoint.set((motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f, (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f);
                this.savedMatrix.set(this.matrix);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Adds a curve only when the point moved at least 4 pixels on either axis, using the last
     * point as control and the midpoint as end; e.g. last (100,100), new (110,102) ends the curve
     * at (105,101).
     */
    public final void touchMove(float x, float y) {
        if (this.mode == 2) {
            this.brushX = x;
            this.brushY = y;
            float fAbs = Math.abs(x - this.lastX);
            float fAbs2 = Math.abs(y - this.lastY);
            if (fAbs >= 4.0f || fAbs2 >= 4.0f) {
                this.erasePath.quadTo(this.lastX, this.lastY, (x + this.lastX) / 2.0f, (y + this.lastY) / 2.0f);
                this.lastX = x;
                this.lastY = y;
            }
        } else if (this.mode == 3) {
            float fAbs = Math.abs(x - this.lastX);
            float fAbs2 = Math.abs(y - this.lastY);
            if (fAbs >= 4.0f || fAbs2 >= 4.0f) {
                this.restorePath.quadTo(this.lastX, this.lastY, (x + this.lastX) / 2.0f, (y + this.lastY) / 2.0f);
                this.restoreDisplayPath.quadTo(this.lastX, this.lastY, (x + this.lastX) / 2.0f, (y + this.lastY) / 2.0f);
                this.lastX = x;
                this.lastY = y;
            }
        } else if (this.mode == 1 && this.lassoActive) {
            float fAbs = Math.abs(x - this.lastX);
            float fAbs2 = Math.abs(y - this.lastY);
            if (fAbs >= 4.0f || fAbs2 >= 4.0f) {
                this.lassoPath.quadTo(this.lastX, this.lastY, (x + this.lastX) / 2.0f, (y + this.lastY) / 2.0f);
                this.lastX = x;
                this.lastY = y;
            }
        }
    }

    /**
     * Records the stroke start and clears redo history; in lasso mode it also hides the cursor
     * colours and stops any segmentation.
     */
    public final void touchStart(float x, float y) {
        this.lastX = x;
        this.lastY = y;
        this.redoList.clear();
        this.redoButton.setEnabled(false);
        if (this.mode == 1) {
            this.cursorPaint.setColor(0);
            this.fillPaint.setColor(0);
            if (this.lassoActive) {
                // Each new lasso replaces the previous one on screen; savedLassoPath keeps the old
                // one until touchUp saves the new shape.
                this.lassoPath.reset();
                invalidate();
                this.lassoClosed = false;
                this.lassoStartX = x;
                this.lassoStartY = y;
                this.lassoPath.moveTo(x, y);
            }
            stopSegmentTask();
        } else if (this.mode == 3) {
            this.restorePath.moveTo(x, y);
            this.restoreDisplayPath.moveTo(x, y);
        } else if (this.mode == 2) {
            this.eraseCirclePaint.setColor(this.accentColor);
            this.brushX = x;
            this.brushY = y;
            this.erasePath.moveTo(x, y);
        }
    }

    /**
     * Applies the finished gesture for the current mode; any exception leaves the state as far as
     * it got.
     */
    public final void touchUp() {
        ArrayList<Bitmap> list = this.undoList;
        try {
            if (this.mode == 2) {
                this.previewBitmap = null;
                this.cursorPaint.setColor(0);
                this.fillPaint.setColor(0);
                this.eraseCirclePaint.setColor(0);
                // Apply the erase stroke to the bitmap in image coordinates.
                Path path = this.erasePath;
                // Extends the stroke to the last accepted point, which the midpoint curves of
                // touchMove stop short of.
                path.lineTo(this.lastX, this.lastY);
                Matrix inverse = new Matrix();
                this.matrix.invert(inverse);
                this.matrix.getValues(this.matrixValues);
                this.scale = this.matrixValues[0];
                float strokeWidth = this.erasePaint.getStrokeWidth();
                // Dividing by the zoom keeps the on-screen width: a 40-pixel brush at scale 2
                // becomes 20 bitmap pixels; the width is set back afterwards.
                this.erasePaint.setStrokeWidth(strokeWidth / this.scale);
                Bitmap bitmap = Bitmap.createBitmap(this.canvasWidth, this.canvasHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawBitmap(this.editBitmap, 0.0f, 0.0f, null);
                path.transform(inverse);
                // DST_OUT clears editBitmap's pixels along the stroke, which has been mapped into
                // bitmap coordinates.
                canvas.drawPath(path, this.erasePaint);
                // One copy goes to the undo list and another becomes editBitmap, so the temporary
                // bitmap can be recycled.
                list.add(Bitmap.createBitmap(bitmap));
                this.editBitmap = Bitmap.createBitmap(bitmap);
                bitmap.recycle();
                path.reset();
                this.undoButton.setEnabled(true);
                // Trim the undo history.
                if (list.size() > 10) {
                    list.get(0).recycle();
                    list.remove(0);
                    ArrayList<Bitmap> arrayList = new ArrayList<>();
                    arrayList.add(list.get(0));
                    arrayList.add(list.get(1));
                    arrayList.add(list.get(2));
                    arrayList.add(list.get(3));
                    arrayList.add(list.get(4));
                    arrayList.add(list.get(5));
                    arrayList.add(list.get(6));
                    arrayList.add(list.get(7));
                    arrayList.add(list.get(8));
                    arrayList.add(list.get(9));
                    list.clear();
                    for (Bitmap item : arrayList) {
                        list.add(item);
                    }
                }
                this.erasePaint.setStrokeWidth(strokeWidth);
                this.cursorPaint.setColor(this.accentColor);
                this.fillPaint.setColor(this.accentColor);
            } else if (this.mode == 3) {
                this.previewBitmap = null;
                this.cursorPaint.setColor(0);
                this.fillPaint.setColor(0);
                // Paint the restore source back in along the stroke.
                Path path = this.restorePath;
                path.lineTo(this.lastX, this.lastY);
                this.restoreDisplayPath.lineTo(this.lastX, this.lastY);
                // The on-screen stroke is cleared once the finger lifts; the result shows through
                // editBitmap instead.
                this.restoreDisplayPath.reset();
                Matrix inverse = new Matrix();
                this.matrix.invert(inverse);
                this.matrix.getValues(this.matrixValues);
                this.scale = this.matrixValues[0];
                float strokeWidth = this.restorePaint.getStrokeWidth();
                this.restorePaint.setStrokeWidth(strokeWidth / this.scale);
                path.transform(inverse);
                Bitmap bitmap = Bitmap.createBitmap(this.canvasWidth, this.canvasHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // The stroke drawn on a blank bitmap acts as an alpha mask of the brushed area.
                canvas.drawPath(path, this.restorePaint);
                // SRC_IN keeps restoreSource pixels only where the mask has alpha, leaving the
                // source cut to the stroke shape.
                this.restorePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                if (this.restoreSource != null) {
                    canvas.drawBitmap(this.restoreSource, 0.0f, 0.0f, this.restorePaint);
                }
                // Cleared so the next restore stroke draws its mask normally.
                this.restorePaint.setXfermode(null);
                Bitmap merged = Bitmap.createBitmap(this.canvasWidth, this.canvasHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas2 = new Canvas(merged);
                canvas2.drawBitmap(this.editBitmap, 0.0f, 0.0f, null);
                // Drawn over the current image with the default mode, so restored pixels cover
                // editBitmap along the stroke.
                canvas2.drawBitmap(bitmap, 0.0f, 0.0f, null);
                list.add(Bitmap.createBitmap(merged));
                this.editBitmap = Bitmap.createBitmap(merged);
                bitmap.recycle();
                merged.recycle();
                path.reset();
                this.undoButton.setEnabled(true);
                // Trim the undo history.
                if (list.size() > 10) {
                    list.get(0).recycle();
                    list.remove(0);
                    ArrayList<Bitmap> arrayList = new ArrayList<>();
                    arrayList.add(list.get(0));
                    arrayList.add(list.get(1));
                    arrayList.add(list.get(2));
                    arrayList.add(list.get(3));
                    arrayList.add(list.get(4));
                    arrayList.add(list.get(5));
                    arrayList.add(list.get(6));
                    arrayList.add(list.get(7));
                    arrayList.add(list.get(8));
                    arrayList.add(list.get(9));
                    list.clear();
                    for (Bitmap item : arrayList) {
                        list.add(item);
                    }
                }
                this.restorePaint.setStrokeWidth(strokeWidth);
                this.cursorPaint.setColor(this.whiteColor);
                this.fillPaint.setColor(this.whiteColor);
            } else if (this.mode == 1 && this.lassoActive) {
                // Closes the lasso with a line back to its start, ends lasso drawing, saves the
                // shape for setMode(1) and notifies the handler.
                this.lassoClosed = true;
                // Close the lasso back to its starting point.
                Path path = this.lassoPath;
                path.lineTo(this.lastX, this.lastY);
                path.lineTo(this.lassoStartX, this.lassoStartY);
                this.lassoActive = false;
                this.lassoIcon.setEnabled(false);
                this.lassoText.setTextColor(this.activity.getResources().getColor(R.color.white_text_color));
                this.lassoHandler.sendEmptyMessage(0);
                this.savedLassoPath.set(path);
                DEFAULT_RADIUS = 300.0f;
                this.cursorPaint.setColor(this.accentColor);
                this.fillPaint.setColor(this.accentColor);
                // The hint label shrinks to 60 percent and back over one second.
                PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.6f, 1.0f);
                PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.6f, 1.0f);
                ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(this.hintText, scaleX, scaleY);
                animator.setDuration(1000L);
                animator.start();
            }
        } catch (Exception e) {
        }
    }
}
