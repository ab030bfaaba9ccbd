/*
 * Reacts to page changes of the camera screen's pager. onPageSelected runs a one-time setup of the
 * gallery fragment when the pager lands on page 2, and posts toggle tasks to the activity's decor
 * view. onPageScrollStateChanged shows or hides the camera controls. Both methods reach the pager,
 * the activity and the gallery fragment through the shared CameraUiController host. lastPage holds
 * the pager item recorded at the end of the previous onPageSelected call and is compared with the
 * current item at the start of the next. Static flags in AppFlags, ConfigUtils and
 * ShowProductionImageFragment carry state between these callbacks and the rest of the screen.
 */
package app.camera.ui2;

import app.ui.DeleteClickListener;
import app.ui.FragmentAnimatorListener;
import app.ui.MediaActionListener;
import app.ui.PostLoadRunnable;
import app.ui.ShowProductionImageFragment;
import app.core.AppFlags;
import app.preview.CameraController;
import app.async.TaskRunnable;
import ui.adapter.PageScrollListener;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.progress.loading.rotate.RotateLoading;
import com.ss.camera.MainActivity;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import app.dialog.ProgressDialog;
import app.gallery.GalleryConstants;
import app.permission.PermissionChecker;

public final class PageChangeHandler implements PageScrollListener {

    /**
     * Pager item stored by the last onPageSelected call that got past both guards at its top; it
     * starts as the constructor's argument.
     */
    public int lastPage;
    /**
     * Gives access to the pager, the activity, the gallery fragment, defaultPage and
     * applySystemBars; every callback reads it and none replaces it.
     */
    public final CameraUiController host;

    /**
     * If the given lastPage equals the pager's item on the first position-0 selection, that
     * selection does nothing.
     */
    public PageChangeHandler(CameraUiController host, int lastPage) {
        this.host = host;
        this.lastPage = lastPage;
    }

