/*
 * Runs a background-replacement editor in which the image in baseBitmap is shown as a sticker over
 * a chosen background: a palette colour, a preview image with an optional foreground overlay, an
 * online image, a gallery photo, a web image or a transparent pattern. onCreate inflates the
 * views, wires the listeners and starts an ImageTask on the input path. Later choices arrive
 * through onTextChanged, applyOnlineBackground and applyPreviewBackground; each swaps the main
 * image, resets the shared state (selectedColor, currentBgPath and the is_set_*_bg preferences)
 * and calls applyColorFilter, which tints baseBitmap with a colour taken from the new background
 * and pushes the result to the StickerView. onResume applies results that other screens leave as
 * preference keys or files, and processBackground flattens the work space and hands it to a
 * background task for saving.
 */
package com.alriDex;

import app.asynctask.ImageTask;

import app.ui.DismissDialogListener;

import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import app.action.BackgroundImageTask;
import app.action.ClickActionListener;

import androidx.palette.graphics.Palette.Swatch;
import androidx.palette.graphics.Palette;

import app.crop.TextInputCallback;
import app.crop.SeekBarListener;

import com.base.common.helper.SpeedLinearLayoutManager;
import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.base.common.utils.SaveResolutionHelper;
import com.camera.x.R;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import com.progress.loading.rotate.RotateLoading;
import com.sticker.StickerView;

import app.base.ActivityRef;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import app.core.RecyclerScroller;
import app.core.NavBarUtils;
import app.core.BitmapCropper;
import app.core.ScreenUtils;
import app.core.DensityUtils;

import app.feedback.ui.InputWatcher;

import app.decor.SpaceItemDecoration;

import app.edit.listeners.EditorActionHandler;

import emoji.HubTaskClient;

import app.backdrop.BgCutoutAdapter;
import app.backdrop.ColorHolder;
import app.backdrop.AlriDexTabClickListener;
import app.backdrop.SaveDialogCallback;
import app.backdrop.LayoutUpdateRunnable;
import app.backdrop.ActivityActionReceiver;

import app.ads.AdHelper;
import app.callback.SaveActionHandler;
import app.compat.BroadcastUtils;
import files.FileUtils2;
import app.popup.PopupDialogHolder;
import app.sticker.DrawableSticker;
import app.sticker.Sticker;
import app.window.ToastUtils;
import com.google.mlkit.vision.segmentation.internal.SegmenterImpl;
import com.google.mlkit.vision.segmentation.subject.internal.zzd;
import touch.TouchDispatcher;

/**
 * Implements View.OnClickListener for the back and save buttons, and TextInputCallback, whose
 * onTextChanged receives palette and action choices. The fields are public and are handed, through
 * this, to the listener, adapter and task objects created in onCreate, initViews and
 * bindListeners.
 */
public class AlriDexActivity extends ActivityRef implements View.OnClickListener, TextInputCallback
{
    /**
     * Static, so it outlives any one instance; onResume, onDestroy, onTextChanged,
     * applyTransparentBackground and applyPreviewBackground reset it to the empty string.
     */
    public static String currentBgPath = "";  // Used to track the current background resource

    /**
     * processBackground captures this whole view and crops it to imageRect, so whatever is drawn
     * inside that rectangle ends up in the saved image.
     */
    public FrameLayout workSpace;
    /**
     * Shows the current tinted or blended bitmap as a DrawableSticker; applyColorFilter,
     * setOverlayAlpha and the cut-out handling in onResume each replace its sticker through
     * setSticker.
     */
    public StickerView stickerView;
    /**
     * Holds the background bitmap; scaling is switched off each time a new background is set, and
     * its getBitmapRect() feeds imageRect.
     */
    public ImageViewTouch mainImageView;
    /**
     * Visible only while a preview background with a foreground overlay is active; the other
     * background paths hide it and recycle foregroundBitmap.
     */
    public ForgroundImageView foregroundImageView;
    public RotateLoading loadingView;

    // Four border views
    public View topBlackView;
    /**
     * Top and bottom bars are sized together by setBlackBarSize, and the left and right bars by
     * setSideBarSize; every visibility change to the side bars in this class sets them to GONE.
     */
    public View bottomBlackView;
    public View leftBlackView;
    public View rightBlackView;

    public ImageView backButton;
    public TextView saveButton;
    /**
     * Screen rectangle of the background inside mainImageView, read again after each new
     * background; the save-size options and the processBackground crop both use it, and while it
     * is null showSaveDialog and saveImage fall back to buildResolutionOptionsForFile.
     */
    public RectF imageRect;
    /**
     * Time of the last web or photo request in onTextChanged; another request within 1000 ms of it
     * is ignored.
     */
    public long lastClickTime;

    // ColorFilter related
    public Bitmap baseBitmap;          // Original image without filter
    public Bitmap filteredBitmap;      // Filter applied image
    /**
     * Kept so that applyColorFilter(null) can recompute the tint after baseBitmap changes without
     * a new background being chosen.
     */
    public Bitmap analysisBitmap;      // Analysis image for color extraction
    /**
     * Shown whenever a colour, image or photo background is active and set INVISIBLE for the
     * transparent one; a TouchDispatcher is attached to it in bindListeners.
     */
    public FrameLayout colorFilterTouchLayout;
    public TextView alphaText;
    /**
     * Reset to 100 at the start of every applyColorFilter call; its changes go to the
     * SeekBarListener attached in bindListeners.
     */
    public SeekBar alphaSeekBar;

    // Online background related
    public LinearLayout localBackgroundLayout;
    public LinearLayout onlineBackgroundLayout;

    // Category switch
    public HorizontalScrollView categoryScrollView;

    // Category tab buttons - Custom Cutout, Custom Outline, Local, and 12 categories
    public LinearLayout customCutoutLayout;
    public LinearLayout customOutlineLayout;
    public LinearLayout localLayout;

    public LinearLayout categoryTravelLayout;
    public LinearLayout categoryNatureLayout;
    public LinearLayout categorySpaceLayout;
    public LinearLayout categoryBloomLayout;
    public LinearLayout categoryFireLayout;
    public LinearLayout categoryPaintLayout;
    public LinearLayout categoryPlanetLayout;
    public LinearLayout categoryComicLayout;
    public LinearLayout categoryFestivalLayout;
    public LinearLayout categoryMuralLayout;
    public LinearLayout categoryPaintingLayout;
    public LinearLayout categoryPosterLayout;

    // Tab text views
    public TextView localTabText;
    public TextView travelTabText;
    public TextView natureTabText;
    public TextView spaceTabText;
    public TextView bloomTabText;
    public TextView fireTabText;
    public TextView paintTabText;
    public TextView planetTabText;
    public TextView comicTabText;
    public TextView festivalTabText;
    public TextView muralTabText;
    public TextView paintingTabText;
    public TextView posterTabText;

    // RecyclerViews for color and image backgrounds
    public RecyclerView colorRecycler;
    public RecyclerView imageRecycler;
    public SpeedLinearLayoutManager colorLayoutManager;
    public SpeedLinearLayoutManager imageLayoutManager;
    /**
     * A selectedIndex of -1 means no swatch is highlighted; applyOnlineBackground,
     * applyPreviewBackground and onDestroy put it back to -1 and call refresh().
     */
    public ColorHolder colorAdapter;
    /**
     * Holds one array of preview drawables and one selected index per category; onTextChanged
     * clears its selection after every palette action.
     */
    public BgCutoutAdapter imageAdapter;

    // Search related
    public EditText searchEditText;
    public ImageView clearSearchButton;

    /**
     * The pattern produces eight date digits, an underscore and six time digits, which are placed
     * between IMG_ and .jpg in the output name.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");

    /**
     * Read from the input_file_path extra and may be null when that extra is missing; it goes to
     * the ImageTask in onCreate and to the resolution fallback when imageRect cannot be used.
     */
    public String inputFilePath;
    /**
     * Relative path under DCIM, rebuilt on each save click that is not diverted to the premium
     * view; it stays null until then.
     */
    public String outputFileName;
    public Bitmap originalBitmap;
    /**
     * Its width sets both sides of the solid-colour canvas built in onTextChanged, so it must be
     * set before a palette colour is picked; when it is null the choice throws and the catch drops
     * it.
     */
    public Bitmap backgroundBitmap;
    public Bitmap cachedBitmap;

    /**
     * Fallback dimensions passed to buildResolutionOptionsForFile when the save size cannot be
     * taken from imageRect.
     */
    public int saveWidth;
    public int saveHeight;


    public AdHelper adHelper;
    /**
     * Half the display size in pixels after integer division in initViews; a 1080-pixel-wide
     * display gives 540.
     */
    public int halfScreenWidth;
    public int halfScreenHeight;

    public HubTaskClient bitmapTask;

    // Foreground overlay bitmap
    public Bitmap foregroundBitmap;

    // Subject segmenter of the cut-out on API 24 and up (ImageTask 16); the selfie segmenter is
    // kept in sessionHelper
    public zzd subjectSegmenter;

    // Color filter related fields
    public int dominantColor = 0;      // Extracted dominant color
    /**
     * -1 is the int value of Color.WHITE and -16777216 that of Color.BLACK; these two select the
     * lighten and darken matrices in applyColorFilter, and every other value uses the palette
     * colour.
     */
    public int selectedColor = -2;     // Selected background color, -2 when none
    public volatile boolean isDirty = false;
    /**
     * Set true by applyOnlineBackground and applyPreviewBackground for any index above 0 and
     * cleared by the other background choices; onClick then replaces saving with a show_prime_view
     * broadcast unless is_remove_ad or is_prime_month is stored as true.
     */
    public boolean showPrimeView = false;  // Whether to show prime view (premium content)

    public int cropSize;

