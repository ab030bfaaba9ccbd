/*
 * Handles taps on a filter-group row of FilterShopAdapter, in one of two modes chosen by which
 * constructor built the listener. Both modes gate paid groups: without the "is_remove_ad" or
 * "is_prime_month" preference, a group needs its own unlock flag or a "show_prime_view" broadcast
 * is sent. An allowed group that is not yet downloaded is added to the adapter's selectedItems,
 * animated and passed to the adapter's MultiCallback for download. The second mode first checks
 * for built-in groups, which are applied at once instead. Depending on the "main_filter_more"
 * preference, that happens through broadcasts that select the filter and close the shop screens,
 * or through MultiCallback.finishWithFilter.
 */
package app.filter.shop;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.JudgePackNameUtils;

import app.filter2.FilterGroupInfo;
import app.ui2.MultiCallback;
import util.PathUtils;

public final class FilterClickListener implements View.OnClickListener
{

    /**
     * Set to 0 by the holder-then-position constructor and to 1 by the position-then-holder one;
     * onClick treats any value other than 0 as the second mode.
     */
    public final int kind;
    public final FilterShopAdapter adapter;
    public final FilterGroupInfo filter;
    /**
     * Zero-based adapter position. The unlock key uses this position plus one, and built-in groups
     * pick their broadcast by it.
     */
    public final int position;
    public final FilterGroupHolder groupHolder;

    /**
     * Builds a mode-0 listener. Only the parameter order tells it apart from the other
     * constructor, so swapping the holder and position arguments at a call site changes the
     * behaviour.
     */
    public FilterClickListener(FilterShopAdapter adapter,FilterGroupInfo filter,FilterGroupHolder groupHolder,int position)
    {
        this.kind = 0;
        this.adapter = adapter;
        this.filter = filter;
        this.groupHolder = groupHolder;
        this.position = position;
    }

