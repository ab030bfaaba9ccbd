/*
 * An Android overlay view that shows one decoration bitmap in a rotatable frame with corner and
 * edge handles, and lets the user move, rotate, scale, stretch, delete, mirror or erase it by
 * touch. Its state is rect (the frame before rotation, in view coordinates), degree and matrix, a
 * rotation of degree about rect's center that is rebuilt whenever either changes; dispatchDraw
 * concatenates that matrix to draw the bitmap, dashed border and handles. onTouchEvent picks a
 * handle with hitTestHandle on ACTION_DOWN, sends single-finger moves to onDragHandle (or, in
 * erase mode, extends brushPath), and on ACTION_UP either commits the erase stroke into
 * decorBitmap or sends package-local broadcasts such as choose_shape, delete_shape and
 * mirror_shape. Handle size and border width are divided by the zoom of the nearest
 * GestureZoomHost ancestor, so they keep their on-screen size.
 */
package app.decor3;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.google.android.gms.internal.play_billing.s2;

import java.util.ArrayList;

import app.core.DensityUtils;
import app.core.GeometryUtils;
import app.gesture.GestureDispatcher;

public final class ScaleRotateView extends RelativeLayout {

    /**
     * Rotation of degree about rect's center. resetMatrix, setDegree and the stretch branch of
     * onDragHandle rebuild it, and dispatchDraw concatenates it before drawing the bitmap and
     * controls.
     */
    public final Matrix matrix;
    public final Context context;
    public final Paint borderPaint;
    public final Paint outlinePaint;
    /**
     * Used both to draw decorBitmap, where the alpha from setDecorAlpha fades the decoration, and
     * as the erase brush. An xfermode is set on it only for the single DST_OUT draw that commits
     * an erase.
     */
    public final Paint brushPaint;
    public final Path brushPath;

    /**
     * The frame in view coordinates before rotation. The bitmap is stretched to fill it, and hit
     * tests are done in this unrotated space after undoing degree.
     */
    public final RectF rect;
    /**
     * Scratch rectangle: a resize is tried on it first, so rect changes only when the result is at
     * least 10 px wide and 10 px high.
     */
    public final RectF tempRect;
    public final float baseWidth;
    public final float baseHeight;

    /**
     * A quarter of the rotate icon's intrinsic size; handles are drawn and hit-tested at twice
     * this, divided by the parent zoom.
     */
    public final int handleWidth;
    public final int handleHeight;

    public final Drawable rotateIcon;   // top-right
    public final Drawable scaleIcon;    // bottom-right
    public final Drawable deleteIcon;   // top-left
    public final Drawable mirrorIcon;   // bottom-left
    public final Drawable stretchIcon;  // middle-scale

    public Bitmap decorBitmap;
    public Bitmap originalBitmap;

    public float lastX;
    public float lastY;
    /**
     * Degrees, as passed to Matrix.postRotate; with the y axis pointing down, positive values turn
     * the frame clockwise on screen.
     */
    public float degree = 0;
    public int decorAlpha = 255;
    /**
     * Only stored by setBitmapHardness and returned by getBitmapHardness.
     */
    public int bitmapHardness = 0;
    /**
     * Width over height of rect. scaleBy grows the height by the width change divided by this
     * value, so corner scaling keeps the proportions; a stretch recomputes it.
     */
    public float aspectRatio = 1f;

    /**
     * Handle under the current gesture, as returned by hitTestHandle: 0 body, 1 rotate, 2 scale, 3
     * mirror, 4 delete, 10 to 13 the left, right, top and bottom stretch handles, -1 nothing.
     */
    public int touchHandle = -1;
    /**
     * When false, the border and handles are not drawn, onDragHandle ignores all input, and
     * ACTION_DOWN turns any handle hit into a plain move.
     */
    public boolean controlsVisible = true;

    public boolean shapeChosen = false;

    /**
     * Bitmaps after each successful erase, oldest first, capped at ten entries in onTouchEvent.
     */
    public final ArrayList<Bitmap> bitmapHistory = new ArrayList<>();
    /**
     * Set when a second finger lands, so the following ACTION_UP does not commit an erase stroke.
     */
    public boolean ignoreNextUp;
    /**
     * Cleared on every ACTION_DOWN; undo() takes its last entry, adds a bitmap to bitmapHistory
     * and removes that entry.
     */
    public final ArrayList<Bitmap> undoBitmaps = new ArrayList<>();