    /**
     * Scroll offsets are ignored; all the work happens when a page is selected or the scroll state
     * changes.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset) {
    }

    /**
     * The page to handle comes from the pager's current item, not from the argument; position only
     * acts as a gate.
     */
    @Override
    public final void onPageSelected(int position) {
        // Any position other than 0 returns at once, so each position == 0 test below always holds
        // when it is reached, and the branch taken depends on currentPage alone.
        if (position != 0) return;
        CameraUiController ui = this.host;
        // Read from the pager at call time; this value, not the argument, is compared with
        // lastPage and then stored into it at the end.
        int currentPage = ui.pager.getCurrentItem();
        // Nothing to do while the pager is still on the page it settled on last time
        if (lastPage == currentPage) return;
        // Returning to page 0 reconfigures the activity and clears both AppFlags switches.
        // Clearing forceCameraActive means onPageScrollStateChanged no longer forces
        // ConfigUtils.cameraPageActive to true.
        if (currentPage == 0 && position == 0) {
            ConfigUtils.configureActivity(ui.activity);
            if (AppFlags.forceCameraActive) {
                AppFlags.forceCameraActive = false;
            }
            if (AppFlags.cameraResetPending) {
                AppFlags.cameraResetPending = false;
            }
        }
        // Page 2 holds the gallery fragment; the activity is reconfigured on each arrival, and the
        // setup below runs only while pendingInit is set.
        if (currentPage == 2 && position == 0) {
            ConfigUtils.configureActivity(ui.activity);
            ShowProductionImageFragment fragment = ui.cameraFragment;
            if (fragment != null) {
                // The gallery page is set up the first time it is shown
                if (ShowProductionImageFragment.pendingInit) {
                    if (fragment.requireActivity() != null) {
                        boolean granted;
                        // From Android 13 (TIRAMISU), either the full media-images grant or the
                        // user-selected-photos grant counts as access; older releases need
                        // READ_EXTERNAL_STORAGE.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            granted = PermissionChecker.hasPermission("android.permission.READ_MEDIA_IMAGES")
                                    || PermissionChecker.hasPermission("android.permission.READ_MEDIA_VISUAL_USER_SELECTED");
                        } else {
                            granted = PermissionChecker.hasPermission("android.permission.READ_EXTERNAL_STORAGE");
                        }

                        // Without access only the permission request is made here; none of the
                        // view setup below runs on this visit.
                        if (!granted) {
                            ((MainActivity) fragment.requireActivity()).requestStoragePermission();
                        } else {
                            // The flag is cleared before any view is built, so this setup runs at
                            // most once even if a later step throws. When requireActivity() is null or
                            // permission is missing, the flag stays set and the next visit to page
                            // 2 tries again.
                            ShowProductionImageFragment.pendingInit = false;
                            Context context = fragment.getContext();
                            int dialogTheme = GalleryConstants.DIALOG_THEME;
                            // The progress dialog is created and shown before any view lookup, and
                            // it stays referenced from fragment.dialog after this method returns.
                            fragment.dialog = new ProgressDialog(context);
                            if (fragment.requireActivity() != null) {
                                ProgressDialog dialog = fragment.dialog;
                                // The dialog's spinner is tinted with the app's primary colour;
                                // tinting is skipped when the dialog has no rotateLoading view.
                                int color = fragment.requireActivity().getResources().getColor(R.color.colorPrimary);
                                RotateLoading rotateLoading = dialog.rotateLoading;
                                if (rotateLoading != null) {
                                    rotateLoading.setLoadingColor(color);
                                }
                            }

                            fragment.dialog.show();
                            // The dialog's window gets the same ConfigUtils treatment that the
                            // activity received above.
                            ConfigUtils.configureWindow(fragment.dialog.getWindow());
                            // The second formatter uses minutes:seconds in UTC, so a millisecond
                            // duration formats as elapsed time with no local offset added: for
                            // example, 75000 ms becomes 01:15.
                            fragment.fileNameFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            fragment.displayDateFormat = new SimpleDateFormat("mm:ss");
                            fragment.displayDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                            // The launching intent supplies the start item and folder.
                            // select_position defaults to 0 when the extra is missing, and a
                            // missing folder path leaves selectFolderPath null.
                            fragment.intent = fragment.requireActivity().getIntent();
                            fragment.intent.getStringExtra("select_image_from_where");
                            fragment.selectPosition = fragment.intent.getIntExtra("select_position", 0);
                            fragment.selectFolderPath = fragment.intent.getStringExtra("select_image_folder_path");
                            // Every view from here on is looked up in rootView, which must already
                            // be inflated. findViewById returns null for an id that is not in that
                            // tree, and the setOnClickListener calls further down would then
                            // throw.
                            fragment.recyclerView = fragment.rootView.findViewById(R.id.recyclerview);
                            fragment.backUpGallery = fragment.rootView.findViewById(R.id.back_up_gallery);
                            fragment.albumLayout = fragment.rootView.findViewById(R.id.album);
                            fragment.backToMainLayout = fragment.rootView.findViewById(R.id.back_to_main);
                            fragment.favoriteLayout = fragment.rootView.findViewById(R.id.favorite);
                            View shareButton = fragment.rootView.findViewById(R.id.share);
                            fragment.deleteLayout = fragment.rootView.findViewById(R.id.delete);
                            fragment.beautyLayout = fragment.rootView.findViewById(R.id.beauty);
                            fragment.editLayout = fragment.rootView.findViewById(R.id.edit);
                            fragment.detailLayout = fragment.rootView.findViewById(R.id.detail);
                            fragment.rateLayout = fragment.rootView.findViewById(R.id.rate);
                            ImageView rateImage = fragment.rootView.findViewById(R.id.rate_image);
                            fragment.favoriteIcon = fragment.rootView.findViewById(R.id.favorite_icon);
                            fragment.beautyIcon = fragment.rootView.findViewById(R.id.beauty_icon);
                            fragment.editIcon = fragment.rootView.findViewById(R.id.edit_icon);
                            fragment.backToMainImage = fragment.rootView.findViewById(R.id.iv_backtomain);
                            // The back-to-main image starts out showing the no-photo drawable.
                            fragment.backToMainImage.setImageResource(R.drawable.camera2_no_photo);
                            fragment.noPhotoTip = fragment.rootView.findViewById(R.id.camera_x_nophototip);
                            // With inJustDecodeBounds set, a decode that uses these options fills
                            // in only the image's width and height and returns no bitmap.
                            fragment.decodeOptions = new BitmapFactory.Options();
                            fragment.decodeOptions.inJustDecodeBounds = true;
                            fragment.shareLayout = fragment.rootView.findViewById(R.id.my_snackbar);
                            fragment.instagramLayout = fragment.rootView.findViewById(R.id.instagram);
                            fragment.twitterLayout = fragment.rootView.findViewById(R.id.twitter);
                            fragment.whatsappLayout = fragment.rootView.findViewById(R.id.whatsapp);
                            fragment.facebookLayout = fragment.rootView.findViewById(R.id.facebook);
                            fragment.moreShareLayout = fragment.rootView.findViewById(R.id.more_share);
                            fragment.downButton = fragment.rootView.findViewById(R.id.down_btn);
                            // INVISIBLE: the bar keeps its size for the slide animation
                            // that follows. The slide distance is the bar's current height, and it
                            // runs over 20 ms.
                            fragment.shareLayout.setVisibility(View.INVISIBLE);
                            // For example, a bar 120 px tall slides from translationY 0 to 120,
                            // moving down by its own height. If the bar has not been laid out yet,
                            // its height is 0 and it does not move.
                            ObjectAnimator animator = ObjectAnimator.ofFloat(fragment.shareLayout, "translationY", new float[]{0.0F, (float) fragment.shareLayout.getHeight()});
                            animator.setDuration((long) 20);
                            animator.start();
                            animator.addListener(new FragmentAnimatorListener(fragment, 1));
                            fragment.primeLayout = fragment.rootView.findViewById(R.id.prime);
                            // The prime views are shown first and may be hidden
                            // again by the preference check below.
                            fragment.primeLayout.setVisibility(View.VISIBLE);
                            // MediaActionListener takes the fragment plus an action code; the
                            // prime views use codes 12, 13 and 14.
                            fragment.primeLayout.setOnClickListener(new MediaActionListener(fragment, 12));
                            fragment.primeBannerLayout = fragment.rootView.findViewById(R.id.prime_banner_layout);
                            fragment.primeBannerClose = fragment.rootView.findViewById(R.id.prime_banner_close);
                            fragment.primeBannerLayout.setVisibility(View.VISIBLE);
                            fragment.primeBannerLayout.setOnClickListener(new MediaActionListener(fragment, 13));
                            fragment.primeBannerClose.setOnClickListener(new MediaActionListener(fragment, 14));
                            // This runs after both prime views were made visible, so the stored
                            // flag overrides them with GONE. When the key is absent it
                            // defaults to false and both stay visible.
                            if (PreferenceManager.getDefaultSharedPreferences(fragment.requireActivity()).getBoolean("is_prime_month", false)) {
                                if (fragment.primeBannerLayout != null) {
                                    fragment.primeBannerLayout.setVisibility(View.GONE);
                                }

                                if (fragment.primeLayout != null) {
                                    fragment.primeLayout.setVisibility(View.GONE);
                                }
                            }

                            // Codes 0 to 18 each appear once across the MediaActionListener calls.
                            // The delete button alone uses DeleteClickListener, so no code is
                            // spent on it.
                            fragment.backUpGallery.setOnClickListener(new MediaActionListener(fragment, 15));
                            fragment.albumLayout.setOnClickListener(new MediaActionListener(fragment, 16));
                            fragment.backToMainImage.setOnClickListener(new MediaActionListener(fragment, 17));
                            fragment.backToMainLayout.setOnClickListener(new MediaActionListener(fragment, 18));
                            fragment.favoriteLayout.setOnClickListener(new MediaActionListener(fragment, 0));
                            fragment.facebookLayout.setOnClickListener(new MediaActionListener(fragment, 1));
                            fragment.instagramLayout.setOnClickListener(new MediaActionListener(fragment, 2));
                            fragment.twitterLayout.setOnClickListener(new MediaActionListener(fragment, 3));
                            fragment.whatsappLayout.setOnClickListener(new MediaActionListener(fragment, 4));
                            fragment.moreShareLayout.setOnClickListener(new MediaActionListener(fragment, 5));
                            fragment.downButton.setOnClickListener(new MediaActionListener(fragment, 6));
                            shareButton.setOnClickListener(new MediaActionListener(fragment, 7));
                            fragment.deleteLayout.setOnClickListener(new DeleteClickListener(fragment));
                            fragment.beautyLayout.setOnClickListener(new MediaActionListener(fragment, 8));
                            fragment.editLayout.setOnClickListener(new MediaActionListener(fragment, 9));
                            fragment.detailLayout.setOnClickListener(new MediaActionListener(fragment, 10));
                            fragment.rateLayout.setOnClickListener(new MediaActionListener(fragment, 11));
                            (new Thread(new PostLoadRunnable(fragment, 0))).start();
                        }
                    }
                }
            }
        }

