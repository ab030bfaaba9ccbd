/*
 * Click listener for the prime-features screen, where actionType sets what the tapped button does.
 * Type 0 closes the screen with a slide-out. Types 1 and 2 delegate to the app's navigation
 * helpers, types 3 to 6 open a specific feature screen, and any other type opens the prime
 * purchase screen. Every branch that opens a screen plays the activity_in transition.
 */
package app.camera.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.blur.blurphoto.activity.BlurStartActivity;
import com.camera.x.R;
import com.color.splash.colorsplash.activity.SplashStartActivity;
import com.brinelin.imageeditlibrary.editimage.FilterShop.FilterEffectShopActivity;
import com.pip.opencvglestest.PIPActivity;
import com.ss.camera.ShowPrimeFunctionActivity;
import com.ss.camera.billing.PrimeActivity;

import app.core.ActivityLauncher;
import app.core.ActivityNavigator;

public final class PrimeFunctionClickListener implements View.OnClickListener {
    public final int actionType;

    public final ShowPrimeFunctionActivity activity;

    public PrimeFunctionClickListener(ShowPrimeFunctionActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {

        switch (actionType) {
            case 0: {
                ShowPrimeFunctionActivity current = this.activity;
                current.finish();
                // The transition is set right after finish so the exit plays activity_out.
                current.overridePendingTransition(0, R.anim.activity_out);
                break;
            }
            case 1: {
                Activity current = this.activity;
                ActivityNavigator.open(current);
                current.overridePendingTransition(R.anim.activity_in, 0);
                break;
            }
            case 2: {
                Activity current = this.activity;
                // Hands off to ActivityLauncher with 279, then plays the slide-in transition.
                ActivityLauncher.launch(current, 279);
                current.overridePendingTransition(R.anim.activity_in, 0);
                break;
            }
            case 3: {
                ShowPrimeFunctionActivity current = this.activity;
                current.startActivity(new Intent(current, BlurStartActivity.class));
                current.overridePendingTransition(R.anim.activity_in, 0);
                break;
            }
            case 4: {
                ShowPrimeFunctionActivity current = this.activity;
                current.startActivity(new Intent(current, SplashStartActivity.class));
                current.overridePendingTransition(R.anim.activity_in, 0);
                break;
            }
            case 5: {
                ShowPrimeFunctionActivity current = this.activity;
                try {
                   // Picture-in-picture starts in a new task, and the launch is wrapped to catch
                   // both Exception and Error. A failed start leaves the user on this screen with
                   // no message.
                   android.content.Intent pipIntent = new android.content.Intent(current, PIPActivity.class);
                   pipIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                   current.startActivity(pipIntent);
                   current.overridePendingTransition(R.anim.activity_in, 0);
                } catch (java.lang.Exception e) {}catch (java.lang.Error error) {
                }
                break;
            }
            case 6: {
                ShowPrimeFunctionActivity current = this.activity;
                current.startActivity(new Intent(current, FilterEffectShopActivity.class));
                current.overridePendingTransition(R.anim.activity_in, 0);
                // Both flags are written after the shop is launched, each through its own editor.
                // apply commits them to disk asynchronously.
                PreferenceManager.getDefaultSharedPreferences(current).edit().putBoolean("main_filter_more", true).apply();
                PreferenceManager.getDefaultSharedPreferences(current).edit().putBoolean("is_show_filter_item", true).apply();
                break;
            }
            // Any actionType outside 0 to 6 opens PrimeActivity with no extras.
            default: {
                ShowPrimeFunctionActivity current = this.activity;
                current.startActivity(new Intent(current, PrimeActivity.class));
                current.overridePendingTransition(R.anim.activity_in, 0);
                break;
            }
        }

    }

}
