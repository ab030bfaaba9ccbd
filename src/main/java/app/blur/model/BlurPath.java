package app.blur.model;

import android.graphics.Path;

/**
 * One finger stroke of the paint blur view, kept for undo and redo.
 */
public final class BlurPath {
    public final Path path;
    /** True when the stroke takes the blur away again (eraser). */
    public boolean erase;

    public BlurPath(Path path) {
        this.path = path;
    }
}
