/*
 * Tracks scrolling of a paged horizontal RecyclerView in a shared FadeHelper, and tells the
 * SnapToEndHelper stored there whether the list rests at either end, which turns off its snap
 * correction.
 */
package app.camera.scroll;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.colors.FadeHelper;

public final class ScrollStateListener extends RecyclerView.OnScrollListener {

    public final FadeHelper state;
    public final RecyclerView recyclerView;

    public ScrollStateListener(FadeHelper state, RecyclerView recyclerView) {
        this.state = state;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView r, int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            SnapToEndHelper snapHelper = (SnapToEndHelper) this.state.helper;
            int total = this.state.totalScroll;

            // Total 0 is the start; otherwise the end is pageSize times (items - 1), so with
            // pageSize 300 and 5 items the list is at its end at 1200.
            if (total == 0) {
                snapHelper.atListEnd = true;
            } else {
                int endOffset = this.state.pageSize * (recyclerView.getAdapter().getItemCount() - 1);
                snapHelper.atListEnd = total == endOffset;
            }
        } else {
            // Any non-idle state clears the flag, so snapping applies while dragging and settling.
            SnapToEndHelper snapHelper = (SnapToEndHelper) this.state.helper;
            snapHelper.atListEnd = false;
        }
    }

    @Override
    public final void onScrolled(RecyclerView r, int dx, int dy) {
        // dx is summed into totalScroll, so the listener must receive every scroll event from
        // offset 0.
        int total = state.totalScroll + dx;
        state.totalScroll = total;
        int width = state.pageSize;
        if (width > 0) {
            int remainder = total - (state.pageIndex * width);
            // pageIndex changes only after a full page from it: with pageSize 300 and pageIndex 0,
            // a total of 450 sets pageIndex 1, while 200 leaves it at 0.
            if (Math.abs(remainder) >= width) {
                state.pageIndex = total / width;
            }
        }
    }
}
