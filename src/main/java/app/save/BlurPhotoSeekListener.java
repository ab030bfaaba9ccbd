/*
 * Reacts to the blur editor's two seek bars, chosen by mode. While dragging, both show the current
 * value in the progress text and set ConfigUtils.saved to false. Mode 0 sets the blur radius, and
 * on release it runs FilterTask mode 3 on the activity's executor with the loading view shown. Any
 * other mode switches the shade on or off and sets its strength, then redraws at once. On release,
 * both schedule hideProgressRunnable after 500 ms.
 */
package app.save;

import android.view.View;
import android.widget.SeekBar;

import com.base.common.utils.ConfigUtils;

import image.beauty.com.colordemo.BlurPhotoActivity;

import camera.control.FilterTask;

public final class BlurPhotoSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final int mode;
    public final BlurPhotoActivity activity;

    public BlurPhotoSeekListener(BlurPhotoActivity activity,int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {

        switch(mode) {
            case 0:
                if (activity.progressText != null) {
                    activity.progressText.setVisibility(View.VISIBLE);
                    // The int is concatenated into a String, because TextView.setText(int) would
                    // treat the number as a resource id.
                    activity.progressText.setText("" + i);
                }
                activity.blurView.setRadio(i);
                // Clearing this shared flag marks the image as having unsaved edits.
                ConfigUtils.saved = false;
                break;
            default:
                if (activity.progressText != null) {
                    activity.progressText.setVisibility(View.VISIBLE);
                    activity.progressText.setText("" + i);
                }
                // A value of 0 turns the shade off. Any other value turns it on with strength i /
                // 4, so 10 gives 2.5.
                if (i == 0) {
                    activity.blurView.setDrawShade(false);
                } else {
                    activity.blurView.setDrawShade(true);
                    activity.blurView.setNormal(((float) i) / 4.0f);
                }
                // renderBlur runs on every change, followed by invalidate, so the shade updates
                // during the drag.
                activity.blurView.renderBlur();
                activity.blurView.invalidate();
                ConfigUtils.saved = false;
        }

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            default:
        }
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
                if (activity.progressText != null) {
                    // The progress text is hidden 500 ms after release, through the activity's
                    // shared runnable.
                    activity.progressText.postDelayed(activity.hideProgressRunnable, 500L);
                }
                activity.loadingView.setVisibility(View.VISIBLE);
                activity.loadingView.start();
                // The radius filter runs only on release and off the UI thread. The loading view
                // is shown first, while FilterTask mode 3 runs.
                activity.executor.execute(new FilterTask(3, this));
                break;
            default:
                if (activity.progressText != null) {
                    activity.progressText.postDelayed(activity.hideProgressRunnable, 500L);
                }
        }
    }

}
