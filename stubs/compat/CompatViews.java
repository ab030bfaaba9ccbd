package compat;

import java.util.WeakHashMap;

/**
 * Stand-in for the support library's per-view animators (outside code).
 */
public final class CompatViews {
    public static final WeakHashMap viewAnimators = new WeakHashMap();
}
