/*
 * Shows the device's photos in a four-column grid with a slide-up folder panel, a scroll hint, and
 * a second set of title and bottom bars for picking several photos. A worker thread queries and
 * groups the images. Back on the UI thread, the folder adapter is attached, the panel is enabled
 * through isBottomPanelEnabled, the first folder is shown and its images are handed to
 * ImageListUpdater. Buttons and the panel mask share ProductionClickListener, told apart by the
 * index 0 to 4. A receiver for the "finish_activity" broadcast is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.lanbetec.editimagesingleselector;

import android.animation.ObjectAnimator;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.broadcast.BroadcastUtils;
import app.backdrop.ActivityActionReceiver;
import app.base.ActivityRef;
import app.gallery.production.HideViewTask;
import app.gallery.production.ImageListUpdater;
import app.gallery.production.ImageSelectCallback;
import app.gallery.production.ProductionClickListener;
import app.gallery.production.ViewVisibilityAnimatorListener;
import app.imageselector.ImageAdapter;
import app.picker.adapter.PanelAdapter;
import app.ui.MultiScrollListener;

import com.bumptech.glide.request.RequestOptions;
import com.camera.x.R;
import com.lanbetec.editimagesingleselector.model.ImageModel;
import com.lanbetec.imageselector.ImageSelectorActivity;

import gallery.ImageFolder;

import imageload.ImageRequestOptions;

import java.util.ArrayList;

/**
 * The device's photos by folder. A tap returns the photo's position in its folder
 * ("select_position"); a long press starts picking photos to delete.
 */
