package f1;

import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link RecyclerView.OnScrollListener} under the short names its subclasses use: a() is told of
 * a new scroll state and b() of each scroll step.
 */
public abstract class q0_2 extends RecyclerView.OnScrollListener {

    public void a(RecyclerView recyclerView, int newState) {
    }

    public void b(RecyclerView recyclerView, int dx, int dy) {
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        a(recyclerView, newState);
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        b(recyclerView, dx, dy);
    }
}
