package ua;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the collection library's immutable list (outside code); l copies a collection.
 */
public final class y_2 extends AbstractList {
    private final List items;

    private y_2(Collection items) {
        this.items = new ArrayList(items);
    }

    public static y_2 l(Collection items) {
        return new y_2(items);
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
