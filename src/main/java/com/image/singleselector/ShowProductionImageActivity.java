/*
 * Shows saved photos and videos one page at a time in a horizontal list of paths. The path list is
 * copied from FolderRegistry.folders, and itemSelector.position marks the page being shown. The
 * refresh methods read that position to update the "n/total" indicator and the favorite and beauty
 * icons, and each sets or uses currentPath. Changes to the list come from a confirmed system
 * delete (request 1), which removes currentPath, and from refreshImage, which puts a new path in
 * front. refreshViews closes the screen once the list is empty. saveFavorites writes the shared
 * favorites to the file that ImageProductionActivity reads.
 */
package com.image.singleselector;

import android.app.RecoverableSecurityException;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.broadcast.BroadcastUtils;
import app.camera.ui.ModeListAdapter;
import app.landetix.ShowActionListener;
import app.mediaholder.ImageSelectorLauncher;
import app.mediaitem.FolderRegistry;
import app.mediaitem.MediaItem;
import app.photo.ActionReceiver;
import app.ui.MultiScrollListener;
import app.ui.colors.FadeHelper;

import com.base.common.utils.SaveBitmapUtils;
import com.camera.x.R;
import com.google.gson.Gson;
import com.image.singleselector.view.PhotoLinearLayoutManager;
import com.image.singleselector.view.SpeedRecyclerView;

import java.io.File;
import java.io.FileWriter;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

/**
 * Pages through saved photos and videos one at a time: share, delete, edit, favorite and show
 * details of the one shown. The paths come in {@link FolderRegistry#folders}, the first one shown
 * in the "select_position" extra.
 */
