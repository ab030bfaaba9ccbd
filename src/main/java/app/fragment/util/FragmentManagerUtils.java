package app.fragment.util;

import android.util.Log;

import androidx.fragment.app.s_2;

public abstract class FragmentManagerUtils {
    /**
     * Walks from fragment through E until it reaches null, calling getParentFragmentManager wherever
     * isAdded is true. It always returns DEFAULT_FACTORY, and returns it at once for a null
     * fragment.
     */
    public static FragmentFactory findFragmentManager(s_2 fragment) {
        while(fragment != null) {
            if (fragment.isAdded()) {
                fragment.getParentFragmentManager();
            }

            fragment = fragment.E;
        }

        return FragmentManagerUtils.DEFAULT_FACTORY;
    }

    public static final FragmentFactory DEFAULT_FACTORY = FragmentFactory.DEFAULT;

    public static void logFragmentException(FragmentStateException fragmentStateException) {
        // Level 3 is Log.DEBUG.
        if (Log.isLoggable("FragmentManager", 3)) {
            fragmentStateException.fragment.getClass();
        }

    }

    public static final void reportReusedFragment(s_2 fragment, String previousFragmentId) {
        // The exception is built but never thrown.
        logFragmentException(new FragmentStateException(fragment, "Attempting to reuse fragment " + fragment + " with previous ID " + previousFragmentId));
        findFragmentManager(fragment).getClass();
    }

}
