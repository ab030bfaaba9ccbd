/*
 * Binary search over the first size elements of an ascending int or long array, with the same
 * logic for both types. Each returns the index found, or the bitwise complement of the insertion
 * point when the value is absent.
 */
package app.util;

import kotlin.jvm.internal.Intrinsics;

public abstract class ArrayUtils {

    public static final int[] EMPTY_INTS = new int[0];

    public static final Object[] EMPTY_OBJECTS = new Object[0];

    public static final int binarySearchInt(int size, int value, int[] array) {
        Intrinsics.checkNotNullParameter(array, "array");
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            // The unsigned shift halves low + high correctly even when the sum exceeds
            // Integer.MAX_VALUE.
            int mid = (low + high) >>> 1;
            int midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue <= value) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        // For {1, 3, 5} with size 3 and value 4, low ends at 2 and this returns ~2 = -3; size 0
        // returns -1. With duplicates, any matching index may be returned.
        return ~low;
    }

    public static final int binarySearchLong(long[] array, int size, long value) {
        Intrinsics.checkNotNullParameter(array, "array");
        int low = 0;
        int high = size - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            long midValue = array[mid];
            if (midValue < value) {
                low = mid + 1;
            } else if (midValue <= value) {
                return mid;
            } else {
                high = mid - 1;
            }
        }
        return ~low;
    }
}
