/*
 * Builds the video settings screen from preference_video, labels the host's title and back button,
 * and then reshapes the list from the fragment's arguments bundle. The quality names and values
 * from the arguments fill the quality list under a key derived from cameraId; if either array is
 * missing, the row is removed instead. The force-4K and stabilization rows are removed when the
 * bundle does not report support for them. While resumed, two-state rows follow the default
 * SharedPreferences through a listener registered in onResume and removed in onPause.
 */
package app.settings;

import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.PreferenceManager;
import android.preference.TwoStatePreference;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import app.blur.ClickDispatcher;
import app.core.CameraPrefKeys;
import com.camera.x.R;
import com.ss.camera.MainActivity;

public final class VideoSettingsFragment
extends PreferenceFragment
implements SharedPreferences.OnSharedPreferenceChangeListener {
    public VideoSettingsFragment() {
    }

    public VideoSettingsFragment(int i) {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.addPreferencesFromResource(R.xml.preference_video);
        try {
            MainActivity mainActivity = (MainActivity)this.getActivity();
            TextView textView = mainActivity.findViewById(R.id.title);
            ImageButton imageButton = mainActivity.findViewById(R.id.back);
            if (textView != null) {
                textView.setText(this.getResources().getString(R.string.settings_video));
            }
            // The button is not null-checked. A missing back button throws inside the try and is
            // swallowed, and since this is the last statement, nothing else is skipped.
            imageButton.setOnClickListener(new ClickDispatcher(28, this));
        }
        catch (Exception exception) {}
        // The arguments bundle must be present, because it is read outside any try. A missing
        // cameraId reads as 0.
        Bundle arguments = this.getArguments();
        int cameraId = arguments.getInt("cameraId");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.getActivity());
        String[] qualityValues = arguments.getStringArray("video_quality");
        String[] qualityNames = arguments.getStringArray("video_quality_string");
        try {
            if (qualityValues != null && qualityNames != null) {
                int i;
                CharSequence[] entries = new CharSequence[qualityValues.length];
                CharSequence[] entryValues = new CharSequence[qualityValues.length];
                // Pairs name i with value i, so 3 values and 3 names give entries and entryValues
                // of 3 items each, in the same order. A names array shorter than the values array
                // throws an index error, which the catch below swallows, leaving the row
                // unconfigured.
                for (i = 0; i < qualityValues.length; ++i) {
                    entries[i] = qualityNames[i];
                    entryValues[i] = qualityValues[i];
                }
                ListPreference listPreference = (ListPreference)this.findPreference("preference_video_quality");
                listPreference.setEntries(entries);
                listPreference.setEntryValues(entryValues);
                String key = CameraPrefKeys.videoQualityKey(cameraId);
                // The stored value is applied before the key is switched to the per-camera one. An
                // absent key gives the empty string.
                listPreference.setValue(sharedPreferences.getString(key, ""));
                listPreference.setKey(key);
            } else {
                Preference qualityPreference = this.findPreference("preference_video_quality");
                ((PreferenceGroup)this.findPreference("preference_screen_video_settings")).removePreference(qualityPreference);
            }
        } catch (Exception e) {
        }
        // Force-4K stays only when the flag is true and both quality arrays were supplied. A
        // missing flag reads as false.
        if (!arguments.getBoolean("supports_force_video_4k") || (qualityValues == null || qualityNames == null)) {
            Preference force4kPreference = this.findPreference("preference_force_video_4k");
            ((PreferenceGroup)this.findPreference("preference_category_video_debugging")).removePreference(force4kPreference);
        }
        // A missing flag reads as false, so the row is removed unless the bundle states support.
        if (!arguments.getBoolean("supports_video_stabilization")) {
            Preference stabilizationPreference = this.findPreference("preference_video_stabilization");
            ((PreferenceGroup)this.findPreference("preference_screen_video_settings")).removePreference(stabilizationPreference);
        }
        // After a successful fill, setKey changed the row's key, so this lookup by the original
        // key finds nothing and the row stays. The lookup finds the row only when the try above
        // threw before setKey, and in that case the row is removed.
        PreferenceGroup group = (PreferenceGroup)this.findPreference("preference_screen_video_settings");
        Preference remainingQualityPreference = this.findPreference("preference_video_quality");
        if (remainingQualityPreference != null) {
            group.removePreference(remainingQualityPreference);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        int[] attributes = new int[]{android.R.attr.colorBackground};
        TypedArray array = this.getActivity().getTheme().obtainStyledAttributes(attributes);
        // The fallback colour is used only when colorBackground does not resolve in the theme.
        int color = array.getColor(0, -16777216);
        this.getView().setBackgroundColor(color);
        ((ListView)this.getView().findViewById(android.R.id.list)).setDivider(null);
        ((ListView)this.getView().findViewById(android.R.id.list)).setOverScrollMode(2);
        ((ListView)this.getView().findViewById(android.R.id.list)).setVerticalScrollBarEnabled(false);
        // The pooled TypedArray is returned after the single colour read.
        array.recycle();
        PreferenceManager.getDefaultSharedPreferences(this.getActivity()).registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onPause() {
        // Removing the listener here matches the registration in onResume, so no callbacks arrive
        // while the screen is paused.
        PreferenceManager.getDefaultSharedPreferences(this.getActivity()).unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        Preference preference = this.findPreference(key);
        if (preference instanceof TwoStatePreference) {
            // A missing key reads as true. Keys with no row here make findPreference return null
            // and are ignored.
            boolean checked = sharedPreferences.getBoolean(key, true);
            ((TwoStatePreference)preference).setChecked(checked);
        }
    }
}
