/*
 * Lets the user paint over a bitmap with pen, eraser, dashed, outlined, textured and glowing
 * strokes or trails of stamp images, with the image fitted inside the view by an offset and a
 * scale. dispatchTouchEvent maps each touch to image coordinates and builds a Path or a list of
 * stamp points while the finger moves. On release it records one to three BrushSettings snapshots
 * of the shared paints into strokes. renderStrokesToCache then replays every record onto a fresh
 * cacheBitmap, and onDraw paints the base image, that cache and the unfinished stroke. Live
 * drawing and replay share the same paints, so replay restores width, caps, joins and dash,
 * ACTION_DOWN restores colour, and onDraw restores alpha on every frame. A second finger hands pan
 * and zoom to the enclosing GestureFrameLayout, and onSizeChanged passes the fitted offset and
 * scale to the activity's CircleView.
 */
package com.example.doodle;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import app.doodle.ui.BrushSettings;
import app.doodle.ui.ShapeParams;

import com.camera.x.R;
import com.jalrevik.gesture.views.GestureFrameLayout;

import app.core.DensityUtils;

import gesture.GestureSettings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class MyView extends View {
    /**
     * Replay list in drawing order. Each finished gesture appends one entry, two for the shadow
     * tool and three for the glow tool, and renderStrokesToCache repaints all of them in this
     * order.
     */
    public final ArrayList<BrushSettings> strokes;
    /**
     * These paints are set up once here and reused by both the live preview in onDraw and the
     * replay. Replay overwrites their colour, alpha, width and more from each record, so between
     * calls they may hold the last replayed stroke's values rather than the user's current
     * choices.
     */
    public final Paint strokePaint, eraserPaint, cursorPaint, outlinePaint, innerGlowPaint, glowPaint,
            outerGlowPaint, dashedPaint, texturePaint, recordPaint;
    // 1 pen, 2 eraser, 3 dashed, 4 shadow, 5 texture, 6 glow, 7 stamp
    public int tool = 1;
    /**
     * Image being painted over. onDraw draws it first, and renderStrokesToCache sizes cacheBitmap
     * from it; both that method and onSizeChanged do nothing useful until it is set.
     */
    public Bitmap baseBitmap;
    /**
     * Canvas that the live eraser draws into. updateCacheCanvas aims it at cacheBitmap only while
     * the eraser tool is active and strokes exist; otherwise it has no bitmap behind it.
     */
    public Canvas cacheCanvas;
    /**
     * Result of the last replay. Every renderStrokesToCache call replaces it with a new bitmap of
     * baseBitmap's size, so any canvas bound to the old one must be rebuilt afterwards.
     */
    public Bitmap cacheBitmap;
    /**
     * All in image coordinates. start is where the finger went down, current is the latest move
     * position, and last is the previous position, which serves as the quadratic control point
     * while smoothing freehand paths.
     */
    public float startX, startY, currentX, currentY, lastX, lastY;
    // 1 drawing, 2 zooming, 0 idle
    public int touchState = 1;
    /**
     * Width in image pixels, user colour and alpha from 0 to 255. These feed the paints through
     * setStrokeWidth, setColor and applyAlpha, and are copied into each stamp point.
     */
    public int strokeWidth = 12, color = Color.WHITE, alpha = 255;
    /**
     * Latest touch point in image coordinates. It gives the stamp positions and the centre of the
     * cursor circle.
     */
    public float touchX, touchY;
    /**
     * Texture for tool 5. While that tool draws, onDraw builds a BitmapShader from it on every
     * frame, so it must be non-null whenever tool 5 is in use.
     */
    public Bitmap patternBitmap;
    /**
     * 0 freehand, 1 line, 2 oval, 3 rectangle, as dispatchTouchEvent and onDraw read it.
     */
    public int styleMode;
    /**
     * Zoom of the gesture controller. It is copied at each touch-down and mirrored to the
     * activity.
     */
    public float brushScale = 1;
    /**
     * Radius of the cursor circle. It is reset to the default at touch-down and set to 0 on
     * release, which hides the circle.
     */
    public int cursorRadius = 6, defaultCursorRadius = 6;
    /**
     * Stored and returned through its accessors; nothing else in this view reads it.
     */
    public boolean isFromCollage ;
    /**
     * Working field for loadStamps. It holds the last image that was decoded and scaled.
     */
    public Bitmap stampBitmap;
    /**
     * Must be set through setPaintGestureView before the first touch, because touch-down and a
     * second finger both read its controller.
     */
    public GestureFrameLayout gestureView;
    public final MappingActivity activity;
    /**
     * Size of the whole display in pixels, not the view's size. It is only forwarded to the
     * CircleView in onSizeChanged.
     */
    public final int screenWidth;
    public final int screenHeight;
    /**
     * Paint for the stamp preview. onDraw resets its alpha to the current alpha before drawing
     * stamps.
     */
    public final Paint stampPaint;
    /**
     * Emptied whenever a new stroke is recorded. Its size counts toward maxStrokes and decides
     * hasPendingStrokes.
     */
    public final ArrayList pendingStrokes;
    /**
     * Parallel x and y lists of stamp positions for the stroke in progress, which onDraw reads as
     * pairs. They are cleared on release and while two fingers move.
     */
    public final ArrayList<Float> stampXs;
    public final ArrayList<Float> stampYs;
    /**
     * Path of the gesture in progress. A new Path is made at each touch-down, and recorded strokes
     * keep a reference to theirs.
     */
    public Path path;
    /**
     * Placement of the image inside the view, computed by onSizeChanged: screen position = offset
     * + image position × scale. Example: offsetX 40 and scale 0.5 put image x 200 at screen x 140.
     */
    public float offsetX, offsetY;
    public float scale = 1.0F;
    /**
     * One ShapeParams per stamp of the current gesture. The list is handed to recordStroke as the
     * stroke's points, so a new list is made at each touch-down.
     */
    public ArrayList<ShapeParams> strokeRecords;
    /**
     * Largest count of strokes plus pending entries seen so far, kept by updateStrokeCount and
     * compared in hasPendingStrokes.
     */
    public int maxStrokes;
    /**
     * True between touch-down and release. Together with touchState 1 it gates the live preview
     * and the cursor.
     */
    public boolean isDrawing;
    /**
     * True from touch-down until the first move. If the finger is released while it is still true,
     * a zero-length curve is added so that a tap still leaves a segment in the path.
     */
    public boolean pointPending;
    /**
     * Selects the image set in loadStamps; only values 1 to 24 pick an image.
     */
    public int stampStyle = 1;
    /**
     * First stamp image of the current gesture, 0 to 6. It is stored in every point of the gesture
     * and used as the preview's starting index.
     */
    public int stampIndex = 0;
    /**
     * Eight scaled stamp images filled by loadStamps. Both preview and replay index them
     * cyclically.
     */
    public ArrayList stampBitmaps;
    /**
     * Position of the last stamp added. The spacing test in ACTION_MOVE measures from here.
     */
    public float lastRecordedY = 0;
    public float lastRecordedX = 0;
    /**
     * Equal to alpha after applyAlpha. onDraw writes it back into the paints on every frame.
     */
    public int layerAlpha = 255;

    /**
     * Builds every paint from the field defaults: width 12, white, alpha 255 and freehand mode.
     * The setters later only adjust these paints.
     */
    public MyView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // The view must be created in a MappingActivity; any other context makes this cast throw
        // ClassCastException. Touch handling and onSizeChanged also rely on the activity's
        // sideLayout and circleView.
        activity = (MappingActivity) getContext();
        setFocusable(true);

        // screen size in pixels
        DisplayMetrics dis = new DisplayMetrics();
        dis = this.getResources().getDisplayMetrics();
        screenWidth = dis.widthPixels;
        screenHeight = dis.heightPixels;

        // Before layout, getWidth and getHeight return 0, so the touch point starts at the origin
        // until the first touch event sets it.
        touchX = getWidth() / 2;
        touchY = getHeight() / 2;
        styleMode = 0;

        // strokes, pendingStrokes and the two stamp position lists are final, so they are only
        // appended to or cleared. strokeRecords and stampBitmaps are replaced with new lists for
        // each gesture and on each loadStamps call.
        strokes = new ArrayList<>();
        pendingStrokes = new ArrayList<>();
        stampXs = new ArrayList<>();
        stampYs = new ArrayList<>();
        strokeRecords = new ArrayList<>();
        stampBitmaps = new ArrayList();

        // Initialize the paint for the stroke
        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        // Give stroke the current colour
        strokePaint.setColor(color);
        strokePaint.setStrokeWidth(strokeWidth);
        // Rounds the corners between path segments with a radius of 30. setPaintStyleMode removes
        // the effect for the shape modes and puts it back for freehand.
        strokePaint.setPathEffect(new CornerPathEffect(30));
        strokePaint.setDither(true);
        strokePaint.setFilterBitmap(true);

        // Initialize the paint for the eraser
        eraserPaint = new Paint();
        // DST_IN multiplies the destination by this alpha of 0. applyAlpha never touches this
        // paint, so it stays 0 and every eraser record captures 0.
        eraserPaint.setAlpha(0);
        // DST_IN with zero alpha clears what the eraser passes over
        PorterDuffXfermode porterDuffXferModeDSTIN = new PorterDuffXfermode(
                PorterDuff.Mode.DST_IN);
        eraserPaint.setXfermode(porterDuffXferModeDSTIN);
        eraserPaint.setAntiAlias(true);
        eraserPaint.setDither(true);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeWidth(strokeWidth);
        // Neither setPaintStyleMode nor the replay's per-mode block changes this paint, so eraser
        // strokes keep round caps and rounded corners in every mode.
        eraserPaint.setPathEffect(new CornerPathEffect(30));

        // Initialize the paint for the touchpoint
        cursorPaint = new Paint();
        cursorPaint.setColor(Color.WHITE);
        cursorPaint.setAntiAlias(true);
        // The cursor is a 5 px white ring. onDraw later sets its alpha along with the other
        // paints.
        cursorPaint.setStrokeWidth(5);
        cursorPaint.setStyle(Paint.Style.STROKE);

        // Initialize the paint for outline style
        outlinePaint = new Paint();
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeCap(Paint.Cap.ROUND);
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        // The colour is fixed, and setColor leaves it alone, so the shadow tool draws this dark
        // band under a stroke of the chosen colour.
        outlinePaint.setColor(Color.parseColor("#332E2E"));
        // The band is wider than the stroke drawn over it, which leaves a rim on both sides. After
        // applyStrokeWidth runs it is width + 5; for example, width 12 gives a 17 px band with a
        // 2.5 px rim per side.
        outlinePaint.setStrokeWidth(strokeWidth + 10);
        outlinePaint.setPathEffect(new CornerPathEffect(30));
        outlinePaint.setDither(true);
        outlinePaint.setFilterBitmap(true);

        // Initialize the paint for inner glow style
        innerGlowPaint = new Paint();
        innerGlowPaint.setAntiAlias(true);
        innerGlowPaint.setStyle(Paint.Style.STROKE);
        innerGlowPaint.setStrokeCap(Paint.Cap.ROUND);
        innerGlowPaint.setStrokeJoin(Paint.Join.ROUND);
        // The inner layer stays white, because setColor does not change it. No width is set here,
        // so it keeps Paint's default hairline width until applyStrokeWidth first runs; the same
        // holds for the two glow paints below.
        innerGlowPaint.setColor(Color.WHITE);
        innerGlowPaint.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.INNER));
        innerGlowPaint.setPathEffect(new CornerPathEffect(30));
        innerGlowPaint.setDither(true);
        innerGlowPaint.setFilterBitmap(true);

        // Initialize the paint for glow style
        glowPaint = new Paint();
        glowPaint.setAntiAlias(true);
        glowPaint.setStyle(Paint.Style.STROKE);
        glowPaint.setStrokeCap(Paint.Cap.ROUND);
        glowPaint.setStrokeJoin(Paint.Join.ROUND);
        glowPaint.setColor(color);
        // Middle layer of the glow tool: a normal blur of radius 15 in the user colour, drawn
        // between the outer and inner layers.
        glowPaint.setMaskFilter(new BlurMaskFilter(15, BlurMaskFilter.Blur.NORMAL));
        glowPaint.setPathEffect(new CornerPathEffect(30));
        glowPaint.setDither(true);
        glowPaint.setFilterBitmap(true);

        // Initialize the paint for outer glow style
        outerGlowPaint = new Paint();
        outerGlowPaint.setAntiAlias(true);
        outerGlowPaint.setStyle(Paint.Style.STROKE);
        outerGlowPaint.setStrokeCap(Paint.Cap.ROUND);
        outerGlowPaint.setStrokeJoin(Paint.Join.ROUND);
        outerGlowPaint.setColor(color);
        // Outermost glow layer, with the widest blur (radius 20). It is drawn first so the
        // narrower layers sit on top of it.
        outerGlowPaint.setMaskFilter(new BlurMaskFilter(20, BlurMaskFilter.Blur.NORMAL));
        outerGlowPaint.setPathEffect(new CornerPathEffect(30));
        outerGlowPaint.setDither(true);
        outerGlowPaint.setFilterBitmap(true);

        // Initialize the paint for dashed style
        dashedPaint = new Paint();
        dashedPaint.setAntiAlias(true);
        dashedPaint.setStyle(Paint.Style.STROKE);
        dashedPaint.setColor(color);
        dashedPaint.setStrokeWidth(strokeWidth);
        dashedPaint.setStrokeCap(Paint.Cap.ROUND);
        dashedPaint.setStrokeJoin(Paint.Join.ROUND);
        // Dash and gap scale with the width. At width 12 each dash is 12 px long followed by a 24
        // px gap, starting at phase 0.
        float[] intervals1 = new float[]{strokeWidth, 2 * strokeWidth};
        DashPathEffect dashEffect = new DashPathEffect(intervals1, 0);
        dashedPaint.setPathEffect(dashEffect);
        dashedPaint.setDither(true);
        dashedPaint.setFilterBitmap(true);

        // Initialize the paint for texture style
        texturePaint = new Paint();
        texturePaint.setAntiAlias(true);
        texturePaint.setStyle(Paint.Style.STROKE);
        texturePaint.setStrokeCap(Paint.Cap.ROUND);
        texturePaint.setStrokeJoin(Paint.Join.ROUND);
        texturePaint.setStrokeWidth(strokeWidth);
        // patternBitmap still holds its default null at this point, so no shader is set here.
        // onDraw and the replay build the texture shader when they draw.
        if (patternBitmap != null) {
            texturePaint.setShader(new BitmapShader(patternBitmap,
                    Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
        texturePaint.setPathEffect(new CornerPathEffect(30));
        texturePaint.setDither(true);
        texturePaint.setFilterBitmap(true);

        // Initialize the paint recorded with stamp strokes
        recordPaint = new Paint();
        // Only recorded for stamp strokes. Their replay draws each point with its own alpha and
        // ignores the recorded paint values, so this alpha of 0 never reaches the canvas.
        recordPaint.setAlpha(0);
        recordPaint.setDither(true);
        recordPaint.setFilterBitmap(true);

        // Initialize the paint for drawing stamps
        stampPaint = new Paint();
        // onDraw overwrites this alpha with the current alpha before every stamp preview.
        stampPaint.setAlpha(alpha);
        stampPaint.setDither(true);
        stampPaint.setFilterBitmap(true);

        path = new Path();
    }

    /**
     * Plain accessors for the flag; this view's own drawing does not depend on it.
     */
    public boolean getIsFromCollage() {
        return isFromCollage;
    }

    public void setIsFromCollage(boolean isFromCollage) {
        this.isFromCollage = isFromCollage;
    }

    /**
     * Called at each touch-down. It switches off pan, zoom and rotation in the shared
     * GestureSettings so that a single finger draws instead of moving the image, then copies the
     * controller's current zoom into brushScale and the activity. ACTION_POINTER_DOWN turns pan
     * and zoom back on, so the two settings alternate as fingers come and go.
     */
    public final void syncBrushFromController() {
        GestureSettings settings = gestureView.getController().settings;
        settings.panEnabled = false;
        settings.zoomEnabled = false;
        settings.rotationEnabled = false;
        brushScale = gestureView.getController().state.zoom;
        activity.brushScale = brushScale;
    }

    /**
     * Must be called before the first touch event reaches this view.
     */
    public void setPaintGestureView(GestureFrameLayout gestureView) {
        this.gestureView = gestureView;
    }

    /**
     * Stores the mode and switches the shared paints between two looks. Freehand (0) gets round
     * caps and joins with corner smoothing; the shape modes 1 to 3 get square caps, mitred joins
     * and no path effect. The dashed paint keeps its DashPathEffect in both branches, and the
     * eraser paint is left unchanged. renderStrokesToCache also calls this method to restore the
     * paints after replaying records made in other modes.
     */
    public void setPaintStyleMode(int styleMode) {
        this.styleMode = styleMode;

        if (styleMode == 0) {
            // freehand: round caps and joins, smoothed corners
            strokePaint.setStrokeCap(Paint.Cap.ROUND);
            strokePaint.setStrokeJoin(Paint.Join.ROUND);
            strokePaint.setPathEffect(new CornerPathEffect(30));
            outlinePaint.setStrokeCap(Paint.Cap.ROUND);
            outlinePaint.setStrokeJoin(Paint.Join.ROUND);
            outlinePaint.setPathEffect(new CornerPathEffect(30));
            innerGlowPaint.setStrokeCap(Paint.Cap.ROUND);
            innerGlowPaint.setStrokeJoin(Paint.Join.ROUND);
            innerGlowPaint.setPathEffect(new CornerPathEffect(30));
            glowPaint.setStrokeCap(Paint.Cap.ROUND);
            glowPaint.setStrokeJoin(Paint.Join.ROUND);
            glowPaint.setPathEffect(new CornerPathEffect(30));
            outerGlowPaint.setStrokeCap(Paint.Cap.ROUND);
            outerGlowPaint.setStrokeJoin(Paint.Join.ROUND);
            outerGlowPaint.setPathEffect(new CornerPathEffect(30));
            dashedPaint.setStrokeCap(Paint.Cap.ROUND);
            dashedPaint.setStrokeJoin(Paint.Join.ROUND);
            texturePaint.setStrokeCap(Paint.Cap.ROUND);
            texturePaint.setStrokeJoin(Paint.Join.ROUND);
            texturePaint.setPathEffect(new CornerPathEffect(30));
        } else {
            // lines and shapes: square caps, sharp joins
            strokePaint.setStrokeCap(Paint.Cap.SQUARE);
            strokePaint.setStrokeJoin(Paint.Join.MITER);
            strokePaint.setPathEffect(null);
            outlinePaint.setStrokeCap(Paint.Cap.SQUARE);
            outlinePaint.setStrokeJoin(Paint.Join.MITER);
            outlinePaint.setPathEffect(null);
            innerGlowPaint.setStrokeCap(Paint.Cap.SQUARE);
            innerGlowPaint.setStrokeJoin(Paint.Join.MITER);
            innerGlowPaint.setPathEffect(null);
            glowPaint.setStrokeCap(Paint.Cap.SQUARE);
            glowPaint.setStrokeJoin(Paint.Join.MITER);
            glowPaint.setPathEffect(null);
            outerGlowPaint.setStrokeCap(Paint.Cap.SQUARE);
            outerGlowPaint.setStrokeJoin(Paint.Join.MITER);
            outerGlowPaint.setPathEffect(null);
            dashedPaint.setStrokeCap(Paint.Cap.SQUARE);
            dashedPaint.setStrokeJoin(Paint.Join.MITER);
            texturePaint.setStrokeCap(Paint.Cap.SQUARE);
            texturePaint.setStrokeJoin(Paint.Join.MITER);
            texturePaint.setPathEffect(null);
        }
    }

    /**
     * True once at least one record exists; eraser records count too.
     */
    public final boolean hasStrokes() {
        return strokes.size() > 0;
    }

    /**
     * Reapplies the current alpha to the paints. For the eraser (2), it also aims cacheCanvas at
     * the current cacheBitmap so the live eraser in onDraw has a bitmap to clear.
     */
    public final void setTool(int tool) {
        this.tool = tool;
        applyAlpha(alpha);
        updateCacheCanvas();
    }

    /**
     * Only these four paints take the user colour. The inner glow stays white, the outline stays
     * dark and the texture takes its colours from its shader. ACTION_DOWN repeats these calls,
     * because replay leaves the last replayed stroke's colour in the shared paints.
     */
    public final void setColor(int color) {
        this.color = color;
        strokePaint.setColor(this.color);
        dashedPaint.setColor(this.color);
        outerGlowPaint.setColor(this.color);
        glowPaint.setColor(this.color);
    }

    /**
     * Stamps are pre-scaled to twice the width, so while the stamp tool (7) is active they are
     * reloaded at the new size right away. The dash pattern is not rebuilt here; refreshDashEffect
     * does that after the next replay.
     */
    public final void setStrokeWidth(int sw) {
        strokeWidth = sw;
        applyStrokeWidth();
        if (tool == 7) loadStamps();
    }

    /** Gives every shared paint the current strokeWidth. */
    private void applyStrokeWidth() {
        // The glow layers are wider so that they spread past the core line. With width 12: outer
        // glow 22, glow 17, outline 17, and the inner glow, stroke, dash, eraser and texture 12.
        strokePaint.setStrokeWidth(strokeWidth);
        outerGlowPaint.setStrokeWidth(strokeWidth + 10);
        glowPaint.setStrokeWidth(strokeWidth + 5);
        innerGlowPaint.setStrokeWidth(strokeWidth);
        dashedPaint.setStrokeWidth(strokeWidth);
        eraserPaint.setStrokeWidth(strokeWidth);
        outlinePaint.setStrokeWidth(strokeWidth + 5);
        texturePaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Returns true when pending entries exist, unless strokes holds exactly maxStrokes + 1
     * entries. Example: with 3 pending, 5 strokes and maxStrokes 4, 5 − 1 equals 4, so it returns
     * false; with maxStrokes 7 it returns true.
     */
    public final boolean hasPendingStrokes() {
        if (pendingStrokes.size() > 0) {
            if (strokes.size() - 1 == maxStrokes) return false;
            else return true;
        }
        return false;
    }

    /**
     * Sets both alpha fields and every user-facing paint. The eraser keeps its alpha of 0, and
     * stampPaint picks up the alpha in onDraw. onDraw writes layerAlpha back into these paints on
     * every frame, because replay leaves each paint with the alpha of the last stroke it drew.
     */
    public final void applyAlpha(int alpha) {
        this.alpha = layerAlpha = alpha;
        strokePaint.setAlpha(alpha);
        cursorPaint.setAlpha(layerAlpha);
        texturePaint.setAlpha(layerAlpha);
        innerGlowPaint.setAlpha(layerAlpha);
        glowPaint.setAlpha(layerAlpha);
        outerGlowPaint.setAlpha(layerAlpha);
        dashedPaint.setAlpha(layerAlpha);
        outlinePaint.setAlpha(layerAlpha);
    }

    /**
     * Takes a snapshot of the paint's settings at this moment, so later changes to the shared
     * paint do not alter the record. Every call appends one entry to strokes, which means a glow
     * gesture adds three. The shader is not captured; texture replay rebuilds one from the stored
     * bitmap instead.
     */
    public final void recordStroke(int type, Paint paint, Bitmap bitmap, ArrayList points) {
        BrushSettings s = new BrushSettings();
        s.type = type;
        s.mode = styleMode;
        s.bitmap = bitmap;
        s.points = points;
        // Stored by reference. ACTION_DOWN makes a new Path for each gesture, so each record keeps
        // the path of its own gesture, and the two entries of a shadow gesture share one Path.
        s.path = path;

        // anti alias
        s.antiAlias = paint.isAntiAlias();

        // style
        s.style = paint.getStyle();

        // cap and join
        s.strokeCap = paint.getStrokeCap();
        s.strokeJoin = paint.getStrokeJoin();

        // color
        s.color = paint.getColor();

        // alpha
        s.alpha = paint.getAlpha();

        // width
        s.strokeWidth = paint.getStrokeWidth();

        // xfermode
        s.xfermode = paint.getXfermode();

        // dither
        s.dither = paint.isDither();

        // maskFilter
        s.maskFilter = paint.getMaskFilter();

        // pathEffect
        s.pathEffect = paint.getPathEffect();

        strokes.add(s);
    }

    /**
     * Rebuilds the dash from the current width: strokeWidth on, then 2 × strokeWidth off.
     * renderStrokesToCache calls it after replay, because replay installs each dashed record's own
     * effect on dashedPaint.
     */
    public final void refreshDashEffect() {
        float[] intervals1 = new float[]{strokeWidth, 2 * strokeWidth};
        DashPathEffect dashEffect = new DashPathEffect(intervals1, 0);
        dashedPaint.setPathEffect(dashEffect);
    }

    // Loads the eight stamp images of the current stamp style, scaled to twice the stroke width
    public final void loadStamps() {
        // A new list rather than clear(). Stamp points recorded earlier hold the old list in their
        // bitmaps field, so they keep drawing with the images and size they were stamped with.
        stampBitmaps = new ArrayList();
        Resources res = getResources();
        // Slots i = 1 to 8 each add exactly one bitmap, in order, so slot i lands at index i − 1
        // and the list ends with eight entries, indexed 0 to 7.
        for (int i = 1; i < 9; i++) {
            if (i == 1) {
                if (stampStyle == 1) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s1_1);
                }
                if (stampStyle == 2) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s2_1);
                }
                if (stampStyle == 3) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s3_1);
                }
                if (stampStyle == 4) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s4_1);
                }
                if (stampStyle == 5) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s5_1);
                }
                if (stampStyle == 6) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s6_1);
                }
                if (stampStyle == 7) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s7_1);
                }
                if (stampStyle == 8) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s8_1);
                }
                if (stampStyle == 9) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s9_1);
                }
                if (stampStyle == 10) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s10_1);
                }
                if (stampStyle == 11) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s11_1);
                }
                if (stampStyle == 12) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s12_1);
                }
                if (stampStyle == 13) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s13_1);
                }
                if (stampStyle == 14) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s14_1);
                }
                if (stampStyle == 15) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s15_1);
                }
                if (stampStyle == 16) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s16_1);
                }
                if (stampStyle == 17) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s17_1);
                }
                if (stampStyle == 18) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s18_1);
                }
                if (stampStyle == 19) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s19_1);
                }
                if (stampStyle == 20) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s20_1);
                }
                if (stampStyle == 21) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s21_1);
                }
                if (stampStyle == 22) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s22_1);
                }
                if (stampStyle == 23) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s23_1);
                }
                if (stampStyle == 24) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s24_1);
                }
            }
            if (i == 2) {
                if (stampStyle == 1) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s1_2);
                }
                if (stampStyle == 2) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s2_2);
                }
                if (stampStyle == 3) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s3_2);
                }
                if (stampStyle == 4) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s4_2);
                }
                if (stampStyle == 5) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s5_2);
                }
                if (stampStyle == 6) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s6_2);
                }
                if (stampStyle == 7) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s7_2);
                }
                if (stampStyle == 8) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s8_2);
                }
                if (stampStyle == 9) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s9_2);
                }
                if (stampStyle == 10) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s10_2);
                }
                if (stampStyle == 11) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s11_2);
                }
                if (stampStyle == 12) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s12_2);
                }
                if (stampStyle == 13) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s13_2);
                }
                if (stampStyle == 14) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s14_2);
                }
                if (stampStyle == 15) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s15_2);
                }
                if (stampStyle == 16) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s16_2);
                }
                if (stampStyle == 17) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s17_2);
                }
                if (stampStyle == 18) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s18_2);
                }
                if (stampStyle == 19) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s19_2);
                }
                if (stampStyle == 20) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s20_2);
                }
                if (stampStyle == 21) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s21_2);
                }
                if (stampStyle == 22) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s22_2);
                }
                if (stampStyle == 23) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s23_2);
                }
                if (stampStyle == 24) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s24_2);
                }
            }
            if (i == 3) {
                if (stampStyle == 1) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s1_3);
                }
                if (stampStyle == 2) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s2_3);
                }
                if (stampStyle == 3) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s3_3);
                }
                if (stampStyle == 4) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s4_3);
                }
                if (stampStyle == 5) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s5_3);
                }
                if (stampStyle == 6) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s6_3);
                }
                if (stampStyle == 7) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s7_3);
                }
                if (stampStyle == 8) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s8_3);
                }
                if (stampStyle == 9) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s9_3);
                }
                if (stampStyle == 10) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s10_3);
                }
                if (stampStyle == 11) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s11_3);
                }
                if (stampStyle == 12) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s12_3);
                }
                if (stampStyle == 13) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s13_3);
                }
                if (stampStyle == 14) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s14_3);
                }
                if (stampStyle == 15) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s15_3);
                }
                if (stampStyle == 16) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s16_3);
                }
                if (stampStyle == 17) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s17_3);
                }
                if (stampStyle == 18) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s18_3);
                }
                if (stampStyle == 19) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s19_3);
                }
                if (stampStyle == 20) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s20_3);
                }
                if (stampStyle == 21) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s21_3);
                }
                if (stampStyle == 22) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s22_3);
                }
                if (stampStyle == 23) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s23_3);
                }
                if (stampStyle == 24) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s24_3);
                }
            }
            if (i == 4) {
                if (stampStyle == 1) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s1_4);
                }
                if (stampStyle == 2) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s2_4);
                }
                if (stampStyle == 3) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s3_4);
                }
                if (stampStyle == 4) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s4_4);
                }
                if (stampStyle == 5) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s5_4);
                }
                if (stampStyle == 6) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s6_4);
                }
                if (stampStyle == 7) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s7_4);
                }
                if (stampStyle == 8) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s8_4);
                }
                if (stampStyle == 9) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s9_4);
                }
                if (stampStyle == 10) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s10_4);
                }
                if (stampStyle == 11) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s11_4);
                }
                if (stampStyle == 12) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s12_4);
                }
                if (stampStyle == 13) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s13_4);
                }
                if (stampStyle == 14) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s14_4);
                }
                if (stampStyle == 15) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s15_4);
                }
                if (stampStyle == 16) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s16_4);
                }
                if (stampStyle == 17) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s17_4);
                }
                if (stampStyle == 18) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s18_4);
                }
                if (stampStyle == 19) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s19_4);
                }
                if (stampStyle == 20) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s20_4);
                }
                if (stampStyle == 21) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s21_4);
                }
                if (stampStyle == 22) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s22_4);
                }
                if (stampStyle == 23) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s23_4);
                }
                if (stampStyle == 24) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s24_4);
                }
            }
            // From slot five on, several styles reuse images from their first four, so their
            // eight-image cycle shows those images again.
            if (i == 5) {
                if (stampStyle == 1) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s1_1);
                }
                if (stampStyle == 2) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s2_5);
                }
                if (stampStyle == 3) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s3_5);
                }
                if (stampStyle == 4) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s4_5);
                }
                if (stampStyle == 5) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s5_5);
                }
                if (stampStyle == 6) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s6_5);
                }
                if (stampStyle == 7) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s7_1);
                }
                if (stampStyle == 8) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s8_1);
                }
                if (stampStyle == 9) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s9_5);
                }
                if (stampStyle == 10) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s10_1);
                }
                if (stampStyle == 11) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s11_5);
                }
                if (stampStyle == 12) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s12_5);
                }
                if (stampStyle == 13) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s13_5);
                }
                if (stampStyle == 14) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s14_5);
                }
                if (stampStyle == 15) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s15_1);
                }
                if (stampStyle == 16) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s16_5);
                }
                if (stampStyle == 17) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s17_5);
                }
                if (stampStyle == 18) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s18_1);
                }
                if (stampStyle == 19) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s19_5);
                }
                if (stampStyle == 20) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s20_5);
                }
                if (stampStyle == 21) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s21_1);
                }
                if (stampStyle == 22) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s22_5);
                }
                if (stampStyle == 23) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s23_5);
                }
                if (stampStyle == 24) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s24_1);
                }
            }
            if (i == 6) {
                if (stampStyle == 1) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s1_2);
                }
                if (stampStyle == 2) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s2_6);
                }
                if (stampStyle == 3) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s3_6);
                }
                if (stampStyle == 4) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s4_6);
                }
                if (stampStyle == 5) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s5_6);
                }
                if (stampStyle == 6) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s6_6);
                }
                if (stampStyle == 7) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s7_2);
                }
                if (stampStyle == 8) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s8_2);
                }
                if (stampStyle == 9) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s9_6);
                }
                if (stampStyle == 10) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s10_2);
                }
                if (stampStyle == 11) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s11_6);
                }
                if (stampStyle == 12) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s12_6);
                }
                if (stampStyle == 13) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s13_6);
                }
                if (stampStyle == 14) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s14_6);
                }
                if (stampStyle == 15) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s15_2);
                }
                if (stampStyle == 16) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s16_6);
                }
                if (stampStyle == 17) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s17_6);
                }
                if (stampStyle == 18) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s18_2);
                }
                if (stampStyle == 19) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s19_6);
                }
                if (stampStyle == 20) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s20_6);
                }
                if (stampStyle == 21) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s21_2);
                }
                if (stampStyle == 22) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s22_6);
                }
                if (stampStyle == 23) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s23_6);
                }
                if (stampStyle == 24) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s24_2);
                }
            }
            if (i == 7) {
                if (stampStyle == 1) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s1_3);
                }
                if (stampStyle == 2) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s2_7);
                }
                if (stampStyle == 3) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s3_7);
                }
                if (stampStyle == 4) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s4_7);
                }
                if (stampStyle == 5) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s5_7);
                }
                if (stampStyle == 6) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s6_7);
                }
                if (stampStyle == 7) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s7_3);
                }
                if (stampStyle == 8) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s8_3);
                }
                if (stampStyle == 9) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s9_7);
                }
                if (stampStyle == 10) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s10_3);
                }
                if (stampStyle == 11) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s11_7);
                }
                if (stampStyle == 12) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s12_7);
                }
                if (stampStyle == 13) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s13_7);
                }
                if (stampStyle == 14) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s14_7);
                }
                if (stampStyle == 15) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s15_4);
                }
                if (stampStyle == 16) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s16_7);
                }
                if (stampStyle == 17) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s17_7);
                }
                if (stampStyle == 18) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s18_3);
                }
                if (stampStyle == 19) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s19_7);
                }
                if (stampStyle == 20) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s20_7);
                }
                if (stampStyle == 21) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s21_3);
                }
                if (stampStyle == 22) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s22_7);
                }
                if (stampStyle == 23) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s23_7);
                }
                if (stampStyle == 24) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s24_3);
                }
            }
            if (i == 8) {
                if (stampStyle == 1) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s1_4);
                }
                if (stampStyle == 2) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s2_8);
                }
                if (stampStyle == 3) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s3_8);
                }
                if (stampStyle == 4) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s4_8);
                }
                if (stampStyle == 5) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s5_8);
                }
                if (stampStyle == 6) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s6_8);
                }
                if (stampStyle == 7) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s7_4);
                }
                if (stampStyle == 8) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s8_4);
                }
                if (stampStyle == 9) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s9_8);
                }
                if (stampStyle == 10) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s10_4);
                }
                if (stampStyle == 11) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s11_8);
                }
                if (stampStyle == 12) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s12_8);
                }
                if (stampStyle == 13) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s13_8);
                }
                if (stampStyle == 14) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s14_8);
                }
                if (stampStyle == 15) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s15_4);
                }
                if (stampStyle == 16) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s16_8);
                }
                if (stampStyle == 17) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s17_8);
                }
                if (stampStyle == 18) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s18_4);
                }
                if (stampStyle == 19) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s19_8);
                }
                if (stampStyle == 20) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s20_8);
                }
                if (stampStyle == 21) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s21_4);
                }
                if (stampStyle == 22) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s22_8);
                }
                if (stampStyle == 23) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s23_8);
                }
                if (stampStyle == 24) {
                    stampBitmap = BitmapFactory.decodeResource(res, R.drawable.s24_4);
                }
            }
            // The decoded resource is first copied into a mutable ARGB_8888 bitmap, and that copy
            // is the source for scaling.
            stampBitmap = stampBitmap.copy(Bitmap.Config.ARGB_8888, true);
            // A zero width would ask createScaledBitmap for a 0 × 0 bitmap, which it rejects with
            // IllegalArgumentException. The field itself is raised to 5, which also changes the
            // width used for later stamp spacing and positions.
            if (strokeWidth == 0) strokeWidth = 5;
            // Each image becomes a square twice the width, for example 24 × 24 px at width 12. It
            // is drawn at the point minus the width on both axes, which centres it on the point.
            stampBitmap = Bitmap.createScaledBitmap(stampBitmap, strokeWidth * 2, strokeWidth * 2, true);
            stampBitmaps.add(stampBitmap);
        }
    }

    /**
     * Acts only for the eraser. cacheCanvas is aimed at the current cacheBitmap when strokes exist
     * and a cache has been rendered; otherwise it gets a Canvas with no bitmap, on which the
     * eraser preview has nothing to clear. This must run again after every renderStrokesToCache,
     * because that call replaces cacheBitmap.
     */
    public final void updateCacheCanvas() {
        if (tool == 2) { //only for eraser tool
            if (strokes.size() > 0) {
                if (cacheBitmap != null) {
                    cacheCanvas = new Canvas(cacheBitmap); //initialize the cache
                } else cacheCanvas = new Canvas();
            } else cacheCanvas = new Canvas();
        }
    }

    /**
     * Raises maxStrokes to strokes.size() + pendingStrokes.size() when that sum is larger, and
     * never lowers it. Example: 5 strokes, 2 pending and maxStrokes 4 give 7; a later call with 6
     * strokes and none pending leaves 7.
     */
    public final void updateStrokeCount() {
        if (pendingStrokes.size() == 0) {
            if (strokes.size() > maxStrokes) {
                maxStrokes = strokes.size();
            }
        } else if (pendingStrokes.size() > 0) {
            if ((strokes.size() + pendingStrokes.size()) > maxStrokes) {
                maxStrokes = strokes.size() + pendingStrokes.size();
            }
        }

    }

    /**
     * Rebuilds cacheBitmap from scratch and replays every record in strokes onto it in order,
     * using the shared paints. Because the whole list is replayed, changing the list and calling
     * this again is enough to change the picture. Nothing happens until baseBitmap is set.
     */
    public final void renderStrokesToCache() {
        if (baseBitmap == null) return;
        try {
            // The new ARGB_8888 bitmap starts fully transparent. Pixels that the eraser clears
            // therefore show baseBitmap beneath, since onDraw layers the cache over the base
            // image.
            cacheBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(cacheBitmap);
            for (BrushSettings setting : strokes) {
                // corner effect for smooth freehand strokes
                if (setting.mode == 0) {
                    strokePaint.setStrokeCap(Paint.Cap.ROUND);
                    strokePaint.setStrokeJoin(Paint.Join.ROUND);
                    strokePaint.setPathEffect(new CornerPathEffect(30));
                    outlinePaint.setStrokeCap(Paint.Cap.ROUND);
                    outlinePaint.setStrokeJoin(Paint.Join.ROUND);
                    outlinePaint.setPathEffect(new CornerPathEffect(30));
                    innerGlowPaint.setStrokeCap(Paint.Cap.ROUND);
                    innerGlowPaint.setStrokeJoin(Paint.Join.ROUND);
                    innerGlowPaint.setPathEffect(new CornerPathEffect(30));
                    glowPaint.setStrokeCap(Paint.Cap.ROUND);
                    glowPaint.setStrokeJoin(Paint.Join.ROUND);
                    glowPaint.setPathEffect(new CornerPathEffect(30));
                    outerGlowPaint.setStrokeCap(Paint.Cap.ROUND);
                    outerGlowPaint.setStrokeJoin(Paint.Join.ROUND);
                    outerGlowPaint.setPathEffect(new CornerPathEffect(30));
                    dashedPaint.setStrokeCap(Paint.Cap.ROUND);
                    dashedPaint.setStrokeJoin(Paint.Join.ROUND);
                    texturePaint.setStrokeCap(Paint.Cap.ROUND);
                    texturePaint.setStrokeJoin(Paint.Join.ROUND);
                    texturePaint.setPathEffect(new CornerPathEffect(30));
                } else {
                    strokePaint.setStrokeCap(Paint.Cap.SQUARE);
                    strokePaint.setStrokeJoin(Paint.Join.MITER);
                    strokePaint.setPathEffect(null);
                    outlinePaint.setStrokeCap(Paint.Cap.SQUARE);
                    outlinePaint.setStrokeJoin(Paint.Join.MITER);
                    outlinePaint.setPathEffect(null);
                    innerGlowPaint.setStrokeCap(Paint.Cap.SQUARE);
                    innerGlowPaint.setStrokeJoin(Paint.Join.MITER);
                    innerGlowPaint.setPathEffect(null);
                    glowPaint.setStrokeCap(Paint.Cap.SQUARE);
                    glowPaint.setStrokeJoin(Paint.Join.MITER);
                    glowPaint.setPathEffect(null);
                    outerGlowPaint.setStrokeCap(Paint.Cap.SQUARE);
                    outerGlowPaint.setStrokeJoin(Paint.Join.MITER);
                    outerGlowPaint.setPathEffect(null);
                    dashedPaint.setStrokeCap(Paint.Cap.SQUARE);
                    dashedPaint.setStrokeJoin(Paint.Join.MITER);
                    texturePaint.setStrokeCap(Paint.Cap.SQUARE);
                    texturePaint.setStrokeJoin(Paint.Join.MITER);
                    texturePaint.setPathEffect(null);
                }
                // Strokes are replayed in list order. An eraser entry (type 2) only clears what
                // earlier entries painted, so reordering the list changes the picture. applyStyle
                // also writes each stroke's colour, alpha, width and xfermode into the shared
                // paints; width, caps, joins and the dash pattern are restored after the loop.
                if (setting.type == 1) {
                    applyStyle(strokePaint, setting);
                    canvas.drawPath(setting.path, strokePaint);
                }
                if (setting.type == 3) {
                    applyStyle(dashedPaint, setting);
                    // applyStyle does not copy path effects, so the dash pattern the stroke was
                    // drawn with is set from the record here. refreshDashEffect restores the
                    // current pattern after the loop.
                    dashedPaint.setPathEffect(setting.pathEffect);
                    canvas.drawPath(setting.path, dashedPaint);
                }
                if (setting.type == 2) {
                    // Eraser records carry DST_IN and alpha 0 from eraserPaint, so this clears the
                    // cache wherever the path passes, including marks left by earlier records.
                    // Later records can paint over the cleared area again.
                    applyStyle(eraserPaint, setting);
                    canvas.drawPath(setting.path, eraserPaint);
                }
                if (setting.type == 4) {
                    // Both draws take their settings from this record, which is the outline's. The
                    // coloured line on top comes from the separate type 1 entry that the shadow
                    // gesture recorded right after this one.
                    applyStyle(outlinePaint, setting);
                    canvas.drawPath(setting.path, outlinePaint);
                    applyStyle(strokePaint, setting);
                    canvas.drawPath(setting.path, strokePaint);
                }
                if (setting.type == 6) {
                    // A glow gesture records the outer (63), middle (62) and inner (6) layers in
                    // that order, so replay stacks them as the live preview does: widest blur
                    // first, inner blur last.
                    applyStyle(innerGlowPaint, setting);
                    canvas.drawPath(setting.path, innerGlowPaint);
                }
                if (setting.type == 62) {
                    applyStyle(glowPaint, setting);
                    canvas.drawPath(setting.path, glowPaint);
                }
                if (setting.type == 63) {
                    applyStyle(outerGlowPaint, setting);
                    canvas.drawPath(setting.path, outerGlowPaint);
                }
                if (setting.type == 5) {
                    // Without a recorded bitmap the path is still drawn, with texturePaint as the
                    // previous replay or preview left it.
                    if (setting.bitmap != null) {
                        applyStyle(texturePaint, setting);
                        // CLAMP repeats the bitmap's edge pixels beyond its bounds. The shader
                        // works in image coordinates, so the texture lines up with the same place
                        // on the image in both preview and replay.
                        texturePaint.setShader(new BitmapShader(setting.bitmap,
                                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                    }
                    canvas.drawPath(setting.path, texturePaint);
                }
                if (setting.type == 7) {
                    // The value 9 marks "not yet started". The first point replaces it with the
                    // index stored at touch-down (0 to 6), and later points cycle forward from
                    // there. Example with eight images and index 6: the points use images 6, 7, 0,
                    // 1, and so on.
                    int i = 9;
                    for (Object obj : setting.points) {
                        ShapeParams point = (ShapeParams) obj;
                        if (i == 9) i = point.index;
                        Paint stampsPainter = new Paint();
                        stampsPainter.setAlpha(point.alpha);
                        // Each point draws from its own bitmaps list, but the wrap point comes
                        // from the current stampBitmaps size; after loadStamps both hold eight
                        // images. Subtracting the recorded size centres each image on its point.
                        canvas.drawBitmap((Bitmap) point.bitmaps.get(i), point.x - point.size, point.y - point.size, stampsPainter);
                        if (i < stampBitmaps.size() - 1) i++;
                        else i = 0;
                    }
                }
            }
            // Replay left the paints with the last record's settings. This call restores caps,
            // joins and path effects for the current style mode before the next live stroke.
            setPaintStyleMode(styleMode);
            // The width is unchanged, so the stamps need no reload.
            applyStrokeWidth();
            refreshDashEffect();
            // Redraws so that onDraw shows the new cacheBitmap.
            invalidate();
        } catch (Exception e) {
            // ignore
        } catch (Error e) {
            // ignore
        }
    }

    /**
     * Handles every touch directly and always returns true, so the whole gesture stays with this
     * view. Each event is mapped from view to image coordinates by undoing onDraw's translate and
     * scale: (x − offsetX) / scale; for example, offsetX 40, scale 0.5 and x 140 give 200. A
     * stroke is drawn while touchState is 1. A second finger sets it to 2 and lifting that finger
     * sets it to 0, after which the release records nothing.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        touchX = (event.getX() - offsetX) / scale;
        touchY = (event.getY() - offsetY) / scale;
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Replay left the colour of the last replayed stroke in these paints, so the user
                // colour is set again before each new stroke.
                strokePaint.setColor(color);
                dashedPaint.setColor(color);
                outerGlowPaint.setColor(color);
                glowPaint.setColor(color);
                // Line mode (1) and the glow tool (6) draw the whole gesture on a software layer;
                // every release switches back to hardware.
                if (styleMode == 1 || tool == 6) setLayerType(LAYER_TYPE_SOFTWARE, null);
                else setLayerType(LAYER_TYPE_HARDWARE, null);

                touchState = 1;

                // Locks the gesture controller so this finger draws, and picks up the current
                // zoom.
                syncBrushFromController();

                // Randomizing stamp shapes
                Random rand = new Random();
                // nextInt(7) yields 0 to 6 and % 8 leaves that unchanged, so a stroke's first
                // stamp is one of the first seven images. Later stamps cycle on from there.
                stampIndex = rand.nextInt(7) % 8;

                // start point of the stroke
                startX = (event.getX() - offsetX) / scale;
                startY = (event.getY() - offsetY) / scale;

                // Setting everything up for each new line
                path = new Path();
                // Made new for each gesture, because the finished list is handed to recordStroke
                // and kept in strokes.
                strokeRecords = new ArrayList<>();

                // adds first stamp point
                stampXs.add(touchX);
                stampYs.add(touchY);
                ShapeParams point = new ShapeParams();
                point.x = touchX;
                point.y = touchY;
                point.index = stampIndex;
                point.alpha = alpha;
                // size is the stamp image's half-width, so replay can centre the image the same
                // way the preview does.
                point.size = strokeWidth;
                point.bitmaps = stampBitmaps;
                strokeRecords.add(point);

                // Sets the path for the particular stroke
                path.moveTo(startX, startY);

                // Makes all last coordinates equal
                lastX = currentX = startX;
                // Equal values make the first quadTo in ACTION_MOVE start at the touch point, and
                // keep shape previews hidden until isMoved sees real movement.
                lastY = currentY = startY;
                lastRecordedX = startX;
                lastRecordedY = startY;

                // Used at the beginning of the event sequence
                isDrawing = true;
                // Cleared by the first move. If it is still set on release, a tap is being
                // finished.
                pointPending = true;

                cursorRadius = defaultCursorRadius;

                // set invisable side layout to hide it
                activity.sideLayout.setVisibility(View.GONE);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // From here on, single-finger moves no longer draw and the stroke in progress is
                // not recorded. The release only records while touchState is 1, and lifting the
                // second finger sets it to 0.
                touchState = 2;

                // set visible side layout to show it
                activity.sideLayout.setVisibility(View.VISIBLE);

                // Hands pan and zoom to the GestureFrameLayout while two fingers are down: minimum
                // scale 0.6, maximum zoom 4, double-tap zoom off and rotation off. The next
                // touch-down disables pan and zoom again.
                GestureSettings settings = gestureView.getController().settings;
                settings.minScale = 0.6f;
                settings.maxZoom = 4.0f;
                settings.doubleTapZoom = -1.0f;
                settings.panEnabled = true;
                settings.zoomEnabled = true;
                settings.rotationEnabled = false;
                settings.offsetX = 0.0f;
                settings.offsetY = 0.0f;
                settings.overzoomFactor = 2.0f;

                activity.brushScale = brushScale;
                break;
            case MotionEvent.ACTION_UP:
                // Undoes the software layer set at touch-down for line mode and the glow tool.
                setLayerType(LAYER_TYPE_HARDWARE, null);

                if (touchState == 1) {
                    if (styleMode == 0) {
                        // With no move, this adds a zero-length curve at the touch point so that a
                        // tap still leaves a segment.
                        if (pointPending == true) path.quadTo(lastX, lastY, lastX, lastY);
                    } else if (styleMode == 1) {
                        // The path already starts at startX, startY, so a line only needs its end
                        // point. A shape below the isMoved threshold leaves just that moveTo and
                        // draws nothing.
                        if (isMoved(startX, startY, currentX, currentY))
                            path.lineTo(currentX, currentY);
                    } else if (styleMode == 2) {
                        if (isMoved(startX, startY, currentX, currentY)) {
                            // The min and max of the two corners give the bounds whichever way the
                            // finger moved. Example: start (300, 100) and current (120, 220) give
                            // left 120, top 100, right 300, bottom 220.
                            float left = startX > currentX ? currentX : startX;
                            float right = startX > currentX ? startX : currentX;
                            float top = startY > currentY ? currentY : startY;
                            float bottom = startY > currentY ? startY : currentY;
                            path.addOval(left, top, right, bottom, Path.Direction.CCW);
                        }
                    } else if (styleMode == 3) {
                        if (isMoved(startX, startY, currentX, currentY)) {
                            float left = startX > currentX ? currentX : startX;
                            float right = startX > currentX ? startX : currentX;
                            float top = startY > currentY ? currentY : startY;
                            float bottom = startY > currentY ? startY : currentY;
                            path.addRect(left, top, right, bottom, Path.Direction.CCW);
                        }
                    }

                    // stroke ended
                    isDrawing = false;
                    // A radius of 0 hides the cursor ring.
                    cursorRadius = 0;

                    // make sure view for next canvas draw
                    invalidate();

                    // Each tool records the paint its preview used, and the combined tools record
                    // one entry per layer in the order the preview stacks them. Only texture
                    // records read the bitmap in replay; the others pass baseBitmap without it
                    // affecting the drawing.
                    if (tool == 1) {
                        recordStroke(tool, strokePaint, baseBitmap, null);
                    }
                    if (tool == 3) {
                        recordStroke(tool, dashedPaint, baseBitmap, null);
                    }
                    if (tool == 2) {
                        recordStroke(tool, eraserPaint, baseBitmap, null);
                    }
                    if (tool == 4) {
                        recordStroke(tool, outlinePaint, baseBitmap, null);
                        recordStroke(1, strokePaint, baseBitmap, null);
                    }
                    if (tool == 6) {
                        recordStroke(63, outerGlowPaint, baseBitmap, null);
                        recordStroke(62, glowPaint, baseBitmap, null);
                        recordStroke(6, innerGlowPaint, baseBitmap, null);
                    }
                    if (tool == 5) {
                        recordStroke(tool, texturePaint, patternBitmap, null);
                    }
                    // Stamp strokes are recorded with recordPaint and this gesture's stamp points;
                    // the touch-down already added the first point.
                    if (tool == 7 && strokeRecords.size() > 0) {
                        recordStroke(tool, recordPaint, baseBitmap, strokeRecords);
                    }

                    // Recording a new stroke drops every pending entry, so hasPendingStrokes
                    // returns false until entries are added again.
                    pendingStrokes.clear();

                    // Everytime a new stroke is added, this is run to cache strokes
                    renderStrokesToCache();
                    // Runs after the new record is in strokes, so maxStrokes includes it.
                    updateStrokeCount();
                    invalidate();

                    // clear the stamp positions of the finished stroke
                    stampXs.clear();
                    stampYs.clear();

                    // Must follow renderStrokesToCache, because that call made a new cacheBitmap
                    // and the eraser canvas has to be re-aimed at it.
                    updateCacheCanvas();
                }

                // Runs on every release, including one after a pinch that recorded nothing, so the
                // side layout reappears and the undo and redo buttons reflect the current lists.
                activity.sideLayout.setVisibility(View.VISIBLE);
                activity.updateUndoRedoButtons();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting the second finger ends both drawing and zooming; no stroke is recorded
                // when the last finger lifts.
                touchState = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchState == 1) {
                    // Any move means a tap-dot is no longer needed.
                    pointPending = false;
                    currentX = (event.getX() - offsetX) / scale;
                    currentY = (event.getY() - offsetY) / scale;

                    // sets lines path to smooth quadratic curve
                    if (styleMode == 0) {
                        // The previous point is the control point and the midpoint is the end,
                        // which joins the samples into a smooth curve. Example: last (10, 10) and
                        // current (20, 30) give quadTo(10, 10, 15, 20).
                        path.quadTo(lastX, lastY, (currentX + lastX) / 2.0F,
                                (currentY + lastY) / 2.0F);
                    }
                    // Determines whether stamp shapes are far enough apart for another redraw, then resets the starting stamp position
                    if (tool == 7) {
                        // A new stamp is added only after moving more than twice the width on
                        // either axis from the last stamp, which roughly matches the stamp size.
                        // At width 12 the threshold is 24.
                        if (Math.abs(currentX - lastRecordedX) > strokeWidth * 2 || Math.abs(currentY - lastRecordedY
                        ) > strokeWidth * 2) {
                            // touchX and touchY are computed with the same formula as currentX and
                            // currentY, so the stamp lands at the current point.
                            stampXs.add(touchX);
                            stampYs.add(touchY);
                            ShapeParams point2 = new ShapeParams();
                            point2.x = touchX;
                            point2.y = touchY;
                            point2.index = stampIndex;
                            point2.alpha = alpha;
                            point2.size = strokeWidth;
                            point2.bitmaps = stampBitmaps;
                            strokeRecords.add(point2);
                            lastRecordedX = currentX;
                            lastRecordedY = currentY;
                        }
                    }
                    invalidate();

                    // sets the last x and y to equal the current x and y
                    lastX = currentX;
                    lastY = currentY;
                } else if (touchState == 2) {
                    // While two fingers move, the stamp positions are dropped so the preview shows
                    // no stamps for the abandoned stroke.
                    stampXs.clear();
                    stampYs.clear();

                    invalidate();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture also ends with touchState 0, so nothing is recorded from it.
                invalidate();
                touchState = 0;
                break;
        }
        return true;
    }

    // Draws the image, the cached strokes and the stroke in progress
    @Override
    public final void onDraw(Canvas canvas) {
        // Translating and then scaling makes an image point p appear at offset + p × scale on
        // screen, the inverse of the mapping in dispatchTouchEvent. Everything below draws in
        // image coordinates.
        canvas.translate(offsetX, offsetY);
        canvas.scale(scale, scale);
        super.onDraw(canvas);
        // Fills the whole view with black, so the margins around the fitted image are black.
        canvas.drawColor(Color.BLACK);
        if (baseBitmap != null) {
            // Replay left each paint with the alpha of the last stroke it drew, so the user alpha
            // is written back on every frame before anything is previewed.
            if (strokePaint != null) strokePaint.setAlpha(layerAlpha);
            if (cursorPaint != null) cursorPaint.setAlpha(layerAlpha);
            if (texturePaint != null) texturePaint.setAlpha(layerAlpha);
            if (innerGlowPaint != null) innerGlowPaint.setAlpha(layerAlpha);
            if (glowPaint != null) glowPaint.setAlpha(layerAlpha);
            if (outerGlowPaint != null) outerGlowPaint .setAlpha(layerAlpha);
            if (dashedPaint != null) dashedPaint.setAlpha(layerAlpha);
            if (outlinePaint != null) outlinePaint.setAlpha(layerAlpha);

            // The layers are drawn in order: base image, then the replayed strokes, then the
            // unfinished stroke on top.
            canvas.drawBitmap(baseBitmap, 0, 0, null);
            if (cacheBitmap != null) {
                canvas.drawBitmap(cacheBitmap, 0, 0, null);
            }
            // Previews only while one finger is drawing. Freehand previews draw the path; shapes
            // are drawn from the start and current points and only go into the path on release.
            if (isDrawing == true && touchState == 1) {
                if (tool == 1) {
                    if (styleMode == 0) {
                        canvas.drawPath(path, strokePaint);
                    } else if (styleMode == 1) {
                        if (isMoved(startX, startY, currentX, currentY))
                            canvas.drawLine(startX, startY, currentX, currentY, strokePaint);
                    } else if (styleMode == 2) {
                        if (isMoved(startX, startY, currentX, currentY)) {
                            float left = startX > currentX ? currentX : startX;
                            float right = startX > currentX ? startX : currentX;
                            float top = startY > currentY ? currentY : startY;
                            float bottom = startY > currentY ? startY : currentY;
                            canvas.drawOval(left, top, right, bottom, strokePaint);
                        }
                    } else if (styleMode == 3) {
                        if (isMoved(startX, startY, currentX, currentY)) {
                            float left = startX > currentX ? currentX : startX;
                            float right = startX > currentX ? startX : currentX;
                            float top = startY > currentY ? currentY : startY;
                            float bottom = startY > currentY ? startY : currentY;
                            canvas.drawRect(left, top, right, bottom, strokePaint);
                        }
                    }
                }

                if (tool == 3) {
                    if (styleMode == 0) {
                        canvas.drawPath(path, dashedPaint);
                    } else if (styleMode == 1) {
                        if (isMoved(startX, startY, currentX, currentY))
                            canvas.drawLine(startX, startY, currentX, currentY, dashedPaint);
                    } else if (styleMode == 2) {
                        if (isMoved(startX, startY, currentX, currentY)) {
                            float left = startX > currentX ? currentX : startX;
                            float right = startX > currentX ? startX : currentX;
                            float top = startY > currentY ? currentY : startY;
                            float bottom = startY > currentY ? startY : currentY;
                            canvas.drawOval(left, top, right, bottom, dashedPaint);
                        }
                    } else if (styleMode == 3) {
                        if (isMoved(startX, startY, currentX, currentY)) {
                            float left = startX > currentX ? currentX : startX;
                            float right = startX > currentX ? startX : currentX;
                            float top = startY > currentY ? currentY : startY;
                            float bottom = startY > currentY ? startY : currentY;
                            canvas.drawRect(left, top, right, bottom, dashedPaint);
                        }
                    }
                }

                // Unlike the other tools, the eraser writes into cacheBitmap through cacheCanvas
                // rather than onto the view canvas. Its effect appears from the next frame, when
                // cacheBitmap is drawn again, and the replay on release rebuilds the cache with
                // the eraser record included.
                if (tool == 2) {
                    if (strokes.size() > 0) {
                        cacheCanvas.drawPath(path, eraserPaint); //for doodle canvas EraserTool
                    } else {
                        cacheCanvas.drawPath(path, eraserPaint);
                    }
                }

                if (tool == 4) {
                    if (styleMode == 0) {
                        // The outline band goes under the coloured stroke, matching the order of
                        // the shadow tool's records.
                        canvas.drawPath(path, outlinePaint);
                        canvas.drawPath(path, strokePaint);
                    } else if (styleMode == 1) {
                        if (isMoved(startX, startY, currentX, currentY)) {
                            canvas.drawLine(startX, startY, currentX, currentY, outlinePaint);
                            canvas.drawLine(startX, startY, currentX, currentY, strokePaint);
                        }
                    } else if (styleMode == 2) {
                        if (isMoved(startX, startY, currentX, currentY)) {
                            float left = startX > currentX ? currentX : startX;
                            float right = startX > currentX ? startX : currentX;
                            float top = startY > currentY ? currentY : startY;
                            float bottom = startY > currentY ? startY : currentY;
                            canvas.drawOval(left, top, right, bottom, outlinePaint);
                            canvas.drawOval(left, top, right, bottom, strokePaint);
                        }
                    } else if (styleMode == 3) {
                        if (isMoved(startX, startY, currentX, currentY)) {
                            float left = startX > currentX ? currentX : startX;
                            float right = startX > currentX ? startX : currentX;
                            float top = startY > currentY ? currentY : startY;
                            float bottom = startY > currentY ? startY : currentY;
                            canvas.drawRect(left, top, right, bottom, outlinePaint);
                            canvas.drawRect(left, top, right, bottom, strokePaint);
                        }
                    }
                }

                if (tool == 6) {
                    if (styleMode == 0) {
                        // From widest blur to narrowest, the same order in which the glow records
                        // are stored and replayed.
                        canvas.drawPath(path, outerGlowPaint);
                        canvas.drawPath(path, glowPaint);
                        canvas.drawPath(path, innerGlowPaint);
                    } else if (styleMode == 1) {
                        if (isMoved(startX, startY, currentX, currentY)) {
                            canvas.drawLine(startX, startY, currentX, currentY, outerGlowPaint);
                            canvas.drawLine(startX, startY, currentX, currentY, glowPaint);
                            canvas.drawLine(startX, startY, currentX, currentY, innerGlowPaint);
                        }
                    } else if (styleMode == 2) {
                        if (isMoved(startX, startY, currentX, currentY)) {
                            float left = startX > currentX ? currentX : startX;
                            float right = startX > currentX ? startX : currentX;
                            float top = startY > currentY ? currentY : startY;
                            float bottom = startY > currentY ? startY : currentY;
                            canvas.drawOval(left, top, right, bottom, outerGlowPaint);
                            canvas.drawOval(left, top, right, bottom, glowPaint);
                            canvas.drawOval(left, top, right, bottom, innerGlowPaint);
                        }
                    } else if (styleMode == 3) {
                        if (isMoved(startX, startY, currentX, currentY)) {
                            float left = startX > currentX ? currentX : startX;
                            float right = startX > currentX ? startX : currentX;
                            float top = startY > currentY ? currentY : startY;
                            float bottom = startY > currentY ? startY : currentY;
                            canvas.drawRect(left, top, right, bottom, outerGlowPaint);
                            canvas.drawRect(left, top, right, bottom, glowPaint);
                            canvas.drawRect(left, top, right, bottom, innerGlowPaint);
                        }
                    }
                }

                if (tool == 5) {
                    // A new shader is made from patternBitmap on every frame, so the texture must
                    // be set whenever tool 5 draws.
                    texturePaint.setShader(new BitmapShader(patternBitmap,
                            Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                    if (styleMode == 0) {
                        canvas.drawPath(path, texturePaint);
                    } else if (styleMode == 1) {
                        if (isMoved(startX, startY, currentX, currentY))
                            canvas.drawLine(startX, startY, currentX, currentY, texturePaint);
                    } else if (styleMode == 2) {
                        if (isMoved(startX, startY, currentX, currentY)) {
                            float left = startX > currentX ? currentX : startX;
                            float right = startX > currentX ? startX : currentX;
                            float top = startY > currentY ? currentY : startY;
                            float bottom = startY > currentY ? startY : currentY;
                            canvas.drawOval(left, top, right, bottom, texturePaint);
                        }
                    } else if (styleMode == 3) {
                        if (isMoved(startX, startY, currentX, currentY)) {
                            float left = startX > currentX ? currentX : startX;
                            float right = startX > currentX ? startX : currentX;
                            float top = startY > currentY ? currentY : startY;
                            float bottom = startY > currentY ? startY : currentY;
                            canvas.drawRect(left, top, right, bottom, texturePaint);
                        }
                    }
                }

                if (tool == 7) {
                    // Starts from the gesture's stampIndex and wraps after the last image,
                    // matching the cycle that replay uses for the recorded points.
                    int i = stampIndex; // start image number for new stroke

                    // stamp positions of the current stroke
                    Iterator xIter = stampXs.iterator();
                    Iterator yIter = stampYs.iterator();

                    stampPaint.setAlpha(alpha);

                    // if not at end of list
                    while (xIter.hasNext() && yIter.hasNext()) {
                        Float x = (Float) xIter.next();
                        Float y = (Float) yIter.next();
                        // Subtracting the width centres the 2 × width image on the stamp position.
                        canvas.drawBitmap((Bitmap) stampBitmaps.get(i), x - strokeWidth, y - strokeWidth, stampPaint);

                        // loops through images
                        if (i < stampBitmaps.size() - 1) i++;
                        else i = 0;
                    }
                }
            }
        }

        // Drawn last, in image coordinates, so the ring sits over the preview at the finger's
        // position.
        if (isDrawing == true && touchState == 1)
            canvas.drawCircle(touchX, touchY, cursorRadius, cursorPaint);
    }

    /**
     * Fits baseBitmap inside the view, keeping its aspect ratio, and centres it; the larger of the
     * width and height ratios decides the scale. Example: a 2000 × 1000 image in a 1000 × 1000
     * view gives scaleW 2 and scaleH 1, so scale 0.5, a 1000 × 500 image, offsetX 0 and offsetY
     * 250. If baseBitmap is still null, the exception is caught and offset and scale keep their
     * previous values.
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        try {
            int imgW = baseBitmap.getWidth();
            int imgH = baseBitmap.getHeight();
            float scaleW = 1.0f * imgW / getWidth();
            float scaleH = 1.0f * imgH / getHeight();
            if (scaleW > scaleH) {
                scale = 1.0f / scaleW;
                imgW = getWidth();
                imgH = (int) (imgH * scale);
            } else {
                scale = 1.0f / scaleH;
                imgW = (int) (imgW * scale);
                imgH = getHeight();
            }
            offsetX = (getWidth() - imgW) / 2.0f;
            offsetY = (getHeight() - imgH) / 2.0f;

            // Passes the same placement to the activity's CircleView, so it can map positions the
            // same way this view does.
            CircleView circleView = activity.circleView;
            circleView.offsetX = offsetX;
            circleView.offsetY = offsetY;
            circleView.scale = scale;
            circleView.screenWidth = screenWidth;
            circleView.screenHeight = screenHeight;
            this.invalidate();
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * True when the points differ by more than DensityUtils.dpToPx(10f) on either axis. Shape
     * previews and shape recording both use this test, so a short drag draws no shape.
     */
    public static boolean isMoved(float sx, float sy, float ex, float ey) {
        return (Math.abs(sx - ex) > DensityUtils.dpToPx(10f) || Math.abs(sy - ey) > DensityUtils.dpToPx(10f));
    }

    /**
     * Copies a record's settings onto a paint, except the path effect and the shader. Callers set
     * those themselves: the dashed replay sets the effect and the texture replay sets the shader,
     * while the other paints keep what the per-mode block set before them.
     */
    public static void applyStyle(Paint paint, BrushSettings bs) {
        //anti alias
        paint.setAntiAlias(bs.antiAlias);

        //style
        paint.setStyle(bs.style);

        //cap and join
        paint.setStrokeCap(bs.strokeCap);
        paint.setStrokeJoin(bs.strokeJoin);

        //color
        paint.setColor(bs.color);

        //alpha
        paint.setAlpha(bs.alpha);

        //width
        paint.setStrokeWidth(bs.strokeWidth);

        //xfermode
        paint.setXfermode(bs.xfermode);

        //dither
        paint.setDither(bs.dither);

        //maskFilter
        paint.setMaskFilter(bs.maskFilter);
    }
}
