package wrappers;

import android.os.Binder;

/**
 * Stand-in for Google Play services' object wrapper (the services are a host): a binder that
 * carries a value within the process.
 */
public final class ValueWrapper extends Binder {
    public final Object value;

    public ValueWrapper(Object value) {
        this.value = value;
    }

    public static Object unwrap(ValueWrapper wrapper) {
        return wrapper.value;
    }
}
