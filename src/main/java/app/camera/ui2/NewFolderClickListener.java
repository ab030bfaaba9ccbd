/*
 * Handles two buttons of the folder picker, reaching the FolderPickerDialog through the owning
 * DialogShowListener. Mode 0 confirms the choice: when the current folder is writable, its
 * location goes into savedLocation, shortened to the bare name for folders directly inside DCIM,
 * and the picker is dismissed. Any other mode opens a second dialog with a single-line, filtered
 * name field whose OK button is handled by DialogConfirmListener in mode 1. Both modes do nothing
 * when no folder is current and show a cant_write_folder toast when it is not writable.
 */
package app.camera.ui2;

import android.app.AlertDialog;
import android.os.Environment;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;

import java.io.File;

import app.core.DensityUtils;
import app.feedback.ui.DialogShowListener;
import app.settings.DialogButtonBackgroundListener;
import app.settings.DialogConfirmListener;
import app.window.ToastUtils;

/**
 * Click listener for the buttons of the folder picker dialog.
 * Mode 0 accepts the current folder as the save location; any other mode asks for the name of a new folder.
 */
public final class NewFolderClickListener implements View.OnClickListener {
    /**
     * 0 confirms the current folder; any other value asks for a new folder name.
     */
    public final int mode;
    public final DialogShowListener owner;

    public NewFolderClickListener(DialogShowListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                String.valueOf(((FolderPickerDialog) this.owner.dialog).currentFolder);
                // owner.dialog must be a FolderPickerDialog, or this cast throws.
                FolderPickerDialog folderPicker = (FolderPickerDialog) this.owner.dialog;
                if (folderPicker.currentFolder != null) {
                    if (folderPicker.canWriteCurrentFolder()) {
                        File dcimFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
                        // /storage/emulated/0/DCIM/Trips is stored as "Trips", while
                        // DCIM/Trips/Day1 and DCIM itself keep their absolute paths, since their
                        // parents are not DCIM.
                        String absolutePath = folderPicker.currentFolder.getAbsolutePath();
                        // folders directly inside DCIM are stored by name only
                        folderPicker.savedLocation = folderPicker.currentFolder.getParentFile() != null
                                && folderPicker.currentFolder.getParentFile().equals(dcimFolder) ? folderPicker.currentFolder.getName()
                                : absolutePath;
                        // savedLocation is set before dismissal, so it already holds the choice
                        // when the picker closes.
                        folderPicker.dialog.dismiss();
                    } else {
                        ToastUtils.makeText(folderPicker.getActivity(), R.string.cant_write_folder, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
            default: {
                String.valueOf(((FolderPickerDialog) this.owner.dialog).currentFolder);
                FolderPickerDialog folderPicker = (FolderPickerDialog) this.owner.dialog;
                File folder = folderPicker.currentFolder;
                if (folder != null) {
                    // A name is only asked for where the folder can actually be created.
                    if (folderPicker.canWriteCurrentFolder()) {
                        EditText folderNameText = new EditText(folderPicker.getActivity());
                        folderNameText.setSingleLine();
                        // The filter rejects a whole insertion if any character in it is one of |
                        // \ ? * < " : > /, so a pasted name with one such character is dropped
                        // entirely.
                        folderNameText.setFilters(new InputFilter[]{new FileNameInputFilter()});
                        LinearLayout container = new LinearLayout(folderPicker.getActivity());
                        LinearLayout.LayoutParams textParams;
                        (textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)).setMargins(DensityUtils.dpToPx(24.0F), 0, DensityUtils.dpToPx(24.0F), 0);
                        // The 24 dp side margins are honoured because the field sits inside a
                        // LinearLayout parent rather than being the dialog view itself.
                        folderNameText.setLayoutParams((ViewGroup.LayoutParams) textParams);
                        container.addView(folderNameText);
                        AlertDialog.Builder builder;
                        // DialogConfirmListener gets the picker and the still-empty text field, so
                        // the typed name can only be read when OK is pressed.
                        AlertDialog newFolderDialog = (builder = new AlertDialog.Builder(folderPicker.getActivity())).setTitle(R.string.enter_new_folder).setView(container).setPositiveButton(android.R.string.ok, new DialogConfirmListener(folderPicker, 1, folderNameText)).setNegativeButton(android.R.string.cancel, null).create();
                        newFolderDialog.setOnShowListener(new DialogButtonBackgroundListener(newFolderDialog, 1));

                        // The window is styled after show(), matching the picker's own window: 305
                        // dp wide, height -2 (WRAP_CONTENT) and vertically centred.
                        newFolderDialog.show();

                        newFolderDialog.getWindow().setBackgroundDrawable(folderPicker.getResources().getDrawable(R.drawable.dialog_bg));
                        WindowManager.LayoutParams attributes = newFolderDialog.getWindow().getAttributes();
                        attributes.width = DensityUtils.dpToPx(305.0F);
                        attributes.height = -2;
                        attributes.gravity = Gravity.CENTER_VERTICAL;
// 设置窗口属性
                        newFolderDialog.setCancelable(true); // 允许点击默认取消
                        // Touches outside the name dialog do not close it, but back does.
                        newFolderDialog.setCanceledOnTouchOutside(false);
                        newFolderDialog.getWindow().setAttributes(attributes);
                        // Attributes are applied before ConfigUtils.configureDialogWindow, in the
                        // same order the picker uses in onResume.
                        ConfigUtils.configureDialogWindow(newFolderDialog.getWindow());
                    } else {
                        ToastUtils.makeText(folderPicker.getActivity(), R.string.cant_write_folder, Toast.LENGTH_SHORT).show();
                    }
                }
                return;
            }
        }
    }
}
