package layout;

import android.graphics.RectF;

import java.util.ArrayList;

/**
 * The areas of a grid collage, each a rectangle in fractions 0..1 of the view.
 */
public final class PuzzleLayout {
    public final ArrayList<RectF> areas = new ArrayList<>();

    public int getAreaCount() {
        return areas.size();
    }

    public RectF getArea(int index) {
        return areas.get(index);
    }
}
