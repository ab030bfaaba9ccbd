/*
 * Runs the sticker panel of the image editor as a fragment with a two-page ViewPager, each page a
 * RecyclerView grid. Page 0 lists user-added stickers kept in the sticker_table database, and page
 * 1 lists downloaded sticker files collected in a static list. The lifecycle sets the order of
 * work. onCreate starts a config download thread and registers a broadcast receiver. onCreateView
 * inflates the root once, and onActivityCreated builds the two page layouts. initViews attaches
 * adapters to those pages and so needs them to exist already. Gallery picks arrive through
 * onActivityResult and cutout results through onResume; both add paths to the database and hand
 * the path to StickerDownloadTask. resetStickerView undoes the panel's changes to the host
 * activity.
 */
package com.brinelin.imageeditlibrary.editimage.fragment;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.base.common.helper.GridSpacingItemDecoration;
import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.camera.x.R;
import app.crop.SaveBitmapTask;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.adapter.StickerAdapter;
import com.brinelin.imageeditlibrary.editimage.adapter.StickerTypeAdapter2;
import com.brinelin.imageeditlibrary.editimage.view.StickerView;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.progress.loading.rotate.RotateLoading;

import download.DownloadCallback;

import database.StickerDatabase;

import java.io.File;
import java.io.InputStream;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;

import sticker.StickerData;
import sticker.StickerDownloadTask;
import sticker.StickerPageListener;
import sticker.StickerTask;

import app.core.DensityUtils;
import util.FileUtils;

import listener.ClickListener;
import comparator.FileComparator;
import model.StickerItem;
import resource.ResourceReleaser;
import app.window.ToastUtils;

/**
 * Sticker panel fragment. The path lists savedStickerPaths and downloadedStickerPaths and the flag
 * needsGridSetup are static, so they are shared by every instance and outlive any one fragment.
 */
public class StirckerFragment extends BaseEditFragment {
    /**
     * Paths of user-added stickers in insertion order. showStickerTab(0) rebuilds it from
     * sticker_table rows whose files still exist, and onResume rebuilds it from all rows plus the
     * newly added path. The lists shown to the user are reversed copies, so this list itself stays
     * oldest-first.
     */
    public static final ArrayList savedStickerPaths = new ArrayList();
    public View rootView;
    public StickerView stickerView;
    public EditImageActivity editImageActivity;
    public ViewPager stickerPager;
    public LinearLayout addStickerTip;
    public String pickedImagePath;
    public StickerData stickerData;
    public StickerTypeAdapter2 typeAdapter;
    public StickerAdapter stickerAdapter;
    public RecyclerView typeListView;
    public LinearLayoutManager typeLayoutManager;
    public ImageView storeButton;
    /**
     * Holds the two page RelativeLayouts built in onActivityCreated, each with a RecyclerView as
     * child 0 and an ImageView as child 1. ViewPagerAdapter serves them by index, and initViews
     * takes the grid of page 0 for the sticker adapter.
     */
    public final ArrayList pageLayouts = new ArrayList();
    /**
     * Read in parallel with tabNames by index: loadStickerTab(i) takes the tab folder name and its
     * download URL from the same position i.
     */
    public final ArrayList remoteUrls = new ArrayList();
    public final ArrayList tabNames = new ArrayList();
    public final ArrayList tabTitles = new ArrayList();
    public RotateLoading loadingView;
    /**
     * Cursor for the chained tab loading in loadStickerTab. The chain continues only while this is
     * below remoteUrls.size() - 1.
     */
    public int downloadIndex = 0;
    public boolean dataLoaded = false;
    /**
     * Pager index of the category tab requested through preferences. It equals the tab's position
     * in the tab file plus 2, because pager indices 0 and 1 are taken by the recent and downloaded
     * pages.
     */
    public int emojiIndex = 0;
    public final StickerReceiver stickerReceiver = new StickerReceiver(this);
    /**
     * Set in initViews when the tab file yields non-empty text; hasCategoryOption is set when any
     * one of the edit_* preference flags is true.
     */
    public boolean hasStickerTab;
    public boolean hasCategoryOption;
    /**
     * 8dp converted to pixels once, when the class loads; used as the grid gap by
     * GridSpacingItemDecoration.
     */
    public static final int itemSpacing = DensityUtils.dpToPx(8.0f);
    public Paint paint;
    public PaintFlagsDrawFilter drawFilter;
    public BitmapFactory.Options decodeOptions;
    /**
     * Static, so the RelativeLayout rules and the spacing decoration are applied only while it is
     * true. It goes false after each setup and true again in onDestroy or when the pages are rebuilt.
     */
    public static boolean needsGridSetup = true;
    public String configUrl;
    /**
     * Set in onCreate from the external files directory together with the PhotoEditor and Sticker
     * names. loadStickerTab appends a separator and a tab name to it to locate that tab's folder.
     */
    public String stickerDir;
    /**
     * Static list of downloaded sticker file paths. onCreate clears it and loadStickerTab fills it
     * folder by folder. Page 1 shows its entries, and initViews keeps the loading spinner running
     * while it has fewer than 20 entries.
     */
    public static final ArrayList downloadedStickerPaths = new ArrayList();
    public InputStream inputStream;
    public Bitmap previewBitmap;

