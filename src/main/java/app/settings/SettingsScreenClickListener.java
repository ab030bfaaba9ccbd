package app.settings;

import android.app.Fragment;
import android.os.Bundle;
import android.preference.Preference;

import com.camera.x.R;

/**
 * Opens one settings sub-screen over the root settings screen, with the camera's capabilities as
 * its arguments: 0 camera, 1 interface, 2 photo, 3 video, 4 saving, 5 about.
 */
public final class SettingsScreenClickListener implements Preference.OnPreferenceClickListener {
    public final SettingsFragment fragment;
    public final Bundle arguments;
    public final int screen;

    public SettingsScreenClickListener(SettingsFragment fragment, Bundle arguments, int screen) {
        this.fragment = fragment;
        this.arguments = arguments;
        this.screen = screen;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        Fragment subScreen;
        switch (screen) {
            case 0:
                subScreen = new CameraPreferenceFragment();
                break;
            case 1:
                subScreen = new GuiPreferenceFragment();
                break;
            case 2:
                subScreen = new DataPreferenceFragment();
                break;
            case 3:
                subScreen = new VideoSettingsFragment();
                break;
            case 4:
                subScreen = new SaveSettingsFragment();
                break;
            default:
                subScreen = new AboutPreferenceFragment();
        }
        subScreen.setArguments(arguments);
        fragment.getFragmentManager().beginTransaction().add(R.id.prefs_container, subScreen)
                .addToBackStack(null).commitAllowingStateLoss();
        return false;
    }
}
