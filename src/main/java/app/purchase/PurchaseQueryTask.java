package app.purchase;

import app.billing.BillingManager;

import java.util.List;

/**
 * Once the store is connected, asks it for the purchases the user holds (one-time products, then
 * subscriptions) and has the manager verify and process each answer.
 */
public final class PurchaseQueryTask implements Runnable, p1.o_2 {
    public final BillingManager manager;
    public final int kind;

    public PurchaseQueryTask(BillingManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        p1.b_2 client = (p1.b_2) manager.billingClient;
        client.f("inapp", this);
        client.f("subs", this);
    }

    @Override
    public void a(p1.f_2 result, List purchases) {
        manager.processPurchases(result, purchases);
    }
}
