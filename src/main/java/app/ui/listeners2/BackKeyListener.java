/*
 * Closes the rating dialog on the first back-key event and resets the shared
 * RateStarDialogHelper.shown flag to false.
 */
package app.ui.listeners2;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.base.common.utils.ConfigUtils;

import app.core.RateStarDialogHelper;

public final class BackKeyListener implements DialogInterface.OnKeyListener {
    @Override
    public boolean onKey(DialogInterface dialogArg, int keyCodeArg, KeyEvent eventArg) {
        // Only the initial back-key press (repeat count 0) is consumed. Other keys and
        // auto-repeats return false, so the dialog's default handling runs for them.
        if (keyCodeArg != KeyEvent.KEYCODE_BACK || eventArg.getRepeatCount() != 0) {
            return false;
        }
        if (!RateStarDialogHelper.shown) {
            String tag = ConfigUtils.TAG;
        }
        dialogArg.dismiss();
        RateStarDialogHelper.shown = false;
        return true;
    }
}
