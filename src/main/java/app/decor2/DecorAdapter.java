/*
 * Backs a list of decor thumbnails for DecorEditFragment. setDecorType must run first: it picks
 * the folders for a category, fills itemPaths with one thumbnail path per row, fills overlayPaths
 * with the category's default overlay files, and sets the row count. onBindViewHolder loads each
 * thumbnail from the app assets. It also sets the prime, download and loading badges from
 * preferences, loadedPositions and isDecorUnlocked, and highlights selectedIndex. applyDecor
 * passes a bitmap to the fragment: while editing it replaces the layered decor, otherwise it adds
 * a new layer.
 */
package app.decor2;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import app.ai.tasks.DecorEditFragment;
import app.background.BeautyDecorAssets;
import app.edit.listeners.StickerActionListener;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.camera.x.R;
import com.google.android.gms.internal.play_billing.s2;

import image.beauty.com.imagebeauty.BeautyActivity;


import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;

import recycler.BaseListAdapter;
import recycler.BaseViewHolder;

public final class DecorAdapter extends BaseListAdapter<BaseViewHolder> {
    /**
     * Indexed by decorType minus one; setDecorType reads entries 3 to 7 from here (types 4 to 8)
     * into assetFolder.
     */
    public static final String[] DECOR_ASSET_PATHS = {"BeautyDecors/Resource/Abs", "BeautyDecors/Resource/Pecs", "BeautyDecors/Resource/Arm", "BeautyDecors/Resource/EyeLash", "BeautyDecors/Resource/EyeShadow", "BeautyDecors/Resource/Contacts", "BeautyDecors/Resource/EyeBrow", "BeautyDecors/Resource/Blush"};
    /**
     * Indexed by decorType minus one; types outside 1 to 8 fall back to entry 0.
     */
    public static final String[] DECOR_PATHS = {"BeautyDecors/Abs", "BeautyDecors/Pecs", "BeautyDecors/Arm", "BeautyDecors/EyeLash", "BeautyDecors/EyeShadow", "BeautyDecors/Contacts", "BeautyDecors/EyeBrow", "BeautyDecors/Blush"};
    /**
     * Folder that overlayPaths are built from; setDecorType sets it only for types 4 to 8 and
     * otherwise keeps the previous value.
     */
    public String assetFolder;
    public DecorEditFragment fragment;
    /**
     * Asset-relative folder that prefixes each itemPaths entry.
     */
    public String folderPath;
    /**
     * Number of rows; it stays 0 for types other than 4 to 8 and changes only when the fragment
     * has a context.
     */
    public int itemCount;
    /**
     * Thumbnail paths relative to the asset root, one per row, in display order.
     */
    public ArrayList itemPaths;
    /**
     * Category chosen by setDecorType; type 6 gets eight free rows instead of six and has its own
     * reordering.
     */
    public int decorType;
    /**
     * Default overlay paths for the category: eight for type 6, six otherwise.
     */
    public ArrayList overlayPaths;
    public RequestOptions imageOptions;
    /**
     * The row at this position gets the selection background; no other row does.
     */
    public int selectedIndex;
    /**
     * Rows in this set show a running spinner and never show the download icon.
     */
    public HashSet<Integer> loadedPositions;

    /**
     * While the fragment is editing, every decorLayout child except the first is removed before
     * the bitmap is shown, so the new decor replaces the old layers instead of stacking on them;
     * otherwise the bitmap is added. Any exception, such as a null activity or layout, is
     * swallowed and the call stops there.
     */
    public static void applyDecor(DecorAdapter decorAdapter, int i, Bitmap bitmap) {
        DecorEditFragment decorEditFragment = decorAdapter.fragment;
        try {
            BeautyActivity beautyActivity = decorEditFragment.activity;
            if (beautyActivity != null && beautyActivity.decorLayout != null) {
                beautyActivity.decorLayout.getChildCount();
            }
            if (decorEditFragment.editing) {
                try {
                    if (decorEditFragment.activity.decorLayout.getChildCount() > 1) {
                        // Walks from the last child down to index 1, so each removal leaves the
                        // lower indices still to be visited unchanged; child 0 is kept.
                        for (int childCount2 = decorEditFragment.activity.decorLayout.getChildCount() - 1; childCount2 > 0; childCount2--) {
                            decorEditFragment.activity.decorLayout.removeViewAt(childCount2);
                        }
                    }
                } catch (Exception unused) {
                }
                decorEditFragment.showDecorBitmap(i, bitmap);
                decorEditFragment.showDecorBitmap(i, bitmap);
                return;
            }
            decorEditFragment.addDecorBitmap(i, bitmap);
        } catch (Exception unused2) {
        }
    }

