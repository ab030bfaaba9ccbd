/*
 * Walks a container by position with a size captured at construction, reading through elementAt
 * and deleting through removeAt, both of which dispatch on kind. remove steps back one position so
 * the slot just vacated is read again.
 */
package app.collections;

import androidx.collection.ArraySet;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Index-based iterator over an ArrayMap's keys (kind 0) or values (kind 1), or over an
 * ArraySet's elements (kind 2).
 */
public final class ContainerIterator implements Iterator {
    public int kind = 0;

    public Object source;
    /**
     * Set when the iterator is built and changed only by remove, so other edits to the container
     * are not reflected.
     */
    public int size;
    public int index;
    public boolean canRemove;

    public ContainerIterator(int size) {
        super();
        this.size = size;
    }

    public Object elementAt(int index) {
        if(kind == 0) {
            return ((ArrayMap) source).keyAt(index);
        }else if(kind == 1) {
            return ((ArrayMap) source).valueAt(index);
        }else {
            return ((ArraySet) source).valueAt(index);
        }
    }
    public void removeAt(int index) {
        if(kind == 0) {
            ((ArrayMap) source).removeAt(index);
        }else if(kind == 1) {
            ((ArrayMap) source).removeAt(index);
        }else {
            ((ArraySet) source).removeAt(index);
        }
    }
    public ContainerIterator(ArraySet storage) {
        this(storage.size());
        kind = 2;
        source = storage;
    }
    /**
     * The source is the same map for every kind, but elementAt treats kind 2 as an ArraySet, so
     * only 0 or 1 fit here.
     */
    public ContainerIterator(ArrayMap map, int kind) {
        this(map.size);
        this.kind = kind;
        if(kind == 0) {
            source = map;
        }else if(kind == 1) {
            source = map;
        } else {
            source = map;
        }
    }
    @Override
    public boolean hasNext() {
        return index< size;
    }

    @Override
    public Object next() {
        if(!hasNext()) {
            throw new NoSuchElementException();
        }
        Object res = elementAt(index);
        index++;
        canRemove = true;
        return res;
    }
    @Override
    public void remove() {
        // Permits one remove per next; a second call without next throws.
        if(!canRemove) {
            throw new IllegalStateException("Call next() before removing an element.".toString());
        }
        removeAt(--index);
        size--;
        canRemove = false;
    }
}
