/*
 * Lets the user browse the file system for a save folder. Each navigation lists a parent entry, a
 * DCIM shortcut and the subfolders of the chosen folder in a ListView, and shows the folder's path
 * as the dialog title. onCreateDialog builds the list and the AlertDialog, then opens the stored
 * save location, falling back to DCIM and then to the root when a folder is not writable.
 * currentFolder is shared with the listeners this fragment is handed to, and savedLocation
 * receives the confirmed choice.
 */
package app.camera.ui2;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.base.common.utils.ConfigUtils;
import com.bumptech.glide.manager.StorageUtils;
import com.camera.x.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import app.core.DensityUtils;
import app.core.FeatureFlags;
import app.feedback.ui.DialogShowListener;
import app.ui2.ListItemClickListener;

public class FolderPickerDialog extends DialogFragment {

    public File currentFolder;
    public ListView folderList;
    public AlertDialog dialog;
    // n.b., savedLocation may be just the folder name (for folders directly inside DCIM), rather than an absolute path
    public String savedLocation;

    public FolderPickerDialog() {}

    public FolderPickerDialog(int i) {}

    /**
     * Returns false when no folder is current or when checking write access throws.
     */
    public final boolean canWriteCurrentFolder() {

        boolean result = false;
        try {
            if (currentFolder != null && currentFolder.canWrite()) {
                result = true;
            }

        } catch (Exception ignored) {

        }

        return result;
    }

    /**
     * Needs folderList and dialog to exist already, since it fills the one and retitles the other;
     * a null folder leaves everything unchanged.
     */
    public final void navigateTo(File folder) {
        Objects.toString(folder);

        if (folder == null) {
            return;
        }

        File [] filesArray = null;
        try {
            // listFiles gives null for an unreadable folder; the list then holds only the parent
            // and DCIM entries.
            filesArray = folder.listFiles();
        } catch (Exception e) {

        }

        ArrayList<FolderItem> entries = new ArrayList<>();

        // The root has no parent, so it gets no parent entry.
        if (folder.getParentFile() != null) {
            entries.add(new FolderItem(folder.getParentFile(), getResources().getString(R.string.parent_folder), 0));
        }

        File photoFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);

        // The DCIM shortcut is skipped inside DCIM itself and in its direct children, where the
        // parent entry already points to DCIM.
        if (!photoFolder.equals(folder) && !photoFolder.equals(folder.getParentFile())) {
            entries.add(new FolderItem(photoFolder, null, 1));
        }
        if (filesArray != null) {
            for (File currentFile : filesArray) {
                if (currentFile.isDirectory()) {
                    entries.add(new FolderItem(currentFile, null, 2));
                }
            }
        }

        // FolderItem ordering puts the parent first, then DCIM, then subfolders by lowercased
        // name, so "b" and "A" list as "A", "b".
        Collections.sort(entries);

        ArrayAdapter<FolderItem> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, entries);
        folderList.setAdapter(adapter);

        // currentFolder changes only after the new list is in place.
        currentFolder = folder;

        dialog.setTitle(folder.getAbsolutePath());
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
        String def = FeatureFlags.isCameraXEdition() ? "Camera X" : "Nice Camera";
        // The stored save location, or an edition-dependent default name, is handed to
        // StorageUtils.k to get the starting folder.
        File saveFolder = StorageUtils.k(sharedPreferences.getString("preference_save_location", def));
        saveFolder.toString();
        this.folderList = new ListView(this.getActivity());
        this.folderList.setOnItemClickListener(new ListItemClickListener(2,this));

        AlertDialog pickerDialog = new AlertDialog.Builder(this.getActivity()).setView(this.folderList).setPositiveButton(android.R.string.ok, null).setNeutralButton(R.string.new_folder, null).setNegativeButton(android.R.string.cancel, null).create();
        this.dialog = pickerDialog;
        this.dialog.setOnShowListener(new DialogShowListener(this,2));
        // The folder is created when missing so that listing it and testing write access can
        // succeed.
        if (!saveFolder.exists()) {
            saveFolder.toString();
            saveFolder.mkdirs();
        }

        this.navigateTo(saveFolder);

        // Falls back first to DCIM and then to "/" so the picker opens on a folder the user can
        // write to where possible.
        if (!this.canWriteCurrentFolder()) {
            this.navigateTo(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
            if (!this.canWriteCurrentFolder()) {
                this.navigateTo(new File("/"));
            }
        }

        return this.dialog;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-reads the current folder so that folders created or removed since the last listing
        // show up.
        this.navigateTo(this.currentFolder);
        Dialog alertDialog = this.getDialog();
        if (alertDialog != null) {
            alertDialog.getWindow().setBackgroundDrawable(this.getActivity().getDrawable(R.drawable.dialog_bg));
            WindowManager.LayoutParams attr = alertDialog.getWindow().getAttributes();
            // Width is 305 dp; height -2 is WRAP_CONTENT.
            attr.width = DensityUtils.dpToPx(305.0F);
            attr.height = -2;
            attr.gravity = Gravity.CENTER_VERTICAL;
// 设置窗口属性
            alertDialog.setCancelable(true); // 允许点击默认取消
            // Back still cancels, but a touch outside the dialog does not.
            alertDialog.setCanceledOnTouchOutside(false);

            // Edits to the attributes object take effect only once they are set back on the
            // window.
            alertDialog.getWindow().setAttributes(attr);

            ConfigUtils.configureDialogWindow(alertDialog.getWindow());
        }
    }
}
