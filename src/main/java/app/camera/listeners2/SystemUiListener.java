/*
 * While the activity is immersive, shows the camera controls again whenever the system bars return
 * (fullscreen flag cleared); outside immersive mode it ignores visibility changes.
 */
package app.camera.listeners2;

import android.view.View;

import com.ss.camera.MainActivity;

public final class SystemUiListener implements View.OnSystemUiVisibilityChangeListener {

    public final MainActivity activity;

    public SystemUiListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSystemUiVisibilityChange(int visibility) {
        if (!activity.isImmersive()) {
            return;
        }

        if ((visibility & View.SYSTEM_UI_FLAG_FULLSCREEN) == 0) {
            activity.showControls();
        }
    }

}
