package app.purchase;

import app.billing.BillingManager;

/**
 * Receives the details of the product to buy: caches them and launches the purchase flow, or
 * reports the purchase as failed when the store gave none.
 */
public final class ProductDetailsCallback implements p1.l_2 {
    public final BillingManager manager;
    public final String productType;
    public final String productId;

    public ProductDetailsCallback(BillingManager manager, String productType, String productId) {
        this.manager = manager;
        this.productType = productType;
        this.productId = productId;
    }

    @Override
    public void k(p1.f_2 result, g8.c_2 details) {
        if (result.a == 0) {
            BillingManager.updateCachedProductDetails(manager, productType, details.k);
        }
        p1.k_2 product = BillingManager.getCachedProductDetails(manager, productId, productType);
        if (product == null) {
            manager.sendPurchaseFailedBroadcast();
            return;
        }
        BillingManager.launchBillingFlow(manager, product);
    }
}
