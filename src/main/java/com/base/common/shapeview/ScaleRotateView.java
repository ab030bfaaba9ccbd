/*
 * Shows a decoration bitmap inside a rotatable rectangle with handles, and lets a finger move,
 * rotate, scale, stretch or erase it. A press is hit-tested by hitTestHandle to pick touchMode;
 * single-finger moves then go to applyTransform, which edits rect and degree and rebuilds matrix,
 * and dispatchDraw concatenates that matrix before drawing. When ConfigUtils.sIsDecorClear is set,
 * moves instead extend decorPath, and the release bakes the path into decorBitmap with a DST_OUT
 * pass and pushes a copy onto historyBitmaps. Selection, rotation, undo and delete or mirror
 * requests reach the rest of the app only as broadcasts limited to this app's package. After rect
 * or degree change, updateMatrix or setDegree must run so the drawn rotation pivots on the current
 * center.
 */
package com.base.common.shapeview;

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
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.image.common.TouchGestureListener;

import java.util.ArrayList;

import app.core.DensityUtils;

import geometry.PointMath;

/**
 * Paints its own content in dispatchDraw before super.dispatchDraw, so any child views appear on
 * top of the bitmap and handles.
 */
public class ScaleRotateView extends RelativeLayout {
    /**
     * Shares the value 0 with MODE_DRAG.
     */
    public static final int DEFAULT_MODE = 0;
    /**
     * Touch modes returned by hitTestHandle and kept in touchMode. MODE_DRAW (-1) means the press
     * hit neither a handle nor the body; 10 to 13 are the four edge stretch handles.
     */
    private static final int MODE_DRAG = 0;
    private static final int MODE_DRAW = -1;
    private static final int MODE_ROTATE = 1;
    private static final int MODE_SCALE = 2;
    private static final int MDOE_MIRROR = 3;
    private static final int MDOE_DELETE = 4;
    private static final int MDOE_CORNER_LEFT = 10;
    private static final int MDOE_CORNER_RIGHT = 11;
    private static final int MDOE_CORNER_TOP = 12;
    private static final int MDOE_CORNER_BOTTOM = 13;
    /**
     * Pixels a move must cover on at least one axis before the erase path gets a new curve
     * segment.
     */
    private static final float BRUSH_TOUCH_TOLERANCE = 4.0F;

    /**
     * Last touch position in view coordinates. Deltas are computed as last minus current, so a
     * finger moving right by 20 gives dx = -20.
     */
    public float lastX;
    public float lastY;
    /**
     * Mutable copy made in setDecorBitmap; in this class it is only handed out by its getter.
     */
    public Bitmap originalBitmap;

    /**
     * Size of rect as set up in initView; nothing in this class updates these afterwards.
     */
    public float baseWidth;
    public float baseHeight;
    public Context context;

    // 变换矩阵（旋转）
    public Matrix matrix;
    /**
     * Dashed green outline drawn while controls show; highlightPaint gives the red outline drawn
     * in erase mode.
     */
    public Paint borderPaint;
    public Paint highlightPaint;

    // 矩形大小与位置
    public RectF rect;     // 主要矩形（最终生效）
    /**
     * Trial rectangle filled before a scale or stretch is committed, so results narrower or
     * shorter than 10 px can be rejected without touching rect.
     */
    public RectF previewRect; // 预览矩形（用于缩放预览效果）

    // 旋转角度
    public float degree = 0.0F;

    // 旋转图标
    public Drawable rotateIcon;
    // 缩放图标
    public Drawable scaleIcon;
    // 删除图标
    public Drawable deleteIcon;
    // 镜像图标
    public Drawable mirrorIcon;
    // 拉伸图标
    public Drawable stretchIcon;
    // 图标宽高
    public int iconWidth;
    /**
     * A quarter of the rotate icon's intrinsic size, used for every icon. Each handle box is twice
     * this on each axis and sits just outside rect, so the same numbers size drawing and hit
     * testing.
     */
    public int iconHeight;

    /**
     * 绘制笔刷
     */
    public Paint decorPaint;
    /**
     * 是否显示边框与控制点
     */
    public boolean showControls = true;

    /**
     * Set when a move sees more than one pointer. The next release clears it and skips the erase
     * commit for that gesture.
     */
    public boolean multiTouch;
    /**
     * 当前是否已选中形状
     */
    public boolean shapeChosen = false;

    /**
     * 笔刷透明度
     */
    public int decorAlpha = 255;

    /**
     * Only stored and returned here; setDecorHardness changes the paint blur and does not write
     * this field.
     */
    public int bitmapHardness = 0;

    /**
     * 被绘制的图
     */
    public Bitmap decorBitmap;
    /**
     * Finger path in view coordinates, reset on each press and converted to bitmap space only on
     * release.
     */
    public Path decorPath;

    /**
     * 初始化宽高比（用于对角缩放保持比例）
     */
    public float aspectRatio = 1.0f;

    /**
     * Starts as MODE_DRAW, so until the first press the view behaves as if nothing is selected.
     */
    public int touchMode = MODE_DRAW;

    /**
     * 撤销栈
     */
    public final ArrayList undoBitmaps = new ArrayList();

    /**
     * 历史栈
     */
    public final ArrayList historyBitmaps = new ArrayList();

    public final TouchGestureListener gestureListener = new TouchGestureListener(this, 10);

