/*
 * Handles clicks on effect shop rows: action picks the behaviour and position picks the row.
 * Action 0 applies one of six store effects by broadcasting its apply action followed by a finish
 * action. Actions 1 and 2 are for subscribers: action 1 starts a download, and action 2 applies an
 * effect that is already downloaded or else downloads it. Non-subscribers get a "show_prime_view"
 * broadcast instead. Before the normal behaviour, actions 0 to 2 may show a rate dialog, throttled
 * by the static CameraDialogUtils.clickCount shared by every listener and by a stored timestamp.
 * Any other action dismisses the adapter's download dialog and cancels the loader task for the
 * position.
 */
package app.filter.shop;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.base.common.utils.CameraDialogUtils;
import com.base.common.utils.ConfigUtils;
import com.camera.x.R;

import prefs.AppPrefs;
import app.util.CommonUtils;
import app.window.ToastUtils;

/**
 * Holds the adapter, row position and action fixed at construction; all three fields are final.
 */
public final class FilterShopClickListener implements View.OnClickListener {
    /**
     * Selects the onClick branch: 0, 1, 2, or any other value for cancel.
     */
    public final int action;
    public final FilterEffectShopAdapter host;
    /**
     * 0-based row index; positions 0 to 5 map to the emoji, face, glass, love, flicker and star
     * effects in that order, and download calls receive position + 1.
     */
    public final int position;

    public FilterShopClickListener(FilterEffectShopAdapter host, int pos, int action) {
        this.action = action;
        this.host = host;
        this.position = pos;
    }

