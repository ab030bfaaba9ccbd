/*
 * Feeds a sticker store list from StickerStoreActivity, with mode choosing the data: mode 0 shows
 * stickerItems, and any other mode counts searchItems. Mode 0 binding sets the prime badge, the
 * download or delete icon, the formatted name and the Glide-loaded icon. It also sets two click
 * listeners: OptionClickListener mode 16 on the card and ItemClickListener mode 4 on the touch
 * area. Other modes only attach a NoOpClickListener. Every mode inflates the same item layout into
 * a StickerItemViewHolder.
 */
package app.edit.listeners;

import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.blur.OptionClickListener;
import app.camera.listeners.ItemClickListener;
import app.core.TextUtil;

import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.StickerStoreActivity;

import recycler.BaseListAdapter;
import recycler.BaseViewHolder;

public final class StickerStoreAdapter extends BaseListAdapter {
    /**
     * 0 for the store list and any other value for search results; fixed for each adapter.
     */
    public final int mode;
    /**
     * Supplies the item lists, the preferences context, the lock state and the Glide request
     * options.
     */
    public final StickerStoreActivity activity;

    public StickerStoreAdapter(StickerStoreActivity stickerStoreActivity, int i) {
        super();
        this.mode = i;
        this.activity = stickerStoreActivity;
    }

    @Override
    public final int getItemCount() {
        // The count must match the list that onBindViewHolder reads for the same mode.
        switch (mode) {
            case 0:
                return activity.stickerItems.size();
            default:
                return activity.searchItems.size();
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        boolean showPrimeIcon;
        switch (mode) {
            case 0:
                StickerStoreActivity activity = this.activity;
                try {
                    // Users with is_remove_ad or is_prime_month never see the badge; others see it
                    // only while the activity is not locked and the item's isPrime is 1.
                    if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_remove_ad", false) || PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("is_prime_month", false)) {
                        showPrimeIcon = false;
                    } else {
                        showPrimeIcon = !activity.isLocked;
                    }
                    if (showPrimeIcon) {
                        if (activity.stickerItems.get(i).isPrime == 1) {
                            ((StickerItemViewHolder) baseViewHolder).primeIcon.setVisibility(View.VISIBLE);
                        } else {
                            ((StickerItemViewHolder) baseViewHolder).primeIcon.setVisibility(View.GONE);
                        }
                    } else {
                        ((StickerItemViewHolder) baseViewHolder).primeIcon.setVisibility(View.GONE);
                    }
                    // A downloadState of 1 shows the delete icon, and any other value shows the
                    // download icon.
                    if (activity.stickerItems.get(i).downloadState == 1) {
                        ((StickerItemViewHolder) baseViewHolder).selectIcon.setImageResource(R.drawable.ic_delete_icon);
                    } else {
                        ((StickerItemViewHolder) baseViewHolder).selectIcon.setImageResource(R.drawable.ic_filter_store_download);
                    }
                    ((StickerItemViewHolder) baseViewHolder).itemName.setText(TextUtil.format(activity.stickerItems.get(i).name));
                    com.bumptech.glide.l_2 requestManager = com.bumptech.glide.b_2.c(activity).c(activity);
                    requestManager.u(activity.requestOptions);
                    // Loads the item's iconUrl into itemImage with the activity's requestOptions
                    // applied.
                    requestManager.load(activity.stickerItems.get(i).iconUrl).into(((StickerItemViewHolder) baseViewHolder).itemImage);
                    ((StickerItemViewHolder) baseViewHolder).rootView.setOnClickListener(new OptionClickListener(this, i, 16));
                    ((StickerItemViewHolder) baseViewHolder).itemTouch.setOnClickListener(new ItemClickListener(this, i, baseViewHolder, 4));
                    // Any exception during binding, such as an index past the end of stickerItems,
                    // is swallowed and leaves the holder partly bound.
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                try {
                    ((StickerItemViewHolder) baseViewHolder).rootView.setOnClickListener(new NoOpClickListener());
                    return;
                } catch (Exception unused2) {
                    return;
                }
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (mode) {
            // attachToRoot is false because the list adds the item view itself.
            case 0: return new StickerItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.view_sticker_store_item, viewGroup, false));
            default: return new StickerItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.view_sticker_store_item, viewGroup, false));
        }
    }
}
