/*
 * Opening a picture follows a fixed order. start puts the path in the intent; onCreate records it
 * in preferences, clears stale tool results, finds the views, builds the fragments and registers
 * the receiver, and only then starts the background load. Every replacement of the picture funnels
 * into changeMainBitmap: the loaded one, one returned by another screen in onResume, or one passed
 * to setMainBitmap or updateMainBitmap. changeMainBitmap keeps mainBitmap shown and a separate
 * copy as originalBitmap. Saving and leaving are static helpers: saveImage first obtains a save
 * option through a dialog and then runs a background task, and exitEditor asks through a dialog.
 */
package com.brinelin.imageeditlibrary.editimage;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.action.BackgroundImageTask;
import app.action.ClickActionListener;
import app.asynctask.ImageTask;
import app.broadcast.BroadcastUtils;
import app.core.DensityUtils;
import app.crop.AdjustFragment;
import app.crop.BackgroundFragment;
import app.crop.BorderFragment;
import app.crop.CropFragment;
import app.crop.DoodleFragment;
import app.crop.FilterFragment;
import app.crop.MainMenuFragment;
import app.crop.RotateFragment;
import app.crop.ShapeFrameFragment;
import app.crop.StickerFragment;
import app.crop.StickerTextFragment;
import app.crop.TagStickerFragment;
import app.crop.TiltShiftFragment;
import app.crop.VignetteFragment;
import app.edit.fragment.SaveProgressFragment;
import app.edit.listeners.CompareTouchListener;
import app.edit.listeners.EditImageSaveListener;
import app.edit.listeners.ImageEditMenuListener;
import app.editor.EditImageHost;
import app.photo.ActionReceiver;
import app.popup.PopupDialogHolder;
import app.ui.DismissDialogListener;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveResolutionHelper;
import com.brinelin.imageeditlibrary.editimage.view.ColorAbsorbView;
import com.brinelin.imageeditlibrary.editimage.view.ColorMatrixImageView;
import com.brinelin.imageeditlibrary.editimage.view.CropImageView;
import com.brinelin.imageeditlibrary.editimage.view.FrameView;
import com.brinelin.imageeditlibrary.editimage.view.RotateImageView;
import com.brinelin.imageeditlibrary.editimage.view.StickerView;
import com.brinelin.imageeditlibrary.editimage.view.TextStickerView;
import com.brinelin.imageeditlibrary.editimage.view.TiltShiftImageView;
import com.brinelin.imageeditlibrary.editimage.view.VignetteImageView;
import com.brinelin.imageeditlibrary.editimage.view.BorderView;
import com.brinelin.imageeditlibrary.editimage.view.CustomViewPager;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;
import com.brinelin.imageeditlibrary.editimage.view.tag.TagStickerView;
import com.camera.x.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import emoji.HubTaskClient;
import solleto.FragmentPageAdapter;

/**
 * The photo editor. It loads the picked image with ImageTask code 9, shows the main menu as page 0
 * of the bottom pager and one tool fragment on each of pages 1 to 13. The toolbar buttons go to
 * ImageEditMenuListener (0 back, 1 reset, 3 apply, 4 save) and the broadcasts of the tools to
 * ActionReceiver type 24.
 */
public class EditImageActivity extends EditImageHost {
    /**
     * Intent extra keys: FILE_PATH carries the picture to open, and EXTRA_OUTPUT carries the save
     * folder given to the four-argument start.
     */
    public static final String FILE_PATH = "file_path";
    public static final String EXTRA_OUTPUT = "extra_output";
    /** Where the blur and doodle screens leave the path of the picture they made. */
    private static final String[] TOOL_RESULTS = {"blur_result_file_path", "doodle_result_file_path"};
    /** Request code of the last start; read by the save branch of ImageEditMenuListener. */
    public static int saveRequestCode;

    /**
     * Path from the FILE_PATH extra; it is what ImageTask loads and what the save sizes are listed
     * for.
     */
    public String filePath;
    public String savePath;
    public boolean enterFromCamera;
    /**
     * Null until a save option has been chosen; while it is null, saveImage asks for one instead
     * of saving.
     */
    public HubTaskClient saveOption;
    /**
     * SimpleDateFormat keeps state while formatting, so this shared instance must not be used from
     * several threads at once.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
    public int defaultSaveWidth = 1080;
    public int displayWidth;
    public int displayHeight;
    /**
     * Source size handed to SaveResolutionHelper when listing save sizes.
     */
    public int originalWidth;
    public int originalHeight;
    public Bitmap saveBitmap;
    /**
     * activityContext is this activity, and hostContext is the application context, which outlives
     * it.
     */
    public Context activityContext;
    public Context hostContext;
    /**
     * pendingTask is the save task in flight, cancelled before a new one starts; loadTask is the
     * opening load, cancelled in onDestroy.
     */
    public AsyncTask pendingTask;
    public ImageTask loadTask;
    /**
     * Created with the activity, registered in onCreate for the editor's broadcast actions and
     * unregistered in onDestroy.
     */
    public final ActionReceiver actionReceiver = new ActionReceiver(24, this);

