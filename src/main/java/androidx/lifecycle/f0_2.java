package androidx.lifecycle;

import app.photo.DispatchHelper;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;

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

    public final void a(l_2 event) {
        // Dispatch happens here only below API 29. On 29 and above these callbacks send nothing
        // through h0.
        if (Build.VERSION.SDK_INT < 29) {
            Activity activity = getActivity();
            lg.c_2.d("activity", activity);
            h0.a(activity, event);
        }
    }

    @Override // android.app.Fragment
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        a(l_2.ON_CREATE);
    }

    @Override // android.app.Fragment
    public final void onDestroy() {
        super.onDestroy();
        a(l_2.ON_DESTROY);
        // Cleared so that any later start or resume callback skips the owner counters.
        this.j = null;
    }

    @Override // android.app.Fragment
    public final void onPause() {
        super.onPause();
        a(l_2.ON_PAUSE);
    }

    @Override // android.app.Fragment
    public final void onResume() {
        super.onResume();
        DispatchHelper dispatchHelper = this.j;
        if (dispatchHelper != null) {
            ((c0_2) dispatchHelper.target).a();
        }
        a(l_2.ON_RESUME);
    }

    @Override // android.app.Fragment
    public final void onStart() {
        super.onStart();
        DispatchHelper dispatchHelper = this.j;
        if (dispatchHelper != null) {
            // Same start counting as a0_2.onActivityPostStarted. Keep the two in step.
            c0_2 lifecycleOwner = (c0_2) dispatchHelper.target;
            int i = lifecycleOwner.j + 1;
            lifecycleOwner.j = i;
            if (i == 1 && lifecycleOwner.m) {
                lifecycleOwner.o.d(l_2.ON_START);
                lifecycleOwner.m = false;
            }
        }
        a(l_2.ON_START);
    }

    @Override // android.app.Fragment
    public final void onStop() {
        super.onStop();
        a(l_2.ON_STOP);
    }
}
