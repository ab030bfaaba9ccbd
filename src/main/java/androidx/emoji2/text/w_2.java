package androidx.emoji2.text;

/**
 * The outcome of one download request: the converted body, or the failure that ended it. Also
 * used as a plain holder of two values.
 */
public final class w_2 {

    /**
     * The converted body; null for a failure.
     */
    public final Object k;

    /**
     * The failure; null for a success.
     */
    public final Throwable l;

    /**
     * The two values of a plain holder (an event's type and details, or a pager).
     */
    public Object m;
    public Object n;

    private w_2(Object body, Throwable failure) {
        this.k = body;
        this.l = failure;
    }

    /**
     * A plain holder; its values are set afterwards.
     */
    public w_2(int kind, boolean unused) {
        this(null, null);
    }

    /**
     * Whether the request succeeded.
     */
    public boolean D() {
        return l == null;
    }

    /**
     * The failed outcome of {@code call}, answered by {@code response} (null when none came).
     */
    public static w_2 j(Object call, Object response, Throwable failure) {
        return new w_2(null, failure);
    }

    /**
     * The successful outcome of {@code call} with its converted {@code body}.
     */
    public static w_2 O(Object body, Object call, Object response) {
        return new w_2(body, null);
    }
}
