package app.crop;

import android.os.Bundle;

import androidx.fragment.app.s_2;

import app.editor.EditImageHost;

public abstract class HostedFragment extends s_2
{
    public EditImageHost listener;

    @Override
    public void d0(final Bundle bundle) {
        M = true;
        // An existing listener is kept. Otherwise R() must return an EditImageHost, or the cast
        // throws.
        if (this.listener == null) {
            this.listener = (EditImageHost)R();
        }
    }

    @Override
    public void i0() {
        M = true;
        this.listener = null;
    }
}
