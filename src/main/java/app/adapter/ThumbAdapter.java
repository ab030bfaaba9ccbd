/*
 * Shows thumbnails as 60 dp square image cells, with 2 dp padding and a centre crop, and keeps one
 * selected. thumbIds holds the drawable ids (no items while it is null), and selectedIndex picks
 * the cell that gets the tab-select background.
 */
package app.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.camera.x.R;

import app.core.DensityUtils;
import app.crop.ShapeFrameFragment;

/**
 * The thumbnails of the frame panel's shape (kind 0) or texture (kind 1) list. A tap marks the
 * item and applies that frame through callback.go2Frame.
 */
public final class ThumbAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int kind;
    public ShapeFrameFragment callback;
    public int[] thumbIds;
    public int selectedIndex;

    public ThumbAdapter(ShapeFrameFragment callback, int kind) {
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public int getItemCount() {
        // A null thumbIds counts as an empty list, so no row is bound until ids are set.
        return thumbIds == null ? 0 : thumbIds.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        int size = DensityUtils.dp2px(60f);
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int padding = DensityUtils.dp2px(2f);
        imageView.setPadding(padding, padding, padding, padding);
        return new RecyclerView.ViewHolder(imageView) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ImageView imageView = (ImageView) holder.itemView;
        imageView.setImageResource(thumbIds[position]);
        imageView.setBackgroundResource(position == selectedIndex ? R.drawable.item_tab_select_bg : 0);
        imageView.setOnClickListener(v -> {
            // The position is read at tap time rather than taken from binding, because rows can
            // move after they are bound; NO_POSITION or a missing callback ignores the tap.
            int index = holder.getAdapterPosition();
            if (index == RecyclerView.NO_POSITION || callback == null) {
                return;
            }
            selectedIndex = index;
            // Every row rebinds, so the old selection loses its background and the new one gains
            // it.
            notifyDataSetChanged();
            callback.go2Frame(index);
        });
    }
}