    /**
     * Copies the fields to locals and branches on kind. Every path reads SharedPreferences or
     * sends broadcasts through the adapter's context, so that context must still be set when the
     * tap arrives.
     */
    @Override
    public final void onClick(View v)
    {
        FilterGroupHolder filtergroupholder = this.groupHolder;
        FilterShopAdapter filtershopadapter = this.adapter;
        int i = this.position;
        FilterGroupInfo filtergroupinfo = this.filter;
        switch (kind)
        {
            case 0:
                // If either preference is true, every group counts as unlocked and only the
                // download check below the else applies; otherwise the group must have been
                // unlocked one by one.
                if (!PreferenceManager.getDefaultSharedPreferences(filtershopadapter.context).getBoolean("is_remove_ad", false)
                        && !PreferenceManager.getDefaultSharedPreferences(filtershopadapter.context).getBoolean("is_prime_month", false))
                {
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(filtershopadapter.context);
                    // The key is one-based: position 0 checks "unlock_filter_1" and position 4
                    // checks "unlock_filter_5".
                    if (preferences.getBoolean("unlock_filter_" + (i + 1), false))
                    {
                        // An unlocked group that is already downloaded needs nothing here, so the
                        // tap has no effect.
                        if (!filtergroupinfo.isDownloaded)
                        {
                            String tag = ConfigUtils.TAG;
                            // The group is added to selectedItems and the animation starts before
                            // the download request. Both therefore happen even when helper is null
                            // and no download begins.
                            filtershopadapter.selectedItems.add(filtergroupinfo);
                            FilterShopAdapter.startTransitionAnimation(filtergroupholder);
                            MultiCallback helper = filtershopadapter.helper;
                            if (helper != null)
                            {
                                helper.checkStorageAndDownload(filtergroupinfo);
                            }
                        }
                    } else
                    if (JudgePackNameUtils.isTargetPackage(filtershopadapter.context.getPackageName()))
                    {
                        // Whatever isTargetPackage returns, a locked group sends the same
                        // "show_prime_view" broadcast through PathUtils.sendBroadcast.
                        Intent intent1 = new Intent("show_prime_view");
                        PathUtils.sendBroadcast(filtershopadapter.context, intent1, filtershopadapter.context);
                    } else
                    {
                        Intent intent2 = new Intent("show_prime_view");
                        PathUtils.sendBroadcast(filtershopadapter.context, intent2, filtershopadapter.context);
                    }
                } else
                if (!filtergroupinfo.isDownloaded)
                {
                    String tag = ConfigUtils.TAG;
                    // Same order as the unlocked path: record the group, animate the holder, then
                    // ask the helper to check storage and download.
                    filtershopadapter.selectedItems.add(filtergroupinfo);
                    FilterShopAdapter.startTransitionAnimation(filtergroupholder);
                    MultiCallback helper = filtershopadapter.helper;
                    if (helper != null)
                    {
                        helper.checkStorageAndDownload(filtergroupinfo);
                    }
                }
                return;

            default:
                // Built-in groups skip the unlock gate and the download check completely and are
                // applied at once.
                if (filtergroupinfo.isBuiltIn)
                {
                    // With "main_filter_more" set, positions 0 to 18 each send their own
                    // click_filter broadcast and later positions send none. The three broadcasts
                    // after the switch go out for every position: they apply the filter and close
                    // both shop screens.
                    if (PreferenceManager.getDefaultSharedPreferences(filtershopadapter.context).getBoolean("main_filter_more", false)){
                        switch(i){
                            case 0:
                                Intent intent = new Intent("click_filter_retro");
                                PathUtils.sendBroadcast(filtershopadapter.context, intent, filtershopadapter.context);
                                break;

                            case 1:
                                Intent intent2 = new Intent("click_filter_classic");
                                PathUtils.sendBroadcast(filtershopadapter.context, intent2, filtershopadapter.context);
                                break;

                            case 2:
                                Intent intent3 = new Intent("click_filter_festive");
                                PathUtils.sendBroadcast(filtershopadapter.context, intent3, filtershopadapter.context);
                                break;

                            case 3:
                                Intent intent4 = new Intent("click_filter_blonde");
                                PathUtils.sendBroadcast(filtershopadapter.context, intent4, filtershopadapter.context);
                                break;

                            case 4:
                                Intent intent5 = new Intent("click_filter_mellow");
                                PathUtils.sendBroadcast(filtershopadapter.context, intent5, filtershopadapter.context);
                                break;

                            case 5:
                                Intent intent6 = new Intent("click_filter_seaside");
                                PathUtils.sendBroadcast(filtershopadapter.context, intent6, filtershopadapter.context);
                                break;

                            case 6:
                                Intent intent7 = new Intent("click_filter_foodie");
                                PathUtils.sendBroadcast(filtershopadapter.context, intent7, filtershopadapter.context);
                                break;

                            case 7:
                                Intent intent8 = new Intent("click_filter_chromatic");
                                PathUtils.sendBroadcast(filtershopadapter.context, intent8, filtershopadapter.context);
                                break;

                            case 8:
                                Intent intent9 = new Intent("click_filter_minimumism");
                                PathUtils.sendBroadcast(filtershopadapter.context, intent9, filtershopadapter.context);
                                break;

                            case 9:
                                Intent intent10 = new Intent("click_filter_vibrant");
                                PathUtils.sendBroadcast(filtershopadapter.context, intent10, filtershopadapter.context);
                                break;

                            case 10:
                                Intent intent11 = new Intent("click_filter_season");
                                PathUtils.sendBroadcast(filtershopadapter.context, intent11, filtershopadapter.context);
                                break;

                            case 11:
                                Intent intent12 = new Intent("click_filter_nature");
                                PathUtils.sendBroadcast(filtershopadapter.context, intent12, filtershopadapter.context);
                                break;

                            case 12:
                                Intent intent13 = new Intent("click_filter_quality");
                                PathUtils.sendBroadcast(filtershopadapter.context, intent13, filtershopadapter.context);
                                break;

                            case 13:
                                Intent intent14 = new Intent("click_filter_polaroid");
                                PathUtils.sendBroadcast(filtershopadapter.context, intent14, filtershopadapter.context);
                                break;

                            case 14:
                                Intent intent15 = new Intent("click_filter_blackwhite_2");
                                PathUtils.sendBroadcast(filtershopadapter.context, intent15, filtershopadapter.context);
                                break;

                            case 15:
                                Intent intent16 = new Intent("click_filter_delicacy");
                                PathUtils.sendBroadcast(filtershopadapter.context, intent16, filtershopadapter.context);
                                break;

                            case 16:
                                Intent intent17 = new Intent("click_filter_fantastic");
                                PathUtils.sendBroadcast(filtershopadapter.context, intent17, filtershopadapter.context);
                                break;

                            case 17:
                                Intent intent18 = new Intent("click_filter_film");
                                PathUtils.sendBroadcast(filtershopadapter.context, intent18, filtershopadapter.context);
                                break;

                            case 18:
                                Intent intent19 = new Intent("click_filter_retro_2");
                                PathUtils.sendBroadcast(filtershopadapter.context, intent19, filtershopadapter.context);
                                break;

                            default:
                                break;
                        }

                        Intent intent = new Intent("apply_download_filter");
                        PathUtils.sendBroadcast(filtershopadapter.context, intent, filtershopadapter.context);
                        Intent intent20 = new Intent("finish_filtershop_activity");
                        PathUtils.sendBroadcast(filtershopadapter.context, intent20, filtershopadapter.context);
                        Intent intent21 = new Intent("finish_filter_effect_shop_activity");
                        PathUtils.sendBroadcast(filtershopadapter.context, intent21, filtershopadapter.context);

                    }else {
                        String.valueOf(i + 1);
                        String tag = ConfigUtils.TAG;
                        // Without "main_filter_more", the group's local directory goes to the
                        // helper to finish with that filter; with a null helper, the tap does
                        // nothing.
                        MultiCallback helper = filtershopadapter.helper;
                        if (helper != null)
                        {
                            helper.finishWithFilter(filtergroupinfo.localDirectory);
                        }
                    }
                } else
                if (!PreferenceManager.getDefaultSharedPreferences(filtershopadapter.context).getBoolean("is_remove_ad", false)
                        && !PreferenceManager.getDefaultSharedPreferences(filtershopadapter.context).getBoolean("is_prime_month", false))
                {
                    // Groups that are not built-in get the same unlock gate as mode 0: the
                    // one-based unlock flag, or the "show_prime_view" broadcast when it is
                    // missing.
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(filtershopadapter.context);
                    if (preferences.getBoolean("unlock_filter_" + (i + 1), false))
                    {
                        if (!filtergroupinfo.isDownloaded)
                        {
                            String tag = ConfigUtils.TAG;
                            // Only reached for a group that is unlocked but not downloaded; a
                            // group already downloaded makes the tap do nothing.
                            filtershopadapter.selectedItems.add(filtergroupinfo);
                            FilterShopAdapter.startTransitionAnimation(filtergroupholder);
                            MultiCallback helper = filtershopadapter.helper;
                            if (helper != null)
                            {
                                helper.checkStorageAndDownload(filtergroupinfo);
                            }
                        }
                    } else
                    if (JudgePackNameUtils.isTargetPackage(filtershopadapter.context.getPackageName()))
                    {
                        Intent intent = new Intent("show_prime_view");
                        PathUtils.sendBroadcast(filtershopadapter.context, intent, filtershopadapter.context);
                    } else
                    {
                        Intent intent = new Intent("show_prime_view");
                        PathUtils.sendBroadcast(filtershopadapter.context, intent, filtershopadapter.context);
                    }
                } else
                if (!filtergroupinfo.isDownloaded)
                {
                    String tag = ConfigUtils.TAG;
                    // With either preference set, a group not yet downloaded is recorded, animated
                    // and downloaded without checking any unlock flag.
                    filtershopadapter.selectedItems.add(filtergroupinfo);
                    FilterShopAdapter.startTransitionAnimation(filtergroupholder);
                    MultiCallback helper = filtershopadapter.helper;
                    if (helper != null)
                    {
                        helper.checkStorageAndDownload(filtergroupinfo);
                    }
                }
                return;
        }

    }

    /**
     * Builds a mode-1 listener. The position-before-holder parameter order is what turns on the
     * built-in handling in onClick.
     */
    public FilterClickListener(FilterShopAdapter adapter,FilterGroupInfo filter,int position,FilterGroupHolder groupHolder){
        this.kind = 1;
        this.adapter = adapter;
        this.filter = filter;
        this.position = position;
        this.groupHolder = groupHolder;
    }
}
