/*
 * Receives the option chosen in a save dialog, stores it on the activity as saveOption and starts
 * saving through EditImageActivity.saveImage. When the flag is false it also writes the choice to
 * default shared preferences. A reported failure shows a short error toast.
 */
package app.edit.listeners;

import android.preference.PreferenceManager;
import android.widget.Toast;

import app.edit.save.SaveCallback;
import app.edit.widget.EditSession;
import emoji.HubTaskClient;
import app.window.ToastUtils;

import com.base.common.utils.SaveResolutionHelper;
import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.EditImageActivity;

public final class EditImageSaveListener implements SaveCallback, EditSession {
    public final EditImageActivity activity;

    public EditImageSaveListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSaveOptionChosen(HubTaskClient mResultData, boolean success) {
        // When success is false, three separate edits are applied. They set
        // edit_save_dialog_need_show to false, store the resolution label derived from the result,
        // and store secondary cast to String. That cast throws if secondary holds another type.
        if (!success) {
            PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext()).edit().putBoolean("edit_save_dialog_need_show", false).apply();
            PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext()).edit().putString("edit_save_quality_without_show_save_dialog", SaveResolutionHelper.getResolutionLabel(mResultData)).apply();
            PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext()).edit().putString("edit_save_format_without_show_save_dialog", (String) mResultData.secondary).apply();
        }
        // saveOption is assigned whatever the flag, and always before saveImage is called with the
        // activity.
        this.activity.saveOption = mResultData;
        EditImageActivity.saveImage(this.activity);
    }

    @Override
    public void onSaveFailed() {
        // Any exception from building or showing the toast is caught and ignored, so a failure
        // report never throws back into its caller.
        try {
            ToastUtils.makeText(this.activity, R.string.error, Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
        }
    }
}
