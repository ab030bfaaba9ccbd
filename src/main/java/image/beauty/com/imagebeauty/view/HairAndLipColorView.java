package image.beauty.com.imagebeauty.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.camera.x.R;

import java.util.ArrayList;

import image.beauty.stroke.HairAndLipColorStroke;
import image.beauty.stroke.StrokeListener;

/**
 * Paints hair, lip and teeth colour over the picture. Strokes are kept in view coordinates over
 * the fitted image rect and drawn on a layer that is blended onto the picture; eraser strokes
 * clear that layer. For lips the detected lip outline can be filled at once (setLips).
 */
public class HairAndLipColorView extends FittedPictureView {
    public ArrayList<HairAndLipColorStroke> strokes = new ArrayList<>();
    public ArrayList<HairAndLipColorStroke> redoStrokes = new ArrayList<>();
    public Path currentPath;
    /** 1 paints, 2 erases, 0 ignores the finger. */
    public int paintMode = 1;
    /** 1 paints by finger, 2 colours the detected lips. */
    public int mode = 1;
    public boolean eraserToggleable = true;
    public boolean canDrawPath = true;
    public int undoCount;
    public int paintColor = Color.RED;
    public int currentColor;
    /** 1 lip, 2 hair, 3 teeth. */
    public int whichImage;
    /** While set (the compare button is held) only the picture is drawn, without the colour. */
    private boolean needShowOriginal;
    private Path[] lips;
    private boolean teethWhite;
    private boolean showCircle;
    private int tempColor = Color.RED;
    private int paintWidth = 30;
    private int radius = 15;
    private int layerAlpha = 200;
    private float hardness;
    private StrokeListener listener;
    private final Paint layerPaint = new Paint();
    private Paint paint;

    public HairAndLipColorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    /** Starts a tool on bitmap: which is 1 lip, 2 hair or 3 teeth; auto colours the detected lips. */
    public void initBitmap(int which, Bitmap bitmap, boolean auto) {
        this.whichImage = which;
        this.bitmap = bitmap;
        reset();
        setAuto(auto);
        requestLayout();
        invalidate();
    }

    public void setup(int which, Bitmap bitmap, boolean auto) {
        initBitmap(which, bitmap, auto);
    }

    public void setAuto(boolean auto) {
        mode = auto ? 2 : 1;
    }

    /** Teeth are whitened with the colour given as 0xRRGGBB, drawn opaque. */
    public void setIsTeethWhite(boolean teethWhite) {
        this.teethWhite = teethWhite;
        if (teethWhite) {
            setColorPaintColor(paintColor | 0xFF000000);
        }
    }

    public void setLips(Path[] lips) {
        this.lips = lips;
    }

