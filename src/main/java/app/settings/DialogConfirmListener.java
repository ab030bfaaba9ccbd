package app.settings;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.camera.x.R;

import java.io.File;

import app.camera.ui2.FolderPickerDialog;
import app.window.ToastUtils;

/**
 * OK button of the folder picker's new-folder prompt (mode 1): makes a folder of the typed name in
 * the picker's current folder and opens it in the picker.
 */
public final class DialogConfirmListener implements DialogInterface.OnClickListener {
    public final FolderPickerDialog folderPicker;
    public final int mode;
    public final EditText nameText;

    public DialogConfirmListener(FolderPickerDialog folderPicker, int mode, EditText nameText) {
        this.folderPicker = folderPicker;
        this.mode = mode;
        this.nameText = nameText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = this.nameText.getText().toString().trim();
        // An empty name makes nothing.
        if (name.length() == 0) {
            return;
        }
        File folder = new File(this.folderPicker.currentFolder, name);
        if (folder.isDirectory() || folder.mkdirs()) {
            this.folderPicker.navigateTo(folder);
        } else {
            ToastUtils.makeText(this.folderPicker.getActivity(), R.string.cant_write_folder, Toast.LENGTH_SHORT).show();
        }
    }
}
