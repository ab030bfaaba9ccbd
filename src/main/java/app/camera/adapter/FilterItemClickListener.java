/*
 * Handles a click on a filter item in one of two modes, chosen by the constructor that built it.
 * Mode 0 logs the item's label and asks the StickerDownloader's callback to apply a LUT filter
 * with the path stored for that position. Mode 1 logs the label and may show a rate dialog instead
 * of applying the filter. Otherwise it records in shared preferences whether the photo needs
 * prime, broadcasts update_takephoto_btn_state and asks the callback to apply the filter.
 */
package app.camera.adapter;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.base.common.utils.CameraDialogUtils;
import com.ss.camera.MainActivity;

import filter.FilterType;
import app.support.AnalyticsLogger;
import app.utils.PathUtils;

public final class FilterItemClickListener implements View.OnClickListener {
    public final int mode;
    public final StickerDownloader adapter;
    public final RecyclerView.ViewHolder holder;
    public final int position;
    public final FilterType item;

    /**
     * The two constructors take the same values in a different order: this one sets mode 0, and
     * the one below sets mode 1.
     */
    public FilterItemClickListener(StickerDownloader stickerDownloader, RecyclerView.ViewHolder holder, FilterType item, int position) {
        this.mode = 0;
        this.adapter = stickerDownloader;
        this.holder = holder;
        this.item = item;
        this.position = position;
    }
    public FilterItemClickListener(StickerDownloader stickerDownloader, RecyclerView.ViewHolder holder, int position, FilterType filterType) {
        this.mode = 1;
        this.adapter = stickerDownloader;
        this.holder = holder;
        this.position = position;
        this.item = filterType;
    }
    @Override
    public final void onClick(View view) {
        int position = this.position;
        FilterType item = this.item;
        RecyclerView.ViewHolder holder = this.holder;
        StickerDownloader stickerDownloader = this.adapter;
        switch (this.mode){
            case 0:
                Context context = stickerDownloader.context;
                // The holder must be a SettingViewHolder or the cast throws ClassCastException;
                // its label text becomes the logged event name.
                AnalyticsLogger.logEvent(((SettingViewHolder) holder).labelView.getText().toString());
                // paths must hold a String for every position that can be clicked.
                stickerDownloader.callback.applyLutFilter(item, stickerDownloader.paths.get(position), position);
                break;
            default:
                AnalyticsLogger.logEvent(((SettingViewHolder) holder).labelView.getText().toString());
                // A true is_prime_month skips this whole block and reaches the plain applyFilter
                // call after it.
                if (!PreferenceManager.getDefaultSharedPreferences(stickerDownloader.context).getBoolean("is_prime_month", false)) {
                    // Positions 0 to 11 pass, as does any filter whose enum name is stored as
                    // true; a higher position without that flag goes to the else branch below.
                    if (!(position > 11) || PreferenceManager.getDefaultSharedPreferences(stickerDownloader.context).getBoolean(item.name(), false)) {
                        // Position 2, or a false prime_is_need_to_show_rate_dialog, skips the rate
                        // dialog logic and falls through to the filter code after this block.
                        if (!(position == 2) && PreferenceManager.getDefaultSharedPreferences(stickerDownloader.context).getBoolean("prime_is_need_to_show_rate_dialog", true)) {
                            // On the first pass the rate dialog is shown and the break leaves
                            // onClick without applying the filter; the stored flag and time send
                            // later clicks down the counted path.
                            if (!PreferenceManager.getDefaultSharedPreferences(stickerDownloader.context).getBoolean("prime_first_show_mix_rate_dialog", false)) {
                                CameraDialogUtils.showRateDialog(stickerDownloader.context);
                                PreferenceManager.getDefaultSharedPreferences(stickerDownloader.context).edit().putBoolean("prime_first_show_mix_rate_dialog", true).apply();
                                PathUtils.saveTimestamp(PreferenceManager.getDefaultSharedPreferences(stickerDownloader.context).edit(), "show_prime_rate_dialog_time");
                                break;
                            } else {

                                // Every fifth click, at most once per ten minutes, shows the rate dialog again.
                                if (++CameraDialogUtils.rateClickCount == 5){
                                    // Elapsed milliseconds since the saved time; when no time is
                                    // saved, the default 0 makes this the full current time, which
                                    // passes the ten-minute test.
                                    long sub = System.currentTimeMillis() - PreferenceManager.getDefaultSharedPreferences(stickerDownloader.context).getLong("show_prime_rate_dialog_time", 0L);
                                    // Compared in seconds: 700000 ms gives 700, which is over 600,
                                    // so the dialog shows and the filter is not applied; 300000 ms
                                    // gives 300, so only the count is reset.
                                    if (sub / 1000 > 10 * 60) {
                                        CameraDialogUtils.rateClickCount = 0;
                                        CameraDialogUtils.showRateDialog(stickerDownloader.context);
                                        PreferenceManager.getDefaultSharedPreferences(stickerDownloader.context).edit().putBoolean("prime_other_show_mix_rate_dialog", true).apply();
                                        PathUtils.saveTimestamp(PreferenceManager.getDefaultSharedPreferences(stickerDownloader.context).edit(), "show_prime_rate_dialog_time");
                                        break;
                                    } else {
                                        // Resetting here starts a new run of five clicks before
                                        // the time is checked again.
                                        CameraDialogUtils.rateClickCount = 0;
                                    }
                                }

                            }
                        }
                    } else {
                        // Locked filter: the photo is marked as needing prime, the broadcast goes
                        // out, and the filter is still applied.
                        PreferenceManager.getDefaultSharedPreferences(stickerDownloader.context).edit().putBoolean("take_filter_photo_to_prime", true).apply();
                        float lastBrightness = MainActivity.lastBrightness;
                        PathUtils.sendBroadcast(stickerDownloader.context, new Intent("update_takephoto_btn_state"), stickerDownloader.context);
                        stickerDownloader.callback.applyFilter(item, position);
                        break;
                    }
                }
                if (PreferenceManager.getDefaultSharedPreferences(stickerDownloader.context).getBoolean("is_prime_month", false)) {
                    stickerDownloader.callback.applyFilter(item, position);
                } else {
                    // Without prime, a position above 11 whose name flag is false sets
                    // take_filter_photo_to_prime; position 0 leaves the stored flag unchanged; any
                    // other position clears it.
                    if (position > 11 && !PreferenceManager.getDefaultSharedPreferences(stickerDownloader.context).getBoolean(item.name(), false)) {
                        PreferenceManager.getDefaultSharedPreferences(stickerDownloader.context).edit().putBoolean("take_filter_photo_to_prime", true).apply();
                        float lastBrightness = MainActivity.lastBrightness;
                    } else if (position != 0) {
                        PreferenceManager.getDefaultSharedPreferences(stickerDownloader.context).edit().putBoolean("take_filter_photo_to_prime", false).apply();
                        float lastBrightness = MainActivity.lastBrightness;
                    }
                    // The broadcast goes out after any flag change and before the filter is
                    // applied.
                    PathUtils.sendBroadcast(stickerDownloader.context, new Intent("update_takephoto_btn_state"), stickerDownloader.context);
                    stickerDownloader.callback.applyFilter(item, position);
                }
                break;
        }
    }
}
