/*
 * Receives the choice made in the save dialog for a CutOutSaveTask. When the user clears "show
 * again", it stores the dialog-disabled flag, the resolution label and the format in default
 * preferences. CutOutSaveTask reads these on its next run to skip the dialog. It then sets the
 * task's saveOption and starts scaling. Mode 0 comes from the stored-settings path and mode 1 from
 * the normal dialog, and both branches run the same steps.
 */
package com.jalrevik;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.base.common.utils.SaveResolutionHelper;
import com.camera.x.R;

import java.lang.ref.WeakReference;

import emoji.HubTaskClient;
import app.popup.SaveCallback;
import app.window.ToastUtils;

public final class SaveDialogListener implements SaveCallback {
    public final int mode;
    public final CutOutSaveTask owner;

    public SaveDialogListener(CutOutSaveTask cutOutSaveTask, int n) {
        this.mode = n;
        this.owner = cutOutSaveTask;
    }

    @Override
    public final void onSaveChoice(HubTaskClient option, boolean showAgain) {
        // Case 0 falls out of the switch to the code after it, and every other mode runs the same
        // steps inline.
        switch (this.mode) {
            default: {
                CutOutSaveTask cutOutSaveTask = this.owner;
                if (!showAgain) {
                    // Remember the chosen quality and format so the dialog can be skipped next time
                    WeakReference weakReference = cutOutSaveTask.activityRef;
                    SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(((CutOutActivity)weakReference.get()).getApplicationContext()).edit();
                    // With this flag false, CutOutSaveTask.onPostExecute goes to
                    // saveWithStoredSettings on the next save.
                    editor.putBoolean("cutout_save_dialog_need_show", false).apply();
                    String string = SaveResolutionHelper.getResolutionLabel(option);
                    WeakReference weakReference2 = cutOutSaveTask.activityRef;
                    SharedPreferences.Editor editor2 = PreferenceManager.getDefaultSharedPreferences(((CutOutActivity)weakReference2.get()).getApplicationContext()).edit();
                    // Quality and format are written in one apply, because saveWithStoredSettings
                    // falls back to the dialog if either one is missing.
                    editor2.putString("cutout_save_quality_without_show_save_dialog", string).putString("cutout_save_format_without_show_save_dialog", (String)option.secondary).apply();
                }
                // Must be set before scaleAndSaveBitmap, which reads saveOption and shows an error
                // when it is null.
                cutOutSaveTask.saveOption = option;
                CutOutSaveTask.scaleAndSaveBitmap(cutOutSaveTask);
                return;
            }
            case 0: 
        }
        CutOutSaveTask cutOutSaveTask = this.owner;
        if (!showAgain) {
            // Remember the chosen quality and format so the dialog can be skipped next time
            WeakReference weakReference = cutOutSaveTask.activityRef;
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(((CutOutActivity)weakReference.get()).getApplicationContext()).edit();
            editor.putBoolean("cutout_save_dialog_need_show", false).apply();
            String string = SaveResolutionHelper.getResolutionLabel(option);
            WeakReference weakReference3 = cutOutSaveTask.activityRef;
            SharedPreferences.Editor editor3 = PreferenceManager.getDefaultSharedPreferences(((CutOutActivity)weakReference3.get()).getApplicationContext()).edit();
            editor3.putString("cutout_save_quality_without_show_save_dialog", string).putString("cutout_save_format_without_show_save_dialog", (String)option.secondary).apply();
        }
        cutOutSaveTask.saveOption = option;
        CutOutSaveTask.scaleAndSaveBitmap(cutOutSaveTask);
    }

    @Override
    public final void showError() {
        // Both modes show the same error toast through the task's activity.
        switch (this.mode) {
            default: {
                ToastUtils.makeText((Context)this.owner.activityRef.get(), R.string.error, Toast.LENGTH_SHORT).show();
                return;
            }
            case 0: 
        }
        ToastUtils.makeText((Context)this.owner.activityRef.get(), R.string.error, Toast.LENGTH_SHORT).show();
    }
}
