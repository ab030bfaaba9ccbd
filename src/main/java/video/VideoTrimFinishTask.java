/*
 * Runs on the UI thread once a trimmed video has been saved. It reaches the activity through the
 * save task's DispatchRunnable, whose target is cast to VideoTrimClickListener. It closes the
 * screen with the exit animation and then shows a long success toast. Both action codes do the
 * same thing.
 */
package video;

import android.content.Context;
import android.widget.Toast;

import app.splash.DispatchRunnable;
import app.window.ToastUtils;

import com.camera.x.R;

public final class VideoTrimFinishTask implements Runnable {
    public final int action;
    /**
     * This save task supplies, through its holder, the listener whose activity is closed.
     */
    public final VideoTrimSaveTask task;

    public VideoTrimFinishTask(VideoTrimSaveTask saveTask, int action) {
        this.action = action;
        task = saveTask;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                VideoTrimSaveTask saveTask = task;
                ((VideoTrimClickListener) saveTask.holder.target).activity.finish();
                DispatchRunnable dispatcher = saveTask.holder;
                ((VideoTrimClickListener) dispatcher.target).activity.overridePendingTransition(0, R.anim.activity_out);
                // finish() does not destroy the activity at once, so it can still serve as the
                // toast's Context.
                Context context = ((VideoTrimClickListener) dispatcher.target).activity;
                Toast toast = ToastUtils.makeText(context, R.string.trim_video_success, Toast.LENGTH_LONG);

                toast.show();
                return;
            }
            // This branch is identical to case 0, so either code gives the same result.
            default: {
                VideoTrimSaveTask saveTask = task;
                ((VideoTrimClickListener) saveTask.holder.target).activity.finish();
                DispatchRunnable dispatcher = saveTask.holder;
                ((VideoTrimClickListener) dispatcher.target).activity.overridePendingTransition(0, R.anim.activity_out);
                Context context = ((VideoTrimClickListener) dispatcher.target).activity;
                Toast toast = ToastUtils.makeText(context, R.string.trim_video_success, Toast.LENGTH_LONG);
                toast.show();
                return;
            }
        }
    }
}
