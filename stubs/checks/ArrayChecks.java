package checks;

/**
 * Stand-in for the collection library's argument checks (outside code).
 */
public final class ArrayChecks {
    /** Throws when one of the first count elements is null. */
    public static void requireElements(int count, Object[] elements) {
        for (int i = 0; i < count; i++) {
            if (elements[i] == null) {
                throw new NullPointerException("at index " + i);
            }
        }
    }
}
