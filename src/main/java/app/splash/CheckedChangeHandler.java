/*
 * Serves three switches from one checked-change listener, chosen by kind. Kind 0 turns circle
 * drawing in the splash view on or off, and kind 1 saves the camera auto-save preference. Any
 * other kind makes a popup dialog stay open when checked. target is cast to the type that kind
 * expects without checking.
 */
package app.splash;

import android.preference.PreferenceManager;
import android.widget.CompoundButton;

import com.color.splash.colorsplash.activity.SplashMainActivity;
import com.ss.camera.MainActivity;

import app.camera.ui2.CameraUiController;
import app.popup.PopupDialogHolder;

public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 expects a SplashMainActivity, 1 a CameraUiController and any other value a
     * PopupDialogHolder as target.
     */
    public final int kind;

    public final Object target;

    public CheckedChangeHandler(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.kind) {
            case 0:
                SplashMainActivity splashMainActivity = (SplashMainActivity) this.target;
                // Reads the activity's circleSwitch directly and ignores the z argument, so it
                // tracks that switch whichever button fired.
                if (splashMainActivity.circleSwitch.isChecked()) {
                    splashMainActivity.splashView.setNeedDrawCircle(true);
                    return;
                } else {
                    splashMainActivity.splashView.setNeedDrawCircle(false);
                    return;
                }
            case 1:
                MainActivity mainActivity = ((CameraUiController) this.target).activity;
                // Throws NullPointerException here if the controller has no activity.
                mainActivity.getClass();
                // apply saves the value in the background, so the call returns before the write
                // finishes.
                PreferenceManager.getDefaultSharedPreferences(mainActivity).edit().putBoolean("preference_camera2_auto_save", z).apply();
                return;
            // Checked sets dismissOnClick to false and unchecked sets it to true.
            default:
                ((PopupDialogHolder) this.target).dismissOnClick = z ^ true;
                return;
        }
    }
}
