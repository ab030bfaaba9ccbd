/*
 * Receives the save dialog's choice for AlriDexActivity and starts background processing with it.
 * When the custom dialog is not wanted, the choices are written to default shared preferences so
 * that a later save can proceed without showing the dialog. showErrorToast reports a failure with
 * a short error toast.
 */
package app.backdrop;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import app.callback.SaveOptionsListener;
import app.dialog.SaveCallback;
import emoji.HubTaskClient;
import app.window.ToastUtils;
import com.base.common.utils.SaveResolutionHelper;
import com.camera.x.R;
import com.alriDex.AlriDexActivity;

public final class SaveDialogCallback implements SaveCallback, SaveOptionsListener {
    public final AlriDexActivity activity;

    public SaveDialogCallback(AlriDexActivity alriDexActivity) {
        this.activity = alriDexActivity;
    }

    @Override
    public void onSaveOptionsChosen(HubTaskClient bitmapTask, boolean useCustomSaveDialog) {
        AlriDexActivity activity = this.activity;
        // Remember the chosen options so the save dialog is skipped next time
        if (!useCustomSaveDialog) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
            prefs.edit().putBoolean("alridex_save_dialog_need_show", false).apply();

            // The stored quality is the label derived by SaveResolutionHelper, not a raw field of
            // the task.
            String qualityLabel = SaveResolutionHelper.getResolutionLabel(bitmapTask);

            SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
            prefs2.edit().putString("alridex_save_quality_without_show_save_dialog", qualityLabel).apply();

            SharedPreferences prefs3 = PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext());
            prefs3.edit().putString("alridex_save_format_without_show_save_dialog", (String) bitmapTask.secondary).apply();
        }
        // Assigned before processBackground is called, so the choice is already on the activity
        // when processing starts.
        activity.bitmapTask = bitmapTask;
        activity.processBackground();
    }

    @Override
    public void showErrorToast() {
        // Any exception from building or showing the toast is swallowed, so reporting an error
        // cannot itself throw.
        try {
            ToastUtils.makeText(this.activity, R.string.error, Toast.LENGTH_SHORT).show();
        } catch (Exception ignored) {
        }
    }
}
