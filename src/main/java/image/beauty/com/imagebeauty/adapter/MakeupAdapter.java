/*
 * Shows a fixed row of makeup color swatches. onCreateViewHolder inflates item_lip_color through
 * the owning MakeupFragment's context, and onBindViewHolder paints each swatch from
 * ColorPalette.makeupColors, attaches an ItemClickListener carrying its position and overlays the
 * selection frame only at selectedIndex. The fragment field must be set before the first holder is
 * created.
 */
package image.beauty.com.imagebeauty.adapter;

import action.ItemClickListener;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.x.R;

import holder.MakeupViewHolder;

import image.beauty.com.imagebeauty.fragment.MakeupFragment;

import palette.ColorPalette;

public class MakeupAdapter extends RecyclerView.Adapter {
    public MakeupFragment fragment;
    public int selectedIndex;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MakeupViewHolder makeupViewHolder = (MakeupViewHolder) holder;
        makeupViewHolder.imageView.setBackgroundResource(ColorPalette.makeupColors[position]);
        makeupViewHolder.imageView.setOnClickListener(new ItemClickListener(this, position, 7));

        // Every bind sets the overlay one way or the other; resource 0 clears a frame a recycled
        // holder may still carry from an earlier selection.
        if (position == this.selectedIndex) {
            makeupViewHolder.imageView.setImageResource(R.drawable.lipandhair_selected);
        } else {
            makeupViewHolder.imageView.setImageResource(0);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MakeupViewHolder(LayoutInflater.from(this.fragment.getContext()).inflate(R.layout.item_lip_color, parent, false));
    }

    @Override
    public final int getItemCount() {
        // Fixed at fourteen, so ColorPalette.makeupColors needs at least fourteen entries or
        // binding throws ArrayIndexOutOfBoundsException.
        return 14;
    }
}
