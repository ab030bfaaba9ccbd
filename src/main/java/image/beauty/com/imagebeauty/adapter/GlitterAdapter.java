/*
 * Shows a fixed row of glitter swatches. onCreateViewHolder inflates item_lip_color through the
 * owning GlitterFragment's context, and onBindViewHolder paints each swatch from
 * ColorPalette.glitterColors, attaches an ItemClickListener carrying its position and overlays the
 * selection frame only at selectedIndex. The fragment field must be set before the first holder is
 * created.
 */
package image.beauty.com.imagebeauty.adapter;

import action.ItemClickListener;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.x.R;

import holder.DecorViewHolder;

import image.beauty.com.imagebeauty.fragment.GlitterFragment;

import palette.ColorPalette;

public class GlitterAdapter extends RecyclerView.Adapter {
    public GlitterFragment fragment;
    public int selectedIndex;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DecorViewHolder decorViewHolder = (DecorViewHolder) holder;
        decorViewHolder.imageView.setBackgroundResource(ColorPalette.glitterColors[position]);
        decorViewHolder.imageView.setOnClickListener(new ItemClickListener(this, position, 4));

        // Every bind sets the overlay one way or the other; clearing it with resource 0 stops a
        // recycled holder from keeping the frame of an earlier selection.
        if (position == this.selectedIndex) {
            decorViewHolder.imageView.setImageResource(R.drawable.lipandhair_selected);
        } else {
            decorViewHolder.imageView.setImageResource(0);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DecorViewHolder(LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.item_lip_color, parent, false));
    }

    @Override
    public final int getItemCount() {
        // Fixed at ten, so ColorPalette.glitterColors needs at least ten entries or binding throws
        // ArrayIndexOutOfBoundsException.
        return 10;
    }
}
