package androidx.lifecycle;

import android.app.Activity;

public final class a0_2 extends f_2 {
    final c0_2 owner;

    public a0_2(c0_2 owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        lg.c_2.e("activity", activity);
        owner.a();
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        lg.c_2.e("activity", activity);
        c0_2 lifecycleOwner = this.owner;
        int i = lifecycleOwner.j + 1;
        lifecycleOwner.j = i;
        // ON_START goes out only on the first start while m is true, and then m is cleared.
        if (i == 1 && lifecycleOwner.m) {
            lifecycleOwner.o.handleLifecycleEvent(Lifecycle.Event.ON_START);
            lifecycleOwner.m = false;
        }
    }
}
