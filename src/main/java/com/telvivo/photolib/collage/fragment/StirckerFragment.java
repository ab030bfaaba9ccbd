/*
 * Drives the sticker panel of the collage editor: it builds two sticker pages, fills them from
 * downloaded sticker folders or from custom stickers kept in a SQLite table, and hands chosen
 * images to background StickerLoadTask threads. onCreate clears the static download list, may
 * start a config load thread and registers a broadcast receiver; onCreateView and
 * onActivityCreated build the views and pages; initStickerPanel then wires the adapters and pager
 * and switches to tab 1. Custom images come either from the gallery result in onActivityResult or
 * from a path left in CutoutPathHolder.resultPath, and onResume merges them into the list. The
 * static lists stickerPaths and downloadedStickers and the flag firstLayout are shared by all
 * instances and are reset at set lifecycle points.
 */
package com.telvivo.photolib.collage.fragment;

import listeners.ClickListener;

import tasks.UiUpdateTask;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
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

import comparators.FileComparator;

import database.StickerDbHelper;

import com.base.common.helper.GridSpacingItemDecoration;
import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.camera.x.R;
import com.telvivo.photolib.collage.PuzzleActivity;
import com.telvivo.photolib.collage.adapt.StickerAdapter;
import com.telvivo.photolib.collage.adapt.StickerTypeAdapter2;
import com.telvivo.photolib.collage.view.StickerView;
import com.jalrevik.CutoutPathHolder;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.base.Request;
import com.progress.loading.rotate.RotateLoading;

import stickerhelpers.DownloadCallback;
import stickerhelpers.PageChangeListener;
import stickerhelpers.StickerLoadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

import utils.DensityUtils;
import utils.FileUtils;

import resources.ResourceReleaser;

import app.window.ToastUtils;

/**
 * Works on views owned by the hosting PuzzleActivity, reached through the inherited activity
 * field, and switches its mode and bar visibility; currentMode 2 marks the sticker panel as
 * active, and switchTab does nothing while another mode is set.
 */
public class StirckerFragment extends BaseEditFragment {
    public LinearLayout addCustomStickerTip;
    public String configUrl;
    public View rootView;

    public String stickerDir;

    public RecyclerView stickerTypeList;
    public ViewPager stickerPager;
    public StickerView stickerView;
    public StickerTypeAdapter2 stickerTypeAdapter;
    public StickerAdapter stickerAdapter;

    /**
     * Two prebuilt pages, each a RelativeLayout whose child 0 is a RecyclerView and child 1 a
     * hidden ImageView; other methods reach the list with getChildAt(0), so that child order must
     * be kept.
     */
    public final ArrayList pageLayouts = new ArrayList<>();
    /**
     * Custom sticker paths in table order, oldest first; static, so every instance shares it, and
     * it is rebuilt from sticker_table before each use.
     */
    public static final ArrayList stickerPaths = new ArrayList<>();
    /**
     * Grid spacing in pixels, computed once from 8dp when the class is loaded.
     */
    public static final int itemSpacing = DensityUtils.dp2px(8.0f);
    /**
     * Static guard so grid decorations are added once per set of pages; onDestroy and
     * onDestroyView set it back to true.
     */
    public static boolean firstLayout = true;
    public final StickerReceiver stickerReceiver;
    /**
     * Gallery image waiting to become a sticker; set in onActivityResult, then used and cleared in
     * onResume.
     */
    public String pendingImagePath;
    /**
     * Absolute paths of downloaded sticker files that tab 1 shows; static, cleared in onCreate and
     * filled by loadStickers.
     */
    public static final ArrayList downloadedStickers = new ArrayList<>();
    public RotateLoading loadingView;
    public ImageView stickerStore;


    /**
     * Parallel lists: entry i of urls is the download address for the folder or zip named by entry
     * i of names, and loadIndex walks both.
     */
    public final ArrayList urls = new ArrayList<>();
    public final ArrayList names = new ArrayList<>();
    public int loadIndex = 0;
    public boolean initialized = false;
    /**
     * Set in initStickerPanel when the call on the sticker_tab.txt path returns a non-empty
     * string.
     */
    public boolean stickerTabUpdated;

    public StirckerFragment() {
        new ArrayList();
        this.stickerReceiver = new StickerReceiver(this);
    }

