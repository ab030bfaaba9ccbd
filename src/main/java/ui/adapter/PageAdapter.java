package ui.adapter;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * PagerAdapter with its calls under the names the page adapters use: getItemCount for getCount,
 * onDataChanged for finishUpdate and onItemDestroyed for setPrimaryItem.
 */
public abstract class PageAdapter extends PagerAdapter {
    public abstract int getItemCount();

    /** The pending page changes are done. */
    public void onDataChanged() {
    }

    /** object is now the primary page. */
    public void onItemDestroyed(Object object) {
    }

    @Override
    public int getCount() {
        return getItemCount();
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        onDataChanged();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        onItemDestroyed(object);
    }
}
