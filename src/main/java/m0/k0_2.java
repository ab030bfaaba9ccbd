package m0;

import java.util.WeakHashMap;

/**
 * View helpers (androidx ViewCompat): a is its per-view map.
 */
public final class k0_2 {
    public static WeakHashMap a = new WeakHashMap();

    private k0_2() {
    }
}
