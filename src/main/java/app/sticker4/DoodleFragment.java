/*
 * Drives the collage doodle panel. It borrows the drawing surface, color panel, gesture layout and
 * stroke seek bar from the hosting activity, and wires its own paint and eraser buttons and a
 * horizontal color list. It keeps three flags, paintMode, eraserMode and mosaicMode, in step with
 * the DoodleView mode and the button highlights. Button clicks, color picks and panel closing all
 * change the flags first and then call the refresh methods, so the flags must be set before those
 * calls. A mode change made through applyDoodleMode also gives the canvas a new copy of the
 * activity's source bitmap, and restoreMosaic carries the mosaic state across a trip to the
 * eraser.
 */
package app.sticker4;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.colorpicker.ColorPanelAdapter;
import app.colorpicker.ColorPickerListener;
import app.ui2.MultiCallback;
import app.ui2.ObjectWrapper;

import com.base.common.imageanim.MySeekBarView;
import com.camera.x.R;
import com.telvivo.photolib.collage.PuzzleActivity;
import com.jalrevik.gesture.views.GestureFrameLayout;
import com.brinelin.imageeditlibrary.editimage.view.DoodleView;

import h5.DoodleMode;

/**
 * Some view fields are found in the fragment's own inflated layout and others are taken from the
 * activity in d0; the handlers below read and write the mode flags directly.
 */
public class DoodleFragment extends PuzzleFragment implements View.OnClickListener, ColorPickerListener {
    public boolean paintMode = true;
    public boolean eraserMode = false;
    public boolean mosaicMode = false;
    public ColorPanelAdapter colorAdapter;
    public DoodleView doodleView;
    public FrameLayout canvasContainer;
    public GestureFrameLayout gestureLayout;
    public ImageView paintIcon, eraserIcon;
    public LinearLayout eraserButton, paintButton;
    public FrameLayout colorPanel;
    public View rootView;
    public RecyclerView colorList;
    // set when the eraser is picked while mosaic is active, so returning to paint restores mosaic
    public boolean restoreMosaic = false;
    public TextView eraserLabel, paintLabel;
    public MySeekBarView strokeSeekBar;

    public final void hideColorPanel() {
        colorPanel.setVisibility(View.GONE);
    }

    /**
     * Repaints the eraser button's icon and label from eraserMode, then sets the canvas mode with
     * eraser taking precedence over mosaic; it does not touch the canvas bitmap.
     */
    public final void updateEraserUi() {
        eraserIcon.setImageResource(eraserMode ? R.drawable.doodle_eraser_selected : R.drawable.doodle_eraser_normal);
        eraserLabel.setTextColor(Color.parseColor(eraserMode ? "#22cc9a" : "#8affffff"));
        if (eraserMode) {
            doodleView.setMode(DoodleMode.ERASER);
        } else if (mosaicMode) {
            doodleView.setMode(DoodleMode.MOSAIC);
        } else {
            doodleView.setMode(DoodleMode.DOODLE);
        }
    }

    /**
     * Unlike the two UI refreshers, this picks mosaic ahead of eraser, and it hands the canvas a
     * new copy of the activity's sourceBitmap on every call.
     */
    public final void applyDoodleMode() {
        if (mosaicMode) {
            doodleView.setMode(DoodleMode.MOSAIC);
        } else if (eraserMode) {
            doodleView.setMode(DoodleMode.ERASER);
        } else {
            doodleView.setMode(DoodleMode.DOODLE);
        }
        // requireActivity throws if the fragment is detached, and the cast assumes the host is a
        // PuzzleActivity.
        PuzzleActivity puzzleActivity = (PuzzleActivity)requireActivity();
        doodleView.setBitmap(PuzzleActivity.copyBitmap(puzzleActivity.sourceBitmap));
    }

