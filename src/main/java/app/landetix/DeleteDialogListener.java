/*
 * Handles the two buttons of the delete confirmation dialog that ShowActionListener builds. Action
 * 0 clears the activity's mediaChanged flag and dismisses the dialog. Any other action leaves the
 * dialog open and posts a DeleteFileRunnable on its decor view with zero delay, so that work runs
 * on a later pass of the UI message loop rather than inside this click.
 */
package app.landetix;

import android.app.Dialog;
import android.view.View;

public final class DeleteDialogListener implements View.OnClickListener {

    public final int action;
    public final ShowActionListener owner;
    public final Dialog dialog;

    public DeleteDialogListener(ShowActionListener showActionListener, Dialog dialog, int i) {
        this.action = i;
        this.owner = showActionListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0: {
                this.owner.activity.mediaChanged = false;
                try {
                    this.dialog.dismiss();
                    break;
                } catch (Exception e) {
                    return;
                }
            }
            default: {
                View decorView = this.dialog.getWindow().getDecorView();
                DeleteFileRunnable deleteFileRunnable = new DeleteFileRunnable(this);
                decorView.postDelayed(deleteFileRunnable, 0L);
                break;
            }
        }
    }
}
