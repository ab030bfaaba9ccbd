/*
 * Cancels the AppPrefs.loader task for position whenever the dialog is dismissed, whichever way it
 * closed. Every type value takes the same path, so only position affects the result.
 */
package app.ui;

import android.content.DialogInterface;

import prefs.AppPrefs;

public final class DismissCountOnDismissListener implements DialogInterface.OnDismissListener {

    public final int type;
    public final int position;

    public DismissCountOnDismissListener(int position, int type) {
        this.type = type;
        this.position = position;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (type) {
            case 0:
                AppPrefs.loader.cancel(position);
                return;
            case 1:
                AppPrefs.loader.cancel(position);
                return;
            default:
                AppPrefs.loader.cancel(position);
                return;
        }
    }
}
