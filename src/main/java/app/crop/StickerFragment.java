/*
 * Builds the sticker panel of an image editor: a horizontal tab list above a ViewPager whose pages
 * hold a five-column staggered grid, which loadTabStickers fills from one of three sources: rows
 * of the SQLite table sticker_table (page 0), the shared downloaded_res list (page 1), or the
 * files of a folder. d0 builds the page layouts into pageData, and setupViews then wires adapters
 * to them, so d0 has to run first because setupViews reads pageData.get(0). g0 sets rootPath,
 * clears downloaded_res, starts a background load of the resource config and registers
 * stickerReceiver, which i0 unregisters. Images picked from the gallery (request 272) or left by a
 * cutout step are added to sticker_table, put at the head of page 0 and loaded by ImageLoadTask on
 * a new thread. clearEditState undoes the panel's changes to the activity and recycles the bitmaps
 * of placed stickers.
 */
package app.crop;

import android.app.Activity;
import android.content.ContentValues;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;
import com.brinelin.imageeditlibrary.editimage.view.StickerView;
import com.progress.loading.rotate.RotateLoading;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

import app.blur.ClickDispatcher;
import app.core.ConfigFileReader;
import app.core.DensityUtils;
import app.colorpicker.StickerDatabaseHelper;
import app.decor.SpaceItemDecoration;
import app.photo.ActionReceiver;
import app.ui.colors.FileComparator;
import app.window.ToastUtils;
import app.broadcast.BroadcastUtils;
import files.FileUtils2;
import imageui.StickerPageListener;
import app.loader.ImageLoader;
import prefs.AppPrefs;
import sticker.StickerItem;
import app.sticker2.StickerAdapter;

public class StickerFragment extends LifecycleFragment {
    /**
     * Inflated by h0 only while null, so later calls reuse the same view; j0 sets it back to null,
     * and the next h0 inflates a fresh one.
     */
    public View mainView;

    /**
     * Folder that holds unpacked tab folders, set in g0 under the app's external files directory;
     * downloadTab appends a tab title from mTitleList to it.
     */
    public String rootPath;

    /**
     * Tip view found in d0. Every path through loadTabStickers hides it, and so does o0 after it
     * adds a new sticker.
     */
    public LinearLayout toolLayout;
    /**
     * Tab list adapter created in setupViews with two empty string entries; its selectedIndex is
     * what setupViews moves the pager and the tab list to.
     */
    public solleto.StickerAdapter typeAdapter;
    /**
     * Grid adapter whose stickerPaths list is cleared and refilled in place by loadTabStickers and
     * o0; page 0 contents always start with an empty string entry ahead of the stored paths.
     */
    public StickerAdapter stickerAdapter;
    public RecyclerView typeList;
    public ViewPager pager;

    /**
     * Page layouts built by d0, each holding a RecyclerView at child 0 and an ImageView at child
     * 1; d0 appends to this list on each run without clearing it.
     */
    public final ArrayList<RelativeLayout> pageData = new ArrayList<>();
    /**
     * 8dp converted to pixels once at class load, used as the grid spacing passed to
     * SpaceItemDecoration in d0.
     */
    public static final int decoration = DensityUtils.dp2px(8.0F);
    /**
     * Static, so shared by all instances: d0 adds layout rules and spacing to the grids only while
     * this is true and then clears it, and i0 sets it back to true.
     */
    public static boolean init = true;

    public LinearLayoutManager typeManager;

    public StickerDelegate delegate;

    public String remoteResUrl;

    /**
     * pfd, option and paint are created together in setupViews as decoding and drawing settings.
     */
    public PaintFlagsDrawFilter pfd;

    public BitmapFactory.Options option;
    public Paint paint;

    public ImageView emoji_store;
    /**
     * Both are set by setupViews from the effect preferences; add_tab_different is the tab
     * position of the effect's entry in sticker_tab.txt plus 2.
     */
    public boolean add_emojis;
    public int add_tab_different = 0;

    /**
     * Gallery image path accepted by e0; o0 stores it in sticker_table, loads it and sets it back
     * to null.
     */
    public String cutStickerPath;
    /**
     * Set true in setupViews when sticker_tab.txt has text, at the same moment the
     * update_sticker_tab broadcast is sent.
     */
    public boolean tab_is_update;
    public InputStream in;
    public StickerView stickerView;
    public Bitmap mSrcBitmap;
    /** The task that draws the placed stickers into the main bitmap when they are applied. */
    public OverlayCallback pagerAdapter;
    /**
     * mResList and mTitleList are read at the same index by downloadTab: the download address from
     * one and the folder and zip name from the other.
     */
    public final ArrayList<String> mResList = new ArrayList<>();
    public final ArrayList<String> mTypeList = new ArrayList<>();
    public final ArrayList<String> mTitleList = new ArrayList<>();
    /**
     * Static list of downloaded sticker file paths shared across instances: g0 clears it,
     * downloadTab appends under a lock on the list, loadTabStickers copies it under the same lock,
     * and setupViews compares its size with 20.
     */
    public static final ArrayList<String> downloaded_res = new ArrayList<>();
    public RotateLoading rotateLoading;
    public boolean loadStickerList = false;

