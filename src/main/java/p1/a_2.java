package p1;

import android.content.Context;

import app.billing.BillingManager;

/**
 * Builder of the billing client: the pending purchases parameters (a), the listener of purchase
 * updates (c) and whether pending purchases are enabled (d).
 */
public final class a_2 {
    public final Context b;
    public tb.a_2 a;
    public BillingManager c;
    public boolean d;

    public a_2(Context context) {
        this.b = context;
    }

    /**
     * Whether the alternative billing client is asked for; this builder has no setting for it.
     */
    public boolean a() {
        return false;
    }
}
