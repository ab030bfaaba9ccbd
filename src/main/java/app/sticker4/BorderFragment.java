/*
 * Builds and wires the border page of the collage editor: three sliders for border width, corner
 * rounding and shadow, plus a horizontal colour list. h0 inflates the layout when none is cached.
 * d0 then looks up its views, borrows the shared canvases, colour panel, colour recycler and
 * preview image from the activity, seeds the sliders from the activity's stored progress, and
 * attaches the listeners. Each slider's touch strip gets a SeekBarTouchListener and the slider
 * itself gets a BorderSeekBarListener, both with the same mode (0 border, 1 corner, 2 shadow), so
 * dragging anywhere in the strip moves the matching slider and redraws the canvases. j0 drops the
 * view references so the next h0 inflates a fresh layout.
 */
package app.sticker4;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.core.DensityUtils;
import app.decor.SpaceItemDecoration;
import app.sticker2.ColorAdapter;

import com.base.common.helper.SpeedLinearLayoutManager;
import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.telvivo.photolib.FreePath.FreePathView;
import com.telvivo.photolib.FreePuzzle.FreePuzzleView;
import com.telvivo.photolib.collage.PuzzleActivity;
import com.telvivo.photolib.puzzle.PuzzleView;
import com.telvivo.photolib.svg.SvgPathView;

public class BorderFragment extends PuzzleFragment implements View.OnClickListener {
    public FreePuzzleView freePuzzleView;
    public ColorAdapter colorAdapter;
    public int selectedColor;
    public int borderColorIndex;
    public int position;
    public int savedValue;
    /**
     * colorPanel, colorRecycler and previewImage are the activity's own views, copied in d0; j0
     * does not clear them.
     */
    public FrameLayout colorPanel;
    public RecyclerView colorRecycler;
    public Bitmap bitmap;
    public ImageView previewImage;
    public LinearLayout borderBackgroundButton;
    public LinearLayout cornerLayout;
    public FrameLayout borderTouchLayout;
    public FrameLayout cornerTouchLayout;
    public LinearLayout shadowLayout;
    public FrameLayout shadowTouchLayout;
    public SeekBar borderSeekBar;
    public SeekBar cornerSeekBar;
    public SeekBar shadowSeekBar;
    public TextView borderValue;
    public TextView cornerValue;
    public TextView shadowValue;
    public View divider;
    public View rootView;
    public PuzzleView puzzleView;
    public FreePathView freePathView;
    public SvgPathView svgPathView;
    public ImageView colorIcon;
    /**
     * Parts of the page that CollageMenuFragment shows or hides for each collage type; colorList is
     * the activity's colour list.
     */
    public View colorTitle, colorList, spacingLayout, bottomPanel, optionLayout;
    /** The slider, colour and border bitmap values as they were when the panel opened. */
    public int lastBorderProgress, lastSpacingProgress, lastCornerProgress, lastColor;
    public Bitmap lastBorderBitmap;

    /**
     * Hides the colour panel when there is one. It then resets the activity's bottom panel, not
     * this page's bottomPanel field, to full width and dpToPx(50).
     */
    public final void collapsePanel() {
        if (colorPanel != null) {
            colorPanel.setVisibility(View.GONE);
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) activity.bottomPanel.getLayoutParams();
        layoutParams.width = -1;
        layoutParams.height = DensityUtils.dpToPx(50.0f);
        activity.bottomPanel.setLayoutParams(layoutParams);
    }

