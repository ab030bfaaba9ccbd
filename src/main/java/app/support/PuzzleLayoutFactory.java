package app.support;

import android.graphics.RectF;

import layout.PuzzleLayout;

/**
 * Builds the grid collage for a number of photos. Arrangement 0 puts them side by side, 1 one
 * above the other, and any other index in rows of two (three from seven photos on), the last row
 * sharing its width.
 */
public final class PuzzleLayoutFactory {
    public static PuzzleLayout create(int count, int index) {
        PuzzleLayout layout = new PuzzleLayout();
        if (index == 0 || index == 1) {
            for (int i = 0; i < count; i++) {
                float start = (float) i / count;
                float end = (float) (i + 1) / count;
                layout.areas.add(index == 0 ? new RectF(start, 0f, end, 1f) : new RectF(0f, start, 1f, end));
            }
            return layout;
        }
        int columns = count >= 7 ? 3 : 2;
        int rows = (count + columns - 1) / columns;
        for (int i = 0; i < count; i++) {
            int row = i / columns;
            int inRow = row == rows - 1 ? count - row * columns : columns;
            int column = i % columns;
            layout.areas.add(new RectF((float) column / inRow, (float) row / rows, (float) (column + 1) / inRow, (float) (row + 1) / rows));
        }
        return layout;
    }
}
