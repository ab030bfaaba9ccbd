package collect;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the collection library's array-backed immutable list (outside code): the first
 * count elements of the array.
 */
public final class ArrayFixedList extends FixedList {
    public static final ArrayFixedList EMPTY = new ArrayFixedList(0, new Object[0]);
    private final List list;

    public ArrayFixedList(int count, Object[] elements) {
        this.list = Collections.unmodifiableList(Arrays.asList(Arrays.copyOf(elements, count)));
    }

    @Override
    public List asList() {
        return list;
    }
}
