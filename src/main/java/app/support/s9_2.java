package app.support;

/**
 * Billing feature names.
 */
public final class s9_2 {
    /** The subscriptions feature. */
    public static final String a = "subscriptions";

    private s9_2() {
    }
}
