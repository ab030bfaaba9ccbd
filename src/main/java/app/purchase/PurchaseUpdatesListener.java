package app.purchase;

import java.util.List;

/**
 * Receives the purchases that {@link app.billing.BillingManager} verified after an update from the
 * store.
 */
public interface PurchaseUpdatesListener {
    void onPurchasesUpdated(List purchases);
}
