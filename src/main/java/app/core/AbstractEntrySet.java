/*
 * Gives a settings fragment that is also a Set the standard Set equality and hashing. equals
 * compares size and containsAll, and hashCode sums the element hashes, so two sets holding the
 * same elements compare equal and hash alike in any order.
 */
package app.core;

import java.util.Iterator;
import java.util.Set;

public abstract class AbstractEntrySet extends SettingsFragment implements Set {
    /**
     * Transient, so Java serialization skips this listener.
     */
    public transient ConcealAnimationListener listener;

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof Set) {
                Set set = (Set) obj;
                try {
                    // A NullPointerException or ClassCastException thrown by the other set's
                    // elements makes the sets unequal instead of failing.
                    if (size() == set.size() && containsAll(set)) {
                        return true;
                    }
                } catch (NullPointerException e) {
                    // not comparable, treated as unequal
                } catch (ClassCastException e2) {
                    // not comparable, treated as unequal
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Iterator it = iterator();
        int i = 0;
        while (it.hasNext()) {
            Object next = it.next();
            i += next != null ? next.hashCode() : 0;
        }
        return i;
    }
}
