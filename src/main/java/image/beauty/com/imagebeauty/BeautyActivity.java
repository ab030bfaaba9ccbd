/*
 * Runs the beauty editor around one picture. onCreate reads "file_path" and records the screen
 * size, then binds views, builds the tool pages and wires listeners, in that order. It then posts
 * a BeautyDelayedRunnable and starts ImageSaveTask mode 0 to load the picture. A bitmap arriving
 * through updateBitmap or setMainBitmap becomes current under four field names. It is then shown,
 * and a tool chosen earlier on the home page is opened once. cancelEdit and onBackPressed use
 * editMode to return from a tool to the menu. Saving runs either through a stored quality and
 * format or through the save dialog, and startSave writes mainBitmap with ImageSaveTask mode 1.
 */
package image.beauty.com.imagebeauty;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveResolutionHelper;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import com.camera.x.R;
import com.jalrevik.gesture.views.GestureFrameLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import app.action.BackgroundImageTask;
import app.ai.tasks.BeautyMenuFragment;
import app.ai.tasks.BigEyesFragment;
import app.ai.tasks.BrightSkinFragment;
import app.ai.tasks.BrushFragment;
import app.ai.tasks.ConcealFragment;
import app.ai.tasks.DecorEditFragment;
import app.ai.tasks.GlitterFragment;
import app.ai.tasks.HairColorFragment;
import app.ai.tasks.LipColorFragment;
import app.ai.tasks.MakeupFragment;
import app.ai.tasks.ModeController;
import app.ai.tasks.RetouchFragment;
import app.ai.tasks.SkinToneFragment;
import app.ai.tasks.SlimFaceFragment;
import app.ai.tasks.SmootherFragment;
import app.beauty.listeners.BeautyCallbacks;
import app.beauty.listeners.BeautyClickListener;
import app.beauty.listeners.BeautyDelayedRunnable;
import app.beauty.listeners.BeautySeekBarListener;
import app.beauty.listeners.BeautyTouchListener;
import app.beauty.listeners.ImageSaveTask;
import app.beauty.listeners.SaveDialogListener;
import app.colorpicker.ColorPanelAdapter;
import app.editor.EditImageHost;
import app.ui2.MultiCallback;
import app.window.ToastUtils;
import app.dialog.ProgressDialog;
import dialogs.LoadingDialog;
import emoji.HubTaskClient;
import image.beauty.com.imagebeauty.view.BigEyesView;
import image.beauty.com.imagebeauty.view.BrushView;
import image.beauty.com.imagebeauty.view.ColorDropperView;
import image.beauty.com.imagebeauty.view.CompareImageView;
import image.beauty.com.imagebeauty.view.ConcealView;
import image.beauty.com.imagebeauty.view.FacePointView;
import image.beauty.com.imagebeauty.view.GlitterView;
import image.beauty.com.imagebeauty.view.HairAndLipColorView;
import image.beauty.com.imagebeauty.view.MakeupView;
import image.beauty.com.imagebeauty.view.SlimFaceSizeView;
import image.beauty.com.imagebeauty.view.SlimFaceView;
import app.popup.PopupDialogHolder;
import solleto.FragmentPageAdapter;

/**
 * Beauty editor. It loads the picked photo, lists the beauty tools in a pager of pages
 * (menu, hair, lip, bright skin, skin tone, big eyes, smoother, retouch, filter, slim face,
 * decor, conceal, brush, glitter and makeup), and hands its controls to the listeners in
 * app.beauty.listeners. Several callers reach the same view or fragment under different field
 * names; onCreate binds each such name to the one object.
 */
public class BeautyActivity extends EditImageHost {

    /** Face landmarks of the current photo, filled by face detection and the face point editor. */
    public static ArrayList facePoints = new ArrayList();

    /**
     * Comes from the "file_path" extra. It is also the input that setCallback's background task
     * reads.
     */
    public String imagePath;
    public String savePath;
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
    public HubTaskClient saveOption;
    /**
     * Holds the last task started by startSave or setCallback. Each call overwrites it, so only
     * the newest task is kept here.
     */
    public AsyncTask pendingTask;
    /**
     * Filled from the display metrics in onCreate, so these are the screen's pixel size, not the
     * picture's.
     */
    public int targetWidth;
    public int targetHeight;
    public int imageWidth;
    public int imageHeight;
    public boolean faceDetected;
    public boolean tipEnabled;

