package piece;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;

import app.geometry.PolygonShape;

/**
 * One photo of a free-path collage: the bitmap, placed by matrix, shown inside its cell polygon.
 * bounds is originalBounds mapped through matrix; path and cellRect follow the cell within area.
 */
public final class Piece {
    public final int id;
    public Bitmap bitmap;
    public BitmapDrawable drawable;
    public int bitmapWidth, bitmapHeight;
    public final Matrix matrix;
    public final RectF originalBounds = new RectF();
    public final RectF bounds = new RectF();
    public final Rect drawRect = new Rect();
    public final Rect contentBounds = new Rect();
    public Rect area;
    public PolygonShape cell;
    public Path path;
    public RectF cellRect;
    public boolean needsUpdate;
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Piece(Bitmap bitmap, Rect contentRect, PolygonShape cell, Matrix matrix, int id) {
        this.bitmap = bitmap;
        this.bitmapWidth = bitmap.getWidth();
        this.bitmapHeight = bitmap.getHeight();
        this.contentBounds.set(contentRect);
        this.area = contentRect;
        this.cell = cell;
        this.matrix = matrix;
        this.id = id;
        strokePaint.setStyle(Paint.Style.STROKE);
        originalBounds.set(0f, 0f, bitmapWidth, bitmapHeight);
        bounds.set(originalBounds);
        matrix.mapRect(bounds);
        update();
    }

    public int width() {
        return drawable != null ? drawable.getIntrinsicWidth() : bitmap.getWidth();
    }

    public int height() {
        return drawable != null ? drawable.getIntrinsicHeight() : bitmap.getHeight();
    }

    /** Rebuilds the cell path and its bounds within area. */
    public void update() {
        if (cell == null || area == null) {
            return;
        }
        path = cell.toPath(area);
        if (path != null) {
            cellRect = new RectF();
            path.computeBounds(cellRect, true);
        }
        needsUpdate = false;
    }

    /** Whether (x, y) lies inside the cell. */
    public boolean contains(float x, float y) {
        if (path == null || cellRect == null) {
            return false;
        }
        Region region = new Region();
        region.setPath(path, new Region((int) Math.floor(cellRect.left), (int) Math.floor(cellRect.top),
                (int) Math.ceil(cellRect.right), (int) Math.ceil(cellRect.bottom)));
        return region.contains((int) x, (int) y);
    }

    /** Scales the photo by factor about (px, py) and updates bounds. */
    public void scale(float factor, float px, float py) {
        matrix.postScale(factor, factor, px, py);
        bounds.set(originalBounds);
        matrix.mapRect(bounds);
    }

    /** Rotates the photo by degrees about the centre of its bounds and updates bounds. */
    public void rotate(float degrees) {
        matrix.postRotate(degrees, bounds.centerX(), bounds.centerY());
        bounds.set(originalBounds);
        matrix.mapRect(bounds);
    }

    /** Draws the photo clipped to the cell, at alpha (0 to 255). */
    public void draw(Canvas canvas, int alpha) {
        canvas.save();
        if (path != null) {
            canvas.clipPath(path);
        }
        if (drawable != null) {
            canvas.concat(matrix);
            drawable.setBounds(drawRect);
            drawable.setAlpha(alpha);
            drawable.draw(canvas);
        } else {
            fillPaint.setAlpha(alpha);
            canvas.drawBitmap(bitmap, matrix, fillPaint);
        }
        canvas.restore();
    }
}
