package app.doodle.ui;

import java.util.List;

/**
 * Plain data holder. The scale fields are boxed and may be null.
 */
public final class ShapeParams {
    public List items;
    public int startX;
    public int startY;
    public Float startScale;
    public Float endScale;
    public int count;
    /** One stamp of a stamp stroke: its centre, image index, alpha, half size and the images. */
    public float x;
    public float y;
    public int index;
    public int alpha;
    public float size;
    public List bitmaps;
}
