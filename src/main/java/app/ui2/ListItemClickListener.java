package app.ui2;

import android.view.View;
import android.widget.AdapterView;

import app.camera.ui2.FolderItem;
import app.camera.ui2.FolderPickerDialog;

/**
 * Row clicks of a list. Kind 2: the folder picker's list, where a row opens its folder.
 */
public final class ListItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object owner;

    public ListItemClickListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        FolderItem item = (FolderItem) parent.getItemAtPosition(position);
        // A folder that cannot be listed is not opened.
        if (item.file.canRead()) {
            ((FolderPickerDialog) this.owner).navigateTo(item.file);
        }
    }
}