    public ScaleRotateView(Context context) {
        super(context);

        GestureDispatcher gestureListener = new GestureDispatcher(11, this);
        this.context = context;
        GestureDetector gestureDetector = new GestureDetector(getContext(), gestureListener);

        matrix = new Matrix();

        // Border paint (dashed)
        borderPaint = new Paint();
        borderPaint.setColor(0xFF21CD9A);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(DensityUtils.dpToPx(2f));
        borderPaint.setPathEffect(new DashPathEffect(new float[]{20, 20}, 0));

        // Outline paint for bitmap border
        outlinePaint = new Paint();
        outlinePaint.setColor(Color.RED);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(DensityUtils.dpToPx(2f));

        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        String configString = ConfigUtils.configString;

        // Brush setup
        brushPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeWidth(DensityUtils.dpToPx(5f));
        brushPaint.setColor(0xFF21CD9A);
        brushPath = new Path();

        // Handle icons
        rotateIcon = getResources().getDrawable(R.drawable.scalerotateview_rotate);
        scaleIcon = getResources().getDrawable(R.drawable.scalerotateview_scale);
        deleteIcon = getResources().getDrawable(R.drawable.scalerotateview_delete);
        mirrorIcon = getResources().getDrawable(R.drawable.scalerotateview_mirror);
        stretchIcon = getResources().getDrawable(R.drawable.scalerotaeview_stretch);

        int initWidth;
        int initHeight;

        // The first frame takes its size from ConfigUtils.decorRect while a decoration is being
        // added; otherwise it is 500 by 500 px.
        if (ConfigUtils.addingDecor) {
            initWidth = (int) ConfigUtils.decorRect.width();
            initHeight = (int) ConfigUtils.decorRect.height();
        } else {
            initWidth = 500;
            initHeight = 500;
        }
        aspectRatio = (float) initWidth / (float) initHeight;
        // Centers the frame on the screen using halved sizes; with a 1080 px wide screen and width
        // 500, left is 540 - 250 = 290 and right 790. An odd width loses a pixel: 301 gives 150 on
        // each side, so 300 wide.
        rect = new RectF(
                (screenWidth >> 1) - (initWidth >> 1),
                (screenHeight >> 1) - (initHeight >> 1),
                (screenWidth >> 1) + (initWidth >> 1),
                (screenHeight >> 1) + (initHeight >> 1)
        );
        tempRect = new RectF(rect);

        // Fixed at the initial frame size.
        baseWidth = rect.width();
        baseHeight = rect.height();

        // An icon with intrinsic width 96 gives handleWidth 24, so handles are 48 px wide at zoom
        // 1.
        handleWidth = rotateIcon.getIntrinsicWidth() / 4;
        handleHeight = rotateIcon.getIntrinsicHeight() / 4;
    }

    /**
     * Walks up the view parents to the first GestureZoomHost and returns its zoom. Returns 1 when
     * there is no such host or its zoom is zero or negative, so callers can always divide by the
     * result.
     */
    private float getParentGestureZoom() {
        ViewParent parent = getParent();
        while (parent != null) {
            if (parent instanceof GestureZoomHost) {
                float z = ((GestureZoomHost) parent).getGestureZoom();
                return z > 0 ? z : 1f;
            }
            parent = parent.getParent();
        }
        return 1f;
    }

    /**
     * Draws the handles just outside r; the canvas already carries matrix, so they turn with the
     * frame. Sizes are divided by zoom to keep their on-screen size: at zoom 2 a 48 px handle is
     * drawn 24 px wide. These bounds match the regions tested in hitTestHandle.
     */
    public final void drawHandles(Canvas canvas, RectF r, float zoom) {
        int left = (int) r.left;
        int right = (int) r.right;
        int top = (int) r.top;
        int bottom = (int) r.bottom;
        int centerX = (int) r.centerX();
        int centerY = (int) r.centerY();

        int w = Math.round(handleWidth * 2f / zoom);
        int h = Math.round(handleHeight * 2f / zoom);
        int halfW = Math.round(handleWidth / zoom);
        int halfH = Math.round(handleHeight / zoom);

        if (rotateIcon != null) {
            // Each corner icon sits wholly outside the frame, touching it at its corner: rotate
            // above the right end, scale below it, delete and mirror on the left.
            rotateIcon.setBounds(right, top - h, right + w, top);
            rotateIcon.draw(canvas);
        }

        if (scaleIcon != null) {
            scaleIcon.setBounds(right, bottom, right + w, bottom + h);
            scaleIcon.draw(canvas);
        }

        if (deleteIcon != null) {
            deleteIcon.setBounds(left - w, top - h, left, top);
            deleteIcon.draw(canvas);
        }

        if (mirrorIcon != null) {
            mirrorIcon.setBounds(left - w, bottom, left, bottom + h);
            mirrorIcon.draw(canvas);
        }

        // One drawable is reused for all four edge handles by moving its bounds between draws,
        // centered on each edge's midpoint.
        if (stretchIcon != null) {
            stretchIcon.setBounds(left - w, centerY - halfH, left, centerY + halfH);
            stretchIcon.draw(canvas);

            stretchIcon.setBounds(centerX - halfW, top - h, centerX + halfW, top);
            stretchIcon.draw(canvas);

            stretchIcon.setBounds(right, centerY - halfH, right + w, centerY + halfH);
            stretchIcon.draw(canvas);

            stretchIcon.setBounds(centerX - halfW, bottom, centerX + halfW, bottom + h);
            stretchIcon.draw(canvas);
        }
    }

