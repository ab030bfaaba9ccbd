package app.dispatch;

import com.google.android.gms.internal.play_billing.n3_2;
import com.google.android.gms.internal.play_billing.r3_2;

/**
 * Builds the billing logs.
 */
public final class b0_2 {
    private b0_2() {
    }

    /** A success log for the given kind of call and broadcast action. */
    public static n3_2 c(int type, r3_2 action) {
        n3_2 log = new n3_2();
        n3_2.q(log, type);
        log.action = action;
        return log;
    }
}
