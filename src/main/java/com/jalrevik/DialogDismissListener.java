/*
 * Dismisses its dialog on click. The kind set at construction picks a branch, but every branch
 * performs the same dismiss, so kind 0 from the cut-out guide and any other value behave alike.
 */
package com.jalrevik;

import android.app.Dialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {

    public final int kind;
    public final Dialog dialog;

    public DialogDismissListener(Dialog dialog, int i) {
        this.kind = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                this.dialog.dismiss();
                return;
            case 1:
                this.dialog.dismiss();
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
