/*
 * Builds the About settings screen from an XML preference resource, sets the host activity's
 * toolbar title and back button, and gives each row a click listener from this package. The Bundle
 * set by PreferenceNavigationListener carries camera capabilities and sizes, and all of it goes to
 * the about-row listener. The privacy, reset and version rows go to PreferenceNavigationListener,
 * PreferenceClickHandler and PreferenceRowClickListener. While resumed, the fragment listens for
 * preference changes so that on/off rows follow values changed outside their widgets.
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

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.ss.camera.MainActivity;

import app.blur.ClickDispatcher;

public final class AboutPreferenceFragment extends PreferenceFragment implements
        SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * The framework re-creates fragments through this public no-argument constructor after a
     * configuration change or process restart, so it must stay.
     */
    public AboutPreferenceFragment() {
    }

    @Override
    public final void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);

        addPreferencesFromResource(R.xml.preference_about);

        // The toolbar and back button belong to the host activity, not to this fragment. Any
        // failure here is swallowed, such as a host that is not MainActivity (ClassCastException)
        // or a missing back view. The title is set first, so it survives a missing back button.
        try {
            Activity activity = (MainActivity) getActivity();
            TextView toolbar = activity.findViewById(R.id.title);

            ImageButton backButton = activity.findViewById(R.id.back);
            if (toolbar != null) {
                toolbar.setText(getResources().getString(R.string.settings_about));
            }

            backButton.setOnClickListener(new ClickDispatcher(22, this));
        }
        catch (Exception e) {
        }

        // Arguments must be set before onCreate, or the first read throws NullPointerException.
        // Absent keys read as 0, false or null rather than failing.
        Bundle bundle = this.getArguments();
        int cameraId = bundle.getInt("cameraId");
        int nCameras = bundle.getInt("nCameras");
        String camera_api = bundle.getString("camera_api");
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences
                (getActivity());
        boolean supports_auto_stabilise = bundle.getBoolean("supports_auto_stabilise");
        boolean supports_face_detection = bundle.getBoolean("supports_face_detection");
        int preview_width = bundle.getInt("preview_width");
        int preview_height = bundle.getInt("preview_height");
        int[] preview_widths = bundle.getIntArray("preview_widths");
        int[] preview_heights = bundle.getIntArray("preview_heights");

        int[] video_widths = bundle.getIntArray("video_widths");
        int[] video_heights = bundle.getIntArray("video_heights");

        int resolution_width = bundle.getInt("resolution_width");
        int resolution_height = bundle.getInt("resolution_height");
        int[] resolution_widths = bundle.getIntArray("resolution_widths");
        int[] resolution_heights = bundle.getIntArray("resolution_heights");

        boolean supports_raw = bundle.getBoolean("supports_raw");
        boolean supports_hdr = bundle.getBoolean("supports_hdr");
        boolean supports_expo_bracketing = bundle.getBoolean("supports_expo_bracketing");
        int max_expo_bracketing_n_images = bundle.getInt("max_expo_bracketing_n_images");
        boolean supports_exposure_compensation = bundle.getBoolean
                ("supports_exposure_compensation");
        boolean supports_iso_range = bundle.getBoolean("supports_iso_range");
        boolean supports_exposure_time = bundle.getBoolean("supports_exposure_time");
        boolean supports_white_balance_temperature = bundle.getBoolean
                ("supports_white_balance_temperature");

        String[] video_quality = bundle.getStringArray("video_quality");
        String current_video_quality = bundle.getString("current_video_quality");
        int video_frame_width = bundle.getInt("video_frame_width");
        int video_frame_height = bundle.getInt("video_frame_height");
        int video_bit_rate = bundle.getInt("video_bit_rate");
        int video_frame_rate = bundle.getInt("video_frame_rate");

        boolean supports_video_stabilization = bundle.getBoolean("supports_video_stabilization");

        boolean can_disable_shutter_sound = bundle.getBoolean("can_disable_shutter_sound");

        Preference about = findPreference("preference_about");

        // Every value read above goes to this row's listener, together with the whole bundle.
        about.setOnPreferenceClickListener(new AboutPreferenceClickListener(this, about, cameraId,
                nCameras, camera_api, sharedPreferences, preview_widths, preview_heights,
                preview_width, preview_height,
                resolution_widths, resolution_heights, resolution_width, resolution_height,
                video_quality, video_widths, video_heights, current_video_quality, video_frame_width,
                video_frame_height, video_bit_rate, video_frame_rate,
                supports_auto_stabilise, supports_face_detection, supports_raw, supports_hdr,
                supports_expo_bracketing, supports_exposure_compensation, supports_iso_range,
                supports_exposure_time, supports_white_balance_temperature, supports_video_stabilization,
                can_disable_shutter_sound, bundle));

        Preference pref = findPreference("preference_privacy_policy");
        // Type 6 is outside 0-5, so PreferenceNavigationListener takes its default branch, which
        // opens the privacy detail screen when this preference's key matches.
        pref.setOnPreferenceClickListener(new PreferenceNavigationListener(this, pref, 6));

        Preference reset = findPreference("preference_reset");


        // Type 0 makes the handler show a reset confirmation dialog. Its cast to
        // AboutPreferenceFragment requires this fragment as the owner.
        reset.setOnPreferenceClickListener(new PreferenceClickHandler(this, reset, sharedPreferences, 0));

        // These three rows stay in the resource but are hidden from this screen.
        PreferenceGroup eventGroup = (PreferenceGroup) findPreference
                ("preference_screen_about_settings");
        eventGroup.removePreference(findPreference("preference_about"));
        eventGroup.removePreference(findPreference("preference_terms_of_use"));
        eventGroup.removePreference(findPreference("preference_feedback"));


       Preference version = findPreference("preference_version");

        try {
            synchronized (AboutPreferenceFragment.class) {
                // The summary is "v" + name + "(" + code + ")"; for example, name 2.1.0 and code
                // 21 give v2.1.0(21). If either lookup throws, the summary from the XML is kept.
                version.setSummary("v" + ConfigUtils.getVersionName(getActivity()) + "(" + ConfigUtils
                        .getVersionCode(getActivity()) + ")");
            }
        }
        catch (Exception e) {
        }

        // Type 0 makes a tap on the version row open the store page for this app's package.
        version.setOnPreferenceClickListener(new PreferenceRowClickListener(this, 0));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reads the theme's colorBackground so the list matches the activity, and falls back to
        // opaque black 0xFF000000 when the theme lacks it.
        TypedArray styledAttributes = this.getActivity().getTheme().obtainStyledAttributes(new int[]{android.R
                .attr.colorBackground});
        int backgroundColor = styledAttributes.getColor(0, 0xFF000000);
        (this.getView()).setBackgroundColor(backgroundColor);
        ((ListView) this.getView().findViewById(android.R.id.list)).setDivider(null);
        ((ListView) this.getView().findViewById(android.R.id.list)).setOverScrollMode(View
                .OVER_SCROLL_NEVER);
        ((ListView) this.getView().findViewById(android.R.id.list)).setVerticalScrollBarEnabled
                (false);
        // TypedArray is a pooled resource and must be recycled once the colour is read.
        styledAttributes.recycle();
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this
                .getActivity());
        // Registered here and unregistered in onPause, so change callbacks arrive only while the
        // screen is in the foreground.
        preferences.registerOnSharedPreferenceChangeListener(((SharedPreferences
                .OnSharedPreferenceChangeListener) (this)));
    }

    @Override
    public final void onPause() {
        // Unregisters before super.onPause, mirroring the registration in onResume.
        PreferenceManager.getDefaultSharedPreferences(this.getActivity())
                .unregisterOnSharedPreferenceChangeListener(((SharedPreferences
                        .OnSharedPreferenceChangeListener) (this)));
        super.onPause();
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String s) {
        // Only switch-style rows are synced. findPreference returns null for keys not on this
        // screen, which fails the instanceof test. A missing stored key reads as true.
        Preference preference = findPreference(s);
        if (preference instanceof TwoStatePreference) {
            ((TwoStatePreference) preference).setChecked(sharedPreferences.getBoolean(s, true));
        }
    }

    /**
     * The int argument is ignored. PreferenceNavigationListener builds the fragment through this
     * constructor with 0.
     */
    public AboutPreferenceFragment(int i) {
    }
}
