/*
 * Runs a multi-pick photo screen. onCreate reads the count limit; wires the grid, the horizontal
 * strip of picked images, and the preview and folder controls; registers a media store observer;
 * and starts reloadImages. reloadImages queries and groups the images on a worker thread, stores
 * them in folders, then posts UiActionTask 11 to the UI thread. queryImages is static and is also
 * called by the other picker screens. Picked images live in selectedImages, which confirmSelection
 * turns into the path list.
 */
package com.lanbetec.imageselector;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.asynctask.MediaMessageHandler;
import app.asynctask.UiActionTask;
import app.picker.adapter.ImageAdapter;

import com.bumptech.glide.request.RequestOptions;
import com.camera.x.R;
import com.lanbetec.editimagesingleselector.model.ImageModel;

import gallery.ImageFolder;
import gallery.ImageItem;

import imageui.ImageActionClickListener;
import imageui.ImageContentObserver;
import imageui.ImageGridAdapter;
import imageui.ImageSelectorHolder;
import imageui.ImageSelectorRef;
import imageui.ToolbarAnimatorListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * Multi-select photo picker. Reads the device's images from the media store, groups them by
 * folder and returns the picked paths under "select_result".
 */
public class ImageSelectorActivity extends AppCompatActivity {
    /**
     * Picked images, kept for the caller until it clears the list.
     */
    public static ArrayList allSelectedImages = new ArrayList();

