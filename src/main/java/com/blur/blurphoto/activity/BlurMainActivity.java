/*
 * onCreate takes the photo path from the "file_path" extra, finds the views and routes nine
 * clickable views through one ClickDispatcher. It then starts SaveImageTask mode 0 with that path.
 * Saving starts in saveImage, which uses the stored format, or in showSaveDialog, which starts
 * from ".jpg". Both build a PopupDialogHolder with resolution options and DispatchHelper(0,
 * this)::onSaveChoice. startSaving renders the painted photo at full size and hands it to
 * SaveImageTask mode 1. State lives in public fields, so any object holding this activity can read
 * and set it.
 */
package com.blur.blurphoto.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.blur.ClickDispatcher;
import app.blur.menu.MoreMenuHolder;
import app.photo.DispatchHelper;
import app.popup.PopupDialogHolder;
import app.ui.listeners.BlurSeekBarListener;
import app.ui.listeners.SaveImageTask;

import com.base.common.utils.SaveResolutionHelper;
import com.blur.blurphoto.view.PaintBlurView;
import com.camera.x.R;
import com.progress.loading.rotate.RotateLoading;

import java.text.SimpleDateFormat;
import java.util.Locale;

import emoji.HubTaskClient;

/**
 * Paint blur: the user paints blur (or erases it) over the photo with a finger or grid squares.
 * Clicks go to ClickDispatcher type 3, the size bars to BlurSeekBarListener, loading and saving to
 * SaveImageTask.
 */
public class BlurMainActivity extends AppCompatActivity {
    public View rootView;
    public ViewBinder viewBinder;
    public PaintBlurView paintBlurView;
    public RotateLoading loadingView;
    public ImageView backButton, resetButton, saveButton, undoButton, redoButton;
    public View blurLayout, eraserLayout, moreLayout, magnifierLayout;
    public ImageView blurIcon, eraserIcon, moreIcon, magnifierIcon;
    /**
     * onCreate points these at the icon views, so they are aliases, not separate views.
     */
    public ImageView blurButton, eraserButton, moreButton;
    public TextView blurText, eraserText, moreText, magnifierText;
    public View brushPanel, blurSizeBar, eraserSizeBar, hintView;
    public SeekBar brushSizeSeekBar, eraseSizeSeekBar;
    public TextView blurRadiusText, brushSizeText, eraseSizeText;
    public MoreMenuHolder moreMenu;
    public SaveImageTask loadTask;
    public String imagePath;
    /**
     * resolutionOptions raises each of these to at least 1, so 0 becomes 1.
     */
    public int imageWidth, imageHeight;
    /**
     * Locale.US keeps the digits ASCII whatever the device locale is.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
    public String savePath;
    /**
     * startSaving copies savePath here at the moment the render is taken.
     */
    public String outputPath;
    public HubTaskClient saveRequest;
    /**
     * Holds the full-size render made in startSaving.
     */
    public Bitmap resultBitmap;
    public Dialog savingDialog;

    /** Binds late views into the root view. */
    public interface ViewBinder {
        /**
         * Called with the root view.
         */
        void bind(View root);
    }

