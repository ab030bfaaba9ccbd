/*
 * Holds one makeup stroke's Path, Paint and width together with its MakeupView, as final fields
 * set from the constructor's arguments without copying.
 */
package image.beauty.stroke;

import android.graphics.Paint;
import android.graphics.Path;

import image.beauty.com.imagebeauty.view.MakeupView;

public final class MakeupStroke {
    public final Path path;
    public final MakeupView view;
    public final Paint paint;
    public final int width;

    public MakeupStroke(MakeupView view, Path path, Paint paint, int width) {
        this.view = view;
        this.path = path;
        this.paint = paint;
        this.width = width;
    }
}