    /**
     * Many view fields below are filled in initViews with the same view as another field, so
     * several names often refer to one widget. Changing it through one name changes it for all of
     * them.
     */
    public FrameLayout workSpace;
    public FrameLayout imageContainer;
    public ImageViewTouch cropView;
    public ImageViewTouch compareImage;
    public View originalOverlay;
    public View overlayView;
    public RotateImageView rotateView;
    public RotateImageView rotatePanel;
    public ColorMatrixImageView colorMatrixImage;
    public VignetteImageView vignetteImage;
    public TiltShiftImageView tiltShiftView;
    public BorderView borderView;
    public FrameView frameView;
    public StickerView stickerView;
    public StickerView mStickerView;
    public TextStickerView textStickerView;
    public ColorAbsorbView absorbColorView;
    public ColorAbsorbView colorAbsorbView;

    public View backButton;
    public View saveButton;
    public View cancelView;
    public View confirmView;
    public View closeView;
    public View saveView;
    public ImageView undoButton;
    public ImageView redoButton;
    public TextView titleView;
    public TextView mTitleText;
    public View titleBar;
    public View bottomMenu;
    public View bottomBar;
    public View bottomPanel;
    public View subMenuLayout;
    public View optionBar;
    public View operationBar;
    public View actionLayout;
    public View toolView;
    public View topPanel;
    public View secondaryPanel;
    public View secondaryView;
    public View menuBar;
    public View modePanel;
    public View defaultBar;
    public View stickerBar;
    public View bannerLayout;
    public View hintLayout;
    public View hintOverlay;
    public View mAddImageView;
    public View mMenuLayout;
    public View mRippleLayout;
    public Dialog menuPanel;
    public PopupWindow toolPanel;

    public View rotateContainer;
    public LinearLayout rotateControls;
    public FrameLayout rotateTouchLayer;
    public SeekBar rotateSeekBar;
    public TextView rotateAngleText;
    public View rotateActionButton;
    public TextView rotateValueView;
    public LinearLayout adjustPanel;
    public FrameLayout adjustTouchLayer;
    public SeekBar adjustSeekBar;
    public View adjustPanelButton;
    public LinearLayout adjustSeekBarLayout;
    public FrameLayout adjustTouchArea;
    public View adjustResetView;
    public LinearLayout vignettePanel;
    public FrameLayout vignetteTouchLayer;
    public SeekBar vignetteSeekBar;
    public View vignettePanelButton;
    public LinearLayout tiltShiftControlLayout;
    public FrameLayout tiltShiftTouchLayout;
    public TextView tiltShiftHintText;
    public SeekBar tiltShiftSeekBar;
    public LinearLayout borderToolLayout;
    public RecyclerView borderColorList;
    public View framePanel;
    public View shapeLayout;
    public View frameListLayout;
    public LinearLayout frameBottomLayout;
    public FrameLayout touchShapeFrameLayout;
    public TextView frameTipsText;
    public SeekBar frameSeekBar;
    public LinearLayout frameOptionsPanel;
    public TextView frameHintText;
    public FrameLayout frameTouchArea;

    public MainMenuFragment mainMenuFragment;
    public StickerFragment stickerFragment;
    public FilterFragment filterFragment;
    public CropFragment cropFragment;
    public RotateFragment rotateFragment;
    public StickerTextFragment stickerTextFragment;
    public StickerTextFragment paintFragment;
    public StickerTextFragment overlayFragment;
    public TagStickerFragment tagStickerFragment;
    public TagStickerFragment tagFragment;
    public TagStickerFragment addTagFragment;
    public ShapeFrameFragment shapeFrameFragment;
    public AdjustFragment adjustFragment;
    public TiltShiftFragment tiltShiftFragment;
    public VignetteFragment vignetteFragment;
    public BackgroundFragment backgroundFragment;
    public BorderFragment borderFragment;
    public SaveProgressFragment saveProgressFragment;
    /**
     * Pages 0 to 13 of the bottom pager, in index order, set in initFragments.
     */
    public Fragment page0Fragment, page1Fragment, page2Fragment, page3Fragment, page4Fragment, page5Fragment,
            page6Fragment, page7Fragment, page8Fragment, page9Fragment, page10Fragment, page11Fragment,
            page12Fragment, page13Fragment;

