/*
 * Adapts a list of ImageItem objects to grid cells held by MaskViewHolder. onCreateViewHolder
 * inflates a cell and looks up its image, select icon and mask once. onBindViewHolder then loads
 * the item's thumbnail through Glide and sets the overlay from whether selectedItems contains the
 * item. It also attaches click and long-click listeners tied to that item and holder. A null items
 * list counts as an empty one.
 */
package app.imageselector;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.common.utils.SaveBitmapUtils;
import com.bumptech.glide.l_2;
import com.camera.x.R;

import recycler.BaseListAdapter;
import recycler.BaseViewHolder;

import app.gallery.production.ImageListUpdater;
import app.gallery.production.ImageSelectCallback;
import app.picker.adapter.ActionClickListener;
import app.camera.ui.ItemLongClickListener;
import gallery.ImageItem;
import imageload.ImageRequestOptions;

import java.util.ArrayList;

public final class ImageAdapter extends BaseListAdapter {
    public Context context;
    public ImageListUpdater clickListener;
    public ImageRequestOptions imageLoader;
    public LayoutInflater inflater;
    public ArrayList items;
    public boolean multiSelect;
    public ArrayList selectedItems;
    public ImageSelectCallback selectionListener;

    /**
     * Shows or hides the select icon and the mask together. GONE rather than INVISIBLE is used, so
     * hidden views take no layout space.
     */
    public static void setSelectedState(ImageAdapter adapter, MaskViewHolder holder, boolean selected) {
        if (selected) {
            holder.selectIcon.setVisibility(View.VISIBLE);
            holder.maskView.setVisibility(View.VISIBLE);
        } else {
            holder.selectIcon.setVisibility(View.GONE);
            holder.maskView.setVisibility(View.GONE);
        }
    }

    @Override
    public final int getItemCount() {
        ArrayList list = this.items;
        // A null list reports zero items instead of throwing.
        return list == null ? 0 : list.size();
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder base, int position) {
        MaskViewHolder holder = (MaskViewHolder) base;
        ArrayList list = this.items;
        // With a null or empty list the cell is left untouched; getItemCount reports zero in both
        // cases.
        if (list != null && list.size() > 0) {
            ImageItem item = (ImageItem) this.items.get(position);
            try {
                int sdk = Build.VERSION.SDK_INT;
                ImageRequestOptions opts = this.imageLoader;
                Context ctx = this.context;
                // From Android 10 (Q) on, the path is turned into a content URI, using an image
                // URI when SaveBitmapUtils.isImagePath accepts it and a video URI otherwise. Older
                // versions hand Glide the file path directly.
                if (sdk >= Build.VERSION_CODES.Q) {
                    if (SaveBitmapUtils.isImagePath(item.getPath())) {
                        l_2 req = com.bumptech.glide.b_2.g(ctx);
                        req.u(opts);
                        req.load(SaveBitmapUtils.getImageContentUri(ctx, item.getPath())).into(holder.image);
                    } else {
                        l_2 req = com.bumptech.glide.b_2.g(ctx);
                        req.u(opts);
                        req.load(SaveBitmapUtils.getVideoContentUri(ctx, item.getPath())).into(holder.image);
                    }
                } else {
                    l_2 req = com.bumptech.glide.b_2.g(ctx);
                    req.u(opts);
                    req.load(item.getPath()).into(holder.image);
                }
            } catch (Exception e) {
                // a failed thumbnail load leaves the cell empty
            }

            // Holders are recycled, so every bind sets the overlay from this item's selection
            // state and no selection look is left from another item.
            setSelectedState(this, holder, this.selectedItems != null && this.selectedItems.contains(item));
            // New listeners are made on every bind and capture the current item and holder. A
            // recycled cell therefore never acts on the item it showed before.
            holder.itemView.setOnClickListener(new ActionClickListener(this, item, holder, 8));
            holder.itemView.setOnLongClickListener(new ItemLongClickListener(this, item, holder, 1));
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself. Passing parent
        // still lets the layout's own params apply.
        View view = this.inflater.inflate(R.layout.production_adapter_images_item, parent, false);
        MaskViewHolder holder = new MaskViewHolder(view);
        holder.image = view.findViewById(R.id.iv_image);
        holder.selectIcon = view.findViewById(R.id.select_icon);
        holder.maskView = view.findViewById(R.id.mask_view);
        return holder;
    }
}
