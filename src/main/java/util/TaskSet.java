package util;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * A task's listeners; the set is read under lock and replaced, never changed in place.
 */
public final class TaskSet {
    public final Object lock = new Object();
    public Set listeners = Collections.unmodifiableSet(new HashSet());
}
