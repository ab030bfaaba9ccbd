package app.dispatch;

import android.content.Context;

import app.billing.BillingManager;

/**
 * The billing client used when its builder asks for it ({@code p1.a_2.a()}); it talks to the
 * store like {@link p1.b_2}.
 */
public class a0_2 extends p1.b_2 {
    public a0_2(tb.a_2 params, Context context, BillingManager listener, p1.a_2 builder) {
        super(params, context, listener, builder);
    }

    public a0_2(tb.a_2 params, Context context, p1.a_2 builder) {
        super(params, context, builder);
    }
}
