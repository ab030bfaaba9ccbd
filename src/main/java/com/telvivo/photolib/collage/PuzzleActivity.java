/*
 * onCreate reads the photo paths from the intent, binds the views and builds one layout row from a
 * free-layout adapter and a grid adapter. It also creates nine menu pages, registers two broadcast
 * receivers and starts the loader thread while the loading indicator spins. Many fields are second
 * names for one object, such as the four FreePathView names or the bitmap list names, so a change
 * made through one name shows through all of them. currentCollageView picks the one visible
 * template view from editMode and layoutMode, and the piece methods forward to that view. Saving
 * draws the ratio frame into a new bitmap.
 */
package com.telvivo.photolib.collage;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.asynctask.ImageTask;
import app.camera.listeners.ActionReceiver;
import app.camera.listeners.PuzzleActivityListener;
import app.camera.listeners.PuzzleAdapter;
import app.camera.listeners.PuzzleLoadNextTask;
import app.camera.listeners.PuzzleTask;
import app.camera.listeners.TouchDismissListener;
import app.crop.TagStickerFragment;
import app.editor.EditImageHost;
import app.sticker4.BorderBackgroundFragment;
import app.sticker4.BorderFragment;
import app.sticker4.CollageMenuFragment;
import app.sticker4.FilterFragment;
import app.sticker4.RatioFragment;
import app.sticker4.StickerFragment;
import app.sticker4.TextFragment;

import com.brinelin.imageeditlibrary.editimage.view.DoodleView;
import com.camera.x.R;
import com.jalrevik.gesture.views.GestureFrameLayout;
import com.progress.loading.rotate.RotateLoading;
import com.telvivo.photolib.FreePath.FreePathView;
import com.telvivo.photolib.FreePuzzle.FreePuzzleView;
import com.brinelin.imageeditlibrary.editimage.view.StickerView;
import com.telvivo.photolib.puzzle.PuzzleView;
import com.telvivo.photolib.svg.SvgPathView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;


/**
 * Collage screen. It loads the picked photos (PuzzleTask step 1), shows them in one of the
 * template views (grid, free, path and shape layouts) and hands every menu to the fragments in
 * menuPager. Broadcasts from the views and panels are handled by ActionReceiver. It is an
 * EditImageHost because its background and tag pages are the editor's (app.crop.HostedFragment).
 */
public class PuzzleActivity extends EditImageHost implements View.OnClickListener {

    /** The live collage screen; ClickDispatcher refreshes it after a text sticker is removed. */
    public static PuzzleActivity instance;

    // ── Source photos ──────────────────────────────────────────────────────
    public ArrayList<String> sourceStringArrayList = new ArrayList<>();
    /**
     * Decoded source photos; originalBitmaps is this same list object, not a copy.
     */
    public final ArrayList<Bitmap> sourceArrayList = new ArrayList<>();
    /**
     * The grid layout entries built in onCreate receive this list object, so they see bitmaps that
     * the loader adds later.
     */
    public final ArrayList<Bitmap> filterBitmapList = new ArrayList<>();
    public final ArrayList<Bitmap> circleBtmList = new ArrayList<>();
    public final ArrayList<Bitmap> bitmapCopies = new ArrayList<>();
    /** The loaded photos, unfiltered; the filter panel reads them under this name. */
    public final ArrayList<Bitmap> originalBitmaps = sourceArrayList;
    public final ArrayList<Bitmap> workingBitmaps = new ArrayList<>();
    /** The bitmaps the pieces show now; bitmapList, bitmaps, currentBitmaps and filteredBitmaps name the same list. */
    public ArrayList<Bitmap> currentBitmaps = filterBitmapList;
    public ArrayList<Bitmap> filteredBitmaps = filterBitmapList;
    public ArrayList<Bitmap> bitmapList = filterBitmapList;
    public ArrayList<Bitmap> bitmaps = filterBitmapList;
    /** Number of photos to load. */
    public int Index;
    public Bitmap sourceBitmap;
    public Bitmap resultBitmap;
    public String outputPath;
    public SaveFormat saveFormat;
    /**
     * Formats the save time into the file name, from year to seconds, all in digits; Locale.US
     * keeps the digits ASCII whatever the device locale is.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
    /**
     * Set just before the loader thread starts.
     */
    public long loadBitmapBroadcastStart;
    public long loadBitmapWaterfallDelay = 1000;
    public boolean mShowAds;

