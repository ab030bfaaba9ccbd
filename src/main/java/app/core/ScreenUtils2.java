package app.core;

import android.app.Activity;
import android.view.WindowManager;

/**
 * The screen sizes of {@link ScreenUtils}, and switching an activity's window to full screen.
 */
public class ScreenUtils2 extends ScreenUtils {
    /** Hides the status bar of activity's window. */
    public static void enterFullScreen(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void apply(Activity activity) {
        enterFullScreen(activity);
    }
}