    /**
     * Opens the editor on the image at path. dir is the folder the caller saves into; the code
     * comes back in onActivityResult.
     */
    public static void start(Activity activity, String path, String dir, int requestCode) {
        // Static, so each call overwrites it and it outlives this activity; the three-argument
        // start leaves it unchanged.
        saveRequestCode = requestCode;
        Intent intent = new Intent(activity, EditImageActivity.class);
        intent.putExtra(FILE_PATH, path);
        intent.putExtra(EXTRA_OUTPUT, dir);
        // Started for a result, so the caller's onActivityResult receives requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    /** Opens the editor on the image at path; source names the screen it came from. */
    public static void start(Activity activity, String path, String source) {
        Intent intent = new Intent(activity, EditImageActivity.class);
        intent.putExtra(FILE_PATH, path);
        // No EXTRA_OUTPUT and no result, so the caller is not told when editing ends.
        intent.putExtra("source", source);
        activity.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initViews, whose findViewById calls need this layout.
        setContentView(R.layout.activity_image_edit);
        activityContext = this;
        hostContext = getApplicationContext();
        filePath = getIntent().getStringExtra(FILE_PATH);
        // goto_beauty opens the beauty editor on this picture (HomeFragment's edit_to_beauty).
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("edit_file_path", filePath).apply();
        // Removes paths left by an earlier session, so onResume applies only pictures the tools
        // produce from now on.
        for (String key : TOOL_RESULTS) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().remove(key).apply();
        }
        enterFromCamera = getIntent().getBooleanExtra("enter_from_camera", false);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Half the screen size in pixels; for example, a 1080×2340 screen gives 540×1170.
        displayWidth = metrics.widthPixels / 2;
        displayHeight = metrics.heightPixels / 2;
        initViews();
        // initFragments sets the adapter on viewPager, which initViews assigns, so this order is
        // required.
        initFragments();

        IntentFilter filter = new IntentFilter();
        for (String action : new String[] {"receiver_btn_click", "receiver_btn_click_fail", "receiver_finish",
                "finish_activity", "receiver_show_addtagfragment", "show_rotate_value", "hide_rotate_value",
                "finish_blur_view", "hide_absorb_color_view", "finish_doodle_view"}) {
            filter.addAction(action);
        }
        // Registered before the load starts, so broadcasts sent while the picture loads are
        // already received.
        BroadcastUtils.registerReceiver(this, actionReceiver, filter);

        (loadTask = new ImageTask(9, this)).execute(new String[] {filePath});
    }

