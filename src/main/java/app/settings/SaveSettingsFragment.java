/*
 * Builds the save settings screen from the preference_save XML, labels the host's title and back
 * button, and attaches click listeners to the save-location and SAF rows. While resumed, it
 * listens to the default SharedPreferences so that two-state rows follow values written elsewhere.
 * onResume registers that listener and onPause removes it, so the two calls must stay paired.
 */
package app.settings;

import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.TwoStatePreference;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import app.blur.ClickDispatcher;
import com.camera.x.R;
import com.ss.camera.MainActivity;

public final class SaveSettingsFragment
extends PreferenceFragment
implements SharedPreferences.OnSharedPreferenceChangeListener {
    public SaveSettingsFragment() {
    }

    public SaveSettingsFragment(int i) {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.addPreferencesFromResource(R.xml.preference_save);
        // Any failure here is swallowed, such as a host that is not a MainActivity or a missing
        // view, so the preference listeners below are still attached.
        try {
            MainActivity mainActivity = (MainActivity)this.getActivity();
            TextView textView = mainActivity.findViewById(R.id.title);
            ImageButton imageButton = mainActivity.findViewById(R.id.back);
            if (textView != null) {
                textView.setText(this.getResources().getString(R.string.settings_save));
            }
            if (imageButton != null) {
                imageButton.setOnClickListener(new ClickDispatcher(27, this));
            }
        }
        catch (Exception exception) {}
        this.getArguments();
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
        // Both keys must exist in preference_save, because the result of findPreference is used
        // without a null check.
        this.findPreference("preference_save_location").setOnPreferenceClickListener(new PreferenceRowClickListener(this, 2));
        Preference preference = this.findPreference("preference_using_saf");
        // Unlike the location row, the SAF handler also receives the row itself and the
        // preferences.
        preference.setOnPreferenceClickListener(new PreferenceClickHandler(this, preference, sharedPreferences, 2));
    }

    @Override
    public final void onResume() {
        super.onResume();
        int[] attributes = new int[]{android.R.attr.colorBackground};
        TypedArray array = this.getActivity().getTheme().obtainStyledAttributes(attributes);
        // The second argument is used only when the theme does not resolve colorBackground. The
        // resolved colour fills the fragment's root view.
        int color = array.getColor(0, -16777216);
        this.getView().setBackgroundColor(color);
        ((ListView)this.getView().findViewById(android.R.id.list)).setDivider(null);
        ((ListView)this.getView().findViewById(android.R.id.list)).setOverScrollMode(2);
        ((ListView)this.getView().findViewById(android.R.id.list)).setVerticalScrollBarEnabled(false);
        // TypedArray instances are pooled, so this one is returned only after its single read.
        array.recycle();
        PreferenceManager.getDefaultSharedPreferences(this.getActivity()).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onPause() {
        PreferenceManager.getDefaultSharedPreferences(this.getActivity()).unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Preference preference = this.findPreference(key);
        if (preference instanceof TwoStatePreference) {
            // A missing key reads as true. A key with no row on this screen makes findPreference
            // return null, which fails the instanceof test and is ignored.
            boolean checked = sharedPreferences.getBoolean(key, true);
            ((TwoStatePreference)preference).setChecked(checked);
        }
    }
}
