package app.photo;

import com.zhpan.bannerview.BannerViewPager;

import java.util.List;

/**
 * Posted to a banner: hands it its pages' items once the view is laid out. kind 7 is the only
 * role the callers give it.
 */
public final class ViewPostTask implements Runnable {
    public final BannerViewPager pager;
    public final List items;

    public ViewPostTask(BannerViewPager pager, int kind, List items) {
        this.pager = pager;
        this.items = items;
    }

    @Override
    public void run() {
        pager.refreshData(items);
    }
}
