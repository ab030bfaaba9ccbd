package androidx.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Each callback only makes the lg.c_2.e argument check. Subclasses override just the events they
 * need.
 */
public abstract class f_2 implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        lg.c_2.e("activity", activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        lg.c_2.e("activity", activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        lg.c_2.e("activity", activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        lg.c_2.e("activity", activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        lg.c_2.e("activity", activity);
        lg.c_2.e("outState", outState);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        lg.c_2.e("activity", activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        lg.c_2.e("activity", activity);
    }
}
