/*
 * Closes the owner's progress dialog and then cancels the AppPrefs.loader task at position. Both
 * type branches do exactly this, so type does not change the result.
 */
package app.ui;

import android.view.View;

import prefs.AppPrefs;

public final class DismissCountListener implements View.OnClickListener {

    public final int type;
    public final HomeFragment owner;
    public final int position;

    public DismissCountListener(HomeFragment activity, int position, int type) {
        this.type = type;
        this.owner = activity;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // The dialog is dismissed before the cancel call, so it is already closed if
                // cancel throws.
                owner.progressDialog.dismiss();
                AppPrefs.loader.cancel(position);
                return;
            default:
                owner.progressDialog.dismiss();
                AppPrefs.loader.cancel(position);
                return;
        }
    }
}
