/*
 * Computes RecyclerView item offsets for three layouts chosen by mode. Mode 0 is an evenly spaced
 * grid based on adapter position, and mode 1 applies the same spacing to a staggered grid using
 * each view's span index. Any other mode offsets only the first item and an unplaced view. The
 * no-argument constructor picks mode 2 and leaves spanCount and spacing at 0.
 */
package app.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int mode;
    public int spanCount;
    public int spacing;

    public SpacingItemDecoration(int spanCount, int spacing, int mode0) {
        super();
        this.mode = mode0;
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    public SpacingItemDecoration() {
        super();
        this.mode = 2;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        switch (this.mode) {
            case 0:
                recyclerView.getClass();
                final int position = recyclerView.getChildAdapterPosition(view);
                // Spacing is split so the outer edges get the full amount and each inner gap adds
                // up to it. With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right of
                // 30/10, 20/20 and 10/30. A spanCount of 0 throws ArithmeticException here and in
                // mode 1.
                final int column = position % this.spanCount;
                rect.left = (this.spacing - ((column * this.spacing) / this.spanCount));
                rect.right = (((column + 1) * this.spacing) / this.spanCount);
                // Only the first row gets a top offset; each later row's top gap comes from the
                // bottom offset of the row above.
                if (position < this.spanCount) {
                    rect.top = this.spacing;
                }
                rect.bottom = this.spacing;
                break;
            case 1:
                // The column comes from the layout params. With no span assigned it is -1, which
                // gives left = spacing + spacing / spanCount and right = 0.
                final int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
                recyclerView.getClass();
                final int itemPosition = recyclerView.getChildAdapterPosition(view);
                rect.left = (this.spacing - spanIndex * this.spacing / this.spanCount);
                rect.right = ((spanIndex + 1) * this.spacing / this.spanCount);
                if (itemPosition < this.spanCount) {
                    rect.top = this.spacing;
                }
                rect.bottom = this.spacing;
                break;
            default:
                recyclerView.getClass();
                final int adapterPosition = recyclerView.getChildAdapterPosition(view);
                // Position 0 gets a left offset equal to the spanCount value, and
                // RecyclerView.NO_POSITION (-1) gets right spacing. Every other position leaves
                // the rect as it was passed in.
                if (adapterPosition == 0) {
                    rect.left = this.spanCount;
                    rect.right = 0;
                    break;
                } else if (adapterPosition == -1) {
                    rect.left = 0;
                    rect.right = this.spacing;
                    break;
                }
                break;
        }
    }
}
