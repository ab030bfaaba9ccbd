/*
 * Adapts a list of FilterGroupInfo entries to filter shop rows in a RecyclerView. The constructor
 * reads one unlock flag per group from default SharedPreferences into unlockStates and marks
 * groups whose flag is 1 as built-in. bindItem fills each row from the item and the icon at the
 * same index. It then puts the row into one of three states through the static helpers: apply icon
 * shown, download animation running, or free/prime badge shown. The state depends on the
 * "is_remove_ad", "is_prime_month" and "unlock_filter_N" preferences and on the item's flags.
 * unlockFilter and resetSelection change item flags and then call e().
 */
package app.filter.shop;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.camera.x.R;
import com.brinelin.editlibrary.RecyclingTransitionView;

import app.camera.adapter.EmptyViewHolder;
import app.camera.listeners.ItemClickListener;
import app.data.FilterGroupData;
import app.filter2.FilterGroupInfo;
import app.util.CommonUtils;

import recycler.BaseListAdapter;
import recycler.BaseViewHolder;

import java.util.ArrayList;
import java.util.Iterator;

import app.ui2.MultiCallback;

public final class FilterShopAdapter extends BaseListAdapter<BaseViewHolder> {
    public final Context context;
    public final Typeface typeface;
    public final ArrayList filterItems;
    /**
     * Row count reported by getItemCount, taken from params.count rather than the list size; it
     * must not exceed 24, the length of filterIcons and unlockStates, or the constructor loop and
     * bindItem index past those arrays.
     */
    public final int itemCount;
    /**
     * Items are removed from this list by unlockFilter and it is emptied by resetSelection; while
     * it is empty, onViewAttachedToWindow does nothing.
     */
    public final ArrayList selectedItems;
    /**
     * Row background images indexed by adapter position, so entry N belongs to the group at index
     * N in filterItems.
     */
    public final int[] filterIcons = new int[]{
            R.drawable.filter_store_outside_r,
            R.drawable.filter_store_blackwhite,
            R.drawable.filter_store_life_1,
            R.drawable.filter_store_portrait_b,
            R.drawable.filter_store_portrait_beauty,
            R.drawable.filter_store_seaside_a_1,
            R.drawable.filter_store_foodie_a,
            R.drawable.filter_store_stillife_c,
            R.drawable.filter_store_architecture_m,
            R.drawable.filter_store_outside_v,
            R.drawable.filter_store_outside_season,
            R.drawable.filter_store_nature,
            R.drawable.filter_store_quality,
            R.drawable.filter_store_polaroid,
            R.drawable.filter_store_blackwhite_2,
            R.drawable.filter_store_delicacy,
            R.drawable.filter_store_fantastic,
            R.drawable.filter_store_film,
            R.drawable.filter_store_retro_2,
            R.drawable.filter_store_dreamy,
            R.drawable.filter_store_fresh,
            R.drawable.filter_store_millennials,
            R.drawable.filter_store_movie,
            R.drawable.filter_store_oil_painting
    };
    /**
     * Per-position unlock flags, read in the constructor and set to 1 by unlockFilter; a value of
     * 1 lets bindItem show the apply icon for an entitled user.
     */
    public final int[] unlockStates = new int[24];
    /**
     * When false, downloading rows are not animated in bindItem or onViewAttachedToWindow and fall
     * back to the badge or apply-icon state.
     */
    public boolean animationEnabled = true;
    public MultiCallback helper;

    public FilterShopAdapter(Context context, FilterGroupData params) {
        this.context = context;
        this.typeface = Typeface.createFromAsset(context.getAssets(), "google_font/Roboto-Regular.ttf");
        this.filterItems = (ArrayList) params.groups;
        this.itemCount = params.count;
        this.selectedItems = new ArrayList();

        // Each slot reads its own preference key with default 0, so a group never unlocked stays
        // 0; slot order must match filterIcons and the group list.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        unlockStates[0] = prefs.getInt("outside_r", 0);
        unlockStates[1] = prefs.getInt("blackwhite", 0);
        unlockStates[2] = prefs.getInt("life_1", 0);
        unlockStates[3] = prefs.getInt("portrait_b", 0);
        unlockStates[4] = prefs.getInt("portrait_m", 0);
        unlockStates[5] = prefs.getInt("seaside_a_1", 0);
        unlockStates[6] = prefs.getInt("foodie_a", 0);
        unlockStates[7] = prefs.getInt("stilllife_c", 0);
        unlockStates[8] = prefs.getInt("architecture_m", 0);
        unlockStates[9] = prefs.getInt("outside_v", 0);
        unlockStates[10] = prefs.getInt("season", 0);
        unlockStates[11] = prefs.getInt("nature", 0);
        unlockStates[12] = prefs.getInt("quality", 0);
        unlockStates[13] = prefs.getInt("polaroid", 0);
        unlockStates[14] = prefs.getInt("blackwhite_2", 0);
        unlockStates[15] = prefs.getInt("delicacy", 0);
        unlockStates[16] = prefs.getInt("fantastic", 0);
        unlockStates[17] = prefs.getInt("film", 0);
        unlockStates[18] = prefs.getInt("retro_2", 0);
        unlockStates[19] = prefs.getInt("dreamy", 0);
        unlockStates[20] = prefs.getInt("fresh", 0);
        unlockStates[21] = prefs.getInt("millennials", 0);
        unlockStates[22] = prefs.getInt("movie", 0);
        unlockStates[23] = prefs.getInt("oil_painting", 0);

        // Marks built-in groups by position: if "blackwhite" is stored as 1, unlockStates[1] is 1
        // and the item at index 1 gets isBuiltIn = true, which bindItem later reads.
        for (int i = 0; i < itemCount; i++) {
            if (unlockStates[i] == 1) {
                ((FilterGroupInfo) filterItems.get(i)).isBuiltIn = true;
            }
        }
    }

