/*
 * Builds the photo settings screen from its preference XML, sets the host activity's title and
 * back button, and attaches the RAW warning listener to the RAW preference.
 */
package app.settings;

import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.camera.x.R;

import app.blur.ClickDispatcher;

/**
 * Photo settings screen: location, HDR exposures, burst interval and RAW. Choosing RAW first
 * shows its warning.
 */
public final class DataPreferenceFragment extends PreferenceFragment {
    public DataPreferenceFragment() {
    }

    public DataPreferenceFragment(int i) {
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        addPreferencesFromResource(R.xml.preference_photo);
        // The title and back button belong to the host activity's layout; any failure here, such
        // as a missing back button, is swallowed so the RAW listener below is still attached.
        try {
            TextView title = getActivity().findViewById(R.id.title);
            if (title != null) {
                title.setText(getResources().getString(R.string.settings_photo));
            }
            ((ImageButton) getActivity().findViewById(R.id.back)).setOnClickListener(new ClickDispatcher(26, this));
        } catch (Exception e) {
        }
        findPreference("preference_raw").setOnPreferenceChangeListener(
                new RawWarningListener(this, PreferenceManager.getDefaultSharedPreferences(getActivity())));
    }
}
