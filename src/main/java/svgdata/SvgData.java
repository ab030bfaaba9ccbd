package svgdata;

import android.graphics.RectF;

import java.util.ArrayList;

/**
 * One SVG shape: its view box (null when the file gives none) and its paths in drawing order.
 */
public class SvgData {
    public RectF viewBox;
    public final ArrayList<SvgPathItem> items = new ArrayList<>();
}
