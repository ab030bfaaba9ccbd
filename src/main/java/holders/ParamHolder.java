package holders;

import app.billing.BillingManager;

/**
 * Holds the billing manager that a purchase query answers to.
 */
public final class ParamHolder {
    public final BillingManager value;

    public ParamHolder(BillingManager value) {
        this.value = value;
    }
}
