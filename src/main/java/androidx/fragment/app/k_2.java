package androidx.fragment.app;

import android.content.DialogInterface;

import app.camera.listeners2.FolderDialogClickListener;

/**
 * Gives the camera screen its window back when the question about clearing the folder history
 * is cancelled, as the answers to it do.
 */
public final class k_2 implements DialogInterface.OnCancelListener {
    public final int mode;
    public final FolderDialogClickListener owner;

    public k_2(int mode, FolderDialogClickListener owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.activity.restoreAfterDialog();
        owner.activity.setCameraWindowFlags(true);
    }
}
