/*
 * Shows captured pictures and videos as a scrolling list: imagePaths holds the paths, adapter
 * renders them in recyclerView, and itemSelector.position marks the item that the icons, sharing
 * and deleting apply to. g0 registers an ActionReceiver for a set of app broadcasts and i0
 * unregisters it. e0 takes activity results: a confirmed delete removes the current item from the
 * media store, the preferences, the list and ImageSelectorLauncher.selectedImages, while other
 * results reload imagePath. Reloads and last-item deletes hide the list at alpha 0 behind the
 * progress dialog until applyLoadedData and refreshViews bring it back.
 */
package app.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.camera.ui.ModeListAdapter;
import app.compat.BroadcastUtils;
import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.image.singleselector.view.PhotoLinearLayoutManager;
import com.image.singleselector.view.SpeedRecyclerView;
import com.ss.camera.MainActivity;
import app.dialog.ProgressDialog;
import media.ImageList;
import app.photo.ActionReceiver;
import app.ui.colors.FadeHelper;
import app.mediaholder.ImageSelectorLauncher;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ShowProductionImageFragment extends androidx.fragment.app.s_2 {
    /**
     * Its position is the index of the current item in imagePaths; each reader here checks it
     * against imagePaths.size() first, since it can point past the end after the list shrinks.
     */
    public FadeHelper itemSelector = null;
    public int requestCode = 0;
    public SimpleDateFormat displayDateFormat;
    public FrameLayout primeBannerLayout;
    public RelativeLayout bottomLayout;
    public LinearLayout primeLayout;
    public String imagePath;
    public boolean isResumed = false;
    public BitmapFactory.Options decodeOptions;
    public final boolean enableShare = true;
    public final boolean enableEdit = true;
    public final boolean enableFavorite = true;
    public final boolean enableDelete = true;
    public boolean isLoaded = false;
    public String imageName;
    public String currentPath;
    /**
     * Starts true, and while it is true updateCurrentPosition does nothing; being static, it is
     * shared by every instance of this fragment.
     */
    public static boolean isPaused = true;
    public static boolean isShowing = false;
    public PhotoLinearLayoutManager layoutManager;
    public long lastTime;
    public String currentImagePath;
    /**
     * The media store path of the shown picture, read for its details.
     */
    public String dataPath;
    public String savedPath;
    public String lastPath;
    /**
     * e0 removes the path at this index after a confirmed delete, and when it is the last index it
     * moves the selection to the one before it.
     */
    public int currentIndex = -1;
    public File currentFile;
    public SpeedRecyclerView recyclerView;
    public ImageView favoriteIcon;
    public ImageView editIcon;
    public ImageView beautyIcon;
    public LinearLayout emptyView;
    public String outputPath;
    public String tempPath;
    public Intent shareIntent;
    public ModeListAdapter adapter;
    public SimpleDateFormat fileNameFormat;
    public ProgressDialog dialog;
    public long sourceTime;
    public String sourcePath;
    /**
     * Registered in g0 and unregistered in i0; the two calls must stay paired, because
     * unregistering a receiver that was never registered throws IllegalArgumentException.
     */
    public final ActionReceiver receiver = new ActionReceiver(2, this);
    /**
     * Raw list of path strings. updateCurrentPosition replaces it with the ImageList.images list
     * itself, so from then on removals made here also change that shared list.
     */
    public ArrayList imagePaths = new ArrayList();
    /**
     * Keeps one decimal place, so 2.345 is formatted as 2.3.
     */
    public final DecimalFormat sizeFormat = new DecimalFormat("0.0");
    public LinearLayout filterLayout;
    public LinearLayout cutoutLayout;
    public LinearLayout beautyLayout;
    public LinearLayout blurLayout;
    public LinearLayout editLayout;
    public LinearLayout cropLayout;
    public LinearLayout rotateLayout;
    public LinearLayout mirrorLayout;
    public LinearLayout adjustLayout;
    public LinearLayout stickerLayout;
    public LinearLayout textLayout;
    public LinearLayout moreLayout;
    public LinearLayout backLayout;
    public ImageView bannerButton;

    public ImageView closeButton;
    public View rootView;
    public LinearLayout shareLayout;
    public LinearLayout deleteLayout;
    public LinearLayout favoriteLayout;
    /**
     * Whether the page still waits for its first setup, done by the pager when it is first shown.
     */
    public static boolean pendingInit = true;
    public Intent intent;
    public int selectPosition;
    public String selectFolderPath;
    public ImageView backToMainImage;
    public View backUpGallery, albumLayout, backToMainLayout, detailLayout, rateLayout, noPhotoTip, snackbarLayout;
    public View instagramLayout, twitterLayout, whatsappLayout, facebookLayout, moreShareLayout, downButton, primeBannerClose;

    public ShowProductionImageFragment() {
        new SimpleDateFormat("yyyyMMdd_HHmmss");
    }

    /**
     * Sends the item at itemSelector.position through ACTION_SEND to the app whose package is str,
     * wrapped in a chooser, and records its path in currentImagePath. A position outside
     * imagePaths does nothing: with three paths, position 3 returns at once.
     */
    public static void shareImage(ShowProductionImageFragment showProductionImageFragment, String str) {
        int i = showProductionImageFragment.itemSelector.position;
        if (i >= 0 && i < showProductionImageFragment.imagePaths.size()) {
            showProductionImageFragment.currentImagePath = (String) showProductionImageFragment.imagePaths.get(i);
            if (!SaveBitmapUtils.isImagePath(showProductionImageFragment.currentImagePath)) {
                Intent intent = new Intent("android.intent.action.SEND");
                File file = new File(showProductionImageFragment.currentImagePath);
                // A missing file still sends the intent, only without a stream or type.
                if (file.exists() && file.isFile()) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.setType("video/*");
                        intent.putExtra("android.intent.extra.STREAM", SaveBitmapUtils.getVideoContentUri(showProductionImageFragment.requireActivity(), file.getAbsolutePath()));
                    } else {
                        intent.setType("video/*");
                        intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
                    }
                }
                intent.putExtra("android.intent.extra.SUBJECT", showProductionImageFragment.getResources().getString(com.camera.x.R.string.image_share));
                intent.putExtra("android.intent.extra.TEXT", "");
                intent.setPackage(str);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                showProductionImageFragment.startActivity(Intent.createChooser(intent, showProductionImageFragment.getResources().getString(com.camera.x.R.string.image_share)));
                return;
            }
            Intent intent2 = new Intent("android.intent.action.SEND");
            File file2 = new File(showProductionImageFragment.currentImagePath);
            if (file2.exists() && file2.isFile()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    intent2.setType("image/*");
                    intent2.putExtra("android.intent.extra.STREAM", SaveBitmapUtils.getImageContentUri(showProductionImageFragment.requireActivity(), file2.getAbsolutePath()));
                } else {
                    intent2.setType("image/*");
                    intent2.putExtra("android.intent.extra.STREAM", Uri.fromFile(file2));
                }
            }
            intent2.putExtra("android.intent.extra.SUBJECT", showProductionImageFragment.getResources().getString(com.camera.x.R.string.image_share));
            intent2.putExtra("android.intent.extra.TEXT", "");
            intent2.setPackage(str);
            intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            showProductionImageFragment.startActivity(Intent.createChooser(intent2, showProductionImageFragment.getResources().getString(com.camera.x.R.string.image_share)));
        }
    }

    /**
     * These static accessors and the setter below give other classes direct access to the
     * fragment's fields, with no checks.
     */
    public static String getCurrentImagePath(ShowProductionImageFragment showProductionImageFragment) {
        return showProductionImageFragment.currentImagePath;
    }

    public static String getLastPath(ShowProductionImageFragment showProductionImageFragment) {
        return showProductionImageFragment.lastPath;
    }

    public static File getCurrentFile(ShowProductionImageFragment showProductionImageFragment) {
        return showProductionImageFragment.currentFile;
    }

    public static String getSavedPath(ShowProductionImageFragment showProductionImageFragment) {
        return showProductionImageFragment.savedPath;
    }

    public static long getLastTime(ShowProductionImageFragment showProductionImageFragment) {
        return showProductionImageFragment.lastTime;
    }

    public static int getCurrentIndex(ShowProductionImageFragment showProductionImageFragment) {
        return showProductionImageFragment.currentIndex;
    }

    public static ArrayList getImagePaths(ShowProductionImageFragment showProductionImageFragment) {
        return showProductionImageFragment.imagePaths;
    }

    public static BitmapFactory.Options getDecodeOptions(ShowProductionImageFragment showProductionImageFragment) {
        return showProductionImageFragment.decodeOptions;
    }

    public static ModeListAdapter getAdapter(ShowProductionImageFragment showProductionImageFragment) {
        return showProductionImageFragment.adapter;
    }

    public static ProgressDialog getDialog(ShowProductionImageFragment showProductionImageFragment) {
        return showProductionImageFragment.dialog;
    }

    public static SimpleDateFormat getDisplayDateFormat(ShowProductionImageFragment showProductionImageFragment) {
        return showProductionImageFragment.displayDateFormat;
    }

    public static SpeedRecyclerView getRecyclerView(ShowProductionImageFragment showProductionImageFragment) {
        return showProductionImageFragment.recyclerView;
    }

    public static FadeHelper getItemSelector(ShowProductionImageFragment showProductionImageFragment) {
        return showProductionImageFragment.itemSelector;
    }

    public static void setLastTime(ShowProductionImageFragment showProductionImageFragment, long j) {
        showProductionImageFragment.lastTime = j;
    }

    @Override
    public final void e0(int i, int i2, Intent intent) {
        MainActivity mainActivity = (MainActivity) requireActivity();
        if (mainActivity == null) {
            return;
        }
        // Nothing happens unless the activity has no uiController or its current page is 2.
        if (mainActivity.uiController == null || mainActivity.uiController.getCurrentPage() == 2) {
            // Request code 2 with result -1 deletes currentImagePath, which the icon updaters keep
            // in step with the selected item; any other request code takes the reload branch.
            if (i == 2) {
                int i3 = i2;
                requireActivity();
                if (i3 == -1) {
                    try {
                        // The media store row is deleted through a video or image content Uri,
                        // chosen the same way shareImage chooses its type.
                        if (!SaveBitmapUtils.isImagePath(currentImagePath)) {
                            requireActivity().getApplicationContext().getContentResolver().delete(SaveBitmapUtils.getVideoContentUri(requireActivity(), currentImagePath), (String) null, (String[]) null);
                        } else {
                            requireActivity().getApplicationContext().getContentResolver().delete(SaveBitmapUtils.getImageContentUri(requireActivity(), currentImagePath), (String) null, (String[]) null);
                        }
                        // Default preferences may hold an entry keyed by the full path; it is
                        // dropped with the file so a later file at the same path starts without
                        // it.
                        if (PreferenceManager.getDefaultSharedPreferences(getContext()).getString(currentImagePath, (String) null) != null) {
                            PreferenceManager.getDefaultSharedPreferences(getContext()).edit().remove(currentImagePath).apply();
                        }
                        // With one path or fewer, removing it would empty the list, so the image
                        // selector opens with imageName instead and the list is left as it is.
                        if (imagePaths == null || imagePaths.size() <= 1) {
                            ImageSelectorLauncher.launch(requireActivity(), imageName);
                        } else if (currentIndex == imagePaths.size() - 1) {
                            imagePaths.remove(currentIndex);
                            adapter.setData(imagePaths);
                            recyclerView.setLayoutManager(layoutManager);
                            recyclerView.setAdapter(adapter);
                            adapter.e();
                            itemSelector.position = currentIndex - 1;
                            itemSelector.attach(recyclerView);
                            dialog.show();
                            ConfigUtils.applyWindowFlags(dialog.getWindow());
                            recyclerView.setAlpha(0.0f);
                        } else {
                            imagePaths.remove(currentIndex);
                            adapter.setData(imagePaths);
                            adapter.e();
                        }
                        if (ImageSelectorLauncher.selectedImages.size() > 0) {
                            int size = ImageSelectorLauncher.selectedImages.size();
                            // Walking backwards keeps the indexes not yet visited valid after a
                            // removal, and every entry with this path is dropped, not only the
                            // first.
                            for (int i4 = size - 1; i4 >= 0; i4--) {
                                if (ImageSelectorLauncher.selectedImages.get(i4).path.equals(currentImagePath)) {
                                    ImageSelectorLauncher.selectedImages.remove(i4);
                                }
                            }
                        }
                        updateFavoriteIcon();
                        // setPackage limits the broadcast to this app's own receivers.
                        requireActivity().sendBroadcast(new Intent("reload_image_from_sdcard").setPackage(requireActivity().getPackageName()));
                        ((MainActivity) requireActivity()).refreshGallery();
                    } catch (Exception unused) {
                    }
                }
            } else {
                // Any other request code reloads imagePath. Result 17 stops after the reload; any
                // other result, when the reload did not throw, also sends the two finish
                // broadcasts.
                try {
                    reloadImage();
                    if (i2 == 17) {
                        return;
                    }
                } catch (Exception unused) {
                    return;
                }
                mainActivity.sendBroadcast(new Intent("finish_production_activity").setPackage(mainActivity.getPackageName()));
                mainActivity.sendBroadcast(new Intent("finish_activity").setPackage(mainActivity.getPackageName()));
            }
        }
    }

    /**
     * Points the list at the shared ImageList.images, scrolls to i, makes i the selected index and
     * refreshes the beauty and edit icons. It does nothing while isPaused is true and swallows any
     * exception, so a failure part way leaves the later steps undone.
     */
    public final void updateCurrentPosition(int i) {
        if (!isPaused) {
            try {
                // Before adapter and imagePaths exist the data refresh is skipped, but the scroll
                // and selection below still run.
                if (adapter != null && imagePaths != null) {
                    imagePaths = ImageList.images;
                    adapter.setData(imagePaths);
                    adapter.e();
                    // The empty view shows only when no
                    // paths are left.
                    if (imagePaths.size() <= 0) {
                        LinearLayout linearLayout = emptyView;
                        if (linearLayout != null) {
                            linearLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        LinearLayout linearLayout2 = emptyView;
                        if (linearLayout2 != null) {
                            linearLayout2.setVisibility(View.GONE);
                        }
                    }
                }
                if (recyclerView != null) {
                    // A recycler view without a layout manager throws here, and the catch then
                    // ends the call before the selection is set.
                    recyclerView.getLayoutManager().scrollToPosition(i);
                }
                if (itemSelector != null) {
                    itemSelector.position = i;
                }
                updateBeautyIcon();
                updateEditIcon();
            } catch (Exception unused) {
            }
        }
    }

    @Override
    public final void g0(Bundle bundle) {
        super.g0(bundle);
        // Each action added here reaches the ActionReceiver; broadcasts with other actions are not
        // delivered to it.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("finish_production_activity");
        intentFilter.addAction("image_double_tab_enable");
        intentFilter.addAction("image_double_tab_disable");
        intentFilter.addAction("play_video");
        intentFilter.addAction("image_path_from_other_activity");
        intentFilter.addAction("finish_activity");
        intentFilter.addAction("Image_loaded");
        intentFilter.addAction("finish_editor_item_activity");
        intentFilter.addAction("receiver_finish");
        intentFilter.addAction("dismiss_share_anima");
        BroadcastUtils.registerReceiver(requireActivity(), this.receiver, intentFilter);
    }

    @Override
    public final View h0(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // The view is inflated once and cached, so later calls return the same view with its
        // state. With a null parent, the layout root's own layout params are not applied at
        // inflation.
        if (rootView == null) {
            rootView = layoutInflater.inflate(com.camera.x.R.layout.fragment_show_production_image, (ViewGroup) null);
        }
        return rootView;
    }

    @Override
    public final void i0() {
        M = true;
        ActionReceiver actionReceiver = receiver;
        if (actionReceiver != null) {
            requireActivity().unregisterReceiver(actionReceiver);
        }
    }

    /**
     * Puts imagePath at the front of the list and shows the list again 100 ms later through
     * PostLoadRunnable, with the list at alpha 0 and the progress dialog up meanwhile. If the file
     * is missing, every .jpg in the path becomes .png and that file is tried, so /a/x.jpg becomes
     * /a/x.png. A null imagePath does nothing; a path missing in both forms leaves the list
     * unchanged, but the reload broadcast is still sent.
     */
    public final void reloadImage() {
        String str = imagePath;
        if (str != null) {
            currentFile = new File(str);
            if (currentFile.exists()) {
                imagePaths.add(0, imagePath);
                adapter.setData(imagePaths);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
                adapter.e();
                dialog.show();
                ConfigUtils.applyWindowFlags(dialog.getWindow());
                // Alpha 0 keeps the half-loaded list out of sight; applyLoadedData sets it back to
                // 1.
                recyclerView.setAlpha(0.0f);
                recyclerView.postDelayed(new PostLoadRunnable(this, 1), 100);
            } else {
                // The rewritten name stays in imagePath, so a later call starts from the .png
                // name.
                imagePath = imagePath.replace(".jpg", ".png");
                currentFile = new File(imagePath);
                if (currentFile.exists()) {
                    imagePaths.add(0, imagePath);
                    adapter.setData(imagePaths);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                    adapter.e();
                    dialog.show();
                    ConfigUtils.applyWindowFlags(dialog.getWindow());
                    recyclerView.setAlpha(0.0f);
                    recyclerView.postDelayed(new PostLoadRunnable(this, 2), 100);
                }
            }
            requireActivity().sendBroadcast(new Intent("reload_image_from_sdcard").setPackage(requireActivity().getPackageName()));
        }
    }

    /**
     * Runs on the UI thread once the pictures are loaded: the list shows them, scrolled to the
     * selected one.
     */
    public final void applyLoadedData() {
        // Until both adapter and itemSelector exist this does nothing, and the list keeps whatever
        // alpha it had.
        if (adapter != null && itemSelector != null) {
            adapter.setData(imagePaths);
            adapter.e();
            itemSelector.attach(recyclerView);
            recyclerView.setAlpha(1.0f);
        }
    }

    /**
     * Follows applyLoadedData: the empty view shows when there is no picture, the loading dialog
     * closes and the icons match the shown picture.
     */
    public final void refreshViews() {
        if (emptyView != null) {
            emptyView.setVisibility(imagePaths.size() <= 0 ? View.VISIBLE : View.GONE);
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // updateFavoriteIcon has no null check of its own, so this guard keeps it from throwing
        // when there is no selector.
        if (itemSelector != null) {
            updateBeautyIcon();
            updateEditIcon();
            updateFavoriteIcon();
        }
    }

    /**
     * Follows a delete: a list that the delete hid behind the progress dialog comes back 100 ms
     * later.
     */
    public final void refreshImages() {
        if (dialog != null && dialog.isShowing()) {
            recyclerView.postDelayed(new PostLoadRunnable(this, 2), 100);
        }
    }

    /**
     * Shows the disabled beauty icon for items that isImagePath rejects and the normal one for
     * images. It also writes the selected path into currentImagePath, which the delete in e0
     * relies on. An out-of-range position leaves the icon as it is.
     */
    public final void updateBeautyIcon() {
        try {
            if (itemSelector == null) {
                return;
            }
            int i = itemSelector.position;
            if (i >= 0 && i < imagePaths.size()) {
                currentImagePath = (String) imagePaths.get(i);
                if (!SaveBitmapUtils.isImagePath(currentImagePath)) {
                    beautyIcon.setImageResource(com.camera.x.R.drawable.beauty_icon_disabled);
                } else {
                    beautyIcon.setImageResource(com.camera.x.R.drawable.beauty_icon);
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Like updateBeautyIcon it stores the selected path in currentImagePath; an out-of-range
     * position or any exception leaves the icon unchanged.
     */
    public final void updateEditIcon() {
        try {
            if (itemSelector == null) {
                return;
            }
            int i = itemSelector.position;
            if (i >= 0 && i < imagePaths.size()) {
                currentImagePath = (String) imagePaths.get(i);
                if (!SaveBitmapUtils.isImagePath(currentImagePath)) {
                    editIcon.setImageResource(com.camera.x.R.drawable.camera_x_edit_icon);
                } else {
                    editIcon.setImageResource(com.camera.x.R.drawable.camera_x_edit_icon);
                }
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Marks the favorite icon as selected when the current path appears among
     * ImageSelectorLauncher.selectedImages, stopping at the first match, and as default otherwise.
     * Unlike the other icon updaters it has no null check and no try, so itemSelector must be set
     * before calling it.
     */
    public final void updateFavoriteIcon() {
        int i = itemSelector.position;
        if (i >= 0 && i < imagePaths.size()) {
            currentImagePath = (String) imagePaths.get(i);
            if (ImageSelectorLauncher.selectedImages.size() > 0) {
                int size = ImageSelectorLauncher.selectedImages.size();
                for (int i2 = 0; i2 < size; i2++) {
                    if (ImageSelectorLauncher.selectedImages.get(i2).path.equals(currentImagePath)) {
                        favoriteIcon.setImageResource(com.camera.x.R.drawable.ic_favorite_select);
                        return;
                    }
                }
                favoriteIcon.setImageResource(com.camera.x.R.drawable.ic_favorite_default);
                return;
            }
            favoriteIcon.setImageResource(com.camera.x.R.drawable.ic_favorite_default);
        }
    }

    @Override
    public final void o0() {
        M = true;
        // When is_prime_month is true, the prime banner and prime layouts are hidden; when it is
        // false their visibility is left as it was, not restored.
        if (PreferenceManager.getDefaultSharedPreferences(requireActivity()).getBoolean("is_prime_month", false)) {
            FrameLayout frameLayout = primeBannerLayout;
            if (frameLayout != null) {
                frameLayout.setVisibility(View.GONE);
            }
            LinearLayout linearLayout = primeLayout;
            if (linearLayout != null) {
                linearLayout.setVisibility(View.GONE);
            }
        }
    }
}
