package puzzle;

import java.util.ArrayList;

/**
 * A grid template of the collage list: the photos it holds and the index of its arrangement.
 */
public final class PuzzleLayoutInfo {
    public final ArrayList items;
    public final int layoutIndex;

    public PuzzleLayoutInfo(ArrayList items, int layoutIndex) {
        this.items = items;
        this.layoutIndex = layoutIndex;
    }
}
