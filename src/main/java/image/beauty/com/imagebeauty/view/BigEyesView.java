package image.beauty.com.imagebeauty.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.camera.x.R;

import java.util.ArrayList;

import app.beauty.effect.ImageEffects;
import app.ui2.MultiCallback;
import image.beauty.com.imagebeauty.BeautyActivity;

/**
 * Shows the big-eyes result over the picture, fitted to the view. The automatic tool hands it a
 * finished result through setAutoBitmap; with taps enabled (setAuto(true)) each tap enlarges the
 * eye under the finger by radius and size, keeping the earlier results for undo.
 */
public class BigEyesView extends View {
    public BeautyActivity activity;
    /** The picture the tool started from, shown while comparing. */
    public Bitmap originalBitmap;
    /** The picture the tool works on. */
    public Bitmap bitmap;
    /** The result shown now, sized like the image rect; null until a first change. */
    public Bitmap currentBitmap;
    public ArrayList<Bitmap> bitmapHistory = new ArrayList<>();
    public ArrayList records = new ArrayList();
    public int bitmapWidth;
    public int bitmapHeight;
    /** True while the size slider is dragged, to show the brush circle. */
    public boolean isAdjusting;
    public boolean needUpdate;
    private boolean tapEnabled;
    private boolean needShowOriginal;
    private int radius = 50;
    private int bigEyesSize = 50;
    private MultiCallback listener;
    private final Rect imageRect = new Rect();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BigEyesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        activity = (BeautyActivity) context;
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(3);
        circlePaint.setColor(Color.WHITE);
    }

    /** The rect the picture fills inside the view, in view coordinates. */
    public Rect getImageRect() {
        if (bitmap != null && getWidth() > 0 && getHeight() > 0) {
            float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
            int w = Math.round(bitmap.getWidth() * scale);
            int h = Math.round(bitmap.getHeight() * scale);
            int left = (getWidth() - w) / 2;
            int top = (getHeight() - h) / 2;
            imageRect.set(left, top, left + w, top + h);
        }
        return imageRect;
    }

    public void setAuto(boolean tapEnabled) {
        this.tapEnabled = tapEnabled;
    }

    public void setAutoBitmap(Bitmap result) {
        currentBitmap = result;
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setBigEyesSize(int size) {
        this.bigEyesSize = size;
    }

    public void setNeedShowOriginal(boolean show) {
        this.needShowOriginal = show;
    }

    public void setOnBigEyesTouchListener(MultiCallback listener) {
        this.listener = listener;
    }

    public MultiCallback getListener() {
        return listener;
    }

    /** Drops the results and their history. */
    public void clear() {
        currentBitmap = null;
        bitmapHistory.clear();
        records.clear();
        invalidate();
    }

    /** Clears the results and turns taps off. */
    public void reset() {
        clear();
        tapEnabled = false;
        isAdjusting = false;
        needShowOriginal = false;
    }

    /** The shown result at the picture's own size. */
    public Bitmap getSaveBitmap() {
        Bitmap shown = currentBitmap != null ? currentBitmap : bitmap;
        return Bitmap.createScaledBitmap(shown, bitmapWidth, bitmapHeight, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!tapEnabled || bitmap == null) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            Rect rect = getImageRect();
            if (rect.contains((int) event.getX(), (int) event.getY())) {
                Bitmap before = currentBitmap != null ? currentBitmap : bitmap;
                Bitmap result = ImageEffects.enlargeEyes(this, before, (int) event.getX(), (int) event.getY(), radius, bigEyesSize);
                bitmapHistory.add(before);
                currentBitmap = result;
                activity.undoButton.setImageResource(R.drawable.ic_undo_beauty);
                activity.undoButton.setEnabled(true);
                invalidate();
            }
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap == null) {
            return;
        }
        Rect rect = getImageRect();
        Bitmap shown = needShowOriginal || currentBitmap == null ? originalBitmap : currentBitmap;
        if (shown != null && !shown.isRecycled()) {
            canvas.drawBitmap(shown, null, rect, bitmapPaint);
        }
        needUpdate = false;
        if (isAdjusting) {
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, circlePaint);
        }
    }
}
