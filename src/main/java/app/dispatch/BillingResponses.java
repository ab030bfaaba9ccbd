package app.dispatch;

/**
 * Billing results shared by the billing calls.
 */
public final class BillingResponses {
    /** The store did not answer in time (response code -3). */
    public static final p1.f_2 timeoutResponse = new p1.f_2();

    static {
        timeoutResponse.a = -3;
        timeoutResponse.c = "Timeout communicating with service.";
    }
}
