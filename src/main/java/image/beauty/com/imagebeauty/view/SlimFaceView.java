package image.beauty.com.imagebeauty.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.camera.x.R;

import java.util.ArrayList;

import app.beauty.effect.ImageEffects;
import face.FacePoint;

/**
 * Slim face tool's picture, fitted to the view. In auto mode it shows the slimmed result made
 * from the face points (applyAutoSlim or setAutoBitmap); in manual mode each finger stroke pushes
 * the picture's mesh along the stroke within manualR, with the earlier meshes kept for undo.
 */
public class SlimFaceView extends FittedPictureView {
    public int bitmapWidth;
    public int bitmapHeight;
    /** The automatic result, shown in auto mode; null until one is made. */
    public Bitmap faceBitmap;
    /** The manual result: bitmap drawn through verts. */
    public Bitmap resultBitmap;
    public Canvas resultCanvas;
    public final int meshWidth = 200;
    public final int meshHeight = 200;
    /** The manual mesh as x, y pairs in picture coordinates. */
    public float[] verts = new float[ImageEffects.meshSize];
    public final Paint meshPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /** The mesh before the last manual stroke, or null when there is nothing to undo. */
    public float[] currentStep;
    /** The meshes before the earlier strokes, oldest first. */
    public ArrayList<float[]> undoSteps = new ArrayList<>();
    public ArrayList records = new ArrayList();
    /** The face points (view coordinates) that applyAutoSlim pulls together. */
    public FacePoint startPoint;
    public FacePoint endPoint;
    /** True while the size slider is dragged, to show the brush circle. */
    public boolean isAdjusting;
    private boolean isAuto = true;
    private boolean needShowOriginal;
    private int manualR = 150;
    private float lastX;
    private float lastY;

    public SlimFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsAuto(boolean auto) {
        isAuto = auto;
        invalidate();
    }

    /** The manual brush radius in view pixels. */
    public void setManualR(int radius) {
        manualR = radius;
        invalidate();
    }

    public void setNeedShowOriginal(boolean show) {
        needShowOriginal = show;
    }

    public void setAutoBitmap(Bitmap result) {
        faceBitmap = result;
    }

    /** Slims src by pulling the mesh from startPoint toward endPoint and back, within radius view pixels. */
    public void applyAutoSlim(int radius, Bitmap src) {
        float[] mesh = new float[ImageEffects.meshSize];
        fillGrid(mesh, src.getWidth(), src.getHeight());
        Rect rect = getImageRect();
        float sx = src.getWidth() / (float) rect.width();
        float sy = src.getHeight() / (float) rect.height();
        FacePoint start = toPicture(startPoint, rect, sx, sy);
        FacePoint end = toPicture(endPoint, rect, sx, sy);
        int range = Math.round(radius * sx);
        ImageEffects.liquifyAlongLine(start, end, range, mesh);
        ImageEffects.liquifyAlongLine(end, start, range, mesh);
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmapMesh(src, meshWidth, meshHeight, mesh, 0, null, 0, meshPaint);
        setAutoBitmap(result);
    }

    private static FacePoint toPicture(FacePoint point, Rect rect, float sx, float sy) {
        FacePoint mapped = new FacePoint();
        mapped.x = (point.x - rect.left) * sx;
        mapped.y = (point.y - rect.top) * sy;
        return mapped;
    }

    private void fillGrid(float[] mesh, float width, float height) {
        int index = 0;
        for (int row = 0; row <= meshHeight; row++) {
            for (int col = 0; col <= meshWidth; col++) {
                mesh[index++] = col * width / meshWidth;
                mesh[index++] = row * height / meshHeight;
            }
        }
    }

    /** Draws bitmap through verts into resultBitmap. */
    private void drawResult() {
        if (resultBitmap == null || resultBitmap.isRecycled()) {
            resultBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
            resultCanvas = new Canvas(resultBitmap);
        }
        resultBitmap.eraseColor(Color.TRANSPARENT);
        resultCanvas.drawBitmapMesh(bitmap, meshWidth, meshHeight, verts, 0, null, 0, meshPaint);
    }

    /** Takes back the last manual stroke. */
    public void undo() {
        if (currentStep == null) {
            return;
        }
        verts = currentStep;
        currentStep = undoSteps.isEmpty() ? null : undoSteps.remove(undoSteps.size() - 1);
        if (currentStep == null) {
            activity.undoButton.setImageResource(R.drawable.ic_undo_select_beauty);
            activity.undoButton.setEnabled(false);
        }
        drawResult();
        invalidate();
    }

    /** Drops the results and the undo history. */
    public void clear() {
        faceBitmap = null;
        resultBitmap = null;
        resultCanvas = null;
        currentStep = null;
        undoSteps.clear();
        invalidate();
    }

    /** Clears the results and leaves slider and compare states off. */
    public void reset() {
        clear();
        isAdjusting = false;
        needShowOriginal = false;
    }

    /** The shown result at the picture's own size. */
    public Bitmap getSaveBitmap() {
        Bitmap shown = isAuto ? faceBitmap : resultBitmap;
        return shown != null ? shown : bitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isAuto || bitmap == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                Rect rect = getImageRect();
                float sx = bitmap.getWidth() / (float) rect.width();
                float sy = bitmap.getHeight() / (float) rect.height();
                FacePoint from = new FacePoint();
                from.x = lastX;
                from.y = lastY;
                FacePoint to = new FacePoint();
                to.x = event.getX();
                to.y = event.getY();
                if (currentStep != null) {
                    undoSteps.add(currentStep);
                }
                currentStep = verts.clone();
                ImageEffects.liquifyAlongLine(toPicture(from, rect, sx, sy), toPicture(to, rect, sx, sy), Math.round(manualR * sx), verts);
                activity.undoButton.setImageResource(R.drawable.ic_undo_beauty);
                activity.undoButton.setEnabled(true);
                drawResult();
                invalidate();
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        Bitmap shown = isAuto ? faceBitmap : resultBitmap;
        if (needShowOriginal || shown == null || shown.isRecycled()) {
            shown = bitmap;
        }
        canvas.drawBitmap(shown, null, getImageRect(), bitmapPaint);
        if (isAdjusting) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, manualR, circlePaint);
        }
    }
}
