package brush;

import android.graphics.Paint;
import android.graphics.Path;

/**
 * The stroke a finger is drawing: its path and the paint it is drawn with.
 */
public class StrokePath {
    public Path path;
    public Paint paint;
}