    /**
     * Shows only the apply icon: the badge and download view are hidden, and both download
     * animations are cleared so they stop on the hidden view.
     */
    public static void hideTransitionView(FilterGroupHolder holder) {
        holder.freeIcon.setVisibility(View.GONE);
        RecyclingTransitionView download = holder.downloadView;
        download.firstView.clearAnimation();
        download.secondView.clearAnimation();
        download.setVisibility(View.GONE);
        holder.applyIcon.setVisibility(View.VISIBLE);
    }

    /**
     * Shows only the download view with both of its animations started; the badge and apply icon
     * are hidden.
     */
    public static void startTransitionAnimation(FilterGroupHolder holder) {
        holder.freeIcon.setVisibility(View.GONE);
        RecyclingTransitionView download = holder.downloadView;
        download.setVisibility(View.VISIBLE);
        download.firstView.startAnimation(download.firstAnimation);
        download.secondView.startAnimation(download.secondAnimation);
        holder.applyIcon.setVisibility(View.GONE);
    }

    /**
     * Shows only the free/prime badge, clearing both download animations and hiding the download
     * view and apply icon.
     */
    public static void showTransitionView(FilterGroupHolder holder) {
        holder.freeIcon.setVisibility(View.VISIBLE);
        RecyclingTransitionView download = holder.downloadView;
        download.firstView.clearAnimation();
        download.secondView.clearAnimation();
        holder.applyIcon.setVisibility(View.GONE);
        download.setVisibility(View.GONE);
    }

    /**
     * Binds one row; each of the three helpers sets the same three views, so whichever helper runs
     * last decides the row's state.
     */
    public final void bindItem(FilterGroupHolder holder, int position) {
        ArrayList items = filterItems;
        // With no items the holder is left untouched, keeping whatever a previous bind put in it.
        if (items == null || items.size() == 0) {
            return;
        }

        FilterGroupInfo info = (FilterGroupInfo) items.get(position);

        holder.downloadView.setTag(position);

        int imageRes = filterIcons[position];
        ImageView img = holder.background;
        img.setImageResource(imageRes);

        String mainClass = info.filterClass;
        holder.classLabel.setText(mainClass);

        String sub = info.filterGroupSubclass;
        holder.nameLabel.setText(sub);

        String sizeText = CommonUtils.concat(new StringBuilder("("), info.size, ")");
        holder.sizeLabel.setText(sizeText);

        ImageView newIcon = holder.newIcon;
        if (position < 3) {
            newIcon.setVisibility(View.GONE);
        } else {
            newIcon.setVisibility(View.GONE);
        }

        Context ctx = context;
        // Badge image: the free image if either subscription flag is set or this position was
        // unlocked on its own; the per-position key is 1-based, so row 0 checks "unlock_filter_1".
        boolean removeAd = PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("is_remove_ad", false);
        ImageView free = holder.freeIcon;
        if (removeAd || PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("is_prime_month", false)) {
            free.setImageResource(R.drawable.filter_store_free);
        } else {
            if (PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("unlock_filter_" + (position + 1), false)) {
                free.setImageResource(R.drawable.filter_store_free);
            } else {
                free.setImageResource(R.drawable.filter_store_prime);
            }
        }

        // First pass from the stored unlock flag: an unlocked group shows the apply icon only for
        // a user who also has a subscription flag or the per-position unlock; otherwise the badge
        // is shown.
        int status = unlockStates[position];
        if (status == 1) {
            boolean remove = PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("is_remove_ad", false);
            boolean primeMonth = PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("is_prime_month", false);
            if (remove || primeMonth) {
                hideTransitionView(holder);
            } else if (PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("unlock_filter_" + (position + 1), false)) {
                hideTransitionView(holder);
            } else {
                showTransitionView(holder);
            }
        } else {
            showTransitionView(holder);
        }

        // Second pass overrides the first: a downloading item animates while animationEnabled is
        // true; otherwise isBuiltIn, set from the same flag by the constructor and unlockFilter,
        // repeats the entitlement check. For example, a downloading row with animation enabled
        // ends in the animating state even if the first pass showed the apply icon.
        if (info.isDownloaded && animationEnabled) {
            startTransitionAnimation(holder);
        } else {
            if (info.isBuiltIn) {
                if (PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("is_remove_ad", false) || PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("is_prime_month", false)) {
                    hideTransitionView(holder);
                } else if (PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean("unlock_filter_" + (position + 1), false)) {
                    hideTransitionView(holder);
                } else {
                    showTransitionView(holder);
                }
            } else {
                showTransitionView(holder);
            }
        }

        // The apply icon, badge and background each get a new listener on every bind, bound to
        // this row's position and item; the two FilterClickListener calls pick different
        // constructors by argument order.
        ItemClickListener applyClick = new ItemClickListener(this, position, info, 15);
        holder.applyIcon.setOnClickListener(applyClick);

        FilterClickListener unlockClick = new FilterClickListener(this, info, holder, position);
        free.setOnClickListener(unlockClick);

        FilterClickListener imgClick = new FilterClickListener(this, info, position, holder);
        img.setOnClickListener(imgClick);
    }

