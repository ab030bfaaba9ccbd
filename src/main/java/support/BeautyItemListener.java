package support;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.ui.listeners2.FeedbackClickListener;

import com.base.common.utils.RateUtils;
import com.camera.x.R;

import androidx.appcompat.app.AlertDialog;

/**
 * Answer of the rating dialog (kind 12): RateStarView calls onRate with the stars picked. Four or
 * five stars open the app's store page; fewer ask for feedback, whose button opens the feedback
 * chat. The rating dialog closes either way.
 */
public final class BeautyItemListener {
    public final Context context;
    public final Dialog dialog;
    public final View dialogView;
    public final int kind;

    public BeautyItemListener(Context context, Dialog dialog, View dialogView, int kind) {
        this.context = context;
        this.dialog = dialog;
        this.dialogView = dialogView;
        this.kind = kind;
    }

    public void onRate(int stars) {
        dialog.dismiss();
        if (stars >= 4) {
            RateUtils.openAppStore(context, context.getPackageName());
            return;
        }
        app.beauty.BeautyItemListener host = new app.beauty.BeautyItemListener();
        AlertDialog prompt = new AlertDialog.Builder(context).create();
        host.dialog = prompt;
        host.context = context;
        prompt.setMessage(context.getString(R.string.rate_feedback_message));
        prompt.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(R.string.cancel), (DialogInterface.OnClickListener) null);
        prompt.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(R.string.feedback), (DialogInterface.OnClickListener) null);
        prompt.show();
        prompt.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new FeedbackClickListener(host, 0));
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new FeedbackClickListener(host, 1));
    }
}
