/*
 * Builds and keeps in sync the camera screen's controls for one MainActivity, looking up every
 * view through that activity. The constructor sets the ratio and flash icons from shared
 * preferences, hides the LED button, posts layout tasks for the top buttons and bottom bar, and
 * collapses or shows the function strip. The filter, beauty, pro-mode and sticker-type lists are
 * built lazily and only once, guarded by their null fields, while the sticker list gets a fresh
 * adapter on every load. updateRotation turns the display rotation into a counter-rotation that it
 * applies to the buttons, to placed stickers and to the setting adapters, keeping the last angle
 * in lastRotation so stickers turn only by the change. Page changes go through the pager, and
 * applySystemBars recolours the status and navigation bars to match each page.
 */
package app.camera.ui2;

import app.ui.HomeFragment;
import app.ui.ShowProductionImageFragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Switch;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.camera.adapter.BeautyAdapter;
import app.beauty.BeautyItemListener;
import app.camera.adapter.ProAdapter;
import app.camera.adapter.SettingAdapter;
import app.camera.adapter.StickerAdapter;
import app.camera.adapter.StickerAdapter2;
import app.camera.adapter.StickerDownloader;
import app.camera.listeners2.FilterController;
import app.camera.ui.ModeListAdapter;
import app.ai.tasks.ActionHandler;
import app.ai.tasks.AiTaskCallback;
import app.dispatch.TaskRunnable;
import app.preview.CameraController;
import app.splash.CheckedChangeHandler;
import app.sticker6.StickerTransform;
import app.ui.colors.FileComparator;

import com.base.common.helper.SpeedGridLayoutManager;
import com.base.common.helper.SpeedLinearLayoutManager;
import com.camera.x.R;
import com.ss.camera.CameraApplication;
import com.ss.camera.MainActivity;
import com.ss.camera.Sticker.StickerView;
import com.ss.camera.UI.PageIndicator;

import recycler.BaseListAdapter;


import filter.FilterType;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import app.core.AppFlags;
import app.core.FeatureFlags;
import app.core.NavBarUtils;
import app.core.CameraPrefKeys;
import app.core.ScreenUtils;

/**
 * Controls the camera screen: its buttons, adapters, pages and the rotation of the controls.
 */
public final class CameraUiController {

    /**
     * Every method reads views and preferences through this activity, so the controller is only
     * usable while that activity's view hierarchy is alive.
     */
    public final MainActivity activity;
    /**
     * Becomes true only as the last step of the constructor, after the icons, posted layout tasks
     * and function strip have been set up.
     */
    public boolean isInitialized = false;
    /**
     * Page index of the camera page; isOnDefaultPage compares against it, and getCurrentPage falls
     * back to this same value 1 when there is no pager.
     */
    public final int defaultPage = 1;
    public HomeFragment cameraPreview;
    /**
     * Read by isProductionImageShowing, which also checks the fragment's isShowing flag, so a
     * fragment that exists but is hidden counts as not showing.
     */
    public ShowProductionImageFragment cameraFragment;
    /**
     * Stays null until it is assigned from outside; switchPage, getCurrentPage, isOnDefaultPage
     * and canShowHome all check for null before using it.
     */
    public ViewPager pager;
    /**
     * A new dialog is created on every createMoreMenu call, while moreView is inflated only once
     * and placed into each new dialog.
     */
    public AlertDialog moreDialog;
    public View moreView;
    /**
     * Reloaded from preference_ui_placement on every updateRotation; true only when the stored
     * value is exactly "ui_right", which is also the default.
     */
    public boolean uiRightPlacement = true;
    public ArrayList stickerPaths, stickerList, stickerFiles;
    /**
     * Filled by initStickerTypeAdapter with the nine type names, in the same order as the
     * adapter's icons.
     */
    public String[] stickerTypes;
    public StickerDownloader filterAdapter;
    /**
     * Set only by initFilterAdapter; scrollFilterNeighbor dereferences it without a check, so that
     * init must run first.
     */
    public RecyclerView filterRecycler;
    /**
     * When non-null, each of these receives the current UI rotation from updateRotation and is
     * told to redraw.
     */
    public SettingAdapter exposureAdapter, flashAdapter, ratioAdapter;
    /**
     * Holds the BeautyAdapter built by initBeautyAdapter; its null state is what makes that init
     * run only once.
     */
    public BeautyAdapter filterLoader;
    public StickerAdapter2 stickerTypeAdapter;
    public LinearLayoutManager stickerTypeLayoutManager;
    public boolean stickerTypeLoaded, watermarkLoaded;
    /**
     * Replaced on each createMoreMenu call with the adapter of the newly built list.
     */
    public ModeListAdapter moreAdapter;
    public BaseListAdapter whiteBalanceAdapter, isoAdapter, sceneAdapter;
    /**
     * Built once by initProModeAdapter and cleared by reset so the next init reads the preferences
     * again.
     */
    public ProAdapter proModeAdapter;
    /**
     * lastRotation is the last counter-rotation applied, used to turn stickers only by the
     * difference; rotationOffset is added to the display angle before the counter-rotation is
     * computed.
     */
    public int lastRotation = 0, rotationOffset;
    /**
     * Reentrancy guard for updateRotation: a call that arrives while one is running returns
     * without doing anything.
     */
    public boolean isRotating;

    /**
     * The order here is the order handed to the filter adapter, so a filter's index in this array
     * is its list position; NONE is second, at index 1.
     */
    public final FilterType[] filters = {
        FilterType.BLACKCAT, FilterType.NONE, FilterType.ANTIQUE, FilterType.CALM, FilterType.COOL,
            FilterType.EMERALD, FilterType.EVERGREEN, FilterType.AMARO, FilterType.BROOKLYN, FilterType.EARLYBIRD,
            FilterType.N1977, FilterType.CRAYON, FilterType.FREUD, FilterType.HEFE, FilterType.BRANNAN,
            FilterType.HEALTHY, FilterType.SKETCH, FilterType.HUDSON, FilterType.ROMANCE, FilterType.SAKURA,
            FilterType.RISE, FilterType.NOSTALGIA, FilterType.LATTE, FilterType.PIXAR, FilterType.KEVIN,
            FilterType.NASHVILLE, FilterType.INKWELL, FilterType.SIERRA, FilterType.SKINWHITEN, FilterType.SUNSET,
            FilterType.TOASTER2, FilterType.SUTRO, FilterType.WALDEN, FilterType.SUNRISE, FilterType.WARM,
            FilterType.TENDER, FilterType.WHITECAT, FilterType.VALENCIA, FilterType.XPROII, FilterType.SWEETS
    };

