/*
 * Sticker pack shop screen. onCreate derives the config, pack-list and unpack paths from the app's
 * external files directory, sets up a 3-column grid and the search box listeners, then shows the
 * loading view and starts a background thread. loadStickers parses the config into local lists on
 * whichever thread calls it. It then posts two UI-thread tasks in order: first the shared
 * stickerItems and folderNames lists are replaced, then StickerStoreRunnable code 2 runs. Because
 * of that order, code 2 always sees the new lists.
 */
package com.brinelin.imageeditlibrary.editimage;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.camera.x.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;

import app.core.ConfigFileReader;
import app.edit.listeners.EditorActionHandler;
import app.edit.listeners.StickerStoreAdapter;
import app.edit.listeners.StickerStoreClickListener;
import app.edit.listeners.StickerStoreRunnable;
import app.feedback.ui.InputWatcher;
import app.ui.MultiScrollListener;
import sticker.StickerItem;

/**
 * Sticker shop. It lists the packs named in the resource config ("sticker_thumb": a list of
 * {"n": thumbnail url} entries), marks the ones already unpacked under PhotoEditor/Sticker, and
 * leaves the downloads to OptionClickListener code 16 and DownloadCallback.
 */
public class StickerStoreActivity extends AppCompatActivity {
    public Context context;
    /** Downloaded resource config, refreshed every 15 days by StickerStoreRunnable. */
    public String configPath;
    /** File listing the downloaded packs' names, read by the editor's sticker panel. */
    public String prefKey;
    /** Folder that the packs are unpacked into, one folder per pack. */
    public String stickerDir;
    public final ArrayList<StickerItem> stickerItems = new ArrayList<>();
    /**
     * An alias of stickerItems, not a copy, so anything added through either name appears in both.
     */
    public final ArrayList stickers = stickerItems;
    /**
     * Parallel to stickerItems: index i holds the folder name of pack i.
     */
    public final ArrayList<String> folderNames = new ArrayList<>();
    public final ArrayList searchItems = new ArrayList();
    public boolean isLocked;
    /**
     * The download icon used as the placeholder for image requests made with these options.
     */
    public final RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ic_filter_store_download);
    public StickerStoreAdapter adapter;
    public StickerStoreAdapter stickerAdapter;
    public StickerStoreAdapter listAdapter;
    public ContentLoadingProgressBar loadingView;
    public EditText searchEditText;
    public View clearButton;
    public View titleLayout;
    public View resultsLayout;
    public View noResultView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_store);
        context = this;
        String dir = getExternalFilesDir(null).getAbsolutePath();
        configPath = dir + File.separator + "camerax_res_cfg.txt";
        prefKey = dir + File.separator + "sticker_tab.txt";
        stickerDir = dir + File.separator + "PhotoEditor" + File.separator + "Sticker";

        titleLayout = findViewById(R.id.title_layout);
        resultsLayout = findViewById(R.id.results_layout);
        noResultView = findViewById(R.id.no_result);
        loadingView = findViewById(R.id.loading_view);
        searchEditText = findViewById(R.id.btn_search_edittext);
        clearButton = findViewById(R.id.btn_search_edittext_clear);
        RecyclerView list = findViewById(R.id.sticker_list);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        // One adapter instance shared by three fields.
        adapter = stickerAdapter = listAdapter = new StickerStoreAdapter(this, 0);
        list.setAdapter(adapter);
        list.addOnScrollListener(new MultiScrollListener(4, this));

        findViewById(R.id.back_btn).setOnClickListener(new StickerStoreClickListener(this, 0));
        clearButton.setOnClickListener(new StickerStoreClickListener(this, 1));
        searchEditText.addTextChangedListener(new InputWatcher(this, 1));
        searchEditText.setOnEditorActionListener(new EditorActionHandler(0, this));
        // Posted on the search field, so it runs about 500 ms later on the UI thread.
        searchEditText.postDelayed(new StickerStoreRunnable(this, 1), 500L);

        loadingView.show();
        // The loading view is shown before the thread starts, so it is visible while the config is
        // read.
        new Thread(new StickerStoreRunnable(this, 0)).start();
    }

    /** Reads the packs from the config file, then hides the loading view and shows the list. */
    public static void loadStickers(StickerStoreActivity activity) {
        // Items are collected into local lists so the activity's shared lists are only changed on
        // the UI thread.
        ArrayList<StickerItem> items = new ArrayList<>();
        ArrayList<String> names = new ArrayList<>();
        try {
            String config = ConfigFileReader.readText(activity.configPath);
            // A missing or empty config gives empty lists, and the posted update then clears
            // whatever was shown.
            if (!TextUtils.isEmpty(config)) {
                JSONArray thumbs = new JSONObject(config).getJSONArray("sticker_thumb");
                for (int i = 0; i < thumbs.length(); i++) {
                    // Each entry is keyed by its 1-based position as a string, so element 0 is
                    // read with key "1" and element 2 with key "3".
                    String url = thumbs.getJSONObject(i).getString(String.valueOf(i + 1));
                    // Takes the text between the last "/" and the last ".", so "a/b/heart.png"
                    // gives "heart". If there is no "." after the last "/", substring throws. The
                    // loop then stops, but packs read before that entry are still published.
                    String name = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
                    StickerItem item = new StickerItem();
                    item.id = name;
                    item.name = name;
                    item.url = url;
                    // The thumbnail URL serves as both the download URL and the icon.
                    item.iconUrl = url;
                    File folder = new File(activity.stickerDir, name);
                    String[] files = folder.list();
                    // list() returns null for a missing folder or a non-directory. A pack counts
                    // as downloaded (1) only if its folder exists and holds at least one entry.
                    item.downloadState = files != null && files.length > 0 ? 1 : 0;
                    items.add(item);
                    names.add(name);
                }
            }
        } catch (Exception e) {
            Log.w("StickerStoreActivity", "Could not read the sticker packs from " + activity.configPath, e);
        }
        // The lists are cleared and refilled, not replaced, because the fields are final and
        // stickers aliases stickerItems.
        activity.runOnUiThread(() -> {
            activity.stickerItems.clear();
            activity.stickerItems.addAll(items);
            activity.folderNames.clear();
            activity.folderNames.addAll(names);
        });
        // Posted after the list update, so it runs after it on the UI thread.
        activity.runOnUiThread(new StickerStoreRunnable(activity, 2));
    }

    /** Lists the packs again after the config file was rewritten. */
    public static void reloadStickers(StickerStoreActivity activity) {
        // Does the same file and JSON work on the caller's thread, so it should be called off the
        // UI thread just like the first load.
        loadStickers(activity);
    }
}
