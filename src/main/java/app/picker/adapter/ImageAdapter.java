/*
 * Binds a list of ImageItem objects into picker grid rows in one of two layouts fixed at
 * construction. onCreateViewHolder inflates a row and caches its views on a holder, and
 * onBindViewHolder loads each item's image and sets the row's selection look and click listeners.
 * The image load picks one of two option sets by file type and size, and picks between a content
 * URI and a raw path by Android version. Any exception thrown while loading is caught, so binding
 * still finishes. The multi-select layout reads selection from the static list in
 * ImageSelectorActivity, while the single-pick layout compares the row with selectedIndex.
 */
package app.picker.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.action.ClickActionListener;

import com.base.common.utils.SaveBitmapUtils;
import com.bumptech.glide.b_2;
import com.bumptech.glide.l_2;
import com.camera.x.R;
import com.lanbetec.imageselector.ImageSelectorActivity;

import recycler.BaseListAdapter;
import recycler.BaseViewHolder;
import gallery.ImageItem;
import files.FileUtils2;
import app.imageselector.GridItemViewHolder;
import app.imageselector.SelectClickListener;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * viewType 0 binds ImageItems in the multi-select layout; any other value binds ImageItems
 * in the single-pick layout. The constructor sets only viewType, so inflater, context and
 * both option sets must be assigned before rows are created or bound.
 */
public final class ImageAdapter extends BaseListAdapter {
    /**
     * Option set used for every load except files for which isGifOrJpg returns true and whose size
     * in megabytes exceeds 50.
     */
    public RequestOptions defaultOptions;
    /**
     * Rows shown, each cast to ImageItem on bind; a null list gives zero rows and both bind
     * branches return early on it.
     */
    public ArrayList items;
    /**
     * Option set used only for files for which isGifOrJpg returns true and whose byte size,
     * divided by 1024 twice, exceeds 50.
     */
    public RequestOptions largeImageOptions;
    public Object listener;
    public LayoutInflater inflater;
    public Context context;
    /**
     * Position compared against in the single-pick layout; no code in this class assigns it.
     */
    public int selectedIndex;
    public ArrayList selectedItems;
    public Object clickListener;
    /**
     * Fixed per instance; getItemCount, onCreateViewHolder and onBindViewHolder all branch on it
     * rather than on the per-position view type.
     */
    public final int viewType;

    public ImageAdapter(int i) {
        this.viewType = i;
    }

    /**
     * Shows selection through the mask overlay alone: the select icon gets the matching drawable
     * but is set to GONE in both cases, so a selected row shows the mask and an unselected row
     * shows neither.
     */
    public static void updateSelectState(ImageItemHolder2 holder, boolean selected) {
        if (selected) {
            holder.selectIcon.setImageResource(R.drawable.icon_image_select);
            holder.selectIcon.setVisibility(View.GONE);
            holder.maskView.setVisibility(View.VISIBLE);
            return;
        }
        holder.selectIcon.setImageResource(R.drawable.icon_image_un_select);
        holder.selectIcon.setVisibility(View.GONE);
        holder.maskView.setVisibility(View.GONE);
    }

    @Override
    public final int getItemCount() {
        // Both branches count the same list, so the row count does not depend on viewType; a null
        // list yields 0.
        switch (this.viewType) {
            case 0:
                ArrayList imageList = this.items;
                if (imageList == null) {
                    return 0;
                }
                return imageList.size();
            default:
                ArrayList itemList = this.items;
                if (itemList == null) {
                    return 0;
                }
                return itemList.size();
        }
    }

