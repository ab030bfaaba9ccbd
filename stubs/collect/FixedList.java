package collect;

import java.util.List;

/**
 * Stand-in for the collection library's immutable list (outside code).
 */
public abstract class FixedList {
    public abstract List asList();

    public boolean isEmpty() {
        return asList().isEmpty();
    }

    public FixedListIterator listIterator(int index) {
        return new FixedListIterator(asList(), index);
    }
}
