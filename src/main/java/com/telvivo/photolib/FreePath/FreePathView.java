/*
 * Shows a photo collage in which each cell is a polygon from a ConstraintSet layout model and each
 * Piece is a bitmap placed and cropped into one of those cells. setCollageLayoutModel ties pieces
 * to cells by index and rebuilds one Path per cell, and addPiece and fitPiece give a piece a
 * transform that centres it and makes it cover its cell. onSizeChanged sets contentRect once from
 * the padded size, and clipRect, which is contentRect inset by half the border margin, is the
 * frame for the divider lines. onTouchEvent uses touchMode to choose between dragging a divider,
 * moving, pinching, rotating and swapping pieces. onDraw paints the pieces, then optional borders,
 * then selection highlights.
 */
package com.telvivo.photolib.FreePath;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.base.common.utils.ConfigUtils;
import com.telvivo.photolib.collage.PuzzleActivity;

import tasks.FilterTask;

import piece.Piece;
import piece.PieceListener;

import app.geometry.AnchorPoint;
import app.geometry.AnchorSpec;
import app.geometry.ConstraintSet;
import app.geometry.PolygonShape;

import app.collage.MoveDirection;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import app.camera.listeners.PuzzleActivityListener;

import app.core.DensityUtil;
import util.LineUtils;

import com.ss.camera.CameraApplication;
import app.core.DensityUtils;
import support.VibratorHolder;

import util.TouchModeUtils;

public class FreePathView extends View {
    /**
     * Piece found under the finger at ACTION_DOWN; it gets the highlight and is the one moved,
     * scaled, rotated, flipped or swapped.
     */
    public Piece selectedPiece;
    /**
     * Selection as it was at the previous tap-up, so a second tap on the same piece can be told
     * apart from a tap on a different one.
     */
    public Piece lastSelectedPiece;
    /**
     * During a swap drag, the first piece under the finger that is not selectedPiece, or null when
     * there is none.
     */
    public Piece targetPiece;
    /**
     * One Path per layout cell, built in layout order; onDraw reads paths.get(i) for
     * pieces.get(i), so both lists must stay in the same order.
     */
    public final ArrayList paths;
    public ArrayList pieces;
    public final Paint selectedBorderPaint;
    public Paint borderPaint;
    public CornerPathEffect pathEffect;
    public float borderStrokeWidth;
    public boolean needDrawWhiteBorder;
    public boolean needDrawPathBorder;
    public boolean needDrawOuterBorder;
    public boolean needDrawRedLine;
    public PieceListener listener;
    /**
     * Pinch baselines taken at ACTION_POINTER_DOWN; span and angle move forward on each applied
     * step, so every move event scales and rotates by an increment.
     */
    public float startSpan;
    public float startAngle;
    public PointF midPoint;
    /**
     * Set once a tap on a newly selected piece has opened the edit panel; the next unmoved tap on
     * that same piece clears the selection and hides the panel.
     */
    public boolean swapPending;
    public final Paint handlePaint;
    public float handleStrokeWidth;
    public final Handler handler;
    public ConstraintSet collageLayout;
    public ArrayList cells;
    public float cornerRadius;
    /**
     * Gap between cells in pixels; half of it insets clipRect and each inset cell used for
     * fitting, and it is the width of every piece's stroke.
     */
    public float borderMargin;
    /**
     * Padded view bounds, set once in onSizeChanged; piece contentBounds and the cell paths built
     * in setCollageLayoutModel use it.
     */
    public final Rect contentRect;
    /**
     * contentRect inset by half the border margin; line endpoints, anchor positions and
     * layoutPieces use it.
     */
    public final Rect clipRect;
    public RectF clipBounds;
    public ArrayList lines;
    public float downX;
    public float downY;
    public float lastX;
    public float lastY;
    public boolean moved;
    public final float touchSlop;
    /**
     * Closest, in pixels (15dp), that any point of a dragged divider may come to an edge of
     * clipRect.
     */
    public final float lineTouchRadius;
    public final PointF moveOffset;
    public final PointF touchPoint;
    public AnchorSpec touchedLine;
    /**
     * Scratch list that LineUtils.getEndpoints refills on each call, reused to avoid allocating
     * during drawing and touch handling.
     */
    public final ArrayList tmpPoints;
    public final ArrayList scratchPoints;
    /**
     * 1 when idle, 2 after ACTION_DOWN hits a divider, 3 after it hits a piece, 4 after a second
     * finger lands with a piece selected; onDraw also checks for 5.
     */
    public int touchMode;
    /**
     * Makes onSizeChanged compute contentRect only once; later size changes keep the first bounds.
     */
    public boolean needLayout;
    public final Paint basePaint;
    public final Paint whitePaint;
    public final Paint thumbPaint;
    public final Context context;

    /**
     * Only creates paints and scratch objects; no layout model or pieces exist yet, so onDraw
     * draws nothing until setCollageLayoutModel is called.
     */
    public FreePathView(Context context, AttributeSet set) {
        super(context, set);

        moveOffset = new PointF();
        touchPoint = new PointF();
        tmpPoints = new ArrayList();
        scratchPoints = new ArrayList();

        this.needDrawPathBorder = false;
        this.needDrawOuterBorder = false;
        this.needDrawRedLine = true;
        this.touchMode = 1;
        this.paths = new ArrayList();
        this.pieces = new ArrayList();
        new ArrayList();
        this.needLayout = true;
        contentRect = new Rect();
        clipRect = new Rect();
        this.context = context;
        new ArrayList();
        // System touch slop in pixels; a move counts as a drag only when it passes this distance.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 15dp converted to pixels with the screen's display metrics.
        lineTouchRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0f,
                getResources().getDisplayMetrics());
        basePaint = new Paint();
        basePaint.setAntiAlias(true);
        basePaint.setDither(true);
        basePaint.setFilterBitmap(true);
        basePaint.setStrokeJoin(Paint.Join.ROUND);
        basePaint.setStrokeCap(Paint.Cap.ROUND);

