package app.ai.enhance;

import android.widget.Toast;
import app.ai.tasks.AiTaskCallback;
import app.window.ToastUtils;

import com.ss.camera.ai.AiContentReportActivity;

/**
 * Tells the content report screen (the callback's target) how its report went: mode 0 it was
 * received and the screen closes, any other mode it failed and the user may send it again.
 */
public final class ReportResultRunnable implements Runnable {
    public final AiTaskCallback callback;
    public final int mode;

    public ReportResultRunnable(AiTaskCallback callback, int mode) {
        this.callback = callback;
        this.mode = mode;
    }

    @Override
    public void run() {
        AiContentReportActivity activity = (AiContentReportActivity) callback.target;
        activity.submitButton.setEnabled(true);
        if (mode == 0) {
            ToastUtils.makeText(activity, "Thanks, your report was received", Toast.LENGTH_SHORT).show();
            activity.finish();
        } else {
            ToastUtils.makeText(activity, "Report failed, please try again", Toast.LENGTH_SHORT).show();
        }
    }
}
