/*
 * Gives a dialog's positive and negative buttons a ripple background once the dialog is shown.
 */
package app.settings;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.camera.x.R;

public final class DialogButtonBackgroundListener implements DialogInterface.OnShowListener {
    public final int variant;
    public final AlertDialog alertDialog;

    public DialogButtonBackgroundListener(AlertDialog alertDialog, int variant) {
        super();
        this.variant = variant;
        this.alertDialog = alertDialog;
    }

    @Override
    public final void onShow(DialogInterface dialog) {
        // Every variant styles the positive and negative buttons the same way
        try {
            // The buttons exist only after the dialog is shown, which is why this runs in the show
            // listener. A dialog lacking either button gets null from getButton, and the resulting
            // exception is swallowed.
            this.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setBackgroundResource(R.drawable.ripple_no_mask);
            this.alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setBackgroundResource(R.drawable.ripple_no_mask);
        }
        catch (Exception Ignored) {

        }
    }
}
