/*
 * Binds the edit screen to activity_cut_out_edit, which uses the same view ids as the cut-out
 * screen under different field names. Its DrawViewEdit gets the activity and the hint, lasso, undo
 * and redo views it updates. Every button goes to CutOutClickListener with its own index, the two
 * bars go to CutOutSeekListener, and compare goes to CutOutTouchListener. No segmentation starts
 * here: if the static maskBitmap is set it goes straight to the draw view, and otherwise the view
 * is left empty. The back key runs the same listener as the back button, index 7. adjustAlpha is a
 * helper that redraws a bitmap at a given alpha.
 */
package com.jalrevik;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.camera.x.R;
import com.google.mlkit.vision.segmentation.internal.SegmenterImpl;
import com.google.mlkit.vision.segmentation.subject.internal.zzd;
import com.progress.loading.rotate.RotateLoading;

/**
 * Refines the cut of a background composition: the photo comes in {@link #sourceBitmap}, the cut
 * so far in {@link #maskBitmap}; auto, brush, eraser and restore tools edit the cut.
 */
public class CutOutEditActivity extends AppCompatActivity {
    /**
     * The photo the subject is cut from.
     */
    public static Bitmap sourceBitmap;
    /**
     * The cut-out made so far.
     */
    public static Bitmap maskBitmap;
    public static int rotationDegrees;
    public static boolean segmentationSucceeded;
    public static boolean cutOutSuccess;
    public static boolean useBackupBitmap;
    public static boolean isProcessing;

    public DrawViewEdit drawView;
    public View topBar;
    public View contentView;
    public View previewLayout;
    public ImageView transparentBgImage;
    public ImageView transparentBtnImage;
    public ImageView compareButton;
    public View tipView;
    public RotateLoading loadingView;
    public View autoButton;
    public View brushButton;
    public View eraserButton;
    public View repairButton;
    public View magnifyButton;
    public View lassoButton;
    public TextView autoLabel;
    public TextView brushLabel;
    public TextView eraserLabel;
    public TextView repairLabel;
    public TextView magnifyLabel;
    public TextView lassoLabel;
    public View toolPanel;
    public View lassoPanel;
    public View eraserPanel;
    public View resetButton;
    public View sizeContainer;
    public TextView sizeLabel;
    public SeekBar sizeBar;
    public TextView progressText;
    public View applyButton;
    public View doneButton;
    public TextView doneLabel;
    public FrameLayout guideLayout;
    public ImageView guideExit;
    public ImageView guideImage;
    public boolean darkTransparentBg;
    public boolean skipHistory;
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
        setContentView(R.layout.activity_cut_out_edit);
        topBar = findViewById(R.id.title_bar);
        contentView = findViewById(R.id.content_layout);
        previewLayout = findViewById(R.id.preview_layout);
        transparentBgImage = findViewById(R.id.background_image);
        transparentBtnImage = findViewById(R.id.background_toggle);
        compareButton = findViewById(R.id.compare);
        tipView = findViewById(R.id.tip);
        loadingView = findViewById(R.id.loading);
        autoButton = findViewById(R.id.auto);
        // Field names differ from the ids: brushButton holds the view with id lasso and
        // lassoButton the one with id adjust. Go by the id when changing the layout.
        brushButton = findViewById(R.id.lasso);
        eraserButton = findViewById(R.id.erase);
        repairButton = findViewById(R.id.repair);
        magnifyButton = findViewById(R.id.magnifier);
        lassoButton = findViewById(R.id.adjust);
        autoLabel = findViewById(R.id.auto_text);
        brushLabel = findViewById(R.id.lasso_text);
        eraserLabel = findViewById(R.id.erase_text);
        repairLabel = findViewById(R.id.repair_text);
        magnifyLabel = findViewById(R.id.magnifier_text);
        lassoLabel = findViewById(R.id.adjust_text);
        toolPanel = findViewById(R.id.size_layout);
        // sizeContainer and toolPanel refer to one view, and so do doneButton and applyButton.
        sizeContainer = toolPanel;
        sizeLabel = findViewById(R.id.size_label);
        sizeBar = findViewById(R.id.size_bar);
        progressText = findViewById(R.id.percent);
        lassoPanel = findViewById(R.id.adjust_layout);
        eraserPanel = findViewById(R.id.brush_layout);
        resetButton = findViewById(R.id.lasso_action);
        applyButton = findViewById(R.id.apply);
        doneButton = applyButton;
        doneLabel = findViewById(R.id.apply_text);

        drawView = findViewById(R.id.draw_view);
        drawView.activity = this;
        drawView.toolLayout = findViewById(R.id.tool_layout);
        drawView.loadingView = loadingView;
        drawView.hintText = findViewById(R.id.hint);
        drawView.lassoIcon = findViewById(R.id.lasso_icon);
        // The same lasso_action view held by resetButton, so changes through either field affect
        // one view.
        drawView.lassoText = findViewById(R.id.lasso_action);
        drawView.undoButton = findViewById(R.id.undo);
        drawView.redoButton = findViewById(R.id.redo);
        // Undo and redo start disabled because no edit has been made yet.
        drawView.undoButton.setEnabled(false);
        drawView.redoButton.setEnabled(false);

        // Indexes 12 and 13 are swapped compared with the cut-out screen: here help is 12 and the
        // background toggle is 13.
        autoButton.setOnClickListener(new CutOutClickListener(this, 0));
        brushButton.setOnClickListener(new CutOutClickListener(this, 1));
        eraserButton.setOnClickListener(new CutOutClickListener(this, 2));
        repairButton.setOnClickListener(new CutOutClickListener(this, 3));
        magnifyButton.setOnClickListener(new CutOutClickListener(this, 4));
        lassoButton.setOnClickListener(new CutOutClickListener(this, 5));
        applyButton.setOnClickListener(new CutOutClickListener(this, 6));
        findViewById(R.id.btn_back).setOnClickListener(new CutOutClickListener(this, 7));
        findViewById(R.id.save).setOnClickListener(new CutOutClickListener(this, 8));
        drawView.undoButton.setOnClickListener(new CutOutClickListener(this, 9));
        drawView.redoButton.setOnClickListener(new CutOutClickListener(this, 10));
        resetButton.setOnClickListener(new CutOutClickListener(this, 11));
        findViewById(R.id.help).setOnClickListener(new CutOutClickListener(this, 12));
        transparentBtnImage.setOnClickListener(new CutOutClickListener(this, 13));
        compareButton.setOnTouchListener(new CutOutTouchListener(this, 0));
        sizeBar.setOnSeekBarChangeListener(new CutOutSeekListener(this, 2));
        ((SeekBar) findViewById(R.id.offset_bar)).setOnSeekBarChangeListener(new CutOutSeekListener(this, 0));

        // Passes the same Bitmap object, with false as the second argument. When no cut exists
        // yet, the draw view gets nothing.
        if (maskBitmap != null) {
            drawView.setBitmap(maskBitmap, false);
        }
    }

    @Override
    public void onBackPressed() {
        // Runs the same path as the back button, but with a null view, so index 7 must not read
        // its view.
        new CutOutClickListener(this, 7).onClick(null);
    }

    /**
     * A copy of {@code bitmap} drawn at {@code alpha} (0 to 255).
     */
    public static Bitmap adjustAlpha(int alpha, Bitmap bitmap) {
        // Draws onto a new same-size ARGB_8888 bitmap, scaling each pixel's alpha by alpha/255.
        // For example, 128 turns a pixel at alpha 200 into about 100.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        new Canvas(result).drawBitmap(bitmap, 0f, 0f, paint);
        return result;
    }
}
