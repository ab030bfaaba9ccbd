/*
 * Runtime exception that carries the fragment it concerns alongside its message.
 */
package app.fragment.util;

import androidx.fragment.app.s_2;

public final class FragmentStateException extends RuntimeException {
    public final s_2 fragment;

    public FragmentStateException(s_2 fragment, String s) {
        super(s);
        this.fragment = fragment;
    }
}