public class LandeTixActivity extends ActivityRef {
    public ImageAdapter imageAdapter;
    public ArrayList imageList;
    public RecyclerView bottomPanel;
    public View bottomPanelMask;
    public boolean isBottomPanelEnabled;
    public boolean isBottomPanelShowing;
    public View hintView;
    public boolean isHintVisible;
    public View titleBar;
    public View selectionTitleBar;
    public View selectionBottomBar;
    public TextView selectedCountText;
    public TextView folderNameText;
    public View selectAllView;
    public View cancelView;
    public View backView;
    public String defaultFolderName;
    private ActivityActionReceiver finishReceiver;
    /**
     * Kept as one instance so removeCallbacks in onListScrolled can cancel the pending fade before
     * posting it again.
     */
    private final Runnable hideHint = new HideViewTask(this, 1);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_landetix);
        defaultFolderName = getString(R.string.all_pictures);
        titleBar = findViewById(R.id.title_bar);
        selectionTitleBar = findViewById(R.id.selection_title_bar);
        selectionBottomBar = findViewById(R.id.selection_bottom_bar);
        selectedCountText = findViewById(R.id.selected_count);
        folderNameText = findViewById(R.id.tv_folder_name);
        selectAllView = findViewById(R.id.select_all);
        cancelView = findViewById(R.id.cancel);
        backView = findViewById(R.id.btn_back);
        hintView = findViewById(R.id.hint);
        bottomPanel = findViewById(R.id.rv_folder);
        bottomPanelMask = findViewById(R.id.mask);

        imageAdapter = new ImageAdapter();
        imageAdapter.context = this;
        imageAdapter.inflater = LayoutInflater.from(this);
        imageAdapter.imageLoader = new ImageRequestOptions();
        imageAdapter.selectedItems = new ArrayList();
        // This one ImageSelectCallback serves as the grid's selection listener and is also handed
        // to the folder adapter below.
        ImageSelectCallback selectCallback = new ImageSelectCallback(this);
        final ImageListUpdater listUpdater = new ImageListUpdater(this);
        imageAdapter.selectionListener = selectCallback;
        imageAdapter.clickListener = listUpdater;
        RecyclerView imageGrid = findViewById(R.id.rv_image);
        imageGrid.setLayoutManager(new GridLayoutManager(this, 4));
        imageGrid.setAdapter(imageAdapter);
        imageGrid.addOnScrollListener(new MultiScrollListener(5, this));
        bottomPanel.setLayoutManager(new LinearLayoutManager(this));
        // Posted, so HideViewTask index 0 runs on a later pass of the UI thread, after onCreate
        // returns.
        bottomPanel.post(new HideViewTask(this, 0));

        backView.setOnClickListener(new ProductionClickListener(this, 0));
        findViewById(R.id.btn_folder).setOnClickListener(new ProductionClickListener(this, 1));
        cancelView.setOnClickListener(new ProductionClickListener(this, 2));
        bottomPanelMask.setOnClickListener(new ProductionClickListener(this, 3));
        findViewById(R.id.delete).setOnClickListener(new ProductionClickListener(this, 4));

        finishReceiver = new ActivityActionReceiver(this, 1);
        // Registered through BroadcastUtils with an action filter; onDestroy removes it with the
        // activity's unregisterReceiver.
        BroadcastUtils.registerReceiver(this, finishReceiver, new IntentFilter("finish_activity"));

        final PanelAdapter folderAdapter = new PanelAdapter(5);
        folderAdapter.context = this;
        folderAdapter.names = LayoutInflater.from(this);
        folderAdapter.extra = new RequestOptions().centerCrop().override(200, 200);
        folderAdapter.icons = selectCallback;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The query and grouping run on the worker thread; the adapters and views are only
                // touched inside runOnUiThread below.
                final ArrayList folders = ImageModel.groupByFolder(LandeTixActivity.this, ImageSelectorActivity.queryImages(LandeTixActivity.this));
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        folderAdapter.items = folders;
                        bottomPanel.setAdapter(folderAdapter);
                        // Set only here, after the panel has its adapter.
                        isBottomPanelEnabled = true;
                        // folders.get(0) requires the grouping to have returned at least one
                        // folder.
                        ImageFolder first = (ImageFolder) folders.get(0);
                        folderNameText.setText(first.getName());
                        imageAdapter.items = first.getImages();
                        // ImageListUpdater receives the same list object the grid adapter now
                        // holds.
                        listUpdater.onImagesLoaded(imageAdapter.items);
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(finishReceiver);
    }

    /**
     * Shows the photos of one folder.
     */
    public static void showFolder(LandeTixActivity activity, ImageFolder folder) {
        activity.folderNameText.setText(folder.getName());
        // A folder without an image list gets an empty list, so the grid is never given null.
        activity.imageAdapter.items = folder.getImages() == null ? new ArrayList() : folder.getImages();
        // imageList and the adapter share one list object, so a change through either shows in
        // both.
        activity.imageList = activity.imageAdapter.items;
    }

    /**
     * Shows the hint while the grid scrolls and fades it out shortly after.
     */
    public static void onListScrolled(LandeTixActivity activity) {
        // Each call makes the hint fully opaque and restarts a 1.5 s countdown. Scroll events at 0
        // ms and 1000 ms cancel the first fade, so HideViewTask index 1 runs at 2500 ms.
        activity.hintView.setAlpha(1.0f);
        activity.isHintVisible = true;
        activity.hintView.removeCallbacks(activity.hideHint);
        activity.hintView.postDelayed(activity.hideHint, 1500L);
    }

    public void hideBottomPanel() {
        // The mask goes at once while the panel slides down by its own height over 300 ms;
        // ViewVisibilityAnimatorListener index 1 is attached to the animation.
        bottomPanelMask.setVisibility(View.GONE);
        ObjectAnimator slideDown = ObjectAnimator.ofFloat(bottomPanel, "translationY", 0f, bottomPanel.getHeight()).setDuration(300);
        slideDown.addListener(new ViewVisibilityAnimatorListener(this, 1));
        slideDown.start();
        // Cleared when the slide starts, not when it ends, and with no check of the current state.
        isBottomPanelShowing = false;
    }
}