        MainActivity activity;
        // Landing on page 0 or 2 posts toggle task 0 to the decor view, so it runs on the UI
        // thread after this callback returns; it is skipped while the activity has no preview.
        if (currentPage == 2 || currentPage == 0) {
            if (position == 0) {
                activity = ui.activity;
                if (activity.preview != null) {
                    activity.getWindow().getDecorView().post(new MainActivityToggleTask(this, 0));
                }
            }
        }

        // Page 1 posts toggle task 1 only while the activity has a pending page refresh and a
        // preview.
        if (currentPage == 1) {
            if (position == 0) {
                activity = ui.activity;
                if (activity.pendingPageRefresh && activity.preview != null) {
                    activity.getWindow().getDecorView().post(new MainActivityToggleTask(this, 1));
                }
            }
        }

        // Reached only on paths that pass both guards at the top, so an early return leaves the
        // previous value in place for the next comparison.
        lastPage = currentPage;
    }

    /**
     * Every state change updates the system bars and the camera-active flag before the camera
     * controls are toggled.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {
        View view;
        boolean visible;
        CameraUiController ui = this.host;
        ui.applySystemBars(state);
        // The camera counts as active when the state is 0, or at any state while forceCameraActive
        // is set. For example, state 1 with the flag clear gives false, and state 1 with the flag
        // set gives true.
        ConfigUtils.cameraPageActive = AppFlags.forceCameraActive || state == 0;

        // State 2 resets the gallery fragment's current position to 0.
        if (state == 2) {
            ui.cameraFragment.updateCurrentPosition(0);
        }

        // Camera controls are shown only on the default page and hidden elsewhere
        if (state == ui.defaultPage) {
            // The exposure seek bar is re-enabled here and disabled in the other branch, so it
            // takes no input while hidden.
            ui.activity.findViewById(R.id.exposure_seekbar).setEnabled(true);
            ui.activity.findViewById(R.id.page_indicator).setVisibility(View.VISIBLE);
            MainActivity activity = ui.activity;
            View flashView = activity.findViewById(R.id.flash);
            CameraController controller = activity.preview;
            boolean cameraMatches;
            // With camera id 0, the flash button is restored unless torch mode is on or the button
            // is already on screen.
            if (controller.getCameraId() == 0) {
                cameraMatches = true;
            } else {
                cameraMatches = false;
            }

            if (cameraMatches && !flashView.isShown()) {
                controller = activity.preview;
                if (controller != null) {
                    if (!controller.torchMode) {
                        flashView.setVisibility(View.VISIBLE);
                    }
                }
            }

            View ledView = activity.findViewById(R.id.led);
            // Camera id 1 restores the led button instead. Both checks read the same id, so at
            // most one of flash and led is restored here.
            if (activity.preview.getCameraId() == 1) {
                cameraMatches = true;
            } else {
                cameraMatches = false;
            }

            if (cameraMatches && !ledView.isShown()) {
                ledView.setVisibility(View.VISIBLE);
            }

            view = activity.findViewById(R.id.switch_camera);
            if (!view.isShown()) {
                view.setVisibility(View.VISIBLE);
            }

            view = activity.findViewById(R.id.ratio);
            if (!view.isShown()) {
                view.setVisibility(View.VISIBLE);
            }

            view = activity.findViewById(R.id.more);
            if (!view.isShown()) {
                view.setVisibility(View.VISIBLE);
            }

            View bottomBar = activity.findViewById(R.id.bottom_bar);
            // The main bottom bar stays hidden while the activity's hideBottomBars is set, even
            // when this branch runs.
            if (!bottomBar.isShown() && !activity.hideBottomBars) {
                bottomBar.setVisibility(View.VISIBLE);
            }

            view = activity.findViewById(R.id.rl_take_photo);
            if (!view.isShown()) {
                view.setVisibility(View.VISIBLE);
            }

            String key = "preference_show_camera2_pro_mode";
            // A missing pro-mode preference counts as off.
            boolean proMode = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(key, false);
            view = activity.findViewById(R.id.camera2_bottom_bar);
            // The pro-mode bar is hidden with INVISIBLE, which keeps its layout space. When
            // the activity blocks the bar, it is left as it was rather than hidden.
            if (!proMode && !activity.hideBottomBars && !activity.hideCamera2BottomBar) {
                if (!activity.isBottomBarBlocked()) {
                    view.setVisibility(View.VISIBLE);
                }
            } else {
                view.setVisibility(View.INVISIBLE);
            }

            view = activity.findViewById(R.id.rv_camera2_pro);
            // The pro-mode list is shown only when pro mode is on; when it is off, it keeps
            // whatever visibility it already had.
            if (!view.isShown() && proMode) {
                view.setVisibility(View.VISIBLE);
            }

            view = activity.findViewById(R.id.rl_camera2_pro_mode);
            // Same rule as the pro-mode list: shown only with pro mode on, and otherwise left as
            // it was.
            if (!view.isShown() && proMode) {
                view.setVisibility(View.VISIBLE);
            }

            // The torch button appears only for camera 0 with torch mode on. This is the opposite
            // case to the flash check above, which skips the flash button when torch mode is on.
            view = activity.findViewById(R.id.torch);
            controller = activity.preview;
            if (controller != null) {
                if (controller.getCameraId() == 0) {
                    visible = true;
                } else {
                    visible = false;
                }

                if (visible && activity.preview.torchMode) {
                    view.setVisibility(View.VISIBLE);
                }
            }

            view = activity.findViewById(R.id.rl_camera2_hdr_mode);
            key = "preference_photo_mode";
            String defaultMode = "preference_photo_mode_std";
            // With no stored photo mode the standard default applies, so the HDR indicator is
            // shown only for the HDR value and is otherwise left as it was.
            String photoMode = PreferenceManager.getDefaultSharedPreferences(activity).getString(key, defaultMode);
            if (photoMode.equals("preference_photo_mode_hdr")) {
                visible = true;
            } else {
                visible = false;
            }

            if (visible) {
                view.setVisibility(View.VISIBLE);
            }

            // The led, flash, torch and ratio views are looked up again and handed to a
            // TaskRunnable. It runs 650 ms later through a Handler bound to the calling thread's
            // looper.
            View flash = ui.activity.findViewById(R.id.flash);
            ledView = ui.activity.findViewById(R.id.led);
            view = ui.activity.findViewById(R.id.torch);
            View ratio = ui.activity.findViewById(R.id.ratio);
            (new Handler()).postDelayed(new TaskRunnable(this, ledView, flash, view, ratio), 650L);
        } else {
            // Each control in this branch is hidden only when isShown() reports it on screen.
            // INVISIBLE keeps its layout space, so restoring it later does not shift the layout.
            View seekBar = ui.activity.findViewById(R.id.exposure_seekbar);
            if (seekBar.isShown()) {
                seekBar.setEnabled(false);
                seekBar.setVisibility(View.INVISIBLE);
            }

            ui.activity.findViewById(R.id.page_indicator).setVisibility(View.INVISIBLE);
            MainActivity activity = ui.activity;
            // The flash button is hidden only for camera 0, matching the condition under which the
            // other branch restores it.
            if (activity.preview.getCameraId() == 0) {
                View flashView = activity.findViewById(R.id.flash);
                if (flashView.isShown()) {
                    flashView.setVisibility(View.INVISIBLE);
                }
            }

            // The led button is hidden for camera 1, matching its restore condition in the other
            // branch.
            if (activity.preview.getCameraId() == 1) {
                View ledView = activity.findViewById(R.id.led);
                if (ledView.isShown()) {
                    ledView.setVisibility(View.INVISIBLE);
                }
            }

            view = activity.findViewById(R.id.led);
            if (view.isShown()) {
                view.setVisibility(View.INVISIBLE);
            }

            view = activity.findViewById(R.id.switch_camera);
            if (view.isShown()) {
                view.setVisibility(View.INVISIBLE);
            }

            view = activity.findViewById(R.id.ratio);
            if (view.isShown()) {
                view.setVisibility(View.INVISIBLE);
            }

            view = activity.findViewById(R.id.more);
            if (view.isShown()) {
                view.setVisibility(View.INVISIBLE);
            }

            // The pro-mode bar is hidden here whatever the pro-mode preference says; the
            // preference is consulted only when the controls are restored.
            view = activity.findViewById(R.id.camera2_bottom_bar);
            if (view.isShown()) {
                view.setVisibility(View.INVISIBLE);
            }

            view = activity.findViewById(R.id.rv_camera2_pro);
            if (view.isShown()) {
                view.setVisibility(View.INVISIBLE);
            }

            view = activity.findViewById(R.id.bottom_bar);
            if (view.isShown()) {
                view.setVisibility(View.INVISIBLE);
            }

            view = activity.findViewById(R.id.rl_take_photo);
            if (view.isShown()) {
                view.setVisibility(View.INVISIBLE);
            }

            view = activity.findViewById(R.id.rl_camera2_pro_mode);
            if (view.isShown()) {
                view.setVisibility(View.INVISIBLE);
            }

            // The torch button is hidden for any camera id, while it is restored only for camera 0
            // with torch mode on.
            view = activity.findViewById(R.id.torch);
            if (view.isShown()) {
                view.setVisibility(View.INVISIBLE);
            }

            view = activity.findViewById(R.id.ib_exp_lock);
            if (view.isShown()) {
                view.setVisibility(View.INVISIBLE);
            }

            // The HDR indicator is hidden here regardless of the stored photo mode.
            view = activity.findViewById(R.id.rl_camera2_hdr_mode);
            if (view.isShown()) {
                view.setVisibility(View.INVISIBLE);
            }
        }

    }
}
