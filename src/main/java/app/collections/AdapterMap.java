/*
 * Stores key-value pairs so that slot i of keys pairs with slot i of values, and only the first
 * size slots are live. Every lookup is a linear scan, so get, put and remove cost time in
 * proportion to size. New entries are appended, and both arrays grow together. Removals shift
 * later entries down, so the live slots stay contiguous and keep their order.
 */
package app.collections;

import java.util.Arrays;

/**
 * Small map kept in two parallel arrays, in insertion order; keys are compared with equals. It is
 * the storage under ArrayMap, whose key, value and entry views work through the index methods.
 */
public class AdapterMap {
    public Object[] keys;
    public Object[] values;
    public int size;

    public AdapterMap() {
        this(0);
    }

    public AdapterMap(int capacity) {
        // Capacity never starts below 4, so a requested 0 still leaves room for four entries
        // before any growth.
        keys = new Object[Math.max(capacity, 4)];
        values = new Object[keys.length];
    }

    public int size() {
        return size;
    }

    public boolean isEmpty() {
        return size == 0;
    }

    public int indexOfKey(Object key) {
        for (int i = 0; i < size; i++) {
            // A null key matches only a stored null, so null is a usable key; equals is called on
            // the searched key, not on the stored one.
            if (key == null ? keys[i] == null : key.equals(keys[i])) {
                return i;
            }
        }
        return -1;
    }

    public int indexOfValue(Object value) {
        for (int i = 0; i < size; i++) {
            if (value == null ? values[i] == null : value.equals(values[i])) {
                return i;
            }
        }
        return -1;
    }

    public boolean containsKey(Object key) {
        return indexOfKey(key) >= 0;
    }

    public boolean containsValue(Object value) {
        return indexOfValue(value) >= 0;
    }

    public Object get(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? values[index] : null;
    }

    /**
     * The index is not checked against size; callers must keep it below size to get a live entry.
     */
    public Object keyAt(int index) {
        return keys[index];
    }

    public Object valueAt(int index) {
        return values[index];
    }

    public Object setValueAt(int index, Object value) {
        Object old = values[index];
        values[index] = value;
        return old;
    }

    public void ensureCapacity(int capacity) {
        if (keys.length < capacity) {
            keys = Arrays.copyOf(keys, capacity);
            values = Arrays.copyOf(values, capacity);
        }
    }

    public Object put(Object key, Object value) {
        int index = indexOfKey(key);
        // An existing key keeps its slot and position, and only its value is replaced.
        if (index >= 0) {
            return setValueAt(index, value);
        }
        if (size >= keys.length) {
            // Growth at least doubles the arrays: with 4 slots full, a fifth put grows them to
            // max(5, 8) = 8.
            ensureCapacity(Math.max(size + 1, keys.length * 2));
        }
        keys[size] = key;
        values[size] = value;
        size++;
        return null;
    }

    public Object remove(Object key) {
        int index = indexOfKey(key);
        return index >= 0 ? removeAt(index) : null;
    }

    public Object removeAt(int index) {
        Object old = values[index];
        // Moves the size - index - 1 later entries down by one; for size 5 and index 1, entries
        // 2..4 move to 1..3.
        System.arraycopy(keys, index + 1, keys, index, size - index - 1);
        System.arraycopy(values, index + 1, values, index, size - index - 1);
        size--;
        // Nulls the freed last slot so no stale reference stays past size.
        keys[size] = null;
        values[size] = null;
        return old;
    }

    public void clear() {
        // Only live slots are cleared; the array length stays, so capacity is kept for reuse.
        Arrays.fill(keys, 0, size, null);
        Arrays.fill(values, 0, size, null);
        size = 0;
    }

    public void copyFrom(AdapterMap other) {
        // Goes through put, so keys already present take the other map's value in place, and new
        // keys are appended in the other map's order.
        for (int i = 0; i < other.size; i++) {
            put(other.keys[i], other.values[i]);
        }
    }
}