    /**
     * Each of the three constructors hands off to initView, so all fields are ready whichever one
     * the layout system uses.
     */
    public ScaleRotateView(Context context) {
        super(context);
        initView(context);
    }

    // 绘制控制点图标
    public final void drawControlHandles(Canvas canvas, RectF rect) {
        // Edges are truncated to int, so icons can sit up to one pixel off the float rect. Each
        // corner box is 2*iconWidth by 2*iconHeight touching the corner from outside: with
        // iconWidth 12, right 600 and top 300, the rotate box spans x 600..624 and y 276..300.
        int left = (int) rect.left;
        int right = (int) rect.right;
        int top = (int) rect.top;
        int bottom = (int) rect.bottom;
        int centerX = (int) rect.centerX();
        int centerY = (int) rect.centerY();
        // 右上角图标 -> 旋转
        if (this.rotateIcon != null) {
            this.rotateIcon.setBounds(right, top - this.iconHeight * 2, this.iconWidth * 2 + right, top);
            this.rotateIcon.draw(canvas);
        }
        // 右下角图标 -> 缩放
        if (this.scaleIcon != null) {
            this.scaleIcon.setBounds(right, bottom, this.iconWidth * 2 + right, this.iconHeight * 2 + bottom);
            this.scaleIcon.draw(canvas);
        }
        // 左上角图标 -> 删除
        if (this.deleteIcon != null) {
            this.deleteIcon.setBounds(left - this.iconWidth * 2, top - this.iconHeight * 2, left, top);
            this.deleteIcon.draw(canvas);
        }
        // 左下角图标 -> 镜像
        if (this.mirrorIcon != null) {
            this.mirrorIcon.setBounds(left - this.iconWidth * 2, bottom, left, this.iconHeight * 2 + bottom);
            this.mirrorIcon.draw(canvas);
        }
        // 四边中点 -> 拉伸（可拓展宽/高）
        if (this.stretchIcon != null) {
            // One drawable is reused four times by moving its bounds: left, top, right and bottom
            // midpoints, each centred on its edge and lying outside the rect.
            this.stretchIcon.setBounds(left - this.iconWidth * 2, centerY - this.iconHeight, left, this.iconHeight + centerY);
            this.stretchIcon.draw(canvas);
            this.stretchIcon.setBounds(centerX - this.iconWidth, top - this.iconHeight * 2, this.iconWidth + centerX, top);
            this.stretchIcon.draw(canvas);
            this.stretchIcon.setBounds(right, centerY - this.iconHeight, this.iconWidth * 2 + right, centerY + this.iconHeight);
            this.stretchIcon.draw(canvas);
            this.stretchIcon.setBounds(centerX - this.iconWidth, bottom, centerX + this.iconWidth, this.iconHeight * 2 + bottom);
            this.stretchIcon.draw(canvas);
        }
    }

    /**
     * 将 rect 映射到当前矩阵根据触点判断点击的控制项类型
     * 判断顺序很重要
     */
    public final int hitTestHandle(float tx, float ty) {
        // The touch is rotated by -degree about the rect center, the inverse of updateMatrix, so
        // the boxes can be tested against the unrotated rect. With degree 90 and center (300,300),
        // a touch at (300,200) maps to (200,300), just left of the rect.
        float[] pts = {tx, ty};
        Matrix inv = new Matrix();
        inv.postTranslate(-rect.centerX(), -rect.centerY());
        // 逆向旋转，使 pts 在未旋转坐标系中
        inv.postRotate(-degree);
        inv.postTranslate(rect.centerX(), rect.centerY());
        inv.mapPoints(pts);

        float px = pts[0], py = pts[1];

        // right-top (rotate)
        RectF r1 = new RectF(rect.right, rect.top - this.iconHeight * 2, rect.right + this.iconWidth * 2, rect.top);
        // Corners are tested before the edge handles. When the rect is shorter than 2*iconHeight,
        // the left stretch box overlaps the delete box, and the corner wins because it comes
        // first.
        if (r1.contains(px, py)) return MODE_ROTATE;

        // right-bottom (scale)
        RectF r2 = new RectF(rect.right, rect.bottom, rect.right + this.iconWidth * 2, rect.bottom + this.iconHeight * 2);
        if (r2.contains(px, py)) return MODE_SCALE;

        // left-top (delete)
        RectF r3 = new RectF(rect.left - this.iconWidth * 2, rect.top - this.iconHeight * 2, rect.left, rect.top);
        if (r3.contains(px, py)) return MDOE_DELETE;

        // left-bottom (mirror)
        RectF r4 = new RectF(rect.left - this.iconWidth * 2, rect.bottom, rect.left, rect.bottom + this.iconHeight * 2);
        if (r4.contains(px, py)) return MDOE_MIRROR;

        // stretch handles (mid-left, mid-right, mid-top, mid-bottom)
        {
            // Boxes here mirror the bounds used in drawControlHandles; changing one without the
            // other leaves icons that cannot be hit.
            RectF l = new RectF(rect.left - this.iconWidth * 2, rect.centerY() - this.iconHeight, rect.left, rect.centerY() + this.iconHeight);
            if (l.contains(px, py)) return MDOE_CORNER_LEFT;

            RectF right = new RectF(rect.right, rect.centerY() - this.iconHeight, rect.right + this.iconWidth * 2, rect.centerY() + this.iconHeight);
            if (right.contains(px, py)) return MDOE_CORNER_RIGHT;

            RectF top = new RectF(rect.centerX() - this.iconWidth, rect.top - this.iconHeight * 2, rect.centerX() + this.iconWidth, rect.top);
            if (top.contains(px, py)) return MDOE_CORNER_TOP;

            RectF bot = new RectF(rect.centerX() - this.iconWidth, rect.bottom, rect.centerX() + this.iconWidth, rect.bottom + this.iconHeight * 2);
            if (bot.contains(px, py)) return MDOE_CORNER_BOTTOM;
        }

        // 中间区域 -> 拖动
        RectF body = new RectF(rect.left - 10, rect.top - 10, rect.right + 10, rect.bottom + 10);
        // The body box reaches 10 px beyond the rect, overlapping the inner edge of every handle
        // box, so handles must be tested first.
        if (body.contains(px, py)) return MODE_DRAG;

        return MODE_DRAW; // none
    }

