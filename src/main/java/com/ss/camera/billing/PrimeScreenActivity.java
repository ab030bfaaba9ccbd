package com.ss.camera.billing;

import android.content.IntentFilter;
import android.view.View;

import app.broadcast.BroadcastUtils;
import app.backdrop.ActivityActionReceiver;
import app.base.ActivityRef;
import app.billing.BillingManager;
import app.purchase.PurchaseUpdatesListener;

import java.util.List;

/**
 * Base of the Prime screens ({@link PrimeActivity}, {@link AIPrimeActivity}): the store connection
 * through {@link BillingManager} and the receiver_finish receiver, both let go when the screen
 * goes.
 */
public abstract class PrimeScreenActivity extends ActivityRef implements PurchaseUpdatesListener, View.OnClickListener {
    public BillingManager billingManager;
    public ActivityActionReceiver finishReceiver;

    /**
     * Connects to the store and closes the screen on receiver_finish, through an
     * {@link ActivityActionReceiver} of the given kind.
     */
    protected void startBilling(int kind) {
        billingManager = new BillingManager(this, this);
        finishReceiver = new ActivityActionReceiver(this, kind);
        BroadcastUtils.registerReceiver(this, finishReceiver, new IntentFilter("receiver_finish"));
    }

    /**
     * The store confirmed a purchase: the screen closes (BillingManager has stored the plan).
     */
    @Override
    public void onPurchasesUpdated(List purchases) {
        if (!purchases.isEmpty()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
        billingManager.disconnectBillingClient();
    }
}
