/*
 * Click handler for the splash screen. Action 0 moves on to the main camera screen and finishes
 * the splash, so back does not return to it. Any other action opens the prime screen on top of the
 * splash, which stays on the back stack, and records "splash_to_prime" as true in the default
 * shared preferences.
 */
package app.camera.listeners2;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.camera.x.R;
import com.ss.camera.MainActivity;
import com.ss.camera.SplashActivity;
import com.ss.camera.billing.PrimeActivity;

public final class SplashClickListener implements View.OnClickListener {
    public final int actionType;

    public final SplashActivity activity;

    public SplashClickListener(SplashActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (actionType) {
            case 0: {

                SplashActivity splash = this.activity;
                splash.startActivity(new Intent(splash, MainActivity.class));
                splash.finish();

                return;
            }
            default:
                /*//go to prime*/
                SplashActivity activity = this.activity;
                activity.startActivity(new Intent(activity, PrimeActivity.class));
                activity.overridePendingTransition(R.anim.activity_in, 0);

                // Written after the launch call. apply saves the flag asynchronously, so a read
                // right after this still sees the in-memory value.
                PreferenceManager.getDefaultSharedPreferences(activity)
                        .edit().putBoolean("splash_to_prime", true).apply();
        }

    }
}