    /**
     * Returns the host activity to its non-sticker state. It sets editMode to 0, moves the
     * activity pager to item 0, hides the sticker bar and close view, and clears the title. It
     * resets both adapters' selections, recycles every placed sticker bitmap and the preview
     * bitmap, and shrinks the activity pager back to 70dp high. onActivityCreated calls it when
     * its setup fails.
     */
    public final void resetStickerView() {
        this.editImageActivity.editMode = 0;
        this.editImageActivity.viewPager.setCurrentItem(0);
        this.editImageActivity.stickerBar.setVisibility(View.GONE);
        this.editImageActivity.titleText.setText("");
        StickerTypeAdapter2 stickerTypeAdapter = this.typeAdapter;
        if (stickerTypeAdapter != null) {
            stickerTypeAdapter.selectedIndex = 0;
            stickerTypeAdapter.notifyDataSetChanged();
        }
        StickerAdapter stickerAdapter = this.stickerAdapter;
        if (stickerAdapter != null) {
            stickerAdapter.selectedPosition = -1;
            stickerAdapter.notifyDataSetChanged();
        }
        this.editImageActivity.closeView.setVisibility(View.GONE);
        StickerView stickerView = this.stickerView;
        if (stickerView != null) {
            AbstractMap map = stickerView.stickerItems;
            if (map != null && map.size() > 0) {
                // Release every sticker bitmap together with the bitmaps shared by all stickers
                for (Integer num : (Set<Integer>) stickerView.stickerItems.keySet()) {
                    StickerItem stickerItem = (StickerItem) stickerView.stickerItems.get(num);
                    Bitmap itemBitmap = stickerItem.bitmap;
                    if (itemBitmap != null && !itemBitmap.isRecycled()) {
                        stickerItem.bitmap.recycle();
                        stickerItem.bitmap = null;
                    }
                    // The two shared bitmaps are static on StickerItem. The first loop pass
                    // recycles and nulls them, so later passes find null and skip them.
                    Bitmap firstShared = StickerItem.firstSharedBitmap;
                    if (firstShared != null && !firstShared.isRecycled()) {
                        StickerItem.firstSharedBitmap.recycle();
                        StickerItem.firstSharedBitmap = null;
                    }
                    Bitmap secondShared = StickerItem.secondSharedBitmap;
                    if (secondShared != null && !secondShared.isRecycled()) {
                        StickerItem.secondSharedBitmap.recycle();
                        StickerItem.secondSharedBitmap = null;
                    }
                }
                // The map is cleared only after the loop ends, so it is never changed while its
                // key set is being iterated.
                stickerView.stickerItems.clear();
            }
            this.stickerView.setVisibility(View.GONE);
        }
        Bitmap bitmap2 = this.previewBitmap;
        if (bitmap2 != null && !bitmap2.isRecycled()) {
            this.previewBitmap.recycle();
            this.previewBitmap = null;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.editImageActivity.viewPager.getLayoutParams();
        // -1 is MATCH_PARENT; the height goes back from the 190dp that initViews sets to 70dp.
        layoutParams.width = -1;
        layoutParams.height = DensityUtils.dpToPx(70.0f);
        this.editImageActivity.viewPager.setLayoutParams(layoutParams);
    }

    /**
     * Loads sticker tab i from disk if its folder exists, otherwise downloads it. For an existing
     * folder it adds every file path, ordered by FileComparator(13), to downloadedStickerPaths and
     * posts StickerTask mode 3 on the UI thread. It then recurses to tab downloadIndex + 1, not i
     * + 1. For a missing folder it fires a GetRequest for remoteUrls[i] with a DownloadCallback,
     * and the chain does not recurse from this call.
     */
    public final void loadStickerTab(int i) {
        String str = this.stickerDir + File.separator + ((String) this.tabNames.get(i));
        if (FileUtils.exists(str)) {
            Iterator it = FileUtils.listFiles(str, new FileComparator(13)).iterator();
            while (it.hasNext()) {
                downloadedStickerPaths.add(((File) it.next()).getAbsolutePath());
            }
            getActivity().runOnUiThread(new StickerTask(this, 3));
            int i2 = this.downloadIndex;
            // Worked chain with three URLs and downloadIndex 0, all folders present: 0 < 2 loads
            // tab 1 and sets the index to 1; 1 < 2 loads tab 2 and sets it to 2; 2 < 2 fails and
            // the chain stops.
            if (i2 < this.remoteUrls.size() - 1) {
                this.downloadIndex++;
                loadStickerTab(i2 + 1);
                return;
            }
            return;
        }
        String str2 = (String) this.remoteUrls.get(i);
        // A missing folder whose URL is empty ends the chain with no download and no UI update.
        if (TextUtils.isEmpty(str2)) {
            return;
        }
        // Download the zipped tab into the "temp" folder
        Request request = new GetRequest(str2);
        // The callback receives the temp directory under the external files dir, a file name
        // formed from the tab name and ".zip", the tab index i and mode 2.
        request.execute(new DownloadCallback(this, getActivity().getExternalFilesDir(null).getAbsolutePath() + File.separator + "temp", android.support.v4.media.d_2.n((String) this.tabNames.get(i), ".zip", new StringBuilder()), i, 2));
    }

    /**
     * Wires the panel after onActivityCreated has built the pages, in two independent try blocks.
     * An exception in the first block skips the rest of the wiring but still lets the second block
     * run. editMode 1 matters because showStickerTab fills the list only while editMode is 1. The
     * activity pager grows to 190dp to fit the grid.
     */
    public final void initViews() {
        try {
            this.editImageActivity.editMode = 1;
            BitmapFactory.Options options = new BitmapFactory.Options();
            this.decodeOptions = options;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Paint paint2 = new Paint();
            this.paint = paint2;
            paint2.setDither(true);
            this.paint.setFilterBitmap(true);
            // Clears no paint flags and adds 3, which is Paint.ANTI_ALIAS_FLAG (1) plus
            // Paint.FILTER_BITMAP_FLAG (2).
            this.drawFilter = new PaintFlagsDrawFilter(0, 3);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.editImageActivity.viewPager.getLayoutParams();
            layoutParams.width = -1;
            layoutParams.height = DensityUtils.dpToPx(190.0f);
            this.editImageActivity.viewPager.setLayoutParams(layoutParams);
            this.stickerView = this.editImageActivity.stickerView;
            this.stickerPager = (ViewPager) rootView.findViewById(R.id.sticker_pager);
            this.typeListView = (RecyclerView) rootView.findViewById(R.id.stickers_type_list);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            this.typeLayoutManager = linearLayoutManager;
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.typeListView.setLayoutManager(this.typeLayoutManager);
            StickerTypeAdapter2 stickerTypeAdapter = new StickerTypeAdapter2();
            stickerTypeAdapter.selectedIndex = 0;
            ArrayList arrayList = new ArrayList();
            stickerTypeAdapter.tabNames = arrayList;
            stickerTypeAdapter.fragment = this;
            if (getActivity() == null) {
                getContext();
            }
            // Two entries in the type list, one for each of the two pager pages.
            arrayList.add("");
            arrayList.add("");
            this.typeAdapter = stickerTypeAdapter;
            this.typeListView.setAdapter(stickerTypeAdapter);
            this.stickerAdapter = new StickerAdapter(this);
            // Only page 0's grid gets the sticker adapter, as a 5-column vertical staggered grid.
            // If pageLayouts is empty, get(0) throws and the rest of this block is skipped.
            RecyclerView recyclerView = (RecyclerView) ((RelativeLayout) this.pageLayouts.get(0)).getChildAt(0);
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
            recyclerView.setAdapter(this.stickerAdapter);
            // A limit of 2 keeps both pages attached, so neither is destroyed while swiping.
            this.stickerPager.setOffscreenPageLimit(2);
            this.stickerPager.setAdapter(new ViewPagerAdapter());
            this.stickerPager.setOnPageChangeListener(new StickerPageListener(this));
            StickerView stickerView2 = this.stickerView;
            if (stickerView2 != null) {
                stickerView2.setVisibility(View.VISIBLE);
            }
            this.editImageActivity.closeView.setVisibility(View.GONE);
            this.editImageActivity.saveView.setVisibility(View.GONE);
        } catch (Exception unused) {
        }
        try {
            if (this.typeAdapter != null) {
                this.typeAdapter.selectedIndex = 0;
                this.typeAdapter.notifyDataSetChanged();
            }
            // Loads the downloaded paths into the single adapter and moves the pager to page 1.
            // The next line then sets the pager back to selectedIndex 0, so page 0's grid, which
            // owns that adapter, ends up showing the downloaded list.
            showStickerTab(1, "");
            this.stickerPager.setCurrentItem(this.typeAdapter.selectedIndex);
            this.typeListView.scrollToPosition(this.typeAdapter.selectedIndex);
            String filesDir = String.valueOf(getActivity().getExternalFilesDir(null)) +
                    File.separator;
            // The broadcast is limited to this package, and this fragment's own receiver
            // registered for update_sticker_tab in onCreate.
            if (!TextUtils.isEmpty(com.bumptech.glide.d_2.K(filesDir + "sticker_tab.txt"))) {
                this.hasStickerTab = true;
                getActivity().sendBroadcast(new Intent("update_sticker_tab").setPackage(getActivity().getPackageName()));
            }
            // The spinner keeps running until at least 20 downloaded paths are known; with 20 or
            // more it is stopped.
            if (downloadedStickerPaths.size() < 20) {
                RotateLoading rotateLoading = this.loadingView;
                if (rotateLoading != null) {
                    rotateLoading.start();
                }
            } else {
                RotateLoading rotateLoading2 = this.loadingView;
                if (rotateLoading2 != null) {
                    rotateLoading2.stop();
                }
            }
            // sticker_tab.txt holds the added tab names, each followed by a comma;
            // the requested tab is appended when missing and its page index is remembered
            String tabFilePath = getContext().getExternalFilesDir(null) + File.separator + "sticker_tab.txt";
            // Only the first preference flag found true in this chain (edit_emoji, edit_face,
            // edit_glass, edit_love, edit_flicker, edit_star) is handled. When the tab text is
            // empty, the file starts with just that name, emojiIndex becomes 2, and a StickerTask
            // is posted after 200ms. Here that task uses mode 4.
            if (PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("edit_emoji", false)) {
                this.hasCategoryOption = true;
                String tabConfig = com.bumptech.glide.d_2.K(tabFilePath);
                if (TextUtils.isEmpty(tabConfig)) {
                    com.bumptech.glide.d_2.V(tabFilePath, "emojis,");
                    this.emojiIndex = 2;
                    new Handler().postDelayed(new StickerTask(this, 4), 200L);
                    return;
                } else if (tabConfig.contains("emojis")) {
                    // The trailing comma is dropped before splitting, for example "face,emojis,"
                    // becomes ["face","emojis"], and emojis at position 1 gives index 3. contains
                    // also matches part of a longer name; if no entry equals the name exactly, the
                    // loop ends and emojiIndex keeps its earlier value.
                    String[] split = tabConfig.substring(0, tabConfig.length() - 1).split(",");
                    for (int i2 = 0; i2 < split.length; i2++) {
                        if (split[i2].equals("emojis")) {
                            this.emojiIndex = i2 + 2;
                            return;
                        }
                    }
                    return;
                } else {
                    com.bumptech.glide.d_2.V(tabFilePath, tabConfig + "emojis,");
                    // The number of existing entries plus 2 is the new entry's pager index. For
                    // example, "emojis,face," has 2 entries, so an appended third tab gets index
                    // 4.
                    this.emojiIndex = tabConfig.substring(0, tabConfig.length() - 1).split(",").length + 2;
                    return;
                }
            } else if (PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("edit_face", false)) {
                this.hasCategoryOption = true;
                String tabConfig = com.bumptech.glide.d_2.K(tabFilePath);
                if (TextUtils.isEmpty(tabConfig)) {
                    com.bumptech.glide.d_2.V(tabFilePath, "face,");
                    this.emojiIndex = 2;
                    new Handler().postDelayed(new StickerTask(this, 5), 200L);
                    return;
                } else if (tabConfig.contains("face")) {
                    String[] split2 = tabConfig.substring(0, tabConfig.length() - 1).split(",");
                    for (int i3 = 0; i3 < split2.length; i3++) {
                        if (split2[i3].equals("face")) {
                            this.emojiIndex = i3 + 2;
                            return;
                        }
                    }
                    return;
                } else {
                    com.bumptech.glide.d_2.V(tabFilePath, tabConfig + "face,");
                    this.emojiIndex = tabConfig.substring(0, tabConfig.length() - 1).split(",").length + 2;
                    return;
                }
            } else if (PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("edit_glass", false)) {
                this.hasCategoryOption = true;
                String tabConfig = com.bumptech.glide.d_2.K(tabFilePath);
                if (TextUtils.isEmpty(tabConfig)) {
                    com.bumptech.glide.d_2.V(tabFilePath, "glass,");
                    this.emojiIndex = 2;
                    new Handler().postDelayed(new StickerTask(this, 6), 200L);
                    return;
                } else if (tabConfig.contains("glass")) {
                    String[] split3 = tabConfig.substring(0, tabConfig.length() - 1).split(",");
                    for (int i4 = 0; i4 < split3.length; i4++) {
                        if (split3[i4].equals("glass")) {
                            this.emojiIndex = i4 + 2;
                            return;
                        }
                    }
                    return;
                } else {
                    com.bumptech.glide.d_2.V(tabFilePath, tabConfig + "glass,");
                    this.emojiIndex = tabConfig.substring(0, tabConfig.length() - 1).split(",").length + 2;
                    return;
                }
            } else if (PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("edit_love", false)) {
                this.hasCategoryOption = true;
                String tabConfig = com.bumptech.glide.d_2.K(tabFilePath);
                if (TextUtils.isEmpty(tabConfig)) {
                    com.bumptech.glide.d_2.V(tabFilePath, "heart,");
                    this.emojiIndex = 2;
                    new Handler().postDelayed(new StickerTask(this, 0), 200L);
                    return;
                } else if (tabConfig.contains("heart")) {
                    String[] split4 = tabConfig.substring(0, tabConfig.length() - 1).split(",");
                    for (int i5 = 0; i5 < split4.length; i5++) {
                        if (split4[i5].equals("heart")) {
                            this.emojiIndex = i5 + 2;
                            return;
                        }
                    }
                    return;
                } else {
                    com.bumptech.glide.d_2.V(tabFilePath, tabConfig + "heart,");
                    this.emojiIndex = tabConfig.substring(0, tabConfig.length() - 1).split(",").length + 2;
                    return;
                }
            } else if (PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("edit_flicker", false)) {
                this.hasCategoryOption = true;
                String tabConfig = com.bumptech.glide.d_2.K(tabFilePath);
                if (TextUtils.isEmpty(tabConfig)) {
                    com.bumptech.glide.d_2.V(tabFilePath, "shines,");
                    this.emojiIndex = 2;
                    new Handler().postDelayed(new StickerTask(this, 1), 200L);
                    return;
                } else if (tabConfig.contains("shines")) {
                    String[] split5 = tabConfig.substring(0, tabConfig.length() - 1).split(",");
                    for (int i6 = 0; i6 < split5.length; i6++) {
                        if (split5[i6].equals("shines")) {
                            this.emojiIndex = i6 + 2;
                            return;
                        }
                    }
                    return;
                } else {
                    com.bumptech.glide.d_2.V(tabFilePath, tabConfig + "shines,");
                    this.emojiIndex = tabConfig.substring(0, tabConfig.length() - 1).split(",").length + 2;
                    return;
                }
            } else if (PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("edit_star", false)) {
                this.hasCategoryOption = true;
                String tabConfig = com.bumptech.glide.d_2.K(tabFilePath);
                if (TextUtils.isEmpty(tabConfig)) {
                    com.bumptech.glide.d_2.V(tabFilePath, "stars,");
                    this.emojiIndex = 2;
                    new Handler().postDelayed(new StickerTask(this, 2), 200L);
                    return;
                } else if (tabConfig.contains("stars")) {
                    String[] split6 = tabConfig.substring(0, tabConfig.length() - 1).split(",");
                    for (int i7 = 0; i7 < split6.length; i7++) {
                        if (split6[i7].equals("stars")) {
                            this.emojiIndex = i7 + 2;
                            return;
                        }
                    }
                    return;
                } else {
                    com.bumptech.glide.d_2.V(tabFilePath, tabConfig + "stars,");
                    this.emojiIndex = tabConfig.substring(0, tabConfig.length() - 1).split(",").length + 2;
                    return;
                }
            } else {
                return;
            }
        } catch (Exception unused2) {
        }
    }

    /**
     * With z true it opens the gallery picker under request code 272, which onActivityResult
     * matches. Otherwise it runs StickerDownloadTask mode 0 on a new thread for path str. Any
     * exception is swallowed.
     */
    public final void openImageSource(String str, boolean z) {
        try {
            if (z) {
                startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 272);
                getActivity().overridePendingTransition(R.anim.activity_in, 0);
                return;
            }
            new Thread(new StickerDownloadTask(this, str, 0)).start();
        } catch (Exception unused) {
        }
    }

