package app.recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import recycler.BaseViewHolder;

/**
 * Base of the blur and style list adapters: a {@link RecyclerView.Adapter} over
 * {@link BaseViewHolder}s.
 */
public abstract class BaseListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    @Override
    public abstract BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(BaseViewHolder holder, int position);
}
