/*
 * Handles a tap in the save-folder dialog, where two positions are reserved for clearing the
 * folder history and picking new storage, and the rest list history entries. Clearing asks for
 * confirmation in a yes/no dialog. Picking storage opens the system folder chooser when the
 * storage access framework is in use, and the in-app picker otherwise. Choosing a history entry
 * stores it under the matching preference key and passes it back to the history. That branch then
 * restores the camera window the same way FolderPickerDialog does on dismiss.
 */
package app.camera.listeners2;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.camera.x.R;
import com.ss.camera.MainActivity;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.util.ArrayList;

import history.BeautyItemListener;

import androidx.fragment.app.k_2;

public final class FolderDialogClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public final int clearHistoryIndex;
    public final int storageIndex;
    public final BeautyItemListener folderHistory;

    public FolderDialogClickListener(MainActivity activity, int clearHistoryIndex, int storageIndex, BeautyItemListener folderHistory) {
        this.activity = activity;
        this.clearHistoryIndex = clearHistoryIndex;
        this.storageIndex = storageIndex;
        this.folderHistory = folderHistory;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if( which == clearHistoryIndex ) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            alertDialog.setIcon(android.R.drawable.ic_dialog_alert);
            alertDialog.setTitle(R.string.clear_folder_history);
            alertDialog.setMessage(R.string.clear_folder_history_question);
            alertDialog.setPositiveButton(R.string.answer_yes, new ClearFolderHistoryListener(this, 1));
            ClearFolderHistoryListener noListener = new ClearFolderHistoryListener(this, 0);
            alertDialog.setNegativeButton(R.string.answer_no, noListener);
            // Cancelling the confirmation gets its own listener, separate from the No button.
            alertDialog.setOnCancelListener(new k_2(1, this));
            alertDialog.create().show();
        }
        else if( which == storageIndex ) {
            if( activity.applicationInterface.storageUtils.isUsingSAF() ) {
                activity.openFolderChooserSAF(false);
            }
            else {
                // Camera window flags are dropped and dialog state is prepared before the picker
                // shows; FolderPickerDialog.onDismiss undoes both.
                activity.setCameraWindowFlags(false);
                activity.prepareForDialog();
                FolderPickerDialog fragment = new FolderPickerDialog(0);
                fragment.show(activity.getFragmentManager(), "FOLDER_FRAGMENT");
            }
        }
        else {
            // The range check also filters out negative values such as the DialogInterface button
            // constants, which are not list positions; the window restore below still runs for
            // them.
            if( which >= 0 && which < folderHistory.entries.size() ) {
                // the history is stored oldest first, the dialog lists it newest first
                ArrayList folder_names = folderHistory.entries;
                // With three stored entries, which 0 maps to index 2, the newest.
                String folder_name = (String) folder_names.get((folder_names.size()-1)-which);
                if( activity.applicationInterface.storageUtils.isUsingSAF() ) {
                    Uri uri = Uri.parse(folder_name);
                    File file = activity.applicationInterface.storageUtils.getFileFromDocumentUri(uri, true);
                    if( file != null ) {
                        String old_save_location = file.getAbsolutePath();
                    }
                }

                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                // SAF locations are URI strings and go to a separate key from plain file paths.
                if( activity.applicationInterface.storageUtils.isUsingSAF() ) {
                    editor.putString("preference_save_location_saf", folder_name);
                }
                else {
                    editor.putString("preference_save_location", folder_name);
                }
                editor.apply();

                folderHistory.addEntry(folder_name, true);
            }
            activity.restoreAfterDialog();
            activity.setCameraWindowFlags(true);
        }
    }
}
