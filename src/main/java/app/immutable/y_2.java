package app.immutable;

import java.util.Collection;

/**
 * A list copied from a collection; later changes to the collection do not reach it.
 */
public final class y_2 {
    private final Object[] items;

    private y_2(Object[] items) {
        this.items = items;
    }

    public static y_2 l(Collection collection) {
        return new y_2(collection.toArray());
    }

    public w_2 listIterator(int index) {
        return new w_2(items, index);
    }
}
