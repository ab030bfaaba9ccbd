package p1;

/**
 * Result of a billing call: its response code (a, 0 for OK) and debug message (c).
 */
public final class f_2 {
    public int a;
    public String c;

    /** A result with the given code and message. */
    static f_2 of(int code, String message) {
        f_2 result = new f_2();
        result.a = code;
        result.c = message;
        return result;
    }
}
