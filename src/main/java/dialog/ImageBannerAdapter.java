/*
 * Fills each banner page with one drawable: onCreateViewHolder builds a full-size, centre-cropped
 * ImageView, and onBindViewHolder shows the resource id stored at that position of the inherited
 * items list.
 */
package dialog;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Banner pages that each show one drawable, given by its resource id in items.
 */
public class ImageBannerAdapter extends ff.BannerAdapter {

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the image
        // view.
        return new RecyclerView.ViewHolder(image) {
        };
    }

    /**
     * Each item must be an Integer resource id, or the cast fails.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ImageView) holder.itemView).setImageResource((Integer) items.get(position));
    }
}