    // ── Template views ─────────────────────────────────────────────────────
    public PuzzleView puzzleView, outlinePuzzleView;
    public FreePuzzleView freePuzzleView, frThrow;
    public FreePathView freePathView, marginPuzzleView, collageView, puzzleCollageView;
    public SvgPathView svgPathView, pathPuzzleView, pathView, shapeView;
    /**
     * getCollageBitmap draws this frame, so the saved image holds everything inside it.
     */
    public RatioFrameLayout puzzleRatioLayout, ratioLayout;
    public StickerView stickerView;
    public DoodleView doodleView;
    public GestureFrameLayout gestureLayout;
    public app.geometry.ConstraintSet collageModel;
    public Object puzzleLayout;
    /**
     * freeLayoutAdapter lists free templates for the photo count and layoutAdapter lists three
     * grid arrangements; ConcatAdapter shows both in one row, free templates first.
     */
    public PuzzleAdapter layoutAdapter, freeLayoutAdapter;
    public RecyclerView layoutRecycler, colorRecycler;
    public RecyclerView.LayoutManager mCurrentHolder;
    public final ArrayList<String> shapePaths = new ArrayList<>();
    public final ArrayList<Integer> svgPathIcons = new ArrayList<>();
    public int[] pathIcons = new int[0];

    // ── Editing state ──────────────────────────────────────────────────────
    /** 0 grid template, 2 free layout, 3 shape. */
    public int editMode;
    /**
     * layoutMode 2 makes currentCollageView choose the free path view unless editMode is 3.
     */
    public int layoutMode, puzzleMode, puzzleType, collageType;
    public int selectedLayoutIndex, selectedShapeIndex, selectedPathIndex, selectedSvgPathIndex;
    public int currentMenu, currentMode, currentModelType, menuPageIndex;
    /**
     * -1 means no piece is selected; getSelectedPosition returns this field when the grid view is
     * shown.
     */
    public int selectedPosition = -1;
    public int itemPos = -1;
    public int mSelectReplacePosition, mSubtitleSelectReplacePosition;
    public boolean layoutChanged, customLayout, isFilterModel, itemEditorMode, editorPanelActive, isSubPanelShowing;
    /**
     * Border size and border progress both start at 10 and the other sizes at 0.
     */
    public int borderSize = 10, cornerSize, shadowSize;
    public int borderProgress = 10, cornerProgress, shadowProgress, circleProgress;
    public int adjustValue;
    public int sb_tag_progress;
    public String currentLayoutSave = "";
    public String mJsonArray;

    // ── Background ─────────────────────────────────────────────────────────
    public int backgroundType, backgroundColor = Color.WHITE, backgroundColorFlag, backgroundBitmapFlag;
    public int savedBackgroundColor = Color.WHITE, savedBackgroundColorFlag, savedBackgroundBitmapFlag;
    public String backgroundBitmapPath = "", savedBackgroundBitmapPath = "";
    public Drawable backgroundDrawable, saveBg;
    public int colorPosition, fillPosition, currentBg, currentFillPosition;
    public int currentSelectColor = Color.WHITE;
    public String fillPath = "", currentFilePath = "";

    // ── Panels ─────────────────────────────────────────────────────────────
    public Fragment page0Fragment, page1Fragment, page2Fragment, page3Fragment, page4Fragment,
            page5Fragment, page6Fragment, page7Fragment, page8Fragment;
    public CollageMenuFragment mCollageMenuFragment;
    public BorderFragment borderFragment;
    public BorderBackgroundFragment backgroundFragment;
    public FilterFragment filterFragment;
    public RatioFragment ratioFragment;
    public StickerFragment stickerFragment;
    public TextFragment textFragment;
    public TagStickerFragment tagFragment, mAddTagFragment;
    /**
     * Four separate holders; onCreate points the first three at the same editPanel view, so hiding
     * it through one hides it for all three.
     */
    public final PiecePanel editorPanel = new PiecePanel();
    public final PiecePanel subPanelFragment = new PiecePanel();
    public final PiecePanel itemEditor = new PiecePanel();
    public final PiecePanel mAdapterCollageFilter = new PiecePanel();
    public final MenuHolder bottomMenu = new MenuHolder();
    public TouchAdapter mSingleImageAdapter, finalAbstractImageAdapter, mRecyclerViewTextBkg;

