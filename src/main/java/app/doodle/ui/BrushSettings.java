/*
 * Plain data holder for one brush's drawing state: paint style, cap, join, colour, alpha, width,
 * effects and transfer mode, plus a bitmap, path, point list, type and mode. Every field is public
 * and set directly.
 */
package app.doodle.ui;

import android.graphics.Bitmap;
import android.graphics.MaskFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.Xfermode;

import java.util.List;

public final class BrushSettings {
    public int type;
    public Bitmap bitmap;
    public Path path;
    public boolean antiAlias;
    public Paint.Style style;
    public Paint.Cap strokeCap;
    public Paint.Join strokeJoin;
    public int color;
    public int alpha;
    public float strokeWidth;
    public Xfermode xfermode;
    public boolean dither;
    public MaskFilter maskFilter;
    public List points;
    public PathEffect pathEffect;
    public int mode;
}
