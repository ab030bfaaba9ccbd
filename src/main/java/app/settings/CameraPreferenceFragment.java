/*
 * Builds the Camera settings screen from XML, then removes rows from it. Face detection and
 * shutter sound go only when their capability flags in the arguments are false. The pause-preview
 * row goes when a feature flag says so, and touch capture, audio and show-when-locked always go.
 * The calibrate-level row opens the calibration dialog through PreferenceClickHandler. Toolbar,
 * background styling and preference-change syncing follow the same pattern as the other settings
 * fragments.
 */
package app.settings;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.TwoStatePreference;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.camera.x.R;
import com.ss.camera.MainActivity;

import app.blur.ClickDispatcher;
import app.core.FeatureFlags;

public final class CameraPreferenceFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    public CameraPreferenceFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        addPreferencesFromResource(R.xml.preference_camera);
        // Failures while setting the toolbar title or back button are swallowed, so a host that is
        // not MainActivity still gets the preference list.
        try {
            Activity activity = (MainActivity) getActivity();
            TextView toolbar = activity.findViewById(R.id.title);
            ImageButton backButton = activity.findViewById(R.id.back);

            if (toolbar != null) {
                toolbar.setText(getResources().getString(R.string.settings_camera));
            }

            backButton.setOnClickListener(new ClickDispatcher(23, this));
        } catch (Exception e) {
        }
        // Arguments must be non-null. A missing capability key reads as false, which removes that
        // row.
        Bundle arguments = this.getArguments();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());


        if (!arguments.getBoolean("supports_face_detection")) {
            Preference pref = findPreference("preference_face_detection");
            ((PreferenceGroup) findPreference("preference_common")).removePreference(pref);
        }

        if (!arguments.getBoolean("can_disable_shutter_sound")) {
            ((PreferenceGroup) findPreference("preference_common")).removePreference(findPreference("preference_shutter_sound"));
        }

        Preference pref = findPreference("preference_calibrate_level");
        // Type 1 makes the handler show the calibrate/reset dialog. CalibrateLevelDialogListener
        // later casts the handler's fragment back to this class.
        pref.setOnPreferenceClickListener(new PreferenceClickHandler(this, pref, preferences, 1));

        PreferenceGroup common = (PreferenceGroup) findPreference("preference_common");
        common.removePreference(findPreference("preference_touch_capture"));

        // FeatureFlags is read once at creation, so a flag change shows only when the screen is
        // rebuilt.
        if (FeatureFlags.shouldHidePausePreview()) {
            common.removePreference(findPreference("preference_pause_preview"));
        }

        PreferenceGroup preview = (PreferenceGroup) findPreference("preference_screen_camera_settings");
        preview.removePreference(findPreference("preference_audio"));

        PreferenceGroup advanced = (PreferenceGroup) findPreference("preference_senior");
        advanced.removePreference(findPreference("preference_show_when_locked"));
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Uses the theme's colorBackground, or opaque black if it is undefined, then removes the
        // list divider, overscroll glow and scroll bar.
        TypedArray styledAttributes = this.getActivity().getTheme().obtainStyledAttributes(new int[]{android.R
                .attr.colorBackground});
        int backgroundColor = styledAttributes.getColor(0, 0xFF000000);
        (this.getView()).setBackgroundColor(backgroundColor);
        ((ListView) this.getView().findViewById(android.R.id.list)).setDivider(null);
        ((ListView) this.getView().findViewById(android.R.id.list)).setOverScrollMode(View
                .OVER_SCROLL_NEVER);
        ((ListView) this.getView().findViewById(android.R.id.list)).setVerticalScrollBarEnabled
                (false);
        styledAttributes.recycle();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this
                .getActivity());
        // Paired with the unregister in onPause, so change callbacks arrive only while this screen
        // is in the foreground.
        preferences.registerOnSharedPreferenceChangeListener(((SharedPreferences
                .OnSharedPreferenceChangeListener) (this)));
    }

    @Override
    public void onPause() {
        PreferenceManager.getDefaultSharedPreferences(this.getActivity())
                .unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        // Keeps switch rows in step when their stored boolean changes. Keys not on this screen
        // give null and are ignored.
        Preference preference = findPreference(s);
        if (preference instanceof TwoStatePreference) {
            ((TwoStatePreference) preference).setChecked(sharedPreferences.getBoolean(s, true));
        }
    }

    /**
     * PreferenceNavigationListener uses this constructor; the int is ignored.
     */
    public CameraPreferenceFragment(int i) {
    }
}
