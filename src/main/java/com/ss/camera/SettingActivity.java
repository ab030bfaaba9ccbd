package com.ss.camera;

import android.os.Bundle;

import com.camera.x.R;

import app.settings.SettingsFragment;

/**
 * The settings screen opened from the home menu: the root settings list and its sub-screens. The
 * camera's settings rows take their host for the camera screen, so this is one without the
 * camera's controls: its camera stays closed (keepPreview) while the level's sensors run.
 */
public class SettingActivity extends MainActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        createHost(savedInstanceState, R.layout.activity_setting);
        keepPreview = true;
        if (savedInstanceState == null) {
            SettingsFragment fragment = new SettingsFragment();
            fragment.setArguments(MainActivity.settingsArguments(0));
            getFragmentManager().beginTransaction().add(R.id.prefs_container, fragment, "PREFERENCE_FRAGMENT").commit();
        }
    }

    /**
     * No camera is open here to restart.
     */
    @Override
    public void onSettingsReset() {
    }

    @Override
    public void onBackPressed() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            super.onBackPressed();
        }
    }
}