    /**
     * Must be called once the activity's layout is inflated, because it looks up the buttons,
     * reads the bottom bar and may animate the function strip immediately.
     */
    public CameraUiController(MainActivity activity) {
        this.activity = activity;

        // Get all control buttons
        ImageButton flashButton = activity.findViewById(R.id.flash);
        // Any of these lookups can return null when the current layout lacks that view, so each
        // use below checks for null first.
        ImageButton ratioButton = activity.findViewById(R.id.ratio);
        ImageButton torchButton = activity.findViewById(R.id.torch);
        ImageButton torchOffButton = activity.findViewById(R.id.led);
        ImageView switchCameraButton = activity.findViewById(R.id.switch_camera);
        ImageButton sticker = activity.findViewById(R.id.more);

        // Read preferences
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(activity);
        // Missing preferences fall back to full-screen ratio and flash off, which choose the icons
        // set below.
        String ratio = settings.getString("preference_ratio", "preference_ratio_fs");
        // The flash key comes from CameraPrefKeys for index 0, so the icon reflects the setting
        // stored under that key only.
        String flashvalue = settings.getString(CameraPrefKeys.getFlashPreferenceKey(0), "flash_off");

        // Set initial ratio icon
        if (ratio.equals("preference_ratio_4x3")) { /* 3:4 mode */
            // Both branches pick the same drawable, so the icon depends only on the ratio value,
            // not on the layout flag.
            if (!FeatureFlags.isTabletLayout()) {
                if (ratioButton != null) ratioButton.setImageResource(R.drawable.ic_top_34);
            } else {
                if (ratioButton != null) ratioButton.setImageResource(R.drawable.ic_top_34);
            }
        } else if (ratio.equals("preference_ratio_1x1")) { /* 1:1 mode */
            if (!FeatureFlags.isTabletLayout()) {
                if (ratioButton != null) ratioButton.setImageResource(R.drawable.ic_top_11);
            } else {
                if (ratioButton != null) ratioButton.setImageResource(R.drawable.ic_top_11);
            }
        } else { /* full screen mode */
            // Any stored ratio other than 4x3 or 1x1, including unknown strings, shows the
            // full-screen icon.
            if (!FeatureFlags.isTabletLayout()) {
                if (ratioButton != null) ratioButton.setImageResource(R.drawable.ic_top_full);
            } else {
                if (ratioButton != null) ratioButton.setImageResource(R.drawable.ic_top_full);
            }
        }

        // Set initial flash icon
        if (flashvalue.equals("flash_off")){
            // Same pattern as the ratio icon: the tablet flag does not change which drawable is
            // used.
            if (!FeatureFlags.isTabletLayout()) {
                if (flashButton != null) flashButton.setImageResource(R.drawable.flash_off);
            } else {
                if (flashButton != null) flashButton.setImageResource(R.drawable.flash_off);
            }
        }
        else if (flashvalue.equals("flash_on")){
            if (!FeatureFlags.isTabletLayout()) {
                if (flashButton != null) flashButton.setImageResource(R.drawable.flash_on);
            } else {
                if (flashButton != null) flashButton.setImageResource(R.drawable.flash_on);
            }
        }
        else { // auto
            // Every value other than "flash_off" or "flash_on" shows the auto icon.
            if (!FeatureFlags.isTabletLayout()) {
                if (flashButton != null) flashButton.setImageResource(R.drawable.flash_auto);
            } else {
                if (flashButton != null) flashButton.setImageResource(R.drawable.flash_auto);
            }
        }

        // Hide the LED button
        if (torchOffButton != null) {
            // The LED button starts hidden and unselected whatever was stored before.
            torchOffButton.setVisibility(View.INVISIBLE);
            torchOffButton.setSelected(false);
        }

        if (flashButton != null) {
            // Posting defers ButtonLayoutTask to a later turn of the UI message loop, after the
            // views have been laid out, and hands it all six buttons at once; nothing is posted
            // when the flash button is missing.
            flashButton.post(new ButtonLayoutTask(this, flashButton, switchCameraButton, sticker, torchOffButton, torchButton, ratioButton));
        }

        // The bottom bar is also laid out through a posted task, so its measured size is available
        // when that task runs.
        setupBottomBar();

        // Scale animation for extended functions
        if (!FeatureFlags.isTabletLayout()) {
            // When the flag is true the function strip is collapsed at once; otherwise only the
            // conceal circle is hidden and the strip stays as laid out. Both views are used
            // without null checks.
            boolean isOpen = activity.isFunctionCollapsed;
            View llf = activity.findViewById(R.id.ll_function);
            View cc = activity.findViewById(R.id.conceal_circle);
            if (isOpen) {
                // Pivot at the strip's right edge makes the zero-width scale shrink toward that
                // edge.
                llf.setPivotX(llf.getWidth());
                // A duration of 0 applies the scale immediately rather than animating it.
                llf.animate().scaleX(0).setDuration(0).start();
                llf.setVisibility(View.INVISIBLE);
            } else {
                cc.setVisibility(View.INVISIBLE);
            }
        }

        isInitialized = true;
    }

    /**
     * Turns v the short way round to the absolute angle rotation. Example: current 350, target 0
     * gives (0 - 350) % 360 = -350, which is below -181, so 360 is added and v turns 10 degrees
     * forward; current 0, target 270 gives 270, above 181, so it turns -90 instead.
     */
    public static void rotateView(View v, float rotation) {
        float animationValue = (rotation - v.getRotation()) % 360f;
        // With thresholds of 181, a difference of exactly 180 keeps its sign rather than being
        // flipped.
        if (animationValue > 181f) animationValue = animationValue - 360f;
        else if (animationValue < -181f) animationValue = animationValue + 360f;
        // rotationBy is relative to the current angle, so the delta computed above lands v on the
        // requested absolute angle after 100 ms.
        v.animate().rotationBy(animationValue).setDuration(100).setInterpolator(new AccelerateDecelerateInterpolator()).start();
    }

