/*
 * Builds the GUI settings screen from XML and hides four display rows from it. The title and back
 * button go to the host activity's toolbar. While resumed, the fragment keeps its switch rows in
 * step with SharedPreferences changes made elsewhere.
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

public final class GuiPreferenceFragment extends PreferenceFragment implements
        SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * The framework uses this public no-argument constructor to re-create the fragment.
     */
    public GuiPreferenceFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        addPreferencesFromResource(R.xml.preference_gui);

        // Exceptions here are swallowed, such as a host that is not MainActivity or a missing back
        // view. The title is set before the back listener, so it survives a missing back button.
        try {
            Activity activity = (MainActivity) getActivity();
            TextView toolbar = activity.findViewById(R.id.title);

            ImageButton backButton = activity.findViewById(R.id.back);
            if (toolbar != null) {
                toolbar.setText(getResources().getString(R.string.settings_gui));
            }

            backButton.setOnClickListener(new ClickDispatcher(24, this));
        } catch (Exception e) {
        }

        getArguments();

        // The four rows stay in the resource but never appear on this screen.
        PreferenceGroup preview = (PreferenceGroup) findPreference("preference_screen_camera_settings");
        preview.removePreference(findPreference("preference_thumbnail_animation"));

        preview.removePreference(findPreference("preference_show_take_photo"));

        preview.removePreference(findPreference("preference_show_time"));

        preview.removePreference(findPreference("preference_show_battery"));

    }

    @Override
    public final void onResume() {
        super.onResume();

        // The theme's colorBackground, or opaque black 0xFF000000 if it is undefined, becomes the
        // fragment's background. The array is recycled afterwards.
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
        // Registering here and removing in onPause limits change callbacks to the resumed state.
        preferences.registerOnSharedPreferenceChangeListener(((SharedPreferences
                .OnSharedPreferenceChangeListener) (this)));
    }

    @Override
    public final void onPause() {
        PreferenceManager.getDefaultSharedPreferences(this.getActivity())
                .unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        // Only TwoStatePreference rows are updated; a missing stored key reads as true.
        Preference preference = findPreference(s);
        if (preference instanceof TwoStatePreference) {
            ((TwoStatePreference) preference).setChecked(sharedPreferences.getBoolean(s, true));
        }
    }

    /**
     * The int is ignored. PreferenceNavigationListener creates the fragment with 0.
     */
    public GuiPreferenceFragment(int i) {
    }
}