    @Override
    public final void d0(Bundle bundle) {
        // Must run first, because the superclass fills activity and every activity.* read below
        // needs it. rootView must already come from h0, or the first findViewById throws.
        super.d0(bundle);
        borderBackgroundButton = rootView.findViewById(R.id.ll_border_background_collage);
        borderBackgroundButton.setOnClickListener(this);
        colorIcon = rootView.findViewById(R.id.ic_color);
        freePuzzleView = activity.freePuzzleView;
        puzzleView = activity.puzzleView;
        freePathView = activity.freePathView;
        svgPathView = activity.svgPathView;
        colorPanel = activity.colorPanel;
        colorRecycler = activity.colorRecycler;
        previewImage = activity.previewImage;
        cornerLayout = rootView.findViewById(R.id.ll_corner);
        shadowLayout = rootView.findViewById(R.id.ll_shadow);
        borderTouchLayout = rootView.findViewById(R.id.seekbar_border_touch_layout);
        cornerTouchLayout = rootView.findViewById(R.id.seekbar_corner_touch_layout);
        shadowTouchLayout = rootView.findViewById(R.id.seekbar_shadow_touch_layout);
        borderSeekBar = rootView.findViewById(R.id.seekbar_border);
        cornerSeekBar = rootView.findViewById(R.id.seekbar_corner);
        shadowSeekBar = rootView.findViewById(R.id.seekbar_shadow);
        borderValue = rootView.findViewById(R.id.seekbar_border_value);
        cornerValue = rootView.findViewById(R.id.seekbar_corner_value);
        shadowValue = rootView.findViewById(R.id.seekbar_shadow_value);
        divider = rootView.findViewById(R.id.divider);
        colorTitle = rootView.findViewById(R.id.color_title);
        colorList = colorRecycler;
        spacingLayout = rootView.findViewById(R.id.ll_spacing);
        bottomPanel = rootView.findViewById(R.id.bottom_panel);
        optionLayout = rootView.findViewById(R.id.option_layout);
        int i = activity.borderProgress;
        borderSeekBar.setMax(100);
        cornerSeekBar.setMax(100);
        shadowSeekBar.setMax(100);
        // Progress comes from the activity, so reopening the page shows the positions
        // BorderSeekBarListener last stored. setMax runs first so that setProgress clamps stored
        // values to 100.
        borderSeekBar.setProgress(activity.borderProgress);
        cornerSeekBar.setProgress(activity.cornerProgress);
        shadowSeekBar.setProgress(activity.shadowProgress);
        // Each label shows the raw progress, because 100/100 and 25/25 both give a factor of 1:
        // progress 37 displays "37". BorderSeekBarListener repeats the same formulas.
        borderValue.setText(((int) ((((float) 100) / 100.0f) * ((float) borderSeekBar.getProgress())))+"");
        cornerValue.setText(((int) ((((float) 25) / 25.0f) * ((float) cornerSeekBar.getProgress())))+"");
        shadowValue.setText(((int) ((((float) 100) / 100.0f) * ((float) shadowSeekBar.getProgress())))+"");
        // The touch and change listeners must use matching modes: 0 border, 1 corner, anything
        // else shadow.
        borderTouchLayout.setOnTouchListener(new SeekBarTouchListener(this, 0));
        cornerTouchLayout.setOnTouchListener(new SeekBarTouchListener(this, 1));
        shadowTouchLayout.setOnTouchListener(new SeekBarTouchListener(this, 2));
        borderSeekBar.setOnSeekBarChangeListener(new BorderSeekBarListener(this, 0));
        cornerSeekBar.setOnSeekBarChangeListener(new BorderSeekBarListener(this, 1));
        shadowSeekBar.setOnSeekBarChangeListener(new BorderSeekBarListener(this, 2));
        Context T = getContext();
        SpeedLinearLayoutManager speedLinearLayoutManager = new SpeedLinearLayoutManager(T, 0);
        colorRecycler.setLayoutManager(speedLinearLayoutManager);
        // colorRecycler belongs to the activity and keeps its decorations across calls. All old
        // decorations are removed before one dpToPx(15) spacing is added; otherwise the gaps would
        // stack each time d0 runs.
        while (colorRecycler.getItemDecorationCount() > 0) {
            colorRecycler.removeItemDecorationAt(0);
        }
        colorRecycler.addItemDecoration(new SpaceItemDecoration(DensityUtils.dpToPx(15.0f), 0));
        Context T2 = getContext();
        // The adapter gets 50 six-digit hex colour strings without '#' and starts with index 0,
        // the first entry, selected. It also holds this fragment and the context cast to
        // PuzzleActivity; the cast throws if the context is another type.
        ColorAdapter newAdapter = new ColorAdapter(0);
        newAdapter.selectedIndex = 0;
        newAdapter.colors = new String[]{"ffffff","000000","7f7f7f","cccccc","a91718","fceff9","ffe1f1","ff58a3","ff9899","ff6766","c12534","fe653c","fe9900","fdcd0b","fdd45f","fedfa6","fceec9","ffff01","fbffc2","c2d1b4","aaff03","c6c569","9bab52","24c752","55cfb6","689902","688d6c","9bc4ca","b4d1d7","84d6fe","cde9ff","e4f0ff","dcd7eb","b6bbd8","adaad9","85a0cb","7f97d7","414dce","8e71ff","c969f7","8b2d9d","3f0068","473f34","56361f","69311a","3b1e32","461519","223931","18231d","172a30"};
        newAdapter.fragment = this;
        newAdapter.context = T2;
        newAdapter.activity = (PuzzleActivity) T2;
        colorAdapter = newAdapter;
        colorRecycler.setAdapter(colorAdapter);
    }

    @Override
    public final View h0(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Inflates with no parent, so no container supplies layout params. Later calls return the
        // cached view until j0 clears rootView.
        if (rootView == null) {
            rootView = layoutInflater.inflate(R.layout.fragment_edit_collage_border, null);
        }
        return rootView;
    }

    @Override
    public final void j0() {
        this.M = true;
        // Nulling rootView makes the next h0 inflate again. The other references are dropped so
        // these views from the old layout are no longer held.
        if (rootView != null) {
            rootView = null;
        }
        if (borderBackgroundButton != null) {
            borderBackgroundButton = null;
        }
        if (colorIcon != null) {
            colorIcon = null;
        }
        if (divider != null) {
            divider = null;
        }
        if (cornerLayout != null) {
            cornerLayout = null;
        }
        if (shadowLayout != null) {
            shadowLayout = null;
        }
        if (borderTouchLayout != null) {
            borderTouchLayout = null;
        }
        if (cornerTouchLayout != null) {
            cornerTouchLayout = null;
        }
        if (shadowTouchLayout != null) {
            shadowTouchLayout = null;
        }
        if (borderSeekBar != null) {
            borderSeekBar = null;
        }
        if (cornerSeekBar != null) {
            cornerSeekBar = null;
        }
        if (shadowSeekBar != null) {
            shadowSeekBar = null;
        }
    }

    @Override
    public final void onClick(View v) {
        // Only the border-background button is handled; clicks from any other view using this
        // listener do nothing.
        if (v == borderBackgroundButton) {
            if (colorPanel != null) {
                // Toggles the colour panel between VISIBLE and GONE; with no panel the
                // click changes nothing.
                if (colorPanel.getVisibility() == View.VISIBLE) {
                    colorPanel.setVisibility(View.GONE);
                } else {
                    colorPanel.setVisibility(View.VISIBLE);
                }
            }
            getContext();
            String configValue = ConfigUtils.configValue;
        }
    }
}
