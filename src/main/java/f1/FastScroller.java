package f1;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The scroll bar state of a RecyclerView's fast scroller (androidx FastScroller, package-private
 * there), as MultiScrollListener kind 1 updates it on each scroll step.
 */
public abstract class FastScroller {
    /** The list the bars belong to. */
    public RecyclerView recyclerView;
    /** The list's height and width, and the least size for which a bar is drawn. */
    public int recyclerViewHeight;
    public int recyclerViewWidth;
    public int scrollbarMinimumRange;
    /** Whether the vertical and horizontal bars are needed. */
    public boolean needVerticalScrollbar;
    public boolean needHorizontalScrollbar;
    /** Vertical thumb centre and length; horizontal thumb centre and length. */
    public int verticalThumbCenterY;
    public int verticalThumbHeight;
    public int horizontalThumbCenterX;
    public int horizontalThumbWidth;
    /** The bar state: 0 hidden, 1 visible. */
    public int state;

    /** Moves the bars to the given state. */
    public abstract void setState(int state);
}