    // ── Views ──────────────────────────────────────────────────────────────
    public ViewPager menuPager, llType;
    public RotateLoading loadingView, mRotateLoading;
    public View rlTop, rlMenu, llPanel, collageLL, framePanel, borderPanel, bottomBar, bottomPanel,
            overlayPanel, offsetView, editPanel, editPanelHeader, editPanelFooter, panelMask,
            panelShadow, panelView, extraView, itemEditLayout, itemEditHeader, itemEditContent,
            hintLayout, hintView, layAdjust, img_copy, mMaskView, mDialogDoodle, mDialogTagList,
            layoutContainer, layoutMenu, spliceContainer, spliceMenu, menuContainer, menuIndicator,
            mainMenuLayout, subMenuLayout, stickerEditLayout, gateLayout, gateButton, resetView,
            topViewBg;
    public FrameLayout mainImageLayout, canvasContainer, colorPanel, compareTouchArea, previewContainer;
    /** The preview image and its frame that the filter list adapters draw into. */
    public ImageView hostImageView;
    public FrameLayout hostContainer;
    public LinearLayout compareBar;
    public ImageView ivReplaceBitmap, ivCompose, bottomIcon, previewImage, previewView, tipView,
            spliceHorizontalButton, spliceVerticalButton, backButton, saveButton;
    public TextView tvStatus, tvDes, tvPlaceholder, titleText, currentRotateValue, adjustValueText, intensityText;
    public SeekBar intensitySeekBar, sb_tag_mask;
    public com.base.common.imageanim.MySeekBarView strokeSeekBar;

    /**
     * Every receiver passed to registerReceiverFor, so onDestroy can unregister each one once.
     */
    private final ArrayList<ActionReceiver> receivers = new ArrayList<>();

    /**
     * Only stores the bitmap in the host's field; nothing is redrawn here.
     */
    @Override
    public void setMainBitmap(Bitmap bitmap) {
        mainBitmap = bitmap;
    }

