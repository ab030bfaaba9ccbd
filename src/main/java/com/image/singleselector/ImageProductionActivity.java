/*
 * Builds the device's photo and video albums and shows them in a grid of day sections and in an
 * album list. onCreate wires the views and listeners, registers a broadcast receiver and a
 * MediaStore observer, and starts the first load. loadMedia runs readFolders on a new thread,
 * which queries both MediaStore tables, sorts the results and groups them into albums, then hands
 * the list to a callback on that same thread. showFolder flattens one album into header and media
 * rows for mediaAdapter, and updateFolderViews gives the album list a fresh adapter. Favorites
 * live in the static ImageSelectorLauncher.selectedImages list, filled from favoritesFile only
 * while that list is empty.
 */
package com.image.singleselector;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.broadcast.BroadcastUtils;
import app.camera.ui.FolderAdapter;
import app.camera.ui.MediaAdapter;
import app.crop.MultiPagerAdapter;
import app.landetix.ImageListCallback;
import app.landetix.LandeTixClickListener;
import app.landetix.LandeTixPageAdapter;
import app.landetix.SelectionCallback;
import app.mediaholder.ImageSelectorLauncher;
import app.mediaitem.Folder;
import app.mediaitem.MediaItem;
import app.photo.ActionReceiver;
import app.ui.MultiScrollListener;

import com.camera.x.R;
import com.google.gson.Gson;
import com.image.singleselector.model.ImagesLoadedCallback;
import com.image.singleselector.view.NoScrollViewPager;

import imageload.ImageRequestOptions;

import imageui.ImageContentObserver;

import java.io.File;
import java.io.FileReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The device's photos and videos by date (page 0) and by album (page 1). A tap opens a photo in
 * {@link ShowProductionImageActivity}, a long press starts picking items to share, delete or keep
 * as favorites.
 */
public class ImageProductionActivity extends AppCompatActivity {
    public static int state;

