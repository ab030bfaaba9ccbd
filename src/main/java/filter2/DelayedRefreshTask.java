package filter2;

import com.base.common.UI.RateStar.RateStarView;
import com.brinelin.imageeditlibrary.editimage.StickerStoreActivity;

import app.ui.DownloadCallback;
import app.ui.listeners2.RateStarAnimatorListener;

/**
 * A task run after a step of its owner is done; kind says which. Kind 22: a sticker pack of the
 * store (owner: its DownloadCallback) is in, so the store lists its packs again. Kind 18: the
 * stars of a RateStarView (owner: the last star's RateStarAnimatorListener) are done pulsing, so
 * the view's listener is told the rating.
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
            case 18: {
                RateStarView starView = ((RateStarAnimatorListener) owner).starView;
                starView.isAnimating = false;
                if (starView.listener != null) {
                    starView.listener.onRate(starView.rating);
                }
                break;
            }
            case 22:
                StickerStoreActivity.reloadStickers((StickerStoreActivity) ((DownloadCallback) owner).owner);
                break;
            default:
                break;
        }
    }
}