    /** The picture as edited so far; editedBitmap, mainBitmap, currentBitmap and sourceBitmap hold the same bitmap. */
    public Bitmap editedBitmap;
    public Bitmap sourceBitmap;

    public ViewGroup rootLayout;
    public FrameLayout editContainer;
    public ViewGroup decorContainer;
    public ViewGroup decorLayout;

    public ImageViewTouch previewImageView;
    public ImageViewTouch functionImageView;
    public ImageViewTouch decorImageView;
    public ImageViewTouch zoomImageView;

    /**
     * bindViews gives several of these names one layout each. For example, colorZoomLayout,
     * colorLayout, hairGestureView and lipGestureView all come from one id, so changing one
     * binding without the others splits them.
     */
    public GestureFrameLayout gestureLayout;
    public GestureFrameLayout gestureView;
    public GestureFrameLayout colorZoomLayout;
    public GestureFrameLayout colorLayout;
    public GestureFrameLayout hairGestureView;
    public GestureFrameLayout lipGestureView;
    public GestureFrameLayout bigEyesZoomLayout;
    public GestureFrameLayout gestureImageView;
    public GestureFrameLayout autoEditZoomLayout;
    public GestureFrameLayout zoomView;
    public GestureFrameLayout concealZoomLayout;
    public GestureFrameLayout concealGestureView;
    public GestureFrameLayout brushZoomLayout;
    public GestureFrameLayout brushGestureLayout;
    public GestureFrameLayout brushGestureView;
    public GestureFrameLayout glitterZoomLayout;
    public GestureFrameLayout glitterGestureView;
    public GestureFrameLayout makeupZoomLayout;
    public GestureFrameLayout makeupGestureView;
    public GestureFrameLayout facePointZoomLayout;

    /**
     * All four names refer to the one color view that both the hair tool and the lip tool draw on.
     */
    public HairAndLipColorView hairAndLipColorView;
    public HairAndLipColorView colorView;
    public HairAndLipColorView hairView;
    public HairAndLipColorView lipColorView;
    public BigEyesView bigEyesView;
    public SlimFaceView slimFaceView;
    public SlimFaceView autoEditView;
    public ConcealView concealView;
    public ConcealView secondColorView;
    public BrushView brushView;
    public BrushView thirdColorView;
    public GlitterView glitterView;
    public GlitterView fourthColorView;
    public MakeupView makeupView;
    public MakeupView fifthColorView;
    /**
     * Bound to the big eyes view, the same object as bigEyesView.
     */
    public BigEyesView retouchView;
    public FacePointView facePointView;

    public CompareImageView compareButton;
    public CompareImageView compareView;
    public ImageView undoButton;
    /**
     * kedons2 is bound to the undo button and kedods2 to the redo button.
     */
    public ImageView kedons2;
    public ImageView redoButton;
    public ImageView kedods2;
    public ImageView editIcon;
    public ImageView paintIcon;
    public ImageView eraserIcon;
    public ImageView decorIcon;
    public ImageView primaryIcon;
    public ImageView secondaryIcon;
    public TextView titleView;
    public TextView editLabel;
    public TextView paintLabel;
    public TextView paintText;
    public TextView eraserLabel;
    public TextView eraserText;
    public TextView tipText;
    public TextView labelText;
    public TextView smootherHintView;
    public TextView slimHintView;
    public TextView decorValueText;
    public TextView rotateValueView;

    public View cancelButton;
    public View backButton;
    public View resetButton;
    public View saveButton;
    public View editButton;
    public View paintButton;
    public View eraserButton;
    public View lipButton;
    public View faceButton;
    public View floatButton;
    public View brushFloatButton;
    public View facePointsButton;
    public View absorbColorView;
    public View shapeDeleteView;
    public View shapeMirrorView;

