package image.beauty.com.imagebeauty.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import image.beauty.com.imagebeauty.BeautyActivity;

/**
 * Base of the beauty tools' canvases: the picture is fitted into the middle of the view, keeping
 * its aspect ratio. Holds the paint for the picture and the white outline paint of the brush circle.
 */
public abstract class FittedPictureView extends View {
    public BeautyActivity activity;
    /** The picture the tool works on. */
    public Bitmap bitmap;
    protected final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    protected final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect imageRect = new Rect();

    public FittedPictureView(Context context, AttributeSet attrs) {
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
}
