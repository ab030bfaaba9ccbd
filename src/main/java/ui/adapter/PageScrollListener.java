package ui.adapter;

import androidx.viewpager.widget.ViewPager;

/**
 * A {@link ViewPager.OnPageChangeListener} that is told of a scroll by page and offset only.
 */
public interface PageScrollListener extends ViewPager.OnPageChangeListener {

    void onPageScrolled(int position, float positionOffset);

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        onPageScrolled(position, positionOffset);
    }
}
