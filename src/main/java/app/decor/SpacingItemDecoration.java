package app.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import f1.j1_2;
import f1.l0_2;

public final class SpacingItemDecoration extends l0_2 {
    public final int mode;
    public int spanCount;
    public int spacing;

    public SpacingItemDecoration(int spanCount, int spacing, int mode0) {
        super();
        this.mode = mode0;
        this.spanCount = spanCount;
        this.spacing = spacing;
    }

    /**
     * Selects mode 2 and leaves spanCount and spacing at 0.
     */
    public SpacingItemDecoration() {
        super();
        this.mode = 2;
    }

    @Override
    public final void a(Rect rect, View view, RecyclerView recyclerView) {
        switch (this.mode) {
            case 0:
                recyclerView.getClass();
                final int position = RecyclerView.M(view);
                // spanCount must be non-zero. With 3 columns and spacing 30, the left/right insets
                // are 30/10, 20/20 and 10/30, so every gap and outer edge is 30.
                final int column = position % this.spanCount;
                rect.left = (this.spacing - ((column * this.spacing) / this.spanCount));
                rect.right = (((column + 1) * this.spacing) / this.spanCount);
                if (position < this.spanCount) {
                    rect.top = this.spacing;
                }
                rect.bottom = this.spacing;
                break;
            case 1:
                // The column comes from the layout params. When their e is null it is -1, which
                // gives left = spacing + spacing / spanCount and right = 0.
                final int spanIndex = ((j1_2) view.getLayoutParams()).e == null ? -1 : ((j1_2) view.getLayoutParams()).e.e;
                recyclerView.getClass();
                final int itemPosition = RecyclerView.M(view);
                rect.left = (this.spacing - spanIndex * this.spacing / this.spanCount);
                rect.right = ((spanIndex + 1) * this.spacing / this.spanCount);
                if (itemPosition < this.spanCount) {
                    rect.top = this.spacing;
                }
                rect.bottom = this.spacing;
                break;
            default:
                recyclerView.getClass();
                final int adapterPosition = RecyclerView.M(view);
                // Position 0 takes spanCount as its left inset and -1 takes spacing on the right.
                // Other positions leave rect untouched.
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
