/*
 * Activity callbacks that feed ProcessLifecycleOwner: post-resume goes through a(), while
 * post-start increments j and sends ON_START only when j reaches 1 and flag m is still set, then
 * clears m so that the event is sent only once.
 */
package androidx.lifecycle;

import android.app.Activity;
import kotlin.jvm.internal.Intrinsics;

public final class a0_2 extends EmptyActivityLifecycleCallbacks {
    final ProcessLifecycleOwner owner;

    public a0_2(ProcessLifecycleOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        owner.a();
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ProcessLifecycleOwner lifecycleOwner = this.owner;
        int i = lifecycleOwner.j + 1;
        lifecycleOwner.j = i;
        if (i == 1 && lifecycleOwner.m) {
            lifecycleOwner.o.handleLifecycleEvent(Lifecycle.Event.ON_START);
            lifecycleOwner.m = false;
        }
    }
}
