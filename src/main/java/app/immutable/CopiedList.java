package app.immutable;

import java.util.Collection;

/**
 * A list copied from a collection; later changes to the collection do not reach it.
 */
public final class CopiedList {
    private final Object[] items;

    private CopiedList(Object[] items) {
        this.items = items;
    }

    public static CopiedList copyOf(Collection collection) {
        return new CopiedList(collection.toArray());
    }

    public CopiedListIterator listIterator(int index) {
        return new CopiedListIterator(items, index);
    }
}
