/*
 * Binds the cut-out screen's views and hands the DrawView a reference to the activity plus the
 * hint, undo, redo, lasso and title views it updates. Every tool button, the undo and redo
 * buttons, back, save, help and the background toggle go to CutOutToolListener, each with its own
 * index. The size and offset bars go to CutOutSeekBarListener, and the compare button to
 * CompareTouchListener. Loading starts at once: the spinner is shown and a CutOutTask with index 1
 * gets the source path. The back key and the back button both run index 7. The background button
 * instead opens AlriDexActivity with the same source path.
 */
package com.jalrevik;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import app.base.ActivityRef;

import com.alriDex.AlriDexActivity;
import com.camera.x.R;
import com.google.mlkit.vision.segmentation.internal.SegmenterImpl;
import com.google.mlkit.vision.segmentation.subject.internal.zzd;
import com.progress.loading.rotate.RotateLoading;

/**
 * Cuts the person out of a photo (the "CUTOUT_EXTRA_SOURCE" extra): automatic segmentation, then
 * lasso, erase and restore brushes to refine the cut, and save; or on to a background.
 */
public class CutOutActivity extends ActivityRef {
    /**
     * The photo being cut, as decoded.
     */
    public static Bitmap sourceBitmap;
    public static boolean isCutout;
    public static boolean useOriginal;
    public static boolean segmentationSucceeded;

