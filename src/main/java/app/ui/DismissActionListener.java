/*
 * Handles a dialog button according to action. 0 cancels the dialog, which also fires any cancel
 * listener. 1 and 2 dismiss it, 3 does nothing. 4 and any other value open permission settings
 * through PermissionChecker and leave the dialog open.
 */
package app.ui;

import android.content.DialogInterface;

import permission.PermissionChecker;

public final class DismissActionListener implements DialogInterface.OnClickListener {

    public final int action;

    public DismissActionListener(int action) {
        this.action = action;
    }

    private final void ignore(DialogInterface dialog, int which) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (action) {
            case 0:
                dialog.cancel();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            case 3:
                break;
            case 4:
                PermissionChecker.openPermissionSettings();
                break;
            default:
                PermissionChecker.openPermissionSettings();
                return;
        }
    }
}
