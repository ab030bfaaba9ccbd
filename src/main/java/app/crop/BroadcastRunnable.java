/*
 * Runs one of several actions against a StickerFragment, chosen by kind. Kind 3 refreshes the
 * sticker grid from StickerFragment.downloaded_res and may stop the loading spinner. Every other
 * kind, including values that fall to default, sends the "update_sticker_tab" broadcast limited to
 * the app's own package. For those kinds the host fragment must be attached when run() executes,
 * because requireActivity() throws otherwise.
 */
package app.crop;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import app.sticker2.StickerAdapter;
import com.progress.loading.rotate.RotateLoading;

public final class BroadcastRunnable
implements Runnable {
    /**
     * Selects the branch in run(). Any value other than 0 to 5 takes the default branch, which
     * broadcasts like kinds 0, 1, 2, 4 and 5.
     */
    public final int kind;
    public final StickerFragment host;

    public BroadcastRunnable(StickerFragment stickerFragment, int kind) {
        this.kind = kind;
        this.host = stickerFragment;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                StickerFragment stickerFragment = this.host;
                Intent intent = new Intent("update_sticker_tab");
                // setPackage limits delivery to receivers inside this app's package, so the update
                // is never sent to other apps.
                stickerFragment.requireActivity().sendBroadcast(intent.setPackage(this.host.requireActivity().getPackageName()));
                return;
            }
            case 1: {
                StickerFragment stickerFragment = this.host;
                Intent intent = new Intent("update_sticker_tab");
                stickerFragment.requireActivity().sendBroadcast(intent.setPackage(this.host.requireActivity().getPackageName()));
                return;
            }
            case 2: {
                StickerFragment stickerFragment = this.host;
                Intent intent = new Intent("update_sticker_tab");
                stickerFragment.requireActivity().sendBroadcast(intent.setPackage(this.host.requireActivity().getPackageName()));
                return;
            }
            case 3: {
                StickerFragment stickerFragment = this.host;
                ViewPager viewPager = stickerFragment.pager;
                // The adapter is reloaded only while the pager shows page index 1. On any other
                // page downloaded_res is not pushed, but the spinner check below still runs.
                if (viewPager != null && viewPager.getCurrentItem() == 1) {
                    StickerAdapter stickerAdapter = stickerFragment.stickerAdapter;
                    if (stickerAdapter != null) {
                        stickerAdapter.setStickers(StickerFragment.downloaded_res);
                        stickerFragment.stickerAdapter.notifyDataSetChanged();
                    }
                }
                // The spinner stops only past 20 entries: 21 downloaded entries stop it and 20
                // leave it running. A null rotateLoading is skipped.
                if (StickerFragment.downloaded_res.size() > 20) {
                    RotateLoading loadingView = stickerFragment.rotateLoading;
                    if (loadingView != null) {
                        loadingView.stop();
                    }
                }
                return;
            }
            case 4: {
                StickerFragment stickerFragment = this.host;
                Intent intent = new Intent("update_sticker_tab");
                stickerFragment.requireActivity().sendBroadcast(intent.setPackage(this.host.requireActivity().getPackageName()));
                return;
            }
            case 5: {
                StickerFragment stickerFragment = this.host;
                Intent intent = new Intent("update_sticker_tab");
                stickerFragment.requireActivity().sendBroadcast(intent.setPackage(this.host.requireActivity().getPackageName()));
                return;
            }
            default: {
                StickerFragment stickerFragment = this.host;
                Intent intent = new Intent("update_sticker_tab");
                stickerFragment.requireActivity().sendBroadcast(intent.setPackage(this.host.requireActivity().getPackageName()));
                return;
            }
        }
    }
}