    public LinearLayout bottomBar;
    public View mainMenuLayout;
    public View mainMenu;
    public View mainPanel;
    public View bottomMenu;
    public View bottomToolbar;
    public View bottomPanel;
    public View topToolbar;
    public View toolBar;
    public View editHeader;
    public View editPanel;
    public View subMenu;
    public View subMenuLayout;
    public View toolMenu;
    public View toolLayout;
    public View actionBarView;
    public View colorPanel;
    public View paintToolLayout;
    public View paintPanel;
    public View brushPanel;
    public View controlLayout;
    public View confirmLayout;
    public View seekBarLayout;
    public View undoRedoLayout;
    /**
     * Bound to the undo and redo layout, together with undoRedoLayout.
     */
    public View lin_right;
    public View btn_top_one;
    public View faceTipView;
    public View facePanel;
    public View facePointLayout;
    public View facePointToolbar;
    public View previewLayout;
    public View previewBar;
    public View previewControls;
    public View resultControls;
    public View resultView;
    public View autoLayout;
    public View bigEyesLayout;
    public View slimFaceLayout;
    public View brushLayout;
    public View glitterLayout;
    public View makeupLayout;
    public View beautyPreviewView;
    public View imageDisplayView;
    public View overlayView;
    public View leftIcon;
    public View rightIcon;
    public View topLeftIcon;
    public View topRightIcon;
    public View leftPanel;
    public View rightPanel;
    public View stickerPanel;
    public View adjustPanel;
    public View erasePanel;
    public View decorOptionsView;
    public View decorColorView;
    public LinearLayout decorPanel;
    public LinearLayout decorTopLayout;
    public LinearLayout decorOptionPanel;
    public LinearLayout decorBottomLayout;
    public ColorDropperView dropperView;

    /**
     * Only eraseSizeBar, eraseAlphaBar, alphaSeekBar, sizeSeekBar and the inherited
     * strengthSeekBar get listeners in wireControls. paintSizeSeekBar, hardnessSeekBar and
     * colorSeekBar are names for bars bound in bindViews.
     */
    public SeekBar touchSeekBar;
    public SeekBar alphaSeekBar;
    public SeekBar sizeSeekBar;
    public SeekBar hardnessSeekBar;
    public SeekBar intensitySeekBar;
    public SeekBar colorSeekBar;
    public SeekBar paintSizeSeekBar;
    public SeekBar decorSeekBar;
    public SeekBar eraseSizeBar;
    public SeekBar eraseAlphaBar;
    public ColorPanelAdapter colorPanelAdapter;

    public LoadingDialog loadingDialog;
    public LoadingDialog saveDialog;
    public LoadingDialog overlayDialog;
    /**
     * onCreate fills this with a LoadingDialog, like the three dialogs above it.
     */
    public Dialog progressDialog;
    public ProgressDialog faceDetectDialog;

    /**
     * Each pageNFragment from 1 to 15 is the same object as the typed field assigned with it in
     * createPages.
     */
    public BeautyMenuFragment page0Fragment;
    public HairColorFragment hairColorFragment;
    public LipColorFragment lipColorFragment;
    public BrightSkinFragment brightSkinFragment;
    public SkinToneFragment skinToneFragment;
    public BigEyesFragment bigEyesFragment;
    public SmootherFragment smootherFragment;
    public RetouchFragment retouchFragment;
    public ModeController filterFragment;
    public SlimFaceFragment slimFaceFragment;
    public DecorEditFragment decorEditFragment;
    /**
     * Bound to the same DecorEditFragment as decorEditFragment.
     */
    public DecorEditFragment bodyFragment;
    public ConcealFragment concealFragment;
    public BrushFragment brushFragment;
    public GlitterFragment glitterFragment;
    public MakeupFragment makeupFragment;
    public Fragment page1Fragment;
    public Fragment page2Fragment;
    public Fragment page3Fragment;
    public Fragment page4Fragment;
    public Fragment page5Fragment;
    public Fragment page6Fragment;
    public Fragment page7Fragment;
    public Fragment page8Fragment;
    public Fragment page9Fragment;
    public Fragment page11Fragment;
    public Fragment page12Fragment;
    public Fragment page13Fragment;
    public Fragment page14Fragment;
    public Fragment page15Fragment;

    /** The decor editor's touch callback, set while it edits. */
    public MultiCallback callback;

