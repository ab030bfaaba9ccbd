/*
 * Presents the values of an ArrayMap as a live Collection that may hold duplicates: membership and
 * removal search by value, each removal deletes the whole entry from the map, and add and addAll
 * always throw UnsupportedOperationException.
 */
package app.collections;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;

public final class ValuesView implements Collection {
    public final ArrayMap map;

    public ValuesView(ArrayMap map) {
        this.map = map;
    }
    @Override
    public boolean add(Object obj) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean addAll(Collection collection) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public boolean contains(Object obj) {
        // True when some entry holds the value; the index itself is discarded.
        return map.indexOfValue(obj) >= 0;
    }

    @Override
    public boolean containsAll(Collection collection) {
        for(Object x : collection) {
            if(!contains(x)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public Iterator iterator() {
        return new ContainerIterator(map, 1);
    }

    @Override
    public boolean remove(Object obj) {
        AdapterMap objectAdapterMap = map;
        // Removes only the one entry at the index indexOfValue returns, even if other entries hold
        // an equal value.
        int index = objectAdapterMap.indexOfValue(obj);
        if(index >= 0) {
            objectAdapterMap.removeAt(index);
            return true;
        }
        return false;
    }

    @Override
    public boolean removeAll(Collection collection) {
        AdapterMap objectAdapterMap = map;
        int oldSize = objectAdapterMap.size;
        boolean changed = false;
        int index = 0;
        while (index < oldSize) {
            if(collection.contains(objectAdapterMap.valueAt(index))) {
                objectAdapterMap.removeAt(index);
                // After a removal the following value moves into this slot, so index and bound
                // step back to recheck it: values [a, a, b] with {a} lose both a's, end as [b] and
                // return true.
                index--;
                oldSize--;
                changed = true;
            }
            index++;
        }
        return changed;
    }

    @Override
    public boolean retainAll(Collection collection) {
        AdapterMap objectAdapterMap = map;
        int oldSize = objectAdapterMap.size;
        boolean changed = false;
        int index = 0;
        while (index < oldSize) {
            // Mirrors removeAll with the test negated: entries whose value is absent from the
            // collection are dropped.
            if(!collection.contains(objectAdapterMap.valueAt(index))) {
                objectAdapterMap.removeAt(index);
                index--;
                oldSize--;
                changed = true;
            }
            index++;
        }
        return changed;
    }

    @Override
    public int size() {
        return map.size;
    }

    @Override
    public Object[] toArray() {
        AdapterMap objectAdapterMap = map;
        int length = objectAdapterMap.size;
        Object[] values = new Object[length];
        for(int i = 0; i < length; i++) {
            values[i] = objectAdapterMap.valueAt(i);
        }
        return values;
    }

    @Override
    public Object[] toArray(Object[] arr) {
        AdapterMap objectAdapterMap = map;
        int length = objectAdapterMap.size;
        if(arr.length < length) {
            arr = (Object[]) Array.newInstance(arr.getClass().getComponentType(), length);
        }
        for(int i = 0; i < length; i++) {
            arr[i] = objectAdapterMap.valueAt(i);
        }
        // As in the key view, a longer array gets a null right after the last copied value.
        if(arr.length > length) {
            arr[length] = null;
        }
        return arr;
    }
}