    public final void initViews() {
        workSpace = findViewById(R.id.work_space);
        imageContainer = workSpace;
        workLayout = workSpace;
        // mainImage, previewImage and other names with no field in this class are declared in a
        // superclass.
        mainImage = findViewById(R.id.main_image);
        mainImageView = mainImage;
        cropView = mainImage;
        compareImage = findViewById(R.id.compare_image);
        compareImageView = compareImage;
        previewImage = findViewById(R.id.preview_image);
        overlayImage = previewImage;
        overlayImageView = previewImage;
        contentLayout = workSpace;
        tagStickerView = findViewById(R.id.tag_sticker_panel);
        inputPanel = findViewById(R.id.input_panel);
        inputText = findViewById(R.id.input_text);
        tagActionView = findViewById(R.id.tag_action);
        originalOverlay = compareImage;
        overlayView = findViewById(R.id.overlay_view);
        cropPanel = findViewById(R.id.crop_panel);
        rotateView = findViewById(R.id.rotate_panel);
        rotatePanel = rotateView;
        colorMatrixImage = findViewById(R.id.color_matrix_panel);
        vignetteImage = findViewById(R.id.vignette_panel);
        tiltShiftView = findViewById(R.id.tilt_shift_panel);
        borderView = findViewById(R.id.border_view);
        frameView = findViewById(R.id.frame_view);
        stickerView = findViewById(R.id.sticker_panel);
        mStickerView = stickerView;
        textStickerView = findViewById(R.id.text_sticker_panel);
        backgroundView = findViewById(R.id.background_view);
        absorbColorView = findViewById(R.id.absorb_color_view);
        colorAbsorbView = absorbColorView;
        loadingView = findViewById(R.id.loading_view);
        tipView = findViewById(R.id.tip_view);
        compareHint = tipView;

        backButton = findViewById(R.id.back_btn);
        saveButton = findViewById(R.id.save_btn);
        saveView = saveButton;
        applyButton = findViewById(R.id.apply);
        confirmButton = applyButton;
        confirmView = applyButton;
        cancelView = findViewById(R.id.cancel);
        closeView = cancelView;
        undoButton = findViewById(R.id.undo);
        redoButton = findViewById(R.id.redo);
        compareButton = findViewById(R.id.compare);
        compareView = compareButton;
        previewView = compareButton;
        imageView = previewView;
        filterContainer = findViewById(R.id.filter_container);
        container = filterContainer;
        titleLayout = findViewById(R.id.title_layout);
        topBar = titleLayout;
        titleBar = titleLayout;
        titleView = findViewById(R.id.title);
        titleText = titleView;
        mTitleText = titleView;
        bottomMenu = findViewById(R.id.bottom_menu);
        menuBar = bottomMenu;
        defaultBar = bottomMenu;
        bottomPanel = findViewById(R.id.bottom_panel);
        subMenuLayout = bottomPanel;
        bottomBar = bottomPanel;
        optionPanel = bottomPanel;
        optionBar = bottomPanel;
        operationBar = bottomPanel;
        actionLayout = bottomPanel;
        toolView = bottomPanel;
        stickerBar = bottomPanel;
        modePanel = bottomPanel;
        topPanel = findViewById(R.id.top_panel);
        secondaryPanel = topPanel;
        secondaryView = topPanel;
        bannerLayout = topPanel;
        hintLayout = findViewById(R.id.hint_layout);
        hintOverlay = hintLayout;
        hintView = hintLayout;
        mAddImageView = hintLayout;
        mMenuLayout = hintLayout;
        mRippleLayout = hintLayout;
        // One pager is stored under viewPager, bottomPager, bottomGallery and menuPager, and
        // initFragments sets its adapter.
        viewPager = findViewById(R.id.bottom_gallery);
        bottomPager = viewPager;
        bottomGallery = viewPager;
        menuPager = viewPager;

        rotateContainer = findViewById(R.id.rotate_container);
        rotateControls = findViewById(R.id.rotate_controls);
        rotateTouchLayer = findViewById(R.id.rotate_touch_layer);
        rotateSeekBar = findViewById(R.id.rotate_seekbar);
        rotateAngleText = findViewById(R.id.rotate_angle_text);
        rotateValueView = rotateAngleText;
        rotateActionButton = findViewById(R.id.rotate_action_button);
        adjustPanel = findViewById(R.id.adjust_panel);
        adjustSeekBarLayout = adjustPanel;
        adjustTouchLayer = findViewById(R.id.adjust_touch_layer);
        adjustTouchArea = adjustTouchLayer;
        adjustSeekBar = findViewById(R.id.adjust_seekbar);
        // The adjust panel's value text goes into the inherited progressText, while the filter
        // bar's seek bar goes into progressBar.
        progressText = findViewById(R.id.adjust_value_text);
        adjustPanelButton = findViewById(R.id.adjust_panel_button);
        adjustResetView = adjustPanelButton;
        vignettePanel = findViewById(R.id.vignette_controls);
        vignetteTouchLayer = findViewById(R.id.vignette_touch_layer);
        vignetteSeekBar = findViewById(R.id.vignette_seekbar);
        vignettePanelButton = findViewById(R.id.vignette_panel_button);
        tiltShiftControlLayout = findViewById(R.id.tilt_shift_controls);
        tiltShiftTouchLayout = findViewById(R.id.tilt_shift_touch_layer);
        tiltShiftHintText = findViewById(R.id.tilt_shift_hint);
        tiltShiftSeekBar = findViewById(R.id.tilt_shift_seekbar);
        filterBar = findViewById(R.id.filter_bar);
        filterBarTouchArea = findViewById(R.id.filter_bar_touch_area);
        progressBar = findViewById(R.id.filter_seekbar);
        // The filter bar fills BaseCommonActivity's strength fields, so code written against that
        // base reaches the filter strength controls.
        strengthLayout = filterBar;
        strengthContainer = filterBarTouchArea;
        strengthSeekBar = progressBar;
        strengthText = findViewById(R.id.filter_value_text);
        borderToolLayout = findViewById(R.id.border_tool_layout);
        borderColorList = findViewById(R.id.border_color_list);
        framePanel = findViewById(R.id.frame_panel);
        shapeLayout = framePanel;
        frameListLayout = framePanel;
        frameBottomLayout = findViewById(R.id.frame_bottom_layout);
        frameOptionsPanel = frameBottomLayout;
        touchShapeFrameLayout = findViewById(R.id.frame_touch_layer);
        frameTouchArea = touchShapeFrameLayout;
        frameTipsText = findViewById(R.id.frame_tips_text);
        frameHintText = frameTipsText;
        frameSeekBar = findViewById(R.id.frame_seekbar);

        // Back is mode 0, undo and redo are both mode 1, cancel is 2, apply is 3 and save is 4.
        backButton.setOnClickListener(new ImageEditMenuListener(this, 0));
        undoButton.setOnClickListener(new ImageEditMenuListener(this, 1));
        redoButton.setOnClickListener(new ImageEditMenuListener(this, 1));
        applyButton.setOnClickListener(new ImageEditMenuListener(this, 3));
        cancelView.setOnClickListener(new ImageEditMenuListener(this, 2));
        saveButton.setOnClickListener(new ImageEditMenuListener(this, 4));
        // A touch listener rather than a click listener, so it receives the compare button's raw
        // touch events, press and release alike.
        compareButton.setOnTouchListener(new CompareTouchListener(this, 1));
    }