    public DrawView drawView;
    public View titleBar;
    public View contentLayout;
    public ImageView backgroundImage;
    public ImageView backgroundToggle;
    public ImageView compareButton;
    public View tipView;
    public View loadingLayout;
    public RotateLoading loadingView;
    public View autoButton;
    public View lassoButton;
    public View eraseButton;
    public View repairButton;
    public View magnifierButton;
    public View adjustButton;
    public TextView autoText;
    public TextView lassoText;
    public TextView eraseText;
    public TextView repairText;
    public TextView magnifierText;
    public TextView adjustText;
    public View sizeLayout;
    public TextView sizeLabel;
    public SeekBar sizeBar;
    public TextView percentText;
    public View adjustLayout;
    public View brushLayout;
    public View lassoLayout;
    public View lassoActionButton;
    public View applyButton;
    public TextView applyText;
    public FrameLayout guideLayout;
    public ImageView guideExit;
    public ImageView guideImage;
    public boolean darkBackground;
    public boolean skipHistory;
    public int rotationDegrees;
    public Bitmap resultBitmap;
    /**
     * Volatile, so a write on one thread is seen by the others without a lock.
     */
    public volatile boolean segmentationDone;
    public zzd subjectSegmenter;
    public SegmenterImpl selfieSegmenter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_cut_out);
        titleBar = findViewById(R.id.title_bar);
        contentLayout = findViewById(R.id.content_layout);
        backgroundImage = findViewById(R.id.background_image);
        backgroundToggle = findViewById(R.id.background_toggle);
        compareButton = findViewById(R.id.compare);
        tipView = findViewById(R.id.tip);
        loadingLayout = findViewById(R.id.loading_layout);
        loadingView = findViewById(R.id.loading);
        autoButton = findViewById(R.id.auto);
        lassoButton = findViewById(R.id.lasso);
        eraseButton = findViewById(R.id.erase);
        repairButton = findViewById(R.id.repair);
        magnifierButton = findViewById(R.id.magnifier);
        adjustButton = findViewById(R.id.adjust);
        autoText = findViewById(R.id.auto_text);
        lassoText = findViewById(R.id.lasso_text);
        eraseText = findViewById(R.id.erase_text);
        repairText = findViewById(R.id.repair_text);
        magnifierText = findViewById(R.id.magnifier_text);
        adjustText = findViewById(R.id.adjust_text);
        sizeLayout = findViewById(R.id.size_layout);
        sizeLabel = findViewById(R.id.size_label);
        sizeBar = findViewById(R.id.size_bar);
        percentText = findViewById(R.id.percent);
        adjustLayout = findViewById(R.id.adjust_layout);
        brushLayout = findViewById(R.id.brush_layout);
        lassoLayout = findViewById(R.id.lasso_layout);
        lassoActionButton = findViewById(R.id.lasso_action);
        applyButton = findViewById(R.id.apply);
        applyText = findViewById(R.id.apply_text);

        drawView = findViewById(R.id.draw_view);
        // These fields are set right after lookup, before any listener is attached, so the draw
        // view has them before the first click can reach it.
        drawView.activity = this;
        drawView.optionsLayout = findViewById(R.id.tool_layout);
        drawView.loadingView = loadingView;
        drawView.hintText = findViewById(R.id.hint);
        drawView.lassoButton = findViewById(R.id.lasso_icon);
        drawView.undoButton = findViewById(R.id.undo);
        drawView.redoButton = findViewById(R.id.redo);
        drawView.titleView = findViewById(R.id.title);
        // Undo and redo start disabled because no edit has been made yet.
        drawView.undoButton.setEnabled(false);
        drawView.redoButton.setEnabled(false);

        // The index tells the shared listener which action to run: 0 to 13 across the tools,
        // apply, back, save, undo, redo, lasso action, background toggle and help.
        autoButton.setOnClickListener(new CutOutToolListener(this, 0));
        lassoButton.setOnClickListener(new CutOutToolListener(this, 1));
        eraseButton.setOnClickListener(new CutOutToolListener(this, 2));
        repairButton.setOnClickListener(new CutOutToolListener(this, 3));
        magnifierButton.setOnClickListener(new CutOutToolListener(this, 4));
        adjustButton.setOnClickListener(new CutOutToolListener(this, 5));
        applyButton.setOnClickListener(new CutOutToolListener(this, 6));
        findViewById(R.id.btn_back).setOnClickListener(new CutOutToolListener(this, 7));
        findViewById(R.id.save).setOnClickListener(new CutOutToolListener(this, 8));
        // The photo goes on to the backgrounds screen, which cuts it out again for a background.
        findViewById(R.id.background).setOnClickListener(v -> startActivity(new Intent(this, AlriDexActivity.class)
                .putExtra("input_file_path", getIntent().getStringExtra("CUTOUT_EXTRA_SOURCE"))));
        drawView.undoButton.setOnClickListener(new CutOutToolListener(this, 9));
        drawView.redoButton.setOnClickListener(new CutOutToolListener(this, 10));
        lassoActionButton.setOnClickListener(new CutOutToolListener(this, 11));
        backgroundToggle.setOnClickListener(new CutOutToolListener(this, 12));
        findViewById(R.id.help).setOnClickListener(new CutOutToolListener(this, 13));
        // A touch listener rather than a click listener, so it gets the press and the release as
        // separate events.
        compareButton.setOnTouchListener(new CompareTouchListener(this, 0));
        // The size bar uses index 2 and the offset bar index 0 of the same seek-bar listener
        // class.
        sizeBar.setOnSeekBarChangeListener(new CutOutSeekBarListener(this, 2));
        ((SeekBar) findViewById(R.id.offset_bar)).setOnSeekBarChangeListener(new CutOutSeekBarListener(this, 0));

        // The spinner is shown before the task starts, so it is up for the whole load.
        loadingView.setVisibility(View.VISIBLE);
        loadingView.start();
        new CutOutTask(1, this).execute(new String[]{getIntent().getStringExtra("CUTOUT_EXTRA_SOURCE")});
    }

    @Override
    public void onBackPressed() {
        // Runs the same path as the back button, but with a null view, so index 7 must not read
        // its view.
        new CutOutToolListener(this, 7).onClick(null);
    }

    /**
     * A copy of {@code bitmap} drawn at {@code alpha} (0 to 255).
     */
    public static Bitmap withAlpha(int alpha, Bitmap bitmap) {
        // Draws onto a new ARGB_8888 bitmap of the same size and leaves the input unchanged. The
        // paint's alpha scales each pixel's own alpha: alpha 255 gives a plain copy, and 128 turns
        // a pixel at alpha 200 into about 100.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(result);
        android.graphics.Paint paint = new android.graphics.Paint();
        paint.setAlpha(alpha);
        canvas.drawBitmap(bitmap, 0f, 0f, paint);
        return result;
    }

    /**
     * Asks whether to leave without saving.
     */
    public void showExitDialog() {
        // Inflated with no parent, since the dialog becomes its container.
        View view = View.inflate(this, R.layout.dialog_exit, null);
        ((TextView) view.findViewById(R.id.exit_msg)).setText(R.string.exit_or_save);
        Dialog dialog = new Dialog(this);
        dialog.setContentView(view);
        // Cancel goes to DialogDismissListener with the dialog. Exit goes to ActionClickListener,
        // which gets both the activity and the dialog.
        view.findViewById(R.id.cancel).setOnClickListener(new DialogDismissListener(dialog, 0));
        view.findViewById(R.id.exit).setOnClickListener(new ActionClickListener(this, 0, dialog));
        dialog.show();
    }
}
