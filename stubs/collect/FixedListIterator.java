package collect;

import java.util.List;

/**
 * Stand-in for the collection library's read-only list iterator (outside code).
 */
public final class FixedListIterator {
    private final List list;
    private int index;

    public FixedListIterator(List list, int index) {
        this.list = list;
        this.index = index;
    }

    public boolean hasNext() {
        return index < list.size();
    }

    public Object next() {
        return list.get(index++);
    }
}
