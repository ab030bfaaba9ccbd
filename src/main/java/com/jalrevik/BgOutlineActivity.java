/*
 * Takes the cut-out from CutOutEditActivity.maskBitmap and offers two horizontal lists, styles
 * (adapter index 0) and colours (index 1). applyOutlineMode sets the stroke width, dash effect and
 * glow paint for a mode, then calls updateOutline. updateOutline sets the colour and width in px
 * and runs an OutlineTask. showPreview puts previewBitmap on screen and makes it resultBitmap,
 * which the save button needs before it runs a CutOutRunnable on a new thread. scaleBitmap and
 * colorizeBitmap each return a new bitmap of the input's size.
 */
package com.jalrevik;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ActivityRef;
import app.core.DensityUtils;

import com.camera.x.R;
import com.progress.loading.rotate.RotateLoading;

/**
 * Draws an outline, a dashed or glowing line, or a shadow around the cut-out
 * ({@link CutOutEditActivity#maskBitmap}) and saves the result as bgoutline.png.
 */
public class BgOutlineActivity extends ActivityRef {
    /**
     * Space kept around the silhouette when its outline is traced, in px.
     */
    public static int cropPadding = 20;

    /**
     * Refers to the same Bitmap object as CutOutEditActivity.maskBitmap.
     */
    public Bitmap sourceBitmap;
    public Bitmap previewBitmap;
    public Bitmap resultBitmap;
    public Path outlinePath = new Path();
    public final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Paint glowPaint;
    public final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    /**
     * One on length and one off length for the dash effect built in applyOutlineMode. Both are
     * zero here.
     */
    public final float[] dashIntervals = new float[2];
    public float outlineWidth;
    public float scaleIncrement = 0.003f;
    public float scaleDecrement = 0.001f;
    public int shadowColor = 0x66000000;
    public int outlineColor = Color.WHITE;
    public String[] outlineColors = OutlineUtils.colorHexes;
    public int colorIndex;
    public int selectedOutline;
    public OutlineMode outlineMode = OutlineMode.ORIGINAL_OUTLINE_MODE;
    public boolean firstOutline = true;
    public SeekBar seekBar;
    public TextView sizeText;
    public RotateLoading loadingView;
    public ImageView previewView;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bg_outline);
        // May be null. In that case no outline is drawn when the screen opens.
        sourceBitmap = CutOutEditActivity.maskBitmap;
        previewView = findViewById(R.id.preview);
        loadingView = findViewById(R.id.loading);
        seekBar = findViewById(R.id.size_bar);
        sizeText = findViewById(R.id.size_text);
        // Stroke style draws only the path's edge, and round joins smooth its corners.
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeJoin(Paint.Join.ROUND);
        // Final so the save listener below can capture it and pass it to the save task.
        final OutlineHolder styles = new OutlineHolder(this, 0);
        RecyclerView styleList = findViewById(R.id.style_list);
        styleList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        styleList.setAdapter(styles);
        RecyclerView colorList = findViewById(R.id.color_list);
        colorList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        colorList.setAdapter(new OutlineHolder(this, 1));
        seekBar.setOnSeekBarChangeListener(new CutOutSeekBarListener(this, 3));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(0, R.anim.activity_out);
            }
        });
        findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Save does nothing until a preview exists. In the shown code, resultBitmap is set
                // only by showPreview.
                if (resultBitmap != null) {
                    loadingView.start();
                    loadingView.setVisibility(View.VISIBLE);
                    new Thread(new CutOutRunnable(3, styles)).start();
                }
            }
        });
        if (sourceBitmap != null) {
            // Draws the first outline in the default ORIGINAL_OUTLINE_MODE.
            applyOutlineMode(this, outlineMode);
        }
    }

    /**
     * Shows the outline just drawn.
     */
    public static void showPreview(BgOutlineActivity activity) {
        activity.loadingView.stop();
        activity.loadingView.setVisibility(View.GONE);
        // resultBitmap and previewBitmap become the same object, so saving uses exactly what is
        // shown.
        activity.resultBitmap = activity.previewBitmap;
        activity.previewView.setImageBitmap(activity.previewBitmap);
    }

    /**
     * Draws the outline again in {@code mode}; the shadow is drawn by the shadow task.
     */
    public static void updateOutline(BgOutlineActivity activity, OutlineMode mode) {
        activity.outlinePaint.setColor(activity.outlineColor);
        // outlineWidth is held in dp and converted to px here.
        activity.outlinePaint.setStrokeWidth(DensityUtils.dpToPx(activity.outlineWidth));
        // The task index comes from the outlineMode field, not from the mode argument: 1 when the
        // field is SHADOW_OVERLAY_MODE, else 0. The argument itself is passed on to execute.
        new OutlineTask(activity, activity.outlineMode == OutlineMode.SHADOW_OVERLAY_MODE ? 1 : 0).execute(mode);
    }

    /**
     * Sets the line of {@code mode} up and draws it.
     */
    public static void applyOutlineMode(BgOutlineActivity activity, OutlineMode mode) {
        // Width 0 for the original outline and 4 dp for every other mode.
        activity.outlineWidth = mode == OutlineMode.ORIGINAL_OUTLINE_MODE ? 0f : 4f;
        // Passing null removes a dash effect left over from an earlier mode.
        activity.outlinePaint.setPathEffect(mode == OutlineMode.DASH_OUTLINE_MODE ? new DashPathEffect(activity.dashIntervals, 0f) : null);
        // Only the light mode gets a white stroke blurred with radius 8; every other mode clears
        // glowPaint.
        if (mode == OutlineMode.LIGHT_OUTLINE_MODE) {
            activity.glowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            activity.glowPaint.setStyle(Paint.Style.STROKE);
            activity.glowPaint.setColor(Color.WHITE);
            activity.glowPaint.setMaskFilter(new BlurMaskFilter(8f, BlurMaskFilter.Blur.NORMAL));
        } else {
            activity.glowPaint = null;
        }
        updateOutline(activity, mode);
    }

    /**
     * A bitmap of the same size as {@code bitmap} holding it scaled by {@code factor} about the
     * centre.
     */
    public static Bitmap scaleBitmap(BgOutlineActivity activity, Bitmap bitmap, float factor) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Matrix matrix = new Matrix();
        // Scales about the centre and keeps the canvas size. With a 100x80 bitmap and factor 0.5
        // the image fills x 25 to 75 and y 20 to 60 and the rest stays transparent. A factor above
        // 1 crops the edges.
        matrix.postScale(factor, factor, bitmap.getWidth() / 2f, bitmap.getHeight() / 2f);
        new Canvas(result).drawBitmap(bitmap, matrix, activity.bitmapPaint);
        return result;
    }

    /**
     * {@code bitmap}'s shape filled with {@code color}.
     */
    public static Bitmap colorizeBitmap(BgOutlineActivity activity, Bitmap bitmap, int color) {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // SRC_IN keeps each pixel's alpha and swaps its colour. With an opaque colour, a pixel at
        // alpha 128 becomes that colour at alpha 128.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(result).drawBitmap(bitmap, 0f, 0f, paint);
        return result;
    }
}
