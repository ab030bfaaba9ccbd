package app.camera.listeners;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.blur.ClickDispatcher;
import recycler.BaseListAdapter;
import recycler.BaseViewHolder;

/**
 * A layout list of the collage screen. Kind 0 lists the free layouts (app.geometry.ConstraintSet),
 * kind 1 the grid templates (puzzle.PuzzleLayoutInfo). A tap on another row applies that layout
 * (ItemClickListener kinds 0 and 1); a tap on the selected row brings it into view
 * (ClickDispatcher 13 for kind 0, 14 for kind 1).
 */
public final class PuzzleAdapter extends BaseListAdapter<BaseViewHolder> {
    public final int kind;
    public final Context context;
    public final ArrayList items;
    /** Told about a layout tap: the screen's PuzzleActivityListener. */
    public Object listener;
    /** Told about a tap on the selected row: PuzzleActivityListener for kind 0, PuzzleController for kind 1. */
    public Object controller;
    public int selectedIndex = -1;
    public RecyclerView recyclerView;

    public PuzzleAdapter(Context context, int kind, ArrayList items) {
        this.context = context;
        this.kind = kind;
        this.items = items == null ? new ArrayList() : items;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = (int) (56 * parent.getResources().getDisplayMetrics().density);
        TextView view = new TextView(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        view.setGravity(Gravity.CENTER);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        TextView view = (TextView) holder.itemView;
        view.setText(String.valueOf(position + 1));
        view.setTextColor(position == selectedIndex ? Color.rgb(255, 88, 163) : Color.WHITE);
        if (position == selectedIndex) {
            view.setOnClickListener(new ClickDispatcher(kind == 0 ? 13 : 14, this));
        } else {
            view.setOnClickListener(new ItemClickListener(this, position, items.get(position), kind));
        }
    }
}
