/*
 * Builds a single-pick photo screen: a four-column grid of images and a hidden folder list. Both
 * are filled once a worker thread has queried the media store and grouped the results by folder.
 * The grouped folders reach PreviewCallback.onImagesLoaded, and setFolders builds the folder
 * adapter and shows the first folder in the grid. A content observer on the external images store
 * is registered in onCreate and removed in onDestroy. The folder button toggles the list, and
 * confirmSelection turns the adapter's selection into the result intent.
 */
package com.lanbetec.editimagesingleselector;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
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

import app.gallery.production.PreviewCallback;
import app.gallery.production.SelectorCallback;
import app.picker.adapter.ImageAdapter;
import app.picker.adapter.PanelAdapter;

import com.bumptech.glide.request.RequestOptions;
import com.camera.x.R;
import com.lanbetec.editimagesingleselector.model.ImageModel;
import com.lanbetec.imageselector.ImageSelectorActivity;

import gallery.ImageFolder;
import gallery.ImageItem;

import imageload.ImageRequestOptions;

import imageui.ImageContentObserver;

import java.util.ArrayList;

/**
 * Single-photo picker: a tap on a cell returns that photo's path under "select_result", a tap on
 * its zoom corner previews it.
 */
public class ImageSingleSelectorActivity extends AppCompatActivity {
    public static int selectMode;

    public ImageView imageView;
    public View loadingView;
    public Bitmap bitmap;
    public String imagePath;
    public ImageRequestOptions requestOptions = new ImageRequestOptions();
    public ImageAdapter imageAdapter;
    public PanelAdapter folderAdapter;
    public RecyclerView folderListView;
    public TextView folderNameText;
    public boolean folderListShown;
    private ImageContentObserver contentObserver;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_single_selector);
        imageView = findViewById(R.id.iv_preview);
        loadingView = findViewById(R.id.preview_layout);
        folderNameText = findViewById(R.id.tv_folder_name);
        folderListView = findViewById(R.id.rv_folder);
        folderListView.setLayoutManager(new LinearLayoutManager(this));
        folderListView.setVisibility(View.GONE);

        // ImageSelectorActivity builds this same adapter with kind 0 and its count limit in
        // selectedIndex; here it gets kind 1 and -1.
        imageAdapter = new ImageAdapter(1);
        imageAdapter.context = this;
        imageAdapter.inflater = LayoutInflater.from(this);
        imageAdapter.selectedItems = new ArrayList();
        imageAdapter.selectedIndex = -1;
        imageAdapter.defaultOptions = new RequestOptions().centerCrop();
        // largeImageOptions asks Glide for a centre-cropped 300 by 300 pixel result.
        imageAdapter.largeImageOptions = new RequestOptions().centerCrop().override(300, 300);
        imageAdapter.listener = new SelectorCallback(this);
        imageAdapter.clickListener = new PreviewCallback(this);
        RecyclerView imageList = findViewById(R.id.rv_image);
        imageList.setLayoutManager(new GridLayoutManager(this, 4));
        imageList.setAdapter(imageAdapter);

        findViewById(R.id.btn_folder).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The list opens only once folderAdapter exists; before the worker thread has
                // delivered folders the tap does nothing.
                if (folderListShown) {
                    hideFolderList();
                } else if (folderAdapter != null) {
                    folderListView.setVisibility(View.VISIBLE);
                    // Slides the list up from one list-height below its place to 0 over 300 ms.
                    ObjectAnimator.ofFloat(folderListView, "translationY", folderListView.getHeight(), 0.0f).setDuration(300L).start();
                    folderListShown = true;
                }
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The handler runs on the main looper, so the observer's change callbacks are delivered on
        // the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        contentObserver = new ImageContentObserver(this, handler, 2);
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, contentObserver);
        final PreviewCallback callback = new PreviewCallback(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs on the worker thread, which keeps the media store query and grouping off
                // the UI thread. onImagesLoaded is called from this thread too.
                callback.onImagesLoaded(ImageModel.groupByFolder(ImageSingleSelectorActivity.this, ImageSelectorActivity.queryImages(ImageSingleSelectorActivity.this)));
            }
        }).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so the observer does not outlive the activity.
        getContentResolver().unregisterContentObserver(contentObserver);
    }

    /**
     * Fills the folder list and shows the first folder, which holds every image.
     */
    public void setFolders(ArrayList folders) {
        folderAdapter = new PanelAdapter(4);
        folderAdapter.context = this;
        folderAdapter.items = folders;
        folderAdapter.names = LayoutInflater.from(this);
        folderAdapter.extra = new RequestOptions().centerCrop().override(200, 200);
        folderAdapter.icons = new SelectorCallback(this);
        folderListView.setAdapter(folderAdapter);
        // An empty list leaves the grid and the folder name unchanged.
        if (!folders.isEmpty()) {
            showFolder((ImageFolder) folders.get(0));
        }
    }

    public void showFolder(ImageFolder folder) {
        folderNameText.setText(folder.getName());
        // The grid is pointed at the folder's own list and then redrawn in full.
        imageAdapter.items = folder.getImages();
        imageAdapter.notifyDataSetChanged();
    }

    public void hideFolderList() {
        // Hides at once, without the slide animation used to show it.
        folderListView.setVisibility(View.GONE);
        folderListShown = false;
    }

    /**
     * Returns the path of the picked photo to the caller.
     */
    public void confirmSelection() {
        ArrayList<String> paths = new ArrayList<>();
        ArrayList selected = imageAdapter.selectedItems;
        if (!selected.isEmpty()) {
            // Only the last entry of selectedItems is returned; with nothing selected the result
            // is an empty list.
            paths.add(((ImageItem) selected.get(selected.size() - 1)).getPath());
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("select_result", paths);
        // Sets the result only; this method does not call finish().
        setResult(RESULT_OK, intent);
    }
}
