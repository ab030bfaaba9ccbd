/*
 * Maps seek bar movement to an opacity change on one of three editing screens and shows the value
 * in a label that is hidden again after the user lets go. Kind selects the target cast and which
 * blend method, label and delayed runnable are used; the three branches otherwise follow the same
 * steps. On a user change, progress is scaled to the 0 to 255 range and passed to the blend
 * method, any pending hide is cancelled, and the label shows the raw progress. On stop, the
 * target's runnable is posted 500 ms later. Changes not made by the user only set the label text.
 */
package app.crop;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.s_2;

import app.ai.tasks.DecorEditFragment;
import app.sticker4.FilterFragment;

/**
 * Shared seek bar listener. Kind 0 expects an app.crop.FilterFragment, kind 1 an app.sticker4.FilterFragment and any other
 * kind a DecorEditFragment, because target is cast to match.
 */
public final class SeekListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Computed on the first user change as 255 / max and then cached, so a later setMax on the
     * same bar is not reflected.
     */
    public float scale;
    public final int kind;
    /**
     * Cast per kind; in every branch the cast happens outside any try, so a mismatched target
     * throws ClassCastException.
     */
    public final s_2 target;

    public SeekListener(int i, s_2 fragment) {
        this.kind = i;
        this.target = fragment;
    }

    private final void onBarChange(SeekBar seekBar) {
    }

    private final void onBarIdle(SeekBar seekBar) {
    }

    private final void onBarStart(SeekBar seekBar) {
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        switch (this.kind) {
            case 0:
                app.crop.FilterFragment styleFragment = (app.crop.FilterFragment) this.target;
                try {
                    // Changes not made by the user show maxProgress rather than the progress value
                    // passed in.
                    if (!z) {
                        TextView textView = styleFragment.progressText;
                        if (textView != null) {
                            textView.setText(String.valueOf(styleFragment.maxProgress));
                            return;
                        }
                        return;
                    }
                    if (this.scale == 0.0f) {
                        // With max 100, scale is about 2.55, so progress 50 gives about 127.5,
                        // truncated to alpha 127.
                        this.scale = ((float) 255) / ((float) seekBar.getMax());
                    }
                    app.crop.FilterFragment.applyAlphaBlend(styleFragment, (int) (this.scale * ((float) i)));
                    TextView textView2 = styleFragment.progressText;
                    if (textView2 != null) {
                        // Cancels the hide posted by onStopTrackingTouch and stops any running
                        // fade, so the label stays visible while dragging.
                        textView2.removeCallbacks(styleFragment.editRunnable);
                        styleFragment.progressText.clearAnimation();
                        if (styleFragment.progressText.getVisibility() == View.GONE) {
                            styleFragment.progressText.setVisibility(View.VISIBLE);
                        }
                        styleFragment.progressText.setText(String.valueOf(i));
                        return;
                    }
                    return;
                } catch (Exception | OutOfMemoryError e) {
                    return;
                }
            case 1:
                FilterFragment filterFragment = (FilterFragment) this.target;
                try {
                    if (!z) {
                        TextView textView3 = filterFragment.intensityText;
                        if (textView3 != null) {
                            // Kind 1 shows defaultIntensity for changes not made by the user.
                            textView3.setText(String.valueOf(filterFragment.defaultIntensity));
                            return;
                        }
                        return;
                    }
                    if (this.scale == 0.0f) {
                        this.scale = ((float) 255) / ((float) seekBar.getMax());
                    }
                    // Same scaling as kind 0, applied through the sticker fragment's blend method.
                    FilterFragment.applyBlendOpacity(filterFragment, (int) (this.scale * ((float) i)));
                    TextView textView4 = filterFragment.intensityText;
                    if (textView4 != null) {
                        textView4.removeCallbacks(filterFragment.delayedRunnable);
                        filterFragment.intensityText.clearAnimation();
                        if (filterFragment.intensityText.getVisibility() == View.GONE) {
                            filterFragment.intensityText.setVisibility(View.VISIBLE);
                        }
                        filterFragment.intensityText.setText(String.valueOf(i));
                        return;
                    }
                    return;
                } catch (Exception | OutOfMemoryError e2) {
                    return;
                }
            default:
                // Unlike the other kinds there is no try here, so exceptions from setDecorAlpha2
                // reach the caller.
                DecorEditFragment decorEditFragment = (DecorEditFragment) this.target;
                if (!z) {
                    TextView textView5 = decorEditFragment.valueLabel;
                    if (textView5 != null) {
                        // This kind shows the passed progress even for changes not made by the
                        // user.
                        textView5.setText(String.valueOf(i));
                        return;
                    }
                    return;
                }
                if (this.scale == 0.0f) {
                    this.scale = ((float) 255) / ((float) seekBar.getMax());
                }
                decorEditFragment.setDecorAlpha2((int) (this.scale * ((float) i)));
                TextView textView6 = decorEditFragment.valueLabel;
                if (textView6 != null) {
                    textView6.removeCallbacks(decorEditFragment.updateTask);
                    decorEditFragment.valueLabel.clearAnimation();
                    if (decorEditFragment.valueLabel.getVisibility() == View.GONE) {
                        decorEditFragment.valueLabel.setVisibility(View.VISIBLE);
                    }
                    decorEditFragment.valueLabel.setText(String.valueOf(i));
                    return;
                }
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // Reads the kind but does nothing with it.
        int i = this.kind;
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (this.kind) {
            case 0:
                app.crop.FilterFragment styleFragment = (app.crop.FilterFragment) this.target;
                TextView textView = styleFragment.progressText;
                if (textView != null) {
                    // The label is hidden 500 ms after release; touching the bar again before then
                    // cancels it through removeCallbacks in onProgressChanged.
                    textView.postDelayed(styleFragment.editRunnable, 500);
                    return;
                }
                return;
            case 1:
                FilterFragment filterFragment = (FilterFragment) this.target;
                TextView textView2 = filterFragment.intensityText;
                if (textView2 != null) {
                    textView2.postDelayed(filterFragment.delayedRunnable, 500);
                    return;
                }
                return;
            default:
                DecorEditFragment decorEditFragment = (DecorEditFragment) this.target;
                TextView textView3 = decorEditFragment.valueLabel;
                if (textView3 != null) {
                    textView3.postDelayed(decorEditFragment.updateTask, 500);
                    return;
                }
                return;
        }
    }
}
