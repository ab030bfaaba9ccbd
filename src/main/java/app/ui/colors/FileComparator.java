package app.ui.colors;

import android.hardware.Camera;

import java.io.File;
import java.util.Comparator;

/**
 * Sorts files oldest first (by last modification), or, for kind 16, camera sizes narrowest first.
 */
public final class FileComparator implements Comparator {
    public final int kind;

    public FileComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        if (kind == 16) {
            return Integer.compare(((Camera.Size) first).width, ((Camera.Size) second).width);
        }
        return Long.compare(((File) first).lastModified(), ((File) second).lastModified());
    }
}
