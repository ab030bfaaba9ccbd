/*
 * Ties one conceal stroke's Path, Paint and width to its ConcealView; every field is final and
 * holds exactly the reference passed to the constructor.
 */
package image.beauty.stroke;

import android.graphics.Paint;
import android.graphics.Path;

import image.beauty.com.imagebeauty.view.ConcealView;

public final class ConcealStroke {
    public final Path path;
    public final ConcealView view;
    public final Paint paint;
    public final int width;

    public ConcealStroke(ConcealView view, Path path, Paint paint, int width) {
        this.view = view;
        this.path = path;
        this.paint = paint;
        this.width = width;
    }
}