    /**
     * Each branch casts the holder to the class built by the matching onCreateViewHolder branch,
     * so the two switches must stay in step or binding fails with a ClassCastException.
     */
    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        switch (this.viewType) {
            case 0:
                ImageItemHolder2 imageHolder = (ImageItemHolder2) baseViewHolder;
                ArrayList imageList = this.items;
                // A null or empty list returns before the holder is touched, so no image,
                // selection state or listener is set.
                if (imageList == null || imageList.size() <= 0) {
                    return;
                }
                ImageItem imageInfo = (ImageItem) this.items.get(i);
                try {
                    // From Android Q onward the image is loaded through a content URI resolved
                    // from the item's path; below Q the path string itself is loaded. In both
                    // cases only files accepted by isGifOrJpg are size-checked, and every other
                    // file gets the default options.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (SaveBitmapUtils.isGifOrJpg(imageInfo.getPath())) {
                            // files larger than 50 MB load with the large-image options
                            if ((FileUtils2.getFileSize(imageInfo.getPath()) / 1024) / 1024 > 50) {
                                Context context = this.context;
                                l_2 requestManager = b_2.g(context);
                                requestManager.u(this.largeImageOptions);
                                requestManager.load(SaveBitmapUtils.getImageContentUri(context, imageInfo.getPath())).into(imageHolder.imageView);
                            } else {
                                Context context = this.context;
                                l_2 requestManager = b_2.g(context);
                                requestManager.u(this.defaultOptions);
                                requestManager.load(SaveBitmapUtils.getImageContentUri(context, imageInfo.getPath())).into(imageHolder.imageView);
                            }
                        } else {
                            Context context = this.context;
                            l_2 requestManager = b_2.g(context);
                            requestManager.u(this.defaultOptions);
                            requestManager.load(SaveBitmapUtils.getImageContentUri(context, imageInfo.getPath())).into(imageHolder.imageView);
                        }
                    } else if (SaveBitmapUtils.isGifOrJpg(imageInfo.getPath())) {
                        // The file size is read from disk on each bind. Example: 62,914,560 bytes
                        // gives 62,914,560 / 1024 / 1024 = 60, which exceeds 50 and takes the
                        // large-image options; exactly 52,428,800 bytes gives 50, which is not
                        // greater, so the default options apply.
                        if ((FileUtils2.getFileSize(imageInfo.getPath()) / 1024) / 1024 > 50) {
                            Context context = this.context;
                            l_2 requestManager = b_2.g(context);
                            requestManager.u(this.largeImageOptions);
                            requestManager.load(imageInfo.getPath()).into(imageHolder.imageView);
                        } else {
                            Context context = this.context;
                            l_2 requestManager = b_2.g(context);
                            requestManager.u(this.defaultOptions);
                            requestManager.load(imageInfo.getPath()).into(imageHolder.imageView);
                        }
                    } else {
                        Context context = this.context;
                        l_2 requestManager = b_2.g(context);
                        requestManager.u(this.defaultOptions);
                        requestManager.load(imageInfo.getPath()).into(imageHolder.imageView);
                    }
                } catch (Exception ignored) {
                }
                // Selection is read from the static ImageSelectorActivity.allSelectedImages through
                // contains, so it reflects choices made anywhere that list is shared.
                updateSelectState(imageHolder, ImageSelectorActivity.allSelectedImages.contains(imageInfo));
                // Listeners are rebuilt on every bind so that they capture this row's ImageItem
                // and holder, not those of the item the recycled row showed before.
                imageHolder.itemView.setOnClickListener(new ActionClickListener(this, imageInfo, imageHolder, 1));
                // The zoom area gets its own ClickActionListener, separate from the whole-row
                // click, and receives the item directly.
                imageHolder.zoomOutLayout.setOnClickListener(new ClickActionListener(this, 1, imageInfo));
                return;
            default:
                // Single-pick rows follow the same loading rules as the multi-select branch but
                // load into the GridItemViewHolder image view.
                GridItemViewHolder gridItemViewHolder = (GridItemViewHolder) baseViewHolder;
                ArrayList itemList = this.items;
                if (itemList == null || itemList.size() <= 0) {
                    return;
                }
                ImageItem imageItem = (ImageItem) this.items.get(i);
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        if (SaveBitmapUtils.isGifOrJpg(imageItem.getPath())) {
                            if ((FileUtils2.getFileSize(imageItem.getPath()) / 1024) / 1024 > 50) {
                                Context context = this.context;
                                l_2 requestManager = b_2.g(context);
                                requestManager.u(this.largeImageOptions);
                                requestManager.load(SaveBitmapUtils.getImageContentUri(context, imageItem.getPath())).into(gridItemViewHolder.image);
                            } else {
                                Context context = this.context;
                                l_2 requestManager = b_2.g(context);
                                requestManager.u(this.defaultOptions);
                                requestManager.load(SaveBitmapUtils.getImageContentUri(context, imageItem.getPath())).into(gridItemViewHolder.image);
                            }
                        } else {
                            Context context = this.context;
                            l_2 requestManager = b_2.g(context);
                            requestManager.u(this.defaultOptions);
                            requestManager.load(SaveBitmapUtils.getImageContentUri(context, imageItem.getPath())).into(gridItemViewHolder.image);
                        }
                    } else if (SaveBitmapUtils.isGifOrJpg(imageItem.getPath())) {
                        if ((FileUtils2.getFileSize(imageItem.getPath()) / 1024) / 1024 > 50) {
                            Context context = this.context;
                            l_2 requestManager = b_2.g(context);
                            requestManager.u(this.largeImageOptions);
                            requestManager.load(imageItem.getPath()).into(gridItemViewHolder.image);
                        } else {
                            Context context = this.context;
                            l_2 requestManager = b_2.g(context);
                            requestManager.u(this.defaultOptions);
                            requestManager.load(imageItem.getPath()).into(gridItemViewHolder.image);
                        }
                    } else {
                        Context context = this.context;
                        l_2 requestManager = b_2.g(context);
                        requestManager.u(this.defaultOptions);
                        requestManager.load(imageItem.getPath()).into(gridItemViewHolder.image);
                    }
                } catch (Exception ignored) {
                }
                // Both outcomes clear the frame background with resource 0, so selectedIndex does
                // not change how this row looks.
                if (this.selectedIndex == i) {
                    gridItemViewHolder.frame.setBackgroundResource(0);
                } else {
                    gridItemViewHolder.frame.setBackgroundResource(0);
                }
                // The whole row and the zoom container each get a SelectClickListener for the same
                // item, told apart by the last argument: 0 for the row and 1 for the container.
                gridItemViewHolder.itemView.setOnClickListener(new SelectClickListener(this, imageItem, gridItemViewHolder, 0));
                gridItemViewHolder.container.setOnClickListener(new SelectClickListener(this, imageItem, gridItemViewHolder, 1));
                return;
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view-type argument is not used; the layout comes from the adapter-wide viewType, so
        // all rows of one adapter share a layout.
        switch (this.viewType) {
            case 0:
                // Inflating with attachToRoot false uses the parent's layout params without adding
                // the view to the parent. The child views are looked up once here and cached on
                // the holder for every later bind.
                View imageItemView = this.inflater.inflate(R.layout.adapter_images_item, viewGroup, false);
                ImageItemHolder2 imageHolder = new ImageItemHolder2(imageItemView);
                imageHolder.imageView = imageItemView.findViewById(R.id.iv_image);
                imageHolder.selectIcon = imageItemView.findViewById(R.id.iv_select);
                imageHolder.maskView = imageItemView.findViewById(R.id.iv_masking);
                imageHolder.zoomOutLayout = imageItemView.findViewById(R.id.image_zoom_out);
                return imageHolder;
            default:
                View singleItemView = this.inflater.inflate(R.layout.single_adapter_images_item, viewGroup, false);
                GridItemViewHolder gridItemViewHolder = new GridItemViewHolder(singleItemView);
                gridItemViewHolder.frame = singleItemView.findViewById(R.id.iv_layout);
                gridItemViewHolder.image = singleItemView.findViewById(R.id.iv_image);
                LinearLayout zoomOutLayout = singleItemView.findViewById(R.id.image_zoom_out);
                gridItemViewHolder.container = zoomOutLayout;
                // The zoom container is hidden at creation, so in this layout the listener set on
                // it during bind cannot fire while the container stays gone.
                zoomOutLayout.setVisibility(View.GONE);
                return gridItemViewHolder;
        }
    }
}
