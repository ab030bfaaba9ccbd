/*
 * Keeps the HairAndLipColorView together with the Path, Paint and int width of one stroke; the
 * constructor assigns each given reference once to a final field.
 */
package image.beauty.stroke;

import android.graphics.Paint;
import android.graphics.Path;

import image.beauty.com.imagebeauty.view.HairAndLipColorView;

public final class HairAndLipColorStroke {
    public final HairAndLipColorView view;
    public final Path path;
    public final Paint paint;
    public final int width;

    public HairAndLipColorStroke(HairAndLipColorView view, Path path, Paint paint, int width) {
        this.view = view;
        this.path = path;
        this.paint = paint;
        this.width = width;
    }
}
