/*
 * Routes two callbacks from the beauty editor back into BeautyActivity. A selected value goes to
 * the decor edit fragment's colour filter. A save choice optionally stores the chosen options in
 * the default shared preferences, records the option on the activity, shows the save dialog and
 * starts the save. The only state held is the activity reference.
 */
package app.beauty.listeners;

import android.preference.PreferenceManager;
import android.widget.Toast;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveResolutionHelper;
import com.camera.x.R;

import image.beauty.com.imagebeauty.BeautyActivity;

import decor.SelectionCallback;
import app.ai.tasks.DecorEditFragment;
import emoji.HubTaskClient;
import app.popup.SaveCallback;
import app.window.ToastUtils;

public final class BeautyCallbacks implements SaveCallback, SelectionCallback {
    public final BeautyActivity activity;

    public BeautyCallbacks(BeautyActivity beautyActivity) {
        this.activity = beautyActivity;
    }

    @Override
    public void onValueSelected(int i) {
        DecorEditFragment decorEditFragment = this.activity.decorEditFragment;
        // When no decor edit fragment is present the selected value is dropped without effect.
        if (decorEditFragment != null) {
            decorEditFragment.applyColorFilter(i);
        }
    }

    @Override
    public void onSaveChoice(HubTaskClient hub, boolean showAgain) {
        BeautyActivity beautyActivity = this.activity;
        // With showAgain true nothing is written, so the dialog keeps appearing on later saves.
        if (!showAgain) {
            // Remember the chosen options so later saves skip the dialog
            PreferenceManager.getDefaultSharedPreferences(beautyActivity.getApplicationContext()).edit().putBoolean("beauty_save_dialog_need_show", false).apply();
            String resolutionLabel = SaveResolutionHelper.getResolutionLabel(hub);
            PreferenceManager.getDefaultSharedPreferences(beautyActivity.getApplicationContext()).edit().putString("beauty_save_quality_without_show_save_dialog", resolutionLabel).putString("beauty_save_format_without_show_save_dialog", (String) hub.secondary).apply();
        }
        // Must be set before startSave, because ImageSaveTask reads saveOption.secondary as the
        // format and returns false when saveOption is null.
        beautyActivity.saveOption = hub;
        beautyActivity.saveDialog.show();
        // The window is set up after show(), once the dialog is on screen.
        ConfigUtils.setupDialogWindow(beautyActivity.saveDialog.getWindow());
        BeautyActivity.startSave(beautyActivity);
    }

    @Override
    public void showError() {
        // Shows a short toast with the shared error string.
        ToastUtils.fromResource(this.activity, R.string.error, Toast.LENGTH_SHORT).show();
    }
}
