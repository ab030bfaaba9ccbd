/*
 * Shows a grid of sticker images from a list of file paths for one of two sticker fragments. The
 * constructor used fixes viewType: 0 for the app.crop fragment and 1 for the app.sticker4 one.
 * setStickers fills stickerPaths, and onCreateViewHolder inflates the shared cell layout and sizes
 * it. onBindViewHolder loads each path through Glide with requestOptions, toggles the selection
 * overlay for selectedPosition and attaches click and long-click listeners. The editable and
 * editing flags, set from outside, decide what position 0 shows and which long-click listener is
 * used; viewType 1 cells also carry a preference-driven badge.
 */
package app.sticker2;

import android.os.Build;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.s_2;

import cache.CacheMode;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.camera.x.R;
import com.google.android.gms.internal.play_billing.s2;

import app.core.DensityUtils;
import app.core.ScreenUtils;


import app.crop.StickerFragment;

import app.camera.listeners.ItemClickListener;

import recycler.BaseListAdapter;
import recycler.BaseViewHolder;

import imageload.ImageRequestOptions;

import app.colorpicker.ImageSwatchHolder;

import java.io.File;
import java.util.ArrayList;

public final class StickerAdapter extends BaseListAdapter {

    /**
     * Set by the constructor and never changed afterwards. With 0, every method takes its first
     * branch and uses StickerHolder cells; any other value takes the default branch and uses
     * ImageSwatchHolder cells.
     */
    public final int viewType;
    /**
     * The fragment passed to the constructor. onBindViewHolder casts it back to the concrete
     * fragment type that matches viewType, so the pairing made by the two constructors must hold
     * or the cast fails.
     */
    public final s_2 host;
    /**
     * An adapter-owned list of paths; setStickers replaces its contents rather than keeping the
     * caller's list object.
     */
    public final ArrayList stickerPaths;
    /**
     * editable and editing are set from outside. In onBindViewHolder an editable adapter loads
     * images only while editing is also true, and editing alone picks the long-click listener.
     */
    public boolean editable;
    public boolean editing;
    /**
     * Index of the row whose selection overlay is visible; -1, the starting value, matches no row,
     * so nothing shows as selected.
     */
    public int selectedPosition;
    /**
     * Built once per adapter and applied as Glide default options on every load: default disk
     * caching, no animation, center crop, a placeholder drawable and a requested size of 200 by
     * 200.
     */
    public final ImageRequestOptions requestOptions;

    /**
     * Constructor for the app.crop fragment; it sets viewType 0, which every other method uses to
     * pick the StickerHolder branches.
     */
    public StickerAdapter(StickerFragment stickerFragment) {
        super();
        this.stickerPaths = new ArrayList();
        this.selectedPosition = -1;
        this.requestOptions = new ImageRequestOptions();
        this.viewType = 0;
        this.host = stickerFragment;
        this.requestOptions.diskCacheMode(CacheMode.DEFAULT).noAnimation().centerCropped()
                .placeholder(R.drawable.sticker_place_holder_icon).size(200, 200);
    }

    @Override
    public final int getItemCount() {
        // Both branches return the path count, so an empty list gives an empty grid.
        switch (this.viewType) {
            case 0:
                return this.stickerPaths.size();
            default:
                return this.stickerPaths.size();
        }
    }

    @Override
    public final int getItemViewType(int i) {
        // Every row reports view type 1 whatever viewType is, so all cells share one view type;
        // the holder class is chosen by this.viewType instead.
        switch (this.viewType) {
            case 0:
                return 1;
            default:
                return 1;
        }
    }

