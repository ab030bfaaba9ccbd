package app.action;

import android.preference.PreferenceManager;
import android.widget.Toast;

import app.callback.SaveCallback;
import app.failure.SaveFailureListener;
import emoji.HubTaskClient;
import app.window.ToastUtils;

import com.base.common.utils.SaveResolutionHelper;
import com.camera.x.R;
import com.picture.squarephoto.SquarePhotoActivity;

/**
 * Save-option and error callback for {@link SquarePhotoActivity}.
 */
public final class SaveOptionsListener implements SaveCallback, SaveFailureListener {

    /**
     * Host {@code SquarePhotoActivity} instance.
     */
    public final SquarePhotoActivity activity;

    /**
     * Constructor.
     *
     * @param act host {@code SquarePhotoActivity}
     */
    public SaveOptionsListener(SquarePhotoActivity act) {
        this.activity = act;
    }

    /**
     * Stores the chosen save option and starts saving.
     *
     * @param opt      chosen save option
     * @param nextTime {@code false} to remember the choice and skip the save dialog from now on
     */
    @Override
    public void onSaveOptionChosen(HubTaskClient opt, boolean nextTime) {
        SquarePhotoActivity act = this.activity;
        // False stores the choice: the dialog flag is turned off and the quality and format are
        // saved for later saves.
        if (!nextTime) {
            PreferenceManager.getDefaultSharedPreferences(act.getApplicationContext()).edit().putBoolean("square_save_dialog_need_show", false).apply();
            String quality = SaveResolutionHelper.getResolutionLabel(opt);
            // opt.secondary is cast to String, so any other type throws ClassCastException before
            // the save starts.
            PreferenceManager.getDefaultSharedPreferences(act.getApplicationContext()).edit().putString("square_save_quality_without_show_save_dialog", quality).putString("square_save_format_without_show_save_dialog", (String) opt.secondary).apply();
        }
        // Set on the activity before startSave receives it.
        act.saveOption = opt;
        SquarePhotoActivity.startSaving(act);
    }

    /**
     * Shows an error message.
     */
    @Override
    public void onSaveFailed() {
        // Only a toast is shown; no state is reset here.
        ToastUtils.makeResText(activity, R.string.error, Toast.LENGTH_SHORT).show();
    }
}