    /**
     * Shows pager page i and rebuilds the adapter's list for it. Page 0 holds an empty leading
     * entry, then stored sticker paths newest first, and rows whose files have vanished are
     * deleted. Page 1 holds downloadedStickerPaths. Any other i holds the files of folder str. The
     * list is rebuilt only while editMode is 1; a null activity also passes that check.
     */
    public final void showStickerTab(int i, String str) {
        int i3 = 0;
        if (i == 0) {
            SQLiteDatabase readableDatabase = StickerDatabase.getInstance(getActivity()).getReadableDatabase();
            Cursor query = readableDatabase.query("sticker_table", null, null, null, null, null, null, null);
            if (query == null || query.getCount() <= 0) {
                this.addStickerTip.setVisibility(View.GONE);
                // The hint toast appears once: the preference defaults to true and is written
                // false right after the first showing.
                if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("sticker_first_show", true)) {
                    ToastUtils.makeText(getActivity(), R.string.add_sticker_tips_2, Toast.LENGTH_LONG).show();
                    PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("sticker_first_show", false).apply();
                }
            } else {
                this.addStickerTip.setVisibility(View.GONE);
            }
            query.close();
        } else {
            this.addStickerTip.setVisibility(View.GONE);
        }
        if (this.editImageActivity != null && this.editImageActivity.editMode != 1) {
            return;
        }
        ViewPager viewPager = this.stickerPager;
        if (viewPager != null) {
            viewPager.setCurrentItem(i);
        }
        StickerAdapter stickerAdapter2 = this.stickerAdapter;
        if (stickerAdapter2 != null) {
            ArrayList dataList = stickerAdapter2.dataList;
            dataList.clear();
            if (i == 0) {
                this.stickerAdapter.recentMode = true;
                this.stickerAdapter.deletable = true;
                StickerAdapter stickerAdapter3 = this.stickerAdapter;
                Fragment fragment = stickerAdapter3.fragment;
                SQLiteDatabase readableDatabase2 = StickerDatabase.getInstance(fragment.getActivity()).getReadableDatabase();
                Cursor query2 = readableDatabase2.query("sticker_table", null, null, null, null, null, null, null);
                if (query2 == null || query2.getCount() <= 0) {
                    // In each recent-mode list built here and in onResume, position 0 holds an
                    // empty string, so real sticker paths start at position 1.
                    dataList.add("");
                    if (query2 != null) {
                        query2.close();
                    }
                } else {
                    dataList.add("");
                    // The static list is rebuilt from rows whose files still exist, in cursor
                    // order.
                    savedStickerPaths.clear();
                    while (query2.moveToNext()) {
                        String string = query2.getString(query2.getColumnIndexOrThrow("sticker_path_name"));
                        if (string != null) {
                            if (com.base.common.utils.SaveBitmapUtils.isFileExists(fragment.getActivity(), string)) {
                                savedStickerPaths.add(string);
                            } else {
                                // Drop entries whose file no longer exists
                                readableDatabase2.delete("sticker_table", " sticker_path_name = ? ", new String[]{string});
                            }
                        }
                    }
                    query2.close();
                    ArrayList arrayList = new ArrayList();
                    arrayList.addAll(savedStickerPaths);
                    // The static list is reversed into a copy for display, so the last path in
                    // cursor order appears first after the placeholder.
                    Collections.reverse(arrayList);
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        dataList.add((String) it.next());
                    }
                }
            } else if (i == 1) {
                this.stickerAdapter.recentMode = false;
                this.stickerAdapter.deletable = false;
                try {
                    while (i3 < downloadedStickerPaths.size()) {
                        dataList.add(downloadedStickerPaths.get(i3));
                        i3++;
                    }
                } catch (Exception unused) {
                }
            } else {
                this.stickerAdapter.recentMode = false;
                this.stickerAdapter.deletable = false;
                try {
                    File[] listFiles = new File(str).listFiles();
                    // Files are sorted with FileComparator(10) and the finished list is reversed.
                    // The list was cleared above, so only this folder's entries are reversed.
                    Arrays.sort(listFiles, new FileComparator(10));
                    for (File file : listFiles) {
                        dataList.add(file.getAbsolutePath());
                    }
                    Collections.reverse(dataList);
                } catch (Exception unused2) {
                    // Reached when listing or sorting throws, for example when listFiles returns
                    // null for a missing folder and Arrays.sort fails. Files then come from
                    // FileUtils.listFiles with FileComparator(11) and are not reversed.
                    for (File file : (ArrayList<File>) FileUtils.listFiles(str, new FileComparator(11))) {
                        dataList.add(file.getAbsolutePath());
                    }
                }
            }
            this.stickerAdapter.notifyDataSetChanged();
            // Every rebuild clears the selection to -1.
            this.stickerAdapter.selectedPosition = -1;
            this.stickerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Looks up the loading views and lifts the tip by 35dp (70dp / 2). It builds the two page
     * layouts, applies grid rules and spacing when needsGridSetup is set, and wires the store
     * button with ClickListener mode 18. Any Exception or OutOfMemoryError resets the sticker view
     * and shows an error toast.
     */
    @Override
    public final void onActivityCreated(Bundle bundle) {
        try {
            super.onActivityCreated(bundle);
            this.loadingView = (RotateLoading) this.rootView.findViewById(R.id.loading_thumb);
            TextView progressText = (TextView) this.rootView.findViewById(R.id.loading_thumb_progress);
            this.addStickerTip = (LinearLayout) this.rootView.findViewById(R.id.add_custom_sticker_tip);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.addStickerTip.getLayoutParams();
            layoutParams.bottomMargin = DensityUtils.dpToPx(70.0f) / 2;
            this.addStickerTip.setLayoutParams(layoutParams);
            this.storeButton = (ImageView) this.rootView.findViewById(R.id.sticker_store);
            // On a repeated call the old pages are dropped and setup is forced again, because the
            // new RecyclerViews have no rules or decoration yet.
            if (!this.pageLayouts.isEmpty()) {
                this.pageLayouts.clear();
                needsGridSetup = true;
            }
            for (int i = 0; i < 2; i++) {
                RelativeLayout relativeLayout = new RelativeLayout(getActivity());
                relativeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                RecyclerView recyclerView = new RecyclerView(getActivity());
                // These are plain ViewGroup params. When addView attaches the grid, the
                // RelativeLayout converts them to RelativeLayout.LayoutParams through
                // generateLayoutParams, which is why the later cast to RelativeLayout.LayoutParams
                // succeeds.
                ViewGroup.LayoutParams layoutParams2 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                recyclerView.setLayoutParams(layoutParams2);
                // 2 is View.OVER_SCROLL_NEVER.
                recyclerView.setOverScrollMode(2);
                recyclerView.setHorizontalScrollBarEnabled(false);
                // Each of the two pages gets an empty, hidden ImageView with a bar-colored
                // background, added after the grid and so drawn above it.
                ImageView imageView = new ImageView(getActivity());
                imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                imageView.setPadding(DensityUtils.dpToPx(15.0f), DensityUtils.dpToPx(10.0f), DensityUtils.dpToPx(15.0f), DensityUtils.dpToPx(10.0f));
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setBackgroundResource(R.color.top_and_bottom_bar_color);
                if (i == 0) {
                    imageView.setImageResource(0);
                    imageView.setVisibility(View.GONE);
                } else if (i == 1) {
                    imageView.setImageResource(0);
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setImageResource(0);
                }
                relativeLayout.addView(recyclerView);
                relativeLayout.addView(imageView);
                this.pageLayouts.add(relativeLayout);
            }
            // 10 is RelativeLayout.ALIGN_PARENT_TOP and 14 is CENTER_HORIZONTAL. The flag is
            // static, so pages built while it is false get no rules and no spacing decoration
            // until onDestroy or the clearing above sets it back to true.
            if (needsGridSetup) {
                needsGridSetup = false;
                for (int i2 = 0; i2 < 2; i2++) {
                    if (i2 == 0) {
                        RecyclerView recyclerView2 = (RecyclerView) ((RelativeLayout) this.pageLayouts.get(i2)).getChildAt(0);
                        RelativeLayout.LayoutParams layoutParams3 = (RelativeLayout.LayoutParams) recyclerView2.getLayoutParams();
                        layoutParams3.addRule(10);
                        layoutParams3.addRule(14);
                        recyclerView2.setLayoutParams(layoutParams3);
                    }
                    RecyclerView recyclerView3 = (RecyclerView) ((RelativeLayout) this.pageLayouts.get(i2)).getChildAt(0);
                    RelativeLayout.LayoutParams layoutParams4 = (RelativeLayout.LayoutParams) recyclerView3.getLayoutParams();
                    layoutParams4.addRule(10);
                    layoutParams4.addRule(14);
                    recyclerView3.setLayoutParams(layoutParams4);
                    recyclerView3.addItemDecoration(new GridSpacingItemDecoration(itemSpacing));
                }
            }
            this.storeButton.setOnClickListener(new ClickListener(this, 18));
        } catch (Exception | OutOfMemoryError unused) {
            try {
                resetStickerView();
                ToastUtils.makeStyledText(getActivity(), Toast.LENGTH_SHORT, getResources().getString(R.string.error)).show();
            } catch (Exception unused2) {
            }
        }
    }