    /**
     * Read by confirmSelection in order, so the returned paths follow this list's order.
     */
    public ArrayList selectedImages = new ArrayList();
    public ArrayList folders;
    public ImageAdapter imageAdapter;
    public ImageGridAdapter selectedAdapter;
    public RecyclerView selectedRecyclerView;
    public RecyclerView folderListView;
    public HorizontalScrollView thumbnailScrollView;
    public View panelMask;
    public View previewLayout;
    public ImageView previewImageView;
    public Bitmap previewBitmap;
    public TextView selectedCountText;
    public View confirmButton;
    public TextView folderNameText;
    public Handler handler;
    public RequestOptions requestOptions = new RequestOptions();
    public ImageItem currentImage;
    public int currentSelection;
    public boolean isPanelEnabled;
    public boolean isPanelShowing;
    public long lastClickTime;
    public String imageName;
    public String imageDate;
    public String imageSize;
    public String imagePath;
    public String imageWidth;
    public String imageHeight;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private ImageContentObserver contentObserver;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_image_selector);
        // A missing extra gives 0, and "is_single" set to true overrides any value with 1.
        int maxCount = getIntent().getIntExtra("max_select_count", 0);
        if (getIntent().getBooleanExtra("is_single", false)) {
            maxCount = 1;
        }
        // Built first because the content observer below is given this handler.
        handler = new MediaMessageHandler(this, Looper.getMainLooper(), 1);
        selectedCountText = findViewById(R.id.selected_count);
        confirmButton = findViewById(R.id.confirm);
        folderNameText = findViewById(R.id.tv_folder_name);
        thumbnailScrollView = findViewById(R.id.thumbnail_scroll);
        panelMask = findViewById(R.id.mask);
        previewLayout = findViewById(R.id.preview_layout);
        previewImageView = findViewById(R.id.iv_preview);
        folderListView = findViewById(R.id.rv_folder);

        imageAdapter = new ImageAdapter(0);
        imageAdapter.context = this;
        imageAdapter.inflater = LayoutInflater.from(this);
        imageAdapter.selectedItems = new ArrayList();
        // The count limit reaches the adapter through its selectedIndex field.
        imageAdapter.selectedIndex = maxCount;
        imageAdapter.defaultOptions = new RequestOptions().centerCrop();
        imageAdapter.largeImageOptions = new RequestOptions().centerCrop().override(300, 300);
        imageAdapter.listener = new ImageSelectorHolder(this);
        imageAdapter.clickListener = new ImageSelectorRef(this);
        RecyclerView imageList = findViewById(R.id.rv_image);
        imageList.setLayoutManager(new GridLayoutManager(this, 4));
        imageList.setAdapter(imageAdapter);

        selectedAdapter = new ImageGridAdapter(this, 0);
        selectedRecyclerView = findViewById(R.id.rv_selected);
        // Picked images are laid out in a horizontal strip, left to right.
        selectedRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        selectedRecyclerView.setAdapter(selectedAdapter);

        // All seven controls share ImageActionClickListener, told apart by the index passed in.
        findViewById(R.id.preview_close).setOnClickListener(new ImageActionClickListener(this, 0));
        findViewById(R.id.preview_select).setOnClickListener(new ImageActionClickListener(this, 1));
        findViewById(R.id.preview_info).setOnClickListener(new ImageActionClickListener(this, 2));
        findViewById(R.id.btn_back).setOnClickListener(new ImageActionClickListener(this, 3));
        findViewById(R.id.btn_folder).setOnClickListener(new ImageActionClickListener(this, 5));
        panelMask.setOnClickListener(new ImageActionClickListener(this, 6));
        confirmButton.setOnClickListener(new ImageActionClickListener(this, 7));

        // Posted, so UiActionTask 10 runs on a later pass of the UI thread, after onCreate
        // returns.
        folderListView.post(new UiActionTask(10, this));
        contentObserver = new ImageContentObserver(this, handler, 0);
        // true also reports changes to URIs below the external images URI.
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, contentObserver);
        reloadImages();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getContentResolver().unregisterContentObserver(contentObserver);
    }

    /**
     * Loads the images on a worker thread, then hands the folders to the UI thread.
     */
    public void reloadImages() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Written on the worker thread before the UI task is posted, so that task finds
                // the new folders in place.
                folders = ImageModel.groupByFolder(ImageSelectorActivity.this, queryImages(ImageSelectorActivity.this));
                runOnUiThread(new UiActionTask(11, new ImageSelectorRef(ImageSelectorActivity.this)));
            }
        }).start();
    }

    /**
     * All images of the media store, newest first.
     */
    public static ArrayList queryImages(Context context) {
        ArrayList images = new ArrayList();
        // The column order sets the indexes read below: 0 is the file path, 1 the display name, 2
        // the time added.
        String[] columns = {"_data", "_display_name", "date_added"};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, "date_added DESC");
        // query() may return null; then the list comes back empty.
        if (cursor == null) {
            return images;
        }
        while (cursor.moveToNext()) {
            String path = cursor.getString(0);
            // Rows with a null or empty path are skipped, so every item has a path to load.
            if (path != null && path.length() > 0) {
                // ImageItem takes the path, then the time added, then the display name, which is
                // not the column order.
                images.add(new ImageItem(path, cursor.getLong(2), cursor.getString(1)));
            }
        }
        cursor.close();
        return images;
    }

    /**
     * Shows the images of one folder in the grid.
     */
    public void selectFolder(ImageFolder folder) {
        folderNameText.setText(folder.getName());
        // Shares the folder's own list with the adapter, then redraws the whole grid.
        imageAdapter.items = folder.getImages();
        imageAdapter.notifyDataSetChanged();
    }

    public void updateSelectedCount(int count) {
        // A count of 3 shows "(3)" and the active background; 0 shows "(0)" and the default one.
        selectedCountText.setText("(" + count + ")");
        confirmButton.setBackgroundResource(count > 0 ? R.drawable.btn_collage_select_start_bg : R.drawable.btn_collage_default_start_bg);
    }

    public void hideFolderList() {
        // The guard makes repeat calls harmless: the slide runs only while the panel is shown.
        if (isPanelShowing) {
            panelMask.setVisibility(View.GONE);
            // The panel slides down by its own height over 300 ms while the mask disappears at
            // once; ToolbarAnimatorListener index 1 follows the animation.
            ObjectAnimator animator = ObjectAnimator.ofFloat(folderListView, "translationY", 0.0f, folderListView.getHeight()).setDuration(300L);
            animator.addListener(new ToolbarAnimatorListener(this, 1));
            animator.start();
            // Cleared as the slide starts, so a second call during the animation does nothing.
            isPanelShowing = false;
        }
    }

    /**
     * Returns the paths of the picked images to the caller.
     */
    public void confirmSelection() {
        ArrayList<String> paths = new ArrayList<>();
        // Each entry is cast to ImageItem, so the list must hold only ImageItem objects.
        for (Object image : selectedImages) {
            paths.add(((ImageItem) image).getPath());
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("select_result", paths);
        // RESULT_OK is set even when nothing is picked; the caller then gets an empty list.
        setResult(RESULT_OK, intent);
        finish();
    }
}
