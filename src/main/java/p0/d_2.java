package p0;

import android.view.View;
import android.widget.ListView;

/**
 * A list auto-scroll helper (androidx ListViewAutoScrollHelper, whose state is private there), as
 * UiTaskRunnable kind 5 runs its scroll step: x animating, v needs a reset, w needs a cancel event.
 */
public abstract class d_2 {
    public boolean x;
    public boolean v;
    public boolean w;
    public a_2 j;
    public View l;
    public ListView z;

    /** Whether the list can still scroll the way the helper is going. */
    public abstract boolean e();
}
