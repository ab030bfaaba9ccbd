package app.camera.ui2;

/**
 * Task that pauses (mode 0) or resumes (any other mode) the camera preview of the main activity
 * and records the paused state on the activity.
 */
public final class MainActivityToggleTask implements Runnable {
    public final int mode;
    public final PageChangeHandler owner;

    public MainActivityToggleTask(PageChangeHandler owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Mode 0 pauses the preview and any other mode resumes it. Both do nothing when the
        // activity or its camera controller is null.
        switch (mode) {
            case 0:
                if (this.owner.host.activity != null && this.owner.host.activity.preview != null) {
                    this.owner.host.activity.preview.pausePreview();
                    // The flag is set only after pausePreview returns.
                    this.owner.host.activity.previewPaused = true;
                }
                break;
            default:
                // Any exception on resume is swallowed, and previewPaused then stays true.
                try {
                    if (this.owner.host.activity != null && this.owner.host.activity.preview != null) {
                        this.owner.host.activity.preview.resumePreview();
                        this.owner.host.activity.previewPaused = false;
                    }
                } catch (Exception ignored) {

                }
        }
    }
}
