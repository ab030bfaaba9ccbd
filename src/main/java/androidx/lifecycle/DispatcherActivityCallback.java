package androidx.lifecycle;

import android.app.Activity;
import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class DispatcherActivityCallback extends EmptyActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        int i = f0_2.k;
        // Handles only creation. The other callbacks keep the EmptyActivityLifecycleCallbacks
        // argument checks.
        ReportFragment.injectIfNeededIn(activity);
    }
}
