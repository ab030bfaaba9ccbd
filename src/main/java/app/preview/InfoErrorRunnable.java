/*
 * Carries a MediaRecorder what code and extra value to the thread that runs it. It forwards them
 * to CameraController's static handler: mode 0 for info events from RecorderInfoListener, any
 * other mode for errors from RecorderErrorListener. Any exception, including a target of the wrong
 * type, is dropped.
 */
package app.preview;

public final class InfoErrorRunnable implements Runnable {
    public final int mode;
    public final Object target;
    public final int code;
    public final int extra;

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                try {
                    RecorderInfoListener listener = (RecorderInfoListener) target;
                    CameraController.handleRecorderInfo(listener.owner, code, extra);
                } catch (Exception ignored) {
                }
                return;
            }
            default: {
                try {
                    RecorderErrorListener listener = (RecorderErrorListener) target;
                    CameraController.handleRecorderError(listener.owner, code, extra);
                } catch (Exception ignored) {
                }
            }
        }
    }

    public InfoErrorRunnable(Object target, int code, int extra, int mode) {
        this.mode = mode;
        this.target = target;
        this.code = code;
        this.extra = extra;
    }
}
