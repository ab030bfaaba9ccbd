/*
 * Handles a long press on a grid item by toggling that item in its adapter's selection list and
 * switching the adapter into selection mode. The int passed to the constructor picks the adapter
 * type. Mode 0 means a MediaAdapter with a MediaHolder and a MediaItem; any other value means an
 * ImageAdapter with a MaskViewHolder and an ImageItem. Either way the list changes first, then the
 * callback gets the new size, and then the holder's selected look is updated.
 */
package app.camera.ui;

import android.os.Parcelable;
import android.view.View;

import app.imageselector.ImageAdapter;
import app.imageselector.MaskViewHolder;
import app.gallery.production.ImageSelectCallback;
import app.landetix.SelectionCallback;
import app.mediaitem.MediaItem;

import recycler.BaseListAdapter;
import recycler.BaseViewHolder;

import gallery.ImageItem;

import java.util.ArrayList;

public final class ItemLongClickListener  implements View.OnLongClickListener {
    public final BaseViewHolder holder;

    public final BaseListAdapter adapter;

    /**
     * Cast in onLongClick to MediaItem or ImageItem according to mode; a mismatched item and mode
     * throws ClassCastException.
     */
    public final Parcelable item;

    public final int mode;

    public ItemLongClickListener(BaseListAdapter adapter, Parcelable item, BaseViewHolder holder, int i) {
        this.mode = i;
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final boolean onLongClick(View view) {
        // Example: in mode 0 an unselected item is added, so a list of 2 becomes 3, the callback
        // gets 3, and the mask and icon are shown. A second long press removes it and reports 2.
        switch (mode) {
        case 0:
            MediaAdapter adapter = (MediaAdapter) this.adapter;
            MediaItem mediaItem = (MediaItem) item;
            // Selection mode is switched on whether the item is added or removed.
            adapter.selectMode = true;
            ArrayList selectedItems = adapter.selectedItems;
            boolean isContain = selectedItems.contains(mediaItem);
            
            if (isContain) {
                MediaHolder mediaHolder = (MediaHolder) holder;
                selectedItems.remove(mediaItem);
                final SelectionCallback selectionCallback = adapter.selectionListener;
                if (selectionCallback != null) {
                    selectionCallback.updateSelectionCount(selectedItems.size());
                }
                MediaAdapter.setSelected(mediaHolder, false);
            } else {
                MediaHolder mediaHolder = (MediaHolder) holder;
                selectedItems.add(mediaItem);
                final SelectionCallback selectionCallback = adapter.selectionListener;
                if (selectionCallback != null) {
                    selectionCallback.updateSelectionCount(selectedItems.size());
                }
                MediaAdapter.setSelected(mediaHolder, true);
            }
            // Returning true consumes the long press, so Android does not also fire the view's
            // click listener.
            return true;
        default:
            final ImageAdapter imageAdapter = (ImageAdapter) this.adapter;
            final ImageItem image = (ImageItem) item;
            final ArrayList<ImageItem> imageList = imageAdapter.selectedItems;
            imageAdapter.multiSelect = true;
            
            if (!imageList.contains(image)) {
                imageList.add(image);
                final ImageSelectCallback selectCallback = imageAdapter.selectionListener;
                if (selectCallback != null) {
                    selectCallback.updateSelectedCount(imageList.size());
                }
                ImageAdapter.setSelectedState(imageAdapter, (MaskViewHolder) holder, true);
            } else {
                imageList.remove(image);
                final ImageSelectCallback removeCallback = imageAdapter.selectionListener;
                if (removeCallback != null) {
                    removeCallback.updateSelectedCount(imageList.size());
                }
                ImageAdapter.setSelectedState(imageAdapter, (MaskViewHolder) holder, false);
            }
            
            return true;
        }
    }
}
