/*
 * Pushes the folder picker's chosen location, held in the inherited savedLocation field, to the
 * hosting MainActivity when the dialog closes, then lets the base class finish the dismissal.
 */
package app.settings;

import android.content.DialogInterface;

import app.camera.ui2.FolderPickerDialog;
import com.ss.camera.MainActivity;

public final class DismissDialogFragment
extends FolderPickerDialog {
    public DismissDialogFragment() {
        super(0);
    }

    public DismissDialogFragment(int i) {
        super(0);
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        MainActivity mainActivity = (MainActivity)this.getActivity();
        String location = this.savedLocation;
        // getActivity returns null once the fragment is detached, and the update is skipped in
        // that case.
        if (mainActivity != null) {
            mainActivity.updateSaveLocation(location);
        }
        super.onDismiss(dialogInterface);
    }
}
