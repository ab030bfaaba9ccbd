/*
 * One TimerTask class serves four timer jobs chosen by mode. Each passes UI work to the UI thread
 * as a DelayedRefreshTask or UiTaskRunnable. Mode 0 reads the battery level and posts task 25 when
 * it is at or below 3 percent. Mode 1 posts task 26, and mode 2 cancels and clears flashTimerTask
 * before posting task 27. Other modes post UiTaskRunnable 9 on a MainActivity owner, while modes 0
 * to 2 require a CameraController owner.
 */
package app.preview;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.ss.camera.CameraApplication;
import com.ss.camera.MainActivity;

import java.util.TimerTask;

import app.compat.BroadcastUtils;
import app.sticker4.UiTaskRunnable;
import filter2.DelayedRefreshTask;

public final class PreviewTimerTask extends TimerTask {
    public final int mode;
    public final Object owner;

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                CameraController owner = (CameraController) this.owner;
                ContextWrapper activity;
                try {
                    activity = owner.getActivity();
                } catch (Exception e) {
                    return;
                }

                double level = 0.0D;
                IntentFilter filter = owner.batteryFilter;
                try {
                    if (activity != null) {
                        // With a null receiver, the call only returns the current sticky broadcast
                        // that matches batteryFilter and registers nothing.
                        Intent batteryStatus = BroadcastUtils.registerReceiver(owner.getActivity(), null, filter, null, 2);
                        if (batteryStatus != null) {
                            int level_i = batteryStatus.getIntExtra("level", -1);
                            int scale_i = batteryStatus.getIntExtra("scale", -1);
                            // For example, 2 of 100 gives 0.02, which posts the task. Missing
                            // extras give -1/-1, which is 1.0 and posts nothing.
                            level = (double)level_i / (double)scale_i;
                        }
                    } else {
                        // Falls back to the application context when the controller has no
                        // activity.
                        Intent batteryStatus = BroadcastUtils.registerReceiver(CameraApplication.context, null, filter, null, 2);
                        if (batteryStatus != null) {
                            int level_i = batteryStatus.getIntExtra("level", -1);
                            int scale_i = batteryStatus.getIntExtra("scale", -1);
                            level = (double)level_i / (double)scale_i;
                        }
                    }
                    // If no intent came back, level stays 0.0, which also passes this check and
                    // posts the task.
                    if (level <= 0.03D) {
                        Activity activity1 = (Activity) owner.getActivity();
                        if (activity1 != null) {
                            activity1.runOnUiThread(new DelayedRefreshTask(25, this));
                        }
                    }
                } catch (Exception e) {
                    return;
                }
                break;
            }
            case 1: {
                Log.e("Preview", "FlashVideoTimerTask");
                try {
                    CameraController owner = (CameraController) this.owner;
                    Activity activity = (Activity) owner.getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new DelayedRefreshTask(26, this));
                    }
                } catch (Exception e) {
                    return;
                }
                break;
            }
            case 2: {
                CameraController owner = (CameraController) this.owner;
                try {
                    if (owner.flashTimerTask != null) {
                        // The flash timer is canceled and cleared before posting, so it does not
                        // fire again.
                        owner.flashTimerTask.cancel();
                        owner.flashTimerTask = null;
                    }
                    Activity activity = (Activity) owner.getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new DelayedRefreshTask(27, this));
                    }
                } catch (Exception ignored) {

                }
                break;
            }
            default: {
                MainActivity owner = (MainActivity) this.owner;
                Runnable uiTask = new UiTaskRunnable(9, this);
                owner.runOnUiThread(uiTask);
            }
        }
    }

    public PreviewTimerTask(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }
}
