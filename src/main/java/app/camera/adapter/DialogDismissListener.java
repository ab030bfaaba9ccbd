/*
 * On dialog dismissal, releases the image loader entry for one sticker index and calls remove(id)
 * on the owning StickerAdapter2's downloadedIndices and pendingIndices when they exist. It then
 * shows the holder's second image if the owner is not enabled.
 */
package app.camera.adapter;

import android.content.DialogInterface;
import android.view.View;

import prefs.AppPrefs;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final StickerAdapter2 owner;
    public final int id;
    public final ImageViewHolder holder;

    public DialogDismissListener(int id, ImageViewHolder holder, StickerAdapter2 owner) {
        this.owner = owner;
        this.id = id;
        this.holder = holder;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        AppPrefs.imageLoader.release(id);
        StickerAdapter2 stickerAdapter2 = owner;
        if (stickerAdapter2.downloadedIndices != null) {
            stickerAdapter2.downloadedIndices.remove(id);
        }

        StickerAdapter2 stickerAdapter22 = owner;
        if (stickerAdapter22.pendingIndices != null) {
            stickerAdapter22.pendingIndices.remove(id);
        }

        // Only a disabled owner gets the second image made visible; an enabled owner leaves the
        // image as it is.
        boolean enabled = owner.enabled;
        if (! enabled) {
            holder.secondImage.setVisibility(View.VISIBLE);
        }

    }

}
