/*
 * Switches the shop activity's view pager between its two pages when a tab is clicked and restyles
 * both tab views to mark the chosen one. One instance is made per tab with a fixed index. It
 * writes the activity's public viewPager, tab and tab-text fields directly, so those must be set
 * before a click arrives.
 */
package app.filter2;

import android.view.View;

import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterEffectShopActivity;

public final class FilterTabClickListener implements View.OnClickListener {
    public final int tabIndex; // 0 = first tab, others = second tab
    public final FilterEffectShopActivity activity;
    public FilterTabClickListener(FilterEffectShopActivity _activity, int _tabIndex) {
        tabIndex = _tabIndex;
        activity = _activity;
    }
    @Override
    public final void onClick(View v) {
        switch (tabIndex) {
            case 0:
                this.activity.viewPager.setCurrentItem(0); // Show the first page and highlight its tab
                this.activity.firstTab.setBackgroundResource(R.drawable.default_roundrect_bg);
                // -1 is the ARGB int 0xFFFFFFFF, opaque white. Both texts get it in either branch,
                // so only the backgrounds show which tab is selected.
                this.activity.firstTabText.setTextColor(-1);
                this.activity.secondTab.setBackgroundResource(R.drawable.unsel_roundrect_bg_with_dark);
                this.activity.secondTabText.setTextColor(-1);
                break;

            default:
                this.activity.viewPager.setCurrentItem(1); // Show the second page and highlight its tab
                this.activity.secondTab.setBackgroundResource(R.drawable.default_roundrect_bg);
                this.activity.secondTabText.setTextColor(-1);
                this.activity.firstTab.setBackgroundResource(R.drawable.unsel_roundrect_bg_with_dark);
                this.activity.firstTabText.setTextColor(-1);
                break;
        }
    }
}
