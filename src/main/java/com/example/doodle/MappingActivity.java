/*
 * Runs a full-screen drawing screen that paints over a copy of a bitmap passed in through a static
 * field. It offers solid-color tools, pattern brushes, an eraser and a stamp mode. onCreate binds
 * every view, copies the source bitmap into the drawing view and the cursor preview, wires the
 * seek bars and two horizontal pickers, and sets a default 12-pixel brush; any exception or
 * out-of-memory error during that setup closes the screen with an error toast. A single onClick
 * switches tools through MyView.setTool and keeps the palette highlight, the paint/eraser icons
 * and the seek-bar panel in step, while undo and redo move BrushSettings entries between MyView's
 * strokes and pendingStrokes lists. Leaving by button or back key sends a package-scoped finish
 * broadcast before finishing, and onDestroy drops the static source bitmap.
 */
package com.example.doodle;

import app.asynctask.MediaMessageHandler;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ActivityRef;
import app.core.DensityUtils;
import app.decor.SpaceItemDecoration;
import app.doodle.ui.BrushSettings;
import app.doodle.ui.DoodleSaveTask;
import app.doodle.ui.PaintStyleClickListener;
import app.doodle.ui.SeekBarListener;
import app.sticker2.ColorAdapter;
import app.window.ToastUtils;

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.jalrevik.gesture.views.GestureFrameLayout;
import com.google.android.gms.internal.play_billing.s2;
import com.progress.loading.rotate.RotateLoading;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own click listener. bindViews registers it on every palette button, the
 * undo/redo/paint/eraser/open buttons, both tabs, confirm, close, back and the side layout, so
 * onClick dispatches purely on the view id.
 */
public class MappingActivity extends ActivityRef implements View.OnClickListener {

    // ── Public state ───────────────────────────────────────────────────────
    public static Bitmap sourceBitmap;

    /**
     * Starts fully opaque, at 255 out of 255.
     */
    public int paintAlpha = 255;
    /**
     * Color passed to MyView.setColor whenever a solid-color palette button or the base paint tab
     * is chosen; starts as white.
     */
    public int paintColor = Color.WHITE;
    /**
     * Copied into MyView.stampStyle each time stamp mode (tool 7) is entered from the paint button
     * or the shape tab.
     */
    public int shapeMode = 1;
    /**
     * Copied into CircleView.brushScale on every size change, so the preview circle and the stroke
     * width are updated together.
     */
    public float brushScale = 1f;
    /**
     * Receives message 1, which onCreate posts with a one-second delay.
     */
    public final MediaMessageHandler handler = new MediaMessageHandler(6, this);
    public MyView paintView;
    public CircleView circleView;
    /**
     * Palette buttons and their backgrounds share numbering. A choice is marked by clearing all
     * backgrounds with hideAllBackgrounds and then showing the one with the same number.
     */
    public ImageView paletteButton1, paletteButton3, paletteButton4, paletteButton5, paletteButton6,
            paletteButton7, paletteButton8, paletteButton9, paletteButton10, paletteButton11,
            paletteButton12, paletteButton13, paletteButton14, paletteButton15;
    public ImageView paletteBg1, paletteBg3, paletteBg4, paletteBg5, paletteBg6, paletteBg7, paletteBg8,
            paletteBg9, paletteBg10, paletteBg11, paletteBg12, paletteBg13, paletteBg14, paletteBg15;
    /**
     * Icons bound from the _prime_icon ids; bindViews hides every one of them at start.
     */
    public ImageView paletteIcon3, paletteIcon4, paletteIcon5, paletteIcon6, paletteIcon7, paletteIcon8,
            paletteIcon9, paletteIcon10, paletteIcon11, paletteIcon12, paletteIcon13, paletteIcon14, paletteIcon15;
    public ImageView closeButton, confirmButton, backButton;
    public TextView sizeText;
    /**
     * The size bar feeds applyBrushSize, both directly through restorePaintSize and the eraser
     * branch; all three bars get listeners in setSeekBarListeners.
     */
    public SeekBar sizeSeekBar, alphaSeekBar, hardnessSeekBar;
    public LinearLayout seekBarLayout, hardnessLayout, sideLayout;
    public LinearLayout paintStyleLayout;
    public ImageView curveButton, lineButton, circleStyleButton, rectButton;
    public GestureFrameLayout gestureLayout;
    public ImageView undoButton, redoButton, paintButton, eraserButton, openButton;
    public HorizontalScrollView baseScroll;
    public TextView basePaintTab, baseTextTab, shapePaintTab, shapeTextTab;
    public RecyclerView colorRecycler, shapeRecycler;
    /**
     * Shown and started only when the confirm button is pressed.
     */
    public RotateLoading loadingView;
    /**
     * Raw list of parsed Integer colors built by initColorList and handed by reference to the
     * color adapter.
     */
    public ArrayList colorList;
    /**
     * Raw list of Integer drawable resource ids built by initThumbnails and handed by reference to
     * the shape adapter.
     */
    public ArrayList thumbnailList;
    public ColorAdapter colorAdapter;
    public ColorAdapter shapeAdapter;

    /**
     * Undoes the hiding done by the eraser branch of onClick, which sets both the open button and
     * the seek-bar panel to GONE; a GONE open button is the signal to show both again. The size
     * seek bar's progress is then reapplied, so the brush width matches the bar after each tool
     * switch.
     */
    public final void restorePaintSize() {
        if (openButton.getVisibility() == View.GONE) {
            seekBarLayout.setVisibility(View.VISIBLE);
            openButton.setVisibility(View.VISIBLE);
        }

        // Guarded so a size bar that bindViews could not find does not reach applyBrushSize.
        if (sizeSeekBar != null) {
            applyBrushSize(sizeSeekBar.getProgress());
        }
    }

    /**
     * Marks the paint tool as current. The accent color goes to s2.t with the paint button and the
     * white text color with the eraser button, and the icons switch to their selected and normal
     * drawables. The eraser branch of onClick does the mirror image by hand.
     */
    public final void selectPaintTool() {
        s2.t(this, R.color.accent_color, paintButton);
        s2.t(this, R.color.white_text_color, eraserButton);
        paintButton.setImageResource(R.drawable.ic_doodle_paint_selected);
        eraserButton.setImageResource(R.drawable.ic_doodle_eraser_normal);

    }


