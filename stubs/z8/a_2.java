package z8;

import android.os.IBinder;

/**
 * Stand-in for the binder proxy of a Google Play services service (the services are a host).
 */
public class a_2 extends com.google.android.gms.internal.play_billing.e_2 {
    public a_2(IBinder binder, String descriptor) {
        super(binder, descriptor, 0);
    }
}