    /**
     * Opens the editor on the picture at path. dir is where the caller keeps its output; the
     * result comes back under requestCode.
     */
    public static void start(Activity activity, String path, String dir, int requestCode) {
        // Uses startActivityForResult, so the caller gets the result under requestCode. The folder
        // travels as "extra_output".
        Intent intent = new Intent(activity, BeautyActivity.class);
        intent.putExtra("file_path", path);
        intent.putExtra("extra_output", dir);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Opens the editor on the picture at path; source names the screen it came from. */
    public static void start(Activity activity, String path, String source) {
        // Uses plain startActivity, so no result comes back. The origin is passed as "source".
        Intent intent = new Intent(activity, BeautyActivity.class);
        intent.putExtra("file_path", path);
        intent.putExtra("source", source);
        activity.startActivity(intent);
    }

    /** Stores the face landmarks found for the current picture. */
    public static void setFacePoints(ArrayList points) {
        // Replaces the shared static list rather than copying into it. Since the field is static,
        // every instance sees the new list.
        facePoints = points;
    }

    /** Saves the current picture with the chosen saveOption on a worker thread. */
    public static void startSave(BeautyActivity activity) {
        // The global flag is set before the task starts. The task is kept in pendingTask and is
        // handed mainBitmap as it stands at this call.
        ConfigUtils.saveInProgress = true;
        ImageSaveTask task = new ImageSaveTask(activity, 1);
        activity.pendingTask = task;
        task.execute(new Bitmap[]{activity.mainBitmap});
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beauty);
        imagePath = getIntent().getStringExtra("file_path");
        // The menu's edit item opens the photo editor on this picture (HomeFragment's beauty_to_edit).
        PreferenceManager.getDefaultSharedPreferences(this).edit().putString("beauty_file_path", imagePath).apply();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The screen's width and height in pixels at creation time.
        targetWidth = metrics.widthPixels;
        targetHeight = metrics.heightPixels;
        // The order matters: createPages needs menuPager from bindViews, and wireControls sets
        // listeners on views that bindViews looked up.
        bindViews();
        createPages();
        wireControls();
        loadingDialog = new LoadingDialog(this);
        saveDialog = new LoadingDialog(this);
        overlayDialog = new LoadingDialog(this);
        // progressDialog is declared as Dialog but gets a LoadingDialog here.
        progressDialog = new LoadingDialog(this);
        faceDetectDialog = new ProgressDialog(this);
        // Posting queues mode 2 on the main thread, so it runs only after onCreate has returned.
        getWindow().getDecorView().post(new BeautyDelayedRunnable(this, 2));
        // Mode 0 takes the path. The loaded picture is expected to come back through setMainBitmap
        // or updateBitmap.
        new ImageSaveTask(this, 0).execute(new String[]{imagePath});
    }

