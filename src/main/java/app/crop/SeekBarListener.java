/*
 * Routes the drag events of many different screens' SeekBars through one listener, choosing the
 * behaviour by kind and casting target to the screen type that branch expects. Progress changes
 * update value labels and live previews. Touch start shows labels or sets adjusting flags, and
 * touch stop hides them and commits the effect. All state is read from and written to the target's
 * own fields. In onProgressChanged, any kind outside 0 to 9 falls into the video-trim branch,
 * while the touch callbacks ignore kinds that have no case.
 */
package app.crop;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.SeekBar;

import com.camera.x.R;
import com.telvivo.photolib.collage.PuzzleActivity;
import com.alriDex.AlriDexActivity;
import com.image.singleselector.VideoActivity;
import com.image.singleselector.videoclip.VideoTrimActivity;

import app.ai.tasks.BigEyesFragment;
import app.ai.tasks.BrightSkinFragment;
import app.ai.tasks.SkinToneFragment;
import app.ai.tasks.SlimFaceFragment;
import app.ai.tasks.SmootherFragment;
import app.asynctask.ImageTask;

/**
 * 统一处理所有SeekBar拖动事件，通过kind区分不同业务
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * Selects the branch in each callback. The target must be of the type that kind's branch casts
     * to, or the cast throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    public SeekBarListener(int kind, Object target) { this.kind = kind; this.target = target; }
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (kind) {
            case 0: {
                ShapeFrameFragment f = (ShapeFrameFragment) target;
                if (fromUser) {
                    if (f.tvTipsFrame != null) f.tvTipsFrame.setText(String.valueOf(progress));
                    // Scales a 0 to 100 value to an alpha of 0 to 255 and truncates it, so
                    // progress 50 gives 127.
                    f.frameView.setFrameAlpha((int) (progress * 255 * 0.01f));
                }
            } break;
            case 1: {
                TiltShiftFragment f = (TiltShiftFragment) target;
                if (fromUser) {
                    // While the hint is hidden, the delayed runnable that onStopTrackingTouch
                    // posts is removed, so it cannot fire in the middle of a new drag.
                    if (f.hintText.getVisibility() == View.GONE) {
                        f.hintText.removeCallbacks(f.showRunnable);
                        f.hintText.setVisibility(View.VISIBLE);
                    }
                    f.hintText.setText(String.valueOf(progress));
                    // The blur radius is progress times 0.24, truncated: 100 gives 24 and 50 gives
                    // 12.
                    f.tiltShiftView.setBlurRadius((int) (seekBar.getProgress() * 0.24f));
                }
            } break;
            case 2: {
                PuzzleActivity a = (PuzzleActivity) target;
                // This runs for programmatic changes too, not only user drags. The stored value is
                // negated, and the label uses integer division, so 57 stores -57 and shows 5.
                a.adjustValue = -progress;
                a.applyAdjustValue();
                if (a.adjustValueText != null) a.adjustValueText.setText(String.valueOf(progress / 10));
            } break;
            case 3: {
                VideoActivity a = (VideoActivity) target;
                // A user drag seeks playback to the progress value and leaves it paused.
                if (fromUser && a.player != null) {
                    a.player.seekTo(progress); a.player.setPlaying(false);
                    a.playing = false; a.isPaused = false;
                    if (a.playButton != null) a.playButton.setImageResource(R.drawable.video_pause);
                }
            } break;
            case 4: {
                BigEyesFragment f = (BigEyesFragment) target;
                if (f.emptyText != null) f.emptyText.setText(String.valueOf(progress));
                // When effectEnabled is true, nothing resizes live; the value is applied once on
                // release through applyWarp.
                if (!f.effectEnabled) {
                    f.activity.bigEyesView.setRadius(progress);
                    f.activity.bigEyesView.setBigEyesSize(progress);
                }
            } break;
            case 5: {
                BrightSkinFragment f = (BrightSkinFragment) target;
                if (!f.applied && f.label != null) f.label.setText(String.valueOf(progress));
            } break;
            case 6: {
                SkinToneFragment f = (SkinToneFragment) target;
                if (f.tipView != null) {
                    // Shows the distance from the midpoint 50 as a positive number, so both 30 and
                    // 70 show 20.
                    if (progress == 50) f.tipView.setText(String.valueOf(0));
                    else if (progress < 50) f.tipView.setText(String.valueOf((progress - 50) * -1));
                    else if (progress > 50) f.tipView.setText(String.valueOf(progress - 50));
                }
                // Programmatic changes stop here after updating the label, including the
                // setProgress(50) call below, which re-enters this method with fromUser false.
                if (!fromUser) return;
                // Any exception in the recolouring path is swallowed silently.
                try {
                    int pp = f.seekBar.getProgress();
                    // Progress from 48 to 52 is a dead zone. It snaps to 50, shows the untouched
                    // source bitmap and hides the overlay.
                    if (pp >= 48 && pp <= 52) {
                        f.seekBar.setProgress(50);
                        f.activity.previewImage.setImageBitmap(f.activity.sourceBitmap);
                        f.activity.overlayView.setVisibility(View.GONE);
                    } else {
                        if (pp < 48) {
                            f.processing = true; f.tracking = false;
                            // Below the dead zone the strength is (48 - pp) / 4, truncated: pp 0
                            // gives 12 and pp 40 gives 2. The opposite strength is reset to 0, so
                            // only one direction is set at a time.
                            f.minProgress = (int) ((48 - pp) * (50f / 200f));
                            if (f.maxProgress != 0) f.maxProgress = 0;
                        } else {
                            f.tracking = true; f.processing = false;
                            // Above the dead zone the strength is (pp - 52) / 5, truncated: pp 100
                            // gives 9 (9.6) and pp 62 gives 2.
                            f.maxProgress = (int) ((pp - 52) * (50f / 250f));
                            if (f.minProgress != 0) f.minProgress = 0;
                        }
                        // Cancels the previous task before starting a new one, so each user change
                        // launches a fresh task.
                        if (f.colorTask != null) f.colorTask.cancel(true);
                        f.colorTask = new ImageTask(12, f);
                        f.colorTask.execute(new Void[0]);
                    }
                } catch (Exception e) {}
            } break;
            case 7: {
                SlimFaceFragment f = (SlimFaceFragment) target;
                if (f.hintView != null) f.hintView.setText(String.valueOf(progress));
                // In auto mode the view's radius is left unchanged while dragging.
                if (!f.autoMode) f.activity.slimFaceView.setManualR(progress);
            } break;
            case 8: {
                SmootherFragment f = (SmootherFragment) target;
                if (!f.smoothing && f.label != null) f.label.setText(String.valueOf(progress));
            } break;
            case 9: {
                AlriDexActivity a = (AlriDexActivity) target;
                if (fromUser && a.alphaText != null) a.alphaText.setText(String.valueOf(progress));
            } break;
            default: {
                // Any kind outside 0 to 9 lands here. Unlike case 3, seeking resumes playback and
                // shows the stop icon.
                VideoTrimActivity a = (VideoTrimActivity) target;
                if (fromUser && a.player != null) {
                    a.player.seekTo(progress); a.player.setPlaying(true);
                    a.isPlaying = true; a.isPaused = false;
                    if (a.playButton != null) a.playButton.setImageResource(R.drawable.ic_videoclip_stop);
                }
            } break;
        }
    }
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        switch (kind) {
            case 4: {
                BigEyesFragment f = (BigEyesFragment) target;
                // With the effect enabled the view switches to auto mode. Otherwise isAdjusting
                // stays true for the whole drag and is cleared in onStopTrackingTouch.
                if (f.effectEnabled) f.activity.bigEyesView.setAuto(true);
                if (f.emptyText != null) f.emptyText.setVisibility(View.VISIBLE);
                if (!f.effectEnabled) { f.activity.bigEyesView.isAdjusting = true; f.activity.bigEyesView.invalidate(); }
            } break;
            case 5: { BrightSkinFragment f = (BrightSkinFragment) target; if (f.label != null) f.label.setVisibility(View.VISIBLE); } break;
            case 6: {
                SkinToneFragment f = (SkinToneFragment) target;
                // Creates the bitmap on the first drag, or again after it has been recycled, using
                // lastProgress as the width and currentProgress as the height. If creation fails,
                // for example from a zero size or from running out of memory, the views are
                // released and the activity is told.
                if (f.bitmap == null || f.bitmap.isRecycled()) {
                    try { f.bitmap = Bitmap.createBitmap(f.lastProgress, f.currentProgress, Bitmap.Config.ARGB_8888); }
                    catch (Exception | OutOfMemoryError e) { f.releaseSkinToneViews(); if (f.activity != null) { f.activity.handleBitmapError(); } }
                }
                if (f.tipView != null) f.tipView.setVisibility(View.VISIBLE);
            } break;
            case 7: {
                SlimFaceFragment f = (SlimFaceFragment) target;
                if (f.autoMode) {
                    f.activity.slimFaceView.setIsAuto(true);
                    // In auto mode the view takes the fragment's left and right points as its
                    // start and end.
                    f.activity.slimFaceView.startPoint = f.leftPoint;
                    f.activity.slimFaceView.endPoint = f.rightPoint;
                }
                if (f.hintView != null) f.hintView.setVisibility(View.VISIBLE);
                if (!f.autoMode) { f.activity.slimFaceView.isAdjusting = true; f.activity.slimFaceView.invalidate(); }
            } break;
            case 8: { SmootherFragment f = (SmootherFragment) target; if (f.label != null) f.label.setVisibility(View.VISIBLE); } break;
            case 9: { AlriDexActivity a = (AlriDexActivity) target; if (a.alphaText != null) a.alphaText.setVisibility(View.VISIBLE); } break;
        }
    }
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (kind) {
            // Shows the hint again 500 ms after release, unless another drag removes the runnable
            // first.
            case 1: { TiltShiftFragment f = (TiltShiftFragment) target; f.hintText.postDelayed(f.showRunnable, 500L); } break;
            // Asks the puzzle screen to refresh after a 200 ms delay.
            case 2: PuzzleActivity.refreshDelayed((PuzzleActivity) target, 200L); break;
            case 4: {
                BigEyesFragment f = (BigEyesFragment) target;
                if (f.emptyText != null) f.emptyText.setVisibility(View.GONE);
                // In effect mode the warp is applied on release only while hintText is not
                // visible.
                if (!f.effectEnabled) { f.activity.bigEyesView.isAdjusting = false; f.activity.bigEyesView.invalidate(); }
                else if (f.hintText.getVisibility() != View.VISIBLE) f.applyWarp(seekBar.getProgress());
            } break;
            // Brightness is applied on release only if the applied flag is still false.
            case 5: { BrightSkinFragment f = (BrightSkinFragment) target; if (f.label != null) f.label.setVisibility(View.GONE); if (!f.applied) f.applyBrightness(); } break;
            case 6: { SkinToneFragment f = (SkinToneFragment) target; if (f.tipView != null) f.tipView.setVisibility(View.GONE); } break;
            case 7: {
                SlimFaceFragment f = (SlimFaceFragment) target;
                // The slim amount is applied on release only while the manual panel is not
                // visible.
                if (f.manualPanel.getVisibility() != View.VISIBLE) f.applySlimAmount(seekBar.getProgress());
                if (f.hintView != null) f.hintView.setVisibility(View.GONE);
                if (!f.autoMode) { f.activity.slimFaceView.isAdjusting = false; f.activity.slimFaceView.invalidate(); }
            } break;
            // Smoothing is applied on release only if the smoothing flag is still false.
            case 8: { SmootherFragment f = (SmootherFragment) target; if (f.label != null) f.label.setVisibility(View.GONE); if (!f.smoothing) f.applySmoothing(); } break;
            case 9: {
                AlriDexActivity a = (AlriDexActivity) target;
                if (a.alphaText != null) a.alphaText.setVisibility(View.GONE);
                // Converts 0 to 100 into a 0 to 255 alpha, so 40 gives about 102.
                a.setOverlayAlpha(seekBar.getProgress() * 2.55f);
            } break;
        }
    }
}
