/*
 * Applies the choice from the level-calibration dialog: it either stores the current tilt offset
 * or clears it, then tells the preview to reload its level angles and shows a toast.
 */
package app.settings;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.camera.x.R;
import com.ss.camera.MainActivity;

import app.window.ToastUtils;

public final class CalibrateLevelDialogListener implements DialogInterface.OnClickListener {
    // 0: calibrate to the current angle, otherwise: reset the calibration
    public final int type;
    public final PreferenceClickHandler handler;

    public CalibrateLevelDialogListener(PreferenceClickHandler handler, int type) {
        super();
        this.type = type;
        this.handler = handler;
    }

    @Override
    public final void onClick(DialogInterface dialog, int id) {
        if (this.type == 0) {
            MainActivity activity = (MainActivity) ((CameraPreferenceFragment) this.handler.fragment)
                    .getActivity();
            // Without a level reading the calibrate button does nothing and no toast appears. The
            // stored value is the offset from the reference: a level of 92.5 with a reference of
            // 90 stores 2.5.
            if (activity.preview.hasLevelAngle) {
                double angle = activity.preview.levelAngle - activity.preview.referenceAngle;
                SharedPreferences.Editor editor = this.handler.preferences.edit();
                editor.putFloat("preference_calibrate_level_angle", ((float) angle));
                editor.apply();
                // apply() updates the in-memory preferences at once, so the preview sees the new
                // value before the disk write finishes.
                activity.preview.updateLevelAngles();
                ToastUtils.fromText(activity, activity.getResources().getText(R.string
                        .preference_calibrate_level_calibrated), Toast.LENGTH_SHORT).show();
            }
            return;
        }

        MainActivity activity = (MainActivity) ((CameraPreferenceFragment) this.handler.fragment).getActivity();

        SharedPreferences.Editor editor = this.handler.preferences.edit();
        // Writes a zero offset before the preview reloads its angles.
        editor.putFloat("preference_calibrate_level_angle", 0f);
        editor.apply();
        activity.preview.updateLevelAngles();
        ToastUtils.fromText(activity, activity.getResources().getText(R.string
                .preference_calibrate_level_calibration_reset), Toast.LENGTH_SHORT).show();
    }
}
