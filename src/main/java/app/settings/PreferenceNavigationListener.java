/*
 * Opens settings sub-screens from the main settings list, and the privacy policy from the About
 * screen, chosen by type. Types 0 to 5 need a SettingsFragment owner and a Bundle argument. Each
 * of them logs an analytics event, builds the matching fragment, passes the Bundle on as its
 * arguments, and adds it to the prefs_container view on the back stack under its own tag. Any
 * other type needs an AboutPreferenceFragment owner and a Preference argument.
 */
package app.settings;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.camera.x.R;
import com.ss.camera.privacy.PrivacyDetailActivity;

import app.support.AnalyticsLogger;

public final class PreferenceNavigationListener implements Preference.OnPreferenceClickListener {
    // 0-5 open a settings sub-screen, otherwise the privacy policy is shown
    public final int type;
    public final PreferenceFragment fragment;
    /**
     * A Bundle for types 0-5 and a Preference otherwise; the cast in each branch fails if the type
     * and the kind of argument differ.
     */
    public final Object argument;

    public PreferenceNavigationListener(PreferenceFragment fragment, Object argument, int type) {
        super();
        this.type = type;
        this.fragment = fragment;
        this.argument = argument;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        int fragmentLayoutId;
        String fragmentTag;
        Fragment fragment;
        // Mapping by tag: 0 CAMERA, 1 GUI, 2 PHOTO, 3 VIDEO, 4 SAVE, 5 ABOUT. For example, type 4
        // adds a SaveSettingsFragment tagged PREFERENCE_FRAGMENT_SAVE.
        switch (this.type) {
            case 2: {
                Fragment parent = (SettingsFragment) this.fragment;
                (parent).getActivity();
                AnalyticsLogger.logEvent("photo");
                (parent).getActivity();
                AnalyticsLogger.logEvent("photo");
                // The photo and video screens are each added under their own tag.
                fragment = new DataPreferenceFragment(0);
                fragment.setArguments(((Bundle) this.argument));
                fragmentLayoutId = R.id.prefs_container;
                fragmentTag = "PREFERENCE_FRAGMENT_PHOTO";
                (parent.getActivity().getFragmentManager().beginTransaction().add(fragmentLayoutId, fragment, fragmentTag).addToBackStack(null)).commitAllowingStateLoss();
                break;
            }
            case 1: {
                Fragment parent = (SettingsFragment) this.fragment;
                (parent).getActivity();
                AnalyticsLogger.logEvent("gui");
                (parent).getActivity();
                AnalyticsLogger.logEvent("gui");
                fragment = new GuiPreferenceFragment(0);
                // Sub-screens read their options, such as capability flags, from this Bundle in
                // onCreate.
                fragment.setArguments(((Bundle) this.argument));
                fragmentLayoutId = R.id.prefs_container;
                fragmentTag = "PREFERENCE_FRAGMENT_GUI";
                (parent.getActivity().getFragmentManager().beginTransaction().add(fragmentLayoutId, fragment, fragmentTag).addToBackStack(null)).commitAllowingStateLoss();
                break;
            }
            case 4: {
                Fragment parent = (SettingsFragment) this.fragment;
                (parent).getActivity();
                AnalyticsLogger.logEvent("save");
                (parent).getActivity();
                AnalyticsLogger.logEvent("save");
                fragment = new SaveSettingsFragment(0);
                fragment.setArguments(((Bundle) this.argument));
                fragmentLayoutId = R.id.prefs_container;
                fragmentTag = "PREFERENCE_FRAGMENT_SAVE";
                (parent.getActivity().getFragmentManager().beginTransaction().add(fragmentLayoutId, fragment, fragmentTag).addToBackStack(null)).commitAllowingStateLoss();
                break;
            }
            case 3: {
                Fragment parent = (SettingsFragment) this.fragment;
                (parent).getActivity();
                AnalyticsLogger.logEvent("video");
                (parent).getActivity();
                AnalyticsLogger.logEvent("video");
                fragment = new VideoSettingsFragment(0);
                fragment.setArguments(((Bundle) this.argument));
                fragmentLayoutId = R.id.prefs_container;
                fragmentTag = "PREFERENCE_FRAGMENT_VIDEO";
                (parent.getActivity().getFragmentManager().beginTransaction().add(fragmentLayoutId, fragment, fragmentTag).addToBackStack(null)).commitAllowingStateLoss();
                break;
            }
            case 5: {
                Fragment parent = (SettingsFragment) this.fragment;
                (parent).getActivity();
                AnalyticsLogger.logEvent("about");
                (parent).getActivity();
                AnalyticsLogger.logEvent("about");
                fragment = new AboutPreferenceFragment(0);
                fragment.setArguments(((Bundle) this.argument));
                fragmentLayoutId = R.id.prefs_container;
                fragmentTag = "PREFERENCE_FRAGMENT_ABOUT";
                (parent.getActivity().getFragmentManager().beginTransaction().add(fragmentLayoutId, fragment, fragmentTag).addToBackStack(null)).commitAllowingStateLoss();
                break;
            }
            case 0: {
                Fragment parent = (SettingsFragment) this.fragment;
                (parent).getActivity();
                AnalyticsLogger.logEvent("camera");
                (parent).getActivity();
                AnalyticsLogger.logEvent("camera");
                Fragment cameraFragment = new CameraPreferenceFragment(0);
                cameraFragment.setArguments(((Bundle) this.argument));
                (parent).getActivity().getFragmentManager().beginTransaction().add(R.id.prefs_container, cameraFragment, "PREFERENCE_FRAGMENT_CAMERA").addToBackStack(null).commitAllowingStateLoss();
                break;
            }
            default:
                // Acts only for the privacy policy row; other keys fall through with no effect.
                if (((Preference) this.argument).getKey().equals("preference_privacy_policy")) {
                    Fragment aboutFragment = (AboutPreferenceFragment) this.fragment;
                    (aboutFragment).getActivity().startActivity(new Intent((aboutFragment).getActivity(), PrivacyDetailActivity.class));
                    (aboutFragment).getActivity().overridePendingTransition(R.anim.activity_in, 0);
                }
                break;
        }
        // Returning false leaves the click unconsumed, so default Preference handling still runs.
        return false;
    }
}
