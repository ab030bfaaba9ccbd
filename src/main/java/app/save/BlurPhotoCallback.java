/*
 * Connects the blur editor's color picker and save dialog back to BlurPhotoActivity. A color
 * change recolors the blur view and schedules a FilterTask. A save result stores the chosen option
 * on the activity and starts saving through BlurPhotoActivity.startSaving. An error shows a short
 * toast.
 */
package app.save;

import android.preference.PreferenceManager;
import android.widget.Toast;

import app.window.ToastUtils;
import camera.control.FilterTask;

import callback.SaveCallback;

import com.base.common.utils.SaveResolutionHelper;
import com.camera.x.R;

import dialog.SaveDialogListener;

import image.beauty.com.colordemo.BlurPhotoActivity;

import emoji.HubTaskClient;

public final class BlurPhotoCallback implements SaveDialogListener, SaveCallback {

    public final BlurPhotoActivity activity;

    public BlurPhotoCallback(BlurPhotoActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onColorChanged(int i) {
        // The blur view may not exist yet, so the color is applied only when it does; the delayed
        // task below is posted either way.
        if (activity.blurView != null) {
            activity.blurView.setShaderColor(i);
        }
        // FilterTask mode 1 is posted on the decor view 100 ms later, so it runs on the UI thread
        // after this callback returns.
        activity.getWindow().getDecorView().postDelayed(new FilterTask(1, this), 100L);
    }


    @Override
    public void onSaveResult(HubTaskClient hubTaskClient, boolean z) {
        // A false flag stops the dialog from showing on later saves and remembers the quality
        // label and format, so later saves can skip the dialog.
        if (!z) {
            PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit()
                    .putBoolean("blur_mask_save_dialog_need_show", false).apply();
            String resolutionValue = SaveResolutionHelper.getResolutionLabel(hubTaskClient);
            PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
                    .edit().putString("blur_mask_save_quality_without_show_save_dialog", resolutionValue)
                    .putString("blur_mask_save_format_without_show_save_dialog", (String) hubTaskClient.secondary).apply();
        }
        // saveOption must be assigned before startSaving, because BlurPhotoSaveTask's save branch
        // reads it and returns false when it is null.
        this.activity.saveOption = hubTaskClient;
        BlurPhotoActivity.startSaving(this.activity);
    }

    @Override
    public void onSaveError() {
        ToastUtils.fromResource(this.activity, R.string.error, Toast.LENGTH_SHORT).show();
    }

}