    /**
     * After this, no row enters the animation state on its next bind or attach, since both require
     * isDownloaded.
     */
    public final void resetSelection() {
        this.selectedItems.clear();
        Iterator it = filterItems.iterator();
        while (it.hasNext()) {
            ((FilterGroupInfo) it.next()).isDownloaded = false;
        }
        e();
    }

    /**
     * Finds the first item whose localDirectory equals path and turns it from downloading to
     * unlocked in both the item and unlockStates, so the next bind can show the apply icon. Null
     * items are skipped, a path matching nothing changes no item, and path must not be null
     * because equals is called on it. e() runs in either case.
     */
    public final void unlockFilter(String path) {
        for (int i = 0; i < filterItems.size(); i++) {
            FilterGroupInfo info = (FilterGroupInfo) filterItems.get(i);
            if (info != null && path.equals(info.localDirectory)) {
                info.isDownloaded = false;
                info.isBuiltIn = true;
                unlockStates[i] = 1;
                selectedItems.remove(info);
                break;
            }
        }
        e();
    }

    @Override
    public final int getItemCount() {
        return itemCount;
    }

    /**
     * Every holder is cast to FilterGroupHolder, which matches what onCreateViewHolder returns for
     * any view type other than 0.
     */
    @Override
    public final void onBindViewHolder(BaseViewHolder holder, int position) {
        try {
            bindItem((FilterGroupHolder) holder, position);
        } catch (Exception e) {
            throw e;
        } catch (OutOfMemoryError e) {
            throw e;
        }
    }

    /**
     * View type 0 inflates a banner layout into an EmptyViewHolder; any other type gives a
     * FilterGroupHolder. getItemViewType returns 1 for every position, so rows use the group
     * layout.
     */
    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = com.google.android.gms.internal.play_billing.s2.f(parent, R.layout.item_filter_shop_banner, parent, false);
            EmptyViewHolder vh = new EmptyViewHolder(view);
            ImageView banner = view.findViewById(R.id.banner);
            TextView groupClass = view.findViewById(R.id.group_class);
            return vh;
        } else {
            try {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_shop_group, parent, false);
                return new FilterGroupHolder(this, view);
            } catch (Exception e) {
                throw e;
            } catch (OutOfMemoryError e) {
                throw e;
            }
        }
    }

    /**
     * Re-attaching a row restarts its download animation if the item is still downloading and
     * animation is enabled; nothing happens while selectedItems is empty or the item is null.
     */
    @Override
    public final void onViewAttachedToWindow(BaseViewHolder holder) {
        if (selectedItems.size() == 0) return;
        int pos = holder.getAdapterPosition();
        FilterGroupInfo info = (FilterGroupInfo) filterItems.get(pos);
        if (info == null) return;
        FilterGroupHolder fh = (FilterGroupHolder) holder;
        if (info.isDownloaded && animationEnabled) {
            startTransitionAnimation(fh);
        }
    }

    @Override
    public final int getItemViewType(int position) {
        return 1;
    }
}
