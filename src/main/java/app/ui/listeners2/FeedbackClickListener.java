/*
 * Handles clicks on the two buttons of a dialog held by a BeautyItemListener. Action 0 only
 * dismisses the dialog. Any other action first sends an "enter_feedback" broadcast limited to the
 * app's own package, then dismisses. Both paths reset RateStarDialogHelper.shown to false.
 */
package app.ui.listeners2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.base.common.utils.ConfigUtils;

import app.beauty.BeautyItemListener;
import app.core.RateStarDialogHelper;

import androidx.appcompat.app.AlertDialog;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int action;
    public final BeautyItemListener host;

    public FeedbackClickListener(BeautyItemListener host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public void onClick(View viewArg) {
        // host.dialog and host.context are cast here, so they must be an AlertDialog and a
        // Context; otherwise a ClassCastException is thrown.
        BeautyItemListener holder = this.host;
        switch (this.action) {
            case 0:
                ((AlertDialog) holder.dialog).dismiss();
                RateStarDialogHelper.shown = false;
                Object closeContext = holder.context;
                String closeTag = ConfigUtils.TAG;
                return;
            default:
                Intent feedback = new Intent("enter_feedback");
                // setPackage limits delivery of the broadcast to receivers inside the same
                // application package.
                feedback.setPackage(((Context) holder.context).getPackageName());
                ((Context) holder.context).sendBroadcast(feedback);
                ((AlertDialog) holder.dialog).dismiss();
                RateStarDialogHelper.shown = false;
                Object feedbackContext = holder.context;
                String feedbackTag = ConfigUtils.TAG;
                return;
        }
    }
}
