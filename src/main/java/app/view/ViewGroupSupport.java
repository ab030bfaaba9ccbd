package app.view;

import android.view.ViewGroup;

/**
 * Calls ViewGroup.suppressLayout, which is public from Android 10 and hidden before it.
 */
public final class ViewGroupSupport {

    public static void suppressLayout(ViewGroup viewGroup, boolean suppress) {
        viewGroup.suppressLayout(suppress);
    }
}
