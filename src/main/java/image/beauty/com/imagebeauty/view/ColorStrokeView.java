package image.beauty.com.imagebeauty.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import java.util.ArrayList;

/**
 * Base of the colour tools' canvases (GlitterView, MakeupView): the finger paints colour over the
 * picture. The picture is fitted to the view; strokes are kept in picture coordinates so they can
 * be undone, redone and saved at the picture's own size. paintMode 1 paints with colorPaint, 2
 * erases. S is the tool's stroke type, L the type of its finger listener.
 */
public abstract class ColorStrokeView<S, L> extends FittedPictureView {
    public ArrayList<S> paths = new ArrayList<>();
    public ArrayList<S> removedPaths = new ArrayList<>();
    /** How many strokes are undone and can be redone. */
    public int undoCount;
    /** The tool's paint for new strokes (GlitterView.glitterPaint, MakeupView.makeupPaint). */
    protected final Paint colorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public int paintColor;
    public int initialColor;
    public int paintAlpha = 204;
    public int paintMode = 1;
    private int paintWidth = 35;
    private int radius = 17;
    private boolean needShowOriginal;
    private boolean showCircle;
    private L listener;
    private Path currentPath;
    private float touchX = -1;
    private float touchY = -1;

    public ColorStrokeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        colorPaint.setStyle(Paint.Style.STROKE);
        colorPaint.setStrokeCap(Paint.Cap.ROUND);
        colorPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        invalidate();
    }

    public void setOnFingerTouchListener(L listener) {
        this.listener = listener;
    }

    /** The stroke width in view pixels. */
    public void setPaintWidth(int width) {
        paintWidth = width;
    }

    /** The radius of the circle shown under the finger. */
    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    /** The stroke opacity, 0..255. */
    public void setAlpha(int alpha) {
        paintAlpha = alpha;
        colorPaint.setAlpha(alpha);
    }

    /** Softens the stroke edges by the given blur radius (0 counts as 1). */
    public void setHardness(float hardness) {
        colorPaint.setMaskFilter(new BlurMaskFilter(hardness == 0.0F ? 1.0F : hardness, BlurMaskFilter.Blur.NORMAL));
    }

    /** Shows the brush size as a circle in the middle of the view. */
    public void setShowCircle(boolean show) {
        showCircle = show;
        invalidate();
    }

    public void setColorPaintColor(int color) {
        colorPaint.setColor(color);
        colorPaint.setAlpha(paintAlpha);
    }

    /** The colour of the strokes from the next touch on. */
    public void setTempPaintColor(int color) {
        paintColor = color;
    }

    public void setNeedShowOriginal(boolean show) {
        needShowOriginal = show;
    }

    public void undo() {
        if (!paths.isEmpty()) {
            removedPaths.add(paths.remove(paths.size() - 1));
            undoCount++;
            invalidate();
        }
    }

    public void redo() {
        if (!removedPaths.isEmpty()) {
            paths.add(removedPaths.remove(removedPaths.size() - 1));
            undoCount--;
            invalidate();
        }
    }

    /** Drops all strokes. */
    public void reset() {
        paths.clear();
        removedPaths.clear();
        undoCount = 0;
        needShowOriginal = false;
        invalidate();
    }

    /** The picture with the strokes, at the picture's own size. */
    public Bitmap getSaveBitmap() {
        Bitmap result = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        new Canvas(result).drawBitmap(drawLayer(), 0, 0, null);
        return result;
    }

    /** Draws the strokes into a transparent layer the size of the picture. */
    private Bitmap drawLayer() {
        Bitmap layer = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(layer);
        for (S stroke : paths) {
            drawStroke(canvas, stroke);
        }
        return layer;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || paintMode == 0) {
            return false;
        }
        Rect rect = getImageRect();
        float scale = bitmap.getWidth() / (float) rect.width();
        float x = (event.getX() - rect.left) * scale;
        float y = (event.getY() - rect.top) * scale;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                Paint paint = new Paint(colorPaint);
                paint.setStrokeWidth(paintWidth * scale);
                if (paintMode == 2) {
                    paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                } else {
                    paint.setColor(paintColor);
                    paint.setAlpha(paintAlpha);
                }
                paths.add(newStroke(currentPath, paint, paintWidth));
                removedPaths.clear();
                undoCount = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                }
                break;
            default:
                currentPath = null;
                touchX = -1;
                invalidate();
                return true;
        }
        touchX = event.getX();
        touchY = event.getY();
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        Rect rect = getImageRect();
        canvas.drawBitmap(bitmap, null, rect, bitmapPaint);
        if (!needShowOriginal && !paths.isEmpty()) {
            canvas.drawBitmap(drawLayer(), null, rect, bitmapPaint);
        }
        if (touchX >= 0) {
            canvas.drawCircle(touchX, touchY, radius, circlePaint);
        }
        if (showCircle) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
        }
    }

    /** Makes the tool's stroke along path, painted with paint. */
    protected abstract S newStroke(Path path, Paint paint, int width);

    /** Draws stroke onto canvas. */
    protected abstract void drawStroke(Canvas canvas, S stroke);
}
