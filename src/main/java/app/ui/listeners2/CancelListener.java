/*
 * On dialog cancel, resets the shared RateStarDialogHelper.shown flag to false.
 */
package app.ui.listeners2;

import android.content.DialogInterface;

import com.base.common.utils.ConfigUtils;

import app.core.RateStarDialogHelper;

public final class CancelListener implements DialogInterface.OnCancelListener {
    @Override
    public void onCancel(DialogInterface dialogArg) {
        if (!RateStarDialogHelper.shown) {
            String tag = ConfigUtils.TAG;
        }
        // The flag is cleared whatever its earlier value, so a repeated cancel leaves it false.
        RateStarDialogHelper.shown = false;
    }
}