    public final void initFragments() {
        // Each tool fragment gets a back-reference to this activity through its own field
        // (activity, mActivity or editActivity). filterFragment, tagStickerFragment and
        // backgroundFragment are given none here.
        page0Fragment = mainMenuFragment = new MainMenuFragment();
        mainMenuFragment.activity = this;
        page1Fragment = stickerFragment = new StickerFragment();
        stickerFragment.mActivity = this;
        page2Fragment = filterFragment = new FilterFragment();
        page3Fragment = cropFragment = new CropFragment();
        cropFragment.editActivity = this;
        page4Fragment = rotateFragment = new RotateFragment();
        rotateFragment.activity = this;
        // One StickerTextFragment object is stored under four names, and page 7 likewise shares
        // one TagStickerFragment among four names.
        page5Fragment = stickerTextFragment = paintFragment = overlayFragment = new StickerTextFragment();
        stickerTextFragment.editActivity = this;
        DoodleFragment doodleFragment = new DoodleFragment();
        page6Fragment = doodleFragment;
        doodleFragment.activity = this;
        page7Fragment = tagStickerFragment = tagFragment = addTagFragment = new TagStickerFragment();
        page8Fragment = shapeFrameFragment = new ShapeFrameFragment();
        shapeFrameFragment.activity = this;
        page9Fragment = adjustFragment = new AdjustFragment();
        adjustFragment.activity = this;
        page10Fragment = tiltShiftFragment = new TiltShiftFragment();
        tiltShiftFragment.activity = this;
        page11Fragment = vignetteFragment = new VignetteFragment();
        vignetteFragment.activity = this;
        page12Fragment = backgroundFragment = new BackgroundFragment();
        page13Fragment = borderFragment = new BorderFragment();
        borderFragment.activity = this;
        // A limit of 14 on each side keeps all 14 pages alive, so tool fragments and their state
        // are not destroyed when the pager moves.
        viewPager.setOffscreenPageLimit(14);
        viewPager.setAdapter(new FragmentPageAdapter(this, getSupportFragmentManager(), 3));
    }

