/*
 * Abstract base fragment whose overrides of d0 and i0 only set M to true.
 */
package app.ai.tasks;

import android.os.Bundle;

import androidx.fragment.app.s_2;

public abstract class BaseDecorFragment extends s_2 {

    @Override
    public void d0(Bundle bundle) {
        M=true;
    }

    @Override
    public void i0() {
        M=true;
    }
}