    /**
     * Reads every preference at click time, so a subscription or unlock stored after the row was
     * bound takes effect on the next click.
     */
    @Override
    public final void onClick(View v) {
        int i = this.position;
        FilterEffectShopAdapter adapter = this.host;
        // Each case returns on its own, so there is no fall-through between actions.
        switch (action) {
            case 0:
                // For action 0 the rate dialog is considered only when the user has no
                // "is_prime_month" flag and "prime_is_need_to_show_rate_dialog" is not false, its
                // default being true.
                if (!PreferenceManager.getDefaultSharedPreferences(adapter.context).getBoolean("is_prime_month", false)
                        && PreferenceManager.getDefaultSharedPreferences(adapter.context).getBoolean("prime_is_need_to_show_rate_dialog", true)) {
                    // First qualifying click: shows the dialog, records that it was shown and
                    // stores the current time, then returns, so this click applies nothing.
                    if (!PreferenceManager.getDefaultSharedPreferences(adapter.context).getBoolean("prime_first_show_mix_rate_dialog", false)) {
                        CameraDialogUtils.showRateDialog(adapter.context);
                        // The flag written here sends later clicks to the fifth-click path; the
                        // time stored next is what that path measures from.
                        PreferenceManager.getDefaultSharedPreferences(adapter.context).edit().putBoolean("prime_first_show_mix_rate_dialog", true).apply();
                        CommonUtils.putCurrentTime(PreferenceManager.getDefaultSharedPreferences(adapter.context).edit(), "show_prime_rate_dialog_time");
                        return;
                    }
                    // Later clicks count up in the static counter and only the fifth checks the
                    // time; the counter is reset to 0 at five in both branches, so it cycles
                    // through 1 to 5 across all listeners.
                    if (++CameraDialogUtils.clickCount == 5) {
                        // Seconds since the dialog was last shown; a missing timestamp reads as 0,
                        // so the difference is the whole epoch time in seconds and passes the
                        // check. Example: shown 700 s ago gives 700 > 600 and the dialog shows,
                        // consuming the click; shown 300 s ago fails the check and lets the click
                        // continue.
                        long diff = (System.currentTimeMillis() - PreferenceManager.getDefaultSharedPreferences(adapter.context).getLong("show_prime_rate_dialog_time", 0L)) / 1000;
                        if (diff > 10 * 60) {
                            CameraDialogUtils.clickCount = 0;
                            CameraDialogUtils.showRateDialog(adapter.context);
                            // Marks a repeat showing; the time written next restarts the
                            // ten-minute window.
                            PreferenceManager.getDefaultSharedPreferences(adapter.context).edit().putBoolean("prime_other_show_mix_rate_dialog", true).apply();
                            CommonUtils.putCurrentTime(PreferenceManager.getDefaultSharedPreferences(adapter.context).edit(), "show_prime_rate_dialog_time");
                            return;
                        }
                        // Too soon: the count restarts at 0 and the click carries on to its normal
                        // behaviour, so the next check comes five counted clicks later.
                        CameraDialogUtils.clickCount = 0;
                    }
                }
                // Effects are applied only when the adapter's "main_filter_more" flag is true;
                // otherwise, and for positions above 5, the click ends with no effect.
                if (adapter.prefs.getBoolean("main_filter_more", false)) {
                    switch (i) {
                        // Each case sends its apply action before
                        // "finish_filter_effect_shop_activity", so the effect broadcast always
                        // goes out first.
                        case 0: {
                            Context ctx = adapter.context;
                            Intent intent = new Intent("apply_store_emoji");
                            CommonUtils.sendBroadcast(adapter.context, intent, ctx);
                            Context ctx2 = adapter.context;
                            Intent finish = new Intent("finish_filter_effect_shop_activity");
                            CommonUtils.sendBroadcast(adapter.context, finish, ctx2);
                            break;
                        }
                        case 1: {
                            Context ctx = adapter.context;
                            Intent intent = new Intent("apply_store_face");
                            CommonUtils.sendBroadcast(adapter.context, intent, ctx);
                            Context ctx2 = adapter.context;
                            Intent finish = new Intent("finish_filter_effect_shop_activity");
                            CommonUtils.sendBroadcast(adapter.context, finish, ctx2);
                            break;
                        }
                        case 2: {
                            Context ctx = adapter.context;
                            Intent intent = new Intent("apply_store_glass");
                            CommonUtils.sendBroadcast(adapter.context, intent, ctx);
                            Context ctx2 = adapter.context;
                            Intent finish = new Intent("finish_filter_effect_shop_activity");
                            CommonUtils.sendBroadcast(adapter.context, finish, ctx2);
                            break;
                        }
                        case 3: {
                            Context ctx = adapter.context;
                            Intent intent = new Intent("apply_store_love");
                            CommonUtils.sendBroadcast(adapter.context, intent, ctx);
                            Context ctx2 = adapter.context;
                            Intent finish = new Intent("finish_filter_effect_shop_activity");
                            CommonUtils.sendBroadcast(adapter.context, finish, ctx2);
                            break;
                        }
                        case 4: {
                            Context ctx = adapter.context;
                            Intent intent = new Intent("apply_store_flicker");
                            CommonUtils.sendBroadcast(adapter.context, intent, ctx);
                            Context ctx2 = adapter.context;
                            Intent finish = new Intent("finish_filter_effect_shop_activity");
                            CommonUtils.sendBroadcast(adapter.context, finish, ctx2);
                            break;
                        }
                        case 5: {
                            Context ctx = adapter.context;
                            Intent intent = new Intent("apply_store_star");
                            CommonUtils.sendBroadcast(adapter.context, intent, ctx);
                            Context ctx2 = adapter.context;
                            Intent finish = new Intent("finish_filter_effect_shop_activity");
                            CommonUtils.sendBroadcast(adapter.context, finish, ctx2);
                            break;
                        }
                    }
                }
                // Action 0 always ends here, whether or not an effect was applied.
                return;
            // Download branch: a non-subscriber only gets the "show_prime_view" broadcast and
            // nothing downloads.
            case 1:
                if (!PreferenceManager.getDefaultSharedPreferences(adapter.context).getBoolean("is_prime_month", false)) {
                    Context ctx = adapter.context;
                    Intent intent = new Intent("show_prime_view");
                    CommonUtils.sendBroadcast(adapter.context, intent, ctx);
                } else {
                    // Subscribers go through the same rate dialog throttle as action 0, sharing
                    // its counter and timestamp keys, without the non-subscriber condition, since
                    // this branch already requires "is_prime_month". A dialog shown here also ends
                    // the click before any download.
                    if (PreferenceManager.getDefaultSharedPreferences(adapter.context).getBoolean("prime_is_need_to_show_rate_dialog", true)) {
                        if (!PreferenceManager.getDefaultSharedPreferences(adapter.context).getBoolean("prime_first_show_mix_rate_dialog", false)) {
                            CameraDialogUtils.showRateDialog(adapter.context);
                            PreferenceManager.getDefaultSharedPreferences(adapter.context).edit().putBoolean("prime_first_show_mix_rate_dialog", true).apply();
                            CommonUtils.putCurrentTime(PreferenceManager.getDefaultSharedPreferences(adapter.context).edit(), "show_prime_rate_dialog_time");
                            return;
                        }
                        if (++CameraDialogUtils.clickCount == 5) {
                            long diff = (System.currentTimeMillis() - PreferenceManager.getDefaultSharedPreferences(adapter.context).getLong("show_prime_rate_dialog_time", 0L)) / 1000;
                            if (diff > 10 * 60) {
                                CameraDialogUtils.clickCount = 0;
                                CameraDialogUtils.showRateDialog(adapter.context);
                                PreferenceManager.getDefaultSharedPreferences(adapter.context).edit().putBoolean("prime_other_show_mix_rate_dialog", true).apply();
                                CommonUtils.putCurrentTime(PreferenceManager.getDefaultSharedPreferences(adapter.context).edit(), "show_prime_rate_dialog_time");
                                return;
                            }
                            CameraDialogUtils.clickCount = 0;
                        }
                    }
                    // startDownload takes a 1-based number, so row 0 downloads item 1; an
                    // exception from it shows the error toast instead of propagating.
                    int next = i + 1;
                    try {
                        FilterEffectShopAdapter.startDownload(adapter, next);
                    } catch (Exception e) {
                        ToastUtils.makeText(adapter.context, R.string.error, Toast.LENGTH_SHORT).show();
                    }
                    switch (i) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5: {
                            String value = ConfigUtils.value;
                            break;
                        }
                    }
                }
                return;
            // Apply-or-download branch: gated on "is_prime_month" like action 1, then throttled by
            // the same rate dialog logic.
            case 2:
                if (!PreferenceManager.getDefaultSharedPreferences(adapter.context).getBoolean("is_prime_month", false)) {
                    Context ctx = adapter.context;
                    Intent intent = new Intent("show_prime_view");
                    CommonUtils.sendBroadcast(adapter.context, intent, ctx);
                } else {
                    if (PreferenceManager.getDefaultSharedPreferences(adapter.context).getBoolean("prime_is_need_to_show_rate_dialog", true)) {
                        if (!PreferenceManager.getDefaultSharedPreferences(adapter.context).getBoolean("prime_first_show_mix_rate_dialog", false)) {
                            CameraDialogUtils.showRateDialog(adapter.context);
                            PreferenceManager.getDefaultSharedPreferences(adapter.context).edit().putBoolean("prime_first_show_mix_rate_dialog", true).apply();
                            CommonUtils.putCurrentTime(PreferenceManager.getDefaultSharedPreferences(adapter.context).edit(), "show_prime_rate_dialog_time");
                            return;
                        }
                        if (++CameraDialogUtils.clickCount == 5) {
                            long diff = (System.currentTimeMillis() - PreferenceManager.getDefaultSharedPreferences(adapter.context).getLong("show_prime_rate_dialog_time", 0L)) / 1000;
                            if (diff > 10 * 60) {
                                CameraDialogUtils.clickCount = 0;
                                CameraDialogUtils.showRateDialog(adapter.context);
                                PreferenceManager.getDefaultSharedPreferences(adapter.context).edit().putBoolean("prime_other_show_mix_rate_dialog", true).apply();
                                CommonUtils.putCurrentTime(PreferenceManager.getDefaultSharedPreferences(adapter.context).edit(), "show_prime_rate_dialog_time");
                                return;
                            }
                            CameraDialogUtils.clickCount = 0;
                        }
                    }
                    // With "main_filter_more" set, each of positions 0 to 5 checks its own
                    // "download_<effect>" flag. When it is true, the effect is applied and the
                    // finish action sent, as in action 0; when it is false, startDownload runs
                    // with position + 1. Exceptions from startDownload are not caught in this
                    // branch and reach the caller.
                    if (adapter.prefs.getBoolean("main_filter_more", false)) {
                        switch (i) {
                            case 0: {
                                // Example: row 0 with "download_emoji" true broadcasts
                                // "apply_store_emoji" then the finish action; with it false,
                                // startDownload is called with 1.
                                if (adapter.prefs.getBoolean("download_emoji", false)) {
                                    Context ctx = adapter.context;
                                    Intent intent = new Intent("apply_store_emoji");
                                    CommonUtils.sendBroadcast(adapter.context, intent, ctx);
                                    Context ctx2 = adapter.context;
                                    Intent finish = new Intent("finish_filter_effect_shop_activity");
                                    CommonUtils.sendBroadcast(adapter.context, finish, ctx2);
                                } else {
                                    FilterEffectShopAdapter.startDownload(adapter, i + 1);
                                    String value = ConfigUtils.value;
                                }
                                break;
                            }
                            case 1: {
                                if (adapter.prefs.getBoolean("download_face", false)) {
                                    Context ctx = adapter.context;
                                    Intent intent = new Intent("apply_store_face");
                                    CommonUtils.sendBroadcast(adapter.context, intent, ctx);
                                    Context ctx2 = adapter.context;
                                    Intent finish = new Intent("finish_filter_effect_shop_activity");
                                    CommonUtils.sendBroadcast(adapter.context, finish, ctx2);
                                } else {
                                    FilterEffectShopAdapter.startDownload(adapter, i + 1);
                                    String value = ConfigUtils.value;
                                }
                                break;
                            }
                            case 2: {
                                if (adapter.prefs.getBoolean("download_glass", false)) {
                                    Context ctx = adapter.context;
                                    Intent intent = new Intent("apply_store_glass");
                                    CommonUtils.sendBroadcast(adapter.context, intent, ctx);
                                    Context ctx2 = adapter.context;
                                    Intent finish = new Intent("finish_filter_effect_shop_activity");
                                    CommonUtils.sendBroadcast(adapter.context, finish, ctx2);
                                } else {
                                    FilterEffectShopAdapter.startDownload(adapter, i + 1);
                                    String value = ConfigUtils.value;
                                }
                                break;
                            }
                            case 3: {
                                if (adapter.prefs.getBoolean("download_love", false)) {
                                    Context ctx = adapter.context;
                                    Intent intent = new Intent("apply_store_love");
                                    CommonUtils.sendBroadcast(adapter.context, intent, ctx);
                                    Context ctx2 = adapter.context;
                                    Intent finish = new Intent("finish_filter_effect_shop_activity");
                                    CommonUtils.sendBroadcast(adapter.context, finish, ctx2);
                                } else {
                                    FilterEffectShopAdapter.startDownload(adapter, i + 1);
                                    String value = ConfigUtils.value;
                                }
                                break;
                            }
                            case 4: {
                                if (adapter.prefs.getBoolean("download_flicker", false)) {
                                    Context ctx = adapter.context;
                                    Intent intent = new Intent("apply_store_flicker");
                                    CommonUtils.sendBroadcast(adapter.context, intent, ctx);
                                    Context ctx2 = adapter.context;
                                    Intent finish = new Intent("finish_filter_effect_shop_activity");
                                    CommonUtils.sendBroadcast(adapter.context, finish, ctx2);
                                } else {
                                    FilterEffectShopAdapter.startDownload(adapter, i + 1);
                                    String value = ConfigUtils.value;
                                }
                                break;
                            }
                            case 5: {
                                if (adapter.prefs.getBoolean("download_star", false)) {
                                    Context ctx = adapter.context;
                                    Intent intent = new Intent("apply_store_star");
                                    CommonUtils.sendBroadcast(adapter.context, intent, ctx);
                                    Context ctx2 = adapter.context;
                                    Intent finish = new Intent("finish_filter_effect_shop_activity");
                                    CommonUtils.sendBroadcast(adapter.context, finish, ctx2);
                                } else {
                                    FilterEffectShopAdapter.startDownload(adapter, i + 1);
                                    String value = ConfigUtils.value;
                                }
                                break;
                            }
                        }
                    }
                }
                // The branch ends here for subscribers and non-subscribers alike.
                return;
            // Any action other than 0, 1 or 2 dismisses the dialog and cancels the download at
            // the position.
            default:
                // cancel receives the 0-based position held by this listener.
                adapter.downloadDialog.dismiss();
                AppPrefs.loader.cancel(i);
                return;
        }
    }
}
