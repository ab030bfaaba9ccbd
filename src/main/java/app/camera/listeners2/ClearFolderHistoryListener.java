package app.camera.listeners2;

import android.content.DialogInterface;

/**
 * The answer to "clear the folder history?": mode 1 (yes) clears it, mode 0 (no) keeps it; both
 * give the camera its window back.
 */
public final class ClearFolderHistoryListener implements DialogInterface.OnClickListener {
    public final FolderDialogClickListener owner;
    public final int mode;

    public ClearFolderHistoryListener(FolderDialogClickListener owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mode == 1) {
            owner.folderHistory.clear();
        }
        owner.activity.restoreAfterDialog();
        owner.activity.setCameraWindowFlags(true);
    }
}
