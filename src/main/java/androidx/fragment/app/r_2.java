package androidx.fragment.app;

/**
 * An unchecked failure with its kind: 3 a network error (the message tells which), 4 a startup
 * component that could not be created (the cause tells why).
 */
public final class r_2 extends RuntimeException {
    public final int kind;

    public r_2(Throwable cause, int kind) {
        super(cause);
        this.kind = kind;
    }

    public r_2(int kind, String message) {
        super(message);
        this.kind = kind;
    }
}
