/*
 * Reacts to pager callbacks for the sticker panel: in onPageScrollStateChanged the int it receives
 * is used as a page index, and the shared sticker grid adapter is moved onto that page's
 * RecyclerView with the matching tab selected. The other callbacks do nothing.
 */
package app.sticker4;

import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.photo.ActionReceiver;
import ui.adapter.PageScrollListener;

public final class StickerItemListener implements PageScrollListener {
    /**
     * kind only picks a branch in onPageScrollStateChanged, and both branches run the same steps.
     */
    public final int kind;
    /**
     * Its target must be a StickerFragment; otherwise the callback returns before doing anything.
     */
    public final ActionReceiver owner;

    public StickerItemListener(ActionReceiver owner, int kind)
    {
        this.kind = kind;
        this.owner = owner;
    }

    private final void onSettled(int position)
    {}

    private final void onIdle(int position)
    {}

    private final void onDragged(int position, float offset)
    {}

    private final void onFling(int position, float velocity)
    {}

    @Override
    public final void onPageScrolled(int position, float positionOffset)
    {
        int kind = this.kind;
    }

    @Override
    public final void onPageSelected(int position)
    {
        int kind = this.kind;
    }

    @Override
    public final void onPageScrollStateChanged(int state)
    {
        switch (kind) {
            case 0: {
                ActionReceiver receiver = owner;
                StickerFragment fragment;
                try {
                    fragment = (StickerFragment) receiver.target;
                } catch (Exception e) {
                    return;
                }

                StickerFragment target = (StickerFragment) receiver.target;

                // Runs in order: click the page's ImageView, give the RecyclerView a fresh
                // 5-column staggered grid with the fragment's shared adapter, then scroll and
                // select the tab. Any exception, such as an index of 2 or more with only two
                // pages, silently ends the remaining steps.
                try {
                    ((RelativeLayout) fragment.thumbLayouts.get(state)).getChildAt(1).performClick();
                    RecyclerView stickersTypeGrid = (RecyclerView) ((RelativeLayout) target.thumbLayouts.get(state)).getChildAt(0);
                    stickersTypeGrid.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
                    stickersTypeGrid.setAdapter(target.stickerAdapter);
                    target.stickersTypeList.scrollToPosition(state);
                    target.typeAdapter.selectItem(state);
                } catch (Exception e) {
                }
                return;
            }

            // Any kind other than 0 lands here and repeats the same steps.
            default: {
                ActionReceiver receiver = owner;
                StickerFragment fragment;
                try {
                    fragment = (StickerFragment) receiver.target;
                } catch (Exception e) {
                    return;
                }

                StickerFragment target = (StickerFragment) receiver.target;

                try {
                    ((RelativeLayout) fragment.thumbLayouts.get(state)).getChildAt(1).performClick();
                    RecyclerView recyclerView = (RecyclerView) ((RelativeLayout) target.thumbLayouts.get(state)).getChildAt(0);
                    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
                    recyclerView.setAdapter(target.stickerAdapter);
                    target.stickersTypeList.scrollToPosition(state);
                    target.typeAdapter.selectItem(state);
                } catch (Exception e) {
                }
                return;
            }
        }
    }
}
