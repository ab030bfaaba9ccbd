package app.sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;

/**
 * One item on a sticker view, placed by its matrix.
 */
public abstract class Sticker {
    public final Matrix matrix = new Matrix();

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract void draw(Canvas canvas);
}
