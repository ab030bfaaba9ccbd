package p1;

import app.billing.BillingManager;

import java.util.List;

/**
 * Hands the purchase updates of the store to the client's listener until it is detached.
 */
public final class c_2 {
    public BillingManager a;

    public c_2(BillingManager listener) {
        this.a = listener;
    }

    /** Gives the listener the outcome of a purchase flow and the purchases it made. */
    public void a(f_2 result, List purchases) {
        if (a != null) {
            BillingManager.onPurchasesUpdated(a, result, purchases);
        }
    }

    /** Detaches the listener: no later update reaches it. */
    public void g() {
        a = null;
    }
}