    /**
     * Handles a gallery pick: request 272 with RESULT_OK (-1) and a non-null intent. It reads the
     * file path from the _data column of the picked URI and checks the file size. It keeps the
     * path in pickedImagePath for onResume and runs StickerDownloadTask mode 1 on a new thread.
     */
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i == 272 && i2 == -1 && intent != null) {
            try {
                Uri data = intent.getData();
                String[] strArr = {"_data"};
                Context editImageActivity2 = this.editImageActivity;
                Cursor cursor;
                if (editImageActivity2 != null) {
                    cursor = editImageActivity2.getApplicationContext().getContentResolver().query(data, strArr, null, null, null);
                } else {
                    cursor = getActivity().getApplicationContext().getContentResolver().query(data, strArr, null, null, null);
                }
                if (cursor != null) {
                    String string;
                    try {
                        cursor.moveToFirst();
                        string = cursor.getString(cursor.getColumnIndex(strArr[0]));
                    } finally {
                        cursor.close();
                    }
                    long h = FileUtils.getFileSize(string);
                    // Accepts sizes from 1 byte up to just under 104857600 bytes (100 × 1024 ×
                    // 1024). A size of 0 or below gets the same toast and the method returns.
                    if (h <= 0 || h >= 104857600) {
                        ToastUtils.makeStyledText(getActivity(), Toast.LENGTH_LONG, "Image too large").show();
                        return;
                    }
                    this.pickedImagePath = string;
                    new Thread(new StickerDownloadTask(this, string, 1)).start();
                }
            } catch (Exception | OutOfMemoryError unused) {
            }
        }
    }

    /**
     * Sets stickerDir and clears the static downloaded list. When the network is up, it starts
     * StickerDownloadTask mode 2 for the local camerax_res_cfg.txt path. The receiver registration
     * here is paired with the unregister in onDestroy.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        StringBuilder sb = new StringBuilder();
        sb.append(getActivity().getExternalFilesDir(null));
        String str = File.separator;
        this.stickerDir = android.support.v4.media.d_2.q(sb, str, "PhotoEditor", str, "Sticker");
        String configPath = getActivity().getExternalFilesDir(null) + str + "camerax_res_cfg.txt";
        try {
            this.configUrl = "https://res.example/camerax_res_cfg.txt";
            downloadedStickerPaths.clear();
            if (ConfigUtils.isNetWorkEnable(getActivity())) {
                new Thread(new StickerDownloadTask(this, configPath, 2)).start();
            }
        } catch (Exception ignored) { }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("click_sticker_store_item");
        intentFilter.addAction("update_sticker_tab");
        // Flag 4 is ContextCompat.RECEIVER_NOT_EXPORTED, so apps outside this one cannot send to
        // this receiver.
        ContextCompat.registerReceiver(getActivity(), this.stickerReceiver, intentFilter, 4);
    }

    /**
     * The root is inflated only when rootView is null, with no parent. onDestroyView nulls it, so
     * the next view creation inflates a fresh layout.
     */
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        super.onCreateView(layoutInflater, viewGroup, bundle);
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_edit_image_sticker_type, null);
        }
        return this.rootView;
    }

    /**
     * Restores the static grid flag so the next instance applies rules again. It also unregisters
     * the receiver from onCreate, calls ResourceReleaser, and clears dataLoaded.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        needsGridSetup = true;
        getActivity().unregisterReceiver(this.stickerReceiver);
        ResourceReleaser.INSTANCE.release();
        this.dataLoaded = false;
    }

    /**
     * Drops the references to views and adapters. stickerView and editImageActivity are kept.
     */
    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        if (this.rootView != null) {
            this.rootView = null;
        }
        if (this.addStickerTip != null) {
            this.addStickerTip = null;
        }
        if (this.typeAdapter != null) {
            this.typeAdapter = null;
        }
        if (this.stickerAdapter != null) {
            this.stickerAdapter = null;
        }
        if (this.typeListView != null) {
            this.typeListView = null;
        }
        if (this.stickerPager != null) {
            this.stickerPager = null;
        }
        if (this.typeLayoutManager != null) {
            this.typeLayoutManager = null;
        }
    }

    /**
     * Acts only when is_exit_cutout_activity is true. A cutout file at SaveBitmapTask.savedPath
     * wins; otherwise pickedImagePath from a gallery pick is used. The new path is appended to the
     * stored paths, each entry is inserted into sticker_table, and the list is shown with the new
     * path selected. openImageSource(path, false) then starts StickerDownloadTask mode 0.
     */
    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (!PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("is_exit_cutout_activity", false)) {
                return;
            }
            // A cutout result takes precedence over an image picked from the gallery
            if (FileUtils.exists(SaveBitmapTask.savedPath)) {
                SQLiteDatabase readableDatabase = StickerDatabase.getInstance(getActivity()).getReadableDatabase();
                Cursor query = readableDatabase.query("sticker_table", null, null, null, null, null, null, null);
                if (query == null || query.getCount() <= 0) {
                    savedStickerPaths.clear();
                    savedStickerPaths.add(SaveBitmapTask.savedPath);
                } else {
                    savedStickerPaths.clear();
                    while (query.moveToNext()) {
                        String string = query.getString(query.getColumnIndexOrThrow("sticker_path_name"));
                        if (string != null) {
                            savedStickerPaths.add(string);
                        }
                    }
                    savedStickerPaths.add(SaveBitmapTask.savedPath);
                }
                query.close();
                Iterator it = savedStickerPaths.iterator();
                while (it.hasNext()) {
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("sticker_path_name", (String) it.next());
                    readableDatabase.insert("sticker_table", (String) null, contentValues);
                }
                ArrayList arrayList = new ArrayList();
                arrayList.addAll(savedStickerPaths);
                Collections.reverse(arrayList);
                this.stickerAdapter.dataList.clear();
                this.stickerAdapter.dataList.add("");
                Iterator it2 = arrayList.iterator();
                while (it2.hasNext()) {
                    this.stickerAdapter.dataList.add((String) it2.next());
                }
                // The new path was appended last and the list reversed, so it sits right after the
                // placeholder. With rows a, b and new c the data becomes "", c, b, a, and position
                // 1 is c.
                this.stickerAdapter.selectedPosition = 1;
                this.stickerAdapter.notifyDataSetChanged();
                this.stickerAdapter.notifyDataSetChanged();
                this.addStickerTip.setVisibility(View.GONE);
                openImageSource(SaveBitmapTask.savedPath, false);
                com.base.common.utils.SaveBitmapUtils.ablumUpdate(getActivity(), SaveBitmapTask.savedPath);
                // Nulling the static cutout path stops a later resume from adding it again.
                SaveBitmapTask.savedPath = null;
            } else {
                String str = this.pickedImagePath;
                if (str != null) {
                    SQLiteDatabase readableDatabase2 = StickerDatabase.getInstance(getActivity()).getReadableDatabase();
                    Cursor query2 = readableDatabase2.query("sticker_table", null, null, null, null, null, null, null);
                    if (query2 == null || query2.getCount() <= 0) {
                        savedStickerPaths.clear();
                        savedStickerPaths.add(this.pickedImagePath);
                    } else {
                        savedStickerPaths.clear();
                        while (query2.moveToNext()) {
                            String string2 = query2.getString(query2.getColumnIndexOrThrow("sticker_path_name"));
                            if (string2 != null) {
                                savedStickerPaths.add(string2);
                            }
                        }
                        savedStickerPaths.add(this.pickedImagePath);
                    }
                    query2.close();
                    Iterator it3 = savedStickerPaths.iterator();
                    while (it3.hasNext()) {
                        ContentValues contentValues2 = new ContentValues();
                        contentValues2.put("sticker_path_name", (String) it3.next());
                        readableDatabase2.insert("sticker_table", (String) null, contentValues2);
                    }
                    ArrayList arrayList2 = new ArrayList();
                    arrayList2.addAll(savedStickerPaths);
                    Collections.reverse(arrayList2);
                    this.stickerAdapter.dataList.clear();
                    this.stickerAdapter.dataList.add("");
                    Iterator it4 = arrayList2.iterator();
                    while (it4.hasNext()) {
                        this.stickerAdapter.dataList.add((String) it4.next());
                    }
                    this.stickerAdapter.selectedPosition = 1;
                    this.stickerAdapter.notifyDataSetChanged();
                    this.stickerAdapter.notifyDataSetChanged();
                    this.addStickerTip.setVisibility(View.GONE);
                    openImageSource(this.pickedImagePath, false);
                    // Clearing the field stops the same gallery pick from being added on the next
                    // resume.
                    this.pickedImagePath = null;
                }
            }
            // The flag is reset only when no exception occurred above; after a swallowed failure
            // it stays true and the next resume tries again.
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putBoolean("is_exit_cutout_activity", false).apply();
        } catch (Exception unused) {
        }
    }

    /**
     * Serves the prebuilt pageLayouts as pager pages. instantiateItem adds the stored layout to
     * the container and returns the layout itself as the page key, which isViewFromObject compares
     * by identity. destroyItem removes it, and the same object is added back when the page
     * returns.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        @Override
        public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            try {
                viewGroup.removeView((View) obj);
            } catch (Exception unused) { }
        }

        @Override
        public final int getCount() {
            // This is 2 once onActivityCreated has run and 0 before that.
            return StirckerFragment.this.pageLayouts.size();
        }

        @Override
        public final boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int i) {
            try {
                RelativeLayout relativeLayout = (RelativeLayout) StirckerFragment.this.pageLayouts.get(i);
                viewGroup.addView(relativeLayout);
                return relativeLayout;
            } catch (Exception unused) {
                // A failed lookup, such as an index beyond pageLayouts, yields null instead of
                // throwing.
                return null;
            }
        }
    }
}
