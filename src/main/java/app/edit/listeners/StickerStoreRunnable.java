/*
 * Runs one of four sticker store tasks chosen by mode. Mode 0 loads stickers from the cached
 * config or fetches a new one, and mode 1 makes the search field focusable. Mode 2 hides the
 * loading view and refreshes the adapter, and any other mode closes the activity without
 * animation.
 */
package app.edit.listeners;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.view.View;

import app.crop.StickerCallback;

import com.brinelin.imageeditlibrary.editimage.StickerStoreActivity;

import files.FileUtils2;
import app.loader.ImageLoader;

public final class StickerStoreRunnable implements Runnable {
    public final int mode;
    public final StickerStoreActivity activity;

    public StickerStoreRunnable(StickerStoreActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                StickerStoreActivity activity = this.activity;
                // The cache is used while configPath exists and read_sticker_config_time is less
                // than 1296000 seconds (15 days) old; for example, 10 days is 864000 s, so the
                // cached file is loaded.
                if (FileUtils2.fileExists(activity.configPath) && (System.currentTimeMillis() - PreferenceManager.getDefaultSharedPreferences(activity).getLong("read_sticker_config_time", 0L)) / 1000 < 1296000) {
                    StickerStoreActivity.loadStickers(activity);
                    return;
                } else {
                    // Otherwise ImageLoader fetches a new config with a StickerCallback in mode 3
                    // that holds this runnable.
                    ImageLoader.getInstance(activity.context).load(new StickerCallback(3, this));
                    return;
                }
            case 1:
                StickerStoreActivity activity2 = this.activity;
                activity2.searchEditText.setFocusable(true);
                activity2.searchEditText.setFocusableInTouchMode(true);
                return;
            case 2:
                StickerStoreActivity activity3 = this.activity;
                // Called after loading ends, so the spinner is removed and the list redraws with
                // the current items.
                activity3.loadingView.hide();
                activity3.loadingView.setVisibility(View.GONE);
                activity3.adapter.notifyDataSetChanged();
                return;
            default:
                Activity activity4 = this.activity;
                activity4.finish();
                activity4.overridePendingTransition(0, 0);
                return;
        }
    }
}
