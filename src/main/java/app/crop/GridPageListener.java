/*
 * Keeps a sticker pager and its category list in step when the pager reports a state change,
 * treating the received value as a page index. That page's second child is clicked, and its first
 * child gets a five-column vertical staggered grid and the fragment's shared stickerAdapter. The
 * category list then scrolls to the same index and selects it. Both kind branches do identical
 * work, and the other two callbacks do nothing.
 */
package app.crop;


import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.photo.ActionReceiver;
import ui.adapter.PageScrollListener;

public final class GridPageListener implements PageScrollListener
{
    public final int kind;
    public final ActionReceiver host;

    public GridPageListener(final ActionReceiver host, final int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void onPageScrollStateChanged(final int n) {
        switch (this.kind) {
            default: {
                final ActionReceiver host = this.host;
                try {
                    ((StickerFragment) host.target).pageData.get(n).getChildAt(1).performClick();
                    final RecyclerView recyclerView = (RecyclerView)((StickerFragment) host.target).pageData.get(n).getChildAt(0);
                    // A new layout manager is built on every call, and the single shared adapter
                    // is moved to whichever page is current.
                    recyclerView.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
                    recyclerView.setAdapter(((StickerFragment) host.target).stickerAdapter);
                    ((StickerFragment) host.target).typeList.scrollToPosition(n);
                    ((StickerFragment) host.target).typeAdapter.selectItem(n);
                }
                catch (Exception ex) {}
                return;
            }
            case 0: {
                final ActionReceiver host2 = this.host;
                try {
                    ((StickerFragment) host2.target).pageData.get(n).getChildAt(1).performClick();
                    final RecyclerView recyclerView2 = (RecyclerView)((StickerFragment) host2.target).pageData.get(n).getChildAt(0);
                    recyclerView2.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
                    recyclerView2.setAdapter(((StickerFragment) host2.target).stickerAdapter);
                    ((StickerFragment) host2.target).typeList.scrollToPosition(n);
                    ((StickerFragment) host2.target).typeAdapter.selectItem(n);
                }
                catch (Exception ex2) {}
                return;
            }
        }
    }

    @Override
    public void onPageScrolled(final int n, final float n2) {
        // No kind has a case, so scroll offsets and page selections are ignored here.
        switch (this.kind) {}
    }

    @Override
    public void onPageSelected(final int n) {
        switch (this.kind) {}
    }
}
