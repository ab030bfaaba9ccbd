package androidx.lifecycle;

public final class j_2 {
    public static l_2 a(m_2 state) {
        lg.c_2.e("state", state);
        // Ordinals 1, 2 and 3 map to ON_CREATE, ON_START and ON_RESUME. Any other ordinal returns
        // null.
        int i = state.ordinal();
        if (i == 1) {
            return l_2.ON_CREATE;
        }
        if (i == 2) {
            return l_2.ON_START;
        }
        if (i != 3) {
            return null;
        }
        return l_2.ON_RESUME;
    }
}