        // Copied from basePaint so it shares the anti-alias, dither, bitmap filtering and round
        // join and cap settings.
        whitePaint = new Paint(basePaint);
        whitePaint.setColor(Color.WHITE);
        whitePaint.setStrokeWidth(4.0f);
        this.borderStrokeWidth = DensityUtil.dpToPx(this.context.getApplicationContext(), 1.0f);
        this.borderPaint = new Paint();
        // Built from basePaint so the cell outlines share its smoothing and round joins, then set
        // to a 1dp stroke.
        this.borderPaint = new Paint(basePaint);
        this.borderPaint.setColor(-6710887);
        this.borderPaint.setStyle(Paint.Style.STROKE);
        this.borderPaint.setStrokeWidth(this.borderStrokeWidth);
        this.selectedBorderPaint = new Paint(basePaint);
        this.selectedBorderPaint.setColor(this.context.getResources().getColor(com.camera.x.R.color.collage_selected_border_color));
        this.selectedBorderPaint.setStyle(Paint.Style.STROKE);
        this.selectedBorderPaint.setStrokeWidth(DensityUtil.dpToPx(this.context.getApplicationContext(), 2.0f));
        thumbPaint = new Paint();
        this.thumbPaint.setAntiAlias(true);
        this.thumbPaint.setColor(this.context.getResources().getColor(com.camera.x.R.color.collage_border_bg_thumb));
        this.handlePaint = new Paint();
        // Handle stroke is 3dp wider than the border stroke; setBorderStrokeWidth keeps that
        // difference.
        this.handleStrokeWidth = DensityUtil.dpToPx(this.context.getApplicationContext(), 3.0f) + this.borderStrokeWidth;
        this.handlePaint.setAntiAlias(true);
        this.handlePaint.setColor(-14211289);
        this.handlePaint.setStyle(Paint.Style.STROKE);
        this.handlePaint.setStrokeWidth(this.handleStrokeWidth);
        new PaintFlagsDrawFilter(0, 3);
        // Handler on the constructing thread's looper; it holds the delayed long-press task that
        // up, cancel and most drags remove.
        this.handler = new Handler();
    }

    /**
     * Places a new bitmap into cell i with a centre-crop: centre it on the cell, then scale it
     * uniformly so it covers the cell inset by half the margin. Example: an inset cell of 400x300
     * and an 800x400 bitmap give 800*300 > 400*400, so f = 300/400 = 0.75 and the bitmap becomes
     * 600x300, covering the cell.
     */
    public final void addPiece(int i, Bitmap bitmap) {
        RectF cellBounds;
        ConstraintSet layoutModel = this.collageLayout;
        if (layoutModel != null) {
            // Index i must be a valid cell index in the model's tags.
            PolygonShape cell = (PolygonShape) layoutModel.tags.get(i);
            Rect contentRect2 = this.contentRect;
            cellBounds = new RectF();
            // The cell polygon is turned into a path in contentRect coordinates, and its bounding
            // box gives the cell rectangle.
            cell.toPath(contentRect2).computeBounds(cellBounds, true);
        } else {
            cellBounds = null;
        }
        Matrix matrix = new Matrix();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (cellBounds != null) {
            // Translation uses the cell bounds before the inset; the inset is symmetric, so the
            // centre used as the scale pivot is the same.
            matrix.postTranslate(cellBounds.centerX() - (float) (width / 2),
                    cellBounds.centerY() - (float) (height / 2));
            cellBounds.inset(this.borderMargin * 0.5f, this.borderMargin * 0.5f);
            float f;
            // Comparing cross products avoids division: if the bitmap is relatively wider than the
            // cell, height decides the scale, otherwise width does.
            if (((float) width) * cellBounds.height() > cellBounds.width() * ((float) height)) {
                f = (0.0f + cellBounds.height()) / ((float) height);
            } else {
                f = (0.0f + cellBounds.width()) / ((float) width);
            }
            matrix.postScale(f, f, cellBounds.centerX(), cellBounds.centerY());
        }

        // Reads collageLayout.tags again outside the null check, so the view needs a layout model
        // before pieces are added.
        Piece piece = new Piece(bitmap, this.contentRect,
                (PolygonShape) this.collageLayout.tags.get(i), matrix, i);
        // New pieces take the current corner effect and margin width, matching what
        // setCircleRadius and setBorderMargin give to existing pieces.
        piece.fillPaint.setPathEffect(this.pathEffect);
        piece.strokePaint.setPathEffect(this.pathEffect);
        piece.strokePaint.setStrokeWidth(this.borderMargin);
        this.pieces.add(piece);

    }

    /**
     * Euclidean distance between pointers 0 and 1, e.g. pointers at (0,0) and (3,4) give 5; the
     * event must hold at least two pointers.
     */
    public static float pointerDistance(MotionEvent motionEvent) {
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float) Math.sqrt((double) ((x * x) + (y * y)));
    }

    /**
     * Outlines the piece when the red line is on, then finds each layout divider that runs along
     * the piece's edge and redraws it with a thicker stroke.
     */
    public final void drawPieceBorders(Canvas canvas, Piece piece) {
        Path path = piece.path;

        if (this.needDrawRedLine) {
            canvas.drawPath(path, this.selectedBorderPaint);
        }
        // With the red line off, dividers are still highlighted only in touch modes 1, 2 and 5.
        if (!this.needDrawRedLine) {
            if (this.touchMode != 1 && this.touchMode != 5 && this.touchMode != 2) {
                return;
            }
        }
        this.lines = this.collageLayout.links;
        for (int i = 0; i < this.lines.size(); i++) {
            AnchorSpec anchorSpec = (AnchorSpec) this.lines.get(i);
            MoveDirection anchorFlow = anchorSpec.axis;

            // Before the first size change clipRect is empty, so contentRect is used as the frame
            // for the endpoints.
            if (this.clipRect.width() <= 0 || this.clipRect.height() <= 0) {
                this.clipRect.set(this.contentRect);
            }

            ArrayList endpoints = this.tmpPoints;
            LineUtils.getEndpoints(endpoints, anchorSpec, this.clipRect);
            // Dividers that do not yield two endpoints inside the frame are skipped.
            if (endpoints.size() == 2) {
                PointF start = (PointF) endpoints.get(0);
                PointF end = (PointF) endpoints.get(1);
                // highlight the line only when the piece lies along one side of it
                boolean besideLine;
                // An UP_DOWN divider spans along x, so probes are moved vertically by 1 +
                // borderMargin past both endpoints; the divider counts only if both probes on one
                // side fall inside the piece. With a margin of 10 the probes sit 11 pixels above
                // or below.
                if (anchorFlow == MoveDirection.UP_DOWN) {
                    besideLine = piece.contains(start.x, start.y + 1.0f + this.borderMargin)
                            && piece.contains(end.x, end.y + 1.0f + this.borderMargin)
                            || piece.contains(start.x, start.y - 1.0f - this.borderMargin)
                            && piece.contains(end.x, end.y - 1.0f - this.borderMargin);
                } else {
                    besideLine = anchorFlow == MoveDirection.LEFT_RIGHT
                            && (piece.contains(start.x + 1.0f + this.borderMargin, start.y)
                                    && piece.contains(end.x + 1.0f + this.borderMargin, end.y)
                                    || piece.contains(start.x - 1.0f - this.borderMargin, start.y)
                                    && piece.contains(end.x - 1.0f - this.borderMargin, end.y));
                }
                if (besideLine) {
                    // selectedBorderPaint is shared with the 2dp outline, so it is widened to 6dp
                    // for this line and set back right after.
                    this.selectedBorderPaint.setStrokeWidth(DensityUtil.dpToPx(this.context.getApplicationContext(), 6.0f));
                    canvas.drawLine(start.x, start.y, end.x, end.y, this.selectedBorderPaint);
                    this.selectedBorderPaint.setStrokeWidth(DensityUtil.dpToPx(this.context.getApplicationContext(), 2.0f));
                }
            }
        }
    }

    /**
     * Resets the transform and redoes the centre-crop against piece.cellRect, with the same cover
     * rule as addPiece, scaling about the cell centre; any pan, zoom, rotation or flip the user
     * applied is lost.
     */
    public final void fitPiece(Piece piece) {
        piece.matrix.reset();

        if (this.clipRect.width() <= 0 || this.clipRect.height() <= 0) {
            this.clipRect.set(this.contentRect);
        }
        RectF cellRect = piece.cellRect;
        // Without a cell rectangle the piece keeps the identity matrix it was just reset to.
        if (cellRect == null) {
            return;
        }
        float centerX = cellRect.centerX() - ((float) (piece.width() / 2));
        float centerY = cellRect.centerY() - ((float) (piece.height() / 2));
        piece.matrix.postTranslate(centerX, centerY);
        // bounds is kept equal to originalBounds mapped through the matrix; flipping uses its
        // centre and the pinch minimum uses its width.
        RectF rectF = piece.bounds;
        rectF.set(piece.originalBounds);
        piece.matrix.mapRect(rectF);
        piece.matrix.toString();
        RectF rectF2 = new RectF(cellRect);
        rectF2.inset(this.borderMargin * 0.5f, this.borderMargin * 0.5f);
        float size;
        int side;
        // Example: an inset cell of 300x300 and a 1000x500 bitmap give 300*1000 > 300*500, so size
        // 300 over side 500 scales by 0.6 to 600x300.
        if (rectF2.height() * ((float) piece.bitmapWidth) > rectF2.width() * ((float) piece.bitmapHeight)) {
            size = rectF2.height() + 0.0f;
            side = piece.bitmapHeight;
        } else {
            size = rectF2.width() + 0.0f;
            side = piece.bitmapWidth;
        }
        piece.scale(size / side, cellRect.centerX(), cellRect.centerY());
    }

    public final void fitAllPieces() {
        if (this.pieces != null && this.pieces.size() > 0) {
            for (int i = 0; i < this.pieces.size(); i++) {
                fitPiece((Piece) this.pieces.get(i));
            }
        }
    }

    /**
     * Draws in layers: background, each piece clipped to its cell, optional white, path and outer
     * borders, then the selection highlight or the half-transparent piece being swapped.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        // Any exception while drawing is caught and dropped, so that frame ends where the
        // exception was thrown.
        try {
            System.currentTimeMillis();
            // Nothing is drawn until a layout model is set.
            if (this.collageLayout == null) {
                return;
            }
            Drawable background = getBackground();
            if (background != null) {
                background.draw(canvas);
            }
            System.currentTimeMillis();
            this.pieces.size();

            for (int i = 0; i < this.pieces.size(); i++) {
                Piece piece = (Piece) this.pieces.get(i);

                // In mode 5 the selected piece is left out here and drawn later at alpha 128 on
                // top, so it floats over the others.
                if (piece != this.selectedPiece || this.touchMode != 5) {
                    Path path = (Path) this.paths.get(i);
                    if (this.clipBounds == null) {
                        this.clipBounds = new RectF();
                    }
                    // clipBounds is reused each frame; the clip is the bounding rectangle of the
                    // cell path, not the path itself.
                    path.computeBounds(this.clipBounds, true);
                    canvas.save();
                    canvas.clipRect(this.clipBounds);
                    piece.draw(canvas, 255);
                    canvas.restore();
                }

            }

            // Fills contentRect with thumbPaint over the pieces, then strokes every cell path with
            // the handle paint at double width, and sets the width back afterwards.
            if (this.needDrawWhiteBorder) {
                canvas.drawRect(this.contentRect, this.thumbPaint);

                this.handlePaint.setStrokeWidth(this.handleStrokeWidth * 2.0f);
                for (int i = 0; i < this.paths.size(); i++) {
                    canvas.drawPath((Path) this.paths.get(i), this.handlePaint);
                }
                this.handlePaint.setStrokeWidth(this.handleStrokeWidth);
            }
            if (this.needDrawPathBorder) {
                int i = 0;
                while (true) {
                    int i2 = i;
                    if (i2 >= this.paths.size()) {
                        break;
                    }
                    Path path = (Path) this.paths.get(i2);
                    path.toString();
                    canvas.drawPath(path, this.borderPaint);
                    i = i2 + 1;
                }
            }
            // The outer rectangle is stroked at twice the border width, and the shared paint is
            // set back for the per-cell borders of the next frame.
            if (this.needDrawOuterBorder) {
                this.borderPaint.setStrokeWidth(this.borderStrokeWidth * 2.0f);
                canvas.drawRect(this.contentRect, this.borderPaint);
                this.borderPaint.setStrokeWidth(this.borderStrokeWidth);
            }
            System.currentTimeMillis();
            Piece piece = this.selectedPiece;
            if (piece != null && this.touchMode != 5) {
                drawPieceBorders(canvas, piece);
            }
            Piece piece2 = this.selectedPiece;
            // During a swap only the target piece gets the divider highlight, while the dragged
            // piece is drawn at half alpha.
            if (piece2 != null && this.touchMode == 5) {
                piece2.draw(canvas, 128);
                Piece piece3 = this.targetPiece;
                if (piece3 != null) {
                    drawPieceBorders(canvas, piece3);
                }
            }
            System.currentTimeMillis();
        } catch (Exception e) {
        }
    }

    @Override
    public final void onLayout(boolean z, int i, int i2, int i3, int i4) {
        super.onLayout(z, i, i2, i3, i4);
        getWidth();
        getHeight();
    }

    /**
     * On the first size change, sets contentRect to the view minus padding and clipRect to that
     * minus half the margin, then lays out and fits the pieces if a model exists. Example:
     * 1080x1080 with no padding and margin 20 gives contentRect (0,0,1080,1080) and clipRect
     * (10,10,1070,1070).
     */
    @Override
    public void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        if (this.needLayout) {
            this.needLayout = false;
            this.contentRect.left = getPaddingLeft();
            this.contentRect.top = getPaddingTop();
            this.contentRect.right = i - getPaddingRight();
            this.contentRect.bottom = i2 - getPaddingBottom();
            this.clipRect.set(this.contentRect);
            Rect rect = this.clipRect;
            float f = this.borderMargin;
            // The half margin is cast to int, so a margin of 5 insets by 2, not 2.5.
            rect.inset((int) (f * 0.5f), (int) (f * 0.5f));
            if (this.collageLayout != null) {
                layoutPieces(this.clipRect);
                fitAllPieces();
            }
            invalidate();
        }
    }

    /**
     * Brings each piece's content bounds into line with contentRect, gives it rect as its area and
     * has it update, then rebuilds the cell paths inside rect.
     */
    public final void layoutPieces(Rect rect) {
        for (int i = 0; i < this.pieces.size(); i++) {
            Piece piece = (Piece) this.pieces.get(i);
            Rect rect2 = this.contentRect;
            Rect rect3 = piece.contentBounds;
            if (rect3.width() != rect2.width() || rect3.height() != rect2.height()) {
                rect3.set(rect2);
            }
            piece.needsUpdate = true;
            piece.area = rect;
            piece.update();
        }
        // An empty rect leaves the previous paths in place.
        if (rect.width() > 0 && rect.height() > 0) {
            this.paths.clear();
            ArrayList arrayList = this.paths;
            ConstraintSet layoutModel = this.collageLayout;
            if (layoutModel != null) {
                ArrayList cellList = layoutModel.tags;
                for (int i2 = 0; i2 < cellList.size(); i2++) {
                    PolygonShape cell = (PolygonShape) cellList.get(i2);
                    // These paths use rect (usually clipRect), while setCollageLayoutModel builds
                    // them in contentRect.
                    arrayList.add(cell.toPath(rect));
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        AnchorSpec anchorSpec;
        Context context2 = this.context;
        Rect rect = this.clipRect;
        float f = this.touchSlop;
        Handler handler2 = this.handler;

        float x = motionEvent.getX();
        float y = motionEvent.getY();
        // Masking with 255 drops the pointer-index bits; 0 is down, 1 up, 2 move, 3 cancel and 5 a
        // second pointer down.
        switch (motionEvent.getAction() & 255) {
            // ACTION_DOWN checks the dividers first, within 10dp; only when none is hit does it
            // select the first piece, in list order, that contains the point.
            case 0:
                this.lastX = x;
                this.downX = x;
                this.lastY = y;
                this.downY = y;
                // Needs a layout model, because its links are read without a null check.
                ArrayList links = this.collageLayout.links;
                float radius = DensityUtil.dpToPx(getContext().getApplicationContext(), 10.0f);

                int i = 0;
                while (true) {
                    if (i >= links.size()) {
                        anchorSpec = null;
                        break;
                    }
                    anchorSpec = (AnchorSpec) links.get(i);
                    ArrayList arrayList = this.tmpPoints;
                    LineUtils.getEndpoints(arrayList, anchorSpec, rect);
                    if (arrayList.size() == 2) {
                        PointF start = (PointF) arrayList.get(0);
                        PointF end = (PointF) arrayList.get(1);
                        float costx = this.downX;
                        float costy = this.downY;
                        PointF touchPoint2 = this.touchPoint;
                        touchPoint2.x = costx;
                        touchPoint2.y = costy;
                        MoveDirection anchorFlow = anchorSpec.axis;
                        Math.atan2((double) (start.y - end.y), (double) (start.x - end.x));
                        float startX = start.x;
                        float endX = end.x;
                        float startY = start.y;
                        float endY = end.y;
                        float touchX = touchPoint2.x;
                        float touchY = touchPoint2.y;
                        // line coordinates at the touch position
                        float lineY = ((touchX - startX) / (endX - startX)) * (endY - startY) + startY;
                        // For a divider with equal endpoint y this divides by zero and gives a
                        // non-finite float, but only lineY is used for that axis.
                        float lineX = ((touchY - startY) / (endY - startY)) * (endX - startX) + startX;
                        // -1 marks a touch outside the divider's span, which never counts as a
                        // hit.
                        double d = -1.0d;
                        if (anchorFlow == MoveDirection.UP_DOWN) {
                            if (startX < endX) {
                                // The span check accepts endpoints in either order; the x term is
                                // zero, so d is the squared vertical distance.
                                if (touchX >= startX && touchX <= endX) {
                                    d = Math.pow(touchY - lineY, 2.0d) + Math.pow(touchX - touchX, 2.0d);
                                }
                            } else if (endX < startX && touchX >= endX && touchX <= startX) {
                                d = Math.pow(touchY - lineY, 2.0d) + Math.pow(touchX - touchX, 2.0d);
                            }
                        } else if (anchorFlow != MoveDirection.LEFT_RIGHT) {
                        } else {
                            // LEFT_RIGHT dividers use the same test with the axes swapped;
                            // dividers on any other axis are never hit.
                            if (startY < endY) {
                                if (touchY >= startY && touchY <= endY) {
                                    d = Math.pow(touchY - touchY, 2.0d) + Math.pow(touchX - lineX, 2.0d);
                                }
                            } else if (endY < startY && touchY >= endY && touchY <= startY) {
                                d = Math.pow(touchY - touchY, 2.0d) + Math.pow(touchX - lineX, 2.0d);
                            }
                        }
                        // Squared distances are compared, so no square root is needed; the first
                        // divider within radius ends the loop, and anchorSpec keeps it.
                        if (d != -1.0d && d <= Math.pow(radius, 2.0d)) {
                            break;
                        }
                    }
                    i++;
                }
                this.touchedLine = anchorSpec;
                if (anchorSpec != null) {
                    try {
                        // The vibrator is looked up once and cached; a 10ms pulse confirms that a
                        // divider was grabbed, and any failure is ignored.
                        if (VibratorHolder.vibrator == null) {
                            VibratorHolder.vibrator = (Vibrator) CameraApplication.appContext.getSystemService("vibrator");
                        }
                        Vibrator vibrator = VibratorHolder.vibrator;
                        if (vibrator != null) {
                            vibrator.vibrate(10L);
                        }
                    } catch (Exception unused) {
                    }
                    this.touchMode = 2;
                } else {
                    for (int i2 = 0; i2 < this.pieces.size(); i2++) {
                        Piece piece = (Piece) this.pieces.get(i2);
                        if (piece != null && piece.contains(this.downX, this.downY)) {
                            this.selectedPiece = piece;
                            break;
                        }
                    }
                    if (this.selectedPiece != null) {

                        // Mode 3 starts a 500ms delayed task; a drag past the slop, tap-up or
                        // cancel removes it before it runs.
                        this.touchMode = 3;
                        handler2.postDelayed(new FilterTask(2, this), 500L);
                    }
                }
                return true;
            // On tap-up, one mode branch handles taps on pieces and another completes a swap;
            // every path then cancels the pending task and resets touchMode and moved.
            case 1:
                int modeKind2 = TouchModeUtils.ordinal(this.touchMode);
                if (modeKind2 == 2) {
                    Piece previous = this.lastSelectedPiece;
                    Piece current = this.selectedPiece;
                    // A second unmoved tap on the same piece, after the panel was opened, clears
                    // the selection and hides the edit panel.
                    if (previous == current && !this.moved) {
                        if (this.swapPending) {
                            this.selectedPiece = null;
                            this.swapPending = false;
                            PieceListener pieceListener = this.listener;
                            if (pieceListener != null) {
                                // The listener is cast to PuzzleActivityListener, so any other
                                // PieceListener implementation throws ClassCastException here.
                                View panel = ((PuzzleActivityListener) pieceListener).activity.editPanel;
                                if (panel != null) {
                                    panel.setVisibility(GONE);
                                }
                            }
                        }
                    } else if (previous != current && !this.moved
                            && Math.abs(this.downX - motionEvent.getX()) < DensityUtils.dpToPx(10.0f)
                            && Math.abs(this.downY - motionEvent.getY()) < DensityUtils.dpToPx(10.0f)) {
                        PieceListener pieceListener = this.listener;
                        if (!(pieceListener == null || this.selectedPiece == null)) {
                            PuzzleActivity activity = ((PuzzleActivityListener) pieceListener).activity;
                            if (!activity.isSubPanelShowing) {
                                int mode = activity.currentMode;
                                int panelHeight = 0;
                                // Panel height depends on the activity's current mode, e.g. mode 2
                                // gives 239dp; modes not listed get 128dp.
                                if (mode == 8) {
                                    panelHeight = DensityUtils.dpToPx(148.0f);
                                } else {
                                    if (mode == 4) {
                                        panelHeight = DensityUtils.dpToPx(149.0f);
                                    } else {
                                        if (mode == 5) {
                                            panelHeight = DensityUtils.dpToPx(149.0f);
                                        } else {
                                            if (mode == 6) {
                                                panelHeight = DensityUtils.dpToPx(149.0f);
                                            } else {
                                                if (mode == 2) {
                                                    panelHeight = DensityUtils.dpToPx(239.0f);
                                                } else {
                                                    if (mode == 7) {
                                                        panelHeight = DensityUtils.dpToPx(128.0f);
                                                    } else {
                                                        if (mode == 1) {
                                                            panelHeight = DensityUtils.dpToPx(128.0f);
                                                        } else {
                                                            panelHeight = DensityUtils.dpToPx(128.0f);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }

                                View panel = activity.editPanel;
                                if (panel != null) {
                                    // The edit panel's layout params must be
                                    // FrameLayout.LayoutParams for this cast.
                                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) panel.getLayoutParams();
                                    layoutParams.height = panelHeight;
                                    activity.editPanel.setLayoutParams(layoutParams);
                                    activity.editPanel.setVisibility(VISIBLE);
                                    View shadow = activity.panelShadow;
                                    if (shadow != null) {
                                        shadow.setVisibility(VISIBLE);
                                    }

                                    View mask = activity.panelMask;
                                    if (mask != null) {
                                        mask.setVisibility(VISIBLE);
                                    }
                                }
                            } else {
                                // With a sub panel showing, the tap only hides and resets it and
                                // clears its selected index; the edit panel is left as it was.
                                activity.subPanelFragment.hidePanel();
                                activity.subPanelFragment.resetState();
                                activity.subPanelFragment.selectedIndex = -1;
                            }
                        }
                        this.swapPending = true;
                    }
                    // Stores the current selection so the next tap-up can compare against it.
                    this.lastSelectedPiece = this.selectedPiece;
                } else if (modeKind2 == 4) {
                    // A swap needs both pieces; the broadcast carries the two ids, is limited to
                    // this app's package, and both pieces are then refitted to their cells.
                    if (!(this.selectedPiece == null || this.targetPiece == null)) {
                        Intent intent = new Intent();
                        intent.setAction("receiver_switch_bitmap");
                        intent.putExtra("switch_bitmap_replace", this.selectedPiece.id);
                        intent.putExtra("switch_bitmap_will_replace", this.targetPiece.id);
                        intent.setPackage(context2.getPackageName());
                        context2.sendBroadcast(intent);
                        fitPiece(this.selectedPiece);
                        fitPiece(this.targetPiece);
                        this.selectedPiece.getClass();
                        lastSelectedPiece = null;
                    }
                    // Selection and target are cleared in this branch whether or not a swap was
                    // sent.
                    this.selectedPiece = null;
                    this.targetPiece = null;
                }
                handler2.removeCallbacksAndMessages(null);
                this.touchMode = 1;
                this.moved = false;
                invalidate();
                return true;
            // ACTION_MOVE does nothing until the finger has gone past the slop on either axis;
            // after that, moved stays true until up or cancel.
            case 2:
                if (!this.moved
                        && (Math.abs(x - downX) > f || Math.abs(y - downY) > f)) {
                    this.moved = true;
                }

                // In idle mode 1, moves are ignored after the slop check.
                if (this.moved && this.touchMode != 1) {
                    switch (TouchModeUtils.ordinal(this.touchMode)) {
                        case 1:
                            // The delta is taken from the previous event, not from the down point,
                            // so each step moves the divider by a small amount.
                            float dragX = x - this.lastX;
                            float dragY = y - this.lastY;
                            PointF moveOffset = this.moveOffset;
                            moveOffset.x = dragX;
                            moveOffset.y = dragY;
                            AnchorSpec touchedLine = this.touchedLine;
                            float lineTouchRadius = this.lineTouchRadius;
                            // the line may not be dragged closer than lineTouchRadius to the edges
                            boolean outOfBounds = false;
                            if (touchedLine != null) {
                                MoveDirection anchorFlow = touchedLine.axis;
                                ArrayList anchors = touchedLine.anchors;
                                ArrayList points = touchedLine.points;
                                // Every anchor and point of the grabbed divider, shifted by the
                                // delta, must stay lineTouchRadius inside clipRect along the axis
                                // it moves on. Example: with left 10, a radius of 45 and an anchor
                                // at x 60, a delta of -10 gives 50 < 55, so the move is refused.
                                for (int i8 = 0; i8 < anchors.size() && !outOfBounds; i8++) {
                                    PointF point = ((AnchorPoint) anchors.get(i8)).toPoint(rect);
                                    float f6 = point.x + moveOffset.x;
                                    float f7 = point.y + moveOffset.y;
                                    if (anchorFlow == MoveDirection.LEFT_RIGHT) {
                                        if (f6 < ((float) rect.left) + lineTouchRadius
                                                || f6 > ((float) rect.right) - lineTouchRadius) {
                                            outOfBounds = true;
                                        }
                                    } else if (f7 < ((float) rect.top) + lineTouchRadius
                                            || f7 > ((float) rect.bottom) - lineTouchRadius) {
                                        outOfBounds = true;
                                    }
                                }
                                for (int i9 = 0; i9 < points.size() && !outOfBounds; i9++) {
                                    PointF point2 = ((AnchorPoint) points.get(i9)).toPoint(rect);
                                    float f1 = point2.x + moveOffset.x;
                                    float f2 = point2.y + moveOffset.y;
                                    if (anchorFlow == MoveDirection.LEFT_RIGHT) {
                                        if (f1 < ((float) rect.left) + lineTouchRadius
                                                || f1 > ((float) rect.right) - lineTouchRadius) {
                                            outOfBounds = true;
                                        }
                                    } else if (f2 < ((float) rect.top) + lineTouchRadius
                                            || f2 > ((float) rect.bottom) - lineTouchRadius) {
                                        outOfBounds = true;
                                    }
                                }
                            }
                            // A refused move still updates lastX and lastY, so the next delta
                            // starts here and the divider does not jump.
                            if (outOfBounds) {
                                this.lastX = x;
                                this.lastY = y;
                                break;
                            }
                            AnchorSpec line2 = this.touchedLine;
                            Rect contentSize2 = this.contentRect;
                            PointF f4 = this.moveOffset;
                            ArrayList<AnchorPoint> arrayList = line2.anchors;
                            // All anchors and points are dragged before any is resolved, and the
                            // offsets use contentRect, not the clipRect used for the bounds check.
                            for (AnchorPoint drag : arrayList) {
                                drag.drag(contentSize2, line2.axis, f4);
                            }
                            ArrayList<AnchorPoint> arrayList2 = line2.points;
                            for (AnchorPoint drag2 : arrayList2) {
                                drag2.drag(contentSize2, line2.axis, f4);
                            }
                            for (AnchorPoint resolve : arrayList) {
                                resolve.resolve(contentSize2, line2.axis, f4);
                            }

                            for (AnchorPoint resolve2 : arrayList2) {
                                resolve2.resolve(contentSize2, line2.axis, f4);
                            }

                            // Applying the model again updates each piece's cell and rebuilds the
                            // paths; fitAllPieces then redoes each centre-crop, dropping any user
                            // pan or zoom.
                            setCollageLayoutModel(this.collageLayout);
                            fitAllPieces();
                            break;

                        // The pinch scale is the current span over the last applied span, about
                        // the midpoint fixed at pointer-down; a step that would shrink the piece
                        // below 10% of its bitmap width is skipped and does not move startSpan.
                        // Example: width 500, bitmap 2000 and ratio 0.35 give 175/2000 = 0.0875,
                        // so it is skipped.
                        case 3:
                            Piece piece = this.selectedPiece;
                            if (piece != null) {
                                if (motionEvent.getPointerCount() >= 2) {
                                    float pointerDistance = pointerDistance(motionEvent);
                                    float f3 = pointerDistance / this.startSpan;
                                    RectF bounds = piece.bounds;
                                    boolean z = (bounds != null ? bounds.width() : -1.0f) * f3 / ((float) piece.bitmapWidth) < 0.1f;
                                    if (!z) {
                                        PointF pointF = this.midPoint;
                                        piece.scale(f3, pointF.x, pointF.y);
                                        this.startSpan = pointerDistance;
                                    }
                                }
                            }

                            Piece piece2 = this.selectedPiece;
                            if (piece2 != null && motionEvent.getPointerCount() >= 2) {
                                // Rotation is the change in the atan2 angle, in degrees, of the
                                // vector from pointer 1 to pointer 0 since the last event.
                                float degrees = (float) Math.toDegrees(Math.atan2(
                                        (double) (motionEvent.getY(0) - motionEvent.getY(1)),
                                        (double) (motionEvent.getX(0) - motionEvent.getX(1))));
                                float rotate = degrees - this.startAngle;
                                piece2.rotate(rotate);
                                this.startAngle = degrees;
                            }
                            break;

                        case 4:

                            // The first piece under the finger, other than the selected one,
                            // becomes the swap target; if there is none, the target is cleared.
                            Iterator it = this.pieces.iterator();
                            while (true) {

                                if (!it.hasNext()) {

                                    targetPiece = null;
                                    break;
                                }

                                Piece piece4 = (Piece) it.next();
                                if (piece4.contains(motionEvent.getX(), motionEvent.getY())
                                        && piece4 != this.selectedPiece) {

                                    targetPiece = piece4;
                                    break;
                                }

                            }

                            if (this.selectedPiece != null) {
                                float x2 = motionEvent.getX() - this.lastX;
                                float y2 = motionEvent.getY() - this.lastY;
                                // The dragged piece follows the finger by the delta since the last
                                // event, and bounds is mapped again so it stays in step with the
                                // matrix.
                                this.selectedPiece.matrix.postTranslate(x2, y2);
                                this.selectedPiece.bounds
                                        .set(this.selectedPiece.originalBounds);
                                this.selectedPiece.matrix.mapRect(this.selectedPiece.bounds);
                                this.selectedPiece.matrix.toString();
                            }

                            break;

                        // A plain one-finger drag moves the selected piece and keeps bounds in
                        // step, just as in the swap branch.
                        case 2:
                            Piece piece3 = this.selectedPiece;
                            if (piece3 != null) {
                                float x3 = motionEvent.getX() - this.lastX;
                                float y3 = motionEvent.getY() - this.lastY;
                                piece3.matrix.postTranslate(x3, y3);
                                piece3.bounds.set(piece3.originalBounds);
                                piece3.matrix.mapRect(piece3.bounds);
                                piece3.matrix.toString();

                            }
                            break;

                    }
                    // Mode 5 keeps the delayed task; every other active mode removes it once the
                    // finger has moved.
                    if (this.touchMode != 5) {

                        handler2.removeCallbacksAndMessages(null);

                    }
                    this.lastX = x;
                    this.lastY = y;
                    invalidate();

                    String configValue = ConfigUtils.configValue;
                    return true;
                }
                return true;
            // Cancel resets the same state as tap-up but runs no tap or swap logic, so the
            // selection stays as it was.
            case 3:
                handler2.removeCallbacksAndMessages(null);
                this.touchMode = 1;
                this.moved = false;
                invalidate();
                return true;
            case 4:
            default:
                return true;
            // A second finger switches to mode 4 only if a piece is selected, and it always
            // records the span, angle and midpoint of the first two pointers as pinch baselines.
            case 5:
                if (this.selectedPiece != null) {
                    this.touchMode = 4;
                }
                this.startSpan = pointerDistance(motionEvent);
                float degrees2 = (float) Math.toDegrees(Math.atan2(
                        (double) (motionEvent.getY(0) - motionEvent.getY(1)),
                        (double) (motionEvent.getX(0) - motionEvent.getX(1))));
                this.startAngle = degrees2;

                this.midPoint = new PointF((motionEvent.getX(0) + motionEvent.getX(1)) * 0.5f,
                        (motionEvent.getY(0) + motionEvent.getY(1)) * 0.5f);

        }
        return true;
    }

    public void setBorderColor(int i) {
        this.borderPaint.setColor(i);
        invalidate();
    }

    /**
     * Sets the gap width on every piece's stroke, then insets clipRect by half of it and lays the
     * pieces out again; existing piece transforms are not refitted here. Example: a margin of 20
     * insets by 10.
     */
    public void setBorderMargin(float f) {
        this.borderMargin = f;
        for (int i = 0; i < this.pieces.size(); i++) {
            ((Piece) this.pieces.get(i)).strokePaint.setStrokeWidth(f);
        }
        setOuterBorderPadding(f * 0.5f);
        invalidate();
    }

    /**
     * Keeps the handle stroke 3dp wider than the new border stroke.
     */
    public void setBorderStrokeWidth(float f) {
        this.borderStrokeWidth = f;
        this.borderPaint.setStrokeWidth(f);
        this.handleStrokeWidth = DensityUtil.dpToPx(this.context.getApplicationContext(), 3.0f) + this.borderStrokeWidth;
        this.handlePaint.setStrokeWidth(this.handleStrokeWidth);
        invalidate();
    }

    /**
     * The corner radius is three times the given value (4 gives 12); one CornerPathEffect is
     * shared by the white, selection and piece paints.
     */
    public void setCircleRadius(float f) {
        this.cornerRadius = f * 3.0f;
        this.pathEffect = null;
        this.pathEffect = new CornerPathEffect(this.cornerRadius);
        this.whitePaint.setPathEffect(this.pathEffect);
        this.selectedBorderPaint.setPathEffect(this.pathEffect);
        for (int i = 0; i < this.pieces.size(); i++) {
            ((Piece) this.pieces.get(i)).fillPaint.setPathEffect(this.pathEffect);
            ((Piece) this.pieces.get(i)).strokePaint.setPathEffect(this.pathEffect);
            ((Piece) this.pieces.get(i)).fillPaint.setPathEffect(this.pathEffect);
        }
        invalidate();
    }

    /**
     * A null model throws NullPointerException at getClass. Each piece gets contentRect as its
     * bounds and clipRect as its area; cells are assigned by index only when the piece and cell
     * counts match.
     */
    public void setCollageLayoutModel(ConstraintSet layoutModel) {

        this.collageLayout = layoutModel;
        layoutModel.getClass();

        for (int index = 0; index < this.pieces.size(); index++) {
            Piece piece = (Piece) this.pieces.get(index);
            Rect rect = this.contentRect;
            Rect rect2 = piece.contentBounds;
            if (rect2.width() == rect.width() && rect2.height() == rect.height()) {
            } else {
                rect2.set(rect);
            }

            piece.area = this.clipRect;
            piece.update();
        }
        this.cells = this.collageLayout.tags;
        if (this.pieces != null && this.pieces.size() == this.cells.size()) {
            for (int index = 0; index < this.pieces.size(); index++) {
                Piece piece2 = (Piece) this.pieces.get(index);

                piece2.cell = (PolygonShape) this.cells.get(index);
                piece2.update();
            }
        }
        // Paths are rebuilt only after a size change has given contentRect a non-empty size;
        // before that the old paths are kept.
        if (this.contentRect.width() > 0 && this.contentRect.height() > 0) {
            String str = this.collageLayout.name;
            this.paths.clear();
            ArrayList arrayList = this.paths;
            ConstraintSet currentLayout = this.collageLayout;
            Rect rect = this.contentRect;
            if (currentLayout != null) {
                ArrayList tags = currentLayout.tags;
                for (int index = 0; index < tags.size(); index++) {
                    PolygonShape cell = (PolygonShape) tags.get(index);

                    arrayList.add(cell.toPath(rect));
                }
            }
        }
        invalidate();
    }

    /**
     * The flag argument is not read; the call only drops the current and previous selection and
     * redraws.
     */
    public void setNeedDrawBorder(boolean z) {
        this.selectedPiece = null;
        this.lastSelectedPiece = null;
        invalidate();
    }

    /**
     * These flag setters do not call invalidate, so the change shows on the next redraw.
     */
    public void setNeedDrawOuterBorder(boolean z) {
        this.needDrawOuterBorder = z;
    }

    public void setNeedDrawPathBorder(boolean z) {
        this.needDrawPathBorder = z;
    }

    public void setNeedDrawRedLine(boolean z) {
        this.needDrawRedLine = z;
    }

    public void setNeedDrawWhiteBorder(boolean z) {
        this.needDrawWhiteBorder = z;
    }

    /**
     * A null listener is ignored, so the previous listener stays.
     */
    public void setOnPieceSelectedListener(PieceListener pieceListener) {
        if (pieceListener != null) {
            this.listener = pieceListener;
        }
    }

    /**
     * Rebuilds clipRect from contentRect, inset by the padding truncated to an int, and lays out
     * the pieces and cell paths in it.
     */
    public void setOuterBorderPadding(float f) {
        this.clipRect.set(this.contentRect);
        Rect rect = this.clipRect;
        int i = (int) f;
        rect.inset(i, i);
        layoutPieces(this.clipRect);
    }

    /**
     * Negative ids are ignored; every piece whose id matches takes the new image, and after that,
     * if both a selection and a previous selection exist, they are cleared and the edit panel is
     * hidden, even when bitmap is null.
     */
    public final void replacePieceBitmap(int i, Bitmap bitmap) {
        Objects.toString(bitmap);
        if (i < 0) {
            return;
        }
        if (bitmap != null) {
            for (int index = 0; index < this.pieces.size(); index++) {
                Piece piece = (Piece) this.pieces.get(index);
                if (piece.id == i) {
                    Resources resources = getResources();
                    BitmapDrawable drawable = piece.drawable;
                    RectF bounds = piece.bounds;
                    RectF rectF = piece.originalBounds;
                    // For a drawable-backed piece, the sizes come from the piece's own width and
                    // height, and bounds is set to the unmapped original box, not passed through
                    // the matrix.
                    if (drawable != null) {
                        piece.drawable = new BitmapDrawable(resources, bitmap);
                        int width = piece.width();
                        int height = piece.height();
                        piece.drawRect.set(0, 0, width, height);
                        piece.bitmapWidth = piece.width();
                        piece.bitmapHeight = piece.height();
                        rectF.set(0.0f, 0.0f, (float) piece.width(),
                                (float) piece.height());
                        bounds.set(rectF);
                    } else if (piece.bitmap != bitmap) {
                        piece.bitmap = bitmap;
                        piece.bitmapWidth = bitmap.getWidth();
                        piece.bitmapHeight = piece.bitmap.getHeight();
                        rectF.set(0.0f, 0.0f, (float) piece.bitmap.getWidth(),
                                (float) piece.bitmap.getHeight());
                        bounds.set(rectF);
                        piece.matrix.mapRect(bounds);
                    }
                    invalidate();
                }
            }
        }
        if (this.selectedPiece != null && this.lastSelectedPiece != null) {
            this.selectedPiece = null;
            this.lastSelectedPiece = null;
            this.swapPending = false;
            PieceListener pieceListener = this.listener;
            if (pieceListener != null) {
                View panel = ((PuzzleActivityListener) pieceListener).activity.editPanel;
                if (panel != null) {
                    panel.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Mirrors the selected piece top-to-bottom about the centre of its bounds; a mirror about its
     * own centre maps that rectangle onto itself, so bounds needs no update.
     */
    public final void flipSelectedPiece() {
        Piece piece = this.selectedPiece;
        if (piece != null) {
            Matrix matrix = piece.matrix;
            RectF rectF = piece.bounds;
            matrix.postScale(1.0f, -1.0f, rectF.centerX(),
                    rectF.centerY());
            piece.matrix.toString();
            invalidate();
        }
    }

    /**
     * Turns off the red line and sets the selection paint to colour 0, which is fully transparent,
     * so remaining divider highlights draw invisibly.
     */
    public final void hideRedLine() {
        for (int i = 0; i < this.pieces.size(); i++) {
            ((Piece) this.pieces.get(i)).getClass();
        }
        this.needDrawRedLine = false;
        setSelectedBorderColor(0);
        invalidate();
    }

    /**
     * Changes only the paint; the caller must invalidate for it to show.
     */
    public void setSelectedBorderColor(int i) {
        this.selectedBorderPaint.setColor(i);
    }
}
