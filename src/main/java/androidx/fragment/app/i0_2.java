package androidx.fragment.app;

/**
 * {@link FragmentManager} under the short names its callers use.
 */
public class i0_2 extends FragmentManager {

    /**
     * Runs the pending fragment transactions now.
     */
    public boolean y(boolean allowStateLoss) {
        return execPendingActions(allowStateLoss);
    }
}