    private void bindViews() {
        // contentLayout is a field of EditImageHost. The chain assigns right to left, so both
        // names get the same root.
        rootLayout = contentLayout = findViewById(R.id.beauty_root);
        editContainer = findViewById(R.id.beauty_edit_container);
        // One image view is shared by the inherited names and by previewImageView, which is used
        // for previews and for the final picture.
        mainImageView = previewImage = previewImageView = mainImage = findViewById(R.id.beauty_main_image);
        previewView = imageView = mainImageView;
        View main = mainImageView;
        // zoomImageView is set only when the main view is an ImageViewTouch. Otherwise it stays
        // null.
        if (main instanceof ImageViewTouch) {
            zoomImageView = (ImageViewTouch) main;
        }
        loadingView = findViewById(R.id.beauty_loading);
        gestureLayout = gestureView = findViewById(R.id.beauty_decor_gesture);
        decorContainer = decorLayout = findViewById(R.id.beauty_decor_container);
        functionImageView = decorImageView = findViewById(R.id.beauty_decor_image);
        colorZoomLayout = colorLayout = hairGestureView = lipGestureView = findViewById(R.id.beauty_color_gesture);
        hairAndLipColorView = colorView = hairView = lipColorView = findViewById(R.id.beauty_color_view);
        bigEyesZoomLayout = gestureImageView = findViewById(R.id.beauty_big_eyes_gesture);
        bigEyesLayout = bigEyesZoomLayout;
        bigEyesView = retouchView = findViewById(R.id.beauty_big_eyes_view);
        autoEditZoomLayout = zoomView = findViewById(R.id.beauty_slim_gesture);
        slimFaceLayout = autoEditZoomLayout;
        slimFaceView = autoEditView = findViewById(R.id.beauty_slim_view);
        concealZoomLayout = concealGestureView = findViewById(R.id.beauty_conceal_gesture);
        concealView = secondColorView = findViewById(R.id.beauty_conceal_view);
        brushZoomLayout = brushGestureLayout = brushGestureView = findViewById(R.id.beauty_brush_gesture);
        brushLayout = brushZoomLayout;
        brushView = thirdColorView = findViewById(R.id.beauty_brush_view);
        glitterZoomLayout = glitterGestureView = findViewById(R.id.beauty_glitter_gesture);
        glitterLayout = glitterZoomLayout;
        glitterView = fourthColorView = findViewById(R.id.beauty_glitter_view);
        makeupZoomLayout = makeupGestureView = findViewById(R.id.beauty_makeup_gesture);
        makeupLayout = makeupZoomLayout;
        makeupView = fifthColorView = findViewById(R.id.beauty_makeup_view);
        SlimFaceSizeView sizeView = findViewById(R.id.beauty_size_view);
        // The brush and conceal views are handed one shared SlimFaceSizeView, together with their
        // own gesture layouts.
        brushView.setBrushGestureView(brushZoomLayout);
        brushView.setSlimFaceSizeView(sizeView);
        concealView.setConcealGestureView(concealZoomLayout);
        concealView.setSlimFaceSizeView(sizeView);
        facePointLayout = previewLayout = findViewById(R.id.beauty_face_point_layout);
        facePointZoomLayout = findViewById(R.id.beauty_face_point_gesture);
        facePointView = findViewById(R.id.beauty_face_point_view);
        facePointToolbar = previewBar = previewControls = findViewById(R.id.beauty_face_point_toolbar);
        dropperView = findViewById(R.id.beauty_dropper);

        compareButton = compareView = findViewById(R.id.beauty_compare);
        // This class declares compareButton and compareView itself, which hides EditImageHost's
        // fields of the same names. Setting the super fields too lets the parent's code reach the
        // same button.
        super.compareView = super.compareButton = compareButton;
        faceButton = facePointsButton = facePanel = findViewById(R.id.beauty_face_button);
        faceTipView = findViewById(R.id.beauty_face_tip);
        floatButton = brushFloatButton = findViewById(R.id.beauty_float_button);
        tipView = findViewById(R.id.beauty_tip);
        tipText = labelText = smootherHintView = slimHintView = findViewById(R.id.beauty_hint);
        resultControls = resultView = findViewById(R.id.beauty_preview_bar);
        autoLayout = findViewById(R.id.beauty_auto_layout);
        beautyPreviewView = imageDisplayView = findViewById(R.id.beauty_image_display);
        overlayView = findViewById(R.id.beauty_overlay);
        rotateValueView = findViewById(R.id.beauty_rotate_value);
        progressText = findViewById(R.id.beauty_progress_text);

        topBar = findViewById(R.id.beauty_top_bar);
        topToolbar = editHeader = findViewById(R.id.beauty_edit_header);
        backButton = findViewById(R.id.beauty_back);
        titleView = findViewById(R.id.beauty_title);
        resetButton = findViewById(R.id.beauty_reset);
        saveButton = findViewById(R.id.beauty_save);
        undoRedoLayout = lin_right = findViewById(R.id.beauty_undo_redo);
        undoButton = kedons2 = findViewById(R.id.beauty_undo);
        redoButton = kedods2 = findViewById(R.id.beauty_redo);
        btn_top_one = findViewById(R.id.beauty_top_one);
        leftIcon = topLeftIcon = primaryIcon = findViewById(R.id.beauty_left_icon);
        rightIcon = topRightIcon = secondaryIcon = findViewById(R.id.beauty_right_icon);

        bottomBar = findViewById(R.id.beauty_bottom_bar);
        mainMenuLayout = mainMenu = mainPanel = bottomMenu = findViewById(R.id.beauty_main_menu);
        // The menu pager is also published as the inherited viewPager.
        menuPager = findViewById(R.id.beauty_menu_pager);
        viewPager = menuPager;
        bottomToolbar = toolBar = editPanel = bottomPanel = findViewById(R.id.beauty_edit_bar);
        cancelButton = findViewById(R.id.beauty_cancel);
        applyButton = confirmButton = findViewById(R.id.beauty_apply);
        subMenu = subMenuLayout = findViewById(R.id.beauty_sub_menu);
        toolMenu = toolLayout = controlLayout = findViewById(R.id.beauty_tool_menu);
        seekBarLayout = findViewById(R.id.beauty_seek_layout);
        touchSeekBar = findViewById(R.id.beauty_touch_seekbar);
        // Five names share the paint tool layout, so hiding it under any one name hides it for
        // all.
        paintToolLayout = paintPanel = brushPanel = confirmLayout = colorPanel = findViewById(R.id.beauty_paint_tools);
        alphaSeekBar = findViewById(R.id.beauty_alpha_seekbar);
        sizeSeekBar = paintSizeSeekBar = findViewById(R.id.beauty_size_seekbar);
        strengthSeekBar = hardnessSeekBar = findViewById(R.id.beauty_strength_seekbar);
        intensitySeekBar = colorSeekBar = findViewById(R.id.beauty_intensity_seekbar);
        editButton = paintButton = lipButton = findViewById(R.id.beauty_edit);
        editIcon = paintIcon = findViewById(R.id.beauty_edit_icon);
        editLabel = paintLabel = paintText = findViewById(R.id.beauty_edit_label);
        eraserButton = findViewById(R.id.beauty_eraser);
        eraserIcon = findViewById(R.id.beauty_eraser_icon);
        eraserLabel = eraserText = findViewById(R.id.beauty_eraser_label);
        absorbColorView = findViewById(R.id.beauty_absorb);

        actionBarView = findViewById(R.id.beauty_decor_action_bar);
        decorIcon = findViewById(R.id.beauty_decor_icon);
        decorPanel = decorTopLayout = findViewById(R.id.beauty_decor_panel);
        decorValueText = findViewById(R.id.beauty_decor_value);
        decorSeekBar = findViewById(R.id.beauty_decor_seekbar);
        decorOptionPanel = decorBottomLayout = findViewById(R.id.beauty_decor_options_panel);
        // One options view backs all five names.
        decorOptionsView = stickerPanel = adjustPanel = leftPanel = rightPanel = findViewById(R.id.beauty_decor_options);
        decorColorView = findViewById(R.id.beauty_decor_color);
        shapeDeleteView = findViewById(R.id.beauty_shape_delete);
        shapeMirrorView = findViewById(R.id.beauty_shape_copy);
        erasePanel = findViewById(R.id.beauty_erase_panel);
        eraseSizeBar = findViewById(R.id.beauty_erase_size);
        eraseAlphaBar = findViewById(R.id.beauty_erase_hardness);
    }