public class ShowProductionImageActivity extends AppCompatActivity {
    public View rootView;
    public SpeedRecyclerView recyclerView;
    public PhotoLinearLayoutManager layoutManager;
    public ModeListAdapter mediaAdapter;
    public FadeHelper itemSelector;
    /**
     * Holds file paths as Strings; it is a copy, so removing or adding paths here leaves
     * FolderRegistry.folders unchanged.
     */
    public ArrayList mediaList = new ArrayList();
    public View shareLayout;
    public View overlayView;
    public View moreLayout;
    public TextView indicatorText;
    public ImageView favoriteButton;
    public ImageView beautyButton;
    public ImageView editButton;
    /**
     * Set from the current position by shareToApp and updateFavoriteIcon, and used as the file to
     * delete when request 1 comes back.
     */
    public String currentPath;
    public File currentFile;
    public String selectorMode;
    public long lastClickTime;
    /**
     * Recomputed from mediaList.size() on every refreshIndicator call.
     */
    public int itemCount;
    /**
     * The position the list scrolls to when it is shown again.
     */
    public int scrollListener;
    public int startPosition;
    public int deletePosition;
    public int pendingDeletePosition;
    public int savedPosition;
    public boolean useSavedPosition;
    public boolean shareAtStartPosition;
    public boolean deleteAtStartPosition;
    public boolean beautyAtStartPosition;
    public boolean editAtStartPosition;
    public boolean infoAtStartPosition;
    public boolean favoriteAtStartPosition;
    /**
     * Set to true each time a path is deleted or inserted here.
     */
    public boolean mediaChanged;
    public boolean isFavorite;
    public boolean pendingDeleteRequest;
    /**
     * Stored through setSecurityException.
     */
    public RecoverableSecurityException securityException;
    public boolean firstPageFlag;
    public boolean secondPageFlag;
    public boolean thirdPageFlag;
    public boolean fourthPageFlag;
    public boolean fifthPageFlag;
    public boolean sixthPageFlag;
    public boolean seventhPageFlag;
    public boolean eighthPageFlag;
    public boolean ninthPageFlag;
    public boolean tenthPageFlag;
    public String fileName;
    public String dateTaken;
    public String fileSize;
    public String filePath;
    public String imageWidth;
    public String imageHeight;
    public long duration;
    public BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public SimpleDateFormat durationFormat = new SimpleDateFormat("mm:ss");
    /**
     * Rounds to one decimal place, for example 2.47 gives "2.5".
     */
    public final DecimalFormat sizeFormat = new DecimalFormat("0.0");
    /**
     * Built when the activity is constructed; onCreate registers it and onDestroy unregisters it.
     */
    private final ActionReceiver receiver = new ActionReceiver(20, this);

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_show_production_image);
        // Only the duration format uses UTC, so a millisecond count such as 75000 shows as
        // "01:15"; dateFormat keeps the device zone for real times.
        durationFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        rootView = findViewById(R.id.root);
        shareLayout = findViewById(R.id.share_layout);
        overlayView = findViewById(R.id.mask);
        moreLayout = findViewById(R.id.more_layout);
        indicatorText = findViewById(R.id.indicator);
        favoriteButton = findViewById(R.id.favorite);
        beautyButton = findViewById(R.id.beauty);
        editButton = findViewById(R.id.edit);
        selectorMode = ImageSelectorLauncher.folderPath;
        // When there is no registry list, mediaList stays empty and the refreshViews call at the
        // end of onCreate closes the screen.
        if (FolderRegistry.folders != null) {
            mediaList = new ArrayList(FolderRegistry.folders);
        }
        itemCount = mediaList.size();
        // Defaults to the first page when the extra is missing.
        startPosition = getIntent().getIntExtra("select_position", 0);

        recyclerView = findViewById(R.id.recycler_view);
        layoutManager = new PhotoLinearLayoutManager(1);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        mediaAdapter = new ModeListAdapter(this, mediaList);
        recyclerView.setAdapter(mediaAdapter);
        recyclerView.setOnFlingListener(null);
        itemSelector = new FadeHelper();
        // Set before the first refresh so the indicator and icons describe the starting page.
        itemSelector.position = startPosition;
        itemSelector.attachToRecyclerView(recyclerView);
        recyclerView.scrollToPosition(startPosition);
        recyclerView.addOnScrollListener(new MultiScrollListener(3, this));

        findViewById(R.id.share_twitter).setOnClickListener(new ShowActionListener(this, 0));
        findViewById(R.id.share_whatsapp).setOnClickListener(new ShowActionListener(this, 1));
        findViewById(R.id.share_more).setOnClickListener(new ShowActionListener(this, 2));
        findViewById(R.id.share_close).setOnClickListener(new ShowActionListener(this, 3));
        findViewById(R.id.share).setOnClickListener(new ShowActionListener(this, 4));
        findViewById(R.id.delete).setOnClickListener(new ShowActionListener(this, 5));
        beautyButton.setOnClickListener(new ShowActionListener(this, 6));
        editButton.setOnClickListener(new ShowActionListener(this, 7));
        findViewById(R.id.info).setOnClickListener(new ShowActionListener(this, 8));
        findViewById(R.id.more).setOnClickListener(new ShowActionListener(this, 9));
        findViewById(R.id.btn_back).setOnClickListener(new ShowActionListener(this, 10));
        findViewById(R.id.home).setOnClickListener(new ShowActionListener(this, 11));
        favoriteButton.setOnClickListener(new ShowActionListener(this, 13));
        findViewById(R.id.share_facebook).setOnClickListener(new ShowActionListener(this, 14));
        findViewById(R.id.share_instagram).setOnClickListener(new ShowActionListener(this, 15));

        IntentFilter filter = new IntentFilter("finish_production_activity");
        filter.addAction("image_double_tab_enable");
        filter.addAction("image_double_tab_disable");
        filter.addAction("play_video");
        filter.addAction("receiver_finish");
        filter.addAction("dismiss_share_anima");
        filter.addAction("refresh_video_shoot_image");
        filter.addAction("refresh_video_clip_finish");
        BroadcastUtils.registerReceiver(this, receiver, filter);
        refreshViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    @Override
    public void onBackPressed() {
        // Runs the same handler as the back button (index 10) with a null view, so that handler is
        // reached with no view in this case.
        new ShowActionListener(this, 10).onClick(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1: the user allowed deleting a file this app does not own.
        if (requestCode == 1 && resultCode == RESULT_OK && currentPath != null) {
            // Picks the image or video content URI from the path's kind, deletes that row, then
            // removes the path by value.
            Uri uri = SaveBitmapUtils.isImagePath(currentPath) ? SaveBitmapUtils.getImageContentUri(this, currentPath) : SaveBitmapUtils.getVideoContentUri(this, currentPath);
            getContentResolver().delete(uri, null, null);
            mediaList.remove(currentPath);
            mediaAdapter.setData(mediaList);
            // itemSelector.position is not moved; refreshIndicator clamps it, so deleting the last
            // of 5 pages at position 4 shows "4/4".
            mediaAdapter.notifyDataSetChanged();
            mediaChanged = true;
            refreshIndicator();
            refreshInfo();
            // Closes the screen if that was the last path.
            refreshViews();
        }
    }

    public static String getCurrentPath(ShowProductionImageActivity activity) {
        return activity.currentPath;
    }

    public static File getCurrentFile(ShowProductionImageActivity activity) {
        return activity.currentFile;
    }

    public static void setSecurityException(ShowProductionImageActivity activity, RecoverableSecurityException exception) {
        activity.securityException = exception;
    }

    /**
     * Shares the item shown with the app of {@code packageName}.
     */
    public static void shareToApp(ShowProductionImageActivity activity, String packageName) {
        // An out-of-range position, for example on an empty list, shares nothing.
        int position = activity.itemSelector.position;
        if (position < 0 || position >= activity.mediaList.size()) {
            return;
        }
        activity.currentPath = (String) activity.mediaList.get(position);
        File file = new File(activity.currentPath);
        boolean image = SaveBitmapUtils.isImagePath(activity.currentPath);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(image ? "image/*" : "video/*");
        // A missing file still opens the chooser, only without an attached stream.
        if (file.exists() && file.isFile()) {
            Uri uri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = image ? SaveBitmapUtils.getImageContentUri(activity, file.getAbsolutePath()) : SaveBitmapUtils.getVideoContentUri(activity, file.getAbsolutePath());
            } else {
                uri = Uri.fromFile(file);
            }
            intent.putExtra(Intent.EXTRA_STREAM, uri);
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.image_share));
        // Limits the share to the app with that package.
        intent.setPackage(packageName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Any failure to start the chooser is swallowed.
        try {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.image_share)));
        } catch (Exception e) {
            // the app is not installed
        }
    }

    /**
     * Puts a new file (a frame shot or a trimmed clip) in front and shows it.
     */
    public void refreshImage(String path) {
        // A null or missing path changes nothing; otherwise the new path becomes page 0 and the
        // view jumps to it.
        if (path != null && new File(path).exists()) {
            mediaList.add(0, path);
            mediaAdapter.setData(mediaList);
            mediaAdapter.notifyDataSetChanged();
            itemSelector.position = 0;
            recyclerView.scrollToPosition(0);
            mediaChanged = true;
            refreshIndicator();
            refreshInfo();
        }
    }

    /**
     * Shows or hides the row with the less used actions.
     */
    public void handleMoreClick() {
        moreLayout.setVisibility(moreLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /**
     * Keeps the favorites in a file, read again by the production screen.
     */
    public void saveFavorites() {
        // Overwrites the whole file with the JSON array of the shared favorites, the form
        // loadFavorites reads back as MediaItem[].
        try (FileWriter writer = new FileWriter(ImageProductionActivity.favoritesFile(this))) {
            writer.write(new Gson().toJson(ImageSelectorLauncher.selectedImages));
        } catch (Exception e) {
            // the favorites stay in memory only
        }
    }

    public void refreshIndicator() {
        itemCount = mediaList.size();
        // Shows a 1-based position; position 2 of 5 gives "3/5", and an empty list gives "0/0"
        // because the minimum with -1 plus one is 0.
        indicatorText.setText((Math.min(itemSelector.position, itemCount - 1) + 1) + "/" + itemCount);
    }

    public void refreshInfo() {
        updateFavoriteIcon();
        updateBeautyIcon();
        updateEditIcon();
    }

    /**
     * Closes the screen once nothing is left to show.
     */
    public void refreshViews() {
        if (mediaList.isEmpty()) {
            finish();
            return;
        }
        refreshIndicator();
        refreshInfo();
    }

    /**
     * Also updates currentPath, so the delete in onActivityResult acts on the page last refreshed
     * here.
     */
    public void updateFavoriteIcon() {
        int position = itemSelector.position;
        if (position < 0 || position >= mediaList.size()) {
            return;
        }
        currentPath = (String) mediaList.get(position);
        isFavorite = false;
        // Matches by path against every favorite.
        for (Object item : ImageSelectorLauncher.selectedImages) {
            if (((MediaItem) item).path.equals(currentPath)) {
                isFavorite = true;
            }
        }
        favoriteButton.setImageResource(isFavorite ? R.drawable.ic_favorite_select : R.drawable.ic_favorite_default);
        refreshIndicator();
    }

    public void updateBeautyIcon() {
        int position = itemSelector.position;
        if (position >= 0 && position < mediaList.size()) {
            boolean image = SaveBitmapUtils.isImagePath((String) mediaList.get(position));
            // Non-image paths get the disabled icon.
            beautyButton.setImageResource(image ? R.drawable.beauty_icon : R.drawable.beauty_icon_disabled);
        }
    }

    public void updateEditIcon() {
        editButton.setImageResource(R.drawable.camera_x_edit_icon);
    }
}