    /**
     * Uses the same mode choice as updateEraserUi; only the button it repaints differs.
     */
    public final void updatePaintUi() {
        paintIcon.setImageResource(paintMode ? R.drawable.doodle_paint_selected : R.drawable.doodle_paint_normal);
        paintLabel.setTextColor(Color.parseColor(paintMode ? "#22cc9a" : "#8affffff"));
        if (eraserMode) {
            doodleView.setMode(DoodleMode.ERASER);
        } else if (mosaicMode) {
            doodleView.setMode(DoodleMode.MOSAIC);
        } else {
            doodleView.setMode(DoodleMode.DOODLE);
        }
    }

    /**
     * rootView must already be inflated, because every findViewById below reads from it; the
     * shared views come from the inherited activity field.
     */
    @Override
    public final void d0(Bundle bundle) {
        super.d0(bundle);
        gestureLayout = activity.gestureLayout;
        doodleView = activity.doodleView;
        colorPanel = activity.colorPanel;
        canvasContainer = activity.canvasContainer;
        strokeSeekBar = activity.strokeSeekBar;

        gestureLayout.setOnTouchListener(new PreviewTouchListener(this, 0));

        doodleView.setOnDoodlerTouchListener(new ObjectWrapper(6, this));
        colorList = rootView.findViewById(R.id.paint_color_list);
        paintIcon = rootView.findViewById(R.id.paint);
        eraserIcon = rootView.findViewById(R.id.paint_eraser);
        paintLabel = rootView.findViewById(R.id.tv_doodle_paint);
        eraserLabel = rootView.findViewById(R.id.tv_doodle_eraser);
        eraserButton = rootView.findViewById(R.id.ll_eraser);
        paintButton = rootView.findViewById(R.id.ll_paint);
        colorList.setHasFixedSize(false);

        getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        colorList.setLayoutManager(linearLayoutManager);

        colorAdapter = new ColorPanelAdapter(getContext(), this);
        colorList.setAdapter(colorAdapter);

        eraserButton.setOnClickListener(this);
        paintButton.setOnClickListener(this);

        canvasContainer.setOnTouchListener(new PreviewTouchListener(this, 1));

        // Starting state is a white color, a 3dp stroke and paint highlighted; at a display
        // density of 3.0 the stroke is 9 px.
        doodleView.setColor(Color.WHITE);

        float doodleWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f, getResources().getDisplayMetrics());
        doodleView.setStrokeWidth(doodleWidth);

        updatePaintUi();

