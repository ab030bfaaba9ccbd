package support;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.base.common.utils.RateUtils;

/**
 * Answer of the rating dialog (kind 12): RateStarView calls onRate with the stars picked. Four or
 * five stars open the app's store page; the dialog closes either way.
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
        }
    }
}
