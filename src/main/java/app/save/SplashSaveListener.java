/*
 * Receives the save dialog's result for SplashActivity, with the same steps as SplashSaveCallback.
 * A false flag stores the opt-out and the quality and format under the splash_mask keys. In every
 * case the chosen option is set on the activity before SplashActivity.startSaving runs, and errors
 * show a short toast.
 */
package app.save;

import android.preference.PreferenceManager;
import android.widget.Toast;

import app.window.ToastUtils;

import callback.SaveCallback;

import com.base.common.utils.SaveResolutionHelper;
import com.camera.x.R;

import image.beauty.com.colordemo.SplashActivity;

import emoji.HubTaskClient;

public final class SplashSaveListener implements SaveCallback {

    public final SplashActivity activity;

    public SplashSaveListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaveResult(HubTaskClient hubTaskClient, boolean z) {
        // The dialog-opt-out flag and the quality and format values are written in two separate
        // apply() calls. The opt-out is stored even if the second write differs.
        if (!z) {
            PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext()).edit()
                    .putBoolean("splash_mask_save_dialog_need_show", false).apply();
            String resolutionValue = SaveResolutionHelper.getResolutionLabel(hubTaskClient);
            PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
                    .edit().putString("splash_mask_save_quality_without_show_save_dialog", resolutionValue)
                    .putString("splash_mask_save_format_without_show_save_dialog", (String) hubTaskClient.secondary).apply();
        }
        // The option must be on the activity before startSaving, which is called with it already
        // set.
        this.activity.saveOption = hubTaskClient;
        SplashActivity.startSaving(activity);
    }

    @Override
    public void onSaveError() {
        ToastUtils.fromResource(this.activity, R.string.error, Toast.LENGTH_SHORT).show();
    }

}