    /** The tilt-shift and doodle screens leave their picture's path; back here it becomes the main bitmap. */
    @Override
    protected void onResume() {
        // Each key is removed before decoding, so a result is applied only once. When both keys
        // are set, the doodle result is applied last and stays shown. An unreadable file decodes
        // to null, which changeMainBitmap ignores.
        super.onResume();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        for (String key : TOOL_RESULTS) {
            String path = prefs.getString(key, null);
            if (path != null) {
                prefs.edit().remove(key).apply();
                changeMainBitmap(BitmapFactory.decodeFile(path));
            }
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Any exception from unregistering is swallowed, so destroy still finishes.
            unregisterReceiver(actionReceiver);
        } catch (Exception ignored) {
        }
        if (loadTask != null) {
            // Cancelling keeps the load result from being delivered to this destroyed screen.
            loadTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The hardware back key takes the same path as the toolbar back button
            // (ImageEditMenuListener mode 0) and is consumed.
            backButton.performClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows bitmap as the new main bitmap and fits it to the screen; a copy of it becomes
     * originalBitmap, the picture the next tool (rotate) starts from and a failed one goes back to.
     */
    public final void changeMainBitmap(Bitmap bitmap) {
        // A null bitmap, such as a failed decode, leaves the current picture in place.
        if (bitmap == null) {
            return;
        }
        mainBitmap = bitmap;
        // mainBitmap and currentBitmap name the bitmap being displayed. originalBitmap is a
        // separate mutable copy, so drawing into the shown bitmap does not reach it.
        currentBitmap = bitmap;
        originalBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        mainImage.setImageBitmap(bitmap);
        // Refits the view to the new bitmap's size.
        mainImage.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
    }

    /**
     * setMainBitmap and updateMainBitmap are other names for changeMainBitmap and behave the same.
     */
    public final void setMainBitmap(Bitmap bitmap) {
        changeMainBitmap(bitmap);
    }

    public final void updateMainBitmap(Bitmap bitmap) {
        changeMainBitmap(bitmap);
    }

    /** Result of BitmapLoaderTask: the loaded image becomes both the original and the main one. */
    public final void showBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return;
        }
        originalBitmap = bitmap;
        // The copy keeps the loaded bitmap's config; changeMainBitmap then stores its own
        // ARGB_8888 copy as originalBitmap.
        changeMainBitmap(bitmap.copy(bitmap.getConfig(), true));
    }

    /** Lists the save sizes for the loaded image and lets the user pick one. */
    public final void showSaveDialog() {
        // Sizes are built from the source dimensions and file. ".jpg" is the preselected format,
        // and the chosen option goes to EditImageSaveListener.onSaveOptionChosen.
        ArrayList options = SaveResolutionHelper.buildResolutionOptionsForFile(originalWidth, originalHeight, this, getResources(), filePath);
        new PopupDialogHolder(this, ".jpg", savePath, options, new EditImageSaveListener(this)::onSaveOptionChosen).show();
    }

    /**
     * Saves mainBitmap with the chosen options. Without options yet, the stored quality and format
     * are picked through the dialog's anchor view, whose callback comes back here.
     */
    public static void saveImage(EditImageActivity activity) {
        // A null saveOption means no save size has been chosen yet: the options are gathered and
        // this call ends without saving.
        if (activity.saveOption == null) {
            // Format stored by an earlier choice, defaulting to ".jpg" when none is stored.
            String format = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).getString("edit_save_format_without_show_save_dialog", ".jpg");
            ArrayList options = SaveResolutionHelper.buildResolutionOptionsForFile(activity.originalWidth, activity.originalHeight, activity, activity.getResources(), activity.filePath);
            PopupDialogHolder holder = new PopupDialogHolder(activity, format, activity.savePath, options, new EditImageSaveListener(activity)::onSaveOptionChosen);
            // When the holder has an anchor view it is clicked programmatically; otherwise the
            // dialog is shown for the user to choose.
            if (holder.anchorView != null) {
                holder.anchorView.performClick();
            } else {
                holder.show();
            }
            return;
        }
        // An earlier save still in flight is cancelled before BackgroundImageTask code 9 starts on
        // the current mainBitmap.
        if (activity.pendingTask != null) {
            activity.pendingTask.cancel(true);
        }
        (activity.pendingTask = new BackgroundImageTask(9, activity)).execute(new Bitmap[] {activity.mainBitmap});
    }

    /** Asks before leaving the editor; "exit" goes to ClickActionListener code 12. */
    public static void exitEditor(EditImageActivity activity) {
        View view = View.inflate(activity, R.layout.dialog_exit, null);
        ((TextView) view.findViewById(R.id.exit_msg)).setText(R.string.exit_or_save);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        // A transparent window background lets the inflated layout's own background show instead
        // of the default dialog frame.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        // Cancel goes to DismissDialogListener type 21 with the dialog; exit passes the activity
        // and dialog to ClickActionListener code 12.
        view.findViewById(R.id.cancel).setOnClickListener(new DismissDialogListener(dialog, 21));
        view.findViewById(R.id.exit).setOnClickListener(new ClickActionListener(activity, 12, dialog));
        dialog.show();
        // The width is set after show(), on the shown window's attributes, to 305 dp converted to
        // pixels by DensityUtils.dp2px.
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        attributes.width = Math.round(DensityUtils.dp2px(305.0f));
        dialog.getWindow().setAttributes(attributes);
    }
}
