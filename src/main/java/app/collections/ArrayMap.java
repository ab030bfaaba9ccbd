/*
 * Builds the java.util.Map interface on AdapterMap storage, adding key, value and entry views that
 * are created on first request and cached in fields, so repeated calls return the same view
 * object.
 */
package app.collections;

import com.google.android.gms.internal.mlkit_vision_face_bundled.ui;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

 public class ArrayMap extends AdapterMap implements Map {
    public KeySetView keySetView;
    public ValuesView valuesView;
    public ui entrySetView;


    @Override
    public Set entrySet() {

        ui set = entrySetView;
        if(set == null) {
            set = new ui(3, this);
            entrySetView= set;
        }
        return set;
    }

    public boolean containsAllKeys(Collection collection) {
        for(Object obj : collection) {
           // Returns true for an empty collection and stops at the first absent key.
           if(!super.containsKey(obj)) {
               return false;
           }
        }
        return true;
    }

    @Override
    public Set keySet() {
      KeySetView set = keySetView;
      if(set == null) {
          set = new KeySetView(this);
          keySetView = set;
      }
      return set;
    }

    public boolean removeAllKeys(Collection collection) {
        int oldSize = size;
        for(Object obj : collection) {
           super.remove(obj);
        }
        // Reports a change by comparing sizes, so keys absent from the map or repeated in the
        // collection add nothing.
        return oldSize != size;
    }
    @Override
    public void putAll(Map map) {
        int offset = size;
        // Grows storage once up front for the worst case, for example 4 entries plus 3 incoming
        // reserves 7, instead of growing on each put.
        ensureCapacity(map.size() + offset);
        for(Entry entry : (Set<Entry>)map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }
    @Override
    public Collection values() {
       ValuesView view = valuesView;
       if(view == null) {
           view = new ValuesView(this);
           valuesView = view;
       }
       return view;
    }
    public  ArrayMap() {

    }
    public ArrayMap(int fixedSize) {
        super(fixedSize);
    }
    public ArrayMap(ArrayMap arrayMap) {
        super(0);
        copyFrom(arrayMap);
    }
}
