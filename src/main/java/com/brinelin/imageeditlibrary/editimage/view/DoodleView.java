/*
 * Doodle layer over a photo. setBitmap creates a transparent stroke layer and a pixelated copy,
 * both at photo size. onDraw fits the photo centred in the view and refreshes the view-to-photo
 * matrices. Touches are mapped back through the inverse matrix, so strokes land in photo pixels
 * whatever the view size. The touch handler draws nothing until a photo is set.
 */
package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import h5.DoodleMode;

/**
 * Doodle layer over a photo (the collage's paint page). Strokes are drawn into a transparent layer
 * the size of the photo: in DOODLE mode with the colour, in MOSAIC mode with a pixelated copy of
 * the photo, and in ERASER mode they clear the layer.
 */
public class DoodleView extends View {
    /**
     * layer and mosaic share the photo's size, so a mosaic shader lines up pixel for pixel with
     * strokes in the layer.
     */
    private Bitmap bitmap, layer, mosaic;
    private Canvas layerCanvas;
    private final Matrix matrix = new Matrix();
    /**
     * This matrix is only refreshed in onDraw, so touches map correctly once the view has drawn.
     */
    private final Matrix inverse = new Matrix();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path;
    private DoodleMode mode = DoodleMode.DOODLE;
    private int color = 0xFFFFFFFF;
    private float strokeWidth = 10f;
    private Object touchListener;

    public DoodleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
    }

    public void setOnDoodlerTouchListener(Object listener) {
        touchListener = listener;
    }

    /** Sets the photo and starts an empty doodle layer over it. */
    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        if (bitmap == null) {
            layer = null;
            return;
        }
        layer = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        layerCanvas = new Canvas(layer);
        // For example, a 4000×3000 photo gives cells of 100 px and is shrunk to 40×30. It is then
        // scaled back up without filtering, so each cell becomes one solid block. Photos of 40 px
        // or less keep cells of 1 px.
        int cell = Math.max(1, Math.max(bitmap.getWidth(), bitmap.getHeight()) / 40);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / cell), Math.max(1, bitmap.getHeight() / cell), false);
        mosaic = Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), false);
        invalidate();
    }

    public void setMode(DoodleMode mode) {
        this.mode = mode;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    private void updateMatrix() {
        // Fit-centre example: a 2160×1440 photo in a 1080×1920 view gets scale min(0.5, 1.33) =
        // 0.5. It is drawn 1080×720 and offset 600 px down.
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        matrix.invert(inverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        updateMatrix();
        canvas.drawBitmap(bitmap, matrix, null);
        canvas.drawBitmap(layer, matrix, null);
    }

    private void prepareStrokePaint() {
        float[] values = new float[9];
        inverse.getValues(values);
        // The width is given in view pixels and is converted to photo pixels. At view scale 0.5,
        // width 10 becomes 20, so strokes look strokeWidth wide on screen.
        paint.setStrokeWidth(strokeWidth * values[Matrix.MSCALE_X]);
        // Shader and xfermode are reset because one paint serves strokes of every mode.
        paint.setShader(null);
        paint.setXfermode(null);
        paint.setColor(color);
        if (mode == DoodleMode.ERASER) {
            // CLEAR makes erased layer pixels transparent, which shows the untouched photo
            // beneath.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else if (mode == DoodleMode.MOSAIC) {
            paint.setShader(new BitmapShader(mosaic, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false before a photo is set leaves the gesture to other views.
        if (layer == null) {
            return false;
        }
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                prepareStrokePaint();
                path = new Path();
                path.moveTo(point[0], point[1]);
                // The zero-length segment makes a tap without movement leave a round dot.
                path.lineTo(point[0], point[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                if (path != null) {
                    path.lineTo(point[0], point[1]);
                }
                break;
            default:
                // Once up or cancel ends the stroke, later moves draw nothing until a new down
                // arrives.
                path = null;
                return true;
        }
        if (path != null) {
            // The growing path is drawn into the layer from its start on every event, so strokes
            // stay in the bitmap after the gesture ends.
            layerCanvas.drawPath(path, paint);
            invalidate();
        }
        return true;
    }
}
