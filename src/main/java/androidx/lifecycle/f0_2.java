/*
 * A fragment that turns its own lifecycle callbacks into Lifecycle events for its host activity
 * through ReportFragment.dispatch, but only below API 29. When j is set, onStart and onResume also
 * update the ProcessLifecycleOwner held by j, with the same counting as a0_2, before they
 * dispatch.
 */
package androidx.lifecycle;

import app.photo.DispatchHelper;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;

public final class f0_2 extends Fragment {
    public static final int k;

    static {
        k = 0;
    }

    public DispatchHelper j;

    public f0_2() {
    }

    public f0_2(int i) {
    }

    /**
     * getActivity() must return non-null here, or the check throws.
     */
    public final void a(Lifecycle.Event event) {
        // Dispatch happens here only below API 29. On 29 and above these callbacks send nothing
        // through ReportFragment.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            Activity activity = getActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "activity");
            ReportFragment.dispatch(activity, event);
        }
    }

    @Override // android.app.Fragment
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        a(Lifecycle.Event.ON_CREATE);
    }

    @Override // android.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        a(Lifecycle.Event.ON_DESTROY);
        // j is cleared after ON_DESTROY is dispatched, so a later onStart or onResume no longer
        // reaches the process owner.
        this.j = null;
    }

    @Override // android.app.Fragment
    public final void onPause() {
        super.onPause();
        a(Lifecycle.Event.ON_PAUSE);
    }

    @Override // android.app.Fragment
    public final void onResume() {
        super.onResume();
        DispatchHelper dispatchHelper = this.j;
        // With j null, only the activity-level dispatch runs.
        if (dispatchHelper != null) {
            ((ProcessLifecycleOwner) dispatchHelper.target).a();
        }
        a(Lifecycle.Event.ON_RESUME);
    }

    @Override // android.app.Fragment
    public final void onStart() {
        super.onStart();
        DispatchHelper dispatchHelper = this.j;
        if (dispatchHelper != null) {
            ProcessLifecycleOwner lifecycleOwner = (ProcessLifecycleOwner) dispatchHelper.target;
            // Example: from j = 0 with m true, the first start makes j 1 and sends ON_START; a
            // second start makes j 2 and sends nothing.
            int i = lifecycleOwner.j + 1;
            lifecycleOwner.j = i;
            if (i == 1 && lifecycleOwner.m) {
                lifecycleOwner.o.handleLifecycleEvent(Lifecycle.Event.ON_START);
                lifecycleOwner.m = false;
            }
        }
        a(Lifecycle.Event.ON_START);
    }

    @Override // android.app.Fragment
    public final void onStop() {
        super.onStop();
        a(Lifecycle.Event.ON_STOP);
    }
}
