package app.action;

import android.view.View;

import app.background.ResourceCallback;

import com.base.common.utils.StatistTimeUtils;
import com.picture.squarephoto.SquarePhotoActivity;

/**
 * Loading callback for one of the two image slots of {@link SquarePhotoActivity}; also measures the load time.
 */
public final class LoadingTimer implements ResourceCallback {

    /**
     * Image slot: 0 for the first slot, any other value for the second.
     */
    public final int mode;

    /**
     * Owning photo activity.
     */
    public final SquarePhotoActivity activity;

    /**
     * Start and end timestamps used for measuring elapsed time.
     */
    public final long[] timestamps;

    /**
     * Constructor.
     *
     * @param activity   owning {@code SquarePhotoActivity}
     * @param timestamps shared start/end timestamps array
     * @param mode       image slot: 0 first, otherwise second
     */
    public LoadingTimer(SquarePhotoActivity activity, long[] timestamps, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.timestamps = timestamps;
    }

    /**
     * Records the start time, starts the spinner and hides the slot's placeholder.
     */
    @Override
    public final void onStart() {
        // Mode 0 selects the first slot; every other value, negative ones included, selects the
        // second.
        switch (this.mode) {
            case 0:
                // Both slots write index 0 of the array. If one array is passed to both timers, a
                // later start overwrites an earlier one before either finishes.
                timestamps[0] = System.currentTimeMillis();
                if (activity.firstLoading != null) {
                    activity.firstLoading.start();
                }
                if (activity.firstPlaceholder != null) {
                    activity.firstPlaceholder.setVisibility(View.GONE);
                }
                return;
            default:
                timestamps[0] = System.currentTimeMillis();
                if (activity.secondLoading != null) {
                    activity.secondLoading.start();
                }
                if (activity.secondPlaceholder != null) {
                    activity.secondPlaceholder.setVisibility(View.GONE);
                }
        }
    }

    /**
     * Records the end time, reports the elapsed time, stops the spinner and continues with the loaded image.
     */
    @Override
    public final void onFinish() {
        switch (this.mode) {
            case 0:
                // The end time is taken before the spinner call and the activity callback, so
                // their cost is not counted in the duration.
                timestamps[1] = System.currentTimeMillis();
                activity.getApplicationContext();
                // Elapsed time is in milliseconds from currentTimeMillis. For example, a start of
                // 1000 and an end of 1350 reports 350.
                StatistTimeUtils.bucketDuration(timestamps[1] - timestamps[0]);
                if (activity.firstLoading != null) {
                    activity.firstLoading.stop();
                }
                activity.onFirstImageLoaded();
                return;
            default:
                timestamps[1] = System.currentTimeMillis();
                activity.getApplicationContext();
                StatistTimeUtils.bucketDuration(timestamps[1] - timestamps[0]);
                if (activity.secondLoading != null) {
                    activity.secondLoading.stop();
                }
                activity.onSecondImageLoaded();
        }
    }

    /**
     * Stops the spinner and shows the slot's placeholder again.
     */
    @Override
    public final void onError() {
        // No timestamp is written here, so a failed load reports no duration.
        switch (this.mode) {
            case 0:
                if (activity.firstLoading != null) {
                    activity.firstLoading.stop();
                }
                if (activity.firstPlaceholder != null) {
                    activity.firstPlaceholder.setVisibility(View.VISIBLE);
                }
                return;
            default:
                if (activity.secondLoading != null) {
                    activity.secondLoading.stop();
                }
                if (activity.secondPlaceholder != null) {
                    activity.secondPlaceholder.setVisibility(View.VISIBLE);
                }
        }
    }
}