    @Override
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        switch (this.viewType) {
            case 0: {
                // The cast holds because onCreateViewHolder builds StickerHolder cells whenever
                // viewType is 0.
                StickerHolder stickerHolder = (StickerHolder) baseViewHolder;
                String str = (String) this.stickerPaths.get(i);
                // Only the row equal to selectedPosition shows its overlay; setting GONE on every
                // other row also clears an overlay left from a previous binding of the same cell.
                if (this.selectedPosition == i) {
                    stickerHolder.selectView.setVisibility(View.VISIBLE);
                } else {
                    stickerHolder.selectView.setVisibility(View.GONE);
                }
                boolean z2 = this.editable;
                ImageRequestOptions imageRequestOptions = this.requestOptions;
                s_2 fragment = (StickerFragment) this.host;
                try {
                    RequestManager requestManager;
                    // When editable is true, images load only while editing is also true, so an
                    // editable adapter that is not editing issues no load for the cell. In editing
                    // mode position 0 shows the add-sticker drawable, not its path.
                    if (z2) {
                        if (this.editing) {
                            if (i == 0) {
                                requestManager = Glide.with(fragment.requireActivity());
                                requestManager.setDefaultRequestOptions(new RequestOptions().apply(imageRequestOptions));
                                requestManager.load(R.drawable.ic_add_sticker).thumbnail(0.2f).into(stickerHolder.itemImage);
                            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                requestManager = Glide.with(fragment.requireActivity());
                                requestManager.setDefaultRequestOptions(new RequestOptions().apply(imageRequestOptions));
                                requestManager.load(str).thumbnail(0.2f).into(stickerHolder.itemImage);
                            } else if (!str.contains(fragment.requireActivity().getPackageName()) || ConfigUtils.needsContentUri(str)) {
                                requestManager = Glide.with(fragment.requireActivity());
                                requestManager.setDefaultRequestOptions(new RequestOptions().apply(imageRequestOptions));
                                requestManager.load(SaveBitmapUtils.getImageContentUri(fragment.requireActivity(), str)).thumbnail(0.2f).into(stickerHolder.itemImage);
                            } else {
                                requestManager = Glide.with(fragment.requireActivity());
                                requestManager.setDefaultRequestOptions(new RequestOptions().apply(imageRequestOptions));
                                requestManager.load(str).thumbnail(0.2f).into(stickerHolder.itemImage);
                            }
                        }
                    } else {
                        // A non-editable adapter loads every path directly, position 0 included.
                        requestManager = Glide.with(fragment.requireActivity());
                        requestManager.setDefaultRequestOptions(new RequestOptions().apply(imageRequestOptions));
                        requestManager.load(str).thumbnail(0.2f).into(stickerHolder.itemImage);
                    }
                } catch (Exception ignored) {
                }
                // Any exception from the loading block above is swallowed, so these listeners are
                // attached even when the image request fails to start. ItemClickListener gets tag
                // 2 here and 6 in the default branch.
                stickerHolder.itemImage.setOnClickListener(new ItemClickListener(this, i, str, 2));
                boolean editing = this.editing;
                View itemImage = stickerHolder.itemImage;
                // While editing, a long click goes to ItemLongClickListener with the position;
                // otherwise ItemSelectListener receives the path. The trailing argument is 0 here
                // and 1 in the default branch.
                if (editing) {
                    itemImage.setOnLongClickListener(new ItemLongClickListener(this, i, 0));
                } else {
                    itemImage.setOnLongClickListener(new ItemSelectListener(this, str, 0));
                }
                return;
            }
            default: {
                // Mirrors the first branch for the app.sticker4 fragment and adds badge handling.
                // The cast holds because onCreateViewHolder builds ImageSwatchHolder cells for any
                // viewType other than 0.
                ImageSwatchHolder imageSwatchHolder = (ImageSwatchHolder) baseViewHolder;
                String str = (String) this.stickerPaths.get(i);
                if (this.selectedPosition == i) {
                    imageSwatchHolder.frame.setVisibility(View.VISIBLE);
                } else {
                    imageSwatchHolder.frame.setVisibility(View.GONE);
                }
                boolean z3 = this.editable;
                ImageRequestOptions imageRequestOptions2 = this.requestOptions;
                // Only the second constructor stores this fragment type; its folderNames list is
                // read further down.
                app.sticker4.StickerFragment fragment = (app.sticker4.StickerFragment) this.host;
                try {
                    RequestManager requestManager2;
                    // Same image rules as the first branch, drawn into imageSwatchHolder.image.
                    if (z3) {
                        if (this.editing) {
                            if (i == 0) {
                                requestManager2 = Glide.with(fragment.requireActivity());
                                requestManager2.setDefaultRequestOptions(new RequestOptions().apply(imageRequestOptions2));
                                requestManager2.load(R.drawable.ic_add_sticker).thumbnail(0.2f).into(imageSwatchHolder.image);
                            } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                                requestManager2 = Glide.with(fragment.requireActivity());
                                requestManager2.setDefaultRequestOptions(new RequestOptions().apply(imageRequestOptions2));
                                requestManager2.load(str).thumbnail(0.2f).into(imageSwatchHolder.image);
                            } else if (!str.contains(fragment.requireActivity().getPackageName()) || ConfigUtils.needsContentUri(str)) {
                                requestManager2 = Glide.with(fragment.requireActivity());
                                requestManager2.setDefaultRequestOptions(new RequestOptions().apply(imageRequestOptions2));
                                requestManager2.load(SaveBitmapUtils.getImageContentUri(fragment.requireActivity(), str)).thumbnail(0.2f).into(imageSwatchHolder.image);
                            } else {
                                requestManager2 = Glide.with(fragment.requireActivity());
                                requestManager2.setDefaultRequestOptions(new RequestOptions().apply(imageRequestOptions2));
                                requestManager2.load(str).thumbnail(0.2f).into(imageSwatchHolder.image);
                            }
                        }
                    } else {
                        requestManager2 = Glide.with(fragment.requireActivity());
                        requestManager2.setDefaultRequestOptions(new RequestOptions().apply(imageRequestOptions2));
                        requestManager2.load(str).thumbnail(0.2f).into(imageSwatchHolder.image);
                        // Badge visibility is updated only on this non-editable path.
                        boolean removeAd = PreferenceManager.getDefaultSharedPreferences(fragment.requireActivity()).getBoolean("is_remove_ad", false);
                        ImageView badgeView = imageSwatchHolder.badgeView;
                        // The prime badge is shown only to users without a purchase
                        if (!removeAd && !PreferenceManager.getDefaultSharedPreferences(fragment.requireActivity()).getBoolean("is_prime_month", false)) {
                            badgeView.setVisibility(View.VISIBLE);
                            // Even for users who see badges, a sticker under the external files
                            // dir's PhotoEditor/Sticker folder has its badge hidden when its path
                            // contains any name in fragment.folderNames. For example, with
                            // folderNames holding "animals", a path ending
                            // PhotoEditor/Sticker/animals/cat.png loses the badge, while a path
                            // outside that folder keeps it. Matching is by substring.
                            String filesDir = String.valueOf(fragment.requireActivity().getExternalFilesDir(null));
                            String separator = File.separator;
                            if (str.contains(filesDir + separator + "PhotoEditor" + separator + "Sticker")) {
                                // The loop does not stop at a match; one match is enough to hide
                                // the badge, and no later folder can make it visible again.
                                for (int i2 = 0; i2 < fragment.folderNames.size(); i2++) {
                                    if (str.contains((String) fragment.folderNames.get(i2))) {
                                        badgeView.setVisibility(View.GONE);
                                    }
                                }
                            }
                        } else {
                            badgeView.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception ignored2) {
                }
                imageSwatchHolder.image.setOnClickListener(new ItemClickListener(this, i, str, 6));
                boolean editing = this.editing;
                View image = imageSwatchHolder.image;
                if (editing) {
                    image.setOnLongClickListener(new ItemLongClickListener(this, i, 1));
                } else {
                    image.setOnLongClickListener(new ItemSelectListener(this, str, 1));
                }
                return;
            }
        }
    }

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        switch (this.viewType) {
            case 0: {
                // Both cell kinds inflate the same layout; only the holder class and the extra
                // badge views differ.
                View view = s2.f(viewGroup, R.layout.view_sticker_item, viewGroup, false);
                StickerHolder stickerHolder = new StickerHolder(view);
                View background = view.findViewById(R.id.item_bg);
                stickerHolder.itemImage = view.findViewById(R.id.item);
                View selectView = view.findViewById(R.id.item_select);
                stickerHolder.selectView = selectView;
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) background.getLayoutParams();
                // The square cell side is the screen width minus 100dp, split five ways with
                // integer division. On a 1080-pixel screen where 100dp is 300 pixels, that gives
                // (1080 - 300) / 5 = 156 pixels. The background, the selection overlay and, in the
                // default branch, the badge layout all get this size so that they stack exactly.
                int itemSize = (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(100.0f)) / 5;
                layoutParams.height = itemSize;
                layoutParams.width = itemSize;
                background.setLayoutParams(layoutParams);
                // Resource id 0 removes any background the layout declared for item_bg.
                background.setBackgroundResource(0);
                FrameLayout.LayoutParams layoutParams2 = (FrameLayout.LayoutParams) selectView.getLayoutParams();
                int selectSize = (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(100.0f)) / 5;
                layoutParams2.height = selectSize;
                layoutParams2.width = selectSize;
                selectView.setLayoutParams(layoutParams2);
                return stickerHolder;
            }
            default: {
                View view = s2.f(viewGroup, R.layout.view_sticker_item, viewGroup, false);
                ImageSwatchHolder imageSwatchHolder = new ImageSwatchHolder(view);
                View background = view.findViewById(R.id.item_bg);
                imageSwatchHolder.image = view.findViewById(R.id.item);
                View selectView = view.findViewById(R.id.item_select);
                imageSwatchHolder.frame = selectView;
                View primeIconLayout = (FrameLayout) view.findViewById(R.id.prime_icon_layout);
                imageSwatchHolder.badgeView = (ImageView) view.findViewById(R.id.prime_icon);
                FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) background.getLayoutParams();
                int itemSize = (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(100.0f)) / 5;
                layoutParams3.height = itemSize;
                layoutParams3.width = itemSize;
                background.setLayoutParams(layoutParams3);
                background.setBackgroundResource(0);
                FrameLayout.LayoutParams layoutParams4 = (FrameLayout.LayoutParams) selectView.getLayoutParams();
                int selectSize = (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(100.0f)) / 5;
                layoutParams4.height = selectSize;
                layoutParams4.width = selectSize;
                selectView.setLayoutParams(layoutParams4);
                FrameLayout.LayoutParams layoutParams5 = (FrameLayout.LayoutParams) primeIconLayout.getLayoutParams();
                int iconSize = (ScreenUtils.getScreenWidth() - DensityUtils.dpToPx(100.0f)) / 5;
                layoutParams5.height = iconSize;
                layoutParams5.width = iconSize;
                primeIconLayout.setLayoutParams(layoutParams5);
                return imageSwatchHolder;
            }
        }
    }

    /**
     * Replaces stickerPaths with the given list's elements in order, casting each one to String. A
     * non-String element throws ClassCastException partway through and leaves the list partly
     * filled. Both branches are identical. No change notification is sent here; the grid shows the
     * new paths after a later notify, such as the one in setSelectedPosition.
     */
    public final void setStickers(ArrayList arrayList) {
        switch (this.viewType) {
            case 0:
                this.stickerPaths.clear();
                for (int i = 0; i < arrayList.size(); i++) {
                    this.stickerPaths.add((String) arrayList.get(i));
                }
                return;
            default:
                this.stickerPaths.clear();
                for (int i2 = 0; i2 < arrayList.size(); i2++) {
                    this.stickerPaths.add((String) arrayList.get(i2));
                }
                return;
        }
    }

    /**
     * Stores the new selection and rebinds every row, which shows the new overlay and hides the
     * old one; pass -1 to clear the selection.
     */
    public void setSelectedPosition(int i) {
        this.selectedPosition = i;
        notifyDataSetChanged();
    }

    /**
     * Constructor for the app.sticker4 fragment; viewType 1 sends every method down its default
     * branch, with badge-capable ImageSwatchHolder cells. The request options match the first
     * constructor.
     */
    public StickerAdapter(app.sticker4.StickerFragment stickerFragment) {
        super();
        this.stickerPaths = new ArrayList();
        this.selectedPosition = -1;
        this.requestOptions = new ImageRequestOptions();
        this.viewType = 1;
        this.host = stickerFragment;
        this.requestOptions.diskCacheMode(CacheMode.DEFAULT).noAnimation().centerCropped()
                .placeholder(R.drawable.sticker_place_holder_icon).size(200, 200);
    }
}
