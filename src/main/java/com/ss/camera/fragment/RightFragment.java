/*
 * Shows a scrollable card list of captured image and video paths, keeps the share, edit and
 * favorite icons in step with the selected card, and handles deleting a card and inserting a newly
 * produced file. The paths live in imagePaths, the adapter renders them inside recyclerView, and
 * selector.currentPosition marks the card that the icons and the share action read. onCreate
 * registers receiver for a set of package-local broadcast actions and onDestroy unregisters it, so
 * the receiver lives only between those two calls. onActivityResult sends request code 2 to
 * deletion and any other code to showNewFile, and acts only when the main activity's controller is
 * absent or reports page 2. Static accessors at the end expose this state to classes that are
 * handed the fragment.
 */
package com.ss.camera.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.base.common.utils.SaveBitmapUtils;
import com.image.singleselector.adapter.CardAdapter;
import com.image.singleselector.entry.Image;
import com.image.singleselector.view.PhotoLinearLayoutManager;
import com.image.singleselector.view.SpeedRecyclerView;
import com.ss.camera.MainActivity;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import favorite.FavoriteImages;

import app.camera.ui2.CameraUiController;

import card.CardPositionHelper;

import gallery.GalleryData;

import production.ProductionTask;
import production.ProductionReceiver;

import app.dialog.LoadingDialog;

public class RightFragment extends Fragment {
    public View rootView;

    /**
     * Index used when a deletion result arrives. If it is still -1 and the list has more than one
     * item, imagePaths.remove throws and the catch block in onActivityResult logs the error and
     * rebroadcasts the reload.
     */
    public int position = -1;
    public FrameLayout primeLayout;
    public LinearLayout primeFooter;
    public LinearLayout shareLayout;
    public LinearLayout editLayout,trashLayout;

    public LinearLayout effectLayout,musicLayout;
    public LinearLayout cropLayout,infoLayout,sortLayout;

    public LinearLayout flipLayout,favoriteLayout,exportLayout,frameLayout;

    public LinearLayout rotateLayout,filterLayout,deleteLayout,bottomBar;

    public LinearLayout emptyHint;

    public RelativeLayout headerLayout;

    public ImageView playIcon;
    public ImageView shareIcon,editIcon,favoriteIcon;

    /**
     * Raw list of path strings, cast to String on each read. showNewFile inserts at index 0, so
     * the newest file comes first. refreshPosition replaces this reference with
     * GalleryData.imagePaths itself, so both names then share one list.
     */
    public ArrayList imagePaths=new ArrayList();

    public String currentPath;

    public File currentFile;

    public CardAdapter adapter;

    public SpeedRecyclerView recyclerView;
    public ImageView previewImage;

    /**
     * Stays null until assigned outside this class. updateShareIcon and updateEditIcon return
     * early while it is null.
     */
    public CardPositionHelper selector = null;
    public PhotoLinearLayoutManager layoutManager;
    /**
     * Built in the constructor with this fragment, so it exists before onCreate registers it.
     */
    public final ProductionReceiver receiver;

    public Intent pendingIntent;

    public BitmapFactory.Options decodeOptions;
    public int pageIndex = 0;

    public long lastModified;

    public long lastActionTime;

    public boolean isBusy = false;

    public SimpleDateFormat timestampFormat;

    public SimpleDateFormat dateFormat;

    public String folderPath;

    public String tagText;
    public String shareTitle;
    public String sourcePath;
    public String labelText;
    public String captionText;

    public final boolean canShare = true;
    public final boolean canEdit = true;
    public final boolean canDelete = true;
    public final boolean canFavorite = true;
    public boolean isPlaying = false;
    public String productionId;

    /**
     * Shown together with recyclerView alpha 0 after an insert or after deleting the last card, so
     * the list stays hidden while it is rebuilt.
     */
    public LoadingDialog loadingDialog;
    public String newFilePath;
    /**
     * Both flags are static, so every instance of this fragment shares them. canRefresh being true
     * makes refreshPosition do nothing.
     */
    public static boolean isResumed=false;
    public static boolean canRefresh=true;

    /**
     * Formats with one decimal place, for example 3.14159 becomes "3.1".
     */
    public final DecimalFormat sizeFormat = new DecimalFormat("0.0");

