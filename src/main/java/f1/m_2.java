package f1;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The scroll bar state of a RecyclerView's fast scroller (androidx FastScroller, package-private
 * there), as MultiScrollListener kind 1 updates it on each scroll step.
 */
public abstract class m_2 {
    /** The list the bars belong to. */
    public RecyclerView s;
    /** The list's height (r) and width (q), and the least size (a) for which a bar is drawn. */
    public int r;
    public int q;
    public int a;
    /** Whether the vertical (t) and horizontal (u) bars are needed. */
    public boolean t;
    public boolean u;
    /** Vertical thumb centre (l) and length (k); horizontal thumb centre (o) and length (n). */
    public int l;
    public int k;
    public int o;
    public int n;
    /** The bar state: 0 hidden, 1 visible. */
    public int v;

    /** Moves the bars to the given state. */
    public abstract void g(int state);
}
