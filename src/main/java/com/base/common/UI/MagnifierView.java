package com.base.common.UI;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The round loupe shown above the finger while painting: an image view whose picture (the
 * enlarged area under the finger, set with setImageBitmap) is clipped to a circle.
 */
public class MagnifierView extends ImageView {
    private final Path clip = new Path();

    public MagnifierView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        clip.reset();
        clip.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