    /**
     * Maps the touch back through the inverse rotation, a turn of -degree about rect's center, so
     * the tests below can use rect's axis-aligned sides. Corner regions are tested before edge
     * regions, and the body, widened by 10 px on each side, is tested last. A point outside all of
     * them returns -1.
     */
    public final int hitTestHandle(float x, float y) {
        float[] p = new float[]{x, y};
        Matrix inv = new Matrix();
        inv.postTranslate(-rect.centerX(), -rect.centerY());
        inv.postRotate(-degree);
        inv.postTranslate(rect.centerX(), rect.centerY());
        inv.mapPoints(p);

        float mappedX = p[0];
        float mappedY = p[1];

        float touchSlopZoom = getParentGestureZoom();
        // Same sizes as drawHandles, but not rounded, so a hit region can differ from the drawn
        // icon by a fraction of a pixel.
        float touchSlopW = handleWidth * 2f / touchSlopZoom;
        float touchSlopH = handleHeight * 2f / touchSlopZoom;
        float touchHitW = handleWidth / touchSlopZoom;
        float touchHitH = handleHeight / touchSlopZoom;

        if (new RectF(rect.right, rect.top - touchSlopH, rect.right + touchSlopW,
                rect.top).contains(mappedX, mappedY)) {
            return 1;
        }
        if (new RectF(rect.right, rect.bottom, rect.right + touchSlopW,
                rect.bottom + touchSlopH).contains(mappedX, mappedY)) {
            return 2;
        }
        if (new RectF(rect.left - touchSlopW, rect.top - touchSlopH, rect.left,
                rect.top).contains(mappedX, mappedY)) {
            return 4;
        }
        if (new RectF(rect.left - touchSlopW, rect.bottom, rect.left,
                rect.bottom + touchSlopH).contains(mappedX, mappedY)) {
            return 3;
        }

        if (new RectF(rect.left - touchSlopW, rect.centerY() - touchHitH, rect.left,
                rect.centerY() + touchHitH).contains(mappedX, mappedY)) {
            return 10;
        }
        if (new RectF(rect.right, rect.centerY() - touchHitH, rect.right + touchSlopW,
                rect.centerY() + touchHitH).contains(mappedX, mappedY)) {
            return 11;
        }
        if (new RectF(rect.centerX() - touchHitW, rect.top - touchSlopH,
                rect.centerX() + touchHitW, rect.top).contains(mappedX, mappedY)) {
            return 12;
        }
        if (new RectF(rect.centerX() - touchHitW, rect.bottom, rect.centerX() + touchHitW,
                rect.bottom + touchSlopH).contains(mappedX, mappedY)) {
            return 13;
        }

        if (new RectF(rect.left - 10, rect.top - 10, rect.right + 10,
                rect.bottom + 10).contains(mappedX, mappedY)) {
            return 0;
        }
        return -1;
    }

    /**
     * Order matters: move rect's center to the origin, rotate, then move back, so the frame turns
     * about its own center. A frame centered at (300, 400) keeps that center for any degree.
     */
    public final void resetMatrix() {
        matrix.reset();
        matrix.postTranslate(-rect.centerX(), -rect.centerY());
        matrix.postRotate(degree);
        matrix.postTranslate(rect.centerX(), rect.centerY());
    }

