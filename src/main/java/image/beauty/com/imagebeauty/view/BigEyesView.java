package image.beauty.com.imagebeauty.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.camera.x.R;

import java.util.ArrayList;

import app.beauty.effect.ImageEffects;
import app.ui2.MultiCallback;

/**
 * Shows the big-eyes result over the picture, fitted to the view. The automatic tool hands it a
 * finished result through setAutoBitmap; with taps enabled (setAuto(true)) each tap enlarges the
 * eye under the finger by radius and size, keeping the earlier results for undo.
 */
public class BigEyesView extends FittedPictureView {
    /** The picture the tool started from, shown while comparing. */
    public Bitmap originalBitmap;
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

    public BigEyesView(Context context, AttributeSet attrs) {
        super(context, attrs);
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
