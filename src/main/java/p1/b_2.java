package p1;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.billing.BillingManager;
import app.billing.PlayStore;
import app.common.OptionalModuleUtils;
import app.dispatch.Subscriber;
import app.dispatch.n_2;
import app.dispatch.p_2;
import app.ui2.s2;

import com.google.android.gms.internal.play_billing.l3_2;
import com.google.android.gms.internal.play_billing.n3_2;

import dispatch.ConnectionListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The billing client: connects to the store ({@link PlayStore}) and asks it for product details,
 * purchases and purchase flows. Like the Play Billing client, it answers its listeners on the
 * main thread.
 */
public class b_2 {
    private static final String TAG = "BillingClient";

    /** Whether the store supports subscriptions; known once connected. */
    public boolean k;
    /** Whether a connection was asked for and not ended yet. */
    public boolean z;
    /** Hands purchase updates to the listener given at construction. */
    public final c_2 B;
    /** 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    private int state;
    private final Handler main = new Handler(Looper.getMainLooper());

    public b_2(tb.a_2 params, Context context, BillingManager listener, a_2 builder) {
        this.B = new c_2(listener);
    }

    public b_2(tb.a_2 params, Context context, a_2 builder) {
        this.B = new c_2(null);
    }

    /** Sets the connection state. */
    public void C(int state) {
        this.state = state;
    }

    /** Whether the client is connected to the store. */
    public boolean I() {
        return state == 2;
    }

    /** Whether the store can be asked whether it supports the given feature. */
    public boolean G(String feature) {
        return I();
    }

    /** Connects to the store and tells the listener the outcome of the setup. */
    public void e(final ConnectionListener listener) {
        final Subscriber result = new Subscriber();
        if (state == 3) {
            result.code = 5;
        } else {
            z = true;
            state = 2;
            k = true;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onSetupFinished(result);
            }
        });
    }

    /** Ends the connection; no update reaches the purchases listener afterwards. */
    public void b() {
        state = 3;
        z = false;
        B.g();
    }

    /**
     * Runs the purchase flow of the first product of the parameters. The store's answer is
     * returned; its purchases then go to the purchases listener.
     */
    public f_2 c(Activity activity, e_2 params) {
        if (!I()) {
            f_2 result = f_2.of(-1, "Service connection is disconnected.");
            u(2, 2, result);
            return result;
        }
        k_2 details = ((d_2) params.e.get(0)).a;
        int code = PlayStore.launchPurchase(details.c);
        final f_2 result = f_2.of(code, code == 0 ? "" : "Billing service unavailable on device.");
        final List purchases = code == 0 ? purchases(details.d) : Collections.emptyList();
        main.post(new Runnable() {
            @Override
            public void run() {
                B.a(result, purchases);
            }
        });
        return result;
    }

    /** Asks the store for the details of the products of the parameters (app.dispatch.p_2). */
    public void d(s2 params, final l_2 listener) {
        final f_2 result;
        final List details = new ArrayList();
        if (!I()) {
            result = f_2.of(-1, "Service connection is disconnected.");
        } else {
            f_2 answer = f_2.of(0, "");
            try {
                for (p_2 product : (List<p_2>) params.k) {
                    for (String json : PlayStore.productDetails(Collections.singletonList(product.a), product.b)) {
                        details.add(new k_2(json));
                    }
                }
            } catch (Exception e) {
                answer = f_2.of(6, e.toString());
            }
            result = answer;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.k(result, new g8.c_2(details));
            }
        });
    }

    /** Asks the store for the purchases held of the given type ("inapp" or "subs"). */
    public void f(String type, final o_2 listener) {
        final f_2 result = I() ? f_2.of(0, "") : f_2.of(-1, "Service connection is disconnected.");
        final List purchases = I() ? purchases(type) : Collections.emptyList();
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.a(result, purchases);
            }
        });
    }

    /**
     * Acknowledges a purchase. The store reports every purchase acknowledged, so there is nothing
     * to send; the listener has no answer to receive.
     */
    public void a(hb.f_2 params, OptionalModuleUtils listener) {
    }

    /** Logs a call that failed: its reason, the kind of call and the result. */
    public void u(int reason, int type, f_2 result) {
        Log.w(TAG, "Billing call " + type + " failed (" + reason + "): " + result.a + " " + result.c);
    }

    /** Logs a call that failed: its reason, the kind of call and the result. */
    public void B(int reason, int type, f_2 result) {
        u(reason, type, result);
    }

    /** Records the log of a call that failed. */
    public void z(l3_2 log) {
        if (log != null) {
            Log.w(TAG, "Billing call " + log.type + " failed");
        }
    }

    /** Records the log of a call that succeeded. */
    public void A(n3_2 log) {
        if (log != null) {
            Log.d(TAG, "Billing call " + log.type + " succeeded");
        }
    }

    private List purchases(String type) {
        List purchases = new ArrayList();
        try {
            for (String[] purchase : PlayStore.purchases(type)) {
                purchases.add(new n_2(purchase[0], purchase[1]));
            }
        } catch (Exception e) {
            Log.w(TAG, "Unable to read purchases", e);
        }
        return purchases;
    }
}
