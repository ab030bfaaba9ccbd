/*
 * Shows the root settings list from the preferences XML, makes the host's title bar visible and
 * labelled, and wires each top-level row to a click listener. The camera, GUI, photo, video,
 * saving and about rows each get a PreferenceNavigationListener that shares this fragment's
 * arguments and differs only in the integer passed. The rate row gets a PreferenceRowClickListener
 * instead. While resumed, two-state rows are kept in step with the default SharedPreferences
 * through a listener that is registered in onResume and removed in onPause.
 */
package app.settings;

import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.preference.TwoStatePreference;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.blur.ClickDispatcher;
import com.camera.x.R;
import android.app.Activity;

public final class SettingsFragment
extends PreferenceFragment
implements SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * These keys name rows declared in the preferences XML. Each one must exist there, since
     * onCreate sets a click listener on findPreference's result with no null check.
     */
    private static final String PREFERENCE_GUI = "preference_gui";
    private static final String PREFERENCE_CAMERA = "preference_camera";
    private static final String PREFERENCE_PHOTO = "preference_photo";
    private static final String PREFERENCE_VIDEO = "preference_video";
    private static final String PREFERENCE_SAVING = "preference_save";
    private static final String PREFERENCE_ABOUT = "preference_about";
    private static final String PREFERENCE_RATE = "preference_rate";

    public SettingsFragment() {
    }

    public SettingsFragment(int i) {
    }

    /**
     * Runs in the activity that hosts the settings. Each view is null-checked on its own, so a
     * layout missing one still gets the others set up.
     */
    public final void setupTitleBar() {
        Activity mainActivity = this.getActivity();
        View view = mainActivity.findViewById(R.id.title_bar);
        TextView textView = mainActivity.findViewById(R.id.title);
        ImageView imageView = mainActivity.findViewById(R.id.back);
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
        if (textView != null) {
            textView.setText(this.getResources().getString(R.string.settings));
        }
        if (imageView != null) {
            imageView.setColorFilter(-14671840);
        }
        if (view != null) {
            // The click listener goes on the whole title bar rather than the back icon, and it is
            // bound to the host activity, not to this fragment.
            view.setOnClickListener(new ClickDispatcher(25, mainActivity));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.addPreferencesFromResource(R.xml.preferences);
        // The same bundle, which is null if no arguments were set, is passed unchanged to every
        // navigation listener.
        Bundle arguments = this.getArguments();
        // Needs getActivity to be non-null at this point, because setupTitleBar calls findViewById
        // on it without a check.
        this.setupTitleBar();
        this.findPreference(PREFERENCE_CAMERA).setOnPreferenceClickListener(new PreferenceNavigationListener(this, arguments, 0));
        this.findPreference(PREFERENCE_GUI).setOnPreferenceClickListener(new PreferenceNavigationListener(this, arguments, 1));
        this.findPreference(PREFERENCE_PHOTO).setOnPreferenceClickListener(new PreferenceNavigationListener(this, arguments, 2));
        this.findPreference(PREFERENCE_VIDEO).setOnPreferenceClickListener(new PreferenceNavigationListener(this, arguments, 3));
        this.findPreference(PREFERENCE_SAVING).setOnPreferenceClickListener(new PreferenceNavigationListener(this, arguments, 4));
        this.findPreference(PREFERENCE_ABOUT).setOnPreferenceClickListener(new PreferenceNavigationListener(this, arguments, 5));
        this.findPreference(PREFERENCE_RATE).setOnPreferenceClickListener(new PreferenceRowClickListener(this, 1));
    }

    @Override
    public final void onResume() {
        super.onResume();
        int[] attributes = new int[]{android.R.attr.colorBackground};
        TypedArray array = this.getActivity().getTheme().obtainStyledAttributes(attributes);
        // The fallback colour is used only when the theme does not resolve colorBackground.
        int color = array.getColor(0, -16777216);
        this.getView().setBackgroundColor(color);
        ((ListView)this.getView().findViewById(android.R.id.list)).setDivider(null);
        ((ListView)this.getView().findViewById(android.R.id.list)).setOverScrollMode(2);
        ((ListView)this.getView().findViewById(android.R.id.list)).setVerticalScrollBarEnabled(false);
        // The array is recycled only after the colour read, because reading from a recycled
        // TypedArray is not allowed.
        array.recycle();
        // Registered here and removed in onPause, so changes written while the screen is hidden
        // are not mirrored into its rows.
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
            // Because the default is true, a two-state row whose key has been deleted shows as
            // checked.
            boolean checked = sharedPreferences.getBoolean(key, true);
            ((TwoStatePreference)preference).setChecked(checked);
        }
    }
}
