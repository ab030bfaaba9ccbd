package app.core;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls a list so that the item at a position moves to the middle of the list, which keeps the
 * items on both sides of a choice in view.
 */
public final class RecyclerScroller {
    public static void scrollTo(RecyclerView recyclerView, int position) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        View child = layoutManager == null ? null : layoutManager.findViewByPosition(position);
        if (child == null) {
            // Not laid out yet: bring it into view first.
            recyclerView.smoothScrollToPosition(Math.max(0, position));
            return;
        }
        boolean vertical = layoutManager instanceof LinearLayoutManager
                && ((LinearLayoutManager) layoutManager).getOrientation() == LinearLayoutManager.VERTICAL;
        if (vertical) {
            int childCenter = (child.getTop() + child.getBottom()) / 2;
            recyclerView.smoothScrollBy(0, childCenter - recyclerView.getHeight() / 2);
        } else {
            int childCenter = (child.getLeft() + child.getRight()) / 2;
            recyclerView.smoothScrollBy(childCenter - recyclerView.getWidth() / 2, 0);
        }
    }

    public static void scrollToPosition(RecyclerView recyclerView, int position) {
        scrollTo(recyclerView, position);
    }

    public static void scrollToItem(RecyclerView recyclerView, int position) {
        scrollTo(recyclerView, position);
    }

    public static void scrollToSelected(RecyclerView recyclerView, int position) {
        scrollTo(recyclerView, position);
    }

    public static void scrollToVisibleItem(RecyclerView recyclerView, int position) {
        scrollTo(recyclerView, position);
    }
}
