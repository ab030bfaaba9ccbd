/*
 * Handles clicks on three kinds of setting rows, chosen by type when the handler is created: reset
 * from AboutPreferenceFragment, level calibration from CameraPreferenceFragment, and the storage
 * access framework toggle from SaveSettingsFragment. Each branch checks the stored preference's
 * key before acting and casts the stored fragment to the class that created it, so type and owner
 * must match. The dialogs pass the user's choice to DialogActionListener or
 * CalibrateLevelDialogListener, which read back this handler's fragment and preferences. Every
 * path returns false, leaving the click unconsumed.
 */
package app.settings;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.ss.camera.MainActivity;

import app.ui.DialogActionListener;
import app.window.ToastUtils;
import app.core.DensityUtils;

public final class PreferenceClickHandler implements Preference
        .OnPreferenceClickListener {
    // 0: reset settings, 1: calibrate level, otherwise: storage access framework toggle
    public final int type;
    /**
     * The owning fragment, cast back to its concrete class in each branch and by the dialog
     * listeners.
     */
    public final PreferenceFragment fragment;
    public final Preference preference;
    /**
     * The preferences store that the dialog listeners edit through this handler.
     */
    public final SharedPreferences preferences;

    public PreferenceClickHandler(PreferenceFragment fragment, Preference preference, SharedPreferences preferences, int type) {
        super();
        this.type = type;
        this.fragment = fragment;
        this.preference = preference;
        this.preferences = preferences;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.type) {
            case 0: {
                // The key comes from the preference given at construction, not from the clicked
                // one passed in.
                if (this.preference.getKey().equals("preference_reset")) {
                    Fragment fragment = (AboutPreferenceFragment) this.fragment;
                    AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity())
                            .setTitle(R.string.preference_reset)
                            .setMessage(R.string.preference_reset_question)
                            .setPositiveButton(R.string.answer_yes, new DialogActionListener(3, this))
                            .setNegativeButton(R.string.answer_no, null)
                            .create();
                    // Set before show() so the listener fires on the first display and can restyle
                    // the buttons.
                    dialog.setOnShowListener(new DialogButtonBackgroundListener(dialog, 0));
                    dialog.show();
                    // Window changes come after show(): the background drawable, a width of 305dp
                    // converted to pixels, wrapped height and vertical centring. Back dismisses
                    // the dialog; a touch outside does not.
                    dialog.getWindow().setBackgroundDrawable(fragment.getResources().getDrawable(R
                            .drawable.dialog_bg));
                    WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                    attributes.width = DensityUtils.dpToPx(305f);
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    attributes.gravity = Gravity.CENTER_VERTICAL;
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.getWindow().setAttributes(attributes);
                    ConfigUtils.setupWindow(dialog.getWindow());
                }

                return false;
            }
            case 1: {
                if (this.preference.getKey().equals("preference_calibrate_level")) {
                    Fragment fragment = (CameraPreferenceFragment) this.fragment;
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(fragment.getActivity());
                    alertBuilder.setTitle(fragment.getActivity().getResources
                            ().getString(R.string.preference_about));
                    alertBuilder.setMessage(R.string.preference_calibrate_level_dialog);
                    alertBuilder.setPositiveButton(R.string.preference_calibrate_level_calibrate, new
                            CalibrateLevelDialogListener(this, 0));
                    alertBuilder.setNegativeButton(R.string.preference_calibrate_level_reset, new
                            CalibrateLevelDialogListener(this, 1));
                    // show() both creates and displays the dialog. Unlike the reset dialog, no
                    // button background listener is attached.
                    Dialog dialog = alertBuilder.show();
                    dialog.getWindow().setBackgroundDrawable(fragment.getResources().getDrawable(R
                            .drawable.dialog_bg));
                    WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                    attributes.width = DensityUtils.dpToPx(305f);
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    attributes.gravity = Gravity.CENTER_VERTICAL;
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.getWindow().setAttributes(attributes);
                    ConfigUtils.setupWindow(dialog.getWindow());
                }

                return false;
            }
            default: {
                if (this.preference.getKey().equals("preference_using_saf")) {
                    // Acts only when the stored value is true. Switching the option off does
                    // nothing here, while switching it on shows a toast and asks for a save
                    // folder.
                    if (this.preferences.getBoolean("preference_using_saf", false)) {
                        MainActivity activity = ((MainActivity) ((SaveSettingsFragment) this.fragment)
                                .getActivity());
                        ToastUtils.fromResource(activity, R.string.saf_select_save_location, Toast
                                .LENGTH_SHORT).show();
                        activity.openFolderChooser(true);
                    }
                }

                return false;
            }
        }
    }
}
