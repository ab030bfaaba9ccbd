/*
 * Iterates an ArrayMap's entries by returning itself from next, so the iterator doubles as the
 * current Map.Entry and reads key and value at its index on demand. The valid flag gates every
 * entry method: next sets it and remove clears it, so using the entry before the first next or
 * after a remove throws IllegalStateException.
 */
package app.collections;

import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;

import util.Checks;

public final class EntryIterator implements Iterator, Map.Entry {
    public boolean valid;
    public int limit;
    public final ArrayMap map;
    public int index;
    public EntryIterator(ArrayMap map) {

        this.map = map;
        // The index starts before the first entry and limit is the last index; for 3 entries next
        // yields 0, 1, 2 and hasNext turns false at 2.
        this.limit = map.size - 1;
        this.index = -1;
    }

    @Override
    public boolean equals(Object obj) {
        if(!valid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        if(!(obj instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) obj;
        return (Checks.areEqual(entry.getKey(), map.keyAt(index))) && Checks.areEqual(entry.getValue(), map.valueAt(index));
    }

    @Override
    public Object getKey() {
        if(!valid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        return map.keyAt(index);
    }

    @Override
    public Object getValue() {
       if(!valid) {
           throw new IllegalStateException("This container does not support retaining Map.Entry objects");
       }
        return map.valueAt(index);
    }

    @Override
    public boolean hasNext() {
        return index < limit;
    }

    @Override
    public int hashCode() {
        if(!valid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        Object key = map.keyAt(index);
        Object value = map.valueAt(index);
        // Follows the Map.Entry rule of key hash xor value hash, with null counting as 0.
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }

    @Override
    public Object next() {
        if(!hasNext()) {
            throw new NoSuchElementException();
        }
        index++;
        valid = true;
        return this;
    }
    public void remove() {
        if(!valid) {
            throw new IllegalStateException();
        }
        map.removeAt(index);
        // Stepping back keeps the next call on the position the removed entry left, and lowering
        // limit keeps the end bound in line with the smaller map.
        index--;
        limit--;
        valid = false;
    }
    @Override
    public Object setValue(Object value) {
        if(!valid) {
            throw new IllegalStateException("This container does not support retaining Map.Entry objects");
        }
        return map.setValueAt(index, value);
    }
    @Override
    public String toString() {
        return getKey() + "=" + getValue();
    }
}