    @Override // recycler.BaseListAdapter
    public final int getItemCount() {
        return this.itemCount;
    }

    @Override // recycler.BaseListAdapter
    public final void onBindViewHolder(BaseViewHolder baseViewHolder, int position) {
        DecorViewHolder decorViewHolder = (DecorViewHolder) baseViewHolder;
        DecorEditFragment decorEditFragment = this.fragment;
        Context context = decorEditFragment.getContext();
        // Without a context nothing is bound, so a recycled row keeps whatever it showed before.
        if (context != null) {
            // Prime subscribers never see the prime badge; for everyone else rows 0 to 2 hide it
            // and row 3 onward shows it.
            if (PreferenceManager.getDefaultSharedPreferences(decorEditFragment.getContext()).getBoolean("is_prime_month", false)) {
                decorViewHolder.primeIcon.setVisibility(View.GONE);
            } else if (position < 3) {
                decorViewHolder.primeIcon.setVisibility(View.GONE);
            } else {
                decorViewHolder.primeIcon.setVisibility(View.VISIBLE);
            }
            String str = (String) this.itemPaths.get(position);
            try {
                RequestManager requestManager = Glide.with(decorEditFragment.requireActivity());
                requestManager.setDefaultRequestOptions(this.imageOptions);
                requestManager.load(Uri.parse("file:///android_asset/" + str)).into(decorViewHolder.decorImage);
            } catch (Exception unused) {
            }
            boolean contains = this.loadedPositions.contains(Integer.valueOf(position));
            int type = this.decorType;
            // The download icon shows only past the free range (rows 0 to 7 for type 6, 0 to 5
            // otherwise), only when the row isn't loading, and only when isDecorUnlocked finds no
            // stored file. For example, type 4 row 7 with no saved path shows it.
            if (!(type == 6 ? position < 8 : position < 6) && !contains && !isDecorUnlocked(context, position)) {
                decorViewHolder.downloadIcon.setVisibility(View.VISIBLE);
            } else {
                decorViewHolder.downloadIcon.setVisibility(View.GONE);
            }
            if (contains) {
                decorViewHolder.loadingView.start();
            } else {
                decorViewHolder.loadingView.stop();
            }
            // A new listener is attached on every bind, replacing the one left from the row's
            // previous position.
            decorViewHolder.itemView.setOnClickListener(new StickerActionListener(this, position, context, decorViewHolder));
            int selected = this.selectedIndex;
            View view = decorViewHolder.selectView;
            try {
                // Resetting to resource 0 matters because rows are recycled: without it a reused
                // view would keep the highlight of an earlier selected row.
                if (position == selected) {
                    view.setBackgroundResource(R.drawable.shape_fliter_item_bg);
                } else {
                    view.setBackgroundResource(0);
                }
            } catch (Exception unused2) {
            }
        }
    }

