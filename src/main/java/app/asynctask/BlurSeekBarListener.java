/*
 * Seek bar listener for the blur screen, with four behaviours chosen by the constructor's mode: 0,
 * 1, 2 and any other value. Each branch shows the activity's value label with the current progress
 * while dragging, and on release posts the activity's hideValueRunnable after 500 ms. Mode 0
 * recomputes a blurred copy of originalBitmap and shows it only on release. Mode 1 sets blurView's
 * radius live. Mode 2 and the default write progress into blurVagueView fields picked by its
 * effectType and redraw it.
 */
package app.asynctask;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.SeekBar;

import com.bramerel.blur.BlurActivity;
import com.bramerel.blur.BlurVagueView;

import app.core.BitmapCropper;
import util.PathUtils;

public final class BlurSeekBarListener implements SeekBar.OnSeekBarChangeListener {


    /**
     * Selects the behaviour in all three callbacks; values other than 0, 1 and 2 take the code
     * after each switch.
     */
    public final int mode;

    public final BlurActivity activity;

    public BlurSeekBarListener(BlurActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        float f;


        switch (this.mode) {
            case 0:

                BlurActivity blurActivity0 = this.activity;
                // A hide posted by an earlier release is cancelled only when the label is already
                // GONE, and then the label is shown again.
                if (blurActivity0.valueLabel.getVisibility() == View.GONE) {

                    blurActivity0.valueLabel.removeCallbacks(blurActivity0.hideValueRunnable);
                    blurActivity0.valueLabel.setVisibility(View.VISIBLE);
                }
                blurActivity0.valueLabel.setText(String.valueOf(progress));
                try {
                    // Progress maps to a blur radius: 0 makes an unblurred copy, 100 is fixed at
                    // 7.5, and any other value uses progress / 13, so 26 gives 2.0 and 99 gives
                    // about 7.6.
                    if (progress == 100) {
                        try {
                            // BitmapCropper.blur is tried first; any Exception from it retries the
                            // same radius with blurFallback.
                            blurActivity0.blurredBitmap = BitmapCropper.blur(blurActivity0.originalBitmap, 7.5F);
                        } catch (Exception exception) {
                            blurActivity0.blurredBitmap = BitmapCropper.blurFallback(blurActivity0.originalBitmap, 7.5F);
                        }
                    } else if (progress == 0) {
                        blurActivity0.blurredBitmap = Bitmap.createBitmap(blurActivity0.originalBitmap);
                    } else {
                        try {
                            blurActivity0.blurredBitmap = BitmapCropper.blur(blurActivity0.originalBitmap, progress / 13.0F);
                        } catch (Exception exception) {
                            blurActivity0.blurredBitmap = BitmapCropper.blurFallback(blurActivity0.originalBitmap, progress / 13.0F);
                        }
                    }
                } catch (OutOfMemoryError error) {
                    // keep the previous bitmap when memory runs out
                }
                // The new bitmap is not displayed here; onStopTrackingTouch composites it and
                // shows it.
                return;

            case 1:

                // Only user drags act here, so setProgress calls made in code leave the label and
                // the radius alone.
                if (fromUser) {
                    BlurActivity blurActivity2 = this.activity;
                    if (blurActivity2.valueLabel.getVisibility() == View.GONE) {

                        blurActivity2.valueLabel.removeCallbacks(blurActivity2.hideValueRunnable);
                        blurActivity2.valueLabel.setVisibility(View.VISIBLE);
                    }
                    blurActivity2.valueLabel.setText(String.valueOf(progress));
                    // Reads the seek bar rather than the progress argument and scales by 0.24 with
                    // truncation, so 50 gives 12 and 100 gives 24.
                    blurActivity2.blurView.setBlurRadius((int) (seekBar.getProgress() * 0.24F));
                }
                return;

            case 2:


                BlurActivity blurActivity1 = this.activity;
                if (blurActivity1.valueLabel.getVisibility() == View.GONE) {
                    blurActivity1.valueLabel.removeCallbacks(blurActivity1.hideValueRunnable);
                    blurActivity1.valueLabel.setVisibility(View.VISIBLE);
                }
                blurActivity1.valueLabel.setText(String.valueOf(progress));

                // One field is written per effectType: 41 sets blurDegree, 42 sets shiftAmount
                // centred on 50 (progress 20 gives -30), and 43 sets blurStrength. Any other type
                // changes nothing but still redraws.
                if (blurActivity1.blurVagueView.effectType == 41) {

                    blurActivity1.blurVagueView.blurDegree = progress;
                }
                if ((blurActivity1).blurVagueView.effectType == 42) {
                    (blurActivity1).blurVagueView.shiftAmount = progress - 50;
                }

                if ((blurActivity1).blurVagueView.effectType == 43) {
                    (blurActivity1).blurVagueView.blurStrength = progress;
                }

                (blurActivity1).blurVagueView.invalidate();
                return;
        }
        // Default branch, for modes other than 0, 1 and 2: it handles the label the same way but
        // drives a second set of blurVagueView fields.
        BlurActivity blurActivity1 = this.activity;

        if (blurActivity1.valueLabel.getVisibility() == View.GONE) {

            blurActivity1.valueLabel.removeCallbacks(blurActivity1.hideValueRunnable);
            blurActivity1.valueLabel.setVisibility(View.VISIBLE);
        }

        blurActivity1.valueLabel.setText(String.valueOf(progress));

        BlurVagueView blurVagueView = blurActivity1.blurVagueView;

        if (blurVagueView.effectType == 41) {

            f = progress;
            // For effect 41 the speed comes from PathUtils.combine, with the progress passed twice
            // alongside the constants 100 and 10.
            blurVagueView.zoomSpeed = PathUtils.combine(100.0F, f, 10.0F, f);
        }


        if ((blurActivity1).blurVagueView.effectType == 42) {
            (blurActivity1).blurVagueView.alphaPercent = progress;
        }

        if ((blurActivity1).blurVagueView.effectType == 43) {

            (blurActivity1).blurVagueView.brightness = progress;
        }

        (blurActivity1).blurVagueView.invalidate();
        return;
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (this.mode) {
        }

    }

    public final void onStopTrackingTouch(SeekBar seekBar) {

        switch (this.mode) {

            case 0:

                try {
                    // The hide is posted first, so it is still scheduled if the compositing fails.
                    // baseBitmap is then drawn over the blurred bitmap at the origin and the
                    // result is displayed. Any exception, such as a null bitmap, is swallowed and
                    // the photo view keeps its old image.
                    activity.valueLabel.postDelayed(activity.hideValueRunnable, 500L);
                    (new Canvas(activity.blurredBitmap)).drawBitmap(activity.baseBitmap, 0.0F, 0.0F, null);
                    activity.photoView.setImageBitmap(activity.blurredBitmap);
                } catch (Exception exception) {
                }

                return;

            case 1:

                try {

                    BlurActivity blurActivity2 = this.activity;
                    // Modes 1 and 2 only schedule the hide, because their views were already
                    // updated while dragging.
                    blurActivity2.valueLabel.postDelayed(blurActivity2.hideValueRunnable, 500L);
                    return;

                } catch (Exception exception) {
                }

                return;

            case 2:

                try {

                    BlurActivity blurActivity2 = this.activity;
                    blurActivity2.valueLabel.postDelayed(blurActivity2.hideValueRunnable, 500L);
                    return;

                } catch (Exception exception) {
                }

                return;
        }

        try {
            BlurActivity blurActivity1 = this.activity;
            blurActivity1.valueLabel.postDelayed(blurActivity1.hideValueRunnable, 500L);
        } catch (Exception exception) {
        }

    }
}
