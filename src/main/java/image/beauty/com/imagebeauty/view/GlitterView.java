package image.beauty.com.imagebeauty.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import image.beauty.stroke.GlitterStroke;
import image.beauty.stroke.StrokeStateListener;

/**
 * Glitter tool's canvas: the finger paints glitter colour over the picture.
 * Painting, undo, redo and saving are ColorStrokeView's; glitterPaint is its colour paint.
 */
public class GlitterView extends ColorStrokeView<GlitterStroke, StrokeStateListener> {
    public final Paint glitterPaint = colorPaint;

    public GlitterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GlitterStroke newStroke(Path path, Paint paint, int width) {
        return new GlitterStroke(this, path, paint, width);
    }

    @Override
    protected void drawStroke(Canvas canvas, GlitterStroke stroke) {
        canvas.drawPath(stroke.path, stroke.paint);
    }
}
