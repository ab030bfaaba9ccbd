package imageui;

import androidx.viewpager.widget.ViewPager;

/**
 * Keeps a sticker panel's tab strip in step with its pager: the page that comes up selects and
 * scrolls to its tab, which loads the tab's stickers. kind 2 serves the editor's
 * app.crop.StickerFragment, any other kind the collage's app.sticker4.StickerFragment.
 */
public final class StickerPageListener implements ViewPager.OnPageChangeListener {
    public final int kind;
    public final Object fragment;

    public StickerPageListener(int kind, Object fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        if (kind == 2) {
            app.crop.StickerFragment host = (app.crop.StickerFragment) fragment;
            host.typeList.scrollToPosition(position);
            host.typeAdapter.selectItem(position);
        } else {
            app.sticker4.StickerFragment host = (app.sticker4.StickerFragment) fragment;
            host.stickersTypeList.scrollToPosition(position);
            host.typeAdapter.selectItem(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
