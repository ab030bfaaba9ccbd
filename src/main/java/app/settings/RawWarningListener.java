/*
 * Listens for changes to a preference and shows an information dialog when the new value is
 * "preference_raw_yes" and the "done_raw_info" key is not yet in the given preferences; it never
 * blocks the change.
 */
package app.settings;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.Preference;

import app.ui.DialogActionListener;
import com.base.common.utils.ConfigUtils;
import com.camera.x.R;

import java.util.Objects;

public final class RawWarningListener
implements Preference.OnPreferenceChangeListener {
    public final DataPreferenceFragment fragment;
    public final SharedPreferences preferences;

    public RawWarningListener(DataPreferenceFragment filterType, SharedPreferences sharedPreferences) {
        this.fragment = filterType;
        this.preferences = sharedPreferences;
    }

    @Override
    public final boolean onPreferenceChange(Preference preference, Object object) {
        Objects.toString(object);
        // Only the presence of "done_raw_info" is checked, not its value, so any stored value
        // stops the dialog from showing.
        if (object.equals("preference_raw_yes") && !this.preferences.contains("done_raw_info")) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.getActivity());
            builder.setTitle(R.string.preference_raw);
            builder.setMessage(R.string.raw_info);
            builder.setPositiveButton(android.R.string.ok, null);
            // The negative button's handler is given this listener, and through its public fields
            // the fragment and preferences.
            builder.setNegativeButton(R.string.dont_show_again, new DialogActionListener(4, this));
            AlertDialog dialog = builder.show();
            ConfigUtils.setupDialogWindow(dialog.getWindow());
        }
        // Returning true lets the new value be stored whether or not the dialog appeared.
        return true;
    }
}
