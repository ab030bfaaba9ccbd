/*
 * One-shot scroll listener that loadDecorItems attaches after a smooth scroll, so that it can
 * click a list item that was not yet laid out.
 */
package app.ai.tasks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Clicks the item at the given position once scrolling has stopped, then unregisters itself. */
public final class ScrollClickListener extends RecyclerView.OnScrollListener {
    public final int position;

    public ScrollClickListener(int position) {
        this.position = position;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        RecyclerView.ViewHolder holder;
        View view;
        // 0 is RecyclerView.SCROLL_STATE_IDLE; dragging and settling are ignored.
        if (newState == 0) {
            if ((holder = recyclerView.findViewHolderForAdapterPosition(position)) != null && (view = holder.itemView) != null) {
                view.performClick();
            }
            // Removal happens even if no holder is found, so at most one click is attempted.
            recyclerView.removeOnScrollListener(this);
        }
    }
}
