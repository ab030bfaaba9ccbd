/*
 * Groups a BrushView with the Path, Paint and int width of one stroke; the constructor stores the
 * given references as final fields without copying them.
 */
package image.beauty.stroke;

import android.graphics.Paint;
import android.graphics.Path;

import image.beauty.com.imagebeauty.view.BrushView;

public final class BrushStroke {
    public final BrushView view;
    public final Path path;
    public final Paint paint;
    public final  int width;

    public BrushStroke(BrushView view, Path path, Paint paint, int width) {
        this.view = view;
        this.path = path;
        this.paint = paint;
        this.width = width;
    }


}
