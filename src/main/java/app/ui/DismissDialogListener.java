/*
 * Click listener that dismisses the dialog it holds, whichever view is clicked. Every index, 0
 * through 27 and any other value, makes the same dismiss call, so the index never changes the
 * result and one class can serve many dialog buttons.
 */
package app.ui;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {

    /**
     * Only read by the switch; any int is accepted, because values without a case reach default.
     */
    public final int index;
    /**
     * Dialog closed on every click, whatever the index.
     */
    public final Dialog dialog;

    /**
     * Takes the dialog first and the index second, the reverse of the field order.
     */
    public DismissDialogListener(Dialog dialog, int i) {
        this.index = i;
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        // Each branch makes the same call, so a new index needs no new case to dismiss the dialog.
        switch (this.index) {
            case 0:
                dialog.dismiss();
                break;
            case 1:
                dialog.dismiss();
                break;
            case 2:
                dialog.dismiss();
                break;
            case 3:
                dialog.dismiss();
                break;
            case 4:
                dialog.dismiss();
                break;
            case 5:
                dialog.dismiss();
                break;
            case 6:
                dialog.dismiss();
                break;
            case 7:
                dialog.dismiss();
                break;
            case 8:
                dialog.dismiss();
                break;
            case 9:
                dialog.dismiss();
                break;
            case 10:
                dialog.dismiss();
                break;
            case 11:
                dialog.dismiss();
                break;
            case 12:
                dialog.dismiss();
                break;
            case 13:
                dialog.dismiss();
                break;
            case 14:
                dialog.dismiss();
                break;
            case 15:
                dialog.dismiss();
                break;
            case 16:
                dialog.dismiss();
                break;
            case 17:
                dialog.dismiss();
                break;
            case 18:
                dialog.dismiss();
                break;
            case 19:
                dialog.dismiss();
                break;
            case 20:
                dialog.dismiss();
                break;
            case 21:
                dialog.dismiss();
                break;
            case 22:
                dialog.dismiss();
                break;
            case 23:
                dialog.dismiss();
                break;
            case 24:
                dialog.dismiss();
                break;
            case 25:
                dialog.dismiss();
                break;
            case 26:
                dialog.dismiss();
                break;
            case 27:
                dialog.dismiss();
                break;
            default:
                dialog.dismiss();
                break;
        }
    }
}