    /** Opens the collage screen with the picked photo paths. */
    public static void start(Activity activity, ArrayList<String> pathList) {
        // The paths go under the extra key that onCreate reads back.
        Intent intent = new Intent(activity, PuzzleActivity.class);
        intent.putStringArrayListExtra("select_result", pathList);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the views are bound, so other classes can reach the screen while it is built;
        // onDestroy clears it only if it still points here.
        instance = this;
        setContentView(R.layout.activity_puzzle);
        ArrayList<String> paths = getIntent().getStringArrayListExtra("select_result");
        // If the extra is missing, the empty default list stays, Index becomes 0 and layoutsFor
        // still asks for two-cell templates.
        if (paths != null) {
            sourceStringArrayList = paths;
        }
        Index = sourceStringArrayList.size();

        rlTop = findViewById(R.id.rl_top);
        rlMenu = findViewById(R.id.rl_menu);
        tvStatus = findViewById(R.id.tv_status);
        tvDes = findViewById(R.id.tv_des);
        tvPlaceholder = findViewById(R.id.tv_placeholder);
        titleText = findViewById(R.id.title_text);
        backButton = findViewById(R.id.iv_back);
        saveButton = findViewById(R.id.iv_save);
        ivReplaceBitmap = findViewById(R.id.iv_replace_bitmap);
        ivCompose = findViewById(R.id.iv_compose);
        mainImageLayout = findViewById(R.id.main_image_layout);
        puzzleRatioLayout = findViewById(R.id.puzzle_ratio_layout);
        // The second name for the ratio frame, and the view name pairs below, hold the same
        // objects.
        ratioLayout = puzzleRatioLayout;
        puzzleView = findViewById(R.id.puzzle_view);
        outlinePuzzleView = puzzleView;
        freePuzzleView = findViewById(R.id.free_puzzle_view);
        frThrow = freePuzzleView;
        freePathView = findViewById(R.id.free_path_view);
        marginPuzzleView = freePathView;
        collageView = freePathView;
        puzzleCollageView = freePathView;
        svgPathView = findViewById(R.id.svg_path_view);
        pathPuzzleView = svgPathView;
        pathView = svgPathView;
        shapeView = svgPathView;
        stickerView = findViewById(R.id.sticker_view);
        topViewBg = findViewById(R.id.top_view_bg);
        canvasContainer = findViewById(R.id.canvas_container);
        gestureLayout = findViewById(R.id.gesture_layout);
        doodleView = findViewById(R.id.doodle_view);
        previewImage = findViewById(R.id.preview_image);
        previewView = findViewById(R.id.preview_view);
        previewContainer = findViewById(R.id.preview_container);
        // The filter list adapters draw into the preview view and its container through these two
        // names.
        hostImageView = previewView;
        hostContainer = previewContainer;
        compareBar = findViewById(R.id.compare_bar);
        compareTouchArea = findViewById(R.id.compare_touch_area);
        intensityText = findViewById(R.id.intensity_text);
        intensitySeekBar = findViewById(R.id.intensity_seekbar);
        adjustValueText = findViewById(R.id.adjust_value_text);
        currentRotateValue = findViewById(R.id.current_rotate_value);
        loadingView = findViewById(R.id.loading_view);
        mRotateLoading = loadingView;
        // One menu pager: the pages and the tag page return to page 0 through bottomPager/llType.
        menuPager = bottomPager = findViewById(R.id.menu_pager);
        llType = bottomPager;
        llPanel = findViewById(R.id.ll_panel);
        collageLL = findViewById(R.id.collage_ll);
        framePanel = findViewById(R.id.frame_panel);
        borderPanel = findViewById(R.id.border_panel);
        bottomBar = findViewById(R.id.bottom_bar);
        bottomPanel = findViewById(R.id.bottom_panel);
        bottomIcon = findViewById(R.id.bottom_icon);
        bottomMenu.stickerContainer = findViewById(R.id.sticker_container);
        colorPanel = findViewById(R.id.color_panel);
        colorRecycler = findViewById(R.id.color_recycler);
        layoutRecycler = findViewById(R.id.layout_recycler);
        overlayPanel = findViewById(R.id.overlay_panel);
        offsetView = overlayPanel;
        editPanel = findViewById(R.id.edit_panel);
        editPanelHeader = findViewById(R.id.edit_panel_header);
        editPanelFooter = findViewById(R.id.edit_panel_footer);
        itemEditLayout = editPanel;
        itemEditHeader = editPanelHeader;
        itemEditContent = editPanelFooter;
        panelMask = findViewById(R.id.panel_mask);
        panelShadow = findViewById(R.id.panel_shadow);
        mMaskView = panelMask;
        panelView = findViewById(R.id.panel_view);
        extraView = findViewById(R.id.extra_view);
        hintLayout = findViewById(R.id.hint_layout);
        hintView = findViewById(R.id.hint_view);
        layAdjust = findViewById(R.id.lay_adjust);
        img_copy = findViewById(R.id.img_copy);
        mDialogDoodle = findViewById(R.id.dialog_doodle);
        strokeSeekBar = findViewById(R.id.stroke_seek_bar);
        mDialogTagList = findViewById(R.id.dialog_tag_list);
        layoutContainer = findViewById(R.id.layout_container);
        layoutMenu = findViewById(R.id.layout_menu);
        spliceContainer = findViewById(R.id.splice_container);
        spliceMenu = findViewById(R.id.splice_menu);
        spliceHorizontalButton = findViewById(R.id.splice_horizontal_button);
        spliceVerticalButton = findViewById(R.id.splice_vertical_button);
        menuContainer = findViewById(R.id.menu_container);
        menuIndicator = findViewById(R.id.menu_indicator);
        mainMenuLayout = findViewById(R.id.main_menu_layout);
        subMenuLayout = findViewById(R.id.sub_menu_layout);
        stickerEditLayout = findViewById(R.id.sticker_edit_layout);
        gateLayout = findViewById(R.id.gate_layout);
        gateButton = findViewById(R.id.gate_button);
        resetView = findViewById(R.id.reset_view);
        tipView = findViewById(R.id.tip_view);
        // The tag page (app.crop.TagStickerFragment) reads these through its host.
        tagStickerView = findViewById(R.id.tag_sticker_panel);
        tagActionView = findViewById(R.id.tag_action);
        applyButton = findViewById(R.id.apply);
        inputPanel = findViewById(R.id.input_panel);
        inputText = findViewById(R.id.input_text);
        mainImage = findViewById(R.id.main_image);

        // The three piece panels share editPanel and the filter panel uses the preview container;
        // their hidePanel and refreshItems act on these views.
        editorPanel.view = editPanel;
        subPanelFragment.view = editPanel;
        itemEditor.view = editPanel;
        mAdapterCollageFilter.view = previewContainer;
        // One listener handles piece taps on the free puzzle and shape views and item clicks in
        // the free layout list.
        PuzzleActivityListener listener = new PuzzleActivityListener(this);
        freePuzzleView.setOnPieceSelectedlistener(listener);
        svgPathView.setSvgItemChooseListener(listener);
        layoutRecycler.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this, androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false));
        // Math.max(Index, 2) never asks for fewer than two cells: with one photo, the list offers
        // the two-cell free templates. layoutsFor keeps only templates whose cell count equals
        // this number.
        freeLayoutAdapter = new PuzzleAdapter(this, 0, layoutsFor(Math.max(Index, 2)));
        freeLayoutAdapter.listener = listener;
        freeLayoutAdapter.controller = listener;
        ArrayList gridLayouts = new ArrayList();
        // Three grid arrangements, indexes 0 to 2, all built over filterBitmapList; the splice
        // buttons use indexes 0 and 1.
        for (int i = 0; i < 3; i++) {
            gridLayouts.add(new puzzle.PuzzleLayoutInfo(filterBitmapList, i));
        }
        layoutAdapter = new PuzzleAdapter(this, 1, gridLayouts);
        layoutAdapter.listener = listener;
        layoutAdapter.controller = new app.camera.listeners.PuzzleController(this);
        // A single horizontal row: the free templates first, then the grid arrangements.
        layoutRecycler.setAdapter(new androidx.recyclerview.widget.ConcatAdapter(freeLayoutAdapter, layoutAdapter));
        mCurrentHolder = layoutRecycler.getLayoutManager();
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        applyButton.setOnClickListener(this);
        mainImageLayout.setOnTouchListener(new TouchDismissListener(this, 0));
        spliceHorizontalButton.setOnClickListener(this);
        spliceVerticalButton.setOnClickListener(this);
        // The frame's first layout puts the background (backgroundType, backgroundColor) on the views.
        puzzleRatioLayout.broadcastPending = true;

        // The page fields and their typed names refer to the same fragment objects, nine in all,
        // created once here.
        page0Fragment = mCollageMenuFragment = new CollageMenuFragment();
        page1Fragment = textFragment = new TextFragment();
        page2Fragment = stickerFragment = new StickerFragment();
        page3Fragment = new app.sticker4.DoodleFragment();
        page4Fragment = backgroundFragment = new BorderBackgroundFragment();
        page5Fragment = borderFragment = new BorderFragment();
        page6Fragment = ratioFragment = new RatioFragment();
        page7Fragment = tagFragment = mAddTagFragment = new TagStickerFragment();
        page8Fragment = filterFragment = new FilterFragment();
        solleto.FragmentPageAdapter pageAdapter = new solleto.FragmentPageAdapter(getSupportFragmentManager(), 1);
        pageAdapter.source = this;
        menuPager.setAdapter(pageAdapter);

        // Actions from the views and panels go to one receiver; the four background actions go to
        // a second receiver built with a different kind.
        IntentFilter filter = new IntentFilter();
        for (String action : new String[] {"receiver_btn_click_collage", "receiver_finish",
                "receiver_puzzle_item_click", "receiver_free_path_item_click", "receiver_switch_bitmap",
                "finish_activity", "receiver_load_bitmap_finished", "receiver_error",
                "receiver_back_to_main", "receiver_show_addtagfragment", "update_filter_thumbnail_status",
                "show_change_photo_dialog", "subtitle_show_change_photo_dialog", "update_filter_bitmap",
                "show_rotate_value", "hide_rotate_value", "is_select_view"}) {
            filter.addAction(action);
        }
        registerReceiverFor(new ActionReceiver(this, 0), filter);
        IntentFilter bgFilter = new IntentFilter();
        bgFilter.addAction("receiver_background_set_color");
        bgFilter.addAction("receiver_background_set_fill");
        bgFilter.addAction("receiver_background_save_bg");
        bgFilter.addAction("receiver_background_restore_bg");
        registerReceiverFor(new ActionReceiver(this, 1), bgFilter);

        // The indicator starts before the loader thread so that it is already showing during
        // decoding; dismissDialog, onLoadError and loadPieces are the places shown here that stop
        // it.
        loadingView.start();
        loadBitmapBroadcastStart = System.currentTimeMillis();
        // Runs on a new thread, so decoding the photos does not block onCreate.
        new Thread(new PuzzleTask(this, 1)).start();
    }

    private void registerReceiverFor(ActionReceiver receiver, IntentFilter filter) {
        // From Android 13 (API 33), a receiver registered at run time needs an export flag;
        // NOT_EXPORTED accepts only broadcasts from this app.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        receivers.add(receiver);
    }

    @Override
    protected void onDestroy() {
        // Unregisters every receiver added in onCreate, then empties the list so that a second
        // pass finds nothing to unregister.
        for (ActionReceiver receiver : receivers) {
            unregisterReceiver(receiver);
        }
        receivers.clear();
        // Clears the static reference only if no newer collage screen has replaced it, so a newer
        // screen stays reachable.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            onBackPressed();
        } else if (view == saveButton) {
            // The selected text's border and buttons are not part of the picture.
            ((com.telvivo.photolib.collage.view.TextStickerView) findViewById(R.id.text_sticker_view)).clearEdit();
            // The frame is captured first; the file then goes to DCIM/Camera X, named IMG_ plus
            // the time stamp and .jpg.
            resultBitmap = getCollageBitmap();
            saveFormat = new SaveFormat(".jpg");
            java.io.File dir = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM);
            outputPath = new File(new File(dir, "Camera X"), "IMG_" + dateFormat.format(new java.util.Date()) + ".jpg").getPath();
            // Creates the folder chain before the save task writes the file.
            new File(outputPath).getParentFile().mkdirs();
            new ImageTask(7, this).execute(new Bitmap[] {resultBitmap});
        } else if (view == applyButton) {
            // The tag page's confirm: the tags stay on the collage, which resetTagPanel keeps.
            for (int i = 0; i < tagStickerView.getChildCount(); i++) {
                ((app.sticker3.DraggableTagView) tagStickerView.getChildAt(i)).applied = true;
            }
            tagFragment.resetTagPanel();
        } else if (view == spliceHorizontalButton || view == spliceVerticalButton) {
            // Splice joins the photos side by side or one above the other: grid arrangements 0 and 1.
            int index = view == spliceHorizontalButton ? 0 : 1;
            // Acts as if that grid item in layoutAdapter had been clicked, so splicing follows the
            // list's own selection path.
            new app.camera.listeners.ItemClickListener(layoutAdapter, index, layoutAdapter.items.get(index), 1).onClick(view);
        }
    }

    /** The free layouts of the template list (assets/collagelist.json) that have count cells. */
    private ArrayList layoutsFor(int count) {
        // A template is kept only when the size of its tags list equals count; a null load gives
        // an empty list.
        ArrayList layouts = new ArrayList();
        ArrayList all = app.support.CollageLoader.loadCollages(this);
        for (int i = 0; all != null && i < all.size(); i++) {
            if (((app.geometry.ConstraintSet) all.get(i)).tags.size() == count) {
                layouts.add(all.get(i));
            }
        }
        return layouts;
    }

    /** The view that shows the collage: the shape view in editMode 3, else the free layout view (layoutMode 2), the free puzzle (editMode 1) or the grid. */
    private View currentCollageView() {
        // Order matters: editMode 3 wins over layoutMode 2, which wins over editMode 1; any other
        // combination, including editMode 0, shows the grid.
        if (editMode == 3) {
            return svgPathView;
        } else if (layoutMode == 2) {
            return freePathView;
        } else if (editMode == 1) {
            return freePuzzleView;
        }
        return puzzleView;
    }

    /**
     * Draws the collage (background, pieces and stickers) into a new bitmap. The free layout keeps
     * its pieces in the area of its first layout (contentRect) when a panel later resizes the
     * frame, so only that area (as far as the frame shows it) is drawn.
     */
    public Bitmap getCollageBitmap() {
        View view = puzzleRatioLayout;
        // The whole frame by default; with the free path view shown and a non-empty contentRect,
        // the area shrinks to their overlap. Example: a 1080×1440 frame and a contentRect of
        // (0,180,1080,1260) give a 1080×1080 bitmap, with the canvas shifted up by 180 so that
        // area starts at 0,0. If they do not overlap, intersect leaves the area as the whole
        // frame.
        android.graphics.Rect area = new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight());
        if (currentCollageView() == freePathView && !freePathView.contentRect.isEmpty()) {
            area.intersect(freePathView.contentRect);
        }
        // Math.max(1, …) avoids a zero width or height, which createBitmap rejects, when the frame
        // is not laid out yet.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, area.width()), Math.max(1, area.height()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(-area.left, -area.top);
        // Draws the frame with all its children, so backgrounds, stickers and texts inside it
        // become part of the picture.
        view.draw(canvas);
        return bitmap;
    }

    /** Index of the selected piece of the visible collage view, or -1 when none is selected. */
    public int getSelectedPosition() {
        View view = currentCollageView();
        // Each view tracks selection its own way: the free path view by the piece's id, the shape
        // view by its index field, and the free puzzle by list position, where indexOf gives -1
        // when nothing matches.
        if (view == freePathView) {
            return freePathView.selectedPiece == null ? -1 : freePathView.selectedPiece.id;
        } else if (view == svgPathView) {
            return svgPathView.selectedIndex;
        } else if (view == freePuzzleView) {
            return freePuzzleView.pieces.indexOf(freePuzzleView.selectedPiece);
        }
        return selectedPosition;
    }

    /** Shows bitmap in piece index of the visible collage view. */
    public void replaceBitmap(int index, Bitmap bitmap) {
        // Forwards to whichever view is shown, so index must refer to that view's pieces.
        View view = currentCollageView();
        if (view == freePathView) {
            freePathView.replacePieceBitmap(index, bitmap);
        } else if (view == svgPathView) {
            svgPathView.replaceBitmap(index, bitmap);
        } else if (view == freePuzzleView) {
            freePuzzleView.setPieceBitmap(index, bitmap);
        } else {
            puzzleView.replaceBitmap(index, bitmap);
        }
        view.invalidate();
    }

    /**
     * This method and the next are other names for replaceBitmap.
     */
    public void updatePieceBitmap(int index, Bitmap bitmap) {
        replaceBitmap(index, bitmap);
    }

    public void replacePhotoPuzzleViewPartOfBitmap(int index, Bitmap bitmap) {
        replaceBitmap(index, bitmap);
    }

    /** Clears the selected piece of the path view. */
    public void resetFinalPathPuzzleView() {
        // Clears this screen's selection and both of the path view's selection fields, then
        // redraws so no highlight remains.
        selectedPosition = -1;
        svgPathView.selectedIndex = -1;
        svgPathView.lastSelectedIndex = -1;
        svgPathView.invalidate();
    }

    /** Applies adjustValue (the rotation step of the selected piece) to the visible view. */
    public void applyAdjustValue() {
        currentCollageView().invalidate();
    }

    /**
     * Exactly one of the four template views stays visible; the others become GONE, so they take
     * no space and receive no touches.
     */
    public void updateLayoutMode() {
        View shown = currentCollageView();
        puzzleView.setVisibility(shown == puzzleView ? View.VISIBLE : View.GONE);
        freePuzzleView.setVisibility(shown == freePuzzleView ? View.VISIBLE : View.GONE);
        freePathView.setVisibility(shown == freePathView ? View.VISIBLE : View.GONE);
        svgPathView.setVisibility(shown == svgPathView ? View.VISIBLE : View.GONE);
    }

    public void updateMenu() {
        updateLayoutMode();
    }

    /** Hides the panels of the touched piece. */
    public void onPanelDismissed() {
        // Also clears selectedPosition, so the grid view then reports no selection.
        overlayPanel.setVisibility(View.GONE);
        editPanel.setVisibility(View.GONE);
        selectedPosition = -1;
    }

    public void onTouchView() {
        editPanel.setVisibility(View.VISIBLE);
    }

    public void offTouchView() {
        editPanel.setVisibility(View.GONE);
    }

    /** Hides the loading indicator once the photos are loaded. */
    public void dismissDialog() {
        loadingView.stop();
    }

    public void onLoadError() {
        // Stops the indicator, shows the error text and closes the screen.
        loadingView.stop();
        app.window.ToastUtils.makeText(this, getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
        finish();
    }

    public void onTextTabFilter() {
        mDialogDoodle.setVisibility(View.GONE);
    }

    public void onTextTabDoodle() {
        mDialogTagList.setVisibility(View.GONE);
    }

    public void setTextProgress() {
        if (sb_tag_mask != null) {
            sb_tag_mask.setProgress(sb_tag_progress + 300);
        }
    }

    public static void setTagTextBtmList(PuzzleActivity activity, long delay) {
        // Posting on the decor view runs the refresh on the main thread after delay milliseconds;
        // refreshDelayed below works the same way.
        activity.getWindow().getDecorView().postDelayed(activity::updateStickerState, delay);
    }

    /** Refreshes the sticker layer after a text or sticker was added or removed. */
    public void updateStickerState() {
        if (stickerView != null) {
            stickerView.invalidate();
        }
    }

    public static void refreshDelayed(PuzzleActivity activity, long delay) {
        activity.getWindow().getDecorView().postDelayed(activity::applyAdjustValue, delay);
    }

    /** Grid template status (editMode) and its layout index, as saved in the layout JSON. */
    public void setCollageLayout(int status, int layoutIndex) {
        // Only stores the values and switches the visible view; the template itself is not rebuilt
        // here.
        editMode = status;
        selectedLayoutIndex = layoutIndex;
        updateLayoutMode();
    }

    /** Reads the saved layout named name from the app's files into mJsonArray. */
    public void loadLayoutJson(String name) {
        // Looks for layout/<name>.json under the app's private files folder.
        File file = new File(getFilesDir(), "layout/" + name + ".json");
        try (FileInputStream in = new FileInputStream(file)) {
            // One buffer sized from the file length; only the bytes read become the string, and
            // Math.max turns a -1 from read into zero length.
            byte[] data = new byte[(int) file.length()];
            int read = in.read(data);
            mJsonArray = new String(data, 0, Math.max(read, 0), "UTF-8");
        } catch (Exception e) {
            // A missing or unreadable file leaves mJsonArray null, which toJsonArray passes on as
            // null.
            mJsonArray = null;
        }
    }

    public static JSONArray toJsonArray(String json) {
        try {
            // Null input and malformed JSON both give null, so callers have only one failure case
            // to check.
            return json == null ? null : new JSONArray(json);
        } catch (Exception e) {
            return null;
        }
    }

    /** Colour of a border or background entry: "color" as #RRGGBB text or an int, white by default. */
    public static int readColor(JSONObject config) {
        // Example: "#FF0000" parses to red, an unparseable string gives white, a number is used as
        // the colour int, and a missing key gives white.
        Object color = config.opt("color");
        if (color instanceof String) {
            try {
                return Color.parseColor((String) color);
            } catch (IllegalArgumentException e) {
                return Color.WHITE;
            }
        }
        return config.optInt("color", Color.WHITE);
    }

    /** Path of a saved resource, relative to the app's files folder unless already absolute. */
    public String resolvePath(String path) {
        // Example: "bg/a.png" becomes the files folder plus /bg/a.png, while a path that starts
        // with the separator is returned unchanged.
        return path.startsWith(File.separator) ? path : new File(getFilesDir(), path).getPath();
    }

    /**
     * Restores the saved stickers, texts and tags one entry per step; each step posts the next so
     * the screen stays responsive. The loading view stops after the last entry.
     */
    public static void loadPieces(PuzzleActivity activity, ArrayList stickers, ArrayList texts, ArrayList tags, int index) {
        // index counts across the stickers, then the texts, then the tags; once it reaches their
        // combined size, the loading indicator stops.
        int total = stickers.size() + texts.size() + tags.size();
        if (index >= total) {
            activity.loadingView.stop();
            return;
        }
        // The next step runs 50 ms later on the ratio frame's message queue.
        activity.puzzleRatioLayout.postDelayed(new PuzzleLoadNextTask(activity, stickers, texts, tags, index), 50);
    }

    public static Bitmap copyBitmap(Bitmap bitmap) {
        // Returns a mutable ARGB_8888 copy, or null for null.
        return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /** The file kind chosen for saving the collage. */
    public static final class SaveFormat {
        public final Object extension;

        public SaveFormat(String extension) {
            this.extension = extension;
        }
    }

    /** Selection state of a piece editing panel. */
    public static final class PiecePanel {
        /**
         * -1 means nothing is selected; the reset methods put these fields back to -1.
         */
        public int selectedIndex = -1;
        public int selectedPosition = -1;
        public View view;

        /**
         * Does nothing until onCreate assigns the view.
         */
        public void hidePanel() {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }

        public void resetPanel() {
            selectedIndex = -1;
        }

        public void resetState() {
            selectedIndex = -1;
        }

        public void resetItems() {
            selectedPosition = -1;
        }

        public void refreshItems() {
            if (view != null) {
                view.invalidate();
            }
        }

        public void resetFilterSelection() {
            selectedPosition = -1;
        }

        public void updateThumbnails() {
            refreshItems();
        }
    }

    /** The bottom menu's sticker row. */
    public static final class MenuHolder {
        public View stickerContainer;
    }

    /** A list adapter that marks the touched item. */
    public abstract static class TouchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public int touchView = -1;

        public final void e() {
            notifyDataSetChanged();
        }
    }
}
