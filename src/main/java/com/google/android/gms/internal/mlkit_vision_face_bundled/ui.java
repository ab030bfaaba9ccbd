package com.google.android.gms.internal.mlkit_vision_face_bundled;

import java.util.AbstractSet;
import java.util.Iterator;

import app.collections.ArrayMap;
import app.collections.EntryIterator;

/**
 * Live view of a map's entries (kind 3): iterating walks the map's entries, and removing through
 * the iterator removes from the map.
 */
public final class ui extends AbstractSet {
    public final int kind;
    public final ArrayMap map;

    public ui(int kind, ArrayMap map) {
        this.kind = kind;
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new EntryIterator(map);
    }

    @Override
    public int size() {
        return map.size();
    }
}
