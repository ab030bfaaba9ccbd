/*
 * Handles two callbacks from the beauty editor by forwarding them to BeautyActivity. A
 * colour-picker value goes to the decor edit fragment's colour filter. A save choice optionally
 * stores the chosen options, records the option on the activity, shows the save dialog and starts
 * the save. The only state held is the activity reference.
 */
package app.beauty.listeners;

import android.preference.PreferenceManager;
import android.widget.Toast;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveResolutionHelper;
import com.camera.x.R;

import image.beauty.com.imagebeauty.BeautyActivity;

import app.ai.tasks.DecorEditFragment;
import emoji.HubTaskClient;
import app.popup.SaveCallback;
import app.window.ToastUtils;
import app.colorpicker.ValueChangeListener;

public final class SaveDialogListener implements SaveCallback, ValueChangeListener {

    public final BeautyActivity activity;

    public SaveDialogListener(BeautyActivity beautyActivity) {
        this.activity = beautyActivity;
    }

    @Override
    public void onValueChanged(int i) {
        DecorEditFragment decorEditFragment = this.activity.decorEditFragment;
        // The value is dropped when no decor edit fragment exists.
        if (decorEditFragment != null) {
            decorEditFragment.applyColorFilter(i);
        }
    }

    @Override
    public void onSaveChoice(HubTaskClient hub, boolean showAgain) {
        BeautyActivity beautyActivity = this.activity;
        // With showAgain true no preference is written, so the dialog keeps appearing.
        if (!showAgain) {
            // Remember the chosen options so later saves skip the dialog
            PreferenceManager.getDefaultSharedPreferences(beautyActivity.getApplicationContext()).edit().putBoolean("beauty_save_dialog_need_show", false).apply();
            // The quality is stored as a label from SaveResolutionHelper and the format as
            // hub.secondary, the extension that ImageSaveTask matches.
            String resolutionLabel = SaveResolutionHelper.getResolutionLabel(hub);
            PreferenceManager.getDefaultSharedPreferences(beautyActivity.getApplicationContext()).edit().putString("beauty_save_quality_without_show_save_dialog", resolutionLabel).putString("beauty_save_format_without_show_save_dialog", (String) hub.secondary).apply();
        }
        // saveOption has to be set before startSave, because ImageSaveTask returns false when it
        // is null and reads its secondary field as the file format.
        beautyActivity.saveOption = hub;
        beautyActivity.saveDialog.show();
        // The dialog window is configured after show(), once the dialog is on screen.
        ConfigUtils.setupDialogWindow(beautyActivity.saveDialog.getWindow());
        BeautyActivity.startSave(beautyActivity);
    }

    @Override
    public void showError() {
        // Reports a failure with a short toast showing the shared error string.
        ToastUtils.fromResource(this.activity, R.string.error, Toast.LENGTH_SHORT).show();
    }
}
