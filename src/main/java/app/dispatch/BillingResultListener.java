package app.dispatch;

import results.ErrorResult;

/**
 * Hears the answer of a product query: the billing result and the products found.
 */
public interface BillingResultListener {
    void onResponse(p1.f_2 result, ErrorResult products);
}
