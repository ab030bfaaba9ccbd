package drm;

import media.MediaPeriodId;

/**
 * Stand-in for the video player's protected-session event dispatcher (outside code): the window
 * and period its events are about.
 */
public final class TaskListener {
    public final int windowIndex;
    public final MediaPeriodId periodKey;

    public TaskListener(int windowIndex, MediaPeriodId periodKey) {
        this.windowIndex = windowIndex;
        this.periodKey = periodKey;
    }
}
