package f1;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link RecyclerView.Adapter} under the short names its subclasses use: b() counts the items,
 * d() gives an item's view type, h() makes a holder, g() binds one and i() is told when one is
 * attached to the window.
 */
public abstract class e0_2 extends RecyclerView.Adapter<e1_2> {

    public abstract int b();

    public int d(int position) {
        return 0;
    }

    /**
     * Redraws every item.
     */
    public final void e() {
        notifyDataSetChanged();
    }

    public abstract void g(e1_2 holder, int position);

    public abstract e1_2 h(ViewGroup parent, int viewType);

    public void i(e1_2 holder) {
    }

    @Override
    public final int getItemCount() {
        return b();
    }

    @Override
    public final int getItemViewType(int position) {
        return d(position);
    }

    @Override
    public final e1_2 onCreateViewHolder(ViewGroup parent, int viewType) {
        return h(parent, viewType);
    }

    @Override
    public final void onBindViewHolder(e1_2 holder, int position) {
        g(holder, position);
    }

    @Override
    public final void onViewAttachedToWindow(e1_2 holder) {
        i(holder);
    }
}