    public RightFragment() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        receiver = new ProductionReceiver(this);
    }

    // Reloads the list only while canRefresh is false
    public final void refreshPosition(int position) {
        // Any exception, such as a missing layout manager, is swallowed, so a failed refresh
        // leaves the UI unchanged.
        try {
            if (canRefresh) return;
            if (adapter != null && imagePaths != null) {
                imagePaths = GalleryData.imagePaths;
                adapter.setImages(imagePaths);
                adapter.notifyDataSetChanged();
                // Toggles the empty hint from the new list size: zero shows it, one or more hides
                // it.
                if (imagePaths.size() <= 0) {
                    if (emptyHint != null) {
                        emptyHint.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (emptyHint != null) {
                        emptyHint.setVisibility(View.GONE);
                    }
                }
            }
            // Scrolls first and then sets the selector index, so the icon updates below read the
            // new position.
            if (recyclerView != null) {
                recyclerView.getLayoutManager().scrollToPosition(position);
            }
            if (selector != null) {
                selector.currentPosition = position;
            }
            updateShareIcon();
            updateEditIcon();
        } catch (Exception e) {}
    }

    public final void showNewFile() {

        // A null path returns before the reload broadcast at the end is sent.
        if (newFilePath==null){
            return;
        }

        // Tries the stored path first. If no file is there, the .jpg in the name is swapped for
        // .png and that path is tried, e.g. "/a/IMG_1.jpg" becomes "/a/IMG_1.png". newFilePath
        // keeps the swapped value.
        currentFile=new File(newFilePath);
        if (currentFile.exists()){
            // Front insertion makes the new file index 0. Setting the layout manager and adapter
            // again rebuilds the list from the start.
            imagePaths.add(0,newFilePath);
            adapter.setImages(imagePaths);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            loadingDialog.show();
            // Hides the list and posts a ProductionTask after 100 ms. The second argument is 1 for
            // the path as given and 2 for the .png path.
            recyclerView.setAlpha(0.0F);
            recyclerView.postDelayed(new ProductionTask(this, 1), 100);
        }else {
            newFilePath=newFilePath.replace(".jpg",".png");
            currentFile=new File(newFilePath);
            if (currentFile.exists()){
                imagePaths.add(0,newFilePath);
                adapter.setImages(imagePaths);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
                adapter.notifyDataSetChanged();
                loadingDialog.show();
                recyclerView.setAlpha(0.0F);
                recyclerView.postDelayed(new ProductionTask(this, 2), 100);
            }
        }
        // Sent whether or not either file existed, and limited to this app's package.
        getActivity().sendBroadcast(new Intent("reload_image_from_sdcard").setPackage(getActivity().getPackageName()));
    }
    public final void updateShareIcon() {
        try {
            if (selector == null) {
                return;
            }
            int currentPosition = selector.currentPosition;
            // An index outside the list leaves the icon as it was.
            if (currentPosition >= 0 && currentPosition < imagePaths.size()) {

                // Also stores currentPath, which the deletion branch of onActivityResult later
                // uses to pick the file to remove.
                currentPath = (String) imagePaths.get(currentPosition);

                // Paths that SaveBitmapUtils does not treat as images, such as videos, get the
                // disabled icon.
                if (!SaveBitmapUtils.isImage(currentPath)) {

                    shareIcon.setImageResource(com.camera.x.R.drawable.beauty_icon_disabled);

                } else {

                    shareIcon.setImageResource(com.camera.x.R.drawable.beauty_icon);

                }
            }
        } catch (Exception ex) {
        }
    }
    public final void updateEditIcon() {
        try {
            if (selector == null) {
                return;
            }
            int currentPosition = selector.currentPosition;
            if (currentPosition >= 0 && currentPosition < imagePaths.size()) {

                // Like updateShareIcon, this refreshes currentPath for the selected card.
                currentPath = (String) imagePaths.get(currentPosition);

                if (!SaveBitmapUtils.isImage(currentPath)) {

                    editIcon.setImageResource(com.camera.x.R.drawable.camera_x_edit_icon);

                } else {

                    editIcon.setImageResource(com.camera.x.R.drawable.camera_x_edit_icon);

                }
            }
        } catch (Exception ex) {
        }
    }
    public final void updateFavoriteIcon() {
        // Unlike the share and edit updates, this has no null check or try block, so selector must
        // already be set.
        int currentPosition = selector.currentPosition;
        if (currentPosition < 0 || currentPosition >= imagePaths.size())
            return;
        currentPath = (String) imagePaths.get(currentPosition);
        // Linear scan that compares whole path strings. The first exact match sets the selected
        // icon and returns. If nothing matches, or there are no favorites, the default icon is
        // set.
        if (FavoriteImages.images.size()>0) {
            int size = FavoriteImages.images.size();
            for (int h = 0; h < size; h++) {
                Image it = (Image) FavoriteImages.images.get(h);
                if (it.path.equals(currentPath)) {
                    favoriteIcon.setImageResource(com.camera.x.R.drawable.ic_favorite_select);
                    return;
                }
            }
            favoriteIcon.setImageResource(com.camera.x.R.drawable.ic_favorite_default);
        }else {
            favoriteIcon.setImageResource(com.camera.x.R.drawable.ic_favorite_default);
        }
    }
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null activity means the fragment is detached, so the result is dropped.
        MainActivity mainActivity = (MainActivity) getActivity();
        if (mainActivity == null)
            return;
        CameraUiController cropFragment = mainActivity.uiController;
        // Results are ignored unless the controller is missing or its current page is 2.
        if (cropFragment != null && cropFragment.getCurrentPage() != 2)
            return;
        // Request 2 confirms deletion of the current item
        if (requestCode == 2) {
            if (resultCode != Activity.RESULT_OK)
                return;
            try {
                // Picks a video or image MediaStore URI by file type and deletes the row through
                // the content resolver.
                if (!SaveBitmapUtils.isImage(currentPath))
                    getActivity().getApplicationContext().getContentResolver().delete(SaveBitmapUtils.getVideoContentUri(getActivity(), currentPath), null, null);
                else
                    getActivity().getApplicationContext().getContentResolver().delete(SaveBitmapUtils.getImageContentUri(getActivity(), currentPath), null, null);
                // Drops any preference stored under the deleted path as its key.
                if (PreferenceManager.getDefaultSharedPreferences(getContext()).getString(currentPath, null) != null)
                    PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove(currentPath).apply();

                if (imagePaths != null && imagePaths.size() > 1) {
                    // Deleting the last card rebuilds the list and moves the selector back one,
                    // e.g. size 5 and position 4 leaves 4 items with the selector on 3. Any other
                    // position is removed in place, and the next card shifts into that index.
                    if (position == imagePaths.size() - 1) {
                        imagePaths.remove(position);
                        adapter.setImages(imagePaths);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(adapter);
                        adapter.notifyDataSetChanged();
                        selector.currentPosition = position - 1;
                        selector.attachToRecyclerView(recyclerView);
                        loadingDialog.show();
                        recyclerView.setAlpha(0.0F);
                    } else {
                        imagePaths.remove(position);
                        adapter.setImages(imagePaths);
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    // With one or no items left, the list is not changed here. The handling goes
                    // to FavoriteImages with productionId instead.
                    FavoriteImages.onLastImageRemoved(getActivity(), productionId);
                }
                // Removes every favorite with the deleted path. h-- and size-- make the loop check
                // again the entry that shifted into slot h, so back-to-back duplicates are all
                // removed.
                if (FavoriteImages.images.size()>0) {
                    int size = FavoriteImages.images.size();
                    for (int h = 0; h < size; h++) {
                        Image it=(Image) FavoriteImages.images.get(h);
                        if (it.path.equals(currentPath)) {
                            FavoriteImages.images.remove(h);
                            h--;
                            size--;
                        }
                    }
                }
                // Runs after the favorites are pruned, so the icon reflects the card now at the
                // selector index.
                updateFavoriteIcon();
                getActivity().sendBroadcast(new Intent("reload_image_from_sdcard").setPackage(getActivity().getPackageName()));
                ((MainActivity) getActivity()).refreshAfterDelete();
            } catch (Exception e) {
                // On any failure the gallery reload is still broadcast so other screens can
                // resync, and the activity refresh is skipped.
                Log.e("RightFragment", "delete failed", e);
                if (getActivity() != null)
                    getActivity().sendBroadcast(new Intent("reload_image_from_sdcard").setPackage(getActivity().getPackageName()));
                return;
            }
        } else {
            try {
                // Any other request code inserts the new file. A result code of 17 or an exception
                // stops before the finish broadcasts below.
                showNewFile();
                if (resultCode == 17)
                    return;
            } catch (Exception ex) {
                return;
            }
            // Both finish broadcasts are limited to this app's package.
            mainActivity.sendBroadcast(new Intent("finish_production_activity").setPackage(mainActivity.getPackageName()));
            mainActivity.sendBroadcast(new Intent("finish_activity").setPackage(mainActivity.getPackageName()));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only these actions reach receiver. RECEIVER_NOT_EXPORTED keeps broadcasts from other
        // apps out.
        IntentFilter filter = new IntentFilter();
        filter.addAction("finish_production_activity");
        filter.addAction("image_double_tab_enable");
        filter.addAction("image_double_tab_disable");
        filter.addAction("play_video");
        filter.addAction("image_path_from_other_activity");

        filter.addAction("finish_activity");
        filter.addAction("Image_loaded");
        filter.addAction("finish_editor_item_activity");
        filter.addAction("receiver_finish");
        filter.addAction("dismiss_share_anima");
        // Registered on the activity rather than the fragment, so onDestroy must unregister on the
        // activity too.
        ContextCompat.registerReceiver(getActivity(), receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated once and reused when the fragment's view is recreated. With a null
        // parent, the root's XML layout params are not applied against the container.
        if (rootView == null) {
            rootView = inflater.inflate(com.camera.x.R.layout.fragment_show_production_image, null);
        }
        return rootView;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        if (receiver != null)
            getActivity().unregisterReceiver(receiver);
    }

    @Override
    public final void onResume() {
        super.onResume();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // When the flag is set, the prime views are hidden. Nothing here shows them again when it
        // is cleared.
        boolean isPrimeMonth = sharedPreferences.getBoolean("is_prime_month", false);
        if (isPrimeMonth) {
            if (primeLayout != null)
                primeLayout.setVisibility(View.GONE);
            if (primeFooter != null)
                primeFooter.setVisibility(View.GONE);
        }
    }

    /**
     * Shares the selected card with one target package through ACTION_SEND wrapped in a chooser.
     * Like updateShareIcon, it stores currentPath as a side effect.
     */
    public static void shareToApp(RightFragment fragment, String packageName) {
        int currentPosition = fragment.selector.currentPosition;
        if (currentPosition >= 0 && currentPosition < fragment.imagePaths.size()) {

            fragment.currentPath = (String) fragment.imagePaths.get(currentPosition);

            if (!SaveBitmapUtils.isImage(fragment.currentPath)) {

                Intent intent = new Intent(Intent.ACTION_SEND);

                File file = new File(fragment.currentPath);
                // A missing path or a directory sends the intent with no stream attached, but the
                // subject and target package are still set.
                if (file.exists() && file.isFile()) {
                    // On Android N and later, a MediaStore content URI is attached. Older versions
                    // get a plain file URI.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.setType("video/*");
                        intent.putExtra(Intent.EXTRA_STREAM, SaveBitmapUtils.getVideoContentUri(fragment.getActivity(), file.getAbsolutePath()));
                    } else {
                        intent.setType("video/*");
                        Uri uri = Uri.fromFile(file);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                    }
                }

                intent.putExtra(Intent.EXTRA_SUBJECT, fragment.getResources().getString(com.camera.x.R.string.image_share));
                intent.putExtra(Intent.EXTRA_TEXT, "");
                intent.setPackage(packageName);
                // The new-task flag is set on the inner intent. The chooser itself is started from
                // the fragment.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(Intent.createChooser(intent, fragment.getResources().getString(com.camera.x.R.string.image_share)));
            } else {
                Intent intent = new Intent(Intent.ACTION_SEND);

                File file = new File(fragment.currentPath);
                if (file.exists() && file.isFile()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.setType("image/*");
                        intent.putExtra(Intent.EXTRA_STREAM, SaveBitmapUtils.getImageContentUri(fragment.getActivity(), file.getAbsolutePath()));
                    } else {
                        intent.setType("image/*");
                        Uri uri = Uri.fromFile(file);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                    }
                }

                intent.putExtra(Intent.EXTRA_SUBJECT, fragment.getResources().getString(com.camera.x.R.string.image_share));
                intent.putExtra(Intent.EXTRA_TEXT, "");
                intent.setPackage(packageName);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                fragment.startActivity(Intent.createChooser(intent, fragment.getResources().getString(com.camera.x.R.string.image_share)));


            }
        }
    }
    /**
     * These static accessors let classes that receive the fragment read its fields. The getters
     * return the live objects, such as the path list itself, rather than copies.
     */
    public static int getPosition(RightFragment fragment) {
        return fragment.position;
    }

    public static File getCurrentFile(RightFragment fragment) {
        return fragment.currentFile;
    }

    public static CardAdapter getAdapter(RightFragment fragment) {
        return fragment.adapter;
    }

    public static SpeedRecyclerView getRecyclerView(RightFragment fragment) {
        return fragment.recyclerView;
    }

    public static String getFolderPath(RightFragment fragment) {
        return fragment.folderPath;
    }

    public static String getSourcePath(RightFragment fragment) {
        return fragment.sourcePath;
    }

    public static long getLastModified(RightFragment fragment) {
        return fragment.lastModified;
    }

    /**
     * Writes lastModified directly on the given fragment.
     */
    public static void setLastModified(RightFragment fragment, long value) {
        fragment.lastModified = value;
    }

    public static SimpleDateFormat getDateFormat(RightFragment fragment) {
        return fragment.dateFormat;
    }

    public static BitmapFactory.Options getDecodeOptions(RightFragment fragment) {
        return fragment.decodeOptions;
    }

    public static CardPositionHelper getSelector(RightFragment fragment) {
        return fragment.selector;
    }

    public static ArrayList getImagePaths(RightFragment fragment) {
        return fragment.imagePaths;
    }

    public static String getCurrentPath(RightFragment fragment) {
        return fragment.currentPath;
    }
}
