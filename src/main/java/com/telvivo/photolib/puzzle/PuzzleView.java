/*
 * Scales each layout area, taken as fractions of the padded view size, to a pixel rectangle in
 * refreshLayout, then draws the bitmap of the same index into the rectangle of that index in
 * onDraw. A size change, the outline and border setters, and a layout pass after a ratio flag all
 * route through refreshLayout. The corner radius is applied only at draw time, so its setter just
 * redraws.
 */
package com.telvivo.photolib.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import layout.PuzzleLayout;

/**
 * Grid collage view: every area of the puzzle layout shows one photo, cropped to fill it. The
 * outline width pads the outer edge, the border width is the gap between two areas and the circle
 * radius rounds the corners (400 makes each area an ellipse).
 */
public class PuzzleView extends View {
    /** Set when the ratio layout changed; the next layout pass rebuilds the piece rectangles. */
    public boolean isNewRatio;
    public boolean ratioChanged;
    public int state;
    public PuzzleLayout puzzleLayout;
    /** Photo of each area, by area index; null leaves the area empty. */
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();
    public final ArrayList<RectF> pieceRects = new ArrayList<>();
    public int outLineWidth;
    public int borderWidth;
    public int circleRadius;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix drawMatrix = new Matrix();
    private final Path clipPath = new Path();

    public PuzzleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPuzzleLayout(PuzzleLayout layout) {
        this.puzzleLayout = layout;
    }

    /** Rebuilds the piece rectangles from the layout and the view size, then redraws. */
    public void refreshLayout() {
        pieceRects.clear();
        // Without a layout or before the view has a size, the list stays empty and onDraw draws
        // nothing; onSizeChanged calls this again once a size is known.
        if (puzzleLayout != null && getWidth() > 0 && getHeight() > 0) {
            // Half the outline width pads each outer side, e.g. outline 20 on a 1000 px wide view
            // leaves 980 px of areas starting at x 10.
            float outer = outLineWidth * 0.5f;
            float width = getWidth() - 2 * outer;
            float height = getHeight() - 2 * outer;
            // Insetting every area by half the border width on each side leaves one full border
            // width between two neighbours, e.g. border 8 gives 4 + 4; the outer edge also gets
            // that half on top of the outline padding.
            float gap = borderWidth * 0.5f;
            for (int i = 0; i < puzzleLayout.getAreaCount(); i++) {
                RectF area = puzzleLayout.getArea(i);
                RectF rect = new RectF(outer + area.left * width, outer + area.top * height,
                        outer + area.right * width, outer + area.bottom * height);
                rect.inset(gap, gap);
                pieceRects.add(rect);
            }
        }
        invalidate();
    }

    public void replaceBitmap(int index, Bitmap bitmap) {
        // Pads with nulls so that an index past the current size can be set; the padded areas stay
        // empty in onDraw.
        while (bitmaps.size() <= index) {
            bitmaps.add(null);
        }
        bitmaps.set(index, bitmap);
        invalidate();
    }

    public void setOutLineWidth(int width) {
        this.outLineWidth = width;
        refreshLayout();
    }

    public void setBorderWidthAnHeight(int width) {
        this.borderWidth = width;
        refreshLayout();
    }

    public void setCircleRadius(int radius) {
        this.circleRadius = radius;
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The rebuild below already covers a ratio change, so the flags are cleared to keep the
        // following onLayout from rebuilding again.
        isNewRatio = false;
        ratioChanged = false;
        refreshLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (isNewRatio || ratioChanged) {
            isNewRatio = false;
            ratioChanged = false;
            refreshLayout();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Stops at the shorter of the two lists, so areas without a bitmap entry and bitmaps
        // without an area are both skipped.
        for (int i = 0; i < pieceRects.size() && i < bitmaps.size(); i++) {
            Bitmap bitmap = bitmaps.get(i);
            RectF rect = pieceRects.get(i);
            if (bitmap == null || bitmap.isRecycled() || rect.width() <= 0 || rect.height() <= 0) {
                continue;
            }
            // The larger factor makes the bitmap cover the whole rectangle: a 200x100 bitmap in a
            // 100x100 rect scales by max(0.5, 1) = 1 and overflows by 50 px on each side, which
            // the clip cuts off.
            float scale = Math.max(rect.width() / bitmap.getWidth(), rect.height() / bitmap.getHeight());
            drawMatrix.setScale(scale, scale);
            drawMatrix.postTranslate(rect.centerX() - bitmap.getWidth() * scale * 0.5f,
                    rect.centerY() - bitmap.getHeight() * scale * 0.5f);
            // circleRadius is read on a 0 to 400 scale and capped there, where the radius reaches
            // half the shorter side; e.g. 200 on a 300x200 rect gives 0.5 * 100 = 50.
            float radius = Math.min(circleRadius / 400f, 1f) * Math.min(rect.width(), rect.height()) * 0.5f;
            clipPath.reset();
            clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
            // save and restore keep each clip to its own area, so the next piece is not cut by
            // this one.
            canvas.save();
            canvas.clipPath(clipPath);
            canvas.drawBitmap(bitmap, drawMatrix, bitmapPaint);
            canvas.restore();
        }
    }
}
