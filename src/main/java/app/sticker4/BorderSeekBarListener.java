/*
 * Applies one slider's progress to the collage. The mode chosen in BorderFragment decides whether
 * it drives border width (0), corner rounding (1) or, for any other value, shadow blur. Each
 * change first stores the value in the activity so BorderFragment.d0 can restore it, then updates
 * the label, then pushes the value to the canvases and redraws them. Every branch runs inside a
 * try that swallows any exception, so a null view silently stops that update partway through.
 */
package app.sticker4;

import android.view.View;
import android.widget.SeekBar;

public final class BorderSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final BorderFragment owner;

    public BorderSeekBarListener(BorderFragment borderFragment, int i) {
        this.mode = i;
        this.owner = borderFragment;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        switch (mode) {
            case 0:
                try {
                    if (owner.activity != null) {
                        owner.activity.borderProgress = i;
                    }
                    owner.borderValue.setText(((int) ((((float) 100) / 100.0f) * ((float) i)))+"");
                    // The free-layout border gets half the progress, truncated: 37 gives 18, while
                    // the grid view and the path views take the full 37.
                    owner.freePuzzleView.setBorderSize((int) (((float) i) * 0.5f));
                    owner.freePuzzleView.invalidate();
                    owner.puzzleView.setOutLineWidth(i);
                    owner.puzzleView.setBorderWidthAnHeight(i);
                    owner.puzzleView.invalidate();
                    // Only the path views are null-checked. A missing freePuzzleView or puzzleView
                    // throws into the catch, and every step after it is skipped.
                    if (owner.freePathView != null) {
                        owner.freePathView.setBorderMargin((float) i);
                        owner.freePathView.invalidate();
                    }
                    if (owner.svgPathView != null) {
                        owner.svgPathView.setPathSize(i);
                    }
                    // The preview image is shown once progress passes 1 and is never hidden by any
                    // mode here.
                    if (i > 1) {
                        owner.previewImage.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                } catch (Exception e) {
                    return;
                }
            case 1:
                try {
                    if (owner.activity != null) {
                        owner.activity.cornerProgress = i;
                    }
                    owner.cornerValue.setText(((int) ((((float) 25) / 25.0f) * ((float) i)))+"");
                    // The corner radius is four times the progress: slider 25 gives 100 and the
                    // maximum 100 gives 400. As a result, progress > 1 holds for every slider
                    // value from 1 up.
                    int progress = i * 4;
                    if (owner.freePuzzleView != null) {
                        owner.freePuzzleView.setCircularSize(progress);
                        owner.freePuzzleView.invalidate();
                    }
                    if (owner.puzzleView != null) {
                        owner.puzzleView.setCircleRadius(progress);
                        owner.puzzleView.invalidate();
                    }
                    if (owner.freePathView != null) {
                        owner.freePathView.setCircleRadius(progress);
                    }
                    if (progress > 1) {
                        owner.previewImage.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    return;
                }
            default:
                try {
                    if (owner.activity != null) {
                        owner.activity.shadowProgress = i;
                    }
                    owner.shadowValue.setText(((int) ((((float) 100) / 100.0f) * ((float) i)))+"");
                    // Shadow affects only the free-layout view; the blur radius equals the
                    // progress as a float.
                    owner.freePuzzleView.setShadowBlurRadius((float) i);
                    owner.freePuzzleView.invalidate();
                    if (i > 1) {
                        owner.previewImage.setVisibility(View.VISIBLE);
                        return;
                    }
                    return;
                } catch (Exception e3) {
                    return;
                }
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Neither tracking callback does anything in any mode; all the work happens in
        // onProgressChanged.
        switch (mode) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
                return;
            case 1:
                return;
            default:
                return;
        }
    }
}
