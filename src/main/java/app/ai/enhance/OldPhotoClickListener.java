/*
 * Routes taps from the old-photo screen according to a mode set at construction. Mode 0 closes the
 * activity with an exit animation, and mode 1 hands the current result bitmap to ResultLauncher.
 * Any other mode saves, starts processing or asks for a subscription. Saving shows the loading
 * view and runs SaveBitmapTask2 on a new thread, which reaches the activity back through this
 * listener's fields. Processing needs a weekly or monthly prime flag in default shared preferences
 * plus a network connection. Without either flag, a broadcast asks for the prime view instead.
 */
package app.ai.enhance;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.ss.camera.ai.AIOldPhotoImageActivity;

import app.core.ActivityLauncher;
import app.core.ResultLauncher;
import app.window.ToastUtils;

public final class OldPhotoClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Every value other than 0 and 1 takes the default branch.
     */
    public final int mode;
    public final AIOldPhotoImageActivity activity;

    public OldPhotoClickListener(AIOldPhotoImageActivity activity, int i) {
        this.mode = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                this.activity.finish();
                // Called right after finish so the activity leaves with activity_out and no enter
                // animation.
                this.activity.overridePendingTransition(0, R.anim.activity_out);
                return;
            case 1:
                AIOldPhotoImageActivity resultActivity = this.activity;
                ResultLauncher.open(resultActivity, resultActivity.resultBitmap);
                return;
            default:
                AIOldPhotoImageActivity photoActivity = this.activity;
                // A visible result means this click saves it instead of
                // starting processing, and the save runs on its own thread to keep PNG encoding
                // off the UI thread.
                if (photoActivity.resultView.getVisibility() == View.VISIBLE) {
                    try {
                        // The loading view is started before the thread so it is already visible
                        // while the PNG is written.
                        photoActivity.loadingView.setVisibility(View.VISIBLE);
                        photoActivity.loadingView.start();
                        new Thread(new SaveBitmapTask2(this)).start();
                        return;
                    } catch (Exception e) {
                        return;
                    }
                } else if (PreferenceManager.getDefaultSharedPreferences(photoActivity).getBoolean("is_ai_prime_week", false) || PreferenceManager.getDefaultSharedPreferences(photoActivity).getBoolean("is_ai_prime_month", false)) {
                    if (ConfigUtils.isNetworkAvailable(photoActivity)) {
                        ActivityLauncher.start(photoActivity, 513);
                        photoActivity.overridePendingTransition(R.anim.activity_in, 0);
                        return;
                    }
                    ToastUtils.makeText(photoActivity, "No network", 1).show();
                    return;
                } else {
                    // setPackage keeps the broadcast inside this app's own package.
                    photoActivity.sendBroadcast(new Intent("show_ai_prime_view").setPackage(photoActivity.getPackageName()));
                    return;
                }
        }
    }
}
