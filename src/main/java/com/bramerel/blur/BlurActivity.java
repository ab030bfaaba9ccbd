/*
 * Reads the picture left in the static sourceBitmap and hands it to the plain photo view and to
 * the tilt-shift and vague views. It then wires the toolbar, the six tool buttons and the two seek
 * bars to listener objects keyed by a mode number. Several fields name one and the same view, so
 * the listeners reach a widget by either name. The last step simulates a click on the first tool,
 * so the screen opens in that tool's state.
 */
package com.bramerel.blur;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.asynctask.BlurHintFader;
import app.asynctask.BlurSeekBarListener;
import app.asynctask.BlurToolClickListener;
import app.photo.DispatchHelper;

import com.camera.x.R;
import com.google.mlkit.vision.segmentation.internal.SegmenterImpl;
import com.google.mlkit.vision.segmentation.subject.internal.zzd;
import com.progress.loading.rotate.RotateLoading;

/**
 * Blur tools of the editor on sourceBitmap (set by the caller before start): whole-photo blur,
 * tilt shift and the vague effects, with subject segmentation to keep the person sharp. Tool
 * clicks go to BlurToolClickListener modes 0 to 7, the two bars to BlurSeekBarListener.
 */
public class BlurActivity extends AppCompatActivity {
    /**
     * Set by the caller before starting this screen; onCreate reads it once into originalBitmap.
     */
    public static Bitmap sourceBitmap;
    public static Bitmap cachedBitmap;

    public Bitmap originalBitmap, baseBitmap, blurredBitmap, foregroundBitmap, cutoutBitmap,
            resultBitmap, pngResultBitmap;
    public int mode;
    public BlurImageView blurView, tiltShiftView;
    public BlurVagueView blurVagueView;
    public ImageView photoView, previewImage;
    public View overlayView, toolPanel, optionsPanel, effectPanel, filterPanel, sliderPanel,
            panelMain, panelBlurMode, panelSpotMode, panelBlurStrength, panelDistance, panelGradient;
    public View doneButton, nextButton, clickTarget;
    public TextView label1, label2, valueLabel;
    public SeekBar seekBar1, seekBar2;
    public RotateLoading loadingView, progressView;
    public Runnable hideValueRunnable;
    public AsyncTask currentTask;
    public boolean segmentDone, segmentationFinished;
    public Object segmenter;
    public SegmenterImpl selfieSegmenter;
    public zzd subjectSegmenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blur);
        originalBitmap = sourceBitmap;
        photoView = findViewById(R.id.photo_view);
        previewImage = findViewById(R.id.preview_image);
        blurView = findViewById(R.id.tilt_shift_view);
        // blurView and tiltShiftView name one view, as do loadingView and progressView.
        tiltShiftView = blurView;
        blurVagueView = findViewById(R.id.blur_vague_view);
        overlayView = findViewById(R.id.overlay_view);
        loadingView = findViewById(R.id.loading_view);
        progressView = loadingView;
        toolPanel = findViewById(R.id.tool_panel);
        optionsPanel = findViewById(R.id.options_panel);
        effectPanel = findViewById(R.id.effect_panel);
        filterPanel = findViewById(R.id.filter_panel);
        sliderPanel = findViewById(R.id.slider_panel);
        panelMain = findViewById(R.id.panel_main);
        panelBlurMode = findViewById(R.id.panel_blur_mode);
        panelSpotMode = findViewById(R.id.panel_spot_mode);
        panelBlurStrength = findViewById(R.id.panel_blur_strength);
        panelDistance = findViewById(R.id.panel_distance);
        panelGradient = findViewById(R.id.panel_gradient);
        label1 = findViewById(R.id.label1);
        label2 = findViewById(R.id.label2);
        valueLabel = findViewById(R.id.value_label);
        seekBar1 = findViewById(R.id.seekbar1);
        seekBar2 = findViewById(R.id.seekbar2);
        // The tick saves; once saved, the tasks click doneButton / nextButton, which close the screen.
        doneButton = findViewById(R.id.iv_back);
        nextButton = doneButton;
        hideValueRunnable = new BlurHintFader(this, 0);

        photoView.setImageBitmap(originalBitmap);
        blurView.setActivity(this);
        // Touches on the tilt-shift view go to DispatchHelper type 0.
        blurView.setTiltShiftImageViewTouchListener(new DispatchHelper(0, this));
        blurView.setSourceBitmap(originalBitmap);
        blurVagueView.setActivity(this);
        blurVagueView.setSourceBitmap(originalBitmap);

        // The save button gets mode 0 and the back button mode 1.
        findViewById(R.id.iv_save).setOnClickListener(new BlurToolClickListener(this, 0));
        doneButton.setOnClickListener(new BlurToolClickListener(this, 1));
        int[] toolIds = {R.id.tool_blur, R.id.tool_tilt_shift, R.id.tool_spot, R.id.tool_vague_43,
                R.id.tool_vague_42, R.id.tool_vague_41};
        for (int i = 0; i < toolIds.length; i++) {
            // Tool modes follow array order: tool_blur 2, tool_tilt_shift 3, tool_spot 4, then the
            // vague tools 5, 6 and 7.
            findViewById(toolIds[i]).setOnClickListener(new BlurToolClickListener(this, i + 2));
        }
        seekBar1.setOnSeekBarChangeListener(new BlurSeekBarListener(this, 0));
        // The two bars get modes 0 and 2 of BlurSeekBarListener.
        seekBar2.setOnSeekBarChangeListener(new BlurSeekBarListener(this, 2));
        // Runs the tool_blur listener (mode 2) so the screen opens with that tool chosen. It comes
        // last, after every view and listener is set.
        findViewById(R.id.tool_blur).performClick();
    }
}
