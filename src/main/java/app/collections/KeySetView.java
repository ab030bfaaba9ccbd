/*
 * Presents the keys of an ArrayMap as a live Set: lookups, removals and clear act directly on the
 * map, iteration uses ContainerIterator in key mode, and add and addAll always throw
 * UnsupportedOperationException.
 */
package app.collections;

import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class KeySetView implements Set {
    public final ArrayMap map;
    public KeySetView(ArrayMap map) {
    this.map = map;
    }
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
    public boolean contains(Object key) {
        return map.containsKey(key);
    }

    @Override
    public boolean containsAll(Collection collection) {
        return map.containsAllKeys(collection);
    }
    @Override
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(object instanceof Set) {
            Set set = (Set) object;
            try {
                // Equal to any Set of the same size whose elements are all keys here; a
                // NullPointerException or ClassCastException raised while checking counts as
                // unequal.
                return size() == set.size() && containsAll(set);
            }catch (NullPointerException unused) {
                return false;
            }catch (ClassCastException unused) {
                return false;
            }
        }else {
            return false;
        }
    }
    public int hashCode() {
        int result = 0;
        for(int i = map.size - 1; i >= 0; i--) {
            Object key = map.keyAt(i);
            // Sums key hashes with null as 0, the Set hashCode rule, so the result matches other
            // sets holding the same keys.
            result += key == null ? 0 : key.hashCode();
        }
        return result;
    }
    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }
    @Override
    public Iterator iterator() {
        return new ContainerIterator(map, 0);
    }
   public boolean remove(Object obj) {
       AdapterMap objectAdapterMap = map;
       int index = objectAdapterMap.indexOfKey(obj);
       if(index >= 0) {
           objectAdapterMap.removeAt(index);
           return true;
       }
       return false;
   }

    @Override
    public boolean removeAll(Collection collection) {
        return map.removeAllKeys(collection);
    }
    @Override
    public boolean retainAll(Collection collection) {
        int oldSize = map.size;
        // Walks from the last index down so a removal at i does not shift the lower indices still
        // to be checked.
        for(int i = oldSize - 1; i >=0; i--) {
            if(!collection.contains(map.keyAt(i))) {
                map.removeAt(i);
            }
        }
        return oldSize != map.size;
    }
    public int size() {
        return map.size;
    }
    @Override
    public Object[] toArray() {
        int length =  map.size;
        Object[] elements = new Object[length];
        for(int i = 0; i < length; i++) {
            elements[i] = map.keyAt(i);
        }
        return elements;
    }

    @Override
    public Object[] toArray(Object[] tArr) {
    int length =  map.size;
    // An array that is too small is replaced by a new one of the same component type; a larger one
    // gets null right after the last key, so 2 keys in a length-5 array fill slots 0 and 1 and
    // null slot 2.
    if(tArr.length < length) {
        tArr = (Object[]) Array.newInstance(tArr.getClass().getComponentType(), length);
    }
        for(int i = 0; i < length; i++) {
            tArr[i] = map.keyAt(i);
        }
        if(tArr.length > length) {
            tArr[length] = null;
        }
        return tArr;
    }
}