    @Override // recycler.BaseListAdapter
    public final BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Child views are looked up once here and kept on the holder, so binding only touches
        // fields.
        View view = s2.f(viewGroup, R.layout.item_beauty_decor, viewGroup, false);
        DecorViewHolder decorViewHolder = new DecorViewHolder(view);
        decorViewHolder.decorImage = view.findViewById(R.id.iv_decor);
        decorViewHolder.layout = view.findViewById(R.id.layout);
        decorViewHolder.downloadIcon = view.findViewById(R.id.download);
        decorViewHolder.loadingView = view.findViewById(R.id.loading);
        decorViewHolder.primeIcon = view.findViewById(R.id.prime_icon);
        decorViewHolder.selectView = view.findViewById(R.id.select_view);
        return decorViewHolder;
    }

    /**
     * Types 1 to 8 select DECOR_PATHS[type - 1]; only types 4 to 8 also set assetFolder, and any
     * other value falls back to the first folder.
     */
    public final void setDecorType(int type) {
        int count;
        this.decorType = type;
        String[] strArr = DECOR_PATHS;
        String[] strArr2 = DECOR_ASSET_PATHS;
        switch (type) {
            case 1:
                this.folderPath = strArr[0];
                break;
            case 2:
                this.folderPath = strArr[1];
                break;
            case 3:
                this.folderPath = strArr[2];
                break;
            case 4:
                this.folderPath = strArr[3];
                this.assetFolder = strArr2[3];
                break;
            case 5:
                this.folderPath = strArr[4];
                this.assetFolder = strArr2[4];
                break;
            case 6:
                this.folderPath = strArr[5];
                this.assetFolder = strArr2[5];
                break;
            case 7:
                this.folderPath = strArr[6];
                this.assetFolder = strArr2[6];
                break;
            case 8:
                this.folderPath = strArr[7];
                this.assetFolder = strArr2[7];
                break;
            default:
                this.folderPath = strArr[0];
                break;
        }
        // Counts and paths are rebuilt only when the fragment has a context; otherwise only the
        // type and the folders change.
        if (this.fragment != null && this.fragment.getContext() != null) {
            int currentType = this.decorType;
            // Row counts per type: 6 gives 49, 7 gives 32, 4 gives 25, 5 and 8 give 22, and every
            // other type gives 0, which leaves the list empty.
            if (currentType == 6) {
                count = 49;
            } else if (currentType == 7) {
                count = 32;
            } else if (currentType == 4) {
                count = 25;
            } else {
                count = (currentType == 5 || currentType == 8) ? 22 : 0;
            }
            this.itemCount = count;
            int[] slots = new int[count];
            ArrayList arrayList = this.itemPaths;
            arrayList.clear();
            if (this.decorType == 8) {
                // Each file table is read at indices 0 to itemCount minus one, so it must hold at
                // least that many names.
                for (int index = 0; index < this.itemCount; index++) {
                    arrayList.add(this.folderPath + File.separator + BeautyDecorAssets.BLUSH_FILES[index]);
                }
            } else if (this.decorType == 7) {
                for (int index = 0; index < this.itemCount; index++) {
                    arrayList.add(this.folderPath + File.separator + BeautyDecorAssets.EYE_BROW_FILES[index]);
                }
            } else if (this.decorType == 5) {
                for (int index = 0; index < this.itemCount; index++) {
                    arrayList.add(this.folderPath + File.separator + BeautyDecorAssets.EYE_SHADOW_FILES[index]);
                }
            } else if (this.decorType == 4) {
                for (int index = 0; index < this.itemCount; index++) {
                    arrayList.add(this.folderPath + File.separator + BeautyDecorAssets.EYE_LASH_FILES[index]);
                }
            } else {
                // Type 6 and every other type land here; with a count of 0 the loop adds nothing,
                // so only type 6 actually reads CONTACTS_ALT_FILES.
                for (int index = 0; index < this.itemCount; index++) {
                    arrayList.add(this.folderPath + File.separator + BeautyDecorAssets.CONTACTS_ALT_FILES[index]);
                }
            }
            notifyDataSetChanged();
            // For type 6, entries 16 and 17 move to the front and become rows 0 and 1. Former rows
            // 0 to 15 shift to rows 2 to 17, so the moved pair falls inside the eight free rows.
            if (this.decorType == 6) {
                String str = (String) arrayList.get(16);
                String str2 = (String) arrayList.get(17);
                arrayList.remove(str);
                arrayList.remove(str2);
                arrayList.add(0, str);
                arrayList.add(1, str2);
            }
            int overlayType = this.decorType;
            // The overlay count follows the same free-range rule used in binding: 8 for type 6, 6
            // otherwise.
            int overlayCount = 8;
            if (overlayType != 6) {
                overlayCount = 6;
            }
            ArrayList arrayList2 = this.overlayPaths;
            arrayList2.clear();
            for (int index = 0; index < overlayCount; index++) {
                arrayList2.add(new StringBuilder().append(this.assetFolder).append(File.separator).append(BeautyDecorAssets.DEFAULT_FILES[index]).toString());
            }
            // Same reorder as for the thumbnails: overlay entries 6 and 7 become 0 and 1, and the
            // rest shift down by two.
            if (this.decorType == 6) {
                String str3 = (String) arrayList2.get(6);
                String str4 = (String) arrayList2.get(7);
                arrayList2.remove(str3);
                arrayList2.remove(str4);
                arrayList2.add(0, str3);
                arrayList2.add(1, str4);
            }
        }
    }

    /**
     * For categories 4 to 8 the first rows are built in (six, or eight for type 6) and return
     * true. Past them, a row counts as unlocked only if a path is stored in default preferences
     * under BeautyDecorAssets.getDecorKey(position, category) and a file exists at that path.
     * Other types always return true, and any exception returns false.
     */
    public final boolean isDecorUnlocked(Context context, int position) {
        try {
            switch (this.decorType) {
                case 4: {
                    Context applicationContext = context.getApplicationContext();
                    if (position < 6) {
                        String str = BeautyDecorAssets.BASE_DIR;
                        return true;
                    }
                    String decorKey = BeautyDecorAssets.getDecorKey(position, "EyeLash");
                    String string = PreferenceManager.getDefaultSharedPreferences(applicationContext).getString(decorKey, null);
                    if (string == null) {
                        return false;
                    }
                    // A stored path whose file no longer exists counts as locked, so the download
                    // icon shows again.
                    return new File(string).exists();
                }
                case 5: {
                    Context applicationContext = context.getApplicationContext();
                    if (position < 6) {
                        String str2 = BeautyDecorAssets.BASE_DIR;
                        return true;
                    }
                    String decorKey2 = BeautyDecorAssets.getDecorKey(position, "EyeShadow");
                    String string2 = PreferenceManager.getDefaultSharedPreferences(applicationContext).getString(decorKey2, null);
                    if (string2 == null) {
                        return false;
                    }
                    return new File(string2).exists();
                }
                case 6: {
                    Context applicationContext = context.getApplicationContext();
                    if (position < 8) {
                        String str3 = BeautyDecorAssets.BASE_DIR;
                        return true;
                    }
                    String decorKey3 = BeautyDecorAssets.getDecorKey(position, "Contacts");
                    String string3 = PreferenceManager.getDefaultSharedPreferences(applicationContext).getString(decorKey3, null);
                    if (string3 == null) {
                        return false;
                    }
                    return new File(string3).exists();
                }
                case 7: {
                    Context applicationContext = context.getApplicationContext();
                    if (position < 6) {
                        String str4 = BeautyDecorAssets.BASE_DIR;
                        return true;
                    }
                    String decorKey4 = BeautyDecorAssets.getDecorKey(position, "EyeBrow");
                    String string4 = PreferenceManager.getDefaultSharedPreferences(applicationContext).getString(decorKey4, null);
                    if (string4 == null) {
                        return false;
                    }
                    return new File(string4).exists();
                }
                case 8: {
                    Context applicationContext = context.getApplicationContext();
                    if (position < 6) {
                        String str5 = BeautyDecorAssets.BASE_DIR;
                        return true;
                    }
                    String decorKey5 = BeautyDecorAssets.getDecorKey(position, "Blush");
                    String string5 = PreferenceManager.getDefaultSharedPreferences(applicationContext).getString(decorKey5, null);
                    if (string5 == null) {
                        return false;
                    }
                    return new File(string5).exists();
                }
                default:
                    return true;
            }
        } catch (Exception unused) {
            return false;
        }
    }
}
