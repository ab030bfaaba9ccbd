package app.relay;

import app.asynctask.MaskCallback;
import app.task.FailureListener;

/**
 * Failure handler for the retried segmentation: it gives up and lets the callback's fallback mode
 * show the unmasked source.
 */
public final class FailureRelay implements FailureListener {
    public final MaskCallback callback;

    public FailureRelay(MaskCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onFailure(Exception exception) {
        new MaskCallback(this.callback.holder, 1).onFailure(exception);
    }
}
