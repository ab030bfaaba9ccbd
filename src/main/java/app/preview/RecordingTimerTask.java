/*
 * Each run reports the remaining milliseconds to the GestureHandler while they are above zero,
 * then subtracts 1000. Starting at 3000, runs report 3000, 2000 and 1000, and later runs report
 * nothing while the value keeps falling.
 */
package app.preview;

import java.util.TimerTask;

import app.camera.listeners2.GestureHandler;

public final class RecordingTimerTask extends TimerTask {
    public long remainingMillis;
    public final CameraController owner;

    @Override
    public final void run() {
        try {
            if (this.remainingMillis > 0L) {
                GestureHandler handler = this.owner.gestureHandler;
                if (handler != null) {
                    handler.onRecordingTick(this.remainingMillis);
                }
            }
            this.remainingMillis -= 1000L;
        } catch (Exception ignored) {
        }
    }

    public RecordingTimerTask(CameraController owner, long reverseCountdownMs) {
        this.owner = owner;
        this.remainingMillis = reverseCountdownMs;
    }
}
