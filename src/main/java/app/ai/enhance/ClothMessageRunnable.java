/*
 * Runnable whose behaviour depends on which constructor built it. The message constructor sets
 * mode 0: it shows a loading dialog with the given text, then passes itself to a DispatchRunnable
 * on the UI thread. The single-argument constructor sets mode 1: it shows a fixed busy-server
 * toast, then schedules ClothDelayedRunnable to reset the activity after 2000 ms.
 */
package app.ai.enhance;

import android.os.Handler;
import android.view.View;

import com.base.common.utils.ConfigUtils;
import com.ss.camera.ai.AIClothImageActivity;

import app.splash.DispatchRunnable;
import app.core.ToastHelper;

public final class ClothMessageRunnable implements Runnable {
    public final String message;
    public final AIClothImageActivity activity;
    public final int mode;

    public ClothMessageRunnable(AIClothImageActivity activity, String str) {
        this.mode = 0;
        this.activity = activity;
        this.message = str;
    }

    @Override
    public void run(){
        switch (mode) {
            case 0: {
                String message = this.message;
                AIClothImageActivity activity = this.activity;
                // The dialog is stored in the activity's loadingDialog field, replacing any
                // reference held there before.
                activity.loadingDialog = ConfigUtils.showLoadingDialog(activity, message);
                activity.runOnUiThread(new DispatchRunnable(23, this));
                return;
            }
            default: {
                ToastHelper.show(this.message);
                ToastHelper.update();
                View view = activity.contentView;
                if (view != null) {
                    // Posting through the content view runs the reset on that view's handler; when
                    // there is no view, a new Handler is used, which needs a Looper on the calling
                    // thread.
                    view.postDelayed(new ClothDelayedRunnable(this, 0), 2000L);
                } else {
                    new Handler().postDelayed(new ClothDelayedRunnable(this, 1), 2000L);
                }
                return;
            }
        }
    }

    public ClothMessageRunnable(AIClothImageActivity activity) {
        this.mode = 1;
        this.activity = activity;
        this.message = "The server is temporarily busy, Please try again";
    }

}
