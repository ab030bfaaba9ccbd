package app.immutable;

import java.util.NoSuchElementException;

/**
 * Walks a copied list forward from a position, without changing it.
 */
public final class CopiedListIterator {
    private final Object[] items;
    private int position;

    CopiedListIterator(Object[] items, int position) {
        this.items = items;
        this.position = position;
    }

    public boolean hasNext() {
        return position < items.length;
    }

    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return items[position++];
    }
}
