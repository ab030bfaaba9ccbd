/*
 * Lists the vintage filter names as rows with a thumbnail, label, selection mask and premium
 * badge, and reports a selection to the listener by index and name only. Names come from the
 * vintage_filters array, or from a built-in list of twelve if that lookup throws. Binding shows a
 * cached thumbnail, or starts a ThumbnailLoadTask for an empty slot. selectFilter marks the row
 * and notifies the listener, and release recycles the bitmaps, cancels every started task and
 * clears references.
 */
package app.filter3;

import android.content.Context;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import java.util.ArrayList;

import com.camera.x.R;
import com.google.android.gms.internal.play_billing.s2;

import recycler.BaseListAdapter;
import recycler.BaseViewHolder;

import app.colorpicker.ClickListener;
import callbacks.ImageActionCallback;

public final class VintageFilterAdapter extends BaseListAdapter implements FilterItem {
    public ImageView previewView;
    public FrameLayout container;
    public Context context;
    public ImageActionCallback listener;
    public Bitmap originalBitmap;
    public Bitmap[] filterBitmaps;
    public String[] filterNames;
    /**
     * -1 matches no position, so no row shows the mask until selectFilter runs.
     */
    public int selectedIndex = -1;
    public ThumbnailLoadTask loadTask;
    private final ArrayList<ThumbnailLoadTask> loadTasks = new ArrayList<ThumbnailLoadTask>();

    public VintageFilterAdapter(Context context2, Bitmap originalBitmap2, ImageActionCallback listener2) {
        this.context = context2;
        this.originalBitmap = originalBitmap2;
        this.listener = listener2;
        try {
            this.filterNames = context2.getResources().getStringArray(R.array.vintage_filters);
        } catch (Exception unused) {
            this.filterNames = new String[]{"Original", "Soft", "Black", "Classic", "Gorgeous", "Retro", "Grace", "Film", "Memory", "Yogurt", "Fleeting", "Shine"};
        }
        this.filterBitmaps = new Bitmap[this.filterNames.length];
        // Slot 0 is the original itself, so position 0 is shown without a load task while
        // originalBitmap is non-null.
        this.filterBitmaps[0] = this.originalBitmap;
    }

    @Override
    public final void release() {
        // filterBitmaps[0] is the same object as originalBitmap, so this loop recycles the
        // original and the isRecycled test below skips it.
        try {
            if (this.filterBitmaps != null) {
                for (Bitmap bitmap : this.filterBitmaps) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                    }
                }
                this.filterBitmaps = null;
            }
        } catch (Exception unused) {
        }
        if (this.filterNames != null) {
            for (String str : this.filterNames) {
            }
            this.filterNames = null;
        }
        try {
            if (this.originalBitmap != null && !this.originalBitmap.isRecycled()) {
                this.originalBitmap.recycle();
                this.originalBitmap = null;
            }
        } catch (Exception unused2) {
        }
        // Every task started by a bind is held in loadTasks and cancelled.
        if (this.loadTask != null) {
            this.loadTask.cancel(true);
        }
        for (ThumbnailLoadTask task : this.loadTasks) {
            task.cancel(true);
        }
        this.loadTasks.clear();
        this.context = null;
        this.listener = null;
        this.previewView = null;
        this.container = null;
    }

    @Override
    public final int getItemCount() {
        if (this.filterNames != null) {
            return this.filterNames.length;
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(final BaseViewHolder vh, int i) {
        // The row logic matches the fruit list, except for the holder type, the value 1 passed to
        // ThumbnailLoadTask and the value 9 passed to ClickListener.
        final VintageItemHolder vintageItemHolder = (VintageItemHolder) vh;
        if (this.selectedIndex == i) {
            if (i == 0) {
                vintageItemHolder.mask.setImageResource(R.drawable.item_no_filters_selected);
            } else {
                vintageItemHolder.mask.setImageResource(R.drawable.item_filters_selected_mask);
            }
            vintageItemHolder.mask.setVisibility(View.VISIBLE);
        } else {
            vintageItemHolder.mask.setVisibility(View.GONE);
        }
        // Premium badge on items past the first two unless ads are removed or a subscription is active
        if (i > 1) {
            if (PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("is_remove_ad", false) || PreferenceManager.getDefaultSharedPreferences(this.context).getBoolean("is_prime_month", false)) {
                vintageItemHolder.primeIcon.setVisibility(View.GONE);
            } else {
                vintageItemHolder.primeIcon.setVisibility(View.VISIBLE);
            }
        } else {
            vintageItemHolder.primeIcon.setVisibility(View.GONE);
        }
        if (this.filterBitmaps != null && this.filterNames != null) {
            // An empty slot shows the original as a placeholder. Each bind of a still-empty slot
            // starts another task, and every one is kept in loadTasks.
            if (this.filterBitmaps[i] == null) {
                vintageItemHolder.icon.setImageBitmap(this.originalBitmap);
                this.loadTask = new ThumbnailLoadTask(this, vintageItemHolder, i, 1);
                this.loadTask.execute(new Integer[]{Integer.valueOf(i)});
                this.loadTasks.add(this.loadTask);
            } else {
                vintageItemHolder.icon.setImageBitmap(this.filterBitmaps[i]);
            }
            vintageItemHolder.text.setText(this.filterNames[i]);
            vintageItemHolder.icon.setOnClickListener(new ClickListener(this, i, 9));
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Uses the same row layout as the fruit list, so the four ids looked up below must exist
        // in it.
        View inflate = s2.f(viewGroup, R.layout.item_filters_with_mask, viewGroup, false);
        VintageItemHolder vintageItemHolder = new VintageItemHolder(inflate);
        FrameLayout frameLayout = inflate.findViewById(R.id.layout);
        vintageItemHolder.icon = inflate.findViewById(R.id.icon);
        vintageItemHolder.text = inflate.findViewById(R.id.text);
        vintageItemHolder.mask = inflate.findViewById(R.id.mask);
        vintageItemHolder.primeIcon = (ImageView) inflate.findViewById(R.id.prime_icon);
        return vintageItemHolder;
    }

    /**
     * Out-of-range positions return false and change nothing. Otherwise the selection is stored,
     * all rows rebind, the two optional views are shown, and onReset runs before
     * onVintageFilterSelected. With no processor list to index, any valid position succeeds unless
     * a callback throws. Example: with the built-in names, selectFilter(11) reports 11 and
     * "Shine".
     */
    public final boolean selectFilter(int i) {
        if (i >= 0 && i < getItemCount()) {
            try {
                this.selectedIndex = i;
                notifyDataSetChanged();
                if (this.previewView != null) {
                    this.previewView.setVisibility(View.VISIBLE);
                }
                if (this.container != null) {
                    this.container.setVisibility(View.VISIBLE);
                }
                if (this.listener != null) {
                    this.listener.onReset();
                    this.listener.onVintageFilterSelected(i, this.filterNames[i]);
                }
                return true;
            } catch (Exception unused) {
                return false;
            }
        }
        return false;
    }



}
