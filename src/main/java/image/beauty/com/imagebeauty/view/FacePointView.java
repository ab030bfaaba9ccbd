/*
 * Draws a picture fitted and centred in the view, with its face landmarks as white dots joined in
 * list order by a white line. A finger can drag the nearest landmark, and two fingers zoom through
 * ScaleListener. Each draw rebuilds the picture-to-view transform `fit` from the fit scale, the
 * centring and the user's `matrix`, and also rebuilds its inverse. Touch handling reuses `fit` and
 * its inverse as they stood after the last draw. Landmarks stay in picture coordinates, so
 * getPoints returns positions that do not depend on the zoom.
 */
package image.beauty.com.imagebeauty.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.util.ArrayList;

import app.preview.ScaleListener;
import face.FacePoint;

/**
 * Face point editor: shows the picture fitted into the view with its face landmarks on top, and
 * lets the user drag a landmark to a better place; two fingers zoom it (1x to 10x, through
 * ScaleListener, which changes matrix and inverseMatrix). The slim face pair chosen by setFaceType
 * is drawn in a second colour.
 */
public class FacePointView extends View {
    private static final float POINT_RADIUS = 6.0F;
    /**
     * The largest distance, in view pixels, between the finger and a landmark's drawn position at
     * which ACTION_DOWN still picks that landmark.
     */
    private static final float TOUCH_SLOP = 40.0F;
    public final Path pointPath = new Path();
    public final Path linePath = new Path();
    private final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pairPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * These are copies of the caller's landmarks, so drags change these copies and not the
     * FacePoints that were passed in.
     */
    private final ArrayList<FacePoint> points = new ArrayList<>();
    /** The user's zoom, applied on top of the fitted picture. */
    public final Matrix matrix = new Matrix();
    public final Matrix inverseMatrix = new Matrix();
    /**
     * Maps picture coordinates to view coordinates: first the fit-to-view scale and centring, then
     * the user's zoom. The field `inverse` maps the other way.
     */
    private final Matrix fit = new Matrix();
    private final Matrix inverse = new Matrix();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;
    /**
     * A scratch pair for mapping one point at a time, shared by drawing and touch handling.
     */
    private final float[] xy = new float[2];
    private Bitmap displayBitmap;
    private int faceType = -1;
    private int dragIndex = -1;

    public FacePointView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pointPaint.setColor(Color.WHITE);
        pairPaint.setColor(Color.RED);
        linePaint.setColor(Color.WHITE);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2.0F);
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(1, this));
    }

    /** The user's zoom factor. */
    public static float getScale(FacePointView view) {
        view.matrix.getValues(view.values);
        // This entry equals the zoom factor only while the matrix holds no rotation or skew.
        return view.values[Matrix.MSCALE_X];
    }

    /** Shows a copy of the landmarks found for the tool numbered tool. */
    public void setFacePoints(int tool, ArrayList<FacePoint> facePoints) {
        points.clear();
        for (FacePoint point : facePoints) {
            // Only x and y are copied into each new FacePoint.
            FacePoint copy = new FacePoint();
            copy.x = point.x;
            copy.y = point.y;
            points.add(copy);
        }
        invalidate();
    }

    public void setDisplayBitmap(Bitmap bitmap) {
        displayBitmap = bitmap;
        invalidate();
    }

    /** Marks the slim face pair: 0 is points 22 and 14, 1 is 23 and 13, 2 is 24 and 12. */
    public void setFaceType(int type) {
        faceType = type;
        invalidate();
    }

    /** The landmarks as the user left them, in picture coordinates. */
    public ArrayList<FacePoint> getPoints() {
        // The list is new but holds the same FacePoint objects, so later drags still change what
        // it contains.
        return new ArrayList<>(points);
    }

    private void updateMatrix() {
        fit.reset();
        if (displayBitmap != null && displayBitmap.getWidth() > 0 && displayBitmap.getHeight() > 0) {
            // Example: a 1080x1920 view and a 2000x1000 picture give scale min(0.54, 1.92) = 0.54.
            // The picture then draws at 1080x540 and is shifted down (1920 - 540) / 2 = 690
            // pixels.
            float scale = Math.min((float) getWidth() / displayBitmap.getWidth(), (float) getHeight() / displayBitmap.getHeight());
            fit.postScale(scale, scale);
            fit.postTranslate((getWidth() - displayBitmap.getWidth() * scale) / 2.0F, (getHeight() - displayBitmap.getHeight() * scale) / 2.0F);
        }
        // postConcat applies the zoom after fitting, so the zoom acts in view coordinates.
        fit.postConcat(matrix);
        fit.invert(inverse);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateMatrix();
        if (displayBitmap != null && !displayBitmap.isRecycled()) {
            canvas.drawBitmap(displayBitmap, fit, null);
        }
        pointPath.reset();
        linePath.reset();
        for (int i = 0; i < points.size(); i++) {
            xy[0] = (float) points.get(i).x;
            xy[1] = (float) points.get(i).y;
            fit.mapPoints(xy);
            pointPath.addCircle(xy[0], xy[1], POINT_RADIUS, Path.Direction.CW);
            if (i == 0) {
                linePath.moveTo(xy[0], xy[1]);
            } else {
                linePath.lineTo(xy[0], xy[1]);
            }
        }
        canvas.drawPath(linePath, linePaint);
        canvas.drawPath(pointPath, pointPaint);
        // The size check keeps index 22 + faceType inside the list.
        if (faceType >= 0 && points.size() > 22 + faceType) {
            drawPoint(canvas, points.get(22 + faceType));
            drawPoint(canvas, points.get(14 - faceType));
        }
    }

    private void drawPoint(Canvas canvas, FacePoint point) {
        xy[0] = (float) point.x;
        xy[1] = (float) point.y;
        fit.mapPoints(xy);
        canvas.drawCircle(xy[0], xy[1], POINT_RADIUS, pairPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // With a second finger down, any drag is dropped so that zooming does not move a landmark.
        if (event.getPointerCount() > 1) {
            dragIndex = -1;
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragIndex = -1;
                // Starting at the slop makes the closest landmark inside 40 pixels win. For
                // example, with landmarks 10 and 25 pixels away, index goes to the 10-pixel one.
                // If none is that close, dragIndex stays -1.
                float best = TOUCH_SLOP;
                for (int i = 0; i < points.size(); i++) {
                    xy[0] = (float) points.get(i).x;
                    xy[1] = (float) points.get(i).y;
                    fit.mapPoints(xy);
                    float distance = (float) Math.hypot(xy[0] - event.getX(), xy[1] - event.getY());
                    if (distance < best) {
                        best = distance;
                        dragIndex = i;
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragIndex >= 0) {
                    xy[0] = event.getX();
                    xy[1] = event.getY();
                    // The finger is mapped back through the inverse, so the landmark stays under
                    // the finger at any zoom.
                    inverse.mapPoints(xy);
                    points.get(dragIndex).x = xy[0];
                    points.get(dragIndex).y = xy[1];
                    invalidate();
                    return true;
                }
                return false;
            // Lifting or cancelling ends the drag.
            default:
                dragIndex = -1;
                return false;
        }
    }
}
