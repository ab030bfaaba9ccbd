/*
 * Orders Size objects by width times height, largest first, when used for sorting.
 */
package app.preview;

import camera.control.Size;

import java.io.Serializable;
import java.util.Comparator;

public final class AreaComparator implements Comparator, Serializable {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        Size size = (Size) obj;
        Size size2 = (Size) obj2;
        // Example: comparing 1920x1080 with 1280x720 gives 921600 - 2073600, a negative result, so
        // the larger size sorts first.
        return (size2.width * size2.height) - (size.width * size.height);
    }
}
