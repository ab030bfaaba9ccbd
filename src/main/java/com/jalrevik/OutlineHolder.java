/*
 * Feeds a list of outline choices to BgOutlineActivity. With kind 0 each item shows a style
 * drawable; with kind 1 each item shows a colour swatch from a hex table. Each bind marks one item
 * with the accent colour: the item whose position equals the activity's current choice,
 * selectedOutline or colorIndex. refresh() rebinds every item after that choice changes.
 */
package com.jalrevik;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.blur.OptionClickListener;

import com.camera.x.R;

import recycler.BaseListAdapter;
import recycler.BaseViewHolder;

/**
 * The outline styles (kind 0) or outline colours (kind 1) of a {@link BgOutlineActivity}.
 */
public final class OutlineHolder extends BaseListAdapter {
    public final BgOutlineActivity activity;
    public final int kind;

    public OutlineHolder(BgOutlineActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /**
     * Redraws every item, so the selection mark follows the choice.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The style list is counted by outlineModes but drawn from outlineDrawables, so
        // outlineDrawables must be at least as long.
        return kind == 0 ? OutlineUtils.outlineModes.length : OutlineUtils.colorHexes.length;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.outline_item, parent, false);
        OutlineViewHolder holder = new OutlineViewHolder(view);
        holder.rootView = view;
        holder.frameLayout = view.findViewById(R.id.frame_item_layout);
        holder.imageView = view.findViewById(R.id.image);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        OutlineViewHolder holder = (OutlineViewHolder) baseViewHolder;
        if (kind == 0) {
            holder.imageView.setImageResource(OutlineUtils.outlineDrawables[position]);
            // Both outcomes set a background, so a recycled holder never keeps an old highlight.
            holder.frameLayout.setBackgroundColor(position == activity.selectedOutline ? activity.getResources().getColor(R.color.accent_color) : Color.TRANSPARENT);
            CutOutHolder index = new CutOutHolder();
            index.value = position;
            holder.rootView.setOnClickListener(new ActionClickListener(this, 1, index));
        } else {
            // Drops any drawable so only the background colour shows in the swatch.
            holder.imageView.setImageDrawable(null);
            // The table holds hex digits without the '#', so an entry "FF0000" becomes "#FF0000",
            // opaque red. Color.parseColor throws IllegalArgumentException on a malformed entry.
            holder.imageView.setBackgroundColor(Color.parseColor("#" + OutlineUtils.colorHexes[position]));
            holder.frameLayout.setBackgroundColor(position == activity.colorIndex ? activity.getResources().getColor(R.color.accent_color) : Color.TRANSPARENT);
            holder.rootView.setOnClickListener(new OptionClickListener(this, position, 9));
        }
    }
}