    /**
     * processBackground cancels the previous task, allowing interruption, before it starts a new
     * one.
     */
    public BackgroundImageTask colorFilterTask;
    /**
     * Created in onCreate as ImageTask(16, this) with the input path as its single argument; an
     * existing task is cancelled first.
     */
    public ImageTask loadTask;
    /**
     * Used by the bar-height formula (screenHeight - screenWidth) / 2; with screenHeight 2400 and
     * a width of 1080 each bar is 660 pixels high.
     */
    public int screenHeight = 0;
    public SegmenterImpl sessionHelper;

    // Receiver for the registered broadcast actions
    public final ActivityActionReceiver finishReceiver = new ActivityActionReceiver(this, 0);

    /**
     * The whole setup sits in one try: an exception during inflation, view lookup, listener
     * binding or starting the load closes the activity and shows the error toast.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        try
        {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_alridex);

            Intent intent = getIntent();
            // A missing extra leaves this null, and the null is still passed to the ImageTask
            // below.
            inputFilePath = intent.getStringExtra("input_file_path");

            // Register broadcast receiver
            IntentFilter intentFilter = new IntentFilter();
            // These four actions are the ones routed to finishReceiver.
            intentFilter.addAction("receiver_finish");
            intentFilter.addAction("show_rotate_value");
            intentFilter.addAction("hide_rotate_value");
            intentFilter.addAction("cutout_sticker");
            BroadcastUtils.registerReceiver(this, finishReceiver, intentFilter);


            // initViews has to run before bindListeners, because every line of bindListeners
            // dereferences a view that initViews found.
            initViews();
            bindListeners();

            // Load and process image
            if (loadTask != null)
            {
                loadTask.cancel(true);
            }
            loadTask = new ImageTask(16, this);
            loadTask.execute(new String[]{inputFilePath});

            // With the window background set to null, nothing is drawn behind the layout.
            getWindow().setBackgroundDrawable(null);
            ConfigUtils.applyImmersive(this);
            // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        } catch (Exception e)
        {
            finish();
            ToastUtils.makeText(this, getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Looks up every view, builds both horizontal lists with their adapters and data, and sets the
     * opening layout: local backgrounds shown, online backgrounds hidden, top and bottom bars
     * visible and sized by the formula at the end.
     */
    public final void initViews()
    {
        Paint paint = new Paint();
        paint.setDither(true);

        // Calculate half screen dimensions
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        halfScreenWidth = displayMetrics.widthPixels / 2;
        halfScreenHeight = displayMetrics.heightPixels / 2;

        backButton = findViewById(R.id.back_btn);
        saveButton = findViewById(R.id.save_btn);

        FrameLayout searchLayout = findViewById(R.id.search_edittext_layout);
        searchEditText = findViewById(R.id.btn_search_edittext);
        clearSearchButton = findViewById(R.id.btn_search_edittext_clear);

        workSpace = findViewById(R.id.work_space);
        stickerView = findViewById(R.id.background_sticker_view);
        mainImageView = findViewById(R.id.main_image);
        foregroundImageView = findViewById(R.id.forground_image);
        loadingView = findViewById(R.id.loading_image);

        // Initialize four border views
        topBlackView = findViewById(R.id.top_black_view);
        bottomBlackView = findViewById(R.id.bottom_black_view);
        leftBlackView = findViewById(R.id.left_black_view);
        rightBlackView = findViewById(R.id.right_black_view);

        // Initialize ColorFilter related views
        LinearLayout colorFilterSeekBarLayout = findViewById(R.id.colorfilter_seekbar_layout);
        colorFilterTouchLayout = findViewById(R.id.colorfilter_seekbar_touch_layout);
        alphaText = findViewById(R.id.colorfilter_alpha_text);
        alphaSeekBar = findViewById(R.id.colorfilter_seekbar);

        // Initialize online background related views
        localBackgroundLayout = findViewById(R.id.local_background_layout);
        onlineBackgroundLayout = findViewById(R.id.online_background_layout);

        // Initialize category switch related views
        categoryScrollView = findViewById(R.id.bg_category_layout);
        
        // Initialize category tab buttons
        customCutoutLayout = findViewById(R.id.bg_custom_cutout);
        customOutlineLayout = findViewById(R.id.bg_custom_outline);
        localLayout = findViewById(R.id.bg_local);

        categoryTravelLayout = findViewById(R.id.bg_category_travel);
        categoryNatureLayout = findViewById(R.id.bg_category_nature);
        categorySpaceLayout = findViewById(R.id.bg_category_space);
        categoryBloomLayout = findViewById(R.id.bg_category_bloom);
        categoryFireLayout = findViewById(R.id.bg_category_fire);
        categoryPaintLayout = findViewById(R.id.bg_category_paint);
        categoryPlanetLayout = findViewById(R.id.bg_category_planet);
        categoryComicLayout = findViewById(R.id.bg_category_comic);
        categoryFestivalLayout = findViewById(R.id.bg_category_festival);
        categoryMuralLayout = findViewById(R.id.bg_category_mural);
        categoryPaintingLayout = findViewById(R.id.bg_category_painting);
        categoryPosterLayout = findViewById(R.id.bg_category_poster);
        
        // Initialize tab text views
        localTabText = findViewById(R.id.bg_local_text);
        travelTabText = findViewById(R.id.bg_category_travel_text);
        natureTabText = findViewById(R.id.bg_category_nature_text);
        spaceTabText = findViewById(R.id.bg_category_space_text);
        bloomTabText = findViewById(R.id.bg_category_bloom_text);
        fireTabText = findViewById(R.id.bg_category_fire_text);
        paintTabText = findViewById(R.id.bg_category_paint_text);
        planetTabText = findViewById(R.id.bg_category_planet_text);
        comicTabText = findViewById(R.id.bg_category_comic_text);
        festivalTabText = findViewById(R.id.bg_category_festival_text);
        muralTabText = findViewById(R.id.bg_category_mural_text);
        paintingTabText = findViewById(R.id.bg_category_painting_text);
        posterTabText = findViewById(R.id.bg_category_poster_text);

        // Initialize color background RecyclerView and adapter
        colorRecycler = findViewById(R.id.bg_type_color);
        // Both lists scroll horizontally through SpeedLinearLayoutManager, with a 16 dp gap per
        // item from SpaceItemDecoration.
        colorLayoutManager = new SpeedLinearLayoutManager(this);
        colorLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        colorRecycler.setLayoutManager(colorLayoutManager);
        colorRecycler.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(16), 0));
        
        // Swatch entries are hex colours written without '#', such as ffffff; onTextChanged adds
        // the '#' before parsing its text.
        colorAdapter = new ColorHolder(0);
        colorAdapter.selectedIndex = -1; // No color selected
        colorAdapter.colors = new String[]{
                "", "", "", "ffffff", "000000", "7f7f7f", "cccccc",
                "a91718", "fceff9", "ffe1f1",
                "ff58a3", "ff9899", "ff6766", "c12534",
                "fe653c", "fe9900", "fdcd0b",
                "fdd45f", "fedfa6", "fceec9", "ffff01", "fbffc2",
                "c2d1b4", "aaff03", "c6c569", "9bab52",
                "24c752", "55cfb6", "689902", "688d6c",
                "9bc4ca", "b4d1d7", "84d6fe", "cde9ff", "e4f0ff", "dcd7eb",
                "b6bbd8", "adaad9", "85a0cb", "7f97d7",
                "414dce", "8e71ff", "c969f7", "8b2d9d",
                "3f0068", "473f34", "56361f", "69311a",
                "3b1e32", "461519", "223931",
                "18231d", "172a30",
        };
        colorAdapter.listener = this;
        colorRecycler.setAdapter(colorAdapter);

        // Initialize image background RecyclerView and adapter
        imageRecycler = findViewById(R.id.bg_type_image);
        imageLayoutManager = new SpeedLinearLayoutManager(this);
        imageLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imageRecycler.setLayoutManager(imageLayoutManager);
        imageRecycler.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(16), 0));

        imageAdapter = new BgCutoutAdapter();
        // Category starts at 0 and every category's selection starts at -1, meaning no preview is
        // highlighted; setCategory(10) is called once all arrays are in place.
        imageAdapter.category = 0;
        imageAdapter.selectedFestival = -1;
        imageAdapter.selectedComic = -1;
        imageAdapter.selectedMural = -1;
        imageAdapter.selectedPainting = -1;
        imageAdapter.selectedPoster = -1;
        imageAdapter.selectedPlanet = -1;
        imageAdapter.selectedPaint = -1;
        imageAdapter.selectedFire = -1;
        imageAdapter.selectedBloom = -1;
        imageAdapter.selectedSpace = -1;
        imageAdapter.selectedNature = -1;
        imageAdapter.selectedTravel = -1;

        // One array of preview drawables per category, each of a different length: 30 travel, 20
        // nature, 10 space, 12 bloom, 7 fire, 11 paint, 11 planet, and 10 each for comic,
        // festival, mural, painting and poster.
        imageAdapter.travelIds = new int[]{
                R.drawable.previews_travel_1,
                R.drawable.previews_travel_2,
                R.drawable.previews_travel_3,
                R.drawable.previews_travel_4,
                R.drawable.previews_travel_5,
                R.drawable.previews_travel_6,
                R.drawable.previews_travel_7,
                R.drawable.previews_travel_8,
                R.drawable.previews_travel_9,
                R.drawable.previews_travel_10,
                R.drawable.previews_travel_11,
                R.drawable.previews_travel_12,
                R.drawable.previews_travel_13,
                R.drawable.previews_travel_14,
                R.drawable.previews_travel_15,
                R.drawable.previews_travel_16,
                R.drawable.previews_travel_17,
                R.drawable.previews_travel_18,
                R.drawable.previews_travel_19,
                R.drawable.previews_travel_20,
                R.drawable.previews_travel_21,
                R.drawable.previews_travel_22,
                R.drawable.previews_travel_23,
                R.drawable.previews_travel_24,
                R.drawable.previews_travel_25,
                R.drawable.previews_travel_26,
                R.drawable.previews_travel_27,
                R.drawable.previews_travel_28,
                R.drawable.previews_travel_29,
                R.drawable.previews_travel_30,
        };
        imageAdapter.natureIds = new int[]{
                R.drawable.previews_nature_1,
                R.drawable.previews_nature_2,
                R.drawable.previews_nature_3,
                R.drawable.previews_nature_4,
                R.drawable.previews_nature_5,
                R.drawable.previews_nature_6,
                R.drawable.previews_nature_7,
                R.drawable.previews_nature_8,
                R.drawable.previews_nature_9,
                R.drawable.previews_nature_10,
                R.drawable.previews_nature_11,
                R.drawable.previews_nature_12,
                R.drawable.previews_nature_13,
                R.drawable.previews_nature_14,
                R.drawable.previews_nature_15,
                R.drawable.previews_nature_16,
                R.drawable.previews_nature_17,
                R.drawable.previews_nature_18,
                R.drawable.previews_nature_19,
                R.drawable.previews_nature_20,
        };
        imageAdapter.spaceIds = new int[]{
                R.drawable.previews_space_1,
                R.drawable.previews_space_2,
                R.drawable.previews_space_3,
                R.drawable.previews_space_4,
                R.drawable.previews_space_5,
                R.drawable.previews_space_6,
                R.drawable.previews_space_7,
                R.drawable.previews_space_8,
                R.drawable.previews_space_9,
                R.drawable.previews_space_10,
        };
        imageAdapter.bloomIds = new int[]{
                R.drawable.previews_bloom_1,
                R.drawable.previews_bloom_2,
                R.drawable.previews_bloom_3,
                R.drawable.previews_bloom_4,
                R.drawable.previews_bloom_5,
                R.drawable.previews_bloom_6,
                R.drawable.previews_bloom_7,
                R.drawable.previews_bloom_8,
                R.drawable.previews_bloom_9,
                R.drawable.previews_bloom_10,
                R.drawable.previews_bloom_11,
                R.drawable.previews_bloom_12,
        };
        imageAdapter.fireIds = new int[]{
                R.drawable.previews_fire_1,
                R.drawable.previews_fire_2,
                R.drawable.previews_fire_3,
                R.drawable.previews_fire_4,
                R.drawable.previews_fire_5,
                R.drawable.previews_fire_6,
                R.drawable.previews_fire_7,
        };
        imageAdapter.paintIds = new int[]{
                R.drawable.previews_paint_1,
                R.drawable.previews_paint_2,
                R.drawable.previews_paint_3,
                R.drawable.previews_paint_4,
                R.drawable.previews_paint_5,
                R.drawable.previews_paint_6,
                R.drawable.previews_paint_7,
                R.drawable.previews_paint_8,
                R.drawable.previews_paint_9,
                R.drawable.previews_paint_10,
                R.drawable.previews_paint_11,
        };

        imageAdapter.planetIds = new int[]{
                R.drawable.previews_planet_1,
                R.drawable.previews_planet_2,
                R.drawable.previews_planet_3,
                R.drawable.previews_planet_4,
                R.drawable.previews_planet_5,
                R.drawable.previews_planet_6,
                R.drawable.previews_planet_7,
                R.drawable.previews_planet_8,
                R.drawable.previews_planet_9,
                R.drawable.previews_planet_10,
                R.drawable.previews_planet_11,
        };
        imageAdapter.comicIds = new int[]{
                R.drawable.previews_comic_1,
                R.drawable.previews_comic_2,
                R.drawable.previews_comic_3,
                R.drawable.previews_comic_4,
                R.drawable.previews_comic_5,
                R.drawable.previews_comic_6,
                R.drawable.previews_comic_7,
                R.drawable.previews_comic_8,
                R.drawable.previews_comic_9,
                R.drawable.previews_comic_10,
        };
        imageAdapter.festivalIds = new int[]{
                R.drawable.previews_festival_1,
                R.drawable.previews_festival_2,
                R.drawable.previews_festival_3,
                R.drawable.previews_festival_4,
                R.drawable.previews_festival_5,
                R.drawable.previews_festival_6,
                R.drawable.previews_festival_7,
                R.drawable.previews_festival_8,
                R.drawable.previews_festival_9,
                R.drawable.previews_festival_10,
        };
        imageAdapter.muralIds = new int[]{
                R.drawable.previews_mural_1,
                R.drawable.previews_mural_2,
                R.drawable.previews_mural_3,
                R.drawable.previews_mural_4,
                R.drawable.previews_mural_5,
                R.drawable.previews_mural_6,
                R.drawable.previews_mural_7,
                R.drawable.previews_mural_8,
                R.drawable.previews_mural_9,
                R.drawable.previews_mural_10,
        };
        imageAdapter.paintingIds = new int[]{
                R.drawable.previews_painting_1,
                R.drawable.previews_painting_2,
                R.drawable.previews_painting_3,
                R.drawable.previews_painting_4,
                R.drawable.previews_painting_5,
                R.drawable.previews_painting_6,
                R.drawable.previews_painting_7,
                R.drawable.previews_painting_8,
                R.drawable.previews_painting_9,
                R.drawable.previews_painting_10,
        };
        imageAdapter.posterIds = new int[]{
                R.drawable.previews_poster_1,
                R.drawable.previews_poster_2,
                R.drawable.previews_poster_3,
                R.drawable.previews_poster_4,
                R.drawable.previews_poster_5,
                R.drawable.previews_poster_6,
                R.drawable.previews_poster_7,
                R.drawable.previews_poster_8,
                R.drawable.previews_poster_9,
                R.drawable.previews_poster_10,
        };

        imageAdapter.activity = this;
        imageAdapter.setCategory(10);

        imageRecycler.setAdapter(imageAdapter);

        // Default to show local background resources
        localBackgroundLayout.setVisibility(View.VISIBLE);
        onlineBackgroundLayout.setVisibility(View.GONE);
        
        // Show top and bottom bars, hide side bars
        topBlackView.setVisibility(View.VISIBLE);
        bottomBlackView.setVisibility(View.VISIBLE);
        leftBlackView.setVisibility(View.GONE);
        rightBlackView.setVisibility(View.GONE);

        // The bar height splits what is left of the screen after the navigation bar, a
        // screen-width square and a 219 dp margin; with a 2400-pixel screen, a 120-pixel nav bar,
        // a width of 1080 and 219 dp at 657 pixels, h = (2400 - 120 - 1080 - 657) / 2 = 271 after
        // integer division.
        int margin = DensityUtils.dpToPx(219);
        int h = (ScreenUtils.getScreenHeight() - NavBarUtils.getNavBarHeight() - ScreenUtils.getScreenWidth() - margin) / 2;
        setBlackBarSize(ScreenUtils.getScreenWidth(), h);
    }

    /**
     * The tab listeners share one class and differ only by the number passed: 0 to 11 for the
     * twelve category tabs in the order they appear below, 12 for clearing the search text, and 13
     * to 15 for the custom cut-out, custom outline and local tabs.
     */
    public final void bindListeners()
    {
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        alphaSeekBar.setOnSeekBarChangeListener(new SeekBarListener(9, this));
        colorFilterTouchLayout.setOnTouchListener(new TouchDispatcher(21, this));

        // Search listeners
        searchEditText.addTextChangedListener(new InputWatcher(this, 3));
        searchEditText.setOnEditorActionListener(new EditorActionHandler(3, this));
        clearSearchButton.setOnClickListener(new AlriDexTabClickListener(this, 12));

        // StickerView listener
        stickerView.stickerListener = new SaveDialogCallback(this);

        // Category tab button click listeners
        customCutoutLayout.setOnClickListener(new AlriDexTabClickListener(this, 13));
        customOutlineLayout.setOnClickListener(new AlriDexTabClickListener(this, 14));
        localLayout.setOnClickListener(new AlriDexTabClickListener(this, 15));
        categoryTravelLayout.setOnClickListener(new AlriDexTabClickListener(this, 0));
        categoryNatureLayout.setOnClickListener(new AlriDexTabClickListener(this, 1));
        categorySpaceLayout.setOnClickListener(new AlriDexTabClickListener(this, 2));
        categoryBloomLayout.setOnClickListener(new AlriDexTabClickListener(this, 3));
        categoryFireLayout.setOnClickListener(new AlriDexTabClickListener(this, 4));
        categoryPaintLayout.setOnClickListener(new AlriDexTabClickListener(this, 5));
        categoryPlanetLayout.setOnClickListener(new AlriDexTabClickListener(this, 6));
        categoryComicLayout.setOnClickListener(new AlriDexTabClickListener(this, 7));
        categoryFestivalLayout.setOnClickListener(new AlriDexTabClickListener(this, 8));
        categoryMuralLayout.setOnClickListener(new AlriDexTabClickListener(this, 9));
        categoryPaintingLayout.setOnClickListener(new AlriDexTabClickListener(this, 10));
        categoryPosterLayout.setOnClickListener(new AlriDexTabClickListener(this, 11));
    }

    /**
     * Handles only the back and save buttons; any other id falls through with no effect.
     */
    @Override
    public void onClick(View v)
    {
        int id = v.getId();

        if (id == R.id.back_btn)
        {
            // exitWithoutDialog skips the confirmation and closes with the activity_out exit
            // animation; onKeyDown applies the same rule to the hardware back key.
            if (ConfigUtils.exitWithoutDialog)
            {
                finish();
                overridePendingTransition(0, R.anim.activity_out);
            } else
            {
                showExitDialog();
            }
        } else if (id == R.id.save_btn)
        {
            // Either purchase flag clears showPrimeView, so a premium background is saved normally
            // for those users.
            if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_remove_ad", false) ||
                    PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_prime_month", false))
            {
                showPrimeView = false;
            }

            if (showPrimeView)
            {
                // Premium content without a purchase is not saved: a broadcast goes out instead
                // and outputFileName keeps its previous value.
                Intent intent = new Intent("show_prime_view");
                // setPackage limits the broadcast to receivers inside this app.
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
            } else
            {
                // Choose the DCIM sub folder for the output file
                if (ConfigUtils.isCameraFolder())
                {
                    // Both branches build DCIM/<folder>/IMG_<timestamp>.jpg with File.separator
                    // and differ only in the folder: Camera when isCameraFolder() is true, Camera
                    // X otherwise.
                    StringBuilder outputFileNameBuilder = new StringBuilder();
                    outputFileNameBuilder.append(Environment.DIRECTORY_DCIM);
                    outputFileNameBuilder.append(File.separator);
                    outputFileNameBuilder.append("Camera");
                    outputFileNameBuilder.append(File.separator);
                    outputFileNameBuilder.append("IMG_");
                    outputFileNameBuilder.append(dateFormat.format(new Date()));
                    outputFileNameBuilder.append(".jpg");
                    outputFileName = outputFileNameBuilder.toString();
                } else
                {
                    StringBuilder outputFileNameBuilder = new StringBuilder();
                    outputFileNameBuilder.append(Environment.DIRECTORY_DCIM);
                    outputFileNameBuilder.append(File.separator);
                    outputFileNameBuilder.append("Camera X");
                    outputFileNameBuilder.append(File.separator);
                    outputFileNameBuilder.append("IMG_");
                    outputFileNameBuilder.append(dateFormat.format(new Date()));
                    outputFileNameBuilder.append(".jpg");
                    outputFileName = outputFileNameBuilder.toString();
                }

                // Defaults to true, so the save dialog is shown until this preference is stored as
                // false; after that saveImage reuses the quality and format stored for that case.
                boolean alridex_save_dialog_need_show = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getBoolean("alridex_save_dialog_need_show", true);

                try
                {
                    // Errors and OutOfMemoryError from saving are caught and shown as an error
                    // toast.
                    if (!alridex_save_dialog_need_show)
                    {
                        saveImage();
                    } else
                    {
                        showSaveDialog();
                    }
                } catch (Exception | OutOfMemoryError error)
                {
                    ToastUtils.makeText(this, getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
                }

            }
        }

    }

    /**
     * Exit dialog - using custom layout
     */
    public final void showExitDialog()
    {
        // Builds a 305 dp wide, vertically centred exit dialog; cancel only dismisses it, and exit
        // is handled by ClickActionListener with code 16. Sizing is applied after show(), and any
        // exception while showing or sizing is swallowed, so the dialog can fail silently.
        View dialogView = View.inflate(this, R.layout.dialog_exit, null);
        TextView msgTextView = dialogView.findViewById(R.id.exit_msg);
        TextView cancelButton = dialogView.findViewById(R.id.cancel);
        TextView confirmButton = dialogView.findViewById(R.id.exit);

        msgTextView.setText(R.string.exit_or_save);

        Dialog dialog = new Dialog(this);
        dialog.setContentView(dialogView);
        // Set window background to transparent
        Window window = dialog.getWindow();
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // Remove default divider
        int dividerId = getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = dialog.findViewById(dividerId);
        if (divider != null)
        {
            divider.setBackgroundColor(Color.TRANSPARENT);
        }
        cancelButton.setOnClickListener(new DismissDialogListener(dialog, 24));
        confirmButton.setOnClickListener(new ClickActionListener(this, 16, dialog));
        try
        {
            dialog.show();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = Math.round(DensityUtils.dpToPx(305));
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER_VERTICAL;
            dialog.setCancelable(true);
            // The back key can cancel the dialog, but a touch outside it cannot.
            dialog.setCanceledOnTouchOutside(false);
            window.setAttributes(lp);
            ConfigUtils.applyDialogWindow(window);
        } catch (Exception e)
        {
        }
    }

    /**
     * Applies, in this order, results that other screens leave behind: a gallery photo path in
     * alridex_replace_bg_photo_path, a cut-out image file, an outline image file and a web image
     * path in web_bg_path. Each is consumed once, by clearing its preference or deleting its file.
     * An exception while resetting the gallery-photo state returns early and skips the three later
     * checks.
     */
    @Override
    public final void onResume()
    {
        super.onResume();
        String tag = ConfigUtils.tag;
        try
        {// Apply a replacement photo picked for the background
            String replaceBgPhotoPath = PreferenceManager.getDefaultSharedPreferences(this).getString("alridex_replace_bg_photo_path", null);
            if (replaceBgPhotoPath != null)
            {
                try
                {
                    showPrimeView = false;
                    // Android 10+ (Q) loads the photo through SaveBitmapUtils
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    {
                        // From Android 10 (Q) the photo is read through SaveBitmapUtils with
                        // half-size sampling; below that it goes through loadRotatedBitmap, which
                        // also applies the EXIF rotation.
                        recycleForegroundBitmap();
                        foregroundImageView.setVisibility(View.GONE);
                        
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // inSampleSize 2 decodes at half width and half height, a quarter of the
                        // pixels: 4000 x 3000 becomes 2000 x 1500.
                        options.inSampleSize = 2;
                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                        Bitmap options1 = SaveBitmapUtils.loadBitmapWithOptions(this,replaceBgPhotoPath,options);
                        mainImageView.setImageBitmap(options1);
                        mainImageView.setScaleEnabled(false);
                        imageRect = mainImageView.getBitmapRect();
                        // The photo serves both as the background and as the palette source; the
                        // tint itself is applied to baseBitmap, not to the photo.
                        applyColorFilter(options1);
                        colorFilterTouchLayout.setVisibility(View.VISIBLE);
                    } else
                    {
                        recycleForegroundBitmap();
                        foregroundImageView.setVisibility(View.GONE);
                        Bitmap rotatedBitmap = loadRotatedBitmap(replaceBgPhotoPath);
                        mainImageView.setImageBitmap(rotatedBitmap);
                        mainImageView.setScaleEnabled(false);
                        imageRect = mainImageView.getBitmapRect();
                        applyColorFilter(rotatedBitmap);
                        colorFilterTouchLayout.setVisibility(View.VISIBLE);
                    }
                    // Post a delayed layout update
                    getWindow().getDecorView().postDelayed(new LayoutUpdateRunnable(this, 0), 100);
                    // Save status
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_set_transparent_bg", false).apply();
                    // The is_set_*_bg flags form one state, and every place in this class that
                    // writes them leaves at most one true: gallery for a photo, online for online
                    // and preview backgrounds, transparent for the pattern, and all false for a
                    // colour, a web image or after onDestroy. processBackground reads
                    // is_set_transparent_bg.
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_set_gallery_bg", true).apply();
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_set_online_bg", false).apply();
                } catch (Exception | OutOfMemoryError error)
                {
                }

                // This reset runs even when applying the photo failed, so a bad path is dropped
                // rather than retried on every resume; storing null removes the key, so the next
                // onResume reads null and skips this block.
                try
                {
                    // Reset color state
                    selectedColor = -2;
                    // Reset static variable
                    currentBgPath = "";
                    // Reset flag
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putString("alridex_replace_bg_photo_path", null).apply();
                    // The from_homepage_alridex_replace_bg_photo flag is cleared together with the
                    // path.
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("from_homepage_alridex_replace_bg_photo", false).apply();
                } catch (Exception e)
                {
                    return;
                }

            }
        } catch (Exception e)
        {
            return;
        }

        try
        {
            // Apply a pending cutout result
            String cutoutBgPath = getExternalFilesDir(null).getAbsolutePath() + File.separator + "cutout_temp.png";
            // getExternalFilesDir(null) returns null when shared storage is unavailable; the outer
            // catch then skips every remaining check in this method.
            if (FileUtils2.exists(cutoutBgPath))
            {
                try
                {
                    // decodeFile returns null for an unreadable file; the getWidth call below then
                    // throws, the catch swallows it and the file stays for the next resume.
                    Bitmap options1 = BitmapFactory.decodeFile(cutoutBgPath);
                    // Ensure cutout image dimensions match baseBitmap dimensions
                    if (baseBitmap != null && options1.getWidth() != baseBitmap.getWidth())
                    {
                        // Only the widths are compared; when they differ the image is stretched to
                        // baseBitmap's exact width and height, so a 1000 x 800 file over a 500 x
                        // 500 base becomes 500 x 500.
                        options1 = Bitmap.createScaledBitmap(options1, baseBitmap.getWidth(), baseBitmap.getHeight(), true);
                    }
                    
                    // Apply cutout result to stickerView
                    Bitmap drawableSticker = Bitmap.createBitmap(options1);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(drawableSticker);
                    DrawableSticker test = new DrawableSticker(bitmapDrawable);
                    // The untinted result is shown first; applyColorFilter(null) below replaces it
                    // with a tinted version only when analysisBitmap is set.
                    stickerView.setSticker(test);
                    
                    // Update baseBitmap to cutout result, then apply color filter
                    baseBitmap = Bitmap.createBitmap(options1);
                    // null makes applyColorFilter reuse analysisBitmap, the palette source of the
                    // current background, so the new base picks up the current background's tint.
                    applyColorFilter(null);
                    
                    // Deleted only after every step above succeeded, so each result is applied
                    // once.
                    FileUtils2.deleteFile(cutoutBgPath);
                } catch (Exception | OutOfMemoryError error)
                {
                }
            }

            // Apply a pending outline result
            String cutoutBgPath1 = getExternalFilesDir(null).getAbsolutePath() + File.separator + "bgoutline.png";
            // Same steps as the cut-out file above, applied to the outline result stored as
            // bgoutline.png.
            if (FileUtils2.exists(cutoutBgPath1))
            {
                try
                {
                    Bitmap options1 = BitmapFactory.decodeFile(cutoutBgPath1);
                    // Ensure cutout image dimensions match baseBitmap dimensions
                    if (baseBitmap != null && options1.getWidth() != baseBitmap.getWidth())
                    {
                        options1 = Bitmap.createScaledBitmap(options1, baseBitmap.getWidth(), baseBitmap.getHeight(), true);
                    }
                    
                    // Apply cutout result to stickerView
                    Bitmap drawableSticker = Bitmap.createBitmap(options1);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(drawableSticker);
                    DrawableSticker test = new DrawableSticker(bitmapDrawable);
                    stickerView.setSticker(test);
                    
                    // Update baseBitmap to cutout result, then apply color filter
                    baseBitmap = Bitmap.createBitmap(options1);
                    applyColorFilter(null);
                    
                    FileUtils2.deleteFile(cutoutBgPath1);
                } catch (Exception | OutOfMemoryError error)
                {
                }
            }

            // Apply a pending web background stored in web_bg_path
            String webBgPath = PreferenceManager.getDefaultSharedPreferences(this).getString("web_bg_path", null);
            // Unlike the gallery path, the web image always goes through loadRotatedBitmap
            // whatever the API level, and all three is_set_*_bg flags end up false.
            if (webBgPath != null)
            {
                try
                {
                    showPrimeView = false;
                    recycleForegroundBitmap();
                    foregroundImageView.setVisibility(View.GONE);

                    Bitmap rotatedBitmap = loadRotatedBitmap(webBgPath);
                    mainImageView.setImageBitmap(rotatedBitmap);
                    mainImageView.setScaleEnabled(false);
                    imageRect = mainImageView.getBitmapRect();
                    applyColorFilter(rotatedBitmap);
                    colorFilterTouchLayout.setVisibility(View.VISIBLE);

                    // Post a delayed layout update
                    getWindow().getDecorView().postDelayed(new LayoutUpdateRunnable(this, 1), 100);
                    // Save status
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_set_transparent_bg", false).apply();
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_set_gallery_bg", false).apply();
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_set_online_bg", false).apply();
                } catch (Exception | OutOfMemoryError error)
                {
                }

                selectedColor = -2;
                // Reset static variable
                currentBgPath = "";
                // Delete web_bg_path
                FileUtils2.deleteFile(webBgPath);
                // The downloaded file is deleted and the preference cleared even when applying the
                // image failed, so the web result is consumed exactly once.
                PreferenceManager.getDefaultSharedPreferences(this).edit().putString("web_bg_path", null).apply();
            }



        } catch (Exception e)
        {
        }

    }

    @Override
    public final void onPause()
    {
        super.onPause();
        String tag = ConfigUtils.tag;
    }

    /**
     * super.onDestroy runs first and the cleanup after it; the cleanup sits in one try, so an
     * exception midway skips the steps after it, while restoreSystemUi at the end runs in every
     * case.
     */
    @Override
    public final void onDestroy()
    {
        super.onDestroy();
        try
        {
            // Unregister broadcast receiver
            if (finishReceiver != null)
            {
                unregisterReceiver(finishReceiver);
            }

            // Clean up adapters and references
            if (colorAdapter != null)
            {
                // The adapter's listener link to this activity and its colour array are cleared
                // before the field itself is set to null.
                colorAdapter.selectedIndex = -1;
                colorAdapter.refresh();
                colorAdapter.listener = null; // Break reference to activity
                colorAdapter.colors = null;
                colorAdapter = null;
            }
            if (imageAdapter != null)
            {
                imageAdapter.clearSelection();
                imageAdapter = null;
            }

            // Clean up StickerView
            if (stickerView != null)
            {
                // currentSticker is cast to DrawableSticker, the only sticker type this class
                // passes to setSticker; the list is cleared and the current sticker loses its
                // drawable before the view is invalidated.
                stickerView.stickers.clear();
                Sticker d = stickerView.currentSticker;
                if (d != null)
                {
                    DrawableSticker dr = (DrawableSticker) d;
                    if (dr.drawable != null)
                    {
                        dr.drawable = null;
                    }
                    stickerView.currentSticker = null;
                }
                stickerView.invalidate();
            }

            // Reset state
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_set_transparent_bg", false).apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_set_gallery_bg", false).apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_set_online_bg", false).apply();
            selectedColor = -2;
            // Reset static variable
            currentBgPath = "";

            // Recycle foreground bitmap
            recycleForegroundBitmap();

            // The search field loses focus and any text still being composed.
            searchEditText.setFocusable(false);
            searchEditText.clearFocus();
            searchEditText.clearComposingText();
        } catch (Exception e)
        {

        }

        ConfigUtils.restoreSystemUi(this);
    }

    /**
     * The back key follows the same rule as the back button and returns true, so the default
     * handling does not also finish the activity; other keys go to the default handler.
     */
    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (ConfigUtils.exitWithoutDialog)
            {
                finish();
                overridePendingTransition(0, R.anim.activity_out);
            } else
            {
                showExitDialog();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Immersive mode is applied again on every focus change, for example when a dialog opens or
     * closes.
     */
    @Override
    public final void onWindowFocusChanged(boolean hasFocus)
    {
        super.onWindowFocusChanged(hasFocus);
        ConfigUtils.applyImmersive(this);
    }

    /**
     * Show save dialog - using custom layout
     */
    public final void showSaveDialog()
    {
        // Offers resolutions bounded by the on-screen size of the background, falling back to
        // options read from the input file when imageRect is null or using it throws. The format
        // passed to the dialog is always .png, unlike saveImage, which passes the stored format.
        ArrayList imageCropResult;
        
        // Get actual visible area size from imageRect
        try
        {
            // Use visible area width and height from imageRect as maxWidth and maxHeight
            int maxWidth = Math.round(imageRect.width());
            // Both sides are rounded to whole pixels: a 1080.4 x 1080.6 rectangle gives 1080 x
            // 1081.
            int maxHeight = Math.round(imageRect.height());
            
            // Build resolution options with dynamic maxWidth and maxHeight
            imageCropResult = SaveResolutionHelper.buildResolutionOptions(getResources(), maxWidth, maxHeight);
        } catch (Exception e)
        {
            // If getting via imageRect fails, fall back to inputFilePath method (as backup)
            imageCropResult = SaveResolutionHelper.buildResolutionOptionsForFile(saveWidth, saveHeight, this, getResources(), inputFilePath);
        }

        // The method reference binds a new SaveDialogCallback for this activity as the receiver of
        // the chosen save options.
        new PopupDialogHolder(this, ".png", outputFileName, imageCropResult, new SaveDialogCallback(this)::onSaveOptionsChosen).show();
    }

    /**
     * Used when the save dialog is switched off: it reads the stored quality and format (defaults
     * Original and .jpg), builds the same resolution list as showSaveDialog and creates a
     * PopupDialogHolder handled by SaveActionHandler with code 12. If either stored value is null
     * it shows the dialog instead.
     */
    public final void saveImage()
    {
        String format = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("alridex_save_quality_without_show_save_dialog", "Original");
        String format1 = PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("alridex_save_format_without_show_save_dialog", ".jpg");
        // Both values come from getString with non-null defaults, so the else branch needs a
        // stored value that is itself null.
        if (format != null && format1 != null)
        {

            ArrayList defaultList;
            try
            {
                // Use integer values for getting width and height, maintaining consistency with showSaveDialog
                int maxWidth = Math.round(imageRect.width());
                int maxHeight = Math.round(imageRect.height());
                defaultList = SaveResolutionHelper.buildResolutionOptions(getResources(), maxWidth, maxHeight);
            } catch (Exception e)
            {
                // If getting via imageRect fails, fall back to inputFilePath method (as backup)
                defaultList = SaveResolutionHelper.buildResolutionOptionsForFile(saveWidth, saveHeight, this, getResources(), inputFilePath);
            }
            PopupDialogHolder popupDialogHolder = new PopupDialogHolder(this, format1, outputFileName, defaultList, new SaveActionHandler(12, this));

            // Click the dialog's anchor view if present
            View buttonView = popupDialogHolder.anchorView;
            if (buttonView != null)
            {
                // performClick runs that view's click listener directly, as a tap would, so the
                // save starts without the dialog being shown.
                buttonView.performClick();
            } else
            {
                // Otherwise show the dialog
                popupDialogHolder.show();
            }
        } else
        {
            showSaveDialog();
        }
    }

    // ================= ColorFilter Related Methods =================

    /**
     * Apply color filter
     */
    public final void applyColorFilter(Bitmap bitmap)
    {
        // Reset the alpha seek bar to full
        alphaSeekBar.setProgress(100);
        
        // If bitmap is provided, apply color filter
        if (bitmap != null)
        {
            // Use provided bitmap for analysis
            analysisBitmap = Bitmap.createBitmap(bitmap);
            // Extract swatches synchronously
            Palette.Builder delegate = new Palette.Builder(analysisBitmap);
            // generate() extracts the palette synchronously on the calling thread. The method
            // fixes dominantColor from the swatches, builds a colour matrix from selectedColor or
            // that colour, draws baseBitmap through it into filteredBitmap and shows the result as
            // the sticker; with a null argument it reuses the stored analysisBitmap, and if that
            // is also null it does nothing beyond the seek-bar reset.
            Palette build = delegate.generate();
            // Go by the getter on each line: the chain below tries vibrant, light vibrant, dark
            // vibrant, muted, light muted and dark muted in that order, and when no swatch exists
            // dominantColor stays 0.
            Swatch swatch_darkMuted = build.getVibrantSwatch();
            Swatch swatch_lightMuted = build.getDarkVibrantSwatch();
            Swatch swatch_mutedColor = build.getLightVibrantSwatch();
            Swatch swatch_lightVibrant = build.getMutedSwatch();
            Swatch swatch_darkVibrant = build.getDarkMutedSwatch();
            Swatch swatch_black = build.getLightMutedSwatch();

            // Prioritize getting dominant color from swatches
            dominantColor = 0;
            // Priority 1: Use darkMuted if available
            if (swatch_darkMuted != null)
            {
                dominantColor = swatch_darkMuted.getRgb();
            }
            // Priority 2: Use mutedColor
            else if (swatch_mutedColor != null)
            {
                dominantColor = swatch_mutedColor.getRgb();
            }
            // Priority 3: Use lightMuted if mutedColor not available
            else if (swatch_lightMuted != null)
            {
                dominantColor = swatch_lightMuted.getRgb();
            }
            // Priority 4: Use lightVibrant if lightMuted not available
            else if (swatch_lightVibrant != null)
            {
                dominantColor = swatch_lightVibrant.getRgb();
            }
            // Priority 5: Use black if above not available
            else if (swatch_black != null)
            {
                dominantColor = swatch_black.getRgb();
            }
            // Priority 6: Use darkVibrant
            else if (swatch_darkVibrant != null)
            {
                dominantColor = swatch_darkVibrant.getRgb();
            }

            // Build the color matrix from the selected or dominant color
            ColorMatrix colorMatrix;
            // selectedColor holds a parsed palette colour, so picking ffffff (-1) or 000000
            // (-16777216) overrides the palette colour with a fixed lighten or darken matrix.
            if (selectedColor == -1)
            {
                // If last selected was white, need to lighten, use white
                dominantColor = Color.WHITE;
                // A ColorMatrix is 4 x 5 and row-major; entries 4, 9 and 14 are offsets added to
                // red, green and blue, while the colour scales stay at 1. Integer division gives
                // 255 / 6 = 42 for white, so every channel rises by 42 and is clamped at 255.
                float[] filterColor = {1, 0, 0, 0, Color.red(dominantColor) / 6, 0, 1,
                        0, 0, Color.green(dominantColor) / 6, 0, 0, 1, 0,
                        Color.blue(dominantColor) / 6, 0, 0, 0, 1, 0};
                colorMatrix = new ColorMatrix(filterColor);
            }
            else if (selectedColor == -16777216)
            {
                // If last selected was black, need to darken, use black
                dominantColor = Color.BLACK;
                // Subtracts 30 from each colour channel, clamped at 0, and leaves alpha unchanged.
                float[] filterColor = {1, 0, 0, 0, -30, 0, 1,
                        0, 0, -30, 0, 0, 1, 0,
                        -30, 0, 0, 0, 1, 0};
                colorMatrix = new ColorMatrix(filterColor);
            }
            else
            {
                // Use dominant color from swatches
                float filterColor[] = {1, 0, 0, 0, Color.red(dominantColor) / 6, 0, 1,
                        0, 0, Color.green(dominantColor) / 6, 0, 0, 1, 0,
                        Color.blue(dominantColor) / 6, 0, 0, 0, 1, 0};
                // For a palette colour of 0xFF3366CC the offsets are 51 / 6 = 8, 102 / 6 = 17 and
                // 204 / 6 = 34; with dominantColor 0 all offsets are 0 and the matrix leaves
                // pixels unchanged.
                colorMatrix = new ColorMatrix(filterColor);
            }
            ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
            // The tint is drawn from baseBitmap, not from the background that supplied the colour,
            // at baseBitmap's size; a null baseBitmap throws here, and every caller in this class
            // makes the call inside a try.
            filteredBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(filteredBitmap);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            paint.setColorFilter(filter);
            canvas.drawBitmap(baseBitmap, 0, 0, paint);

            // The sticker gets a bitmap made from filteredBitmap, while filteredBitmap itself
            // stays in the field for setOverlayAlpha to blend.
            Bitmap tempBitmap = Bitmap.createBitmap(filteredBitmap);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(tempBitmap);
            DrawableSticker test = new DrawableSticker(bitmapDrawable);
            stickerView.setSticker(test);
        } else
        {
            // If no bitmap provided, use existing analysisBitmap for color filtering
            if (analysisBitmap != null)
            {
                // Extract swatches synchronously
                Palette.Builder delegate = new Palette.Builder(analysisBitmap);
                // Same computation as the branch above but on the stored analysisBitmap; it runs
                // when baseBitmap has been replaced by a cut-out or outline result, so the new
                // image takes on the current background's tint.
                Palette build = delegate.generate();
                Swatch swatch_darkMuted = build.getVibrantSwatch();
                Swatch swatch_lightMuted = build.getDarkVibrantSwatch();
                Swatch swatch_mutedColor = build.getLightVibrantSwatch();
                Swatch swatch_lightVibrant = build.getMutedSwatch();
                Swatch swatch_darkVibrant = build.getDarkMutedSwatch();
                Swatch swatch_black = build.getLightMutedSwatch();

                // Prioritize getting dominant color from swatches
                dominantColor = 0;
                // Priority 1: Use darkMuted if available
                if (swatch_darkMuted != null)
                {
                    dominantColor = swatch_darkMuted.getRgb();
                }
                // Priority 2: Use mutedColor
                else if (swatch_mutedColor != null)
                {
                    dominantColor = swatch_mutedColor.getRgb();
                }
                // Priority 3: Use lightMuted if mutedColor not available
                else if (swatch_lightMuted != null)
                {
                    dominantColor = swatch_lightMuted.getRgb();
                }
                // Priority 4: Use lightVibrant if lightMuted not available
                else if (swatch_lightVibrant != null)
                {
                    dominantColor = swatch_lightVibrant.getRgb();
                }
                // Priority 5: Use black if above not available
                else if (swatch_black != null)
                {
                    dominantColor = swatch_black.getRgb();
                }
                // Priority 6: Use darkVibrant
                else if (swatch_darkVibrant != null)
                {
                    dominantColor = swatch_darkVibrant.getRgb();
                }

                // Build the color matrix from the selected or dominant color
                ColorMatrix colorMatrix;
                // Same white and black overrides as in the branch above.
                if (selectedColor == -1)
                {
                    // If last selected was white, need to lighten, use white
                    dominantColor = Color.WHITE;
                    float[] filterColor = {1, 0, 0, 0, Color.red(dominantColor) / 6, 0, 1,
                            0, 0, Color.green(dominantColor) / 6, 0, 0, 1, 0,
                            Color.blue(dominantColor) / 6, 0, 0, 0, 1, 0};
                    colorMatrix = new ColorMatrix(filterColor);
                }
                else if (selectedColor == -16777216)
                {
                    // If last selected was black, need to darken, use black
                    dominantColor = Color.BLACK;
                    float[] filterColor = {1, 0, 0, 0, -30, 0, 1,
                            0, 0, -30, 0, 0, 1, 0,
                            -30, 0, 0, 0, 1, 0};
                    colorMatrix = new ColorMatrix(filterColor);
                }
                else
                {
                    // Use dominant color from swatches
                    float filterColor[] = {1, 0, 0, 0, Color.red(dominantColor) / 6, 0, 1,
                            0, 0, Color.green(dominantColor) / 6, 0, 0, 1, 0,
                            Color.blue(dominantColor) / 6, 0, 0, 0, 1, 0};
                    colorMatrix = new ColorMatrix(filterColor);
                }
                ColorMatrixColorFilter filter = new ColorMatrixColorFilter(colorMatrix);
                filteredBitmap = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(filteredBitmap);
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setDither(true);
                paint.setFilterBitmap(true);
                paint.setColorFilter(filter);
                canvas.drawBitmap(baseBitmap, 0, 0, paint);

                Bitmap tempBitmap = Bitmap.createBitmap(filteredBitmap);
                BitmapDrawable bitmapDrawable = new BitmapDrawable(tempBitmap);
                DrawableSticker test = new DrawableSticker(bitmapDrawable);
                stickerView.setSticker(test);
            }
        }
    }

    /**
     * Set overlay alpha
     */
    public final void setOverlayAlpha(float alpha)
    {
        // Builds a new bitmap on each call: baseBitmap fully opaque, then filteredBitmap on top
        // with the given alpha, which is truncated to int for Paint's 0 to 255 range. Alpha 0
        // shows only baseBitmap and 255 draws the tinted copy fully over it. An exception, such as
        // from a null bitmap, is swallowed and the sticker keeps its previous bitmap.
        try
        {
            Bitmap reusedResult = Bitmap.createBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(reusedResult);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setDither(true);
            paint.setFilterBitmap(true);
            paint.setAlpha((int) alpha);
            // The base is drawn without the paint, so it stays fully opaque beneath the blended
            // layer.
            canvas.drawBitmap(baseBitmap, 0, 0, null);
            canvas.drawBitmap(filteredBitmap, 0, 0, paint);
            Bitmap tempBitmap = Bitmap.createBitmap(reusedResult);
            BitmapDrawable bitmapDrawable = new BitmapDrawable(tempBitmap);
            DrawableSticker test = new DrawableSticker(bitmapDrawable);
            stickerView.setSticker(test);
        } catch (Exception e)
        {
        }
    }

    /**
     * Scroll the active background list to the given position
     */
    public final void scrollToTab(int tabIndex)
    {
        // Check if Local tab is selected
        boolean isLocalSelected = localTabText.getCurrentTextColor() == getResources().getColor(R.color.accent_color);
        
        // The active list is inferred from the Local tab's text colour: the accent colour means
        // the colour list is showing, so only colorRecycler scrolls; any other colour scrolls
        // imageRecycler.
        if (isLocalSelected)
        {
            // When Local is selected, only scroll colorRecycler
            if (colorRecycler != null)
            {
                RecyclerScroller.scrollTo(colorRecycler, tabIndex);
            }
        }
        else
        {
            // When Local is not selected, only scroll imageRecycler
            if (imageRecycler != null)
            {
                RecyclerScroller.scrollTo(imageRecycler, tabIndex);
            }
        }
    }

    /**
     * Reset all tab background colors to default
     */
    public static void resetTabBackgrounds(AlriDexActivity activity)
    {
        // Static and takes the activity explicitly; it puts the default item_tab_bg back on all
        // thirteen tab labels, Local plus the twelve categories.
        activity.localTabText.setBackgroundResource(R.drawable.item_tab_bg);
        activity.travelTabText.setBackgroundResource(R.drawable.item_tab_bg);
        activity.natureTabText.setBackgroundResource(R.drawable.item_tab_bg);
        activity.spaceTabText.setBackgroundResource(R.drawable.item_tab_bg);
        activity.bloomTabText.setBackgroundResource(R.drawable.item_tab_bg);
        activity.fireTabText.setBackgroundResource(R.drawable.item_tab_bg);
        activity.paintTabText.setBackgroundResource(R.drawable.item_tab_bg);
        activity.planetTabText.setBackgroundResource(R.drawable.item_tab_bg);
        activity.comicTabText.setBackgroundResource(R.drawable.item_tab_bg);
        activity.festivalTabText.setBackgroundResource(R.drawable.item_tab_bg);
        activity.muralTabText.setBackgroundResource(R.drawable.item_tab_bg);
        activity.paintingTabText.setBackgroundResource(R.drawable.item_tab_bg);
        activity.posterTabText.setBackgroundResource(R.drawable.item_tab_bg);
    }

    /**
     * Switch to the transparent background
     */
    public static void applyTransparentBackground(AlriDexActivity activity)
    {
        // Static counterpart of onTextChanged type 2: it writes the same flags and images, but it
        // does not check whether the transparent background is already active, does not clear
        // showPrimeView and does not resize the black bars. setOverlayAlpha(0) leaves the sticker
        // showing baseBitmap untinted. On failure the main image is still made visible, and
        // selectedColor and currentBgPath are reset either way.
        try
        {
            activity.recycleForegroundBitmap();
            activity.foregroundImageView.setVisibility(View.GONE);

            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("is_set_transparent_bg", true).apply();
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("is_set_gallery_bg", false).apply();
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("is_set_online_bg", false).apply();

            Bitmap transparentBg = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_transparent_bg);
            activity.mainImageView.setImageBitmap(transparentBg);
            activity.mainImageView.setScaleEnabled(false);
            activity.stickerView.setShowIcons(true);
            activity.stickerView.setShowBorder(true);
            // INVISIBLE, unlike GONE, keeps the view's space in the layout.
            activity.colorFilterTouchLayout.setVisibility(View.INVISIBLE);
            activity.setOverlayAlpha(0);
            activity.mainImageView.setVisibility(View.VISIBLE);
        } catch (Exception | OutOfMemoryError error)
        {
            activity.mainImageView.setVisibility(View.VISIBLE);
        }
        // Reset color state
        activity.selectedColor = -2;
        // Reset static variable
        currentBgPath = "";
    }

    // Set side bar size
    public static void setSideBarSize(AlriDexActivity activity, int w, int h)
    {
        // Both side bars receive the same width and height; the casts require their parent to be a
        // FrameLayout.
        FrameLayout.LayoutParams leftParams = (FrameLayout.LayoutParams) activity.leftBlackView.getLayoutParams();
        leftParams.width = w;
        leftParams.height = h;
        activity.leftBlackView.setLayoutParams(leftParams);
        FrameLayout.LayoutParams rightParams = (FrameLayout.LayoutParams) activity.rightBlackView.getLayoutParams();
        rightParams.width = w;
        rightParams.height = h;
        activity.rightBlackView.setLayoutParams(rightParams);
    }

    /**
     * Decodes at half size and rotates by the EXIF orientation: only 90, 180 and 270 rotate, and
     * any other value, the mirrored ones included, leaves the image as decoded. A 4000 x 3000 file
     * tagged ROTATE_90 decodes to 2000 x 1500 and comes back as 1500 x 2000. An unreadable EXIF
     * block only skips the rotation, but an undecodable file makes decodeFile return null and the
     * final createBitmap call throw.
     */
    public static Bitmap loadRotatedBitmap(String filePath)
    {
        int degree = 0;
        try
        {
            ExifInterface exif = new ExifInterface(filePath);
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation)
            {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e)
        {
            // If reading EXIF fails, default to no rotation
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 2;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        Bitmap original = BitmapFactory.decodeFile(filePath,options);

        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
    }

    @Override
    public final void onTextCommitted(int type, String text)
    {

    }

    /**
     * Dispatches on type: 0 opens BgWebActivity, 1 broadcasts alridex_replace_bg_photo, 2 switches
     * to the transparent background, and any other type treats text as a hex colour. Types 0 and 1
     * are throttled to one request per second, and their results come back later through onResume.
     * Whatever the type, the image adapter's selection is cleared at the end.
     */
    @Override
    public final void onTextChanged(int type, String text)
    {
        if (type == 0)
        {
            // Open web background activity
            if (System.currentTimeMillis() - lastClickTime > 1000)
            {
                Intent intent = new Intent(AlriDexActivity.this, BgWebActivity.class);
                startActivity(intent);
                // activity_in animates the new screen in, and 0 gives this screen no exit
                // animation.
                overridePendingTransition(R.anim.activity_in, 0);
                lastClickTime = System.currentTimeMillis();
            }
        }
        else if (type == 1)
        {
            // Request a replacement background photo
            if (System.currentTimeMillis() - lastClickTime > 1000)
            {
                Intent intent = new Intent("alridex_replace_bg_photo");
                // setPackage keeps the request within this app's receivers.
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
                lastClickTime = System.currentTimeMillis();
            }
        }
        else if (type == 2)
        {
            // transparent - Apply transparent background
            boolean isSetTransparentBg = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_set_transparent_bg", false);
            if (!isSetTransparentBg)
            {
                try
                {
                    showPrimeView = false;
                    // Recycle old bitmap
                    recycleForegroundBitmap();
                    foregroundImageView.setVisibility(View.GONE);

                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_set_transparent_bg", true).apply();
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_set_gallery_bg", false).apply();
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_set_online_bg", false).apply();

                    Bitmap transparentBg = BitmapFactory.decodeResource(getResources(), R.drawable.ic_transparent_bg);
                    // Set background image
                    mainImageView.setImageBitmap(transparentBg);
                    mainImageView.setScaleEnabled(false);
                    stickerView.setShowIcons(true);
                    stickerView.setShowBorder(true);
                    colorFilterTouchLayout.setVisibility(View.INVISIBLE);
                    setOverlayAlpha(0);

                    // Show top and bottom bars, hide side bars
                    topBlackView.setVisibility(View.VISIBLE);
                    bottomBlackView.setVisibility(View.VISIBLE);
                    leftBlackView.setVisibility(View.GONE);
                    rightBlackView.setVisibility(View.GONE);

                    // Bars fill the space above and below a screen-width square; with screenHeight
                    // 2400 and a width of 1080 each is (2400 - 1080) / 2 = 660 pixels high.
                    setBlackBarSize(ScreenUtils.getScreenWidth(), (screenHeight - ScreenUtils.getScreenWidth()) / 2);
                } catch (Exception | OutOfMemoryError error)
                {
                }

                // Reset color state
                selectedColor = -2;
                // Reset static variable
                currentBgPath = "";
            }
        }
        else
        {
            try
            {
                showPrimeView = false;
                // Parse the selected color
                int newColor = Color.parseColor("#" + text);

                // Color.parseColor reads #rrggbb as opaque, so ffffff gives -1 and 000000 gives
                // -16777216, matching the white and black cases in applyColorFilter; text that
                // does not parse throws IllegalArgumentException, caught below. Picking the colour
                // already selected skips the redraw but still resets the bars.
                if(selectedColor != newColor)
                {
                    selectedColor = newColor;

                    // Recycle old bitmap
                    recycleForegroundBitmap();
                    foregroundImageView.setVisibility(View.GONE);

                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_set_transparent_bg", false).apply();
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_set_gallery_bg", false).apply();
                    PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_set_online_bg", false).apply();

                    // Scroll the list to the clicked position for visual feedback
                    scrollToTab(type);

                    // Create background image with specified background-color
                    Bitmap bitSrcResult = Bitmap.createBitmap(backgroundBitmap.getWidth(), backgroundBitmap.getWidth(), Bitmap.Config.ARGB_8888);
                    // The canvas is square, both sides taken from backgroundBitmap's width, and
                    // filled with the picked colour; this bitmap is both the new background and
                    // the palette source, so the tint follows the chosen colour.
                    Canvas canvas = new Canvas(bitSrcResult);
                    canvas.drawColor(newColor);

                    // Set background image
                    mainImageView.setImageBitmap(bitSrcResult);
                    mainImageView.setScaleEnabled(false);
                    stickerView.setShowIcons(true);
                    stickerView.setShowBorder(true);

                    // Update image area
                    imageRect = mainImageView.getBitmapRect();
                    // Apply color filter, background color as base color
                    applyColorFilter(bitSrcResult);
                    colorFilterTouchLayout.setVisibility(View.VISIBLE);
                }

                // Show top and bottom bars, hide side bars
                topBlackView.setVisibility(View.VISIBLE);
                bottomBlackView.setVisibility(View.VISIBLE);
                leftBlackView.setVisibility(View.GONE);
                rightBlackView.setVisibility(View.GONE);

                setBlackBarSize(ScreenUtils.getScreenWidth(), (screenHeight - ScreenUtils.getScreenWidth()) / 2);
            } catch (Exception | OutOfMemoryError error)
            {
            }

            // Reset static variable
            currentBgPath = "";
        }

        // Runs for every type, so no preview stays highlighted once a colour, the transparent
        // background, a web request or a photo request is chosen.
        if (imageAdapter != null)
            imageAdapter.clearSelection();
    }

    // Set black bar size
    public final void setBlackBarSize(int w, int h)
    {
        // Counterpart of setSideBarSize for the top and bottom bars, which always get the same
        // width and height.
        FrameLayout.LayoutParams topPlaceholder = (FrameLayout.LayoutParams) topBlackView.getLayoutParams();
        topPlaceholder.width = w;
        topPlaceholder.height = h;
        topBlackView.setLayoutParams(topPlaceholder);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) bottomBlackView.getLayoutParams();
        layoutParams.width = w;
        layoutParams.height = h;
        bottomBlackView.setLayoutParams(layoutParams);
    }

    /**
     * Handle online background selection
     */
    public final void applyOnlineBackground(int index, Bitmap bitmap)
    {
        // Scroll the list to the clicked position for visual feedback
        scrollToTab(index);

        // Shows a ready bitmap from the online list at position index: index 0 is free, and any
        // higher index marks the result premium through showPrimeView. The bitmap is both
        // background and palette source, is_set_online_bg becomes the single true flag, and
        // afterwards the colour list's highlight and selectedColor are reset even when a step
        // inside the try failed.
        try
        {
            if (index > 0)
            {
                showPrimeView = true;
            }
            else
            {
                showPrimeView = false;
            }
            // Recycle old bitmap
            recycleForegroundBitmap();
            foregroundImageView.setVisibility(View.GONE);

            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_set_transparent_bg", false).apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_set_gallery_bg", false).apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_set_online_bg", true).apply();

            mainImageView.setImageBitmap(bitmap);
            mainImageView.setScaleEnabled(false);
            stickerView.setShowIcons(true);
            stickerView.setShowBorder(true);

            // Get image area
            imageRect = mainImageView.getBitmapRect();
            // Apply color filter
            applyColorFilter(bitmap);
            colorFilterTouchLayout.setVisibility(View.VISIBLE);

            // Show top and bottom bars, hide side bars
            topBlackView.setVisibility(View.VISIBLE);
            bottomBlackView.setVisibility(View.VISIBLE);
            leftBlackView.setVisibility(View.GONE);
            rightBlackView.setVisibility(View.GONE);

            setBlackBarSize(ScreenUtils.getScreenWidth(), (screenHeight - ScreenUtils.getScreenWidth()) / 2);
        } catch (Exception | OutOfMemoryError error)
        {
        }

        // Reset color adapter selection state
        if (colorAdapter != null)
        {
            colorAdapter.selectedIndex = -1;
            colorAdapter.refresh();
        }
        // Reset color state
        selectedColor = -2;
    }

    /**
     * Loads a numbered background and a matching foreground overlay from finalFilePath, where list
     * position index maps to file number index + 1; index 0 is free and higher indexes set
     * showPrimeView. For index 2 and a path containing space it reads
     * <path>/<backgroundPrefix>3.jpg and <path>/<foregroundPrefix>3.png; paths containing neither
     * drip nor space use .png for both files.
     */
    public final void applyPreviewBackground(int index,String finalFilePath,String backgroundPrefix,String foregroundPrefix)
    {
        // Scroll the list to the clicked position for visual feedback
        scrollToTab(index);

        try
        {
            if (index > 0)
            {
                showPrimeView = true;
            }
            else
            {
                showPrimeView = false;
            }

            String spaceBgPath;
            String spaceFgPath;
            // For drip and space types, use .jpg for background, .png for foreground
            if (finalFilePath.contains("drip"))
            {
                spaceBgPath = finalFilePath + File.separator + backgroundPrefix + (index + 1) + ".jpg";
                spaceFgPath = finalFilePath + File.separator + foregroundPrefix + (index + 1) + ".png";
            }
            else if (finalFilePath.contains("space"))
            {
                spaceBgPath = finalFilePath + File.separator + backgroundPrefix + (index + 1) + ".jpg";
                spaceFgPath = finalFilePath + File.separator + foregroundPrefix + (index + 1) + ".png";
            }
            else
            {
                spaceBgPath = finalFilePath + File.separator + backgroundPrefix + (index + 1) + ".png";
                spaceFgPath = finalFilePath + File.separator + foregroundPrefix + (index + 1) + ".png";
            }

            // Load background image to center
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_set_transparent_bg", false).apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_set_gallery_bg", false).apply();
            PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("is_set_online_bg", true).apply();

            Bitmap bitmap = BitmapFactory.decodeFile(spaceBgPath);
            // The overlay stays in foregroundBitmap so that processBackground can scale it and
            // draw it over the captured background.
            foregroundBitmap = BitmapFactory.decodeFile(spaceFgPath);

            mainImageView.setImageBitmap(bitmap);
            mainImageView.setScaleEnabled(false);
            stickerView.setShowIcons(true);
            stickerView.setShowBorder(true);

            // The overlay view is shown above the background with scaling disabled, like the main
            // image.
            foregroundImageView.setVisibility(View.VISIBLE);
            foregroundImageView.setImageBitmap(foregroundBitmap);
            foregroundImageView.setScaleEnabled(false);
            FrameLayout.LayoutParams forground_image_params = (FrameLayout.LayoutParams) foregroundImageView.getLayoutParams();
            // Foreground paths containing one of these six poster_fore names get a 1 dp bottom
            // margin and all others get 0, so a margin set for an earlier pick is removed.
            if (spaceFgPath.contains("poster_fore_1") || spaceFgPath.contains("poster_fore_2") || spaceFgPath.contains("poster_fore_5") || spaceFgPath.contains("poster_fore_7") || spaceFgPath.contains("poster_fore_8") || spaceFgPath.contains("poster_fore_9"))
            {
                forground_image_params.bottomMargin = DensityUtils.dpToPx(1);
            }
            else
            {
                forground_image_params.bottomMargin = 0;
            }
            foregroundImageView.setLayoutParams(forground_image_params);

            // Get image area
            imageRect = mainImageView.getBitmapRect();
            // Apply color filter
            applyColorFilter(bitmap);
            colorFilterTouchLayout.setVisibility(View.VISIBLE);

            // Show top and bottom bars, hide side bars
            topBlackView.setVisibility(View.VISIBLE);
            bottomBlackView.setVisibility(View.VISIBLE);
            leftBlackView.setVisibility(View.GONE);
            rightBlackView.setVisibility(View.GONE);

            setBlackBarSize(ScreenUtils.getScreenWidth(), (screenHeight - ScreenUtils.getScreenWidth()) / 2);
        } catch (Exception | OutOfMemoryError error)
        {
        }

        // Reset color adapter selection state
        if (colorAdapter != null)
        {
            colorAdapter.selectedIndex = -1;
            colorAdapter.refresh();
        }
        // Reset color state
        selectedColor = -2;
        // Reset static variable
        currentBgPath = "";
    }

    /**
     * Frees the overlay's pixels and drops the reference; a null or already recycled bitmap is
     * left as it is. Most callers hide foregroundImageView right after, since a recycled bitmap
     * can no longer be drawn.
     */
    public final void recycleForegroundBitmap()
    {
        if (foregroundBitmap != null && !foregroundBitmap.isRecycled())
        {
            foregroundBitmap.recycle();
            foregroundBitmap = null;
        }
    }

    /**
     * Capture the current background (with the foreground overlay drawn on top)
     * and hand it to a background task.
     */
    public final void processBackground()
    {
        // Sticker icons and border are turned off before the capture so they are left out of it.
        // With the transparent flag set, baseBitmap itself is sent; otherwise the work space is
        // captured and cropped to imageRect, and a loaded preview overlay is stretched to the crop
        // size and drawn on top.
        stickerView.setShowIcons(false);
        stickerView.setShowBorder(false);

        Bitmap croppedFilBackground = null;

        // With a transparent background, use the base bitmap
        String isAlriDexSetGallery = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_set_transparent_bg", false) + "";
        // The stored flag is turned into text and parsed back, which yields the same boolean.
        if (Boolean.parseBoolean(isAlriDexSetGallery))
        {
            croppedFilBackground = baseBitmap;
        }
        else
        {
            // Otherwise crop the image area from the work space
            try
            {
                Bitmap workspaceBitmap = BitmapCropper.captureView(workSpace);
                // imageRect is rounded to whole pixels: left 0.4, top 540.6 and a size of 1080.2 x
                // 1080.5 give a crop at (0, 541) of 1080 x 1081.
                int l = Math.round(imageRect.left);
                int t = Math.round(imageRect.top);
                int w = Math.round(imageRect.width());
                int h = Math.round(imageRect.height());
                Bitmap croppedBackground = BitmapCropper.cropBitmap(workspaceBitmap,l, t, w, h, false);
                if (croppedBackground != null)
                {
                    if(foregroundBitmap!=null && !foregroundBitmap.isRecycled())
                    {
                        // Stretched to the exact crop size without keeping the aspect ratio, and
                        // stored back in foregroundBitmap, so a later call scales the already
                        // scaled overlay.
                        foregroundBitmap = Bitmap.createScaledBitmap(foregroundBitmap, croppedBackground.getWidth(), croppedBackground.getHeight(), true);

                        // Draw foreground bitmap onto the cropped background
                        Canvas croppedFilBackgroundcanvas = new Canvas(croppedBackground);
                        // Drawn at (0, 0) with no paint, so its transparent areas let the captured
                        // background show through.
                        croppedFilBackgroundcanvas.drawBitmap(foregroundBitmap, 0, 0, null);
                    }

                    croppedFilBackground = croppedBackground;
                }
            } catch (Exception | OutOfMemoryError e)
            {
            }
        }

        // A task still running from an earlier save is cancelled, with interruption allowed,
        // before the new one starts.
        if (colorFilterTask != null)
            colorFilterTask.cancel(true);
        colorFilterTask = new BackgroundImageTask(10, this);
        colorFilterTask.execute(new Bitmap[]{croppedFilBackground});
    }

}
