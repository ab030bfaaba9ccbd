/*
 * A read-only copy of a list; unlike the library's list, it accepts null elements.
 */
package collect;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the collection library's immutable list (outside code).
 */
public final class ItemList extends AbstractList {
    private final List items;

    public ItemList(List items) {
        this.items = new ArrayList(items);
    }

    @Override
    public Object get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }
}
