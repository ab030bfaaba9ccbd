package app.ui.colors;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Snaps a list of full-screen pages and remembers the page shown. Its other fields hold the
 * scroll state of a paged list and the screen that owns it.
 */
public final class FadeHelper extends PagerSnapHelper {

    /**
     * The index of the page shown; attaching scrolls there.
     */
    public int position;

    /**
     * The snap helper of the paged list, how far it has scrolled, the width of one page and the
     * index of the page it rests on.
     */
    public Object helper;
    public int totalScroll;
    public int pageSize;
    public int pageIndex;

    /**
     * The screen the pages belong to.
     */
    public Object target;

    /**
     * Snaps {@code recyclerView} and scrolls it to {@link #position}.
     */
    public void attach(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }

    @Override
    public void attachToRecyclerView(RecyclerView recyclerView) {
        super.attachToRecyclerView(recyclerView);
        if (recyclerView != null) {
            recyclerView.smoothScrollToPosition(Math.max(0, position));
        }
    }
}
