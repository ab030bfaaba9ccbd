package recycler;

import android.view.View;

/**
 * Gives the scroll range and the children's edges of a list, to check which children are in view.
 */
public interface BoundsCallback {

    View getViewAt(int index);

    int getScrollOffset();

    int getScrollRange();

    int getTopSpace(View view);

    int getBottomSpace(View view);
}
