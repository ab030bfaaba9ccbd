/*
 * Dialog fragment whose dialog is the one in the dialog field when set, and otherwise a plain
 * AlertDialog built on first request and reused after that. Cancel events go to cancelListener
 * when one is set.
 */
package app.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import base.DrawHandler;

public class CancelableDialogFragment extends androidx.fragment.app.n_2 {
    public Dialog dialog;
    public DialogInterface.OnCancelListener cancelListener;
    public AlertDialog alertDialog;

    @Override
    public final Dialog D0() {
        Dialog dialog = this.dialog;
        if (dialog == null) {
            k0 = false;
            // Built only once; later calls with no dialog set return this same AlertDialog.
            if (alertDialog == null) {
                Context context = requireContext();
                DrawHandler.checkNotNull(context);
                alertDialog = new AlertDialog.Builder(context).create();
            }
            dialog = alertDialog;
        }
        return dialog;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        if (cancelListener != null) {
            cancelListener.onCancel(dialogInterface);
        }
    }
}