    /**
     * 初始化（设置矩形初始大小并把区域中心放于views中心）
     */
    public final void initView(Context context) {
        // Fixes rect's starting size and centres it on the configured size, or on the screen size
        // when none is set, not on the view's measured size.
        this.context = context;
        new GestureDetector(getContext(), this.gestureListener);

        this.matrix = new Matrix();

        borderPaint = new Paint();
        borderPaint.setColor(0xFF21CD9A);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(DensityUtils.dpToPx(2f));
        borderPaint.setPathEffect(new DashPathEffect(new float[]{10f, 10f}, 0));

        highlightPaint = new Paint();
        highlightPaint.setColor(Color.RED);
        highlightPaint.setStyle(Paint.Style.STROKE);
        highlightPaint.setStrokeWidth(DensityUtils.dpToPx(2f));

        int viewWidth;
        int viewHeight;

        // Screen pixel size is used for centring when either ConfigUtils size field is 0.
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int drawWidth = dm.widthPixels;
        int drawHeight = dm.heightPixels;

        if (ConfigUtils.sScaleRotateViewWidth != 0 && ConfigUtils.sScaleRotateViewHeight != 0) {
            viewWidth = ConfigUtils.sScaleRotateViewWidth;
            viewHeight = ConfigUtils.sScaleRotateViewHeight;
        } else {
            viewWidth = drawWidth;
            viewHeight = drawHeight;
        }

        // 初始化笔刷： 抗锯齿、圆角、描边笔刷
        decorPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG | Paint.FILTER_BITMAP_FLAG);
        decorPaint.setStyle(Paint.Style.STROKE);
        decorPaint.setStrokeCap(Paint.Cap.ROUND);
        decorPaint.setStrokeJoin(Paint.Join.ROUND);
        decorPaint.setStrokeWidth(DensityUtils.dpToPx(5f));
        decorPaint.setColor(0xFF21CD9A);

        this.decorPath = new Path();

        this.rotateIcon = getResources().getDrawable(R.drawable.scalerotateview_rotate);
        this.scaleIcon = getResources().getDrawable(R.drawable.scalerotateview_scale);
        this.deleteIcon = getResources().getDrawable(R.drawable.scalerotateview_delete);
        this.mirrorIcon = getResources().getDrawable(R.drawable.scalerotateview_mirror);
        this.stretchIcon = getResources().getDrawable(R.drawable.scalerotaeview_stretch);

        int initW;
        int initH;
        // A clone rect supplies the starting size when its flag is set, otherwise 500 by 500.
        // aspectRatio is width over height, e.g. 400 by 200 gives 2.0; a height of 0 would give an
        // infinite or NaN ratio.
        if (ConfigUtils.sIsAddCloneBitmap) {
            initW = (int) ConfigUtils.sCloneBitmapRectF.width();
            initH = (int) ConfigUtils.sCloneBitmapRectF.height();
        } else {
            initW = 500; initH = 500;
        }
        aspectRatio = (float) initW / (float) initH;

        // Halves use >> 1, which floors. A 1080 by 1920 view and a 500 by 500 rect give (290, 710,
        // 790, 1210); an odd width of 401 yields 200 per side, so the rect is 400 wide.
        rect = new RectF(
                (viewWidth >> 1) - (initW >> 1),
                (viewHeight >> 1) - (initH >> 1),
                (viewWidth >> 1) + (initW >> 1),
                (viewHeight >> 1) + (initH >> 1)
        );

        previewRect = new RectF(rect);

        // Records the starting size.
        baseWidth = rect.width();
        baseHeight = rect.height();