    public long lastClickTime;
    public MediaAdapter mediaAdapter;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public NoScrollViewPager viewPager;
    /**
     * Holds the media grid page and then the album page, in the order onCreate adds them.
     */
    public ArrayList pageViews = new ArrayList();
    /**
     * Handed to a new FolderAdapter on each updateFolderViews call; it stays null until something
     * assigns it.
     */
    public ArrayList folders;
    public RecyclerView folderList;
    public ArrayList<Uri> deleteUris = new ArrayList<>();
    public String callerPackage;
    /**
     * True when the launching intent carries no "folder_path" extra.
     */
    public boolean defaultFolderOnly;
    public boolean cameraFolderSelected;
    public boolean inAlbumPage;
    public boolean albumPageShown;
    public boolean editMode;
    public boolean allSelected;
    public boolean hasMedia;
    public View contentLayout;
    public View folderLayout;
    public View folderListLayout;
    public View maskView;
    public View scrollTopView;
    public View bottomBar;
    public View editBar;
    public View selectionBar;
    public View selectionDivider;
    public View selectionCountView;
    public TextView selectionCountText;
    public View confirmView;
    public View selectAllView;
    public View cancelView;
    public View backView;
    public TextView titleView;
    public TextView titleText;
    public TextView albumLabel;
    public View cameraButton;
    public View tipView;
    public View shotView;
    public View hintView;
    public View imageTabBackground;
    public ImageView imageTabIcon;
    public TextView imageTabText;
    public View videoTabBackground;
    public ImageView videoTabIcon;
    public TextView videoTabText;
    private ActionReceiver eventReceiver;
    private ImageContentObserver contentObserver;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_production);
        callerPackage = getPackageName();
        defaultFolderOnly = getIntent().getStringExtra("folder_path") == null;
        contentLayout = findViewById(R.id.content_layout);
        maskView = findViewById(R.id.mask);
        bottomBar = findViewById(R.id.bottom_bar);
        editBar = findViewById(R.id.edit_bar);
        selectionBar = findViewById(R.id.selection_bar);
        selectionDivider = findViewById(R.id.selection_divider);
        selectionCountView = findViewById(R.id.selection_count_layout);
        selectionCountText = findViewById(R.id.selected_count);
        confirmView = findViewById(R.id.confirm);
        selectAllView = findViewById(R.id.select_all);
        cancelView = findViewById(R.id.cancel);
        backView = findViewById(R.id.btn_back);
        titleView = findViewById(R.id.title);
        titleText = findViewById(R.id.tv_folder_name);
        albumLabel = findViewById(R.id.album_text);
        cameraButton = findViewById(R.id.camera_button);
        tipView = findViewById(R.id.tip);
        shotView = findViewById(R.id.shot);
        hintView = findViewById(R.id.hint);
        imageTabBackground = findViewById(R.id.image_tab);
        imageTabIcon = findViewById(R.id.image_tab_icon);
        imageTabText = findViewById(R.id.image_tab_text);
        videoTabBackground = findViewById(R.id.video_tab);
        videoTabIcon = findViewById(R.id.video_tab_icon);
        videoTabText = findViewById(R.id.video_tab_text);

        // Both pages are inflated with no parent, so they are not attached here and go into
        // pageViews instead.
        LayoutInflater inflater = LayoutInflater.from(this);
        View mediaPage = inflater.inflate(R.layout.production_media_page, null);
        folderLayout = inflater.inflate(R.layout.production_album_page, null);
        pageViews.add(mediaPage);
        pageViews.add(folderLayout);
        recyclerView = mediaPage.findViewById(R.id.rv_image);
        scrollTopView = mediaPage.findViewById(R.id.scroll_top);
        folderList = folderLayout.findViewById(R.id.rv_folder);
        folderListLayout = folderLayout.findViewById(R.id.folder_list_tip);
        folderList.setLayoutManager(new LinearLayoutManager(this));

        mediaAdapter = new MediaAdapter();
        mediaAdapter.context = this;
        mediaAdapter.inflater = inflater;
        // The grid starts with nothing picked.
        mediaAdapter.selectedItems = new ArrayList();
        mediaAdapter.thumbOptions = new ImageRequestOptions();
        mediaAdapter.largeOptions = new ImageRequestOptions();
        // With UTC, a millisecond count formats as minutes and seconds with no zone offset mixed
        // in; for example 75000 gives "01:15".
        mediaAdapter.dateFormat = new SimpleDateFormat("mm:ss", Locale.getDefault());
        mediaAdapter.dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        mediaAdapter.selectionListener = new SelectionCallback(this);
        mediaAdapter.listener = new ImageListCallback(this);
        // Three columns; the span size of each row is left to the lookup set next.
        layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new LandeTixPageAdapter(this));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mediaAdapter);
        recyclerView.addOnScrollListener(new MultiScrollListener(2, this));

        viewPager = findViewById(R.id.view_pager);
        viewPager.setAdapter(new MultiPagerAdapter(2, this));

        confirmView.setOnClickListener(new LandeTixClickListener(this, 0));
        scrollTopView.setOnClickListener(new LandeTixClickListener(this, 1));
        imageTabBackground.setOnClickListener(new LandeTixClickListener(this, 2));
        videoTabBackground.setOnClickListener(new LandeTixClickListener(this, 3));
        backView.setOnClickListener(new LandeTixClickListener(this, 4));
        findViewById(R.id.cancel_select).setOnClickListener(new LandeTixClickListener(this, 5));
        findViewById(R.id.share).setOnClickListener(new LandeTixClickListener(this, 6));
        findViewById(R.id.delete).setOnClickListener(new LandeTixClickListener(this, 7));

        // The receiver listens for these four actions only; onDestroy unregisters it.
        eventReceiver = new ActionReceiver(19, this);
        IntentFilter filter = new IntentFilter("finish_activity");
        filter.addAction("receiver_finish");
        filter.addAction("reload_image_from_sdcard");
        filter.addAction("show_folder_image");
        BroadcastUtils.registerReceiver(this, eventReceiver, filter);
        // The observer's handler is on the main looper, so its callbacks run on the UI thread;
        // passing true also reports changes to URIs below the images table.
        contentObserver = new ImageContentObserver(this, new Handler(Looper.getMainLooper()), 1);
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, contentObserver);
        // The first load reports through ImageListCallback, while reloadImages uses
        // SelectionCallback; either one is called on the loader thread, not the UI thread.
        loadMedia(new ImageListCallback(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(eventReceiver);
        getContentResolver().unregisterContentObserver(contentObserver);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 3 is the system's delete confirmation for the picked items.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            lastClickTime = 0;
            // Runs the same handler that the cancel_select button gets in onCreate (index 5),
            // passing cancelView as the clicked view.
            new LandeTixClickListener(this, 5).onClick(cancelView);
            reloadImages();
        }
    }

    /**
     * Reads the media again and shows the "all" album.
     */
    public void reloadImages() {
        loadMedia(new SelectionCallback(this));
    }

    /**
     * Redraws the grid after the picks were kept.
     */
    public void refreshSelection() {
        mediaAdapter.notifyDataSetChanged();
        updateFolderViews(this);
    }

    /**
     * Each call starts its own thread, and nothing orders two loads that overlap; the callback
     * receives the result of readFolders on that thread.
     */
    private void loadMedia(final ImagesLoadedCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                callback.onImagesLoaded(readFolders(ImageProductionActivity.this));
            }
        }).start();
    }

    /**
     * The albums: favorites, all media, all videos, then one per directory.
     */
    static ArrayList readFolders(Context context) {
        ArrayList<MediaItem> all = new ArrayList<>();
        ArrayList<MediaItem> videos = new ArrayList<>();
        // Videos are read into their own list and then copied into all, so the "all" album holds
        // both kinds while the "all videos" album holds only videos.
        readMedia(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, all);
        readMedia(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, videos);
        all.addAll(videos);
        // Both lists are sorted in the reverse of MediaItem's own ordering, and the directory
        // albums built below take items in this sorted order.
        Collections.sort(all, Collections.reverseOrder(new MediaItem()));
        Collections.sort(videos, Collections.reverseOrder(new MediaItem()));
        // The favorites file is read only while the in-memory list is empty, so once loaded it is
        // not read again.
        if (ImageSelectorLauncher.selectedImages.isEmpty()) {
            loadFavorites(context);
        }
        ArrayList folders = new ArrayList();
        folders.add(new Folder(context.getString(R.string.my_favorite), ImageSelectorLauncher.selectedImages));
        folders.add(new Folder(context.getString(R.string.all_pictures), all));
        folders.add(new Folder(context.getString(R.string.all_videos), videos));
        // Albums are keyed by the parent directory's name, not its full path, so /a/Camera/x.jpg
        // and /b/Camera/y.jpg both land in one "Camera" album.
        for (MediaItem item : all) {
            String name = new File(item.path).getParentFile() == null ? null : new File(item.path).getParentFile().getName();
            // A file directly under the root, such as /x.jpg, has a parent whose name is empty, so
            // it is left out of every directory album.
            if (name == null || name.isEmpty()) {
                continue;
            }
            Folder target = null;
            // A linear scan over the directory albums; each name is added only once below, so at
            // most one entry can match.
            for (int i = 3; i < folders.size(); i++) {
                if (name.equals(((Folder) folders.get(i)).getName())) {
                    target = (Folder) folders.get(i);
                }
            }
            if (target == null) {
                target = new Folder(name);
                folders.add(target);
            }
            target.addImage(item);
        }
        return folders;
    }

    /**
     * Where {@link ShowProductionImageActivity#saveFavorites()} keeps the favorites.
     */
    static File favoritesFile(Context context) {
        return new File(context.getFilesDir(), "favorites.json");
    }

    private static void loadFavorites(Context context) {
        // A missing file, unreadable JSON or an empty file all end in the catch; for empty input,
        // fromJson returns null and the loop then throws.
        try (FileReader reader = new FileReader(favoritesFile(context))) {
            MediaItem[] items = new Gson().fromJson(reader, MediaItem[].class);
            for (MediaItem item : items) {
                // Entries whose file no longer exists are skipped in memory, but they stay in the
                // file until the favorites are saved again.
                if (new File(item.path).exists()) {
                    ImageSelectorLauncher.selectedImages.add(item);
                }
            }
        } catch (Exception e) {
            // no favorites saved yet
        }
    }

    private static void readMedia(Context context, Uri uri, boolean video, ArrayList<MediaItem> out) {
        // Values are read back by position, so the order of these columns must match the indexes 0
        // to 3 used below.
        String[] columns = video ? new String[]{"_data", "date_added", "_display_name", "duration"} : new String[]{"_data", "date_added", "_display_name"};
        Cursor cursor = context.getContentResolver().query(uri, columns, null, null, null);
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            if (path != null) {
                // date_added is stored in seconds and is multiplied by 1000 to get milliseconds;
                // images get a duration of 0.
                MediaItem item = new MediaItem(path, cursor.getLong(1) * 1000L, cursor.getString(2), video ? cursor.getLong(3) : 0L);
                // Marks a media cell, while showFolder builds its header rows with new
                // MediaItem(0).
                item.viewType = 1;
                out.add(item);
            }
        }
        cursor.close();
    }

    /**
     * Shows a folder's media in the grid under one header per day.
     */
    public static void showFolder(ImageProductionActivity activity, Folder folder) {
        ArrayList items = new ArrayList();
        ArrayList images = folder.getImages();
        // The English locale fixes the month names whatever the device's language; the day itself
        // is taken in the device's default zone.
        SimpleDateFormat dayFormat = new SimpleDateFormat("MMM dd yyyy", Locale.ENGLISH);
        String lastDay = null;
        if (images != null) {
            for (Object image : images) {
                MediaItem item = (MediaItem) image;
                String day = dayFormat.format(new Date(item.time));
                if (!day.equals(lastDay)) {
                    MediaItem header = new MediaItem(0);
                    header.date = day;
                    items.add(header);
                    lastDay = day;
                }
                items.add(item);
            }
        }
        activity.mediaAdapter.items = items;
        activity.mediaAdapter.notifyDataSetChanged();
        // The camera button and tip show only when the album has no media.
        activity.hasMedia = images != null && !images.isEmpty();
        int empty = activity.hasMedia ? View.GONE : View.VISIBLE;
        activity.cameraButton.setVisibility(empty);
        activity.tipView.setVisibility(empty);
        activity.titleText.setText(folder.getName());
        // Fades the pager from its current alpha up to fully opaque over 300 ms.
        ObjectAnimator.ofFloat(activity.viewPager, "alpha", activity.viewPager.getAlpha(), 1.0f).setDuration(300L).start();
    }

    /**
     * Shows the albums.
     */
    public static void updateFolderViews(ImageProductionActivity activity) {
        // A fresh adapter on every call, so the list always rebinds to whatever folders holds at
        // that moment.
        FolderAdapter adapter = new FolderAdapter(activity, activity.folders, false);
        adapter.itemListener = new ImageListCallback(activity);
        activity.folderList.setAdapter(adapter);
    }
}
