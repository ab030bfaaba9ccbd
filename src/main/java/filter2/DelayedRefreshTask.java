package filter2;

import com.brinelin.imageeditlibrary.editimage.StickerStoreActivity;

import app.ui.DownloadCallback;

/**
 * A task run after a step of its owner is done; kind says which. Kind 22: a sticker pack of the
 * store (owner: its DownloadCallback) is in, so the store lists its packs again.
 */
public final class DelayedRefreshTask implements Runnable {
    public final int kind;
    public final Object owner;

    public DelayedRefreshTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 22:
                StickerStoreActivity.reloadStickers((StickerStoreActivity) ((DownloadCallback) owner).owner);
                break;
            default:
                break;
        }
    }
}