    /**
     * Switches the top controls between video and photo mode: video hides sticker, ratio and flash
     * and shows the torch, photo does the reverse. The sticker, flash, ratio and torch views are
     * used without null checks.
     */
    public final void updateFunctionButtons() {
        MainActivity m = activity;
        RelativeLayout ll = m.findViewById(R.id.rl_function);
        ImageButton iv = m.findViewById(R.id.switch_video);
        ImageButton st = m.findViewById(R.id.sticker);
        ImageButton fl = m.findViewById(R.id.flash);
        ImageButton ra = m.findViewById(R.id.ratio);
        ImageButton lp = m.findViewById(R.id.torch);
        // The swap icon shows the mode to switch to: switch_picture while in video mode,
        // switch_video otherwise.
        if (m.applicationInterface.isVideoMode()) {
            if (FeatureFlags.isTabletLayout()) {
                if (iv != null) iv.setImageResource(R.drawable.switch_picture);
            } else {
                if (iv != null) iv.setImageResource(R.drawable.switch_picture);
            }
            // The function strip is only hidden or shown on the non-tablet layout.
            if (!FeatureFlags.isTabletLayout()) ll.setVisibility(View.INVISIBLE);
            st.setVisibility(View.INVISIBLE);
            ra.setVisibility(View.INVISIBLE);
            fl.setVisibility(View.INVISIBLE);
            lp.setVisibility(View.VISIBLE);
        } else {
            if (FeatureFlags.isTabletLayout()) {
                if (iv != null) iv.setImageResource(R.drawable.switch_video);
            } else {
                if (iv != null) iv.setImageResource(R.drawable.switch_video);
            }
            if (!FeatureFlags.isTabletLayout()) ll.setVisibility(View.VISIBLE);
            st.setVisibility(View.VISIBLE);
            ra.setVisibility(View.VISIBLE);
            fl.setVisibility(View.VISIBLE);
            lp.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does nothing until the activity has a preview controller; after that it sets the shutter
     * icon, its spoken description and the mode switch's description.
     */
    public final void updateShutterButton() {
        MainActivity m = activity;
        if (m.preview != null) {
            ImageButton tp = m.findViewById(R.id.take_photo);
            CameraController cont = m.preview;
            int aut, vti, vi;
            // In video mode the icon and description follow the recording state: recording shows
            // the recording icon and "stop video", otherwise the selector and "start video".
            if (cont.isVideo) {
                if (cont.isVideoRecording()) {
                    vti = R.drawable.take_video_recording;
                } else {
                    vti = R.drawable.take_video_selector;
                }
                aut = m.preview.isVideoRecording() ? R.string.stop_video : R.string.start_video;
                vi = R.string.switch_to_photo;
            } else {
                // The prime shutter icon is used only when take_filter_photo_to_prime is true and
                // is_prime_month is false; e.g. is_prime_month false and
                // take_filter_photo_to_prime false gives the plain photo selector.
                if (PreferenceManager.getDefaultSharedPreferences(CameraApplication.appContext).getBoolean("is_prime_month", false)
                        || !PreferenceManager.getDefaultSharedPreferences(CameraApplication.appContext)
                            .getBoolean("take_filter_photo_to_prime", false)) {
                    vti = R.drawable.take_photo_selector;
                } else {
                    vti = R.drawable.take_photo_prime_selector;
                }
                aut = R.string.take_photo;
                vi = R.string.switch_to_video;
            }
            if (tp != null) {
                tp.setImageResource(vti);
                tp.setContentDescription(m.getResources().getString(aut));
                // The tag keeps the drawable id, so the current shutter icon can be read back from
                // the view.
                tp.setTag(vti);
            }
            ((ImageButton) m.findViewById(R.id.switch_video)).setContentDescription(m.getResources().getString(vi));
        }
    }

    /**
     * Re-reads the ratio preference and uses the same mapping as the constructor: 4x3 and 1x1 get
     * their icons, anything else full screen.
     */
    public final void updateRatioButton() {
        MainActivity ratio = activity;
        String str = PreferenceManager.getDefaultSharedPreferences(ratio).getString("preference_ratio", "preference_ratio_fs");
        int drawableId;
        if (str.equals("preference_ratio_4x3")) {
            drawableId = R.drawable.ic_top_34;
        } else if (str.equals("preference_ratio_1x1")) {
            drawableId = R.drawable.ic_top_11;
        } else {
            drawableId = R.drawable.ic_top_full;
        }
        // The result is only used as an ImageView, so the cast just narrows it; a missing view
        // leaves the icon unchanged.
        ImageView r = (ImageButton) ratio.findViewById(R.id.ratio);
        if (r != null) {
            r.setImageResource(drawableId);
        }
    }

    /**
     * Has no effect until initStickerTypeAdapter has run; otherwise sets defaultIndex and then
     * calls the adapter's e().
     */
    public final void selectStickerType(int index) {
        if (stickerTypeAdapter != null) {
            stickerTypeAdapter.defaultIndex = index;
            stickerTypeAdapter.e();
        }
    }

    /**
     * Chooses system bar styling for pager pages 0, 1 and 2; any other position leaves the bars
     * unchanged.
     */
    public final void applySystemBars(int position) {
        MainActivity mainActivity = activity;
        if (position == 0) {
            mainActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            NavBarUtils.resetStatusBar(mainActivity.getWindow());
            NavBarUtils.setNavigationBarColor(mainActivity.getWindow(), Color.WHITE);
        } else if (position == 1) {
            // Ask for the camera permission when it has not been granted yet
            if (androidx.core.content.ContextCompat.checkSelfPermission(CameraApplication.appContext, "android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                // When the system says a rationale should be shown, the activity's rationale is
                // shown instead of requesting; otherwise the camera permission is requested with
                // request code 0.
                if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(mainActivity, "android.permission.CAMERA")) {
                    mainActivity.showPermissionRationale(0);
                } else {
                    androidx.core.app.ActivityCompat.requestPermissions(mainActivity, new String[]{"android.permission.CAMERA"}, 0);
                }
            }
            mainActivity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            // Any exception from setting the status bar colour is ignored, and the navigation bar
            // is still coloured black below.
            try {
                mainActivity.getWindow().setStatusBarColor(Color.BLACK);
            } catch (Exception e) {
            }
            NavBarUtils.setNavigationBarColor(mainActivity.getWindow(), Color.BLACK);
        } else if (position == 2) {
            try {
                Window window = mainActivity.getWindow();
                // Setting only the light-status-bar flag replaces the previous flags, giving dark
                // status icons on the white bar; exceptions here are ignored too.
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                window.setStatusBarColor(Color.WHITE);
            } catch (Exception e) {
            }
            NavBarUtils.setNavigationBarColor(mainActivity.getWindow(), Color.WHITE);
        }
    }

    /**
     * After item i is tapped, scrolls the filter list by one position when i sits at the edge of
     * the fully visible range and more items lie past that edge. Requires initFilterAdapter to
     * have set filterRecycler.
     */
    public final void scrollFilterNeighbor(int i) {
        int filterSize = filterRecycler.getAdapter().getItemCount();
        if (!FeatureFlags.isTabletLayout()) {
            LinearLayoutManager ll = (LinearLayoutManager) filterRecycler.getLayoutManager();
            int firstCompletelyVisibleItemPosition = ll.findFirstCompletelyVisibleItemPosition();
            View itemView = ll.findViewByPosition(firstCompletelyVisibleItemPosition);
            // The view found for the first fully visible position reports that same position, so
            // isFirstView is true only when item 0 is fully visible; with no fully visible item
            // the lookup gives null and -1.
            int firstView = itemView != null ? ll.getPosition(itemView) : -1;
            boolean isFirstItem = firstCompletelyVisibleItemPosition == i;
            boolean isFirstView = firstView == 0;
            int lastCompletelyVisibleItemPosition = ll.findLastCompletelyVisibleItemPosition();
            int lastCompletelyVisibleItemPosition2 = ll.findLastVisibleItemPosition();
            boolean isLastItem = lastCompletelyVisibleItemPosition == i;
            // This check uses the last partly visible item, so no forward scroll happens once the
            // final item is even partly on screen.
            boolean isLastView = lastCompletelyVisibleItemPosition2 == filterSize - 1;

            // Example: first fully visible is 3 and i is 3, so the list scrolls to 2; at position
            // 0 the clamp keeps the target at 0.
            if (isFirstItem && !isFirstView) {
                int firstItem = firstCompletelyVisibleItemPosition - 1;
                filterRecycler.smoothScrollToPosition(firstItem >= 0 ? firstItem : 0);
            } else if (isLastItem&& !isLastView) {
                // Example: last fully visible is 7, i is 7 and there are 40 filters, so the list
                // scrolls to 8; the target never goes past filterSize - 1.
                int lastItem = lastCompletelyVisibleItemPosition + 1;
                RecyclerView recyclerView = filterRecycler;
                int last = filterSize - 1;
                recyclerView.smoothScrollToPosition(lastItem > last ? last : lastItem);
            }
        } else {
            // The tablet list is a horizontal grid of two rows, so a column holds two positions
            // and a tap on either item of an edge column counts.
            GridLayoutManager gl = (GridLayoutManager) filterRecycler.getLayoutManager();
            int firstCompletelyVisibleItemPosition = gl.findFirstCompletelyVisibleItemPosition();
            View itemView = gl.findViewByPosition(firstCompletelyVisibleItemPosition);
            int firstView = itemView != null ? gl.getPosition(itemView) : -1;
            boolean isFirstItem = firstCompletelyVisibleItemPosition == i || firstCompletelyVisibleItemPosition + 1 == i;
            boolean isFirstView = firstView == 0;
            int lastCompletelyVisibleItemPosition = gl.findLastCompletelyVisibleItemPosition();
            int lastCompletelyVisibleItemPosition2 = gl.findLastVisibleItemPosition();
            // Example: last fully visible is 9 and i is 8, the other item of that column, so the
            // list scrolls to 10 unless the last filter is already partly visible.
            boolean isLastItem = lastCompletelyVisibleItemPosition == i || lastCompletelyVisibleItemPosition - 1 == i;
            boolean isLastView = lastCompletelyVisibleItemPosition2 == filterSize - 1;

            if (isFirstItem && !isFirstView) {
                int firstItem = firstCompletelyVisibleItemPosition - 1;
                filterRecycler.smoothScrollToPosition(firstItem >= 0 ? firstItem : 0);
            } else if (isLastItem && !isLastView) {
                int lastItem = lastCompletelyVisibleItemPosition + 1;
                RecyclerView recyclerView = filterRecycler;
                int last = filterSize - 1;
                recyclerView.smoothScrollToPosition(lastItem > last ? last : lastItem);
            }
        }
    }

    /**
     * Shows the sticker list, hides the type list on the non-tablet layout, and fills a fresh
     * sticker adapter with the absolute paths of the files in directory str.
     */
    public final void loadStickerFiles(final String str) {
        MainActivity button = activity;
        if (button == null) {
            return;
        }
        button.findViewById(R.id.rv_sticker).setVisibility(View.VISIBLE);
        if (!FeatureFlags.isTabletLayout()) {
            button.findViewById(R.id.rv_sticker_type).setVisibility(View.GONE);
        }
        ArrayList result = new ArrayList();
        try {
            File files = new File(str);
            File[] f = files.listFiles();
            // Arrays.asList is a view of f, so sorting it reorders f itself, which the loop below
            // then reads; the final list is reversed, so it ends up in the opposite of the
            // comparator's order.
            Collections.sort(Arrays.asList(f), new FileComparator(22));
            for (File file : f) {
                result.add(file.getAbsolutePath());
            }
            Collections.reverse(result);
        } catch (Exception e) {
            // Any exception in the sorted path falls back to list(), which yields names in the
            // order list() gives them, joined to str with the platform separator.
            for (String fileName : new File(str).list()) {
                result.add(str + File.separator + fileName);
            }
        }
        // A new adapter replaces the one on the recycler each time; loadFromAssets is false
        // because these are file paths rather than asset paths.
        StickerAdapter sa = initStickerAdapter();
        sa.loadFromAssets = false;
        sa.items = result;
        sa.notifyDataSetChanged();
    }

    /**
     * Shows the sticker list with the 29 watermark images from the app's assets, in the order
     * listed below.
     */
    public final void loadWatermarkStickers() {
        MainActivity c = activity;
        if (c == null) {
            return;
        }
        c.findViewById(R.id.rv_sticker).setVisibility(View.VISIBLE);
        if (!FeatureFlags.isTabletLayout()) {
            c.findViewById(R.id.rv_sticker_type).setVisibility(View.GONE);
        }
        StickerAdapter sa = initStickerAdapter();
        sa.loadFromAssets = true;
        List watermarks = sa.items;
        // The items list is reused and cleared when present, otherwise a new list is made before
        // the paths are added.
        if (watermarks == null) {
            sa.items = new ArrayList();
        } else {
            watermarks.clear();
        }
        String[] watermarkPaths = {"stickers/watermark/A01.png", "stickers/watermark/A02.png",
                "stickers/watermark/A03.png", "stickers/watermark/A04.png", "stickers/watermark/A05.png",
                "stickers/watermark/A06.png", "stickers/watermark/A07.png", "stickers/watermark/A08.png",
                "stickers/watermark/A09.png", "stickers/watermark/A10.png", "stickers/watermark/B01.png",
                "stickers/watermark/B02.png", "stickers/watermark/B03.png", "stickers/watermark/B04.png",
                "stickers/watermark/B05.png", "stickers/watermark/C01.png", "stickers/watermark/C02.png",
                "stickers/watermark/C03.png", "stickers/watermark/C04.png", "stickers/watermark/D01.png",
                "stickers/watermark/D02.png", "stickers/watermark/D03.png", "stickers/watermark/D04.png",
                "stickers/watermark/D05.png", "stickers/watermark/D06.png", "stickers/watermark/D07.png",
                "stickers/watermark/D08.png", "stickers/watermark/D09.png", "stickers/watermark/D10.png"};
        Collections.addAll(sa.items, watermarkPaths);
        sa.loadFromAssets = true;
        sa.notifyDataSetChanged();
    }

    /**
     * Lays out the exposure lock row: first its vertical place, then the seekbar width from
     * lock_exp_width, then the lock button's left margin.
     */
    public final void layoutExposureLock() {
        layoutLockExpButton();
        MainActivity m = activity;
        int leftMargin = (int) m.getResources().getDimension(R.dimen.lock_exp_width);
        View sb = m.findViewById(R.id.exposure_seekbar);
        FrameLayout.LayoutParams sblp = (FrameLayout.LayoutParams) sb.getLayoutParams();
        sblp.width = leftMargin;
        sb.setLayoutParams(sblp);
        View tb = (ImageButton) m.findViewById(R.id.ib_exp_lock);
        FrameLayout.LayoutParams tblp = (FrameLayout.LayoutParams) tb.getLayoutParams();
        // Puts the button just left of the centred bar. Example: screen width 1080, bar 600 and
        // button 100 give 540 - 300 - 50 = 190, which is the bar's left edge at 240 minus the
        // button width.
        tblp.leftMargin = ScreenUtils.getScreenSize(m)[0] / 2 - leftMargin / 2 - tblp.width / 2;
        tb.setLayoutParams(tblp);
    }

    /**
     * Moves the pager to lastPage and styles the system bars for it; does nothing without a pager,
     * and any exception is ignored.
     */
    public final void switchPage(int lastPage) {
        Context mainActivity = activity;

        try {
            ViewPager pager = this.pager;

            if (pager != null) {
                if (lastPage == 0) {
                    pager.setCurrentItem(0);
                    // Leaving for page 0 also sends the "update_status" broadcast, restricted to
                    // this app's own package.
                    mainActivity.sendBroadcast(new Intent("update_status").setPackage(mainActivity.getPackageName()));
                } else {
                    pager.setCurrentItem(lastPage);
                }

                applySystemBars(lastPage);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Moves the seekbar with id which by diff, clamped to 0 through its max. Example: progress 95,
     * max 100 and diff 10 give 105, clamped to 100.
     */
    public final void adjustSeekBar(int which, int diff) {
        MainActivity mainActivity = activity;
        SeekBar seekBar = mainActivity.findViewById(which);
        int progress = seekBar.getProgress();
        int value = progress + diff;

        if (value < 0) value = 0;
        else if (value > seekBar.getMax()) value = seekBar.getMax();
        seekBar.getMax();
        // Progress is set only when it actually changes, so a clamped no-op step does not set it
        // again.
        if (value != progress) seekBar.setProgress(value);
    }

    /**
     * Builds the pro mode list once; the four icon arrays are index-aligned: 0 white balance, 1
     * scene, 2 ISO, 3 exposure.
     */
    public final void initProModeAdapter() {
        if (proModeAdapter == null) {
            MainActivity c = activity;
            RecyclerView rv = c.findViewById(R.id.rv_camera2_pro);
            ProAdapter pa = new ProAdapter();
            pa.selectedIndex = -1;
            pa.valueText = "0";
            pa.icons = new int[]{R.drawable.ic_white_balance, R.drawable.ic_scene, R.drawable.ic_iso, R.drawable.ic_exposure_btn};
            pa.selectedIcons = new int[]{R.drawable.ic_white_balance_slt, R.drawable.ic_scene_slt, R.drawable.ic_iso_slt, R.drawable.ic_exposure_btn_slt};
            pa.activity = c;
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(c);
            String wh = sp.getString("preference_white_balance", "Auto");
            String sm = sp.getString("preference_scene_mode", "Auto");
            String iso = sp.getString("preference_iso", "Auto");
            // Later checks overwrite earlier ones, so ISO wins over scene and scene over white
            // balance. Example: white balance "Daylight" and ISO "400" give index 2; all three
            // "auto" in any case keep -1.
            if (!"auto".equalsIgnoreCase(wh)) {
                pa.selectedIndex = 0;
            }
            if (!"auto".equalsIgnoreCase(sm)) {
                pa.selectedIndex = 1;
            }
            if (!"auto".equalsIgnoreCase(iso)) {
                pa.selectedIndex = 2;
            }
            proModeAdapter = pa;
            rv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
            rv.setAdapter(proModeAdapter);
        }
    }

    /**
     * Builds the filter list once, passing it the filters array and default preferences, and a
     * FilterController that shares those same preferences.
     */
    public final void initFilterAdapter() {
        if (filterAdapter == null) {
            MainActivity c = activity;
            filterRecycler = c.findViewById(R.id.rv_filter);
            StickerDownloader fa = new StickerDownloader();
            fa.context = c;
            fa.filters = filters;
            fa.preferences = PreferenceManager.getDefaultSharedPreferences(c);
            fa.callback = new FilterController(c, fa.preferences, 0);
            // initSelection is called only after the filters, preferences and callback fields have
            // been assigned.
            fa.initSelection();
            filterAdapter = fa;
            if (!FeatureFlags.isTabletLayout()) {
                SpeedLinearLayoutManager scrollLayWrap = new SpeedLinearLayoutManager(c, RecyclerView.HORIZONTAL);
                filterRecycler.setLayoutManager(scrollLayWrap);
            } else {
                // The tablet uses a two-row horizontal grid whose scroll speed factor scales with
                // screen density.
                SpeedGridLayoutManager scrollGridWrap = new SpeedGridLayoutManager(2, RecyclerView.HORIZONTAL);
                scrollGridWrap.speedFactor = 0.5f;
                float density = c.getResources().getDisplayMetrics().density;
                // This replaces the 0.5 set just above; e.g. density 2.0 gives a factor of 1.0.
                scrollGridWrap.speedFactor = 0.5f * density;
                filterRecycler.setLayoutManager(scrollGridWrap);
            }
            filterRecycler.setAdapter(filterAdapter);
        }
    }

    /**
     * Fills rv_beauty with the beauty levels "0" (off) to "5"; a click sets the level on the
     * camera's GL view and stores it as preference_beauty.
     */
    public final void initBeautyAdapter() {
        // Reads activity.preview.glView without a check, so the preview must exist the first time
        // this runs.
        if (filterLoader == null) {
            BeautyAdapter ba = new BeautyAdapter();
            ba.context = activity;
            ba.values = new String[]{"0", "1", "2", "3", "4", "5"};
            ba.listener = new BeautyItemListener();
            ba.listener.activity = activity;
            ba.listener.surfaceView = activity.preview.glView;
            ba.listener.editor = PreferenceManager.getDefaultSharedPreferences(activity).edit();
            filterLoader = ba;
            RecyclerView rv = activity.findViewById(R.id.rv_beauty);
            rv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
            rv.setAdapter(filterLoader);
        }
    }

    /**
     * Builds the "more" dialog around the reusable moreView and returns it; each call creates a
     * new dialog and a new list adapter.
     */
    public final AlertDialog createMoreMenu(ArrayList camera2ModeStrs) {
        if (moreView == null) {
            moreView = LayoutInflater.from(activity).inflate(R.layout.camera2_more_content, null);
        }
        moreDialog = new AlertDialog.Builder(activity).create();
        View dItem = (ImageView) moreView.findViewById(R.id.iv_indicator);
        LinearLayout.LayoutParams dins = (LinearLayout.LayoutParams) dItem.getLayoutParams();
        // The arrow indicator is lined up using AppFlags.secondButtonLeftMargin.
        dins.leftMargin = AppFlags.secondButtonLeftMargin;
        dItem.setLayoutParams(dins);
        RecyclerView rv = moreView.findViewById(R.id.rl_item);
        SpeedLinearLayoutManager lm = new SpeedLinearLayoutManager(activity, RecyclerView.HORIZONTAL);
        lm.speedFactor = 0.8f;
        rv.setLayoutManager(lm);
        ModeListAdapter itemAdapter = new ModeListAdapter();
        // data maps each state key, such as "flash_on" or "3s", to its icon; currentItem maps
        // burst, timer and grid keys to their label strings.
        HashMap hashMap = new HashMap<>();
        itemAdapter.data = hashMap;
        HashMap stringsMap = new HashMap<>();
        itemAdapter.currentItem = stringsMap;
        itemAdapter.labels = new String[]{"Setting", "Pro", "Burst", "Timer", "HDR", "Face",
                "Grid", "Shutter Sound", "Touch Shot", "Straighten"};
        // The 17 starting state keys, one per setting slot, which become the adapter's extra list
        // below.
        String[] values = new String[]{"beauty", "beauty_forbid",
                "flash_off", "none", "preference_ratio_fs", "preference_ratio_1x1", "preference_ratio_4x3", "std", "hdr_forbid",
                "0s", "touch_none", "1x", "scene", "iso", "white_balance", "led_off", "straighten_off"};

        itemAdapter.extra = new ArrayList<>();
        itemAdapter.context = activity;
        itemAdapter.cardRequestList = camera2ModeStrs;
        stringsMap.put("1x", R.string.burst_off);
        stringsMap.put("2x", R.string.burst_2x);
        stringsMap.put("3x", R.string.burst_3x);
        stringsMap.put("4x", R.string.burst_4x);
        stringsMap.put("5x", R.string.burst_5x);
        stringsMap.put("10x", R.string.burst_10x);
        stringsMap.put("0s", R.string.timer_0s);
        stringsMap.put("3s", R.string.timer_3s);
        stringsMap.put("5s", R.string.timer_5s);
        stringsMap.put("10s", R.string.timer_10s);
        stringsMap.put("15s", R.string.timer_15s);
        stringsMap.put("none", R.string.grid_none);
        stringsMap.put("2x2", R.string.grid_2x2);
        stringsMap.put("3x3", R.string.grid_3x3);
        hashMap.put("beauty", R.drawable.beauty);
        hashMap.put("beauty_selected", R.drawable.beauty_slt);
        hashMap.put("beauty_forbid", R.drawable.beauty);
        hashMap.put("flash_off", R.drawable.flash_off);
        hashMap.put("flash_auto", R.drawable.flash_auto);
        hashMap.put("flash_on", R.drawable.flash_on);
        hashMap.put("none", R.drawable.camera2_left_grid);
        hashMap.put("2x2", R.drawable.camera2_left_grid_sel);
        hashMap.put("3x3", R.drawable.camera2_left_grid_sel);
        hashMap.put("preference_ratio_fs", R.drawable.ic_top_full);
        hashMap.put("preference_ratio_1x1", R.drawable.ic_top_11);
        hashMap.put("preference_ratio_4x3", R.drawable.ic_top_34);
        hashMap.put("std", R.drawable.hdr_off);
        hashMap.put("hdr", R.drawable.hdr_on);
        hashMap.put("0s", R.drawable.camera2_left_timer);
        hashMap.put("3s", R.drawable.camera2_left_timer_sel);
        hashMap.put("5s", R.drawable.camera2_left_timer_sel);
        hashMap.put("10s", R.drawable.camera2_left_timer_sel);
        hashMap.put("15s", R.drawable.camera2_left_timer_sel);
        hashMap.put("touch_single", R.drawable.touch_on);
        hashMap.put("touch_none", R.drawable.touch_off);
        hashMap.put("1x", R.drawable.camera2_left_burst);
        hashMap.put("2x", R.drawable.camera2_left_burst_sel);
        hashMap.put("3x", R.drawable.camera2_left_burst_sel);
        hashMap.put("4x", R.drawable.camera2_left_burst_sel);
        hashMap.put("5x", R.drawable.camera2_left_burst_sel);
        hashMap.put("10x", R.drawable.camera2_left_burst_sel);
        hashMap.put("scene", R.drawable.ic_scene);
        hashMap.put("iso", R.drawable.ic_iso);
        hashMap.put("white_balance", R.drawable.ic_white_balance);
        hashMap.put("scene_selected", R.drawable.ic_scene_slt);
        hashMap.put("iso_selected", R.drawable.ic_iso_slt);
        hashMap.put("white_balance_selected", R.drawable.ic_white_balance_slt);
        hashMap.put("led_off", R.drawable.led_off);
        hashMap.put("led_on", R.drawable.led_on);
        hashMap.put("straighten_off", R.drawable.ic_straighten_off);
        hashMap.put("straighten_on", R.drawable.ic_straighten_on);

        // This replaces the empty list assigned earlier, so the adapter ends up with the fixed
        // starting keys.
        itemAdapter.extra = Arrays.asList(values);
        moreAdapter = itemAdapter;
        rv.setAdapter(itemAdapter);
        AlertDialog content = moreDialog;
        View vMore = moreView;

        // Put the content view into the dialog
        content.setView(vMore);
        // Jumps to position 9 and then animates back to 0, so the list visibly scrolls to its
        // start when shown.
        rv.scrollToPosition(9);
        rv.smoothScrollToPosition(0);

        // The switch starts from preference_camera2_auto_save, defaulting to on, and its changes
        // go to CheckedChangeHandler with code 1.
        Switch filterToggle = moreView.findViewById(R.id.switch_view);
        filterToggle.setChecked(PreferenceManager
                .getDefaultSharedPreferences(activity)
                .getBoolean("preference_camera2_auto_save", true));
        filterToggle.setOnCheckedChangeListener(new CheckedChangeHandler(1, this));
        return moreDialog;
    }

    /**
     * Builds the sticker type list once with nine types; each name maps to its normal icon in
     * namePathMap and, with "_sel" added, to its selected icon in fallbackPathMap.
     */
    public final void initStickerTypeAdapter() {
        if (stickerTypeAdapter == null) {
            MainActivity c = activity;
            RecyclerView rv = c.findViewById(R.id.rv_sticker_type);
            String[] stickerTypes = new String[]{"stamp", "plant", "article", "emojis", "face", "glass", "heart", "shines", "stars"};
            this.stickerTypes = stickerTypes;
            StickerAdapter2 sta = new StickerAdapter2();
            sta.defaultIndex = 0;
            RequestOptions rc = sta.imageCache = new RequestOptions();
            sta.enabled = false;
            sta.context = c;
            sta.stickerNames = stickerTypes;
            sta.assets = c.getAssets();
            HashMap hashMap = new HashMap<>();
            sta.namePathMap = hashMap;
            hashMap.put("stamp", "camera2_sticker_type/1.png");
            hashMap.put("plant", "camera2_sticker_type/2.png");
            hashMap.put("article", "camera2_sticker_type/3.png");
            hashMap.put("emojis", "camera2_sticker_type/4.png");
            hashMap.put("face", "camera2_sticker_type/5.png");
            hashMap.put("glass", "camera2_sticker_type/6.png");
            hashMap.put("heart", "camera2_sticker_type/7.png");
            hashMap.put("shines", "camera2_sticker_type/8.png");
            hashMap.put("stars", "camera2_sticker_type/9.png");

            HashMap hashMap2 = new HashMap<>();
            sta.fallbackPathMap = hashMap2;
            hashMap2.put("stamp_sel", "sticker_type_sel/1_sel.png");
            hashMap2.put("plant_sel", "sticker_type_sel/2_sel.png");
            hashMap2.put("article_sel", "sticker_type_sel/3_sel.png");
            hashMap2.put("emojis_sel", "sticker_type_sel/4_sel.png");
            hashMap2.put("face_sel", "sticker_type_sel/5_sel.png");
            hashMap2.put("glass_sel", "sticker_type_sel/6_sel.png");
            hashMap2.put("heart_sel", "sticker_type_sel/7_sel.png");
            hashMap2.put("shines_sel", "sticker_type_sel/8_sel.png");
            hashMap2.put("stars_sel", "sticker_type_sel/9_sel.png");

            // These selected names are index-aligned with stickerTypes, so position k of each
            // array describes the same type.
            sta.fallbackNames = new String[]{"stamp_sel", "plant_sel", "article_sel", "emojis_sel", "face_sel", "glass_sel", "heart_sel", "shines_sel", "stars_sel"};
            // Icons are loaded without disk caching, centre-cropped, without animation and at 200
            // by 200 pixels.
            rc.diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().dontAnimate().override(200, 200);
            stickerTypeAdapter = sta;
            LinearLayoutManager slm = new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false);
            stickerTypeLayoutManager = slm;
            rv.setLayoutManager(slm);
            rv.setAdapter(stickerTypeAdapter);
            // The click listener is attached after the adapter is already on the recycler.
            stickerTypeAdapter.listener = new AiTaskCallback(9, this);
        }
    }

    /**
     * Creates a new sticker adapter on every call and puts it on rv_sticker, replacing the
     * previous one; nothing is selected at first (-1).
     */
    public final StickerAdapter initStickerAdapter() {
        MainActivity c = activity;
        RecyclerView rv = c.findViewById(R.id.rv_sticker);
        StickerAdapter sa = new StickerAdapter();
        sa.selectedPosition = -1;
        RequestOptions rc = sa.requestOptions = new RequestOptions();
        sa.context = c;
        sa.assets = c.getAssets();
        rc.diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().dontAnimate().placeholder(R.drawable.sticker_place_holder_icon)
                .override(200, 200);
        sa.loadFromAssets = true;
        // Phones get a horizontal row, tablets a vertical grid of five columns.
        if (!FeatureFlags.isTabletLayout()) {
            rv.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        } else {
            rv.setLayoutManager(new GridLayoutManager(activity, 5, RecyclerView.VERTICAL, false));
        }
        rv.setAdapter(sa);
        sa.listener = new ActionHandler(18, this);

        return sa;
    }

    /**
     * Without a pager this reports page 1, the same as defaultPage.
     */
    public final int getCurrentPage() {
        ViewPager p = this.pager;
        return p != null ? p.getCurrentItem() : 1;
    }

    /**
     * Unlike getCurrentPage, this returns false when there is no pager.
     */
    public final boolean isOnDefaultPage() {
        ViewPager pager = this.pager;
        if (pager != null) {
            int i1 = pager.getCurrentItem();
            int i2 = this.defaultPage;
            return i1 == i2;
        }
        return false;
    }

    /**
     * Sets the exposure lock row's top margin from the preview's bottom edge and the top of the
     * pro mode bar or bottom bar, whichever is shown; it needs the views to be laid out so their
     * heights are real.
     */
    public final void layoutLockExpButton() {
        MainActivity c = activity;
        View v = c.findViewById(R.id.ll_lock_exp);
        int eh = v.getHeight();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) v.getLayoutParams();
        boolean sc = PreferenceManager.getDefaultSharedPreferences(c).getBoolean("preference_show_camera2_pro_mode", false);
        String s = PreferenceManager.getDefaultSharedPreferences(c).getString("preference_ratio", "preference_ratio_fs");
        View v1 = c.findViewById(R.id.preview);
        int topMargin = ((RelativeLayout.LayoutParams) v1.getLayoutParams()).topMargin + v1.getHeight();
        int mhc = sc ? AppFlags.proModeTop : AppFlags.bottomBarTop;
        if ("preference_ratio_fs".equals(s)) {
            // In full screen the row sits directly on top of that bar.
            lp.topMargin = mhc - eh;
        } else {
            int screenDivide = mhc - topMargin;
            // Example with preview bottom 1200, bar top 1500 and row height 100: the gap of 300
            // fits, so the row is centred at (1200 + 1500) / 2 - 50 = 1300; with a gap of 60 it
            // goes to 1200 - 100 = 1100, over the preview instead.
            if (screenDivide < eh) {
                lp.topMargin = topMargin - eh;
            } else {
                lp.topMargin = (topMargin + mhc) / 2 - eh / 2;
            }
        }
        int mTop = lp.topMargin;
        v.setLayoutParams(lp);
    }

    /**
     * Counter-rotates every control and placed sticker against the display rotation and updates
     * the adapters and seekbar widths; the isRotating flag drops overlapping calls.
     */
    public final void updateRotation() {
        MainActivity mainActivity = activity;
        if (!isRotating) {
            isRotating = true;
            try {
                System.currentTimeMillis();
                this.uiRightPlacement = PreferenceManager.getDefaultSharedPreferences(mainActivity)
                        .getString("preference_ui_placement", "ui_right").equals("ui_right");
                int displayRotation = mainActivity.getWindowManager().getDefaultDisplay().getRotation();
                int degrees;
                // The display reports rotation as 0 to 3 in quarter turns, converted here to 0,
                // 90, 180 or 270 degrees.
                if (displayRotation == 1) {
                    degrees = 90;
                } else if (displayRotation == 2) {
                    degrees = 180;
                } else if (displayRotation == 3) {
                    degrees = 270;
                } else {
                    degrees = 0;
                }
                // Counter-rotate the controls so that they stay upright
                int uiRotation = (360 - (rotationOffset + degrees) % 360) % 360;
                // Example: offset 0 and display 90 give (360 - 90) % 360 = 270; offset 90 and
                // display 270 give (360 - 0) % 360 = 0.
                mainActivity.preview.uiRotation = uiRotation;
                View settingsView = mainActivity.findViewById(R.id.settings);
                float rotation = uiRotation;
                rotateView(settingsView, rotation);
                rotateView(mainActivity.findViewById(R.id.switch_camera), rotation);
                rotateView(mainActivity.findViewById(R.id.gallery), rotation);
                rotateView(mainActivity.findViewById(R.id.switch_video), rotation);
                rotateView(mainActivity.findViewById(R.id.filter), rotation);
                rotateView(mainActivity.findViewById(R.id.sticker), rotation);
                if (FeatureFlags.isTabletLayout()) {
                    rotateView(mainActivity.findViewById(R.id.iv_beauty), rotation);
                    rotateView(mainActivity.findViewById(R.id.more), rotation);
                    rotateView(mainActivity.findViewById(R.id.home), rotation);
                }
                rotateView(mainActivity.findViewById(R.id.take_photo), rotation);
                rotateView(mainActivity.findViewById(R.id.flash), rotation);
                rotateView(mainActivity.findViewById(R.id.ratio), rotation);
                rotateView(mainActivity.findViewById(R.id.led), rotation);
                rotateView(mainActivity.findViewById(R.id.torch), rotation);
                StickerView stickerView = mainActivity.findViewById(R.id.sticker_view);
                LinkedHashMap<Integer, StickerTransform> bank = stickerView.getBank();
                // Stickers are turned by the change since the last call, e.g. from 0 to 270 gives
                // 270; lastRotation must be updated only after this loop, or the change would read
                // as 0.
                for (Integer key : bank.keySet()) {
                    bank.get(key).rotateBegin(uiRotation - lastRotation);
                }
                stickerView.invalidate();
                lastRotation = uiRotation;
                // The pro mode adapter receives the rotation only on the tablet layout.
                if (FeatureFlags.isTabletLayout()) {
                    ProAdapter proAdapter = this.proModeAdapter;
                    if (proAdapter != null) {
                        proAdapter.rotation = rotation;
                        proAdapter.notifyDataSetChanged();
                    }
                }
                SettingAdapter exposure = exposureAdapter;
                if (exposure != null) {
                    exposure.rotation = rotation;
                    exposure.notifyDataSetChanged();
                }
                SettingAdapter flash = flashAdapter;
                if (flash != null) {
                    flash.rotation = rotation;
                    flash.notifyDataSetChanged();
                }
                SettingAdapter ratio = this.ratioAdapter;
                if (ratio != null) {
                    ratio.rotation = rotation;
                    ratio.notifyDataSetChanged();
                }
                View pauseVideo = mainActivity.findViewById(R.id.pause_video);
                RelativeLayout.LayoutParams pauseParams = (RelativeLayout.LayoutParams) pauseVideo.getLayoutParams();
                // The pause button is moved to the parent's right edge: the left rule is cleared
                // before the right rule is set.
                pauseParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
                pauseParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                pauseVideo.setLayoutParams(pauseParams);
                rotateView(pauseVideo, rotation);
                float density = mainActivity.getResources().getDisplayMetrics().density;
                if (!FeatureFlags.isTabletLayout()) {
                    View zoomBar = mainActivity.findViewById(R.id.zoom_seekbar);
                    RelativeLayout.LayoutParams zoomParams = (RelativeLayout.LayoutParams) zoomBar.getLayoutParams();
                    // The phone zoom bar width is a quarter of the second value
                    // ScreenUtils.getScreenSize returns; tablets use the zoom_seekbar_width
                    // dimension.
                    zoomParams.width = ScreenUtils.getScreenSize(mainActivity)[1] / 4;
                    zoomBar.setLayoutParams(zoomParams);
                } else {
                    View zoomBar = mainActivity.findViewById(R.id.zoom_seekbar);
                    RelativeLayout.LayoutParams zoomParams = (RelativeLayout.LayoutParams) zoomBar.getLayoutParams();
                    zoomParams.width = (int) mainActivity.getResources().getDimension(R.dimen.zoom_seekbar_width);
                    zoomBar.setLayoutParams(zoomParams);
                }
                if (!FeatureFlags.isTabletLayout()) {
                    View exposureBar = mainActivity.findViewById(R.id.exposure_seekbar);
                    RelativeLayout.LayoutParams exposureParams = (RelativeLayout.LayoutParams) exposureBar.getLayoutParams();
                    exposureParams.width = ScreenUtils.getScreenSize(mainActivity)[1] / 4;
                    exposureBar.setLayoutParams(exposureParams);
                } else {
                    // On tablets the exposure bar is laid out by layoutExposureLock instead of
                    // being sized here.
                    layoutExposureLock();
                }
                // The shutter button is refreshed as the last step of the rotation update.
                updateShutterButton();
                System.currentTimeMillis();
            } catch (Exception e) {
            }
            // The flag is cleared after the catch, so an exception stops the remaining steps of
            // this call but later calls still run.
            isRotating = false;
        }
    }

    /**
     * True only while the fragment exists and reports that it is showing.
     */
    public final boolean isProductionImageShowing() {
        ShowProductionImageFragment fragment = this.cameraFragment;
        return fragment != null && fragment.isShowing;
    }

    /**
     * Does nothing before initFilterAdapter has created the adapter.
     */
    public final void refreshFilterAdapter() {
        StickerDownloader fa = filterAdapter;

        if (fa != null) {
            fa.refresh();
        }
    }

    /**
     * Scrolls rv_filter to the adapter's position for filter name f; nothing happens before the
     * filter adapter exists.
     */
    public final void selectFilter(String f) {
        StickerDownloader fa = filterAdapter;
        if (fa != null) {
            int position = fa.indexOf(f);
            ((RecyclerView) activity.findViewById(R.id.rv_filter)).scrollToPosition(position);
        }
    }

    /**
     * Any exception while setting the beauty icon, such as a missing view, is ignored.
     */
    public final void setBeautyIcon(boolean selected) {
        try {
            ImageButton b = activity.findViewById(R.id.iv_beauty);
            b.setImageResource(selected ? R.drawable.beauty_slt : R.drawable.beauty);
        } catch (Exception e) {
        }
    }

    /**
     * Unlike the beauty icon, a missing lock button here is not caught.
     */
    public final void setExposureLockIcon(boolean selected) {
        ImageButton b = activity.findViewById(R.id.ib_exp_lock);
        b.setImageResource(selected ? R.drawable.focus_locked_slt : R.drawable.focus_locked);
    }

    public final void setFilterIcon(boolean selected) {
        ImageButton b = activity.findViewById(R.id.filter);
        b.setImageResource(selected ? R.drawable.camera2_ic_filter_sel : R.drawable.camera2_ic_filter);
    }

    /**
     * Runs TaskRunnable with code 24 on a later turn of the UI loop, after the bottom bar has been
     * laid out; nothing happens without the bar.
     */
    public final void setupBottomBar() {
        View b = (RelativeLayout) activity.findViewById(R.id.bottom_bar);
        if (b != null) {
            b.post(new TaskRunnable(this, b, 24, false));
        }
    }

    /**
     * The visibility value is passed straight through, so callers use View.VISIBLE, INVISIBLE or
     * GONE.
     */
    public final void setPageIndicatorVisibility(int visibility) {
        View indicator = (PageIndicator) activity.findViewById(R.id.page_indicator);
        if (indicator != null) {
            indicator.setVisibility(visibility);
        }
    }

    /**
     * Describes the pause button by the action it will perform: "resume" while paused, "pause"
     * otherwise. Needs a non-null preview.
     */
    public final void updatePauseVideoLabel() {
        MainActivity c = activity;
        View pv = c.findViewById(R.id.pause_video);
        int res;
        res = c.preview.isVideoRecordingPaused() ? R.string.resume_video : R.string.pause_video;
        c.getResources().getString(res);
        pv.setContentDescription(c.getResources().getString(res));
    }

    /**
     * Runs only when the preview can switch cameras; the description names the camera you would
     * switch to.
     */
    public final void updateSwitchCameraLabel() {
        MainActivity c = activity;
        if (c.preview != null && c.preview.canSwitchCamera()) {
            ImageButton sc = c.findViewById(R.id.switch_camera);
            int cid = c.getCameraId();
            int id;
            try {
                Camera.CameraInfo info = new Camera.CameraInfo();
                Camera.getCameraInfo(cid, info);
                // The facing comes from the old Camera API for the activity's camera id: a front
                // camera offers "switch to back", any other offers "switch to front".
                id = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? R.string.switch_to_back_camera : R.string.switch_to_front_camera;
            } catch (RuntimeException e) {
                // If the camera info cannot be read, the label falls back to "switch to back
                // camera".
                id = R.string.switch_to_back_camera;
            }
            c.getResources().getString(id);
            sc.setContentDescription(c.getResources().getString(id));
        }
    }

    /**
     * Brings the buttons in line with the camera's current mode, ratio and rotation.
     */
    public final void refresh() {
        // updateRotation runs last and calls updateShutterButton again at its end.
        updateFunctionButtons();
        updateShutterButton();
        updateRatioButton();
        updateRotation();
    }

    /**
     * Drops the pro mode list, so it is built again for the camera now open.
     */
    public final void reset() {
        proModeAdapter = null;
    }

    /**
     * False whenever there is no preview yet.
     */
    public final boolean isCamera2() {
        return activity.preview != null && activity.preview.usingCamera2;
    }

    /**
     * The home action applies only when a pager exists and it is not already on page 0.
     */
    public final boolean canShowHome() {
        return pager != null && getCurrentPage() != 0;
    }

    /**
     * While the exposure bar is dragged it is not hidden; once let go, it hides after the usual
     * three seconds.
     */
    public final void setExposureTracking(boolean tracking) {
        if (tracking) {
            // Long.MAX_VALUE - 3000 leaves room to add 3000 ms without overflowing a long, and no
            // real clock time reaches it.
            activity.lastInteractionTime = Long.MAX_VALUE - 3000;
        } else {
            activity.keepControlVisible(R.id.exposure_seekbar);
        }
    }
}
