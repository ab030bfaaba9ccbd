/*
 * Runs against a VideoTrimRangeBar, calling its m0 with 45 for action 0 or -45 for any other
 * action. It then schedules the bar's matching forward or backward scroll runnable 100 ms later.
 * It reaches the bar only through the stored reference.
 */
package video;

import com.image.singleselector.videoclip.VideoTrimRangeBar;

public final class VideoTrimRotateTask implements Runnable {
    public final int action;
    public final VideoTrimRangeBar rangeBar;

    public VideoTrimRotateTask(VideoTrimRangeBar videoTrimRangeBar, int action) {
        this.action = action;
        rangeBar = videoTrimRangeBar;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                String tag = rangeBar.tag;
                rangeBar.m0(45, 0, false);
                // The bar's own runnable is what runs next, after 100 ms.
                rangeBar.postDelayed(rangeBar.scrollForwardRunnable, 100);
                return;
            }
            default: {
                String tag = rangeBar.tag;
                rangeBar.m0(-45, 0, false);
                rangeBar.postDelayed(rangeBar.scrollBackwardRunnable, 100);
                return;
            }
        }
    }
}
