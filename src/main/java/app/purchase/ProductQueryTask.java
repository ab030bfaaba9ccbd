package app.purchase;

import app.billing.BillingManager;

/**
 * Starts the purchase of one product once the store is connected: the purchase's entitlement is
 * to be granted, and the product's details are asked for (then {@link ProductDetailsCallback}
 * launches the purchase flow).
 */
public final class ProductQueryTask implements Runnable {
    public final BillingManager manager;
    public final String productId;
    public final String productType;

    public ProductQueryTask(BillingManager manager, String productId, String productType) {
        this.manager = manager;
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public void run() {
        manager.grantEntitlements = true;
        BillingManager.queryProductDetails(manager, productId, productType);
    }
}