    /**
     * Each seek bar gets its own SeekBarListener built with a distinct code: 1 for size, 2 for
     * alpha and 0 for hardness. One listener class serves all three and tells them apart by that
     * code.
     */
    public final void setSeekBarListeners() {
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));
        alphaSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 2));
        hardnessSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 0));
    }

    /**
     * Clears every palette highlight. Most callers then show exactly one background; the eraser
     * branch leaves none visible.
     */
    public final void hideAllBackgrounds() {
        paletteBg1.setVisibility(View.GONE);
        paletteBg3.setVisibility(View.GONE);
        paletteBg4.setVisibility(View.GONE);
        paletteBg5.setVisibility(View.GONE);
        paletteBg6.setVisibility(View.GONE);
        paletteBg7.setVisibility(View.GONE);
        paletteBg8.setVisibility(View.GONE);
        paletteBg9.setVisibility(View.GONE);
        paletteBg10.setVisibility(View.GONE);
        paletteBg11.setVisibility(View.GONE);
        paletteBg12.setVisibility(View.GONE);
        paletteBg13.setVisibility(View.GONE);
        paletteBg14.setVisibility(View.GONE);
        paletteBg15.setVisibility(View.GONE);
    }

    /**
     * Fifty six-digit RGB hex strings without a leading '#', in the order the color picker lists
     * them.
     */
    public final String[] hexColors = {
            "ffffff", "000000", "7f7f7f", "cccccc",
            "fceff9", "ffe1f1", "ff58a3", "ff9899", "ff6766", "c12534",
            "ff0000", "fe653c", "fe9900", "fdcd0b", "fdd45f", "fedfa6",
            "fceec9", "ffff01", "fbffc2", "c2d1b4", "aaff03", "c6c569",
            "9bab52", "24c752", "55cfb6", "689902", "688d6c", "9bc4ca",
            "b4d1d7", "84d6fe", "cde9ff", "e4f0ff", "dcd7eb", "b6bbd8",
            "adaad9", "85a0cb", "7f97d7", "414dce", "8e71ff", "c969f7",
            "8b2d9d", "3f0068", "473f34", "56361f", "69311a", "3b1e32",
            "461519", "223931", "18231d", "172a30"
    };

    /**
     * Prefixes each entry with '#' and parses it with Color.parseColor. A six-digit #RRGGBB form
     * yields a fully opaque color, so all 50 entries get alpha 0xFF, and a malformed entry would
     * throw IllegalArgumentException. This must run before initRecyclerViews, which reads
     * colorList; a null list there would throw inside onCreate and close the screen.
     */
    public final void initColorList() {
        colorList = new ArrayList();
        for (int i = 0; i < hexColors.length; i++)
            colorList.add(Color.parseColor("#" + hexColors[i]));

    }

    /**
     * Sets up both horizontal pickers the same way: a horizontal LinearLayoutManager, a 15 dp gap
     * converted to pixels, and a ColorAdapter whose mode is 1 for colors and 2 for shapes. The
     * adapter's fields are assigned directly and set before setAdapter, so the first bind already
     * sees them.
     */
    public final void initRecyclerViews() {

        LinearLayoutManager lm = new LinearLayoutManager(this);
        lm.setOrientation(LinearLayoutManager.HORIZONTAL);
        colorRecycler.setLayoutManager(lm);
        // DensityUtils turns 15 dp into pixels for the current screen; the 0 is passed as
        // SpaceItemDecoration's second argument.
        int spaceInPixels = DensityUtils.dpToPx(15.0F);
        colorRecycler.addItemDecoration(new SpaceItemDecoration(spaceInPixels, 0));
        ArrayList arrayList = colorList;
        ColorAdapter adapter = new ColorAdapter(1);
        // Position 0 starts selected in both pickers.
        adapter.selectedPosition = 0;
        adapter.activity = this;
        adapter.items = arrayList;
        // One false flag per item keeps checkedStates the same length as items: 50 entries for the
        // colors and 24 for the thumbnails.
        adapter.checkedStates = new ArrayList();
        for (int i = 0; i < ((List) adapter.items).size(); i++) {
            ((ArrayList) adapter.checkedStates).add(false);
        }
        colorAdapter = adapter;
        colorRecycler.setAdapter(adapter);
        // Posted rather than run inline, so DoodleSaveTask with code 1 runs later on the UI thread
        // through the recycler's message queue, after onCreate has returned.
        colorRecycler.post(new DoodleSaveTask(this, 1));

        LinearLayoutManager lm2 = new LinearLayoutManager(this);
        lm2.setOrientation(LinearLayoutManager.HORIZONTAL);
        shapeRecycler.setLayoutManager(lm2);
        int spaceInPixels2 = DensityUtils.dpToPx(15.0F);
        shapeRecycler.addItemDecoration(new SpaceItemDecoration(spaceInPixels2, 0));
        // thumbnailList must already be filled; onCreate calls initThumbnails just before this
        // method.
        ArrayList arrayList2 = thumbnailList;
        ColorAdapter adapter2 = new ColorAdapter(2);
        adapter2.selectedPosition = 0;
        adapter2.activity = this;
        adapter2.items = arrayList2;
        adapter2.checkedStates = new ArrayList();
        for (int i2 = 0; i2 < ((List) adapter2.items).size(); i2++) {
            ((ArrayList) adapter2.checkedStates).add(false);
        }
        shapeAdapter = adapter2;
        shapeRecycler.setAdapter(adapter2);
        // The shape picker gets its own DoodleSaveTask, with code 2, posted the same way as the
        // color picker's.
        shapeRecycler.post(new DoodleSaveTask(this, 2));

    }

    /**
     * Fills the shape picker with 24 drawable ids in display order. Position 0, which starts
     * selected, is thumbnail_1.
     */
    public final void initThumbnails() {
        thumbnailList = new ArrayList();
        thumbnailList.add(Integer.valueOf(R.drawable.thumbnail_1));
        thumbnailList.add(Integer.valueOf(R.drawable.thumbnail_2));
        thumbnailList.add(Integer.valueOf(R.drawable.thumbnail_3));
        thumbnailList.add(Integer.valueOf(R.drawable.thumbnail_4));
        thumbnailList.add(Integer.valueOf(R.drawable.thumbnail_5));
        thumbnailList.add(Integer.valueOf(R.drawable.thumbnail_6));
        thumbnailList.add(Integer.valueOf(R.drawable.thumbnail_7));
        thumbnailList.add(Integer.valueOf(R.drawable.thumbnail_8));
        thumbnailList.add(Integer.valueOf(R.drawable.thumbnail_9));
        thumbnailList.add(Integer.valueOf(R.drawable.thumbnail_10));
        thumbnailList.add(Integer.valueOf(R.drawable.thumbnail_11));
        thumbnailList.add(Integer.valueOf(R.drawable.thumbnail_12));
        thumbnailList.add(Integer.valueOf(R.drawable.thumbnail_13));
        thumbnailList.add(Integer.valueOf(R.drawable.thumbnail_14));
        thumbnailList.add(Integer.valueOf(R.drawable.thumbnail_15));
        thumbnailList.add(Integer.valueOf(R.drawable.thumbnail_16));
        thumbnailList.add(Integer.valueOf(R.drawable.thumbnail_17));
        thumbnailList.add(Integer.valueOf(R.drawable.thumbnail_18));
        thumbnailList.add(Integer.valueOf(R.drawable.thumbnail_19));
        thumbnailList.add(Integer.valueOf(R.drawable.thumbnail_20));
        thumbnailList.add(Integer.valueOf(R.drawable.thumbnail_21));
        thumbnailList.add(Integer.valueOf(R.drawable.thumbnail_22));
        thumbnailList.add(Integer.valueOf(R.drawable.thumbnail_23));
        thumbnailList.add(Integer.valueOf(R.drawable.thumbnail_24));
    }

    /**
     * Picks one of four icon states from two MyView queries: undo is active exactly when
     * hasStrokes is true, and redo exactly when hasPendingStrokes is true. The four branches cover
     * every combination, so one of them always runs. This file calls it at the end of onCreate and
     * after each undo or redo.
     */
    public final void updateUndoRedoButtons() {

        if (paintView.hasStrokes() && paintView.hasPendingStrokes()) {

            s2.t(this, R.color.accent_color, undoButton);
            s2.t(this, R.color.accent_color, redoButton);
            undoButton.setImageResource(R.drawable.doodle_undo_active);
            redoButton.setImageResource(R.drawable.doodle_redo_active);
        } else if (paintView.hasStrokes() && !paintView.hasPendingStrokes()) {
            s2.t(this, R.color.accent_color, undoButton);
            s2.t(this, R.color.white_text_color, redoButton);
            undoButton.setImageResource(R.drawable.doodle_undo_active);
            redoButton.setImageResource(R.drawable.doodle_redo_inactive);
        } else if (paintView.hasPendingStrokes() && !paintView.hasStrokes()) {
            undoButton.setImageResource(R.drawable.doodle_undo_inactive);
            redoButton.setImageResource(R.drawable.doodle_redo_active);
            s2.t(this, R.color.white_text_color, undoButton);
            s2.t(this, R.color.accent_color, redoButton);
        } else if (!paintView.hasPendingStrokes() && !paintView.hasStrokes()) {
            undoButton.setImageResource(R.drawable.doodle_undo_inactive);
            redoButton.setImageResource(R.drawable.doodle_redo_inactive);
            s2.t(this, R.color.white_text_color, undoButton);
            s2.t(this, R.color.white_text_color, redoButton);
        }
    }

    // ── View binding ───────────────────────────────────────────────────────

    public final void bindViews() {
        // Every findViewById here must find its id in activity_map. A missing id leaves a null
        // field that the setOnClickListener calls below dereference, and onCreate's catch turns
        // that into finish plus an error toast.
        paintView = findViewById(R.id.MyView);
        circleView = findViewById(R.id.circleView);

        paletteButton1 = findViewById(R.id.P1Btn);
        paletteButton3 = findViewById(R.id.P3Btn);
        paletteButton4 = findViewById(R.id.P4Btn);
        paletteButton5 = findViewById(R.id.P5Btn);
        paletteButton6 = findViewById(R.id.P6Btn);
        paletteButton7 = findViewById(R.id.P7Btn);
        paletteButton8 = findViewById(R.id.P8Btn);
        paletteButton9 = findViewById(R.id.P9Btn);
        paletteButton10 = findViewById(R.id.P10Btn);
        paletteButton11 = findViewById(R.id.P11Btn);
        paletteButton12 = findViewById(R.id.P12Btn);
        paletteButton13 = findViewById(R.id.P13Btn);
        paletteButton14 = findViewById(R.id.P14Btn);
        paletteButton15 = findViewById(R.id.P15Btn);

        paletteBg1 = findViewById(R.id.P1BtnBG);
        paletteBg3 = findViewById(R.id.P3BtnBG);
        paletteBg4 = findViewById(R.id.P4BtnBG);
        paletteBg5 = findViewById(R.id.P5BtnBG);
        paletteBg6 = findViewById(R.id.P6BtnBG);
        paletteBg7 = findViewById(R.id.P7BtnBG);
        paletteBg8 = findViewById(R.id.P8BtnBG);
        paletteBg9 = findViewById(R.id.P9BtnBG);
        paletteBg10 = findViewById(R.id.P10BtnBG);
        paletteBg11 = findViewById(R.id.P11BtnBG);
        paletteBg12 = findViewById(R.id.P12BtnBG);
        paletteBg13 = findViewById(R.id.P13BtnBG);
        paletteBg14 = findViewById(R.id.P14BtnBG);
        paletteBg15 = findViewById(R.id.P15BtnBG);

        paletteIcon3 = findViewById(R.id.P3Btn_prime_icon);
        paletteIcon4 = findViewById(R.id.P4Btn_prime_icon);
        paletteIcon5 = findViewById(R.id.P5Btn_prime_icon);
        paletteIcon6 = findViewById(R.id.P6Btn_prime_icon);
        paletteIcon7 = findViewById(R.id.P7Btn_prime_icon);
        paletteIcon8 = findViewById(R.id.P8Btn_prime_icon);
        paletteIcon9 = findViewById(R.id.P9Btn_prime_icon);
        paletteIcon10 = findViewById(R.id.P10Btn_prime_icon);
        paletteIcon11 = findViewById(R.id.P11Btn_prime_icon);
        paletteIcon12 = findViewById(R.id.P12Btn_prime_icon);
        paletteIcon13 = findViewById(R.id.P13Btn_prime_icon);
        paletteIcon14 = findViewById(R.id.P14Btn_prime_icon);
        paletteIcon15 = findViewById(R.id.P15Btn_prime_icon);

        colorRecycler = findViewById(R.id.RvColorBtn);
        closeButton = findViewById(R.id.ic_close);
        confirmButton = findViewById(R.id.ic_confirm);
        backButton = findViewById(R.id.back_btn);

        sizeSeekBar = findViewById(R.id.SeekbarPaintSize);
        alphaSeekBar = findViewById(R.id.SeekbarPaintAlpha);
        hardnessSeekBar = findViewById(R.id.SeekbarPaintHard);
        seekBarLayout = findViewById(R.id.SeekbarL);
        hardnessLayout = findViewById(R.id.PaintHardLL);
        sideLayout = findViewById(R.id.sideLL);

        // Passed to MyView.setPaintGestureView in onCreate.
        gestureLayout = findViewById(R.id.myViewL);

        undoButton = findViewById(R.id.IvUndo);
        redoButton = findViewById(R.id.IvRedo);
        paintButton = findViewById(R.id.IvPaint);
        eraserButton = findViewById(R.id.IvEraser);
        openButton = findViewById(R.id.IvOpen);

        basePaintTab = findViewById(R.id.BasePaint);
        baseTextTab = findViewById(R.id.BaseText);
        shapePaintTab = findViewById(R.id.SCPaint);
        shapeTextTab = findViewById(R.id.SCText);

        baseScroll = findViewById(R.id.HSL1);

        shapeRecycler = findViewById(R.id.RvSC);
        loadingView = findViewById(R.id.loading_view);

        paletteButton1.setOnClickListener(this);
        paletteButton3.setOnClickListener(this);
        paletteButton4.setOnClickListener(this);
        paletteButton5.setOnClickListener(this);
        paletteButton6.setOnClickListener(this);
        paletteButton7.setOnClickListener(this);
        paletteButton8.setOnClickListener(this);
        paletteButton9.setOnClickListener(this);
        paletteButton10.setOnClickListener(this);
        paletteButton11.setOnClickListener(this);
        paletteButton12.setOnClickListener(this);
        paletteButton13.setOnClickListener(this);
        paletteButton14.setOnClickListener(this);
        paletteButton15.setOnClickListener(this);

        undoButton.setOnClickListener(this);
        redoButton.setOnClickListener(this);
        paintButton.setOnClickListener(this);
        eraserButton.setOnClickListener(this);
        openButton.setOnClickListener(this);
        basePaintTab.setOnClickListener(this);
        shapePaintTab.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        sideLayout.setOnClickListener(this);
        // Initial look matches the paint tool being active and the base tab selected, before any
        // click arrives.
        s2.t(this, R.color.accent_color, paintButton);
        s2.t(this, R.color.text_color_white, eraserButton);
        basePaintTab.setTextColor(getResources().getColor(R.color.accent_color));

        // Starts with every icon hidden; nothing in this file shows them again.
        paletteIcon3.setVisibility(View.GONE);
        paletteIcon4.setVisibility(View.GONE);
        paletteIcon5.setVisibility(View.GONE);
        paletteIcon6.setVisibility(View.GONE);
        paletteIcon7.setVisibility(View.GONE);
        paletteIcon8.setVisibility(View.GONE);
        paletteIcon9.setVisibility(View.GONE);
        paletteIcon10.setVisibility(View.GONE);
        paletteIcon11.setVisibility(View.GONE);
        paletteIcon12.setVisibility(View.GONE);
        paletteIcon13.setVisibility(View.GONE);
        paletteIcon14.setVisibility(View.GONE);
        paletteIcon15.setVisibility(View.GONE);

        paintStyleLayout = findViewById(R.id.paint_style_layout);
        curveButton = findViewById(R.id.paint_style_curve);
        lineButton = findViewById(R.id.paint_style_line);
        circleStyleButton = findViewById(R.id.paint_style_circle);
        rectButton = findViewById(R.id.paint_style_rect);

        // The curve style starts highlighted. PaintStyleClickListener with code 0 is the one that
        // the eraser, paint-button and shape-tab paths fire through curveButton.performClick.
        s2.t(this, R.color.accent_color, curveButton);

        // Codes 0 to 3 tell the shared PaintStyleClickListener which of the four style buttons was
        // pressed.
        curveButton.setOnClickListener(new PaintStyleClickListener(this, 0));
        lineButton.setOnClickListener(new PaintStyleClickListener(this, 1));
        circleStyleButton.setOnClickListener(new PaintStyleClickListener(this, 2));
        rectButton.setOnClickListener(new PaintStyleClickListener(this, 3));

        sizeText = findViewById(R.id.size_text);
    }

    // ── Helpers ────────────────────────────────────────────────────────────

    public final void copyBackgroundBitmap() {
        // Black background behind the image.
        paintView.setBackgroundColor(Color.parseColor("#000000"));
        if (sourceBitmap != null) {
            // Bitmap.copy with true returns a new mutable bitmap, so MyView and CircleView each
            // draw on their own copy and never on sourceBitmap. With a null source both baseBitmap
            // fields stay as they were, and the pattern branches in onClick then fail on
            // baseBitmap.getWidth inside their try.
            paintView.baseBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
        }
        if (sourceBitmap != null) {
            circleView.baseBitmap = sourceBitmap.copy(sourceBitmap.getConfig(), true);
        }
    }

    /**
     * Turns a size seek-bar value into a stroke width and a cursor radius. Values below 6 are
     * raised to width 6 and radius 3; otherwise the width is the value and the radius is value/2
     * with integer division, so 25 gives width 25 and radius 12. CircleView gets that radius for
     * both rings plus the current brushScale. Any exception is swallowed and the method simply
     * returns.
     */
    public final void applyBrushSize(int safeValue) {
        try {
            if (safeValue < 6) {
                paintView.setStrokeWidth(6);
                // refreshDashEffect and syncBrushFromController follow each width change in this
                // order; onCreate repeats the same sequence for its default of 12.
                paintView.refreshDashEffect();
                paintView.cursorRadius = paintView.defaultCursorRadius = 3;
                paintView.syncBrushFromController();

                circleView.brushScale = brushScale;
                circleView.outerRadius = 3;
                circleView.innerRadius = 3;
            } else {
                paintView.setStrokeWidth(safeValue);
                paintView.refreshDashEffect();
                paintView.cursorRadius = paintView.defaultCursorRadius = safeValue / 2;
                paintView.syncBrushFromController();

                circleView.brushScale = brushScale;
                circleView.innerRadius = circleView.outerRadius = safeValue / 2;
            }
        } catch (Exception ignored) {
        }
    }

    // ── Click handler ──────────────────────────────────────────────────────

    @Override
    public void onClick(View v) {
        // Ids are matched one branch at a time. An id with no branch, such as the side layout's,
        // falls through with no effect.
        int id = v.getId();

        // Solid-color tool 3: shows the style row, applies paintColor, hides hardness, marks paint
        // as current, reapplies the size and highlights palette 3. P4 and P6 repeat this with
        // tools 4 and 6.
        if (id == R.id.P3Btn) {

            paintStyleLayout.setVisibility(View.VISIBLE);

            paintView.setTool(3);
            paintView.setColor(paintColor);
            hardnessLayout.setVisibility(View.GONE);

            selectPaintTool();
            restorePaintSize();

            hideAllBackgrounds();
            paletteBg3.setVisibility(View.VISIBLE);


        } else if (id == R.id.IvUndo) {

            // Undo moves entries from the tail of strokes to pendingStrokes, sometimes in groups.
            // With one entry it just moves. With two or more, the entry s2.h gives for 1 moves
            // first. If the entry s2.h gave for 2 (read before that removal) has color 4, it moves
            // too. Then, if at least two remain and the newly read entry for 1 has color 62, it
            // and the entry for 2 move as a pair. Example: five entries where both tests pass end
            // as one entry, with four added to pendingStrokes.
            ArrayList<BrushSettings> strokes = paintView.strokes;
            if (strokes != null && strokes.size() >= 1) {
                BrushSettings last = (BrushSettings) s2.h(1, strokes);

                if (strokes.size() >= 2) {
                    BrushSettings secondLast = (BrushSettings) s2.h(2, strokes);

                    paintView.pendingStrokes.add(last);
                    strokes.remove(strokes.size() - 1);

                    // The color field values 4 and 62 are the only tests that make undo and redo
                    // move more than one entry per press.
                    if (secondLast.color == 4) {
                        paintView.pendingStrokes.add(secondLast);
                        strokes.remove(strokes.size() - 1);
                    }

                    // Re-read after the removals above, so s2.h here sees the shortened list.
                    if (strokes.size() >= 2) {
                        BrushSettings temp1 = (BrushSettings) s2.h(1, strokes);
                        BrushSettings temp2 = (BrushSettings) s2.h(2, strokes);
                        if (temp1.color == 62) {
                            paintView.pendingStrokes.add(temp1);
                            strokes.remove(strokes.size() - 1);

                            paintView.pendingStrokes.add(temp2);
                            strokes.remove(strokes.size() - 1);
                        }
                    }
                } else {
                    paintView.pendingStrokes.add(last);
                    strokes.remove(strokes.size() - 1);
                }
                // renderStrokesToCache and updateStrokeCount run only when the list was non-empty;
                // the button icons are refreshed either way.
                paintView.renderStrokesToCache();
                paintView.updateStrokeCount();
            }
            updateUndoRedoButtons();

        } else if (id == R.id.P4Btn) {

            paintStyleLayout.setVisibility(View.VISIBLE);

            paintView.setTool(4);
            paintView.setColor(paintColor);
            hardnessLayout.setVisibility(View.GONE);

            selectPaintTool();
            restorePaintSize();

            hideAllBackgrounds();
            paletteBg4.setVisibility(View.VISIBLE);


        } else if (id == R.id.IvRedo) {

            // Redo moves entries from the tail of pendingStrokes back onto strokes. With one entry
            // it just moves. With two or more, the entry for 1 moves, and the new tail is read. If
            // the moved entry has color 4, that tail moves too. Then, if at least two still remain
            // and that tail has color 62, it and the entry s2.h gives for 2 are appended to
            // strokes and two tail entries are removed.
            ArrayList<BrushSettings> pending = paintView.pendingStrokes;
            if (pending != null && !pending.isEmpty()) {
                BrushSettings last = (BrushSettings) s2.h(1, pending);

                if (pending.size() >= 2) {
                    paintView.strokes.add(last);
                    pending.remove(pending.size() - 1);

                    // Read after the removal above, so this is the entry that became the tail, not
                    // the one just moved.
                    BrushSettings secondLast = pending.get(pending.size() - 1);
                    if (last.color == 4) {
                        paintView.strokes.add(secondLast);
                        pending.remove(pending.size() - 1);
                    }

                    if (pending.size() >= 2) {
                        BrushSettings temp = (BrushSettings) s2.h(2, pending);
                        if (secondLast.color == 62) {
                            paintView.strokes.add(secondLast);
                            pending.remove(pending.size() - 1);

                            paintView.strokes.add(temp);
                            pending.remove(pending.size() - 1);
                        }
                    }
                } else {
                    paintView.strokes.add(last);
                    pending.remove(pending.size() - 1);
                }
                paintView.renderStrokesToCache();
                paintView.updateStrokeCount();
            }
            updateUndoRedoButtons();

        } else if (id == R.id.P6Btn) {

            paintStyleLayout.setVisibility(View.VISIBLE);

            paintView.setTool(6);
            paintView.setColor(paintColor);
            hardnessLayout.setVisibility(View.GONE);

            selectPaintTool();
            restorePaintSize();

            hideAllBackgrounds();
            paletteBg6.setVisibility(View.VISIBLE);


        } else if (id == R.id.P5Btn) {

            // Pattern brush: pattern_1 is decoded, copied to a mutable ARGB_8888 bitmap and scaled
            // to baseBitmap's width and height, so it has the same dimensions as the image. Any
            // failure, including out-of-memory, is ignored and tool 5 is still selected; if only
            // the scaling fails, patternBitmap holds the unscaled copy. P7 through P15 repeat this
            // with pattern_2 to pattern_10 and, unlike the solid tools, do not call setColor.
            paintStyleLayout.setVisibility(View.VISIBLE);
            try {
                paintView.patternBitmap = BitmapFactory.decodeResource(paintView.getResources(), R.drawable.pattern_1);
                paintView.patternBitmap = paintView.patternBitmap.copy(Bitmap.Config.ARGB_8888, true);
                paintView.patternBitmap = Bitmap.createScaledBitmap(paintView.patternBitmap,
                        paintView.baseBitmap.getWidth(), paintView.baseBitmap.getHeight(), true);
            } catch (Exception | OutOfMemoryError ignored) {
            }
            paintView.setTool(5);
            hardnessLayout.setVisibility(View.GONE);

            selectPaintTool();
            restorePaintSize();

            hideAllBackgrounds();
            paletteBg5.setVisibility(View.VISIBLE);

        } else if (id == R.id.P7Btn) {

            paintStyleLayout.setVisibility(View.VISIBLE);
            try {
                paintView.patternBitmap = BitmapFactory.decodeResource(paintView.getResources(), R.drawable.pattern_2);
                paintView.patternBitmap = paintView.patternBitmap.copy(Bitmap.Config.ARGB_8888, true);
                paintView.patternBitmap = Bitmap.createScaledBitmap(paintView.patternBitmap,
                        paintView.baseBitmap.getWidth(), paintView.baseBitmap.getHeight(), true);
            } catch (Exception | OutOfMemoryError ignored) {
            }
            paintView.setTool(5);
            hardnessLayout.setVisibility(View.GONE);

            selectPaintTool();
            restorePaintSize();

            hideAllBackgrounds();
            paletteBg7.setVisibility(View.VISIBLE);

        } else if (id == R.id.P8Btn) {

            paintStyleLayout.setVisibility(View.VISIBLE);
            try {
                paintView.patternBitmap = BitmapFactory.decodeResource(paintView.getResources(), R.drawable.pattern_3);
                paintView.patternBitmap = paintView.patternBitmap.copy(Bitmap.Config.ARGB_8888, true);
                paintView.patternBitmap = Bitmap.createScaledBitmap(paintView.patternBitmap,
                        paintView.baseBitmap.getWidth(), paintView.baseBitmap.getHeight(), true);
            } catch (Exception | OutOfMemoryError ignored) {
            }
            paintView.setTool(5);
            hardnessLayout.setVisibility(View.GONE);

            selectPaintTool();
            restorePaintSize();

            hideAllBackgrounds();
            paletteBg8.setVisibility(View.VISIBLE);

        } else if (id == R.id.P9Btn) {

            paintStyleLayout.setVisibility(View.VISIBLE);
            try {
                paintView.patternBitmap = BitmapFactory.decodeResource(paintView.getResources(), R.drawable.pattern_4);
                paintView.patternBitmap = paintView.patternBitmap.copy(Bitmap.Config.ARGB_8888, true);
                paintView.patternBitmap = Bitmap.createScaledBitmap(paintView.patternBitmap,
                        paintView.baseBitmap.getWidth(), paintView.baseBitmap.getHeight(), true);
            } catch (Exception | OutOfMemoryError ignored) {
            }
            paintView.setTool(5);
            hardnessLayout.setVisibility(View.GONE);

            selectPaintTool();
            restorePaintSize();

            hideAllBackgrounds();
            paletteBg9.setVisibility(View.VISIBLE);

        } else if (id == R.id.P10Btn) {

            paintStyleLayout.setVisibility(View.VISIBLE);
            try {
                paintView.patternBitmap = BitmapFactory.decodeResource(paintView.getResources(), R.drawable.pattern_5);
                paintView.patternBitmap = paintView.patternBitmap.copy(Bitmap.Config.ARGB_8888, true);
                paintView.patternBitmap = Bitmap.createScaledBitmap(paintView.patternBitmap,
                        paintView.baseBitmap.getWidth(), paintView.baseBitmap.getHeight(), true);
            } catch (Exception | OutOfMemoryError ignored) {
            }
            paintView.setTool(5);
            hardnessLayout.setVisibility(View.GONE);

            selectPaintTool();
            restorePaintSize();

            hideAllBackgrounds();
            paletteBg10.setVisibility(View.VISIBLE);

        } else if (id == R.id.P11Btn) {

            paintStyleLayout.setVisibility(View.VISIBLE);
            try {
                paintView.patternBitmap = BitmapFactory.decodeResource(paintView.getResources(), R.drawable.pattern_6);
                paintView.patternBitmap = paintView.patternBitmap.copy(Bitmap.Config.ARGB_8888, true);
                paintView.patternBitmap = Bitmap.createScaledBitmap(paintView.patternBitmap,
                        paintView.baseBitmap.getWidth(), paintView.baseBitmap.getHeight(), true);
            } catch (Exception | OutOfMemoryError ignored) {
            }
            paintView.setTool(5);
            hardnessLayout.setVisibility(View.GONE);

            selectPaintTool();
            restorePaintSize();

            hideAllBackgrounds();
            paletteBg11.setVisibility(View.VISIBLE);

        } else if (id == R.id.P12Btn) {

            paintStyleLayout.setVisibility(View.VISIBLE);
            try {
                paintView.patternBitmap = BitmapFactory.decodeResource(paintView.getResources(), R.drawable.pattern_7);
                paintView.patternBitmap = paintView.patternBitmap.copy(Bitmap.Config.ARGB_8888, true);
                paintView.patternBitmap = Bitmap.createScaledBitmap(paintView.patternBitmap,
                        paintView.baseBitmap.getWidth(), paintView.baseBitmap.getHeight(), true);
            } catch (Exception | OutOfMemoryError ignored) {
            }
            paintView.setTool(5);
            hardnessLayout.setVisibility(View.GONE);

            selectPaintTool();
            restorePaintSize();

            hideAllBackgrounds();
            paletteBg12.setVisibility(View.VISIBLE);

        } else if (id == R.id.P13Btn) {

            paintStyleLayout.setVisibility(View.VISIBLE);
            try {
                paintView.patternBitmap = BitmapFactory.decodeResource(paintView.getResources(), R.drawable.pattern_8);
                paintView.patternBitmap = paintView.patternBitmap.copy(Bitmap.Config.ARGB_8888, true);
                paintView.patternBitmap = Bitmap.createScaledBitmap(paintView.patternBitmap,
                        paintView.baseBitmap.getWidth(), paintView.baseBitmap.getHeight(), true);
            } catch (Exception | OutOfMemoryError ignored) {
            }
            paintView.setTool(5);
            hardnessLayout.setVisibility(View.GONE);

            selectPaintTool();
            restorePaintSize();

            hideAllBackgrounds();
            paletteBg13.setVisibility(View.VISIBLE);

        } else if (id == R.id.P14Btn) {

            paintStyleLayout.setVisibility(View.VISIBLE);
            try {
                paintView.patternBitmap = BitmapFactory.decodeResource(paintView.getResources(), R.drawable.pattern_9);
                paintView.patternBitmap = paintView.patternBitmap.copy(Bitmap.Config.ARGB_8888, true);
                paintView.patternBitmap = Bitmap.createScaledBitmap(paintView.patternBitmap,
                        paintView.baseBitmap.getWidth(), paintView.baseBitmap.getHeight(), true);
            } catch (Exception | OutOfMemoryError ignored) {
            }
            paintView.setTool(5);
            hardnessLayout.setVisibility(View.GONE);

            selectPaintTool();
            restorePaintSize();

            hideAllBackgrounds();
            paletteBg14.setVisibility(View.VISIBLE);

        } else if (id == R.id.P15Btn) {

            paintStyleLayout.setVisibility(View.VISIBLE);
            try {
                paintView.patternBitmap = BitmapFactory.decodeResource(paintView.getResources(), R.drawable.pattern_10);
                paintView.patternBitmap = paintView.patternBitmap.copy(Bitmap.Config.ARGB_8888, true);
                paintView.patternBitmap = Bitmap.createScaledBitmap(paintView.patternBitmap,
                        paintView.baseBitmap.getWidth(), paintView.baseBitmap.getHeight(), true);
            } catch (Exception | OutOfMemoryError ignored) {
            }
            paintView.setTool(5);
            hardnessLayout.setVisibility(View.GONE);

            selectPaintTool();
            restorePaintSize();

            hideAllBackgrounds();
            paletteBg15.setVisibility(View.VISIBLE);

        } else if (id == R.id.IvOpen) {
            // Toggles the size/alpha panel. The arrow shows down while the panel is open and up
            // while it is closed.
            if (seekBarLayout.getVisibility() == View.GONE) {
                openButton.setImageResource(R.drawable.ic_doodle_down);
                seekBarLayout.setVisibility(View.VISIBLE);
            } else {
                openButton.setImageResource(R.drawable.ic_doodle_up);
                seekBarLayout.setVisibility(View.GONE);
            }

        } else if (id == R.id.IvPaint) {

            // Resumes drawing in whichever picker is showing. With the shape picker visible it
            // enters stamp mode (tool 7) with shapeMode; otherwise it selects solid-color tool 1
            // with palette 1 highlighted.
            selectPaintTool();
            restorePaintSize();

            if (shapeRecycler.getVisibility() == View.VISIBLE) {
                paintStyleLayout.setVisibility(View.GONE);
                // performClick fires curveButton's listener synchronously, before setTool(7) runs.
                curveButton.performClick();
                paintView.setTool(7);
                paintView.stampStyle = shapeMode;
                paintView.loadStamps();

            } else {
                paintStyleLayout.setVisibility(View.VISIBLE);
                paintView.setTool(1);
                paintView.setColor(paintColor);
                hardnessLayout.setVisibility(View.GONE);

                restorePaintSize();

                hideAllBackgrounds();
                paletteBg1.setVisibility(View.VISIBLE);
            }

            // Brings the arrow back in line with the panel, since restorePaintSize may just have
            // made the panel visible again.
            if (seekBarLayout.getVisibility() == View.GONE) {
                openButton.setImageResource(R.drawable.ic_doodle_up);
            } else {
                openButton.setImageResource(R.drawable.ic_doodle_down);
            }


        } else if (id == R.id.P1Btn) {

            paintStyleLayout.setVisibility(View.VISIBLE);

            selectPaintTool();

            paintView.setTool(1);
            paintView.setColor(paintColor);
            hardnessLayout.setVisibility(View.GONE);

            restorePaintSize();

            hideAllBackgrounds();
            paletteBg1.setVisibility(View.VISIBLE);


        } else if (id == R.id.IvEraser) {
            // Eraser (tool 2) mirrors selectPaintTool's icons, then hides the open button and the
            // seek-bar panel together; restorePaintSize later treats the GONE open button as the
            // sign to bring both back. The style row is hidden, the curve style clicked and every
            // palette highlight removed. The size is still applied, so the eraser uses the seek
            // bar's width.
            s2.t(this, R.color.accent_color, eraserButton);
            s2.t(this, R.color.white_text_color, paintButton);
            eraserButton.setImageResource(R.drawable.ic_doodle_eraser_selected);
            paintButton.setImageResource(R.drawable.ic_doodle_paint_normal);
            if (openButton.getVisibility() == View.VISIBLE) {
                seekBarLayout.setVisibility(View.GONE);
                openButton.setVisibility(View.GONE);
            }
            paintStyleLayout.setVisibility(View.GONE);
            curveButton.performClick();


            paintView.setTool(2);

            hardnessLayout.setVisibility(View.GONE);

            hideAllBackgrounds();

            if (sizeSeekBar != null) {
                applyBrushSize(sizeSeekBar.getProgress());
            }
        } else if (id == R.id.BasePaint) {

            // Base tab: shows the palette scroll and the color picker, hides the shape picker,
            // swaps the tab text colors and companion text views, and returns to solid-color tool
            // 1 with palette 1.
            baseScroll.setVisibility(View.VISIBLE);
            hardnessLayout.setVisibility(View.GONE);
            colorRecycler.setVisibility(View.VISIBLE);
            shapeRecycler.setVisibility(View.GONE);

            basePaintTab.setTextColor(getResources().getColor(R.color.accent_color));


            baseTextTab.setVisibility(View.VISIBLE);
            shapePaintTab.setTextColor(Color.WHITE);
            shapeTextTab.setVisibility(View.INVISIBLE);


            restorePaintSize();

            s2.t(this, R.color.accent_color, paintButton);
            s2.t(this, R.color.white_text_color, eraserButton);
            paintButton.setImageResource(R.drawable.ic_doodle_paint_selected);
            eraserButton.setImageResource(R.drawable.ic_doodle_eraser_normal);
            paintStyleLayout.setVisibility(View.VISIBLE);
            paintView.setTool(1);
            paintView.setColor(paintColor);

            hideAllBackgrounds();
            paletteBg1.setVisibility(View.VISIBLE);

        } else if (id == R.id.SCPaint) {

            // Shape tab: hides the palette scroll and the color picker, shows the shape picker,
            // swaps tab styling and enters stamp mode. The palette highlight is left as it was.
            baseScroll.setVisibility(View.GONE);
            hardnessLayout.setVisibility(View.GONE);
            colorRecycler.setVisibility(View.GONE);
            shapeRecycler.setVisibility(View.VISIBLE);

            shapePaintTab.setTextColor(getResources().getColor(R.color.accent_color));
            shapeTextTab.setVisibility(View.VISIBLE);
            basePaintTab.setTextColor(Color.WHITE);
            baseTextTab.setVisibility(View.INVISIBLE);

            selectPaintTool();
            restorePaintSize();

            paintStyleLayout.setVisibility(View.GONE);
            curveButton.performClick();


            paintView.setTool(7);
            paintView.stampStyle = shapeMode;
            paintView.loadStamps();


        } else if (id == R.id.ic_close) {
            // Close, back and the hardware back key in onKeyDown all send the same
            // "finish_doodle_view" broadcast, limited to this app's package by setPackage, then
            // finish with no transition animation.
            closeButton.setImageResource(R.drawable.btn_exit);
            Intent intent = new Intent("finish_doodle_view");
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
            finish();

            overridePendingTransition(0, 0);

        } else if (id == R.id.back_btn) {
            Intent intent = new Intent("finish_doodle_view");
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
            finish();

            overridePendingTransition(0, 0);

        } else if (id == R.id.ic_confirm) {


            // Shows and starts the spinner, then runs DoodleSaveTask with code 0 on a new thread,
            // off the UI thread. Nothing in this branch stops the spinner.
            confirmButton.setImageResource(R.drawable.btn_commit);

            try {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.start();
                new Thread(new DoodleSaveTask(this, 0)).start();
            } catch (Exception ignored) {
            }


        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The steps run in a fixed order: setContentView before bindViews, bindViews before
        // anything that reads the bound fields, and initColorList and initThumbnails before
        // initRecyclerViews.
        try {
            super.onCreate(savedInstanceState);

            setContentView(R.layout.activity_map);
            Intent intent = getIntent();
            // Defaults to false when the extra is absent; it is handed to MyView only after the
            // views are bound.
            boolean isFromCollage = intent.getBooleanExtra("is_from_collage", false);
            bindViews();

            copyBackgroundBitmap();
            setSeekBarListeners();
            // Message 1 reaches the handler after a 1000 ms delay.
            this.handler.sendEmptyMessageDelayed(1, 1000L);
            initColorList();


            initThumbnails();
            initRecyclerViews();

            // Sets the initial undo/redo icons from MyView's lists before any stroke is drawn.
            updateUndoRedoButtons();

            paintView.setIsFromCollage(isFromCollage);
            paintView.setPaintGestureView(gestureLayout);


            // Default brush: width 12 and radius 6, the same values applyBrushSize gives for 12.
            // The circle preview is then made visible and redrawn.
            try {

                paintView.setStrokeWidth(12);
                paintView.refreshDashEffect();
                paintView.cursorRadius = paintView.defaultCursorRadius = 6;
                paintView.syncBrushFromController();

                circleView.brushScale = brushScale;
                circleView.outerRadius = circleView.innerRadius = 6;
                circleView.visible = true;
                circleView.invalidate();
            } catch (Exception ignored) {
            }
            // With no window background drawable, what appears behind the layout comes from the
            // views themselves.
            getWindow().setBackgroundDrawable(null);


            ConfigUtils.applyWindowConfig(this);
            // FLAG_SECURE keeps this window out of screenshots and off non-secure displays.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        } catch (Exception | OutOfMemoryError e) {
            finish();
            ToastUtils.makeText(this, getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the class-level reference, so the source image is not held by the class once
        // the screen is gone. The next launch must assign it again before onCreate.
        if (sourceBitmap != null) {
            sourceBitmap = null;
        }


    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed by returning true, after the same broadcast and finish as the
        // close button; other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent("finish_doodle_view");
            intent.setPackage(getPackageName());
            sendBroadcast(intent);
            finish();

            overridePendingTransition(0, 0);

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The window config is reapplied on every focus gain and loss, not only at creation.
        ConfigUtils.applyWindowConfig(this);
    }
}