    /**
     * Applies one step of a drag to the handle picked on ACTION_DOWN. dx and dy are the previous
     * point minus the new one, so a drag to the right gives a negative dx. Handles 3 and 4 are not
     * handled here; they act on ACTION_UP.
     */
    public final void onDragHandle(float x, float y, float dx, float dy, int handle) {
        Context context = this.context;
        RectF tempRect = this.tempRect;
        Matrix matrix = this.matrix;
        RectF rect = this.rect;
        float[] center;
        float[] dxy;
        float[] xy;
        float radians;

        // Nothing moves while the controls are hidden, and a touch that missed the frame (-1) is
        // ignored.
        if (handle == -1 || !controlsVisible) {
            return;
        }

        // move
        if (handle == 0) {
            // Because dx is previous minus current, offsetting by -dx moves the frame with the
            // finger: a finger moving 15 px right gives dx = -15 and shifts rect 15 px right.
            rect.offset(-dx, -dy);
            resetMatrix();
            invalidate();

        }
        // rotate
        else if (handle == 1) {
            center = new float[]{rect.centerX(), rect.centerY()};
            dxy = new float[]{rect.right, rect.top};
            xy = new float[]{x, y};

            // The new degree is the angle between the unrotated top-right corner and the touch
            // point, both measured about the frame's center.
            radians = (float) (GeometryUtils.angle(dxy, center) - GeometryUtils.angle(xy, center));
            degree = radians;
            resetMatrix();
            invalidate();

            // Reads the turn back out of the matrix: a rotation by t stores -sin t in MSKEW_X and
            // cos t in MSCALE_Y, so atan2 gives -t in the range -180 to 180. Negating it yields
            // degree in that range: degree 270 reads back as -90, and the broadcast shows 90.
            float[] matrixValue = new float[9];
            matrix.getValues(matrixValue);
            float value = (float) Math.toDegrees(Math.atan2(matrixValue[Matrix.MSKEW_X], matrixValue[Matrix.MSCALE_Y]));

            int degreeCalc = Math.round(value) * -1;
            Intent showRotateValueIntent = new Intent("show_rotate_value");
            showRotateValueIntent.putExtra("value", Math.abs(degreeCalc));
            showRotateValueIntent.setPackage(context.getPackageName());
            context.sendBroadcast(showRotateValueIntent);
        }
        // scale (bottom-right)
        else if (handle == 2) {

            float[] matrixValue = new float[9];
            matrix.getValues(matrixValue);
            // Same readback of the rotation as in the rotate branch, giving degreeCalc between
            // -180 and 180.
            float value = (float) Math.toDegrees(Math.atan2(matrixValue[Matrix.MSKEW_X], matrixValue[Matrix.MSCALE_Y]));
            int degreeCalc = Math.round(value) * -1;
            // Picks the signs of dx and dy so a drag away from the center grows the frame
            // whichever way the scale handle faces. At degree 30 the deltas pass unchanged; at -90
            // dy flips; from 120 to 180 in either direction both flip; from 61 to 120 only dx
            // flips. Exactly 120 falls to the last branch, -120 to the second.
            if (degreeCalc >= -60 && degreeCalc <= 60) {
                scaleBy(dx, dy);
            } else if (degreeCalc < -60 && degreeCalc >= -120) {
                scaleBy(dx, -dy);
            } else if (Math.abs(degreeCalc) > 120 && Math.abs(degreeCalc) < 180) {
                scaleBy(-dx, -dy);
            } else if (degreeCalc == -180 || degreeCalc == 180) {
                scaleBy(-dx, -dy);
            } else {
                scaleBy(-dx, dy);
            }

        }
        // stretch
        else if (handle == 10 || handle == 11 || handle == 12 || handle == 13) {
            // Stretches one side, leaving the opposite side fixed on screen. The drag is turned
            // back by -degree into the frame's own axes, and the change in the handle's distance
            // from the center gives how far that side moves.
            center = new float[]{rect.centerX(), rect.centerY()};

            float[] handlePt;
            if (handle == 11) {
                handlePt = new float[]{rect.right, rect.centerY()};
            } else if (handle == 10) {
                handlePt = new float[]{rect.left, rect.centerY()};
            } else if (handle == 12) {
                handlePt = new float[]{rect.centerX(), rect.top};
            } else {
                handlePt = new float[]{rect.centerX(), rect.bottom};
            }

            float[] delta = new float[]{dx, dy};
            Matrix invRot = new Matrix();
            invRot.postRotate(-degree);
            invRot.mapPoints(delta);
            float dxLocal = delta[0];
            float dyLocal = delta[1];

            float[] movedHandle;
            if (handle == 11) {
                movedHandle = new float[]{rect.right + dxLocal, rect.centerY() + dyLocal};
            } else if (handle == 10) {
                movedHandle = new float[]{rect.left + dxLocal, rect.centerY() + dyLocal};
            } else if (handle == 12) {
                movedHandle = new float[]{rect.centerX() + dxLocal, rect.top + dyLocal};
            } else {
                movedHandle = new float[]{rect.centerX() + dxLocal, rect.bottom + dyLocal};
            }

            // At degree 0, dragging the right handle 10 px to the right gives dx = -10, so the
            // moved handle is 10 px nearer the center and delta2 = -10. The right edge then moves
            // out by 10. A drag across the handle's axis also changes this distance slightly.
            float d0 = (float) GeometryUtils.distance(center, handlePt);
            float d1 = (float) GeometryUtils.distance(center, movedHandle);
            float delta2 = d1 - d0;

            RectF newRect = new RectF(rect);

            // The signs differ because left and top grow by moving toward smaller values, while
            // right and bottom grow by moving toward larger ones.
            if (handle == 10) {
                newRect.left += delta2;
            } else if (handle == 11) {
                newRect.right -= delta2;
            } else if (handle == 12) {
                newRect.top += delta2;
            } else if (handle == 13) {
                newRect.bottom -= delta2;
            }

            tempRect.set(newRect);
            // The stretch is dropped when it would make either side shorter than 10 px.
            if (!(tempRect.width() < 10) && !(tempRect.height() < 10)) {
                float cx = rect.centerX();
                float cy = rect.centerY();

                float w2 = newRect.width();
                float h2 = newRect.height();

                float newCX;
                float newCY;

                // The center moves by half the side's change along the rotated axis of that side,
                // so the opposite side stays put on screen. At degree 0, with rect from 0 to 100
                // and the right side moved by +10, the center goes from 50 to 55 and the new width
                // 110 gives 0 to 110.
                if (handle == 11) {
                    newCX = (float) (cx + (newRect.right - rect.right) / 2.0f * Math.cos(Math.toRadians(degree)));
                    newCY = (float) (cy + (newRect.right - rect.right) / 2.0f * Math.sin(Math.toRadians(degree)));
                } else if (handle == 10) {
                    newCX = (float) (cx + (newRect.left - rect.left) / 2.0f * Math.cos(Math.toRadians(degree)));
                    newCY = (float) (cy + (newRect.left - rect.left) / 2.0f * Math.sin(Math.toRadians(degree)));
                } else if (handle == 12) {
                    newCX = (float) (cx - (newRect.top - rect.top) / 2.0f * Math.sin(Math.toRadians(degree)));
                    newCY = (float) (cy + (newRect.top - rect.top) / 2.0f * Math.cos(Math.toRadians(degree)));
                } else {
                    newCX = (float) (cx - (newRect.bottom - rect.bottom) / 2.0f * Math.sin(Math.toRadians(degree)));
                    newCY = (float) (cy + (newRect.bottom - rect.bottom) / 2.0f * Math.cos(Math.toRadians(degree)));
                }

                // Doubled coordinates halved again give a frame of the new width and height
                // centered on the new center.
                float left = newCX * 2.0f - w2;
                float top = newCY * 2.0f - h2;
                float right = newCX * 2.0f + w2;
                float bottom = newCY * 2.0f + h2;

                rect.set(left / 2.0f, top / 2.0f, right / 2.0f, bottom / 2.0f);
                if (rect.height() > 0) {
                    aspectRatio = rect.width() / rect.height();
                }
                // Built about the new center, the same way resetMatrix would build it, because
                // rect was just moved.
                matrix.reset();
                matrix.postTranslate(-newCX, -newCY);
                matrix.postRotate(degree);
                matrix.postTranslate(newCX, newCY);

                invalidate();
            }
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {

        try {
            // In erase mode the frame gets a solid red outline and no handles. The brush path is
            // kept in view coordinates, so it is drawn without matrix, clipped to the unrotated
            // rect.
            if (ConfigUtils.isDecorErasing) {
                // Erase mode: draw bitmap with outline, then the brush path
                canvas.save();
                canvas.concat(matrix);
                // brushPaint carries the alpha from setDecorAlpha, so the decoration is drawn
                // translucent to match.
                canvas.drawBitmap(decorBitmap, null, rect, brushPaint);
                canvas.drawRect(rect, outlinePaint);
                canvas.restore();

                // Draw brush path only inside bitmap rect
                canvas.save();
                canvas.clipRect(rect);
                canvas.drawPath(brushPath, brushPaint);
                canvas.restore();
            } else {
                canvas.save();
                canvas.concat(matrix);
                canvas.drawBitmap(decorBitmap, null, rect, brushPaint);

                if (controlsVisible) {
                    float zoom = getParentGestureZoom();
                    // Divides the shared paint's width for this one draw and then restores it: a 6
                    // px border at zoom 2 is drawn 3 px wide, which the zoom doubles back to 6 on
                    // screen.
                    float kept = borderPaint.getStrokeWidth();
                    // keep the border width constant under the parent's zoom
                    borderPaint.setStrokeWidth(kept / zoom);
                    canvas.drawRect(rect, borderPaint);
                    drawHandles(canvas, rect, zoom);
                    // restore
                    borderPaint.setStrokeWidth(kept);
                }

                canvas.restore();

            }

        } catch (Exception | OutOfMemoryError e) {
        }

        // Any exception or OutOfMemoryError from the drawing above is caught, so child views are
        // still drawn here, on top of the decoration.
        super.dispatchDraw(canvas);

    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            float handleWidth = this.handleWidth;
            float handleHeight = this.handleHeight;

            float[] touchPoint = new float[2];
            touchPoint[0] = ev.getX();
            touchPoint[1] = ev.getY();
            this.matrix.mapPoints(touchPoint);

            RectF extendedRect = new RectF(this.rect);
            final float touchSlopZoom = getParentGestureZoom();
            final float touchSlopW = -handleWidth / touchSlopZoom;
            final float touchSlopH = -handleHeight / touchSlopZoom;

            extendedRect.inset(touchSlopW, touchSlopH);
            this.rect.contains(touchPoint[0], touchPoint[1]);
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Grows or shrinks the frame about its center by how much the drag moves the bottom-right
     * corner away from the center. With the center at (0, 0), the corner at (100, 100) and dx = dy
     * = -10, the shifted corner (90, 90) is 14.1 px closer, so each side moves out by 14.1. As dx
     * is previous minus current, a drag outward enlarges the frame.
     */
    public final void scaleBy(float dx, float dy) {
        RectF tempRect = this.tempRect;
        RectF rect = this.rect;
        float[] center = new float[]{rect.centerX(), rect.centerY()};
        float[] left1 = new float[]{rect.right, rect.bottom};
        float[] right1 = new float[]{rect.right + dx, rect.bottom + dy};

        float left = (float) GeometryUtils.distance(center, left1) - (float) GeometryUtils.distance(center, right1);

        tempRect.set(rect);
        // The vertical inset is the horizontal one divided by aspectRatio, so width and height
        // change in proportion. The change is tried on tempRect and dropped if either side would
        // fall below 10 px.
        tempRect.inset(-left, -left / aspectRatio);

        if (!(tempRect.width() < 10f) && !(tempRect.height() < 10f)) {
            rect.inset(-left, -left / aspectRatio);
            resetMatrix();
            invalidate();
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * Returns true while a handle or the body is in use, so the rest of the gesture keeps coming
     * here. Returns false when the touch is outside the frame, or after a second finger lands, so
     * the event is not consumed.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                // The broadcasts tell the host whether its own scaling may run: enabled when the
                // touch missed the frame, disabled when it hit something.
                touchHandle = hitTestHandle(ev.getX(), ev.getY());
                if (touchHandle == -1) {
                    Intent broadenIntent = new Intent("enable_scale");
                    broadenIntent.setPackage(getContext().getPackageName());
                    getContext().sendBroadcast(broadenIntent);
                } else {
                    Intent broadenIntent = new Intent("disenable_scale");
                    broadenIntent.setPackage(getContext().getPackageName());
                    getContext().sendBroadcast(broadenIntent);
                }
                // With the controls hidden only the body can be dragged, so a hit on any handle is
                // treated as a move.
                if (touchHandle != -1 && touchHandle != 0 && !controlsVisible) {
                    touchHandle = 0;
                }
                brushPath.reset();
                brushPath.moveTo(lastX, lastY);
                // A new touch clears undoBitmaps, so undo() cannot bring back entries from before
                // this gesture.
                undoBitmaps.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only one-finger moves drag or paint. A second finger cancels the handle, blocks
                // the commit on release and lets the host scale again.
                if (ev.getPointerCount() == 1) {
                    float dx = lastX - ev.getX();
                    float dy = lastY - ev.getY();
                    if (ConfigUtils.isDecorErasing) {
                        // A segment is added only when the finger moved at least 4 px on an axis.
                        // It curves through the previous point to the midpoint, which smooths the
                        // stroke.
                        if (Math.abs(dx) >= 4 || Math.abs(dy) >= 4) {
                            brushPath.quadTo(lastX, lastY, (ev.getX() + lastX) / 2f,
                                    (ev.getY() + lastY) / 2f);
                        }
                        lastX = ev.getX();
                        lastY = ev.getY();
                        invalidate();
                    } else {
                        onDragHandle(ev.getX(), ev.getY(), dx, dy, touchHandle);
                        lastX = ev.getX();
                        lastY = ev.getY();
                    }
                } else {
                    ignoreNextUp = true;
                    touchHandle = -1;
                    Intent broadenIntent = new Intent("enable_scale");
                    broadenIntent.setPackage(getContext().getPackageName());
                    getContext().sendBroadcast(broadenIntent);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Delete and mirror act on release, and only while the handles are shown and erase
                // mode is off; the host does the actual work after the broadcast.
                if ((touchHandle == 4) && controlsVisible && !ConfigUtils.isDecorErasing) {
                    Intent broadenIntent = new Intent("delete_shape");
                    broadenIntent.setPackage(getContext().getPackageName());
                    getContext().sendBroadcast(broadenIntent);
                } else if ((touchHandle == 3) && controlsVisible && !ConfigUtils.isDecorErasing) {
                    Intent broadenIntent = new Intent("mirror_shape");
                    broadenIntent.setPackage(getContext().getPackageName());
                    getContext().sendBroadcast(broadenIntent);
                }
                // A release outside the frame hides the controls; a release on the body shows them
                // and marks the shape as chosen.
                if (touchHandle == -1) {
                    controlsVisible = false;
                } else if (touchHandle == 0) {
                    controlsVisible = true;
                    shapeChosen = true;
                    Intent broadenIntent = new Intent("choose_shape");
                    broadenIntent.setPackage(getContext().getPackageName());
                    getContext().sendBroadcast(broadenIntent);
                }

                if (ignoreNextUp) {
                    ignoreNextUp = false;
                } else {
                    float x = ev.getX();
                    float y = ev.getY();

                    // The path is mapped from view space into decorBitmap space. Points are
                    // turned back by -degree about rect's center, translated to rect's origin
                    // and scaled by bitmap size / current size. With a
                    // bitmap 500 px wide and a rect 1000 wide, a point 200 px right of rect.left
                    // lands at x = 100. The stroke width is scaled by the smaller factor.
                    if (ConfigUtils.isDecorErasing) {
                        // the history entry is only added when erasing succeeded
                        boolean erased = false;
                        try {
                            int width = decorBitmap.getWidth();
                            int height = decorBitmap.getHeight();

                            // Final stroke point
                            brushPath.lineTo(x, y);

                            // Works on a fresh ARGB_8888 copy, so decorBitmap is not drawn into
                            // while the result is built.
                            Bitmap source = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            new Canvas(source).drawBitmap(decorBitmap, 0, 0, null);

                            // Scale factor between the bitmap size and the current rect size
                            float paintScaleX = width / rect.width();
                            float paintScaleY = height / rect.height();

                            // Matrix to map paint path to decorBitmap coordinates
                            Matrix paintToDecor = new Matrix();
                            paintToDecor.postRotate(-degree, rect.centerX(), rect.centerY()); // undo the frame rotation
                            paintToDecor.postTranslate(-rect.left, -rect.top); // transform to bitmap origin
                            paintToDecor.postScale(paintScaleX, paintScaleY, 0f, 0f); // scale to bitmap size

                            // Adjust paint stroke width and path
                            Paint paintMapped = new Paint();
                            paintMapped.set(brushPaint);
                            paintMapped.setStrokeWidth(brushPaint.getStrokeWidth() * Math.min(paintScaleX, paintScaleY));
                            // The stroke is first stamped onto a transparent bitmap at full alpha,
                            // and then removed from the copy in one draw.
                            paintMapped.setAlpha(255); // brushPaint's alpha applies once, in the DST_OUT draw

                            Path pathMapped = new Path();
                            brushPath.transform(paintToDecor, pathMapped);

                            Bitmap stampBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            new Canvas(stampBitmap).drawPath(pathMapped, paintMapped);

                            // Erase the stroke from the source using DST_OUT
                            Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                            Canvas overlay = new Canvas(result);
                            // In an offscreen layer, DST_OUT keeps the destination scaled by one
                            // minus the stamp's alpha. At a brush alpha of 128, a fully opaque
                            // pixel under the stroke keeps about half its alpha (255 - 128 = 127),
                            // so setDecorAlpha sets how strongly the brush erases.
                            int saveLayer = overlay.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
                            overlay.drawBitmap(source, 0, 0, null);
                            brushPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                            overlay.drawBitmap(stampBitmap, 0, 0, brushPaint);
                            // brushPaint also draws decorBitmap in dispatchDraw, so the xfermode
                            // must be cleared or later frames would draw with DST_OUT.
                            brushPaint.setXfermode(null);
                            overlay.restoreToCount(saveLayer);

                            // decorBitmap becomes a new bitmap made from result, so the three
                            // working bitmaps can be recycled right after.
                            decorBitmap = Bitmap.createBitmap(result);
                            source.recycle();
                            stampBitmap.recycle();
                            result.recycle();

                            brushPath.reset();
                            erased = true;

                        } catch (Exception | OutOfMemoryError e) {
                        }
                        if (erased) {
                            try {
                                bitmapHistory.add(Bitmap.createBitmap(decorBitmap));
                                // When an eleventh entry is added, the oldest is recycled and
                                // removed, and the list is rebuilt from the ten that remain, in
                                // order.
                                if (bitmapHistory.size() > 10) {
                                    bitmapHistory.get(0).recycle();
                                    bitmapHistory.remove(0);
                                    ArrayList<Bitmap> copy = new ArrayList<>();
                                    copy.add( bitmapHistory.get(0));
                                    copy.add( bitmapHistory.get(1));
                                    copy.add( bitmapHistory.get(2));
                                    copy.add( bitmapHistory.get(3));
                                    copy.add( bitmapHistory.get(4));
                                    copy.add( bitmapHistory.get(5));
                                    copy.add( bitmapHistory.get(6));
                                    copy.add( bitmapHistory.get(7));
                                    copy.add( bitmapHistory.get(8));
                                    copy.add( bitmapHistory.get(9));
                                    bitmapHistory.clear();
                                    for (Bitmap bit : copy) {
                                        bitmapHistory.add(bit);
                                    }
                                }

                                // Tells the host that undo is available now that an erase has been
                                // recorded.
                                Intent undoEnableIntent = new Intent("decor_undo_state");
                                undoEnableIntent.putExtra("undo_value", "true");
                                undoEnableIntent.setPackage(getContext().getPackageName());
                                getContext().sendBroadcast(undoEnableIntent);

                                invalidate();
                            } catch (Exception | OutOfMemoryError e) {
                                invalidate();
                            }
                        } else {
                            invalidate();
                        }
                    }
                }

                // Hides the rotation readout that the rotate branch of onDragHandle broadcasts
                // during a drag.
                Intent hideValueIntent = new Intent("hide_rotate_value");
                hideValueIntent.setPackage(getContext().getPackageName());
                context.sendBroadcast(hideValueIntent);
                invalidate();
                break;
        }

        // Runs after every action. A -1 handle, from a touch outside the frame or a second finger,
        // deselects the shape and hides the controls.
        if (touchHandle == -1) {
            Intent noChooseIntent = new Intent("no_choose_shape");
            noChooseIntent.setPackage(getContext().getPackageName());
            getContext().sendBroadcast(noChooseIntent);
            controlsVisible = false;
            invalidate();
            return false;
        } else {
            return true;
        }
    }

    public void setBitmapHardness(int bitmapHardness) {
        this.bitmapHardness = bitmapHardness;
    }

    /**
     * Also changes how strongly the brush erases, because the DST_OUT draw uses brushPaint's
     * alpha.
     */
    public void setDecorAlpha(int alpha) {
        decorAlpha = alpha;
        brushPaint.setAlpha(alpha);
        invalidate();
    }

    /**
     * Keeps a mutable copy as originalBitmap; if the copy fails, originalBitmap keeps its previous
     * value and only decorBitmap changes.
     */
    public void setDecorBitmap(Bitmap decorBitmap) {
        this.decorBitmap = decorBitmap;
        try {
            originalBitmap = decorBitmap.copy(decorBitmap.getConfig(), true);
        } catch (Exception | OutOfMemoryError e) {
        }
        invalidate();
    }

    /**
     * The blur set on brushPaint reaches the stamp through paintMapped.set(brushPaint), which
     * softens the edges of the erased stroke.
     */
    public void setDecorHardness(int level) {
        try {
            if (level / 5 == 0) {
                brushPaint.setMaskFilter(null);
            } else {
                // Integer division: level 12 gives radius 2; levels 1 to 4 (radius 0) take the
                // branch above.
                BlurMaskFilter mailFilter = new BlurMaskFilter(level / 5, BlurMaskFilter.Blur.NORMAL);
                brushPaint.setMaskFilter(mailFilter);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The size is in dp; at commit the width is scaled again into decorBitmap's pixels.
     */
    public void setDecorPaintSize(int size) {
        brushPaint.setStrokeWidth(DensityUtils.dpToPx(size));
    }

    public int getBitmapHardness() {
        return bitmapHardness;
    }

    /**
     * Number of erase results kept, at most ten.
     */
    public int getBitmapListSize() {
        return bitmapHistory.size();
    }

    public int getDecorAlpha() {
        return decorAlpha;
    }

    public Bitmap getDecorBitmap() {
        return decorBitmap;
    }

    public float getDegree() {
        return degree;
    }

    public Bitmap getOriginalBitmap() {
        return originalBitmap;
    }

    /**
     * Returns the live rect, so changes made through it move the frame without rebuilding matrix.
     */
    public RectF getRect() {
        return rect;
    }

    public int getUndoBitmapListSize() {
        return undoBitmaps.size();
    }

    /**
     * Rebuilds matrix but does not invalidate, so the caller must trigger a redraw.
     */
    public final void setDegree(float degree) {
        this.degree = degree;
        matrix.reset();
        matrix.postTranslate(-rect.centerX(), -rect.centerY());
        matrix.postRotate(this.degree);
        matrix.postTranslate(rect.centerX(), rect.centerY());
    }

    /**
     * Neither matrix nor aspectRatio is updated, so rotation stays about the old center until
     * resetMatrix or setDegree runs, and corner scaling keeps the old proportions.
     */
    public final void setRect(float left, float top, float right, float bottom) {
        rect.set(left, top, right, bottom);
        invalidate();
    }

    /**
     * Does nothing when undoBitmaps is empty. Otherwise decorBitmap is replaced, the last entry is
     * removed, and the redo state is reported as off once the list runs empty.
     */
    public final void undo() {
        if (undoBitmaps.size() > 0) {

            decorBitmap = Bitmap.createBitmap((Bitmap) s2.h(1, undoBitmaps));
            bitmapHistory.add((Bitmap) s2.h(1, undoBitmaps));

            undoBitmaps.remove(undoBitmaps.size() - 1);

            if (undoBitmaps.isEmpty()) {
                Intent disableIntent = new Intent("decor_redo_state");
                disableIntent.putExtra("redo_value", "false");
                disableIntent.setPackage(getContext().getPackageName());
                getContext().sendBroadcast(disableIntent);
            }

            Intent enableIntent = new Intent("decor_undo_state");
            enableIntent.putExtra("undo_value", "true");
            enableIntent.setPackage(getContext().getPackageName());
            getContext().sendBroadcast(enableIntent);
            invalidate();
        }
    }

    /**
     * Recycles and clears both lists. If recycling the history throws, the method returns before
     * touching undoBitmaps.
     */
    public final void recycleBitmaps() {
        try {
            if (bitmapHistory.size() > 0) {
                for (Bitmap bm : bitmapHistory) {
                    bm.recycle();
                }
                bitmapHistory.clear();
            }
        } catch (Exception e) {
            return;
        }
        try {
            if (undoBitmaps.size() > 0) {
                for (Bitmap bm : undoBitmaps) {
                    bm.recycle();
                }
                undoBitmaps.clear();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Replaces decorBitmap without touching originalBitmap or the history.
     */
    public void setHardnessBitmap(Bitmap obj) {
        decorBitmap = obj;
        invalidate();
    }
}