    /** Builds the paint for new strokes from the colour, width and hardness. */
    public void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(paintWidth);
        paint.setColor(paintColor);
        if (hardness > 0) {
            paint.setMaskFilter(new BlurMaskFilter(hardness, BlurMaskFilter.Blur.NORMAL));
        }
    }

    public void setColorPaintColor(int color) {
        paintColor = color;
        paint.setColor(color);
    }

    public void setTempPaintColor(int color) {
        tempColor = color;
    }

    /** Shows the chosen colour in the brush circle. */
    public void updateTempPaint() {
        circlePaint.setColor(tempColor);
        invalidate();
    }

    /** Colours the detected lips with the chosen colour. */
    public void updatePaint() {
        setColorPaintColor(tempColor);
        invalidate();
    }

    /** Gives every painted stroke the current colour. */
    public void applyPaintColor() {
        for (HairAndLipColorStroke stroke : strokes) {
            if (stroke.paint.getXfermode() == null) {
                stroke.paint.setColor(paintColor);
            }
        }
    }

    public void refreshPaint() {
        applyPaintColor();
    }

    public void setHardness(float hardness) {
        this.hardness = hardness;
        initPaint();
    }

    public void setShowCircle(boolean showCircle) {
        this.showCircle = showCircle;
        invalidate();
    }

    public void setPaintWidth(int width) {
        paintWidth = width;
        paint.setStrokeWidth(width);
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /** Opacity of the colour layer, 0 to 255. */
    public void setAlpha(int alpha) {
        layerAlpha = alpha;
    }

    /** The colour layer's opacity, 0 to 255, as the alpha slider shows it. */
    @Override
    public float getAlpha() {
        return layerAlpha;
    }

    public void setDrawMode() {
        paintMode = 1;
        canDrawPath = true;
    }

    public void setEraseMode() {
        paintMode = 2;
    }

    public void setCanDrawPath(boolean canDrawPath) {
        this.canDrawPath = canDrawPath;
    }

    public int getMode() {
        return paintMode;
    }

    public void setNeedShowOriginal(boolean show) {
        this.needShowOriginal = show;
        invalidate();
    }

    public void setOnFingerTouchListener(StrokeListener listener) {
        this.listener = listener;
    }

    public void redrawStrokes() {
        invalidate();
    }

    /** Puts back the stroke undone last. */
    public void redo() {
        if (redoStrokes != null && !redoStrokes.isEmpty()) {
            strokes.add(redoStrokes.remove(redoStrokes.size() - 1));
            if (undoCount > 0) {
                undoCount--;
            }
            activity.undoButton.setImageResource(R.drawable.ic_undo_beauty);
            activity.undoButton.setEnabled(true);
            if (redoStrokes.isEmpty()) {
                activity.redoButton.setImageResource(R.drawable.ic_redo_select_beauty);
                activity.redoButton.setEnabled(false);
            }
            invalidate();
        }
    }

    /** Drops all strokes and the lips, and goes back to painting. */
    public void reset() {
        strokes.clear();
        if (redoStrokes != null) {
            redoStrokes.clear();
        }
        currentPath = null;
        lips = null;
        undoCount = 0;
        paintMode = 1;
        canDrawPath = true;
        invalidate();
    }

    public void clear() {
        reset();
        bitmap = null;
    }

    /** The picture with the colour at the picture's own size. */
    public Bitmap getSaveBitmap() {
        Rect rect = getImageRect();
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        float scale = bitmap.getWidth() / (float) rect.width();
        canvas.scale(scale, scale);
        canvas.translate(-rect.left, -rect.top);
        drawPicture(canvas, rect);
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || paintMode == 0 || !canDrawPath) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                currentPath = new Path();
                currentPath.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (currentPath != null) {
                    currentPath.lineTo(x, y);
                    Paint strokePaint = new Paint(paint);
                    if (paintMode == 2) {
                        strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    }
                    strokes.add(new HairAndLipColorStroke(this, currentPath, strokePaint, paintWidth));
                    currentPath = null;
                    redoStrokes.clear();
                    undoCount = 0;
                    activity.undoButton.setImageResource(R.drawable.ic_undo_beauty);
                    activity.undoButton.setEnabled(true);
                    // Undo and redo show after a stroke, as the brush's do.
                    activity.undoButton.setVisibility(View.VISIBLE);
                    activity.redoButton.setVisibility(View.VISIBLE);
                    activity.lin_right.setVisibility(View.VISIBLE);
                    if (listener != null) {
                        listener.restoreVisibility();
                    }
                }
                break;
            default:
                return true;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        if (needShowOriginal) {
            canvas.drawBitmap(bitmap, null, getImageRect(), bitmapPaint);
            return;
        }
        drawPicture(canvas, getImageRect());
        if (currentPath != null) {
            canvas.drawPath(currentPath, paint);
        }
        if (showCircle) {
            circlePaint.setColor(tempColor);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
        }
    }

    /** Draws the picture into rect and blends the colour layer over it. */
    private void drawPicture(Canvas canvas, Rect rect) {
        canvas.drawBitmap(bitmap, null, rect, bitmapPaint);
        layerPaint.setAlpha(layerAlpha);
        layerPaint.setXfermode(new PorterDuffXfermode(teethWhite ? PorterDuff.Mode.SCREEN : PorterDuff.Mode.OVERLAY));
        int save = canvas.saveLayer(rect.left, rect.top, rect.right, rect.bottom, layerPaint);
        if (lips != null) {
            Path lipArea = new Path();
            lipArea.setFillType(Path.FillType.EVEN_ODD);
            for (Path lip : lips) {
                lipArea.addPath(lip);
            }
            Paint fill = new Paint(paint);
            fill.setStyle(Paint.Style.FILL);
            canvas.drawPath(lipArea, fill);
        }
        for (HairAndLipColorStroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        canvas.restoreToCount(save);
    }
}
