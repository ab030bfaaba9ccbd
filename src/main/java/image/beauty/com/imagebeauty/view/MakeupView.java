package image.beauty.com.imagebeauty.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import image.beauty.stroke.MakeupStroke;
import image.beauty.stroke.StrokeActionListener;

/**
 * Makeup tool's canvas: the finger paints makeup colour over the picture.
 * Painting, undo, redo and saving are ColorStrokeView's; makeupPaint is its colour paint.
 */
public class MakeupView extends ColorStrokeView<MakeupStroke, StrokeActionListener> {
    public final Paint makeupPaint = colorPaint;

    public MakeupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected MakeupStroke newStroke(Path path, Paint paint, int width) {
        return new MakeupStroke(this, path, paint, width);
    }

    @Override
    protected void drawStroke(Canvas canvas, MakeupStroke stroke) {
        canvas.drawPath(stroke.path, stroke.paint);
    }
}
