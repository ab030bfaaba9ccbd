/*
 * Pairs a Path with the Paint used to draw it and an int width, all final, so they are set once in
 * the constructor.
 */
package app.drawing;

import android.graphics.Paint;
import android.graphics.Path;

public final class PathPaint {
    public final Path path;
    public final Paint paint;
    public final int width;

    public PathPaint(Path path, Paint paint, int width) {
        this.path = path;
        this.paint = paint;
        this.width = width;
    }
}