        // The seek bar range is 25dp converted to pixels and truncated, for example 75 at density
        // 3.0, and it starts at half of that, 37 by integer division.
        int seekMax = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, getResources().getDisplayMetrics());
        strokeSeekBar.setMax(seekMax);

        strokeSeekBar.setOnProgressChangedListener(new MultiCallback(5, this));

        strokeSeekBar.setProgress(seekMax / 2);
    }


    /**
     * Inflates the layout only once and returns the same rootView on later calls until j0 clears
     * it; it inflates with no parent, so container goes unused.
     */
    @Override
    public final View h0(LayoutInflater inflater, ViewGroup container) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_edit_collage_doodle, null);
        }
        return rootView;
    }

    /**
     * Acts only when mosaic is off: it turns mosaic on, reloads the canvas through
     * applyDoodleMode, then clears the eraser and marks paint as selected. With mosaic already on,
     * closing the panel changes nothing.
     */
    @Override
    public final void onPanelClosed() {
        if (mosaicMode) {

        } else {
            mosaicMode = !mosaicMode;
            applyDoodleMode();
            if (mosaicMode) {
                eraserMode = false;
                updateEraserUi();
                paintMode = true;
                updatePaintUi();
            }
        }
    }



    /**
     * Drops the references to views from the fragment's own layout. Views borrowed from the
     * activity, such as doodleView and colorPanel, are kept. Because rootView becomes null, the
     * next h0 call inflates the layout again.
     */
    @Override
    public final void j0() {
        super.M = true;

        if (rootView != null) {
            rootView = null;
        }

        if (colorList != null) {
            colorList = null;
        }

        if (eraserButton != null) {
            eraserButton = null;
        }
        if (paintButton != null) {
            paintButton = null;
        }

        if (eraserLabel != null) {
            eraserLabel = null;
        }
        if (eraserIcon != null) {
            eraserIcon = null;
        }
        if (paintIcon != null) {
            paintIcon = null;
        }
        if (paintLabel != null) {
            paintLabel = null;
        }
    }


    /**
     * Any color pick leaves mosaic. If paint is already active, only the paint UI is refreshed.
     * Otherwise paint is switched on, the canvas is reloaded and the eraser is cleared before the
     * paint button is repainted.
     */
    @Override
    public final void onColorChanged(int colorInfo) {
        mosaicMode = false;
        doodleView.setColor(colorInfo);
        if (paintMode) {
            updatePaintUi();
        } else {
            paintMode = !paintMode;
            if (paintMode) {
                mosaicMode = false;
                // applyDoodleMode can still see eraserMode as true here and set ERASER;
                // updateEraserUi, called after the flag is cleared, puts the canvas back in
                // DOODLE.
                applyDoodleMode();
                eraserMode = false;
                updateEraserUi();
            }
            updatePaintUi();
        }
    }

    /**
     * A tap on the inactive tool shows a hidden color panel and then switches modes. A tap on the
     * active tool opens the panel if it is hidden or hides it if it is shown, and then returns
     * before any mode change.
     */
    @Override
    public final void onClick(View view) {
        if (view == eraserButton) {
            if (colorPanel.getVisibility() == View.GONE) {
                colorPanel.setVisibility(View.VISIBLE);
            } else if (eraserMode) {
                hideColorPanel();
            }

            if (eraserMode) return;

            // Remembers mosaic so that the next paint tap goes back to mosaic instead of a plain
            // color.
            if (mosaicMode) restoreMosaic = true;

            eraserMode = !eraserMode;
            updateEraserUi();
            // eraserMode is always true after the toggle, because the return above ran otherwise.
            // This branch clears mosaic, reloads the canvas in eraser mode and deselects paint.
            if (eraserMode) {
                mosaicMode = false;
                applyDoodleMode();
                paintMode = false;
                updatePaintUi();
            }
            // Selects index -1, the same value used when no palette color matches the stroke
            // color.
            colorAdapter.selectIndex(-1);

        } else if (view == paintButton){
            if (colorPanel.getVisibility() == View.GONE) {
                colorPanel.setVisibility(View.VISIBLE);
            } else if (paintMode) {
                hideColorPanel();
            }

            if (paintMode) return;
            paintMode = !paintMode;
            if (paintMode) {
                mosaicMode = false;
                applyDoodleMode();
                eraserMode = false;
                updateEraserUi();
            }

            updatePaintUi();

            // With no pending mosaic restore, this highlights the list entry that matches the
            // current stroke color. A list position is the array index plus one, since position 0
            // is what the mosaic branch selects. If the color matches colors[2], position 3 is
            // selected; no match gives -1.
            if (!restoreMosaic) {
                int currentColor = doodleView.getColor();
                int currentIndex = -1;
                ColorPanelAdapter adapter = colorAdapter;
                for (int i = 0, len = adapter.colors.length ; i < len; i++) {
                    // Palette entries are stored without the leading #, so it is added here;
                    // Color.parseColor throws on a malformed entry.
                    String colorString = "#" + adapter.colors[i];
                    int colorInt = Color.parseColor(colorString);
                    if (currentColor == colorInt) {
                        currentIndex = i + 1;
                        break;
                    }
                }
                colorAdapter.selectIndex(currentIndex);
                colorList.getLayoutManager().scrollToPosition(colorAdapter.selectedIndex);
            } else {
                // Restores the mosaic that was active before the eraser: the canvas goes back to
                // MOSAIC with a new bitmap, position 0 is selected, and the flag is cleared so the
                // restore happens once.
                mosaicMode = true;
                applyDoodleMode();
                colorAdapter.selectIndex(0);
                colorList.getLayoutManager().scrollToPosition(colorAdapter.selectedIndex);
                restoreMosaic = false;
            }
        }
    }
}
