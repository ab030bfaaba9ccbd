/*
 * Handles clicks whose action depends on type. On the About screen the version row opens the app
 * store, on SettingsFragment a rating dialog is shown, and on the save settings screen a folder
 * picker opens. Each branch casts the stored fragment to the class that created it.
 */
package app.settings;

import android.app.Fragment;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.base.common.utils.RateUtils;
import com.ss.camera.MainActivity;

import app.support.AnalyticsLogger;

import app.core.RateStarDialogHelper;

public final class PreferenceRowClickListener implements Preference.OnPreferenceClickListener {
    // 0: about screen, 1: settings screen, otherwise: save settings screen
    public final int type;
    public final PreferenceFragment fragment;

    public PreferenceRowClickListener(PreferenceFragment fragment, int type) {
        super();
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.type) {
            case 0: {
                Fragment fragment = (AboutPreferenceFragment) this.fragment;
                RateUtils.openAppStore(fragment.getActivity(), fragment.getActivity().getPackageName());
                return false;
            }
            case 1: {
                Fragment fragment = (SettingsFragment) this.fragment;
                fragment.getActivity();
                AnalyticsLogger.logEvent("rate");
                fragment.getActivity();
                AnalyticsLogger.logEvent("rate");
                // Sets the helper's static shown flag before showing the dialog.
                RateStarDialogHelper.shown = true;

                RateStarDialogHelper.showRateStarDialog(fragment.getActivity());
                return false;
            }
            default: {
                Fragment fragment = (SaveSettingsFragment) this.fragment;
                MainActivity activity = (MainActivity) fragment.getActivity();
                // When the storage access framework is in use, the activity's folder chooser
                // opens. Otherwise a dialog fragment is shown under the tag FOLDER_FRAGMENT.
                if (activity.applicationInterface.storageUtils.isUsingSAF()) {
                    activity.openFolderChooser(true);
                } else {
                    new DismissDialogFragment(0).show
                            (fragment.getFragmentManager(), "FOLDER_FRAGMENT");
                }

                // Only this branch returns true, marking the click as handled.
                return true;
            }
        }
    }
}
