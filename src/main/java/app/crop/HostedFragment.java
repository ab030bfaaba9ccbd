package app.crop;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import androidx.fragment.app.s_2;

import app.editor.EditImageHost;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;

public abstract class HostedFragment extends s_2
{
    public EditImageHost listener;
    public EditImageHost editorBinding;
    public EditImageActivity editActivity;
    public EditImageHost editHost;

    @Override
    public void d0(final Bundle bundle) {
        M = true;
        // An existing listener is kept. Otherwise requireActivity() must return an EditImageHost, or the cast
        // throws.
        if (this.listener == null) {
            this.listener = (EditImageHost)requireActivity();
        }
        this.editorBinding = this.editHost = this.listener;
        // The collage (PuzzleActivity) is a host too, but not the editor.
        if (this.listener instanceof EditImageActivity) {
            this.editActivity = (EditImageActivity) this.listener;
        }
    }

    @Override
    public void i0() {
        M = true;
        this.listener = null;
        this.editorBinding = null;
        this.editActivity = null;
        this.editHost = null;
    }

    /** The activity the filter tabs check their downloads against. */
    public final FragmentActivity getHostedFragment() {
        return getActivity();
    }

    public final Context getHostContext() {
        return getContext();
    }
}
