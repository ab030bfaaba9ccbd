/*
 * Records a single glitter stroke: the GlitterView it belongs to plus its Path, Paint and width,
 * all assigned once as final fields without copying.
 */
package image.beauty.stroke;

import android.graphics.Paint;
import android.graphics.Path;

import image.beauty.com.imagebeauty.view.GlitterView;

public final class GlitterStroke {
    public final GlitterView view;
    public final Path path;
    public final Paint paint;
    public final int width;

    public GlitterStroke(GlitterView glitterView, Path path, Paint paint, int width) {
        this.view = glitterView;
        this.path = path;
        this.paint = paint;
        this.width = width;
    }
}
