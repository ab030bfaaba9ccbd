package core;

/**
 * Index checks of the char matchers.
 */
public final class IndexChecks {

    /**
     * Throws IndexOutOfBoundsException unless index is a position from 0 to size, both included.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index (" + index + ") must be between 0 and size (" + size + ")");
        }
    }
}
