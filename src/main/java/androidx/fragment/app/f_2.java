package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

/**
 * Ends a view's transition in its container when its animation is over, then completes the
 * effect d.
 */
public final class f_2 {
    public ViewGroup b;
    public View c;
    public Effect d;

    /**
     * A special effect run on a fragment's view.
     */
    public interface Effect {
        void d();
    }
}
