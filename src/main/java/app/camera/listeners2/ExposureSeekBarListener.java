/*
 * Drives exposure compensation from a slider whose progress starts at zero. Each change adds the
 * fixed offset, applies the result to the preview and updates the slider title, plus the pro-mode
 * list text in pro mode. Touch start and stop toggle the title color and the controller's
 * exposure-tracking state as a pair. Releasing the slider saves its position to preferences.
 */
package app.camera.listeners2;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.SeekBar;

import com.camera.x.R;
import com.ss.camera.MainActivity;
import com.ss.camera.UI.MySeekBar;

import app.camera.adapter.ProAdapter;
import app.core.FeatureFlags;

/** Listens for a change in the exposure slider.
 */
public final class ExposureSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    public final MainActivity activity;

    /**
     * Added to slider progress to get the compensation value. UiRefreshTask passes the minimum
     * exposure, so with a range of -12..12, progress 0 means -12 and progress 12 means 0.
     */
    public final int offset;

    public final SeekBar seekBar;

    public ExposureSeekBarListener(MainActivity activity, int offset, SeekBar seekBar){
        this.activity = activity;
        this.offset = offset;
        this.seekBar = seekBar;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress1, boolean fromUser) {

        int new_exposure = offset + progress1;

        activity.preview.setExposure(new_exposure);

        // One-shot flag: when set, this change is not recorded as the last exposure change time,
        // and the flag is cleared for the next change.
        if (activity.skipExposureTimestamp) {

            activity.skipExposureTimestamp = false;
        } else {
            activity.preview.lastExposureChangeTime = System.currentTimeMillis();
        }
        ((MySeekBar)this.seekBar).setTitleText(activity.preview.getExposureString(new_exposure));
        if ( FeatureFlags.isProModeAvailable() && PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("preference_show_camera2_pro_mode", false) ) {
            String exposure_text = activity.preview.getExposureString(new_exposure);
            ProAdapter proAdapter = activity.uiController.proModeAdapter;
            if( proAdapter != null ) {
                proAdapter.valueText = exposure_text;
                proAdapter.notifyDataSetChanged();
            }
            if( activity.uiController.proModeAdapter != null ) {
                activity.uiController.proModeAdapter.notifyDataSetChanged();
            }
            activity.keepControlVisible(R.id.exposure_seekbar);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if( FeatureFlags.isProModeAvailable() ) {
            ((MySeekBar)seekBar).setTitleTextColor(0xFFFFD900); // set text color to gold
            activity.uiController.setExposureTracking(true);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if( FeatureFlags.isProModeAvailable() ) {
            ((MySeekBar)seekBar).setTitleTextColor(0xFFFFFFFF); // set text color to white
            activity.uiController.setExposureTracking(false);
        }

        int progress = seekBar.getProgress();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Saves the raw slider position, not the compensation value: with offset -12, a
        // compensation of 0 is stored as 12.
        editor.putInt("exposure_value", progress);
        editor.apply();
    }
}
