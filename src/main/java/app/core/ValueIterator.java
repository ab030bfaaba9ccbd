/*
 * Adapts an iterator over Map.Entry objects into one over their values. hasNext and remove go
 * straight to the wrapped iterator, and next unwraps each entry's value; kind is stored at
 * construction and switched on in each method.
 */
package app.core;

import java.util.Iterator;
import java.util.Map;

public final class ValueIterator implements Iterator {
    public final int kind;
    public final Iterator iterator;

    public ValueIterator(Iterator it, int i) {
        this.kind = i;
        switch (i) {
            case 1:
                // getClass() makes a null iterator fail here with a NullPointerException instead
                // of later in hasNext or next.
                it.getClass();
                this.iterator = it;
                return;
            case 2:
                it.getClass();
                this.iterator = it;
                return;
            case 3:
                it.getClass();
                this.iterator = it;
                return;
            default:
                it.getClass();
                this.iterator = it;
                return;
        }
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 1:
                return this.iterator.hasNext();
            case 2:
                return this.iterator.hasNext();
            default:
                return this.iterator.hasNext();
        }
    }

    @Override
    public final Object next() {
        Object obj;
        switch (this.kind) {
            case 1:
                obj = this.iterator.next();
                // Each element must be a Map.Entry, or the cast throws ClassCastException. The
                // entry's value, which may be null, is returned.
                return ((Map.Entry) obj).getValue();
            case 2:
                obj = this.iterator.next();
                return ((Map.Entry) obj).getValue();
            default:
                obj = this.iterator.next();
                return ((Map.Entry) obj).getValue();
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                // Removal goes to the wrapped iterator, so on a map's entry-set iterator it
                // removes the whole mapping and follows that iterator's rules for unsupported or
                // repeated calls.
                this.iterator.remove();
                return;
            case 1:
                this.iterator.remove();
                return;
            case 2:
                this.iterator.remove();
                return;
            default:
                this.iterator.remove();
                return;
        }
    }
}
