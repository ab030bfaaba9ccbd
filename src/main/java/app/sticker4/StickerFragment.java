/*
 * Runs the sticker panel of the editor: a two-page pager of sticker grids, a horizontal tab list
 * above it, and the activity's bottom pager, whose height it sets to 200dp while the panel is open
 * and 50dp when it is reset. g0 builds the sticker directory path, clears downloadedPaths, starts
 * a config load when the network is up and registers updateReceiver, which i0 unregisters. h0
 * inflates the root view once and d0 builds the two page containers. initStickerPanel wires
 * adapters onto those pages and fills the grid through loadStickerList, which reads custom
 * stickers from sticker_table, downloaded stickers from the static downloadedPaths, or the files
 * of a given folder. e0 and o0 add a picked gallery image or a saved cutout to sticker_table and
 * place it right after the grid's leading placeholder.
 */
package app.sticker4;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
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

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import app.blur.ClickDispatcher;
import app.core.ConfigFileReader;
import app.core.DensityUtils;
import app.crop.DownloadCallback;
import app.crop.MultiPagerAdapter;
import app.crop.SaveBitmapTask;
import app.decor.SpaceItemDecoration;
import app.filter.DelayedTask;
import app.photo.ActionReceiver;
import app.sticker2.StickerAdapter;
import app.sticker2.StickerDbHelper;
import app.ui.colors.FileComparator;
import app.window.ToastUtils;

import app.compat.BroadcastUtils;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.view.StickerView;
import com.progress.loading.rotate.RotateLoading;

import imageui.StickerPageListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import files.FileUtils2;
import app.loader.ImageLoader;
import prefs.AppPrefs;
import util.PathUtils;

public class StickerFragment extends PuzzleFragment {
    /**
     * Set in g0 to the external files dir plus PhotoEditor/Sticker; loadStickerFolder looks for
     * already unpacked sticker folders directly under it.
     */
    public String stickerDir;

    public String configUrl;
    /**
     * One RelativeLayout per pager page, two in all, built by d0: child 0 is the page's
     * RecyclerView and child 1 an ImageView, and other code reaches them by those child indexes.
     */
    public final ArrayList thumbLayouts = new ArrayList<>();
    /**
     * Static, so shared by every instance: the sticker paths in sticker_table query order. Callers
     * copy and reverse it, so the last row comes first in the grid.
     */
    public static final ArrayList stickerPathList = new ArrayList<>();
    /**
     * 8dp converted to pixels once, when the class loads; used as item spacing in the page grids.
     */
    public static final int stickerMargin = DensityUtils.dpToPx(8.0f);
    /**
     * Static flag: d0 adds the page layout rules and item decoration only while it is true and
     * then clears it. i0 sets it back, and so does d0 when it finds pages left from an earlier
     * call.
     */
    public static boolean needsLayoutSetup = true;
    public StickerView stickerView;
    /**
     * Path of an image picked in the gallery, set by e0 and consumed and cleared by o0.
     */
    public String pendingImagePath;
    /**
     * Set to true by initStickerPanel only when sticker_tab.txt reads back non-empty.
     */
    public boolean hasStickerTab = false;

    /**
     * Static list of absolute paths of unpacked downloaded sticker files: filled by
     * loadStickerFolder, cleared in g0, and shown by loadStickerList for type 1.
     */
    public static final ArrayList downloadedPaths = new ArrayList();

    public LinearLayout tipLayout;

    /**
     * imagePaths and folderNames are parallel lists: entry i gives the zip URL and the folder name
     * of one sticker pack. currentIndex is the pack that loadStickerFolder is working on.
     */
    public final ArrayList imagePaths = new ArrayList<>();
    public final ArrayList folderNames = new ArrayList<>();
    public int currentIndex = 0;
    public boolean loaded = false;

    /**
     * Registered in g0 for click_sticker_store_item and update_sticker_tab, and unregistered in
     * i0.
     */
    public final ActionReceiver updateReceiver = new ActionReceiver(15, this);

