package p0;

import android.view.View;
import android.widget.ListView;

/**
 * A list auto-scroll helper (androidx ListViewAutoScrollHelper, whose state is private there), as
 * UiTaskRunnable kind 5 runs its scroll step: whether it is animating, needs a reset or needs to
 * send a cancel event, its scroller, the view it scrolls and that view as a list.
 */
public abstract class ListAutoScrollHelper {
    public boolean animating;
    public boolean needsReset;
    public boolean needsCancel;
    public ClampedScroller scroller;
    public View target;
    public ListView list;

    /** Whether the list can still scroll the way the helper is going. */
    public abstract boolean shouldAnimate();
}
