package ui.adapter;

import androidx.viewpager.widget.PagerAdapter;

/**
 * PagerAdapter with its page count under the name the page adapters use: getItemCount for
 * getCount.
 */
public abstract class PageAdapter extends PagerAdapter {
    public abstract int getItemCount();

    @Override
    public int getCount() {
        return getItemCount();
    }
}
