/*
 * Completes a trim run on the activity reached through the holder's target, which must be a
 * VideoTrimClickListener. Action 0 adds the file at outputPath to the gallery and broadcasts
 * "receiver_finish" within the app's own package. It then posts a VideoTrimFinishTask to the decor
 * view for 500 ms later to close the screen. Any other action shows a long failure toast instead.
 */
package video;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.Toast;

import app.splash.DispatchRunnable;
import app.window.ToastUtils;

import com.base.common.utils.SaveBitmapUtils;
import com.camera.x.R;

public final class VideoTrimSaveTask implements Runnable {
    public final int action;
    /**
     * Its target is cast to VideoTrimClickListener on every path, so any other target type throws
     * ClassCastException.
     */
    public final DispatchRunnable holder;

    public VideoTrimSaveTask(DispatchRunnable dispatcher, int action) {
        this.action = action;
        this.holder = dispatcher;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                // Both branches do the same work and differ only in the code passed to
                // VideoTrimFinishTask, which treats both codes alike.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    SaveBitmapUtils.addVideoToGallery(((VideoTrimClickListener) holder.target).activity.getApplicationContext(), ((VideoTrimClickListener) holder.target).activity.outputPath);
                    Intent intent = new Intent();
                    intent.setAction("receiver_finish");
                    // setPackage limits the broadcast to receivers in this app's own package.
                    intent.setPackage(((VideoTrimClickListener) holder.target).activity.getPackageName());
                    ((VideoTrimClickListener) holder.target).activity.sendBroadcast(intent);
                    ((VideoTrimClickListener) holder.target).activity.getWindow().getDecorView().postDelayed(new VideoTrimFinishTask(VideoTrimSaveTask.this, 0), 500);
                    return;
                }
                SaveBitmapUtils.addVideoToGallery(((VideoTrimClickListener) holder.target).activity.getApplicationContext(), ((VideoTrimClickListener) holder.target).activity.outputPath);
                Intent intent2 = new Intent();
                intent2.setAction("receiver_finish");
                // The 500 ms delayed finish below is posted only after the broadcast has been
                // sent.
                intent2.setPackage(((VideoTrimClickListener) holder.target).activity.getPackageName());
                ((VideoTrimClickListener) holder.target).activity.sendBroadcast(intent2);
                ((VideoTrimClickListener) holder.target).activity.getWindow().getDecorView().postDelayed(new VideoTrimFinishTask(VideoTrimSaveTask.this, 1), 500);
                return;
            default:
                // Failure leaves the screen open and only shows the long failure toast.
                Context context = ((VideoTrimClickListener) holder.target).activity;
                Toast toast = ToastUtils.makeText(context, R.string.trim_video_fail, Toast.LENGTH_LONG);
                toast.show();
                return;
        }
    }
}