    /**
     * Passes null as the parent, so the container is not used here and the cached view is returned
     * on later calls.
     */
    @Override
    public final View h0(LayoutInflater inflater, ViewGroup container) {
        if (mainView == null) {
            mainView = inflater.inflate(R.layout.fragment_edit_image_sticker_type, null);
        }
        return mainView;
    }

    /**
     * Runs in two try blocks: the first wires views and adapters, the second selects the first tab
     * and applies tab preferences. An exception in the first is dropped, and the second still
     * runs.
     */
    public final void setupViews() {
        try {
            // Mode 1 marks the sticker panel as active; loadTabStickers refills the grid only in
            // this mode, and clearEditState sets it back to 0.
            mActivity.mode = 1;
            option = new BitmapFactory.Options();
            // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888, halving decoded bitmap
            // memory at the cost of alpha.
            option.inPreferredConfig = Bitmap.Config.RGB_565;
            paint = new Paint();
            paint.setDither(true);
            paint.setFilterBitmap(true);
            // Clears no flags (0) and sets anti-alias and bitmap filtering on any canvas this
            // filter is applied to.
            pfd = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

            // The activity's bottom pager grows to 200dp to fit tabs and grid; clearEditState
            // shrinks it back to 70dp.
            LinearLayout.LayoutParams parames = (LinearLayout.LayoutParams) mActivity.bottomPager.getLayoutParams();
            parames.width = LinearLayout.LayoutParams.MATCH_PARENT;
            parames.height = DensityUtils.dp2px(200.0F);
            mActivity.bottomPager.setLayoutParams(parames);

            stickerView = mActivity.mStickerView;
            pager = mainView.findViewById(R.id.sticker_pager);
            typeList = mainView.findViewById(R.id.stickers_type_list);

            getContext();
            // Created vertical, then switched to horizontal, so the tab list scrolls sideways.
            typeManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            typeManager.setOrientation(RecyclerView.HORIZONTAL);
            typeList.setLayoutManager(typeManager);
            // The tab adapter gets two empty entries and selection 0, and holds this fragment as
            // its context field.
            solleto.StickerAdapter adapter = new solleto.StickerAdapter(2);
            adapter.selectedIndex = 0;
            ArrayList<String> data = new ArrayList<>();
            adapter.data = data;
            adapter.context = this;
            if (requireActivity() == null) {
                getContext();
            }
            data.add("");
            data.add("");
            typeAdapter = adapter;
            typeList.setAdapter(adapter);

            // The adapter keeps this fragment, and loadTabStickers reads it back through
            // stickerAdapter.host to reach the activity.
            stickerAdapter = new StickerAdapter(this);
            // Needs d0 to have filled pageData; with an empty list get(0) throws, and the catch
            // skips the rest of this block.
            final RecyclerView pageRecyclerView = (RecyclerView) pageData.get(0).getChildAt(0);
            StaggeredGridLayoutManager gridType = new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL);
            pageRecyclerView.setLayoutManager(gridType);
            pageRecyclerView.setAdapter(stickerAdapter);

            // Keeps up to two pages on each side of the current one alive, so switching between
            // the pages does not rebuild them.
            pager.setOffscreenPageLimit(2);
            pager.setAdapter(new MultiPagerAdapter(0, this));
            pager.setOnPageChangeListener(new StickerPageListener(2, this));
            if (stickerView != null) {
                stickerView.setVisibility(View.VISIBLE);
            }
            mActivity.mAddImageView.setVisibility(View.GONE);
            mActivity.mMenuLayout.setVisibility(View.GONE);
        } catch (Exception e) {
        }
        try {
            if (typeAdapter != null) {
                typeAdapter.selectedIndex = 0;
                typeAdapter.e();
            }
            // Fills the grid with the downloaded list (position 1, no folder path), then moves
            // pager and tab list to selectedIndex, which is 0 here. If typeAdapter is null these
            // calls throw and the catch skips everything below.
            loadTabStickers(1, "");
            pager.setCurrentItem(typeAdapter.selectedIndex);
            typeList.scrollToPosition(typeAdapter.selectedIndex);

            // A non-empty sticker_tab.txt means a saved tab list exists; the broadcast is limited
            // to this app's package by setPackage, and stickerReceiver is registered for this
            // action in g0.
            String tabPath = requireActivity().getExternalFilesDir(null) + File.separator + "sticker_tab.txt";
            if (!TextUtils.isEmpty(ConfigFileReader.readText(tabPath))) {
                tab_is_update = true;
                requireActivity().sendBroadcast(new Intent("update_sticker_tab").setPackage(requireActivity().getPackageName()));
            }
            // The loading spinner runs while fewer than 20 downloaded paths are known and stops
            // once there are 20 or more.
            if(downloaded_res.size() < 20) {
                if(rotateLoading != null) {
                    rotateLoading.start();
                }
            }else {
                if(rotateLoading != null) {
                    rotateLoading.stop();
                }
            }
            // Each effect preference makes sure its tab is listed in sticker_tab.txt and remembers its position
            String path = getContext().getExternalFilesDir(null) + File.separator + "sticker_tab.txt";
            // Only the first true preference in the order emojis, face, glass, love, flicker, star
            // is handled; the file holds names each followed by a comma, e.g. "face,stars,". The
            // +2 skips the two fixed positions that loadTabStickers uses for custom and downloaded
            // stickers.
            if (PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("edit_emoji", false)) {
                add_emojis = true;
                String text = "emojis";
                String tips = ConfigFileReader.readText(path);
                // No saved tabs: the file becomes "emojis,", the tab position is 2, and a
                // BroadcastRunnable is posted to run after 200 ms.
                if (TextUtils.isEmpty(tips)) {
                    ConfigFileReader.writeText(path, "emojis,");
                    add_tab_different = 2;
                    new Handler().postDelayed(new BroadcastRunnable(this, 4), 200L);
                } else if (tips.contains(text)) {
                    String[] tipString = tips.substring(0, tips.length() - 1).split(",");
                    for (int i = 0; i < tipString.length; i++) {
                        if (tipString[i].equals(text)) {
                            add_tab_different = i + 2;
                            break;
                        }
                    }
                }else {
                    ConfigFileReader.writeText(path, tips + "emojis,");
                    String[] str = tips.substring(0, tips.length() - 1).split(",");
                    add_tab_different = str.length + 2;
                }
            }else if (PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("edit_face", false)) {
                add_emojis = true;
                String text = "face";
                String tips = ConfigFileReader.readText(path);
                if (TextUtils.isEmpty(tips)) {
                    ConfigFileReader.writeText(path, "face,");
                    add_tab_different = 2;
                    new Handler().postDelayed(new BroadcastRunnable(this, 5), 200L);
                } else if (tips.contains(text)) {
                    String[] tipStr = tips.substring(0, tips.length() - 1).split(",");
                    for (int i = 0; i < tipStr.length; i++) {
                        if (tipStr[i].equals(text)) {
                            add_tab_different = i + 2;
                            break;
                        }
                    }
                }else {
                    ConfigFileReader.writeText(path, tips + "face,");
                    String[] str = tips.substring(0, tips.length() - 1).split(",");
                    add_tab_different = str.length + 2;
                }
            }else if (PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("edit_glass", false)) {
                add_emojis = true;
                String text = "glass";
                String tips = ConfigFileReader.readText(path);
                if (TextUtils.isEmpty(tips)) {
                    ConfigFileReader.writeText(path, "glass,");
                    add_tab_different = 2;
                    new Handler().postDelayed(new BroadcastRunnable(this, 6), 200L);
                } else if (tips.contains(text)) {
                    String[] tipString = tips.substring(0, tips.length() - 1).split(",");
                    for (int i = 0; i < tipString.length; i++) {
                        if (tipString[i].equals(text)) {
                            add_tab_different = i + 2;
                            break;
                        }
                    }
                }else {
                    ConfigFileReader.writeText(path, tips + "glass,");
                    String[] str = tips.substring(0, tips.length() - 1).split(",");
                    add_tab_different = str.length + 2;
                }
            }else if (PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("edit_love", false)) {
                add_emojis = true;
                String text = "heart";
                String tips = ConfigFileReader.readText(path);
                if (TextUtils.isEmpty(tips)) {
                    ConfigFileReader.writeText(path, "heart,");
                    add_tab_different = 2;
                    new Handler().postDelayed(new BroadcastRunnable(this, 0), 200L);
                } else if (tips.contains(text)) {
                    String[] tipString = tips.substring(0, tips.length() - 1).split(",");
                    for (int i = 0; i < tipString.length; i++) {
                        if (tipString[i].equals(text)) {
                            add_tab_different = i + 2;
                            break;
                        }
                    }
                }else {
                    ConfigFileReader.writeText(path, tips + "heart,");
                    String[] str = tips.substring(0, tips.length() - 1).split(",");
                    add_tab_different = str.length + 2;
                }
            }else if (PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("edit_flicker", false)) {
                add_emojis = true;
                String text = "shines";
                String tips = ConfigFileReader.readText(path);
                if (TextUtils.isEmpty(tips)) {
                    ConfigFileReader.writeText(path, "shines,");
                    add_tab_different = 2;
                    new Handler().postDelayed(new BroadcastRunnable(this, 1), 200L);
                } else if (tips.contains(text)) {
                    String[] tipString = tips.substring(0, tips.length() - 1).split(",");
                    for (int i = 0; i < tipString.length; i++) {
                        if (tipString[i].equals(text)) {
                            add_tab_different = i + 2;
                            break;
                        }
                    }
                }else {
                    ConfigFileReader.writeText(path, tips + "shines,");
                    String[] str = tips.substring(0, tips.length() - 1).split(",");
                    add_tab_different = str.length + 2;
                }
            }else if (PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("edit_star", false)) {
                add_emojis = true;
                String text = "stars";
                String tips = ConfigFileReader.readText(path);
                if (TextUtils.isEmpty(tips)) {
                    ConfigFileReader.writeText(path, "stars,");
                    add_tab_different = 2;
                    new Handler().postDelayed(new BroadcastRunnable(this, 2), 200L);
                } else if (tips.contains(text)) {
                    String[] tipString = tips.substring(0, tips.length() - 1).split(",");
                    for (int i = 0; i < tipString.length; i++) {
                        if (tipString[i].equals(text)) {
                            add_tab_different = i + 2;
                            break;
                        }
                    }
                }else {
                    ConfigFileReader.writeText(path, tips + "stars,");
                    String[] str = tips.substring(0, tips.length() - 1).split(",");
                    add_tab_different = str.length + 2;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * From the gallery, starts an ACTION_PICK on external images whose result e0 handles under
     * request code 272; otherwise loads the given file with ImageLoadTask mode 0 on a new thread.
     * Exceptions are dropped.
     */
    public final void pickImage(String path, boolean isFromGallery) {
        try {
            if (isFromGallery) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, 272);
                // Plays activity_in for the entering screen and no animation for the leaving one.
                requireActivity().overridePendingTransition(R.anim.activity_in, 0);

            } else {
                new Thread(new ImageLoadTask(this, path, 0)).start();
            }
        } catch (Exception e) {
        }
    }

    public final void loadTabStickers(int position, String path) {
        int length;
        // For page 0 the table is queried only to decide on the tip: both branches hide
        // toolLayout, and an empty table shows a long toast once, since sticker_first_show is then
        // stored as false.
        if(position == 0) {
            SQLiteDatabase db = StickerDatabaseHelper.getInstance(requireActivity()).getReadableDatabase();
            String table = "sticker_table";
            Cursor cursor = db.query(table, null, null, null, null, null, null, null);
            if(cursor != null && cursor.getCount() > 0) {
                toolLayout.setVisibility(View.GONE);
            }else {
                toolLayout.setVisibility(View.GONE);
                if (PreferenceManager.getDefaultSharedPreferences(requireActivity()).getBoolean("sticker_first_show", true)) {
                    ToastUtils.fromResource(requireActivity(), R.string.add_sticker_tips_2, Toast.LENGTH_LONG).show();
                    PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit().putBoolean("sticker_first_show", false).apply();
                }
            }
            cursor.close();
        }else {
            toolLayout.setVisibility(View.GONE);
        }
        // When mActivity is set, the grid is refilled only while the sticker panel is active
        // (mode 1). toolLayout has already been hidden either way.
        if (mActivity != null && mActivity.mode != 1) {
            return;
        }
        // Moves the pager before the list is rebuilt, so the grid that is refilled belongs to the
        // page now shown.
        if (pager != null) {
            pager.setCurrentItem(position);
        }
        if (stickerAdapter != null) {
            // The adapter's own list is cleared and refilled in place rather than replaced, so the
            // adapter sees the new contents after the notify below.
            ArrayList<String> stickers = stickerAdapter.stickerPaths;
            stickers.clear();
            // Page 0 holds the custom stickers, page 1 the downloaded ones, other pages a sticker folder
            if(position == 0) {
                // Only the custom page marks the adapter editable and editing; the other two pages
                // turn both off.
                stickerAdapter.editable = true;
                stickerAdapter.editing = true;
                StickerFragment fragment = (StickerFragment) stickerAdapter.host;
                SQLiteDatabase db = StickerDatabaseHelper.getInstance(fragment.requireActivity()).getReadableDatabase();
                String table = "sticker_table";
                Cursor cursor = db.query(table, null, null, null, null, null, null, null);
                if(cursor != null && cursor.getCount() > 0) {
                    // The custom list starts with an empty entry, followed by the stored paths.
                    stickers.add("");
                    ArrayList<String> data = stickerData;
                    data.clear();
                    while (cursor.moveToNext()) {
                        String pageName = cursor.getString(cursor.getColumnIndexOrThrow("sticker_path_name"));
                        if (pageName != null) {
                            // A row whose file is no longer available is deleted from
                            // sticker_table while reading; only available paths go into the static
                            // stickerData.
                            if (SaveBitmapUtils.isFileAvailable(fragment.requireActivity(), pageName)) {
                                data.add(pageName);
                            }else {
                                String whereClause = " sticker_path_name = ? ";
                                db.delete(table, whereClause, new String[]{pageName});
                            }
                        }
                    }
                    cursor.close();
                    ArrayList<String> newData = new ArrayList<>();
                    newData.addAll(data);
                    // A reversed copy is shown, so the last row read comes first: rows a, b, c
                    // give "", c, b, a, while stickerData keeps a, b, c.
                    Collections.reverse(newData);
                    for (String p : newData) {
                        stickers.add(p);
                    }
                }else {
                    if (cursor != null) {
                        cursor.close();
                    }
                    // An empty table leaves the list holding only the empty entry.
                    stickers.add("");
                }
            }else if (position == 1) {
                stickerAdapter.editable = false;
                stickerAdapter.editing = false;
                try {
                    // Locks the same list that downloadTab appends to, so the copy does not see a
                    // half-finished append.
                    synchronized (downloaded_res) {
                        for (int i = 0; i < downloaded_res.size(); i++) {
                            stickers.add(downloaded_res.get(i));
                        }
                    }
                } catch (Exception e) {
                }
            }else {
                stickerAdapter.editable = false;
                stickerAdapter.editing = false;
                try {
                    File[] items;
                    File dir = new File(path);
                    items = dir.listFiles();
                    // Arrays.asList is backed by the array, so this sorts items in place.
                    // listFiles returns null when path is not a readable directory. That throws
                    // here, and the catch falls back to FileUtils2.listSortedFiles.
                    Collections.sort(Arrays.asList(items), new FileComparator(20));
                    length = items.length;
                    for (int i = 0; i < length; i = i + 1) {
                        stickers.add(items[i].getAbsolutePath());
                    }
                    // Reversing after the sort shows files in the opposite of FileComparator(20)
                    // order; the fallback below uses FileComparator(21) and is not reversed.
                    Collections.reverse(stickers);
                } catch (Exception e) {
                    ArrayList<File> adds = FileUtils2.listSortedFiles(path, new FileComparator(21));
                    for (File file : adds) {
                        stickers.add(file.getAbsolutePath());
                    }
                }
            }
            stickerAdapter.notifyDataSetChanged();
            // Resetting the selection to -1 leaves no cell marked as selected; the second notify
            // redraws with that value.
            stickerAdapter.selectedPosition = -1;
            stickerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Finds the loading, tip and store views, builds two page layouts into pageData, styles their
     * grids on the first run, and hooks the store button. Exceptions and OutOfMemoryError are
     * caught.
     */
    @Override
    public final void d0(Bundle bundle) {
        try {
            M = true;
            rotateLoading = mainView.findViewById(R.id.loading_thumb);
            TextView loading = mainView.findViewById(R.id.loading_thumb_progress);
            toolLayout = mainView.findViewById(R.id.add_custom_sticker_tip);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) toolLayout.getLayoutParams();
            // Lifts the tip by half of 70dp, i.e. 35dp in pixels.
            layoutParams.bottomMargin = DensityUtils.dp2px(70.0F) / 2;
            toolLayout.setLayoutParams(layoutParams);
            emoji_store = mainView.findViewById(R.id.sticker_store);

            // Child order matters: the grid is added first, so setupViews and the loop below find
            // it with getChildAt(0). Both pages hide their progress image.
            for (int i = 0; i < 2; i++) {
                RelativeLayout pager = new RelativeLayout(requireActivity());
                // This local pager is a page layout, not the ViewPager field of the same name.
                pager.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                RecyclerView gridView = new RecyclerView(requireActivity(), null);
                // These plain ViewGroup params are converted to RelativeLayout.LayoutParams when
                // the grid is added to a RelativeLayout, which is why the casts below succeed.
                gridView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                gridView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                gridView.setHorizontalScrollBarEnabled(false);
                ImageView progressView = new ImageView(requireActivity());
                progressView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                progressView.setPadding(DensityUtils.dp2px(15.0F), DensityUtils.dp2px(10.0F), DensityUtils.dp2px(15.0F), DensityUtils.dp2px(10.0F));
                progressView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                progressView.setBackgroundResource(R.color.top_and_bottom_bar_color);
                if (i == 0) {
                    progressView.setImageResource(0);
                    progressView.setVisibility(View.GONE);
                } else if (i == 1) {
                    progressView.setImageResource(0);
                    progressView.setVisibility(View.GONE);
                } else {
                    progressView.setImageResource(0);
                }
                pager.addView(gridView);
                pager.addView(progressView);
                pageData.add(pager);
            }

            // While init stays false (no i0 in between), grids built by later d0 runs get no
            // alignment rules and no spacing decoration.
            if (init) {
                init = false;
                for (int i = 0; i < 2; i++) {
                    if (i == 0) {
                        final RecyclerView typeAdapter = (RecyclerView) pageData.get(i).getChildAt(0);
                        final RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) typeAdapter.getLayoutParams();
                        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                        layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
                        typeAdapter.setLayoutParams(layoutParams1);
                    }
                    final RecyclerView gridView = (RecyclerView) pageData.get(i).getChildAt(0);
                    final RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
                    layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    layoutParams1.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    gridView.setLayoutParams(layoutParams1);
                    gridView.addItemDecoration(new SpaceItemDecoration(decoration, 1));
                }
            }
            emoji_store.setOnClickListener(new ClickDispatcher(8, this));
        } catch (Exception | OutOfMemoryError outOfMemoryError) {
            // Undoes the panel's changes to the activity and shows the error toast; a failure
            // during this recovery is dropped.
            try {
                clearEditState();
                ToastUtils.fromText(requireActivity(), getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Handles only the gallery pick started by pickImage with request code 272, a successful
     * result and non-null data.
     */
    @Override
    public final void e0(int requestCode, int resultCode, Intent data) {
        super.e0(requestCode, resultCode, data);
        if (requestCode == 272 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                Uri uri = data.getData();
                String[] proj = {MediaStore.Images.Media.DATA};
                Cursor cursor = null;
                // Uses the application context of mActivity when it is set, otherwise that of the
                // attached activity.
                if (mActivity != null) {
                    cursor = mActivity.getApplicationContext().getContentResolver().query(uri, proj, null, null, null);
                } else {
                    cursor = requireActivity().getApplicationContext().getContentResolver().query(uri, proj, null, null, null);
                }
                if (cursor != null) {
                    String imagePath;
                    try {
                        // If the cursor has no row, getString throws and the outer catch drops the
                        // pick.
                        cursor.moveToFirst();
                        int pos = cursor.getColumnIndex(proj[0]);
                        imagePath = cursor.getString(pos);
                    } finally {
                        cursor.close();
                    }
                    final long imageSize = FileUtils2.getFileSize(imagePath);
                    // Accepts sizes above 0 and below 1024 * 1024 * 100 = 104,857,600 bytes (100
                    // MiB); anything else, a size of 0 included, gets the same toast.
                    if (imageSize > 0 && imageSize < 1024 * 1024 * 100) {
                        // The path is kept so o0 can add it to sticker_table; the image itself is
                        // loaded with ImageLoadTask mode 1 on a new thread.
                        cutStickerPath = imagePath;
                        new Thread(new ImageLoadTask(this, imagePath, 1)).start();
                    } else {
                        ToastUtils.fromText(requireActivity(), "Image too large", Toast.LENGTH_LONG).show();
                    }
                }
            } catch (Exception | OutOfMemoryError e) {
            }
        }
    }

    /**
     * Editing activity whose views this fragment toggles; setupViews and clearEditState use it
     * without a null check, while loadTabStickers and e0 check it.
     */
    public EditImageActivity mActivity;

    @Override
    public final void g0(Bundle bundle) {
        super.g0(bundle);

        // Tab folders live under the app's external files directory, in PhotoEditor/Sticker.
        rootPath = requireActivity().getExternalFilesDir(null) + File.separator + "PhotoEditor" + File.separator + "Sticker";
        String resPath = requireActivity().getExternalFilesDir(null) + File.separator + "camerax_res_cfg.txt";
        try {
            remoteResUrl = "https://resources.example/camerax_res_cfg.txt";
            // Clears the static list, so a new instance starts with no downloaded paths until the
            // background load refills it.
            downloaded_res.clear();
            // The config load only starts when a network is connected; ImageLoadTask mode 2 gets
            // the local config path.
            if(ConfigUtils.isNetworkConnected(requireActivity())) {
                new Thread(new ImageLoadTask(this, resPath, 2)).start();
            }
        } catch (Exception ex) {
        }

        // Listens for the two actions. i0 unregisters the same receiver, so g0 and i0 have to run
        // in pairs.
        IntentFilter filter = new IntentFilter();
        filter.addAction("click_sticker_store_item");
        filter.addAction("update_sticker_tab");
        BroadcastUtils.registerReceiver(requireActivity(), stickerReceiver, filter);
    }

    /**
     * Resets the static init flag so the next d0 styles its grids again, and unregisters
     * stickerReceiver, which throws if it was not registered.
     */
    @Override
    public final void i0() {
        M = true;
        init = true;
        requireActivity().unregisterReceiver(stickerReceiver);
        AppPrefs.instance.release();
        loadStickerList = false;
    }

    /**
     * Drops the view and adapter references, so the next h0 inflates a new view and setupViews has
     * to run again to rebuild the adapters.
     */
    @Override
    public final void j0() {
        M = true;
        if (mainView != null) {
            mainView = null;
        }
        if (toolLayout != null) {
            toolLayout = null;
        }
        if (typeAdapter != null) {
            typeAdapter = null;
        }
        if (stickerAdapter != null) {
            stickerAdapter = null;
        }
        if (typeList != null) {
            typeList = null;
        }
        if (pager != null) {
            pager = null;
        }
        if (typeManager != null) {
            typeManager = null;
        }
    }

    /**
     * Acts only when is_exit_cutout_activity is true, and resets it to false at the end of the
     * try; if anything throws first, the flag stays true. A saved cutout file takes priority over
     * cutStickerPath.
     */
    @Override
    public final void o0() {
        M = true;
        try {
            boolean isExit = PreferenceManager.getDefaultSharedPreferences(requireActivity()).getBoolean("is_exit_cutout_activity", false);
            if (!isExit) {
                return;
            }
            // The cutout path comes from the static SaveBitmapTask.savedPath field and is used
            // only if the file exists.
            String cutFile = SaveBitmapTask.savedPath;
            if (FileUtils2.exists(cutFile)) {
                SQLiteDatabase db = StickerDatabaseHelper.getInstance(requireActivity()).getReadableDatabase();
                Cursor cursor = db.query("sticker_table", null, null, null, null, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    stickerData.clear();
                    while (cursor.moveToNext()) {
                        String pageName = cursor.getString(cursor.getColumnIndexOrThrow("sticker_path_name"));
                        if (pageName != null) {
                            stickerData.add(pageName);
                        }
                    }
                    stickerData.add(cutFile);
                } else {
                    stickerData.clear();
                    stickerData.add(cutFile);
                }
                cursor.close();
                // Every entry of stickerData, the rows just read plus the new path, is passed to
                // insert.
                for (String str : stickerData) {
                    ContentValues values = new ContentValues();
                    values.put("sticker_path_name", str);
                    db.insert("sticker_table", null, values);
                }
                ArrayList<String> newStickerData = new ArrayList<>();
                newStickerData.addAll(stickerData);
                Collections.reverse(newStickerData);
                // Rebuilds page 0 the same way loadTabStickers does: rows a, b plus new c give "",
                // c, b, a. The new sticker lands at index 1, which selectedPosition marks.
                stickerAdapter.stickerPaths.clear();
                stickerAdapter.stickerPaths.add("");
                for (String p : newStickerData) {
                    stickerAdapter.stickerPaths.add(p);
                }
                stickerAdapter.selectedPosition = 1;
                stickerAdapter.notifyDataSetChanged();
                stickerAdapter.notifyDataSetChanged();
                toolLayout.setVisibility(View.GONE);
                // Loads the new sticker into the editor via ImageLoadTask mode 0 on a new thread.
                pickImage(cutFile, false);
                // Adds the cutout to the gallery, then clears savedPath so the next o0 does not
                // pick it up again.
                SaveBitmapUtils.addImageToGallery(requireActivity(), cutFile);
                SaveBitmapTask.savedPath = null;
            } else if (cutStickerPath != null) {
                SQLiteDatabase db = StickerDatabaseHelper.getInstance(requireActivity()).getReadableDatabase();
                Cursor cursor = db.query("sticker_table", null, null, null, null, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    stickerData.clear();
                    while (cursor.moveToNext()) {
                        String pageName = cursor.getString(cursor.getColumnIndexOrThrow("sticker_path_name"));
                        if (pageName != null) {
                            stickerData.add(pageName);
                        }
                    }
                    stickerData.add(cutStickerPath);
                } else {
                    stickerData.clear();
                    stickerData.add(cutStickerPath);
                }
                cursor.close();
                for (String str : stickerData) {
                    ContentValues values = new ContentValues();
                    values.put("sticker_path_name", str);
                    db.insert("sticker_table", null, values);
                }
                ArrayList<String> newStickerData = new ArrayList<>();
                newStickerData.addAll(stickerData);
                Collections.reverse(newStickerData);
                stickerAdapter.stickerPaths.clear();
                stickerAdapter.stickerPaths.add("");
                for (String p : newStickerData) {
                    stickerAdapter.stickerPaths.add(p);
                }
                stickerAdapter.selectedPosition = 1;
                stickerAdapter.notifyDataSetChanged();
                stickerAdapter.notifyDataSetChanged();
                toolLayout.setVisibility(View.GONE);
                pickImage(cutStickerPath, false);
                cutStickerPath = null;
            }
            // Runs only when no exception came first, so a failed pass is tried again on the next
            // o0.
            PreferenceManager.getDefaultSharedPreferences(requireActivity()).edit().putBoolean("is_exit_cutout_activity", false).apply();
        } catch (Exception ex) {
        }
    }

    /**
     * Static, so shared by all instances: paths read from sticker_table in read order, filled by
     * loadTabStickers on page 0 and extended by o0.
     */
    public static final ArrayList<String> stickerData = new ArrayList<>();

    /**
     * Puts the activity back in mode 0, so loadTabStickers returns early after hiding the tip. It
     * also resets the tab and grid selection, hides and clears the placed stickers, and shrinks
     * the bottom pager to 70dp.
     */
    public final void clearEditState() {
        mActivity.mode = 0;
        mActivity.bottomPager.setCurrentItem(0);
        mActivity.mRippleLayout.setVisibility(View.GONE);
        mActivity.mTitleText.setText("");
        if(typeAdapter != null) {
            typeAdapter.selectedIndex = 0;
            typeAdapter.e();
        }
        if(stickerAdapter != null) {
            stickerAdapter.selectedPosition = -1;
            stickerAdapter.notifyDataSetChanged();
        }
        mActivity.mAddImageView.setVisibility(View.GONE);
        if(stickerView != null) {
            // Keys are read as Integers and values as StickerItems; each item's bitmap is recycled
            // before the map is cleared, so the view holds no recycled bitmaps.
            if (stickerView.stickerMap != null && stickerView.stickerMap.size() > 0) {
                Set<Integer> keys = (Set<Integer>) stickerView.stickerMap.keySet();
                for (Integer key : keys) {
                    StickerItem item = (StickerItem) stickerView.stickerMap.get(key);
                    if (item.bitmap != null && !item.bitmap.isRecycled()) {
                        item.bitmap.recycle();
                        item.bitmap = null;
                    }
                    // The delete and rotate icons are static fields shared by all StickerItems:
                    // the first pass recycles them and sets them to null, and later passes find
                    // null.
                    if (StickerItem.deleteIcon != null && !StickerItem.deleteIcon.isRecycled()) {
                        StickerItem.deleteIcon.recycle();
                        StickerItem.deleteIcon = null;
                    }
                    if (StickerItem.rotateIcon != null && !StickerItem.rotateIcon.isRecycled()) {
                        StickerItem.rotateIcon.recycle();
                        StickerItem.rotateIcon = null;
                    }
                }
                stickerView.stickerMap.clear();
            }
            stickerView.setVisibility(View.GONE);
        }
        if (mSrcBitmap != null && !mSrcBitmap.isRecycled()) {
            mSrcBitmap.recycle();
            mSrcBitmap = null;
        }
        // Returns the bottom pager to the 70dp height it had before setupViews raised it to 200dp.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) mActivity.bottomPager.getLayoutParams();
        p.width = LinearLayout.LayoutParams.MATCH_PARENT;
        p.height = DensityUtils.dp2px(70.0F);
        mActivity.bottomPager.setLayoutParams(p);
    }

    /**
     * One receiver instance is kept as a field so that g0 registers and i0 unregisters the same
     * object.
     */
    public final ActionReceiver stickerReceiver = new ActionReceiver(8, this);

    /**
     * Index of the tab downloadTab is working on; it starts at 0 and downloadTab advances it.
     */
    public int selectedTabIndex = 0;

    // Collects an already unpacked tab and moves on to the next one, otherwise downloads its zip
    public final void downloadTab(int item) {
        // If the tab's folder exists under rootPath, its files are added to downloaded_res, a
        // BroadcastRunnable with code 3 is posted to the UI thread, and the next tab is handled by
        // recursion. Otherwise its zip download is queued.
        String TabPath = rootPath + File.separator + mTitleList.get(item);
        if (FileUtils2.exists(TabPath)) {
            // Files are listed sorted by FileComparator(2) before being appended under the shared
            // lock.
            ArrayList<File> adds = FileUtils2.listSortedFiles(TabPath, new FileComparator(2));
            synchronized (downloaded_res) {
                for (File file : adds) {
                    downloaded_res.add(file.getAbsolutePath());
                }
            }
            Activity activity = requireActivity();
            activity.runOnUiThread(new BroadcastRunnable(this, 3));
            // Continues with selectedTabIndex, not item, so walking consecutive tabs relies on
            // item matching it; with 3 entries the calls go 0, 1, 2 and stop, since 2 < 2 fails.
            if (selectedTabIndex < mResList.size() - 1) {
                downloadTab(++selectedTabIndex);
            }
        } else {
            String url = mResList.get(item);
            // An empty address returns without advancing selectedTabIndex, so the walk ends at
            // this tab.
            if(TextUtils.isEmpty(url)) {
                return;
            }
            // The zip goes to a temp folder under external files, named after the tab title;
            // DownloadCallback gets that location, the tab index and mode 0, and ImageLoader
            // queues the request.
            String zipPath = requireActivity().getExternalFilesDir(null).getAbsolutePath() + File.separator + "temp";
            String fileName = mTitleList.get(item) + ".zip";
            DownloadCallback callback = new DownloadCallback(this, zipPath, fileName, item, 0);
            ImageLoader.get(url).enqueue(callback);
        }
    }
}
