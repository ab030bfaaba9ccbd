/*
 * Sets per-item spacing for a RecyclerView in one of two layouts fixed at construction. In mode 0
 * the items sit in a single row, with a gap of space pixels before the first item and after each
 * item. Any other mode treats the items as a five-column grid, cycling on the adapter position.
 * getItemOffsets holds all the logic and reads only the two final fields.
 */
package app.decor;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public final int mode;
    public final int space;

    public SpaceItemDecoration(int space, int mode0) {
        super();
        this.mode = mode0;
        this.space = space;
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Mode 0 writes all four sides. The grid branch writes nothing for
        // RecyclerView.NO_POSITION (-1), because -1 % 5 is -1 in Java and matches no column, so
        // the rect stays as it was passed in.
        switch (this.mode) {
            case 0:
                rect.top = 0;
                rect.bottom = 0;
                recyclerView.getClass();
                if (recyclerView.getChildAdapterPosition(view) == 0) {
                    rect.left = this.space;
                } else {
                    rect.left = 0;
                }
                rect.right = this.space;
                break;
            default:
                recyclerView.getClass();
                int column = recyclerView.getChildAdapterPosition(view) % 5;
                // With space 20, columns 0 to 3 get left 10 and top 20, and column 4 also gets
                // right 10, which closes the row's right edge.
                if (column == 0) {
                    rect.left = this.space / 2;
                    rect.top = this.space;
                    rect.right = 0;
                    rect.bottom = 0;
                    break;
                } else if (column == 1) {
                    rect.left = this.space / 2;
                    rect.top = this.space;
                    rect.right = 0;
                    rect.bottom = 0;
                    break;
                } else if (column == 2) {
                    rect.left = this.space / 2;
                    rect.top = this.space;
                    rect.right = 0;
                    rect.bottom = 0;
                    break;
                } else if (column == 3) {
                    rect.left = this.space / 2;
                    rect.top = this.space;
                    rect.right = 0;
                    rect.bottom = 0;
                    break;
                } else if (column == 4) {
                    rect.left = this.space / 2;
                    rect.top = this.space;
                    rect.right = this.space / 2;
                    rect.bottom = 0;
                    break;
                }
                break;
        }
    }
}