    /**
     * Returns the activity to its main menu: mode 0, first bottom page, stickers cleared and the
     * bottom pager shrunk back to 50dp, undoing the 190dp set in onActivityCreated. The null
     * checks on both adapters let it run before initStickerPanel has created them, as happens in
     * the error path of onActivityCreated.
     */
    public final void resetState() {
        this.activity.currentMode = 0;
        this.activity.bottomPager.setCurrentItem(0);
        this.stickerView.setVisibility(View.GONE);
        this.activity.subMenuBar.setVisibility(View.GONE);
        this.activity.mainMenuBar.setVisibility(View.VISIBLE);
        this.activity.subMenuTitle.setText("");
        StickerTypeAdapter2 l = this.stickerTypeAdapter;
        if (l != null) {
            l.selectedPosition = 0;
            l.notifyDataSetChanged();
        }
        this.activity.extraOptionsLayout.setVisibility(View.GONE);
        StickerView j = this.stickerView;
        // Clearing the sticker list and then invalidating redraws the sticker layer empty.
        j.stickers.clear();
        j.invalidate();
        StickerAdapter k = this.stickerAdapter;
        if (k != null) {
            k.setSelectedPosition(-1);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.activity.bottomPager.getLayoutParams();
        // A width of -1 is MATCH_PARENT.
        layoutParams.width = -1;
        layoutParams.height = DensityUtils.dp2px(50.0f);
        this.activity.bottomPager.setLayoutParams(layoutParams);
    }

    /**
     * Walks names and urls from index onward: each folder that already exists under stickerDir
     * adds its files to downloadedStickers and the walk moves on, and the first missing folder
     * starts a download and ends the walk here. For example, with three entries where folders 0
     * and 1 exist and 2 does not, a call with 0 loads 0 and 1 and then requests the third name
     * with ".zip" appended.
     */
    public final void loadStickers(int index) {
        String dir = stickerDir + File.separator + names.get(index);
        if (FileUtils.exists(dir)) {
            for (File file : (ArrayList<File>) FileUtils.listFiles(dir, new FileComparator(3))) {
                String absPath = file.getAbsolutePath();
                downloadedStickers.add(absPath);
            }
            // Posted with runOnUiThread so the view update runs on the main thread whichever
            // thread calls this method.
            getActivity().runOnUiThread(new UiUpdateTask(this, 24));
            // The next step uses loadIndex rather than index, so callers need loadIndex equal to
            // index on entry or the walk skips or repeats entries.
            if (loadIndex < urls.size() - 1) {
                loadIndex++;
                loadStickers(loadIndex);
            }
        } else {
            String url = (String) urls.get(index);
            // An empty url stops the walk with no download and no callback.
            if (!TextUtils.isEmpty(url)) {
                Request request = new GetRequest(url);
                // The zip goes to a "temp" folder under the app's external files directory;
                // DownloadCallback receives that folder, the file name and the index.
                String path = getActivity().getExternalFilesDir(null).getAbsolutePath() + File.separator + "temp";
                String name = (String) names.get(index);
                StringBuilder builder = new StringBuilder();

                StringBuilder zipName = builder.append(name).append(".zip");
                String filename = zipName.toString();
                request.execute(new DownloadCallback(this, path, filename, index, 0));
            }
        }

    }

    /**
     * Wires the panel once the pages exist: it needs pageLayouts filled by onActivityCreated,
     * because page 0 is read with get(0); if it is empty the exception is swallowed by the catch
     * and the panel stays half set up.
     */
    public final void initStickerPanel() {
        try {
            PuzzleActivity puzzleActivity = this.activity;
            // Mode 2 must be set before switchTab below, which returns early for any other mode.
            puzzleActivity.currentMode = 2;
            this.stickerView = puzzleActivity.stickerView;
            this.stickerPager = (ViewPager) this.rootView.findViewById(R.id.sticker_pager);
            this.stickerTypeList = (RecyclerView) this.rootView.findViewById(R.id.stickers_type_list);
            this.stickerTypeList.setHasFixedSize(true);
            LinearLayoutManager manager = new LinearLayoutManager(this.activity);
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.stickerTypeList.setLayoutManager(manager);
            // The type adapter survives until onDestroyView nulls it, so a rebuilt view gets a
            // fresh one with two tabs.
            if (this.stickerTypeAdapter == null) {
                StickerTypeAdapter2 typeAdapter = new StickerTypeAdapter2();
                typeAdapter.selectedPosition = 0;
                ArrayList tabs = new ArrayList<>();
                typeAdapter.tabs = tabs;
                typeAdapter.fragment = this;
                if (getActivity() == null) {
                    getContext();
                }
                // Two tab entries, one for each page built in onActivityCreated.
                tabs.add("");
                tabs.add("");
                this.stickerTypeAdapter = typeAdapter;
            }
            this.stickerTypeList.setAdapter(this.stickerTypeAdapter);
            this.stickerAdapter = new StickerAdapter(this);
            RecyclerView firstPageList = (RecyclerView) ((RelativeLayout) this.pageLayouts.get(0)).getChildAt(0);
            // Page 0 shows stickers in a five-column vertical staggered grid.
            firstPageList.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
            firstPageList.setAdapter(this.stickerAdapter);
            // With only two pages, a limit of 2 keeps both attached, so the pager never has to
            // rebuild them.
            this.stickerPager.setOffscreenPageLimit(2);
            this.stickerPager.setCurrentItem(0);
            this.stickerPager.setAdapter(new ViewPagerAdapter());
            this.stickerPager.setOnPageChangeListener(new PageChangeListener(this));
            this.activity.collageLayout.stickerLayer.setVisibility(View.VISIBLE);
            this.activity.extraOptionsLayout.setVisibility(View.GONE);
            StickerTypeAdapter2 l = this.stickerTypeAdapter;
            if (l != null) {
                l.selectedPosition = 0;
                l.notifyDataSetChanged();
            }
            // Opens tab 1, which lists the paths gathered in downloadedStickers.
            this.switchTab(1, "");
            // The update_sticker_tab broadcast is sent in both branches; only the flag
            // stickerTabUpdated depends on the result.
            if (!TextUtils.isEmpty(com.bumptech.glide.d_2.K(getActivity().getExternalFilesDir(null) + File.separator
                    + "sticker_tab.txt"))) {
                this.stickerTabUpdated = true;
                getActivity().sendBroadcast(new Intent("update_sticker_tab").setPackage(getActivity().getPackageName()));
            } else {
                getActivity().sendBroadcast(new Intent("update_sticker_tab").setPackage(getActivity().getPackageName()));
            }
            // Below 20 downloaded stickers the loading spinner runs, which reads as more stickers
            // still to come; at 20 or more it stops.
            if (downloadedStickers.size() < 20) {
                RotateLoading loading = this.loadingView;
                if (loading != null) {
                    loading.start();
                }
            } else {
                RotateLoading loading = this.loadingView;
                if (loading != null) {
                    loading.stop();
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        try {
            super.onActivityCreated(savedInstanceState);
            this.loadingView = this.rootView.findViewById(R.id.loading_thumb);

            TextView progress = rootView.findViewById(R.id.loading_thumb_progress);
            this.stickerStore = this.rootView.findViewById(R.id.sticker_store);
            int i = 0;
            // Builds exactly two pages, matching the two tab entries in initStickerPanel.
            while (i < 2) {
                RelativeLayout item = new RelativeLayout(getActivity());
                ViewGroup.LayoutParams imageParams;
                item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                RecyclerView itemList = new RecyclerView(getActivity());
                itemList.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                itemList.setOverScrollMode(View.OVER_SCROLL_NEVER);
                itemList.setHorizontalScrollBarEnabled(false);
                ImageView imageView = new ImageView(getActivity());
                imageParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                imageView.setLayoutParams(imageParams);
                imageView.setPadding(DensityUtils.dp2px(15.0f), DensityUtils.dp2px(10.0f), DensityUtils.dp2px(15.0f), DensityUtils.dp2px(10.0f));
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setBackgroundResource(R.color.top_and_bottom_bar_color);
                // Both pages built here set resource 0 and hide the ImageView, so only the list is
                // visible.
                if (i == 0) {
                    imageView.setImageResource(0);
                    imageView.setVisibility(View.GONE);
                } else if (i == 1) {
                    imageView.setImageResource(0);
                    imageView.setVisibility(View.GONE);
                } else {
                    imageView.setImageResource(0);
                }
                // The list is added first so that getChildAt(0) returns it everywhere else.
                item.addView(itemList);
                item.addView(imageView);
                pageLayouts.add(item);
                i++;
            }

            // firstLayout is static, so item decorations are added only once until onDestroy or
            // onDestroyView sets it back to true. This keeps spacing from being added again to the
            // same lists.
            if (firstLayout) {
                firstLayout = false;
                for (int j = 0; j < 2; j++) {
                    RecyclerView list;
                    RelativeLayout.LayoutParams params;
                    if (j != 0) {
                        if (j != 1) {
                            continue;
                        }
                    } else {
                        // The cast to RelativeLayout.LayoutParams holds because RelativeLayout
                        // converts the plain LayoutParams when the list is added to it.
                        list = (RecyclerView) ((RelativeLayout) this.pageLayouts.get(j)).getChildAt(0);
                        params = (RelativeLayout.LayoutParams) list.getLayoutParams();
                        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        list.setLayoutParams(params);
                    }

                    list = (RecyclerView) ((RelativeLayout) pageLayouts.get(j)).getChildAt(0);
                    params = (RelativeLayout.LayoutParams) list.getLayoutParams();
                    // Pins each list to the top of its page, centred horizontally, before the
                    // spacing decoration is attached.
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    list.setLayoutParams(params);
                    list.addItemDecoration(new GridSpacingItemDecoration(itemSpacing));
                }
            }

            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.activity.bottomPager.getLayoutParams();
            layoutParams.width = -1;
            // The bottom pager grows to 190dp to fit the sticker grid; resetState sets it back to
            // 50dp.
            layoutParams.height = DensityUtils.dp2px(190.0f);
            this.activity.bottomPager.setLayoutParams(layoutParams);
            this.addCustomStickerTip = rootView.findViewById(R.id.add_custom_sticker_tip);
            RelativeLayout.LayoutParams props = (RelativeLayout.LayoutParams) this.addCustomStickerTip.getLayoutParams();
            // The custom sticker tip sits half of 70dp, that is 35dp, above the bottom.
            props.bottomMargin = DensityUtils.dp2px(70.0f) / 2;
            this.addCustomStickerTip.setLayoutParams(props);
            // The store button's click handling is done by ClickListener with mode 2.
            stickerStore.setOnClickListener(new ClickListener(this, 2));
        } catch (Exception | OutOfMemoryError error) {
            try {
                // On failure the editor returns to the main menu instead of leaving a half-built
                // panel.
                this.resetState();
                ToastUtils.makeTypedText(this.getActivity(), Toast.LENGTH_SHORT, this.getResources().getString(R.string.error)).show();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 272 is the request code that pickImage uses, and a null data Intent or a cancelled pick
        // is ignored.
        if (requestCode == 272 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                Uri uri = data.getData();
                // "_data" is the MediaStore column that holds the file path.
                String[] projection = new String[]{"_data"};
                Cursor cursor;
                // Falls back to getActivity() when the inherited activity field is not set.
                if (this.activity != null) {
                    cursor = this.activity.getApplicationContext().getContentResolver().query(uri, projection, (String) null, (String[]) null, (String) null);
                } else {
                    cursor = this.getActivity().getApplicationContext().getContentResolver().query(uri, projection, (String) null, (String[]) null, (String) null);
                }

                if (cursor != null) {
                    String path;
                    try {
                        // If the cursor is empty, getString throws; finally still closes the
                        // cursor and the outer catch swallows the error.
                        cursor.moveToFirst();
                        int index = cursor.getColumnIndex(projection[0]);
                        path = cursor.getString(index);
                    } finally {
                        cursor.close();
                    }

                    long fileSize = FileUtils.getFileSize(path);
                    // Accepts only files larger than 0 bytes and smaller than 104857600 bytes (100
                    // MiB); a missing file whose size reads as 0 gets the "too large" toast as
                    // well.
                    if (fileSize < 104857600L && fileSize > 0L) {
                        pendingImagePath = path;
                        (new Thread(new StickerLoadTask(this, path, 2))).start();
                    } else {
                        ToastUtils.makeTypedText(this.getActivity(), Toast.LENGTH_LONG, "Image too large").show();
                    }
                }
            } catch (Exception | OutOfMemoryError ignored) {

            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String separator = File.separator;
        // Downloaded sticker folders live under PhotoEditor/Sticker in the app's external files
        // directory, one folder for each entry of names.
        this.stickerDir = this.getActivity().getExternalFilesDir(null) + separator + "PhotoEditor" + separator + "Sticker";
        String configPath = this.getActivity().getExternalFilesDir(null) + separator + "camerax_res_cfg.txt";
        try {
            this.configUrl = "https://res.example/camerax_res_cfg.txt";

            downloadedStickers.clear();
            if (ConfigUtils.isNetWorkEnable(getActivity())) {
                (new Thread(new StickerLoadTask(this, configPath, 0))).start();
            }
        } catch (Exception ignored) {
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("click_sticker_store_item");
        filter.addAction("update_sticker_tab");
        // Registered as not exported, so only broadcasts aimed at this package, like the ones
        // initStickerPanel sends, reach it; onDestroy unregisters it.
        ContextCompat.registerReceiver(this.getActivity(), stickerReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_edit_collage_sticker_type, (ViewGroup) null);

        }

        return this.rootView;
    }

    @Override
    public final void onDestroy() {
        // Resets the shared firstLayout flag, unregisters the receiver from onCreate and releases
        // shared resources through ResourceReleaser.
        super.onDestroy();
        firstLayout = true;
        this.getActivity().unregisterReceiver(this.stickerReceiver);
        ResourceReleaser.instance.release();
        initialized = false;
    }

    @Override
    public final void onDestroyView() {
        // Drops every view reference so the old views can be collected while the fragment itself
        // stays alive.
        super.onDestroyView();
        if (this.rootView != null) {
            this.rootView = null;
        }
        if (this.addCustomStickerTip != null) {
            this.addCustomStickerTip = null;
        }

        if (this.stickerTypeAdapter != null) {
            this.stickerTypeAdapter = null;
        }

        if (this.stickerAdapter != null) {
            this.stickerAdapter = null;
        }

        if (this.stickerTypeList != null) {
            this.stickerTypeList = null;
        }

        if (this.stickerPager != null) {
            this.stickerPager = null;
        }

        // Clearing the pages and the flag lets onActivityCreated build two fresh pages and
        // decorate them again.
        this.pageLayouts.clear();
        firstLayout = true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            boolean isExitCutoutActivity = PreferenceManager.getDefaultSharedPreferences(this.getActivity()).getBoolean("is_exit_cutout_activity", false);
            if (!isExitCutoutActivity) {
                return;
            }

            // Path of the cutout image; it is cleared at the end of this branch so a later resume
            // does not add it again.
            String p = CutoutPathHolder.resultPath;
            boolean e = FileUtils.exists(p);
            SQLiteDatabase db;
            Cursor c;
            if (e) {
                db = StickerDbHelper.getInstance(this.getActivity()).getReadableDatabase();
                c = db.query("sticker_table", (String[]) null, (String) null, (String[]) null, (String) null, (String) null, (String) null, (String) null);

                if (c != null && c.getCount() > 0) {
                    // Reloads every stored path, then appends the new one so the list matches the
                    // table after the insert below.
                    stickerPaths.clear();
                    while (c.moveToNext()) {
                        int columnIndex = c.getColumnIndexOrThrow("sticker_path_name");
                        String mPath = c.getString(columnIndex);
                        if (mPath != null) {
                            stickerPaths.add(mPath);
                        }
                    }
                    stickerPaths.add(p);
                } else {
                    stickerPaths.clear();
                    stickerPaths.add(p);
                }

                c.close();
                Iterator<String> pathIterator = stickerPaths.iterator();

                ContentValues values = new ContentValues();
                values.put("sticker_path_name", p);
                db.insert("sticker_table", (String) null, values);

                // Reversing puts the newest first: table rows A, B plus new p give stickerPaths
                // [A, B, p], the reversed list [p, B, A] and adapter paths ["", p, B, A].
                ArrayList newList = new ArrayList();
                newList.addAll(stickerPaths);
                Collections.reverse(newList);
                this.stickerAdapter.paths.clear();
                stickerAdapter.paths.add("");

                String mPath;
                for (pathIterator = newList.iterator(); pathIterator.hasNext(); stickerAdapter.paths.add((String) mPath)) {
                    mPath = (String) pathIterator.next();
                }

                // Position 1 is the path just added, right after the leading empty entry.
                this.stickerAdapter.setSelectedPosition(1);
                this.stickerAdapter.notifyDataSetChanged();
                this.addCustomStickerTip.setVisibility(View.GONE);
                // isPickerImage false loads the file on a StickerLoadTask thread instead of
                // opening the gallery.
                this.pickImage(p, false);
                // Reports the cutout file to the system gallery through SaveBitmapUtils.
                SaveBitmapUtils.ablumUpdate(this.getActivity(), p);
                CutoutPathHolder.resultPath = null;
            } else if (this.pendingImagePath != null) {
                db = StickerDbHelper.getInstance(this.getActivity()).getReadableDatabase();
                c = db.query("sticker_table", (String[]) null, (String) null, (String[]) null, (String) null, (String) null, (String) null, (String) null);
                if (c != null && c.getCount() > 0) {
                    stickerPaths.clear();
                    while (c.moveToNext()) {
                        int pathIndex = c.getColumnIndexOrThrow("sticker_path_name");
                        String newPath = c.getString(pathIndex);
                        if (newPath != null) {
                            stickerPaths.add(newPath);
                        }
                    }
                    stickerPaths.add(this.pendingImagePath);
                } else {
                    stickerPaths.clear();
                    stickerPaths.add(this.pendingImagePath);
                }

                c.close();

                Iterator<String> newPathIterator = stickerPaths.iterator();

                ContentValues values = new ContentValues();
                values.put("sticker_path_name", this.pendingImagePath);
                db.insert("sticker_table", (String) null, values);

                ArrayList newList = new ArrayList();
                newList.addAll(stickerPaths);
                Collections.reverse(newList);
                this.stickerAdapter.paths.clear();
                this.stickerAdapter.paths.add("");

                String newPath;
                for (newPathIterator = newList.iterator(); newPathIterator.hasNext(); this.stickerAdapter.paths.add(newPath)) {
                    newPath = newPathIterator.next();
                }

                this.stickerAdapter.setSelectedPosition(1);
                this.stickerAdapter.notifyDataSetChanged();
                this.addCustomStickerTip.setVisibility(View.GONE);
                this.pickImage(this.pendingImagePath, false);
                this.pendingImagePath = null;
            }
            // The flag is reset only if no exception happened above, so after a failure the next
            // resume tries again.
            PreferenceManager.getDefaultSharedPreferences(this.getActivity()).edit().putBoolean("is_exit_cutout_activity", false).apply();
        } catch (Exception ignored) {
        }
    }

    /**
     * With isPickerImage true, opens the system gallery with request code 272, and the result
     * comes back in onActivityResult; otherwise loads imagePath on a StickerLoadTask thread with
     * mode 1. Any exception, for example no app able to pick images, is swallowed.
     */
    public final void pickImage(String imagePath, boolean isPickerImage) {
        try {
            if (isPickerImage) {
                //打开选择图片界面
                startActivityForResult(
                        new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 272);
                this.getActivity().overridePendingTransition(R.anim.activity_in, 0);

            } else {

                Thread bs = new Thread(new StickerLoadTask(this, imagePath, 1));
                bs.start();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Fills the sticker adapter for a tab: tab 0 reads custom stickers from sticker_table, tab 1
     * shows downloadedStickers, and any other tab lists the files in dirPath. The selection is
     * cleared in every case.
     */
    public final void switchTab(int tabIndex, String dirPath) {
        SQLiteDatabase db;
        Cursor c;
        if (tabIndex == 0) {
            db = StickerDbHelper.getInstance(this.getActivity()).getReadableDatabase();
            c = db.query("sticker_table", (String[]) null, (String) null, (String[]) null, (String) null, (String) null, (String) null, (String) null);
            // The tip is hidden in both cases; with an empty table, the add-sticker hint toast is
            // shown once, and the sticker_first_show preference keeps it from repeating.
            if (c != null && c.getCount() > 0) {
                this.addCustomStickerTip.setVisibility(View.GONE);
            } else {
                this.addCustomStickerTip.setVisibility(View.GONE);
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
                boolean firstShow = sharedPreferences.getBoolean("sticker_first_show", true);
                if (firstShow) {
                    ToastUtils.makeText(this.getActivity(), R.string.add_sticker_tips_2, Toast.LENGTH_LONG).show();
                    PreferenceManager.getDefaultSharedPreferences(this.getActivity()).edit().putBoolean("sticker_first_show", false).apply();
                }
            }

            c.close();
        } else {
            this.addCustomStickerTip.setVisibility(View.GONE);
        }

        int i;
        // The pager and list change only while the sticker panel (mode 2) is active, or when no
        // activity is attached.
        if (activity != null && this.activity.currentMode != 2) {
            return;
        }
        if (this.stickerPager != null) {
            this.stickerPager.setCurrentItem(tabIndex);
        }

        if (this.stickerAdapter != null) {
            StickerAdapter adapter = this.stickerAdapter;
            adapter.paths.clear();
            if (tabIndex != 0) {
                ArrayList list;
                if (tabIndex == 1) {
                    adapter.isCustomTab = false;
                    adapter.showAddItem = false;
                    try {
                        for (i = 0; i < downloadedStickers.size(); i++) {
                            String path = (String) downloadedStickers.get(i);
                            adapter.paths.add(path);
                        }
                    } catch (Exception e) {
                    }
                } else {
                    // Any other tab lists dirPath sorted with FileComparator(1) and then reversed.
                    adapter.isCustomTab = false;

                    adapter.showAddItem = false;

                    try {
                        File strDirectory = new File(dirPath);
                        File[] childrenFile = strDirectory.listFiles();
                        // listFiles returns null when dirPath is not a readable directory, and
                        // Arrays.sort then throws, which sends control to the fallback listing
                        // below.
                        Arrays.sort(childrenFile, new FileComparator(1));
                        for (File file : childrenFile) {
                            String path = file.getAbsolutePath();
                            adapter.paths.add(path);
                        }
                        Collections.reverse(adapter.paths);

                    } catch (Exception listError) {
                        // Fallback listing through FileUtils with FileComparator(2), kept in that
                        // order without reversing.
                        list = FileUtils.listFiles(dirPath, new FileComparator(2));
                        Iterator<?> fileIterator = list.iterator();

                        while (fileIterator.hasNext()) {
                            File file = (File) fileIterator.next();
                            String path = file.getAbsolutePath();
                            adapter.paths.add(path);
                        }

                    }
                }
            } else {
                // The custom tab starts with an empty entry at position 0, the same leading entry
                // onResume puts in.
                adapter.isCustomTab = true;
                adapter.showAddItem = true;
                Fragment owner = adapter.fragment;
                db = StickerDbHelper.getInstance(owner.getActivity()).getReadableDatabase();
                c = db.query("sticker_table", (String[]) null, (String) null, (String[]) null, (String) null, (String) null, (String) null, (String) null);
                if (c != null && c.getCount() > 0) {
                    adapter.paths.add("");
                    stickerPaths.clear();
                    while (c.moveToNext()) {
                        i = c.getColumnIndexOrThrow("sticker_path_name");
                        String savedPath = c.getString(i);
                        if (savedPath != null) {
                            // Rows whose file no longer exists are deleted while the cursor is
                            // read, so only existing files reach the list.
                            if (SaveBitmapUtils.isFileExists(owner.getActivity(), savedPath)) {

                                stickerPaths.add(savedPath);
                            } else {
                                // the file is gone, so drop its row
                                db.delete("sticker_table", " sticker_path_name = ? ", new String[]{savedPath});
                            }
                        }
                    }

                    c.close();
                    ArrayList list = new ArrayList();
                    list.addAll(stickerPaths);
                    // Newest custom sticker first, as in onResume.
                    Collections.reverse(list);
                    Iterator<?> reversedIterator = list.iterator();

                    while (reversedIterator.hasNext()) {
                        String path = (String) reversedIterator.next();
                        adapter.paths.add(path);
                    }
                } else {
                    // An empty table still leaves the single leading empty entry.
                    adapter.paths.add("");
                    if (c != null) {
                        c.close();
                    }
                }

            }

            adapter.notifyDataSetChanged();
            // No item is selected after a tab switch.
            this.stickerAdapter.setSelectedPosition(-1);
        }

    }

    /**
     * Serves the fixed pageLayouts views to the pager instead of creating pages: each page object
     * is the view itself, which is why isViewFromObject compares by identity.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        @Override
        public final int getCount() {
            // Two after onActivityCreated; zero after onDestroyView clears the list.
            return StirckerFragment.this.pageLayouts.size();
        }

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            try {
                // Adds the prebuilt page; if it still has a parent, addView throws and null is
                // returned.
                RelativeLayout view = (RelativeLayout) pageLayouts.get(position);
                container.addView(view);
                return view;
            } catch (Exception e) {
                return null;
            }

        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            try {
                // Only detaches the page, which stays in pageLayouts for reuse.
                container.removeView((View) object);
            } catch (Exception e) {

            }
        }

        @Override
        public final boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
