/*
 * Fragment base whose d0 and i0 overrides only set the inherited flag M.
 */
package app.crop;

import android.os.Bundle;

import androidx.fragment.app.s_2;

public abstract class LifecycleFragment extends s_2
{
    @Override
    public void d0(final Bundle bundle) {
        M = true;
    }

    @Override
    public void i0() {
        M = true;
    }
}
