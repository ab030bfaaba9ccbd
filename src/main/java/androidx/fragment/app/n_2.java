package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

/**
 * The library's DialogFragment under its shortened names: D0 builds the dialog, k0 tells whether
 * it is shown as a dialog, g0 is told of its dismissal and o0 is the dialog built.
 */
public class n_2 extends DialogFragment {
    public boolean k0 = true;
    public DialogInterface.OnDismissListener g0 = this;
    public Dialog o0;

    public Dialog D0() {
        return super.onCreateDialog(null);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        o0 = D0();
        setShowsDialog(k0);
        return o0;
    }
}
