/*
 * Runs the colour splash editor for one photo, passed in through the "file_path" extra. onCreate
 * finds the views, sends the brush panel's switch and bars to their handler classes and the eleven
 * toolbar buttons to one shared ClickDispatcher, then starts ImageSaveTask kind 0 on the path.
 * Saving has two entries: saveImage reuses a stored format, and showSaveDialog asks the user. Both
 * build a PopupDialogHolder whose resolution list comes from imageWidth and imageHeight. The
 * chosen option ends in startSave, which copies saveOption into saveResult before applySaveResult
 * renders the full-size picture and hands it to ImageSaveTask kind 1.
 */
package com.color.splash.colorsplash.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.blur.ClickDispatcher;
import app.popup.PopupDialogHolder;
import app.splash.CheckedChangeHandler;
import app.splash.ImageSaveTask;
import app.splash.SeekBarHandler;
import app.splash.SplashCallbacks;

import com.base.common.utils.SaveResolutionHelper;
import com.camera.x.R;
import com.color.splash.colorsplash.view.BrushPreviewView;
import com.color.splash.colorsplash.view.ColorSplashView;
import com.progress.loading.rotate.RotateLoading;

import java.text.SimpleDateFormat;
import java.util.Locale;

import dialog.ColorPickerDialog;

import emoji.HubTaskClient;

/**
 * Colour splash: the photo is shown in grey and the user paints its colour back (or a chosen
 * colour). Clicks go to ClickDispatcher's default branch, the brush bars to SeekBarHandler,
 * loading and saving to ImageSaveTask.
 */
public class SplashMainActivity extends AppCompatActivity {
    /**
     * colorSplashView and splashView are set to the same view in onCreate, as are titleLayout and
     * topToolbar, so either name reaches the same object.
     */
    public ColorSplashView colorSplashView, splashView;
    public BrushPreviewView brushPreview;
    public RotateLoading loadingView;
    public ImageView backButton, saveButton, undoButton, redoButton, grayButton, eraseButton,
            colorButton, zoomButton, brushButton, magnifierButton, helpButton;
    public View container, titleLayout, bottomLayout, topToolbar, brushSettingsView;
    public View helpOverlay, helpBackTip, helpSaveTip, helpZoomTip, helpColorTip, helpGrayTip,
            helpUndoTip, helpBrushTip;
    public boolean helpShown;
    public CompoundButton circleSwitch;
    public AlertDialog.Builder dialogBuilder;
    public AlertDialog brushDialog;
    public ColorPickerDialog colorDialog;
    public SplashCallbacks dialogMessage;
    public Dialog progressDialog;
    /**
     * Locale.US keeps the digits and separators of the formatted time the same whatever the device
     * language is.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
    public String savePath;
    /**
     * saveOption holds what the save dialog chose; saveResult is the copy that applySaveResult
     * acts on, filled by startSave just before.
     */
    public HubTaskClient saveOption, saveResult;
    public Bitmap bitmap;
    /**
     * These stay 0 until the photo's size is stored; each use in this class clamps them to at
     * least 1, because Bitmap.createBitmap rejects a width or height of 0.
     */
    public int imageWidth, imageHeight;
    private String imagePath;

    /** Opens colour splash on the photo at path. */
    public static void start(Activity activity, String path) {
        Intent intent = new Intent(activity, SplashMainActivity.class);
        // The key must match the one onCreate reads with getStringExtra, or imagePath is null.
        intent.putExtra("file_path", path);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_main);
        imagePath = getIntent().getStringExtra("file_path");
        colorSplashView = findViewById(R.id.color_splash_view);
        splashView = colorSplashView;
        loadingView = findViewById(R.id.loading_view);
        container = findViewById(R.id.splash_container);
        titleLayout = findViewById(R.id.title_layout);
        topToolbar = titleLayout;
        bottomLayout = findViewById(R.id.bottom_layout);
        backButton = findViewById(R.id.iv_back);
        saveButton = findViewById(R.id.iv_save);
        undoButton = findViewById(R.id.iv_undo);
        redoButton = findViewById(R.id.iv_redo);
        grayButton = findViewById(R.id.iv_gray);
        eraseButton = findViewById(R.id.iv_erase);
        colorButton = findViewById(R.id.iv_color);
        zoomButton = findViewById(R.id.iv_zoom);
        brushButton = findViewById(R.id.iv_brush);
        magnifierButton = findViewById(R.id.iv_magnifier);
        helpButton = findViewById(R.id.iv_help);
        helpOverlay = findViewById(R.id.help_overlay);
        helpBackTip = findViewById(R.id.help_back_tip);
        helpSaveTip = findViewById(R.id.help_save_tip);
        helpZoomTip = findViewById(R.id.help_zoom_tip);
        helpColorTip = findViewById(R.id.help_color_tip);
        helpGrayTip = findViewById(R.id.help_gray_tip);
        helpUndoTip = findViewById(R.id.help_undo_tip);
        helpBrushTip = findViewById(R.id.help_brush_tip);

