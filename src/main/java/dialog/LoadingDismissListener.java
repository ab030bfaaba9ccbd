/*
 * Attached as a dialog's dismiss listener, it stops the given spinner and clears the static
 * ProgressLoadingDialogUtils.isShowing flag on every dismissal, so code that reads that flag later
 * sees no loading dialog.
 */
package dialog;

import android.content.DialogInterface;

import com.base.common.utils.ProgressLoadingDialogUtils;
import com.progress.loading.rotate.RotateLoading;

// 对话框关闭时统一关闭loading
public final class LoadingDismissListener implements DialogInterface.OnDismissListener {
    public final RotateLoading rotateLoading;

    public LoadingDismissListener(RotateLoading rotateLoading) {
        this.rotateLoading = rotateLoading;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        rotateLoading.stop();
        ProgressLoadingDialogUtils.isShowing = false;
    }
}