    /**
     * Lighter reset than resetStickerState: it selects the first tab, hides the edit layout,
     * clears the grid selection and shrinks the bottom pager, but leaves the sticker view, the
     * menus and currentMode as they are.
     */
    public final void resetStickerLayout() {
        if (typeAdapter != null) {
            typeAdapter.selectedIndex = 0;
            typeAdapter.e();
        }

        this.activity.stickerEditLayout.setVisibility(View.GONE);
        if (stickerAdapter != null) {
            stickerAdapter.setSelectedPosition(-1);
        }
        LinearLayout.LayoutParams imageViewerParams = (LinearLayout.LayoutParams) activity.bottomPager.getLayoutParams();
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the pager keeps the full width and only
        // its height drops to 50dp.
        imageViewerParams.width = -1;
        imageViewerParams.height = DensityUtils.dpToPx(50f);
        activity.bottomPager.setLayoutParams(imageViewerParams);
    }

    /**
     * Closes the panel: mode 0, pager back to page 0, sticker view hidden, main menu shown and
     * every placed sticker removed. Any exception silently ends the remaining steps. For example,
     * if stickerView has not yet been assigned by initStickerPanel, nothing after the pager page
     * change runs.
     */
    public final void resetStickerState() {
        try {
            this.activity.currentMode = 0;
            this.activity.bottomPager.setCurrentItem(0);
            this.stickerView.setVisibility(View.GONE);
            this.activity.subMenuLayout.setVisibility(View.GONE);
            this.activity.mainMenuLayout.setVisibility(View.VISIBLE);
            this.activity.titleText.setText("");

            if (typeAdapter != null) {
                typeAdapter.selectedIndex = 0;
                typeAdapter.e();
            }

            this.activity.stickerEditLayout.setVisibility(View.GONE);
            StickerView stickerView = this.stickerView;
            // The list is emptied and the current sticker nulled before invalidate, so the redraw
            // shows an empty canvas with nothing selected.
            stickerView.stickerList.clear();
            stickerView.currentIndex = 0;
            stickerView.currentSticker = null;
            stickerView.invalidate();

            if (stickerAdapter != null) {
                stickerAdapter.setSelectedPosition(-1);
            }

            LinearLayout.LayoutParams imageViewerParams = (LinearLayout.LayoutParams) this.activity.bottomPager.getLayoutParams();
            imageViewerParams.width = -1;
            imageViewerParams.height = DensityUtils.dpToPx(50f);
            this.activity.bottomPager.setLayoutParams(imageViewerParams);

            // Gives back the gate button that initStickerPanel hides, but only while the gate
            // layout is still visible.
            if (this.activity.gateLayout.getVisibility() == View.VISIBLE) {
                this.activity.gateButton.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Collects the stickers of an already unpacked folder and moves on to the next one,
     * otherwise downloads the folder's zip.
     */
    public final void loadStickerFolder(int index) {
        // index must be valid for both folderNames and imagePaths. When folders are already
        // unpacked, the recursion below moves on through currentIndex rather than through the
        // parameter, so one call can handle a run of packs. Example: three packs, currentIndex 0,
        // folders 0 and 1 present, folder 2 missing. Folders 0 and 1 are collected, currentIndex
        // ends at 2, and folder 2's zip is requested.
        String separator = File.separator;
        String folderPath = this.stickerDir + separator + (String) this.folderNames.get(index);
        boolean exists = FileUtils2.exists(folderPath);
        if (exists) {
            for (File file : FileUtils2.listSortedFiles(folderPath, new FileComparator(12))) {
                downloadedPaths.add(file.getAbsolutePath());
            }
            requireActivity().runOnUiThread(new DelayedTask(29, this));
            // Recursion stops at the last pack, or at the first pack whose folder is missing,
            // which starts a download instead.
            if (currentIndex < imagePaths.size() - 1) {
                loadStickerFolder(++currentIndex);
            }
        } else {
            String url = (String) imagePaths.get(index);
            // An empty URL for a missing folder does nothing and ends the chain.
            if (!TextUtils.isEmpty(url)) {
                // The zip is saved under the external files dir in temp, named after the pack
                // folder with .zip appended; the pack index goes along to the callback.
                ImageLoader.load(url)
                        .start(new DownloadCallback(this, requireActivity().getExternalFilesDir(null).getAbsolutePath() + separator + "temp",
                        PathUtils.concat(new StringBuilder(), (String) folderNames.get(index), ".zip"), index, 1));
            }
        }
    }

    public final void initStickerPanel() {
        try {
            // Must come first: loadStickerList refills the grid only while currentMode is 2 (or
            // activity is null), so the call further down would otherwise return early.
            this.activity.currentMode = 2;
            this.stickerView = this.activity.stickerView;
            this.stickerPager = this.rootView.findViewById(R.id.sticker_pager);
            this.stickersTypeList = this.rootView.findViewById(R.id.stickers_type_list);
            this.stickersTypeList.setHasFixedSize(true);
            LinearLayoutManager manager = new LinearLayoutManager(getContext());
            manager.setOrientation(LinearLayoutManager.HORIZONTAL);
            this.stickersTypeList.setLayoutManager(manager);
            // The tab adapter is created only once and kept across openings, with two empty
            // entries, one per pager page.
            if (this.typeAdapter == null) {
                solleto.StickerAdapter adapter = new solleto.StickerAdapter(1);
                adapter.selectedIndex = 0;
                ArrayList items = new ArrayList<>();
                adapter.data = items;
                adapter.context = this;
                if (requireActivity() == null) {
                    getContext();
                }
                items.add("");
                items.add("");
                this.typeAdapter = adapter;
            }
            this.stickersTypeList.setAdapter(this.typeAdapter);
            // A new grid adapter is made on each opening and attached to page 0's RecyclerView
            // with a 5-column vertical staggered grid.
            this.stickerAdapter = new StickerAdapter(this);
            RecyclerView stickerGrid = (RecyclerView) ((RelativeLayout) this.thumbLayouts.get(0)).getChildAt(0);
            stickerGrid.setLayoutManager(new StaggeredGridLayoutManager(5, StaggeredGridLayoutManager.VERTICAL));
            stickerGrid.setAdapter(this.stickerAdapter);
            // A limit of 2 keeps both pages alive while the other one is shown.
            this.stickerPager.setOffscreenPageLimit(2);
            this.stickerPager.setCurrentItem(0);
            this.stickerPager.setAdapter(new MultiPagerAdapter(1, this));
            this.stickerPager.setOnPageChangeListener(new StickerPageListener(3, this));
            this.activity.bottomMenu.stickerContainer.setVisibility(View.VISIBLE);
            this.activity.stickerEditLayout.setVisibility(View.GONE);

            if (typeAdapter != null) {
                typeAdapter.selectedIndex = 0;
                typeAdapter.e();
            }

            // Type 1 moves the pager to page 1 and fills the grid from downloadedPaths.
            loadStickerList(1, "");
            // Both branches send the same package-restricted broadcast, the update_sticker_tab
            // action that g0 registered updateReceiver for; only hasStickerTab differs.
            if (!TextUtils.isEmpty(ConfigFileReader.readFile(requireActivity().getExternalFilesDir(null) + File.separator + "sticker_tab.txt"))) {
                this.hasStickerTab = true;
                requireActivity().sendBroadcast(new Intent("update_sticker_tab").setPackage(requireActivity().getPackageName()));
            } else {
                requireActivity().sendBroadcast(new Intent("update_sticker_tab").setPackage(requireActivity().getPackageName()));
            }
            // The spinner runs while fewer than 20 downloaded stickers are known. For example, 12
            // paths start it and 25 stop it.
            if (downloadedPaths.size() < 20) {
                if (this.loadingView != null) {
                    this.loadingView.start();
                }
            } else {
                if (this.loadingView != null) {
                    this.loadingView.stop();
                }
            }
            // Hidden while the panel is open; resetStickerState shows it again.
            if (this.activity.gateLayout.getVisibility() == View.VISIBLE) {
                this.activity.gateButton.setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Cached by h0 so the layout is inflated once, and nulled by j0 together with the other view
     * and adapter references below.
     */
    public View rootView;
    public RecyclerView stickersTypeList;
    public StickerAdapter stickerAdapter;
    public ViewPager stickerPager;
    public ImageView stickerStoreButton;
    public solleto.StickerAdapter typeAdapter;
    public RotateLoading loadingView;

    @Override
    public final void d0(Bundle savedInstanceState) {
        try {
            super.d0(savedInstanceState);
            // Builds the two pager pages, gives them their layout rules once per needsLayoutSetup
            // cycle and grows the bottom pager to 200dp. Any Exception or OutOfMemoryError falls
            // back to resetStickerState and an error toast.
            this.loadingView = this.rootView.findViewById(R.id.loading_thumb);
            TextView loadingText = this.rootView.findViewById(R.id.loading_thumb_progress);
            this.stickerStoreButton = this.rootView.findViewById(R.id.sticker_store);
            // Pages left from an earlier call are dropped, and the flag is raised so the fresh
            // pages get their layout rules again.
            if (!this.thumbLayouts.isEmpty()) {
                this.thumbLayouts.clear();
                needsLayoutSetup = true;
            }

            for (int i = 0; i < 2; i++) {
                RelativeLayout container = new RelativeLayout(requireActivity());
                container.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                RecyclerView recyclerView = new RecyclerView(requireActivity(), null);
                // The page RecyclerView wraps its content; the rules added below pin it to the top
                // and centre it horizontally.
                recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                recyclerView.setHorizontalScrollBarEnabled(false);

                ImageView loadingBg = new ImageView(requireActivity());
                loadingBg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                int padH = DensityUtils.dpToPx(15f);
                int padV = DensityUtils.dpToPx(10f);
                loadingBg.setPadding(padH, padV, padH, padV);
                loadingBg.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                loadingBg.setBackgroundResource(R.color.top_and_bottom_bar_color);

                // On both pages the ImageView starts hidden with no image; it stays as child 1,
                // which StickerItemListener clicks.
                if (i == 0) {
                    loadingBg.setImageResource(0);
                    loadingBg.setVisibility(View.GONE);
                } else if (i == 1) {
                    loadingBg.setImageResource(0);
                    loadingBg.setVisibility(View.GONE);
                } else {
                    loadingBg.setImageResource(0);
                }

                // Order matters: the RecyclerView must be child 0 and the ImageView child 1,
                // because other code uses getChildAt(0) and getChildAt(1).
                container.addView(recyclerView);
                container.addView(loadingBg);
                this.thumbLayouts.add(container);
            }

            if (needsLayoutSetup) {
                needsLayoutSetup = false;
                for (int i = 0; i < 2; i++) {
                    // Case 0 has no break and falls into case 1. Page 0 therefore gets its two
                    // rules added twice plus the spacing decoration, while page 1 gets them once.
                    // addView already turned the plain params into RelativeLayout.LayoutParams, so
                    // the casts hold.
                    switch (i) {
                        case 0: {
                            RecyclerView rv3 = (RecyclerView) ((RelativeLayout) this.thumbLayouts.get(i)).getChildAt(0);
                            RelativeLayout.LayoutParams params3 = (RelativeLayout.LayoutParams) rv3.getLayoutParams();
                            // RelativeLayout rule 10 is ALIGN_PARENT_TOP and 14 is
                            // CENTER_HORIZONTAL.
                            params3.addRule(10);
                            params3.addRule(14);
                            rv3.setLayoutParams(params3);
                        }
                        case 1: {
                            RecyclerView rv2 = (RecyclerView) ((RelativeLayout) this.thumbLayouts.get(i)).getChildAt(0);
                            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) rv2.getLayoutParams();
                            params2.addRule(10);
                            params2.addRule(14);
                            rv2.setLayoutParams(params2);
                            rv2.addItemDecoration(new SpaceItemDecoration(stickerMargin, 1));
                            break;
                        }
                    }
                }
            }

            LinearLayout.LayoutParams imageViewerParams =
                    (LinearLayout.LayoutParams) this.activity.bottomPager.getLayoutParams();
            imageViewerParams.width = -1;
            // Both reset methods shrink this height back to 50dp.
            imageViewerParams.height = DensityUtils.dpToPx(200f);
            this.activity.bottomPager.setLayoutParams(imageViewerParams);

            this.tipLayout = this.rootView.findViewById(R.id.add_custom_sticker_tip);
            RelativeLayout.LayoutParams tipParams =
                    (RelativeLayout.LayoutParams) this.tipLayout.getLayoutParams();
            // Half of 70dp in pixels, with integer division; at 3x density 210 px becomes 105.
            tipParams.bottomMargin = DensityUtils.dpToPx(70f) / 2;
            this.tipLayout.setLayoutParams(tipParams);

            this.stickerStoreButton.setOnClickListener(new ClickDispatcher(18, this));

        } catch (Exception | OutOfMemoryError e) {
            try {
                resetStickerState();
                ToastUtils.makeText(requireActivity(), getResources().getString(R.string.error), Toast.LENGTH_SHORT).show();
            } catch (Exception e2) {
            }
        }
    }

    @Override
    public final void e0(int requestCode, int resultCode, Intent data) {
        super.e0(requestCode, resultCode, data);
        // 272 is the request code that loadStickerImage passes to startActivityForResult for the
        // gallery pick; other results are ignored.
        if (requestCode == 272 && resultCode == Activity.RESULT_OK && data != null) {
            try {
                Uri selectedImageUri = data.getData();
                // The MediaStore _data column holds the picked image's file path. The cursor is
                // closed in finally, even if reading the row throws.
                String[] projection = {"_data"};
                Cursor cursor = activity != null
                        ? this.activity.getApplicationContext().getContentResolver().query(selectedImageUri, projection, null, null, null)
                        : requireActivity().getApplicationContext().getContentResolver().query(selectedImageUri, projection, null, null, null);
                if (cursor != null) {
                    String picturePath;
                    try {
                        cursor.moveToFirst();
                        picturePath = cursor.getString(cursor.getColumnIndex(projection[0]));
                    } finally {
                        cursor.close();
                    }
                    long fileSize = FileUtils2.getFileSize(picturePath);
                    // 104857600 bytes is 100 MiB. A size of zero or less, or of 100 MiB or more,
                    // is rejected with the same too-large toast, and pendingImagePath stays
                    // unchanged.
                    if (fileSize <= 0 || fileSize >= 104857600) {
                        ToastUtils.makeText(requireActivity(), "Image too large", Toast.LENGTH_LONG).show();
                        return;
                    } else {
                        // The path is kept so o0 can store it in sticker_table, and loading starts
                        // on a background thread.
                        this.pendingImagePath = picturePath;
                        new Thread(new StickerLoadTask(this, picturePath, 2)).start();
                        return;
                    }
                }
            } catch (Exception | OutOfMemoryError e) {
                return;
            }
        }
    }

    public final void loadStickerImage(String pathOrUrl, boolean isFromGallery) {
        try {
            if (isFromGallery) {
                // Opens the system picker for external images; e0 handles its result under code
                // 272.
                this.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 272);
                requireActivity().overridePendingTransition(R.anim.activity_in, 0);
            } else {
                new Thread(new StickerLoadTask(this, pathOrUrl, 1)).start();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * stickerApiType selects the source and the pager page: 0 reads sticker_table, 1 reads
     * downloadedPaths, and any other value lists the files of customDir.
     */
    public final void loadStickerList(int stickerApiType, String customDir) {
        if (stickerApiType == 0) {
            // This first query only decides whether to show the first-run toast: the toast appears
            // once, when the table is empty and sticker_first_show is still true. The tip layout
            // is hidden in every case.
            SQLiteDatabase db = StickerDbHelper.getInstance(requireActivity()).getReadableDatabase();
            Cursor cursor = db.query("sticker_table", null, null, null, null, null, null, null);
            if (cursor != null && cursor.getCount() > 0) {
                this.tipLayout.setVisibility(View.GONE);
            } else {
                this.tipLayout.setVisibility(View.GONE);
                if (PreferenceManager.getDefaultSharedPreferences(requireActivity()).getBoolean("sticker_first_show", true)) {
                    ToastUtils.makeTextRes(requireActivity(), R.string.add_sticker_tips_2, Toast.LENGTH_LONG).show();
                    PreferenceManager.getDefaultSharedPreferences(requireActivity())
                            .edit().putBoolean("sticker_first_show", false).apply();
                }
            }
            cursor.close();
        } else {
            this.tipLayout.setVisibility(View.GONE);
        }

        // From here on, nothing happens unless the panel is open (currentMode 2) or activity is
        // null.
        if (this.activity != null && this.activity.currentMode != 2) return;

        if (this.stickerPager != null) this.stickerPager.setCurrentItem(stickerApiType);

        if (this.stickerAdapter != null) {
            // The adapter's own list is cleared and refilled in place, so the grid needs only the
            // notify at the end.
            ArrayList items = this.stickerAdapter.stickerPaths;
            items.clear();
            if (stickerApiType == 0) {
                this.stickerAdapter.editable = true;
                this.stickerAdapter.editing = true;
                StickerFragment host = (StickerFragment) this.stickerAdapter.host;
                SQLiteDatabase db = StickerDbHelper.getInstance(host.requireActivity()).getReadableDatabase();
                Cursor cursor = db.query("sticker_table", null, null, null, null, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    // The leading empty entry is a placeholder at position 0, so real stickers
                    // start at position 1. o0 relies on this when it selects 1.
                    items.add("");
                    stickerPathList.clear();
                    while (cursor.moveToNext()) {
                        String imagePath = cursor.getString(cursor.getColumnIndexOrThrow("sticker_path_name"));
                        if (imagePath != null) {
                            if (SaveBitmapUtils.isFileAvailable(host.requireActivity(), imagePath)) {
                                stickerPathList.add(imagePath);
                            } else {
                                // Rows whose file is no longer available are deleted from
                                // sticker_table while the cursor is read, so they don't come back
                                // next time.
                                db.delete("sticker_table", " sticker_path_name = ? ", new String[]{imagePath});
                            }
                        }
                    }
                    cursor.close();
                    ArrayList copy = new ArrayList();
                    copy.addAll(stickerPathList);
                    // Reversing a copy shows the newest rows first. Example: rows a, b, c give the
                    // list "", c, b, a.
                    Collections.reverse(copy);
                    for (String path : (ArrayList<String>) copy) items.add(path);
                } else {
                    items.add("");
                    if (cursor != null) cursor.close();
                }
            } else if (stickerApiType == 1) {
                this.stickerAdapter.editable = false;
                this.stickerAdapter.editing = false;
                int i2 = 0;
                // Any exception stops the copying and leaves the paths added so far in the grid.
                try {
                    while (i2 < downloadedPaths.size()) {
                        items.add((String) downloadedPaths.get(i2));
                        i2++;
                    }
                } catch (Exception e3) {
                }
            } else {
                this.stickerAdapter.editable = false;
                this.stickerAdapter.editing = false;
                try {
                    File[] files = new File(customDir).listFiles();
                    // Arrays.asList is backed by the array, so this sort reorders files itself.
                    // The whole list is then reversed after filling.
                    Collections.sort(Arrays.asList(files), new FileComparator(9));
                    for (File f : files) items.add(f.getAbsolutePath());
                    Collections.reverse(items);
                } catch (Exception e4) {
                    for (File file : FileUtils2.listSortedFiles(customDir, new FileComparator(10))) {
                        items.add(file.getAbsolutePath());
                    }
                }
            }
            this.stickerAdapter.notifyDataSetChanged();
            // Done after the notify so no cell stays highlighted in the refilled list.
            this.stickerAdapter.setSelectedPosition(-1);
        }
    }

    @Override
    public final void g0(Bundle savedInstanceState) {
        super.g0(savedInstanceState);
        StringBuilder builder = new StringBuilder().append(requireActivity().getExternalFilesDir(null));
        String separator = File.separator;
        this.stickerDir = PathUtils.concat(builder, separator, "PhotoEditor", separator, "Sticker");
        String configPath = requireActivity().getExternalFilesDir(null) + separator + "camerax_res_cfg.txt";
        try {
            this.configUrl = "https://res.example/camerax_res_cfg.txt";
            // The static download list is emptied here, so each new fragment collects downloaded
            // stickers afresh.
            downloadedPaths.clear();
            // The config load runs only when a network is available, and on its own thread.
            if (ConfigUtils.isNetworkAvailable(requireActivity())) {
                new Thread(new StickerLoadTask(this, configPath, 0)).start();
            }
        } catch (Exception e) {
        }
        // Registration sits outside the try, so it happens even if the config step throws; i0
        // undoes it.
        IntentFilter filter = new IntentFilter();
        filter.addAction("click_sticker_store_item");
        filter.addAction("update_sticker_tab");
        BroadcastUtils.registerReceiver(requireActivity(), this.updateReceiver, filter);
    }

    @Override
    public final View h0(LayoutInflater inflater, ViewGroup container) {
        // Inflating only while rootView is null returns the same view on later calls; j0 clears it
        // so the next call inflates afresh.
        if (this.rootView == null) {
            this.rootView = inflater.inflate(R.layout.fragment_edit_collage_sticker_type, null);
        }
        return this.rootView;
    }

    @Override
    public final void i0() {
        this.M = true;
        // Raised so the next d0 applies the page layout rules again.
        needsLayoutSetup = true;
        this.requireActivity().unregisterReceiver(this.updateReceiver);
        AppPrefs.instance.release();
        loaded = false;
    }

    @Override
    public final void j0() {
        this.M = true;
        // Drops every view and adapter reference, so h0 and initStickerPanel build them anew.
        if (this.rootView != null) this.rootView = null;
        if (this.tipLayout != null) this.tipLayout = null;
        if (this.typeAdapter != null) this.typeAdapter = null;
        if (this.stickerAdapter != null) this.stickerAdapter = null;
        if (this.stickersTypeList != null) this.stickersTypeList = null;
        if (this.stickerPager != null) this.stickerPager = null;
    }

    @Override
    public final void o0() {
        this.M = true;
        try {
            // Acts only when is_exit_cutout_activity is true, and sets it back to false at the
            // end. An exception skips that reset, so the next call tries again.
            if (!PreferenceManager.getDefaultSharedPreferences(requireActivity()).getBoolean("is_exit_cutout_activity", false))
                return;
            String savePath = SaveBitmapTask.savedPath;
            boolean saveExists = FileUtils2.exists(savePath);

            // A saved cutout at SaveBitmapTask.savedPath takes priority over pendingImagePath;
            // when neither applies, only the flag is reset.
            if (saveExists) {
                // The table is read before the insert, and the new path is appended by hand, so it
                // appears once. Example: rows a, b and new n give stickerPathList a, b, n and the
                // grid "", n, b, a, with position 1, n, selected.
                SQLiteDatabase db = StickerDbHelper.getInstance(requireActivity()).getReadableDatabase();
                Cursor cursor = db.query("sticker_table", null, null, null, null, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    stickerPathList.clear();
                    while (cursor.moveToNext()) {
                        String imagePath = cursor.getString(cursor.getColumnIndexOrThrow("sticker_path_name"));
                        if (imagePath != null) stickerPathList.add(imagePath);
                    }
                    stickerPathList.add(savePath);
                } else {
                    stickerPathList.clear();
                    stickerPathList.add(savePath);
                }
                cursor.close();

                ContentValues cv = new ContentValues();
                cv.put("sticker_path_name", savePath);
                db.insert("sticker_table", null, cv);

                ArrayList copy = new ArrayList();
                copy.addAll(stickerPathList);
                Collections.reverse(copy);

                this.stickerAdapter.stickerPaths.clear();
                this.stickerAdapter.stickerPaths.add("");
                for (String path : (ArrayList<String>) copy) this.stickerAdapter.stickerPaths.add(path);

                this.stickerAdapter.setSelectedPosition(1);
                this.stickerAdapter.notifyDataSetChanged();
                this.tipLayout.setVisibility(View.GONE);

                // Loads the new sticker on a background thread, as loadStickerImage does for any
                // non-gallery path.
                this.loadStickerImage(savePath, false);

                SaveBitmapUtils.addImageToGallery(requireActivity(), savePath);
                // Cleared so the same cutout is not added again on the next call.
                SaveBitmapTask.savedPath = null;

            } else if (this.pendingImagePath != null) {
                // The same steps as the cutout branch, for the image picked through e0.
                SQLiteDatabase db = StickerDbHelper.getInstance(requireActivity()).getReadableDatabase();
                Cursor cursor = db.query("sticker_table", null, null, null, null, null, null, null);
                if (cursor != null && cursor.getCount() > 0) {
                    stickerPathList.clear();
                    while (cursor.moveToNext()) {
                        String imagePath = cursor.getString(cursor.getColumnIndexOrThrow("sticker_path_name"));
                        if (imagePath != null) stickerPathList.add(imagePath);
                    }
                    stickerPathList.add(this.pendingImagePath);
                } else {
                    stickerPathList.clear();
                    stickerPathList.add(this.pendingImagePath);
                }
                cursor.close();

                ContentValues cv = new ContentValues();
                cv.put("sticker_path_name", this.pendingImagePath);
                db.insert("sticker_table", null, cv);

                ArrayList copy = new ArrayList();
                copy.addAll(stickerPathList);
                Collections.reverse(copy);

                this.stickerAdapter.stickerPaths.clear();
                this.stickerAdapter.stickerPaths.add("");
                for (String path : (ArrayList<String>) copy) this.stickerAdapter.stickerPaths.add(path);

                this.stickerAdapter.setSelectedPosition(1);
                this.stickerAdapter.notifyDataSetChanged();
                this.tipLayout.setVisibility(View.GONE);

                this.loadStickerImage(this.pendingImagePath, false);
                // Cleared so a later call does not insert the same image again.
                this.pendingImagePath = null;
            }

            PreferenceManager.getDefaultSharedPreferences(requireActivity())
                    .edit().putBoolean("is_exit_cutout_activity", false).apply();

        } catch (Exception e) {
        }
    }

}
