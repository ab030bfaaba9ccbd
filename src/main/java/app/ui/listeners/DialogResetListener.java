/*
 * Handles clicks on a dialog button. Mode 0 dismisses the dialog and sends the activity home
 * through ActivityNavigator. Any other mode dismisses the dialog and resets the blur editor: it
 * clears the stroke and undo lists, releases the view's three bitmaps, switches to erase, and
 * starts a fresh mode-0 SaveImageTask that reloads activity.imagePath.
 */
package app.ui.listeners;

import android.app.Dialog;
import android.view.View;

import com.blur.blurphoto.activity.BlurMainActivity;
import com.blur.blurphoto.view.PaintBlurView;

import app.core.ActivityNavigator;

/**
 * 对话框按钮回调：mode 0 关闭后交给 ActivityNavigator，其他值重置编辑状态。
 */
public final class DialogResetListener implements View.OnClickListener {

    public final int mode;
    public final BlurMainActivity activity;
    public final Dialog dialog;

    public DialogResetListener(BlurMainActivity activity, Dialog dialog, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0:
                dialog.dismiss();
                ActivityNavigator.navigateHome(activity);
                break;
            default:
                // 清空绘制状态并重新加载图片
                dialog.dismiss();
                BlurMainActivity activity = this.activity;
                PaintBlurView paintView = activity.paintBlurView;
                paintView.paths.clear();
                paintView.undoPaths.clear();
                // Each bitmap is recycled and then nulled so the view never keeps a recycled
                // bitmap. The null checks skip bitmaps that an earlier reset already released.
                if (paintView.drawingBitmap != null) {
                    paintView.drawingBitmap.recycle();
                    paintView.drawingBitmap = null;
                }
                if (paintView.maskBitmap != null) {
                    paintView.maskBitmap.recycle();
                    paintView.maskBitmap = null;
                }
                if (paintView.blurBitmap != null) {
                    paintView.blurBitmap.recycle();
                    paintView.blurBitmap = null;
                }
                paintView.invalidate();
                activity.paintBlurView.setErase(true);
                // A load that is still running is cancelled before the replacement task is stored
                // in activity.loadTask and started.
                if (activity.loadTask != null) {
                    activity.loadTask.cancel(true);
                    activity.loadTask = null;
                }
                activity.loadTask = new SaveImageTask(activity, 0);
                activity.loadTask.execute(new String[]{activity.imagePath});
                break;
        }
    }
}