    /** Opens paint blur on the photo at path. */
    public static void start(Activity activity, String path) {
        // The key "file_path" must match the one onCreate reads. Without the extra, imagePath is
        // null.
        Intent intent = new Intent(activity, BlurMainActivity.class);
        intent.putExtra("file_path", path);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById, or every lookup returns null.
        setContentView(R.layout.activity_blur_main);
        rootView = findViewById(R.id.blur_main_root);
        imagePath = getIntent().getStringExtra("file_path");
        paintBlurView = findViewById(R.id.paint_blur_view);
        loadingView = findViewById(R.id.loading_view);
        backButton = findViewById(R.id.iv_back);
        resetButton = findViewById(R.id.iv_reset);
        saveButton = findViewById(R.id.iv_save);
        undoButton = findViewById(R.id.iv_undo);
        redoButton = findViewById(R.id.iv_redo);
        blurLayout = findViewById(R.id.blur_layout);
        eraserLayout = findViewById(R.id.eraser_layout);
        moreLayout = findViewById(R.id.more_layout);
        magnifierLayout = findViewById(R.id.magnifier_layout);
        blurIcon = findViewById(R.id.blur_icon);
        eraserIcon = findViewById(R.id.eraser_icon);
        moreIcon = findViewById(R.id.more_icon);
        magnifierIcon = findViewById(R.id.magnifier_icon);
        blurButton = blurIcon;
        eraserButton = eraserIcon;
        moreButton = moreIcon;
        blurText = findViewById(R.id.blur_text);
        eraserText = findViewById(R.id.eraser_text);
        moreText = findViewById(R.id.more_text);
        magnifierText = findViewById(R.id.magnifier_text);
        brushPanel = findViewById(R.id.brush_panel);
        blurSizeBar = findViewById(R.id.blur_size_bar);
        eraserSizeBar = findViewById(R.id.eraser_size_bar);
        hintView = findViewById(R.id.hint_view);
        brushSizeSeekBar = findViewById(R.id.brush_size_seekbar);
        eraseSizeSeekBar = findViewById(R.id.erase_size_seekbar);
        blurRadiusText = findViewById(R.id.blur_radius_text);
        brushSizeText = findViewById(R.id.brush_size_text);
        eraseSizeText = findViewById(R.id.erase_size_text);

        ClickDispatcher listener = new ClickDispatcher(3, this);
        for (View view : new View[] {backButton, resetButton, saveButton, undoButton, redoButton,
                blurLayout, eraserLayout, moreLayout, magnifierLayout}) {
            // One listener serves all nine views, so it must tell them apart by the view it
            // receives.
            view.setOnClickListener(listener);
        }
        // The second argument picks the bar: 0 for the brush size, 1 for the eraser size.
        brushSizeSeekBar.setOnSeekBarChangeListener(new BlurSeekBarListener(this, 0));
        eraseSizeSeekBar.setOnSeekBarChangeListener(new BlurSeekBarListener(this, 1));

        // Mode 0 with a path string; startSaving uses mode 1 with a bitmap.
        loadTask = new SaveImageTask(this, 0);
        loadTask.execute(new String[] {imagePath});
    }

    /** Saves with the quality and format stored when the user ticked "don't ask again". */
    public void saveImage() {
        // Falls back to ".jpg" when the user has never stored a format.
        String format = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getString("blur_paint_save_format_without_show_save_dialog", ".jpg");
        PopupDialogHolder holder = new PopupDialogHolder(this, format, savePath, resolutionOptions(),
                new DispatchHelper(0, this)::onSaveChoice);
        // When the holder has an anchor view, that view is clicked instead of showing the holder.
        if (holder.anchorView != null) {
            holder.anchorView.performClick();
        } else {
            holder.show();
        }
    }

    /** Lets the user pick quality and format before saving. */
    public void showSaveDialog() {
        // Starts from ".jpg" every time, not from the stored format that saveImage reads.
        new PopupDialogHolder(this, ".jpg", savePath, resolutionOptions(), new DispatchHelper(0, this)::onSaveChoice).show();
    }

    private java.util.ArrayList resolutionOptions() {
        // A width of 0 and a height of 3000 are passed on as 1 and 3000.
        return SaveResolutionHelper.buildResolutionOptions(getResources(), Math.max(1, imageWidth), Math.max(1, imageHeight));
    }

    /**
     * Renders the painted photo at its own size into resultBitmap (the view's image rect is kept in
     * savedImageRect, which SaveImageTask puts back) and writes it (SaveImageTask mode 1).
     */
    public static void startSaving(BlurMainActivity activity) {
        PaintBlurView view = activity.paintBlurView;
        // Copies the on-screen rect before the next line overwrites it.
        view.savedImageRect = new android.graphics.RectF(view.imageRect);
        // Sets the rect to the bitmap's own pixels, so a 4000×3000 photo is drawn at 4000×3000,
        // not at the size shown on screen.
        view.imageRect.set(0, 0, view.bitmap.getWidth(), view.bitmap.getHeight());
        // ARGB_8888 uses 4 bytes per pixel: 4000×3000 needs 48,000,000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(view.bitmap.getWidth(), view.bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the view onto this canvas captures the photo together with the painted blur.
        view.draw(new Canvas(bitmap));
        activity.resultBitmap = bitmap;
        activity.outputPath = activity.savePath;
        activity.savingDialog = new Dialog(activity);
        // A bare spinner dialog, kept in savingDialog so it can be closed later.
        activity.savingDialog.setContentView(new RotateLoading(activity));
        activity.savingDialog.show();
        // The same bitmap is stored in resultBitmap above and passed to the task here.
        new SaveImageTask(activity, 1).execute(new Bitmap[] {bitmap});
    }
}