    /** Creates the tool pages in the order BeautyMenuFragment pages to them. */
    private void createPages() {
        // The menu page gets its activity through beautyActivity, while the tool pages use
        // activity. The ModeController at page 8 gets no activity reference here.
        page0Fragment = new BeautyMenuFragment();
        page0Fragment.beautyActivity = this;
        page1Fragment = hairColorFragment = new HairColorFragment();
        hairColorFragment.activity = this;
        page2Fragment = lipColorFragment = new LipColorFragment();
        lipColorFragment.activity = this;
        page3Fragment = brightSkinFragment = new BrightSkinFragment();
        brightSkinFragment.activity = this;
        page4Fragment = skinToneFragment = new SkinToneFragment();
        skinToneFragment.activity = this;
        page5Fragment = bigEyesFragment = new BigEyesFragment();
        bigEyesFragment.activity = this;
        page6Fragment = smootherFragment = new SmootherFragment();
        smootherFragment.activity = this;
        page7Fragment = retouchFragment = new RetouchFragment();
        retouchFragment.activity = this;
        page8Fragment = filterFragment = new ModeController();
        page9Fragment = slimFaceFragment = new SlimFaceFragment();
        slimFaceFragment.activity = this;
        page11Fragment = decorEditFragment = bodyFragment = new DecorEditFragment();
        decorEditFragment.activity = this;
        page12Fragment = concealFragment = new ConcealFragment();
        concealFragment.activity = this;
        page13Fragment = brushFragment = new BrushFragment();
        brushFragment.activity = this;
        page14Fragment = glitterFragment = new GlitterFragment();
        glitterFragment.activity = this;
        page15Fragment = makeupFragment = new MakeupFragment();
        makeupFragment.activity = this;
        // The adapter gets this activity as its source so that it can reach the page fields above.
        FragmentPageAdapter adapter = new FragmentPageAdapter(getSupportFragmentManager(), 2);
        adapter.source = this;
        // setAdapter runs before the listener below is added, so that listener does not see the
        // pager's first page.
        menuPager.setAdapter(adapter);
        // Back on the menu page (after apply or cancel) the main bar with save shows again; a
        // tool's page brings back the apply button that the last apply hid.
        menuPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                (position == 0 ? topBar : applyButton).setVisibility(View.VISIBLE);
                // The menu sits in the bottom bar that conceal hides; a tool's undo and redo sit
                // in the edit header that the last apply or cancel hid.
                (position == 0 ? bottomBar : editHeader).setVisibility(View.VISIBLE);
            }
        });
    }

    /** Hands every control of the screen to its click, seek-bar or touch listener. */
    private void wireControls() {
        // A single listener of mode 6 serves these nine controls. Every other control gets its own
        // listener with a separate mode number.
        BeautyClickListener clicks = new BeautyClickListener(this, 6);
        for (View view : new View[]{cancelButton, applyButton, backButton, resetButton, saveButton,
                editButton, eraserButton, undoButton, redoButton}) {
            view.setOnClickListener(clicks);
        }
        // Face point cancel is mode 0 and confirm is mode 1. These ids are looked up here only,
        // not kept in fields.
        findViewById(R.id.beauty_face_point_cancel).setOnClickListener(new BeautyClickListener(this, 0));
        findViewById(R.id.beauty_face_point_confirm).setOnClickListener(new BeautyClickListener(this, 1));
        shapeMirrorView.setOnClickListener(new BeautyClickListener(this, 2));
        findViewById(R.id.beauty_decor_erase).setOnClickListener(new BeautyClickListener(this, 3));
        findViewById(R.id.beauty_erase_cancel).setOnClickListener(new BeautyClickListener(this, 4));
        findViewById(R.id.beauty_erase_confirm).setOnClickListener(new BeautyClickListener(this, 5));
        absorbColorView.setOnClickListener(new BeautyClickListener(this, 7));
        // The dropper's color picks go to a SaveDialogListener bound to this activity.
        dropperView.setListener(new SaveDialogListener(this));
        eraseSizeBar.setOnSeekBarChangeListener(new BeautySeekBarListener(this, 0));
        eraseAlphaBar.setOnSeekBarChangeListener(new BeautySeekBarListener(this, 1));
        alphaSeekBar.setOnSeekBarChangeListener(new BeautySeekBarListener(this, 2));
        sizeSeekBar.setOnSeekBarChangeListener(new BeautySeekBarListener(this, 3));
        strengthSeekBar.setOnSeekBarChangeListener(new BeautySeekBarListener(this, 4));
        // Mode 0 handles touches on the seek bar layout and mode 2 handles the decor gesture view.
        // Mode 1 is set on the compare button later, in updateBitmap and cancelEdit.
        seekBarLayout.setOnTouchListener(new BeautyTouchListener(this, 0));
        gestureView.setOnTouchListener(new BeautyTouchListener(this, 2));
        colorPanelAdapter = new ColorPanelAdapter(this);
    }

    /** Makes bitmap the edited picture and shows it. */
    public void updateBitmap(Bitmap bitmap) {
        // All four fields point to the one bitmap, so code reading any of them sees the latest
        // edit.
        editedBitmap = mainBitmap = currentBitmap = sourceBitmap = bitmap;
        mainImageView.setImageBitmap(bitmap);
        // The compare button only starts responding once a picture exists, and the listener is set
        // again on each new bitmap.
        compareButton.setOnTouchListener(new BeautyTouchListener(this, 1));
        // An applied tool that stays on the menu page (teeth white) hid the main bar with save.
        topBar.setVisibility(View.VISIBLE);
        // Posting delays the tool choice until after this call has returned and the image view has
        // processed the new bitmap.
        mainImageView.post(this::openChosenTool);
    }

    /**
     * Opens, once, the tool that the home page's makeup entry chose before picking the picture
     * (select_main_beauty_feature with the tool's own flag).
     */
    private void openChosenTool() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Without the master flag nothing happens, so a normal open of the editor clicks no tool.
        if (!prefs.getBoolean("select_main_beauty_feature", false)) {
            return;
        }
        String[] flags = {"beauty_lipstick", "beauty_haircolor", "beauty_shadow", "beauty_eyelash", "beauty_eyebrow", "beauty_blush"};
        // flags and tools are parallel arrays. A true flag at index i means tools[i] is clicked.
        View[] tools = {page0Fragment.lipColorLayout, page0Fragment.hairColorLayout, page0Fragment.eyeShadowLayout,
                page0Fragment.eyeLashLayout, page0Fragment.eyeBrowLayout, page0Fragment.blushLayout};
        // The master flag is cleared in the same batch as the tool flags, so the choice applies
        // once.
        SharedPreferences.Editor editor = prefs.edit().putBoolean("select_main_beauty_feature", false);
        View tool = null;
        for (int i = 0; i < flags.length; i++) {
            // Flags are checked in array order and the first true one wins. The loop still clears
            // every flag. For example, with both "beauty_shadow" and "beauty_blush" true, the eye
            // shadow item is clicked and both flags are reset.
            if (tool == null && prefs.getBoolean(flags[i], false)) {
                tool = tools[i];
            }
            editor.putBoolean(flags[i], false);
        }
        // The cleared flags are written before the click, so a tool that reopens the screen does
        // not trigger this again.
        editor.apply();
        if (tool != null) {
            // performClick opens the tool as if the user had tapped its menu item.
            tool.performClick();
        }
    }

    @Override
    public void setMainBitmap(Bitmap bitmap) {
        updateBitmap(bitmap);
    }

    /** Takes the decor editor's callback and finds the face for it on a worker thread. */
    public void setCallback(MultiCallback callback) {
        this.callback = callback;
        // BackgroundImageTask mode 8 reads the picture at imagePath and is given the callback. It
        // replaces whatever task pendingTask held before.
        pendingTask = new BackgroundImageTask(this, 8, callback).execute(new String[]{imagePath});
    }

    /** Leaves the current tool without applying it and returns to the main menu. */
    public void cancelEdit() {
        // editMode 0 makes the next back press leave the activity rather than cancel again.
        ConfigUtils.isEditing = false;
        editMode = 0;
        // Every tool's zoom or gesture layout is hidden, together with the edit bars, so whichever
        // tool was open is closed.
        for (View view : new View[]{bottomToolbar, topToolbar, undoRedoLayout, paintToolLayout,
                colorZoomLayout, bigEyesZoomLayout, autoEditZoomLayout, concealZoomLayout,
                brushZoomLayout, glitterZoomLayout, makeupZoomLayout, facePointLayout, gestureView}) {
            view.setVisibility(View.GONE);
        }
        mainMenuLayout.setVisibility(View.VISIBLE);
        topBar.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
        menuPager.setVisibility(View.VISIBLE);
        // The pager returns to the menu page, index 0.
        menuPager.setCurrentItem(0);
        // Shows mainBitmap again, dropping any preview an open tool had drawn.
        mainImageView.setImageBitmap(mainBitmap);
        // Zoom is turned back on for the main image.
        mainImageView.setScaleEnabled(true);
        mainImageView.setVisibility(View.VISIBLE);
        compareButton.setVisibility(View.VISIBLE);
        compareButton.setOnTouchListener(new BeautyTouchListener(this, 1));
    }

    /** Reports a failed edit and returns to the main menu. */
    public void handleBitmapError() {
        ToastUtils.makeText(this, R.string.error, Toast.LENGTH_SHORT).show();
        // The message is shown before the screen returns to the menu, with the last applied
        // picture.
        cancelEdit();
    }

    /**
     * Saves with the quality and format stored when the save dialog was last turned off, or shows
     * the dialog when none are stored.
     */
    public void saveImage() {
        // Both values must be stored. If either is missing, the user is asked through the save
        // dialog instead.
        String quality = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("beauty_save_quality_without_show_save_dialog", null);
        String format = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("beauty_save_format_without_show_save_dialog", null);
        if (quality == null || format == null) {
            showSaveDialog();
            return;
        }
        PopupDialogHolder holder = new PopupDialogHolder(this, format, savePath, resolutionOptions(), new SaveDialogListener(this)::onSaveChoice);
        // With an anchor view the stored choice is applied through its click. Without one the
        // dialog is shown, so a save still goes ahead.
        if (holder.anchorView != null) {
            holder.anchorView.performClick();
        } else {
            holder.show();
        }
    }

    /** Lets the user pick quality and format before saving. */
    public void showSaveDialog() {
        // The dialog preselects ".jpg", and its choice goes to BeautyCallbacks rather than the
        // SaveDialogListener used by saveImage.
        new PopupDialogHolder(this, ".jpg", savePath, resolutionOptions(), new BeautyCallbacks(this)::onSaveChoice).show();
    }

    private ArrayList resolutionOptions() {
        // Depends on mainBitmap being set, so it should only run once a picture has been loaded.
        return SaveResolutionHelper.buildResolutionOptions(getResources(), mainBitmap.getWidth(), mainBitmap.getHeight());
    }

    @Override
    public void onBackPressed() {
        // A nonzero editMode means a tool is open, so back leaves the tool first and a second
        // press leaves the screen.
        if (editMode != 0) {
            cancelEdit();
            return;
        }
        super.onBackPressed();
    }
}
