package app.dispatch;

/**
 * Billing results the client answers without asking the store.
 */
public final class d0_2 {
    /** The feature is supported. */
    public static final p1.f_2 i = result(0, "");
    /** The client is not connected to the store. */
    public static final p1.f_2 j = result(-1, "Service connection is disconnected.");
    /** The feature is not supported. */
    public static final p1.f_2 l = result(-2, "Client does not support subscriptions.");
    /** The store did not answer in time. */
    public static final p1.f_2 k = result(-3, "Timeout communicating with service.");

    private d0_2() {
    }

    private static p1.f_2 result(int code, String message) {
        p1.f_2 result = new p1.f_2();
        result.a = code;
        result.c = message;
        return result;
    }
}