        // All icons take their handle size from the rotate icon, so icons of other intrinsic sizes
        // are stretched into the same boxes.
        this.iconWidth = this.rotateIcon.getIntrinsicWidth() / 4;
        this.iconHeight = this.rotateIcon.getIntrinsicHeight() / 4;
    }

    /**
     * 根据当前 rect 与 degree 更新变换矩阵
     */
    public final void updateMatrix() {
        // Post-multiplied steps move the center to the origin, rotate, and move it back, giving a
        // rotation about the rect center. setDegree and the stretch branch of applyTransform build
        // the same matrix.
        this.matrix.reset();
        this.matrix.postTranslate(-rect.centerX(), -rect.centerY());
        this.matrix.postRotate(degree);
        this.matrix.postTranslate(rect.centerX(), rect.centerY());
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // In erase mode the bitmap and red outline are drawn rotated, but decorPath is drawn in
        // plain view coordinates, clipped to the unrotated rect. Any exception or out-of-memory
        // error while drawing, such as decorBitmap still being null, is swallowed so
        // super.dispatchDraw still runs.
        try {
            if (ConfigUtils.sIsDecorClear) {
                canvas.save();
                canvas.concat(matrix);
                canvas.drawBitmap(decorBitmap, null, rect, decorPaint);
                canvas.drawRect(rect, highlightPaint);
                canvas.restore();

                canvas.save();
                canvas.clipRect(rect);
                canvas.drawPath(decorPath, decorPaint);
                canvas.restore();
            } else {
                // draw bitmap, plus border + handles (only when selected (showControls))
                canvas.save();
                canvas.concat(matrix);
                canvas.drawBitmap(decorBitmap, null, rect, decorPaint);
                // Border and handles appear only while showControls is true; onTouchEvent clears
                // it when a press misses the shape.
                if (showControls) {
                    canvas.drawRect(rect, borderPaint);
                    drawControlHandles(canvas, rect);
                }
                canvas.restore();
            }
        } catch (Exception | OutOfMemoryError ignored) {
        }

        super.dispatchDraw(canvas);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            float xx = ev.getX();
            float yy = ev.getY();
            float[] pt = {xx, yy};
            matrix.mapPoints(pt);
            new RectF(rect).inset(-iconWidth, -iconHeight);
            rect.contains(pt[0], pt[1]);
        }

        // The event goes on unchanged to the superclass, which routes it to children and then to
        // onTouchEvent.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 根据模式应用平移/旋转/缩放/拉伸
     */
    public final void applyTransform(float x, float y, float dx, float dy, int mode) {
        // x and y are the current touch; dx and dy are last minus current. Nothing changes while
        // controls are hidden, and handle modes that have no branch here, delete and mirror, leave
        // the rect alone.
        if (mode == MODE_DRAW) {
            return;
        }
        // 仅当显示控制点时才允许变换
        if (!this.showControls) return;

        if (mode == MODE_DRAG) {
            // 平移
            rect.offset(-dx, -dy);
            updateMatrix();
            invalidate();
        } else if (mode == MODE_ROTATE) {
            // 旋转（用右上角控制）
            float[] rightTopPoint = new float[]{rect.right, rect.top};
            float[] centerPoint = new float[]{rect.centerX(), rect.centerY()};
            float[] previousPoint = new float[]{x, y};
            degree = (float) (PointMath.getAngle(rightTopPoint, centerPoint) - PointMath.getAngle(previousPoint, centerPoint));
            updateMatrix();
            invalidate();

            // 发送旋转角度显示
            float[] values = new float[9];
            matrix.getValues(values);
            float rotDegrees = (float) Math.toDegrees(Math.atan2(values[1], values[4]));
            int rotateAngle = (Math.round(rotDegrees) * -1);
            Intent intent = new Intent("show_rotate_value");
            intent.putExtra("value", Math.abs(rotateAngle));
            intent.setPackage(this.context.getPackageName());
            this.context.sendBroadcast(intent);
        } else if (mode == MODE_SCALE) {
            // 对角拖动：保持宽高比对角缩放
            float[] values = new float[9];
            // The same read-back as the rotate branch gives the folded angle that picks a sign
            // band below. For degree -90 the angle is -90, so dy is flipped.
            matrix.getValues(values);
            float rotDegrees = (float) Math.toDegrees(Math.atan2(values[1], values[4]));
            int rotateAngle = (Math.round(rotDegrees) * -1);

            // Flips the sign of dx and/or dy by the normalized angle, so that dragging the rotated
            // scale handle away from the center still grows the rect. The bands are: [-60, 60]
            // unchanged, [-120, -60) flips dy, (120, 180] and [-180, -120) flip both, and (60, 120]
            // flips dx.
            if (rotateAngle >= -60 && rotateAngle <= 60) {
                // normal positive scale
                scaleRect(dx, dy);
            } else if (rotateAngle < -60 && rotateAngle >= -120) {
                scaleRect(dx, -dy);
            } else if (Math.abs(rotateAngle) > 120 && Math.abs(rotateAngle) < 180) {
                scaleRect(-dx, -dy);
            } else if (rotateAngle == -180 || rotateAngle == 180) {
                scaleRect(-dx, -dy);
            } else {
                scaleRect(-dx, dy);
            }
        } else if (mode == MDOE_CORNER_LEFT || mode == MDOE_CORNER_RIGHT || mode == MDOE_CORNER_TOP || mode == MDOE_CORNER_BOTTOM) {
            // 拉伸：当拖动拉伸手柄时，根据拖动距离将对应边扩展并保持中心旋转后的位置
            float[] centerPoint = new float[]{rect.centerX(), rect.centerY()};
            float[] handlePoint;
            if (mode == MDOE_CORNER_RIGHT) {
                handlePoint = new float[]{rect.right, rect.centerY()};
            } else if (mode == MDOE_CORNER_LEFT) {
                handlePoint = new float[]{rect.left, rect.centerY()};
            } else if (mode == MDOE_CORNER_TOP) {
                handlePoint = new float[]{rect.centerX(), rect.top};
            } else {
                handlePoint = new float[]{rect.centerX(), rect.bottom};
            }

            // 反旋转拖动量
            float[] supple = new float[]{dx, dy};
            Matrix rotateMatrix = new Matrix();
            rotateMatrix.postRotate(-degree);
            rotateMatrix.mapPoints(supple);
            float suppleX = supple[0];
            float suppleY = supple[1];

            float[] handPointBack;
            if (mode == MDOE_CORNER_RIGHT) {
                handPointBack = new float[]{rect.right + suppleX, rect.centerY() + suppleY};
            } else if (mode == MDOE_CORNER_LEFT) {
                handPointBack = new float[]{rect.left + suppleX, rect.centerY() + suppleY};
            } else if (mode == MDOE_CORNER_TOP) {
                handPointBack = new float[]{rect.centerX() + suppleX, rect.top + suppleY};
            } else {
                handPointBack = new float[]{rect.centerX() + suppleX, rect.bottom + suppleY};
            }

            // A positive distanceDiff means the point moved toward the center. Right handle,
            // degree 0, center 100, right edge 200: the finger moves right 30, dx = -30, the
            // shifted point is at 170, distance 70 against 100, diff -30, and right grows by 30.
            double previousCenter = PointMath.getDistance(centerPoint, handlePoint);
            float distanceDiff = (float) (PointMath.getDistance(centerPoint, handPointBack) - previousCenter);

            // 预览处理，创建尺寸试验矩形
            RectF tempRect = new RectF(rect);
            if (mode == MDOE_CORNER_LEFT) {
                tempRect.left += distanceDiff;
            } else if (mode == MDOE_CORNER_RIGHT) {
                tempRect.right -= distanceDiff;
            } else if (mode == MDOE_CORNER_TOP) {
                tempRect.top += distanceDiff;
            } else if (mode == MDOE_CORNER_BOTTOM) {
                tempRect.bottom -= distanceDiff;
            }
            // When either side would drop under 10 px the whole step is dropped: rect stays as it
            // was and previewRect keeps the rejected size.
            previewRect.set(tempRect);
            if (previewRect.width() < 10 || previewRect.height() < 10) {
                return;
            }

            // 更新原矩形，并根据旋转角度移动中心点
            float baseX = rect.centerX();
            float baseY = rect.centerY();

            float centerX;
            float centerY;
            // 新边长
            float cachedWidth = tempRect.width();
            float cachedHeight = tempRect.height();

            if (mode == MDOE_CORNER_RIGHT) {
                double halfOffset = (tempRect.right - rect.right) / 2.0F;
                centerX = (float) (Math.cos(Math.toRadians(this.degree)) * halfOffset + baseX);
                centerY = (float) (Math.sin(Math.toRadians(this.degree)) * halfOffset + baseY);
            } else if (mode == MDOE_CORNER_LEFT) {
                double halfOffset = -(tempRect.left - rect.left) / 2.0F;
                centerX = (float) (baseX - Math.cos(Math.toRadians(this.degree)) * halfOffset);
                centerY = (float) (baseY - Math.sin(Math.toRadians(this.degree)) * halfOffset);
            } else if (mode == MDOE_CORNER_TOP) {
                double halfOffset = -(tempRect.top - rect.top) / 2.0F;
                centerX = (float) (Math.sin(Math.toRadians(this.degree)) * halfOffset + baseX);
                centerY = (float) (baseY - Math.cos(Math.toRadians(this.degree)) * halfOffset);
            } else {
                double halfOffset = (tempRect.bottom - rect.bottom) / 2.0F;
                centerX = (float) (baseX - Math.sin(Math.toRadians(this.degree)) * halfOffset);
                centerY = (float) (Math.cos(Math.toRadians(this.degree)) * halfOffset + baseY);
            }

            // Rebuilds rect around the shifted center with the new size; (2c - w)/2 is c - w/2.
            float doubleCenterX = centerX * 2.0F;
            float doubleCenterY = centerY * 2.0F;
            rect.set((doubleCenterX - cachedWidth) / 2.0F, (doubleCenterY - cachedHeight) / 2.0F,
                    (doubleCenterX + cachedWidth) / 2.0F, (doubleCenterY + cachedHeight) / 2.0F);
            // aspectRatio follows the stretched shape, so later corner scaling keeps the new
            // proportions.
            if (rect.height() > 0) {
                aspectRatio = rect.width() / rect.height();
            }

            // Same rotation as updateMatrix, pivoting on the new center just computed.
            this.matrix.reset();
            this.matrix.postTranslate(-centerX, -centerY);
            this.matrix.postRotate(this.degree);
            this.matrix.postTranslate(centerX, centerY);
            invalidate();
        }
    }

    /**
     * 根据对角拖动计算预期矩形大小，保持宽高比并更新 rect/preview
     */
    public final void scaleRect(float dx, float dy) {
        // 中心点
        float[] center = new float[]{rect.centerX(), rect.centerY()};
        float[] rightBottom = new float[]{rect.right, rect.bottom};
        float[] handToward = new float[]{rect.right + dx, rect.bottom + dy};
        float previousDist = PointMath.getDistance(center, rightBottom);
        float movedDist = PointMath.getDistance(center, handToward);
        float scaleDiff = previousDist - movedDist;
        previewRect.set(rect);
        // Growing width by 2*scaleDiff and height by 2*scaleDiff/aspectRatio keeps width over
        // height equal to aspectRatio, provided rect already has that ratio, as initView and the
        // stretch branch arrange.
        previewRect.inset(-scaleDiff, -scaleDiff / aspectRatio);
        // Sizes under 10 px on either side are rejected; previewRect keeps the rejected size and
        // rect is untouched.
        if (previewRect.width() < 10 || previewRect.height() < 10) {
            return;
        }
        rect.inset(-scaleDiff, -scaleDiff / aspectRatio);
        updateMatrix();
        invalidate();
    }

    /**
     * Takes the newest undoBitmaps entry: decorBitmap is rebuilt from it, the entry itself moves
     * to historyBitmaps, and it is dropped from undoBitmaps. A redo-false broadcast goes out only
     * when that empties the list; undo-true goes out on every successful call. An empty list does
     * nothing.
     */
    public final void undo() {
        if (this.undoBitmaps.size() > 0) {
            this.decorBitmap = Bitmap.createBitmap((Bitmap) this.undoBitmaps.get(this.undoBitmaps.size() - 1));
            Bitmap lastUndoBitmap = (Bitmap) undoBitmaps.get(undoBitmaps.size() - 1);
            this.historyBitmaps.add(lastUndoBitmap);
            this.undoBitmaps.remove(this.undoBitmaps.size() - 1);
            if (this.undoBitmaps.isEmpty()) {
                Intent intent = new Intent("decor_redo_state");
                intent.putExtra("redo_value", "false");
                intent.setPackage(getContext().getPackageName());
                getContext().sendBroadcast(intent);
            }
            Intent intent = new Intent("decor_undo_state");
            intent.putExtra("undo_value", "true");
            intent.setPackage(getContext().getPackageName());
            getContext().sendBroadcast(intent);
            invalidate();
        }
    }

    public int getBitmapHardness() {
        return this.bitmapHardness;
    }

    public int getBitmapListSize() {
        return this.historyBitmaps.size();
    }

    public int getDecorAlpha() {
        return this.decorAlpha;
    }

    public Bitmap getDecorBitmap() {
        return this.decorBitmap;
    }

    public float getDegree() {
        return this.degree;
    }

    public Bitmap getOriginalBitmap() {
        return this.originalBitmap;
    }

    public RectF getRect() {
        return this.rect;
    }

    public int getUndoBitmapListSize() {
        return this.undoBitmaps.size();
    }

    /**
     * Recycles every bitmap in both lists, then empties them. An exception midway is swallowed and
     * the list being walked is left uncleared, still holding any bitmaps it had not reached.
     */
    public final void clearHistory() {
        try {
            if (this.historyBitmaps.size() > 0) {

                for (Bitmap bitmap : (ArrayList<Bitmap>) historyBitmaps)
                    bitmap.recycle();

                this.historyBitmaps.clear();
            }

            if (this.undoBitmaps.size() > 0) {

                for (Bitmap bitmap : (ArrayList<Bitmap>) undoBitmaps)
                    bitmap.recycle();

                this.undoBitmaps.clear();
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Builds the same matrix as updateMatrix but does not invalidate, so the caller must request a
     * redraw.
     */
    public final void setDegree(float degree) {
        this.degree = degree;
        this.matrix.reset();
        this.matrix.postTranslate(-rect.centerX(), -rect.centerY());
        this.matrix.postRotate(this.degree);
        this.matrix.postTranslate(rect.centerX(), rect.centerY());
    }

    /**
     * Changes rect and redraws without rebuilding matrix; if the center moves, call updateMatrix
     * or setDegree so the rotation pivots on the new center.
     */
    public final void setRect(float left, float top, float right, float bottom) {
        this.rect.set(left, top, right, bottom);
        invalidate();
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Every press re-hit-tests, so touchMode never carries over from one gesture to the next
        // except through the final MODE_DRAW check below.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                touchMode = hitTestHandle(event.getX(), event.getY());
                // 判断点击区域（图标/控制点/中心）
                if (touchMode == MODE_DRAW) {
                    Intent intent = new Intent("enable_scale");
                    intent.setPackage(getContext().getPackageName());
                    getContext().sendBroadcast(intent);
                } else {
                    Intent touchDecorIntent = new Intent("disenable_scale");

                    touchDecorIntent.setPackage(getContext().getPackageName());
                    getContext().sendBroadcast(touchDecorIntent);
                }
                // With controls hidden, a press on an invisible handle is treated as a drag, so
                // hidden icons cannot rotate, scale, delete or mirror.
                if (touchMode != MODE_DRAW && touchMode != MODE_DRAG && !showControls) {
                    // 如果在边距内按下但未显示控制点，默认进入拖动模式
                    touchMode = MODE_DRAG;
                }
                // The erase path starts at the press point in view coordinates. undoBitmaps is
                // emptied on every press.
                decorPath.reset();
                decorPath.moveTo(lastX, lastY);
                undoBitmaps.clear();
                break;
            case MotionEvent.ACTION_MOVE:
                // Only one-finger moves edit anything; a second finger switches the gesture to
                // MODE_DRAW for the rest of it.
                if (event.getPointerCount() == 1) {
                    float dx = lastX - event.getX();
                    float dy = lastY - event.getY();

                    if (ConfigUtils.sIsDecorClear) {
                        // Each segment uses the previous point as control and ends midway to the
                        // current one: from (100,100) to (110,100) it ends at (105,100). Moves
                        // under 4 px add no segment, but lastX and lastY still advance.
                        if (Math.abs(dx) >= BRUSH_TOUCH_TOLERANCE || Math.abs(dy) >= BRUSH_TOUCH_TOLERANCE) {
                            decorPath.quadTo(lastX, lastY, (event.getX() + lastX) / 2, (event.getY() + lastY) / 2);
                        }

                        lastX = event.getX();
                        lastY = event.getY();
                        invalidate();

                    } else {
                        applyTransform(event.getX(), event.getY(), dx, dy, touchMode);
                        lastX = event.getX();
                        lastY = event.getY();
                    }
                } else {
                    // Clearing touchMode here makes the check after the switch broadcast
                    // no_choose_shape, hide controls and return false.
                    multiTouch = true;
                    touchMode = MODE_DRAW;
                    Intent intent = new Intent("enable_scale");
                    intent.setPackage(getContext().getPackageName());
                    getContext().sendBroadcast(intent);
                }
                break;
            // Cancel is handled exactly like a release.
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // 点击删除图标 -> 删除
                if (touchMode == MDOE_DELETE && showControls && !ConfigUtils.sIsDecorClear) {
                    Intent deleteIntent = new Intent("delete_shape");
                    deleteIntent.setPackage(getContext().getPackageName());
                    getContext().sendBroadcast(deleteIntent);
                }
                else if (touchMode == MDOE_MIRROR && showControls && !ConfigUtils.sIsDecorClear) {
                    Intent mirrorIntent = new Intent("mirror_shape");
                    mirrorIntent.setPackage(this.getContext().getPackageName());
                    this.getContext().sendBroadcast(mirrorIntent);
                }

                // A release in empty space hides the controls and a release after a drag selects
                // the shape. Rotate, scale and stretch releases leave the selection as it was.
                if (touchMode == MODE_DRAW) {
                    // 在空白区域点击，取消选择（隐藏控件）
                    showControls = false;
                } else if (touchMode == MODE_DRAG) {
                    // 选择当前对象（显示控件）
                    showControls = true;
                    shapeChosen = true;
                    Intent chooseIntent = new Intent("choose_shape");
                    chooseIntent.setPackage(this.getContext().getPackageName());
                    this.getContext().sendBroadcast(chooseIntent);
                }

                if (multiTouch) {
                    multiTouch = false;
                } else {
                    float x = event.getX();
                    float y = event.getY();
                    ArrayList bitmaps = this.historyBitmaps;

                    // Erase commit: copies the bitmap, draws the path mapped into bitmap space on
                    // a separate full-alpha bitmap, then punches that stroke out of the copy.
                    if (ConfigUtils.sIsDecorClear) {
                        // Handle erase mode
                        try {
                            int width = this.decorBitmap.getWidth();
                            int height = this.decorBitmap.getHeight();

                            // Add final point to erase path
                            decorPath.lineTo(x, y);

                            Bitmap.Config conf = Bitmap.Config.ARGB_8888;
                            Bitmap bmp1 = Bitmap.createBitmap(width, height, conf);
                            Canvas canvas1 = new Canvas(bmp1);
                            canvas1.drawBitmap(decorBitmap, 0, 0, null);

                            // Converts the path from view space to bitmap space: it is turned back
                            // by -degree about the rect's center, moved by -left/-top, then scaled by bitmap/current size, and the stroke width
                            // is scaled the same way. For example, with a 500px wide bitmap shown
                            // 1000 wide, scaleX is 0.5 and a 10px stroke becomes 5px.
                            float transformedWidth = rect.width();
                            float scaleX = width / transformedWidth;
                            float transformedHeight = rect.height();
                            float scaleY = height / transformedHeight;
                            Matrix scaleMat = new Matrix();
                            scaleMat.postRotate(-degree, rect.centerX(), rect.centerY());
                            scaleMat.postTranslate(-rect.left, -rect.top);
                            scaleMat.postScale(scaleX, scaleY, 0, 0);

                            Paint pathPaint = new Paint();
                            pathPaint.set(decorPaint);
                            // A stroke width that looks right on screen is scaled into bitmap
                            // pixels using the smaller axis factor, so a rect stretched wider than
                            // the bitmap's proportions thins the erase line.
                            pathPaint.setStrokeWidth(decorPaint.getStrokeWidth() * Math.min(scaleX, scaleY));
                            pathPaint.setAlpha(255); // decorPaint's alpha applies once, in the DST_OUT draw

                            Path initialPath = new Path();
                            decorPath.transform(scaleMat, initialPath);

                            // The stroke lives on its own bitmap so the DST_OUT pass can apply
                            // decorPaint's alpha once to the whole stroke, where overlapping
                            // segments would otherwise erase more.
                            Bitmap pathBmp = Bitmap.createBitmap(width, height, conf);
                            Canvas pathCanvas = new Canvas(pathBmp);
                            pathCanvas.drawPath(initialPath, pathPaint);

                            Bitmap resultBitmap = Bitmap.createBitmap(width, height, conf);
                            Canvas resultCanvas = new Canvas(resultBitmap);
                            // DST_OUT keeps destination alpha times one minus source alpha. With
                            // decorAlpha 128, stroked pixels keep about half their alpha; with 255
                            // they are cleared.
                            int layer = resultCanvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
                            resultCanvas.drawBitmap(bmp1, 0, 0, null);
                            // The xfermode is set on the shared decorPaint and removed right
                            // after, since dispatchDraw also draws with that paint and would
                            // otherwise erase the screen.
                            decorPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                            resultCanvas.drawBitmap(pathBmp, 0, 0, decorPaint);
                            decorPaint.setXfermode(null);
                            resultCanvas.restoreToCount(layer);

                            // Update decorBitmap with erased result
                            decorBitmap = Bitmap.createBitmap(resultBitmap);

                            // Cleanup
                            bmp1.recycle();
                            pathBmp.recycle();
                            resultBitmap.recycle();
                            decorPath.reset();

                            // Save to history for undo
                            bitmaps.add(Bitmap.createBitmap(decorBitmap));
                            // When an eleventh entry arrives, index 0 is recycled and removed, so
                            // the list keeps the newest ten.
                            if (bitmaps.size() > 10) {
                                ((Bitmap) bitmaps.get(0)).recycle();
                                bitmaps.remove(0);
                                ArrayList bitmapList1 = new ArrayList();
                                bitmapList1.add((Bitmap) bitmaps.get(0));
                                bitmapList1.add((Bitmap) bitmaps.get(1));
                                bitmapList1.add((Bitmap) bitmaps.get(2));
                                bitmapList1.add((Bitmap) bitmaps.get(3));
                                bitmapList1.add((Bitmap) bitmaps.get(4));
                                bitmapList1.add((Bitmap) bitmaps.get(5));
                                bitmapList1.add((Bitmap) bitmaps.get(6));
                                bitmapList1.add((Bitmap) bitmaps.get(7));
                                bitmapList1.add((Bitmap) bitmaps.get(8));
                                bitmapList1.add((Bitmap) bitmaps.get(9));
                                bitmaps.clear();
                                for (Bitmap item : (ArrayList<Bitmap>) bitmapList1) {
                                    bitmaps.add(item);
                                }
                            }

                            // Tells listeners an undo step exists after each successful erase.
                            Intent undoIntent = new Intent("decor_undo_state");
                            undoIntent.putExtra("undo_value", "true");
                            undoIntent.setPackage(getContext().getPackageName());
                            getContext().sendBroadcast(undoIntent);
                            invalidate();

                        } catch (Exception | OutOfMemoryError e) {
                            invalidate();
                        }
                    }
                }
                // Sent on every release or cancel, ending the angle readout started by the rotate
                // branch.
                Intent hideRotateVal = new Intent("hide_rotate_value");
                hideRotateVal.setPackage(getContext().getPackageName());
                this.context.sendBroadcast(hideRotateVal);
                invalidate();
                break;
        }

        // Runs after the switch for any event that leaves touchMode at MODE_DRAW. Returning false
        // on a press tells the parent this view does not take the gesture, so its later events are
        // not delivered here.
        if (touchMode == MODE_DRAW) {
            Intent noChooseShapeIntent = new Intent("no_choose_shape");
            noChooseShapeIntent.setPackage(getContext().getPackageName());
            getContext().sendBroadcast(noChooseShapeIntent);
            showControls = false;
            invalidate();
            return false;
        }
        return true;
    }

    public void setBitmapHardness(int value) {
        this.bitmapHardness = value;
    }

    /**
     * Alpha on decorPaint dims the bitmap in dispatchDraw and also sets how strongly a new erase
     * stroke removes pixels.
     */
    public void setDecorAlpha(int alpha) {
        this.decorAlpha = alpha;
        decorPaint.setAlpha(alpha);
        invalidate();
    }

    /**
     * 设置位图（使用相同引用），并保存一份原始副本
     */
    public void setDecorBitmap(Bitmap bitmap) {
        // decorBitmap keeps the caller's bitmap, not a copy. A null bitmap or failed copy is
        // swallowed, leaving originalBitmap as it was while decorBitmap is still replaced.
        decorBitmap = bitmap;
        try {
            originalBitmap = bitmap.copy(bitmap.getConfig(), true);
        } catch (Exception | OutOfMemoryError ignored) {

        }
        invalidate();
    }

    public void setDecorHardness(int value) {
        try {
            // Only the paint blur is changed here; bitmapHardness stays as it was.
            if (value / 5 == 0) {
                decorPaint.setMaskFilter(null);
            } else {
                // value/5 uses integer division. For example, 12 gives a radius of 2; 1 to 4 (radius
                // 0) take the branch above. Any exception leaves the previous filter in place.
                decorPaint.setMaskFilter(new BlurMaskFilter(value / 5, BlurMaskFilter.Blur.NORMAL));
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * 笔刷大小setter
     */
    public void setDecorPaintSize(int sliderValue) {
        // The slider value is taken as dp, so 5 gives the same width as the initView default.
        decorPaint.setStrokeWidth(DensityUtils.dpToPx((float) sliderValue));
    }

    /**
     * Swaps the drawn bitmap without touching originalBitmap or the history lists.
     */
    public void setHardnessBitmap(Bitmap bitmap) {
        decorBitmap = bitmap;
        invalidate();
    }

    /**
     * Constructor used when inflating from layout XML; setup is the same as the other
     * constructors.
     */
    public ScaleRotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ScaleRotateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }
}
