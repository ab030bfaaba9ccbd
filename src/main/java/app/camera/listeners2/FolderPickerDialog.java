/*
 * Folder picker opened from the save-folder dialog; on dismiss it restores the camera window and
 * applies the chosen save location before the normal dismissal.
 */
package app.camera.listeners2;

import android.content.DialogInterface;

import com.ss.camera.MainActivity;


public final class FolderPickerDialog extends app.camera.ui2.FolderPickerDialog {

    public FolderPickerDialog() {
        super(0);
    }

    public FolderPickerDialog(int variant) {
        super(0);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        try {
            MainActivity activity = (MainActivity) getActivity();
            // Undoes prepareForDialog and the cleared window flags that were set before the picker
            // was shown.
            activity.restoreAfterDialog();
            activity.setCameraWindowFlags(true);
            activity.updateSaveLocation(this.savedLocation);
        } catch (Exception ignored) {
        } finally {
            // Any exception, for example with no MainActivity attached, is swallowed, and this
            // call still runs.
            super.onDismiss(dialog);
        }
    }
}