        // The brush panel is inflated without a parent, so it is not part of the activity layout,
        // and its views can only be reached through brushSettingsView.
        brushSettingsView = getLayoutInflater().inflate(R.layout.splash_brush_settings, null);
        brushPreview = brushSettingsView.findViewById(R.id.brush_preview);
        circleSwitch = brushSettingsView.findViewById(R.id.circle_switch);
        // The switch and the three bars select their behaviour by a kind number rather than by
        // handler class: the switch is kind 0, opacity is SeekBarHandler kind 1, edge is kind 0
        // and size is kind 2.
        circleSwitch.setOnCheckedChangeListener(new CheckedChangeHandler(0, this));
        ((SeekBar) brushSettingsView.findViewById(R.id.opacity_seekbar)).setOnSeekBarChangeListener(new SeekBarHandler(this, 1));
        ((SeekBar) brushSettingsView.findViewById(R.id.edge_seekbar)).setOnSeekBarChangeListener(new SeekBarHandler(this, 0));
        ((SeekBar) brushSettingsView.findViewById(R.id.size_seekbar)).setOnSeekBarChangeListener(new SeekBarHandler(this, 2));

        dialogMessage = new SplashCallbacks(this);
        // The progress dialog's content is a RotateLoading spinner built in code rather than from
        // a layout.
        progressDialog = new Dialog(this);
        progressDialog.setContentView(new RotateLoading(this));

        // One listener instance of kind 29 is shared by all eleven buttons in the array below.
        ClickDispatcher listener = new ClickDispatcher(29, this);
        for (View view : new View[] {backButton, saveButton, undoButton, redoButton, grayButton,
                eraseButton, colorButton, zoomButton, brushButton, magnifierButton, helpButton}) {
            view.setOnClickListener(listener);
        }
        // A tap anywhere on the dimmed help overlay closes it.
        helpOverlay.setOnClickListener(v -> hideHelp());

        // The photo is loaded in the background through ImageSaveTask kind 0 with the path; kind 1
        // is used for writing in applySaveResult.
        new ImageSaveTask(this, 0).execute(new String[] {imagePath});
    }

    /** Hides the help tips and shows the toolbars again. */
    public void hideHelp() {
        for (View view : new View[] {helpOverlay, helpBackTip, helpSaveTip, helpZoomTip, helpColorTip,
                helpGrayTip, helpUndoTip, helpBrushTip}) {
            view.setVisibility(View.GONE);
        }
        titleLayout.setVisibility(View.VISIBLE);
        bottomLayout.setVisibility(View.VISIBLE);
        // Clearing helpShown records that the tips are gone and the toolbars are shown again.
        helpShown = false;
    }

    /** Saves with the format stored when the user ticked "don't ask again". */
    public void saveImage() {
        // ".jpg" is used when no format was ever stored.
        String format = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getString("splash_paint_save_format_without_show_save_dialog", ".jpg");
        PopupDialogHolder holder = new PopupDialogHolder(this, format, savePath, resolutionOptions(), dialogMessage::onSaveChoice);
        // Instead of calling show(), as showSaveDialog does, this clicks the holder's anchor view
        // in code, so the stored format goes through the holder's click handling.
        holder.anchorView.performClick();
    }

    /** Lets the user pick quality and format before saving. */
    public void showSaveDialog() {
        // The dialog opens with ".jpg" preselected, whatever format was stored earlier.
        new PopupDialogHolder(this, ".jpg", savePath, resolutionOptions(), dialogMessage::onSaveChoice).show();
    }

    private java.util.ArrayList resolutionOptions() {
        // The clamps keep the option builder from getting a zero size when saving starts before
        // the photo's size is known.
        return SaveResolutionHelper.buildResolutionOptions(getResources(), Math.max(1, imageWidth), Math.max(1, imageHeight));
    }

    /** Saves with the choice the save dialog stored in saveOption. */
    public static void startSave(SplashMainActivity activity) {
        activity.saveResult = activity.saveOption;
        applySaveResult(activity);
    }

    /**
     * Renders the splash picture at the photo's own size into bitmap (the view's drawRect is kept in
     * savedRect, which ImageSaveTask puts back) and writes it with the choice in saveResult.
     */
    public static void applySaveResult(SplashMainActivity activity) {
        ColorSplashView view = activity.colorSplashView;
        // The on-screen rectangle must be copied before drawRect is overwritten, for example
        // (0,555,1080,1365) for a 4000 by 3000 photo fitted to a 1080 by 1920 view.
        view.savedRect = new android.graphics.Rect();
        view.drawRect.round(view.savedRect);
        // With drawRect equal to the image size, for example (0,0,4000,3000), the view's scale
        // becomes 1 and its result bitmap is drawn pixel for pixel.
        view.drawRect.set(0, 0, Math.max(1, activity.imageWidth), Math.max(1, activity.imageHeight));
        Bitmap result = Bitmap.createBitmap(Math.max(1, activity.imageWidth), Math.max(1, activity.imageHeight), Bitmap.Config.ARGB_8888);
        // drawRect is not empty here, so onDraw does not refit the photo, and the whole canvas is
        // covered at full resolution.
        view.draw(new Canvas(result));
        activity.bitmap = result;
        new ImageSaveTask(activity, 1).execute(new Bitmap[] {result});
    }
}
