/*
 * Receives the save dialog's result for the blur editor and forwards it to BlurPhotoActivity. When
 * the dialog reports false, the choice is stored so that later saves skip the dialog. The chosen
 * option is then set on the activity and saving starts. An error shows a short toast.
 */
package app.save;

import android.preference.PreferenceManager;
import android.widget.Toast;

import app.window.ToastUtils;

import callback.SaveCallback;

import com.base.common.utils.SaveResolutionHelper;
import com.camera.x.R;

import image.beauty.com.colordemo.BlurPhotoActivity;

import emoji.HubTaskClient;

public final class BlurPhotoSaveCallback implements SaveCallback {

    public final BlurPhotoActivity activity;


    public BlurPhotoSaveCallback(BlurPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaveResult(HubTaskClient hubTaskClient, boolean z) {
        // False means the user opted out of the dialog. The flag is cleared, and the quality label
        // from SaveResolutionHelper and the format string are stored under the blur_mask keys.
        if (!z) {
            PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit()
                    .putBoolean("blur_mask_save_dialog_need_show", false).apply();
            String resolutionValue = SaveResolutionHelper.getResolutionLabel(hubTaskClient);
            PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
                    .edit().putString("blur_mask_save_quality_without_show_save_dialog", resolutionValue)
                    .putString("blur_mask_save_format_without_show_save_dialog", (String) hubTaskClient.secondary).apply();
        }
        // Set before startSaving, because the save task reads activity.saveOption and returns
        // false if it is null.
        this.activity.saveOption = hubTaskClient;
        BlurPhotoActivity.startSaving(this.activity);
    }

    @Override
    public void onSaveError() {
        ToastUtils.fromResource(this.activity, R.string.error, Toast.LENGTH_SHORT).show();
    }

}
