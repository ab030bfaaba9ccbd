package activity;

import android.app.Activity;

/**
 * Something done to a screen when it opens (the permission request screen applies it to itself).
 */
public interface ActivityHook {
    void handleActivity(Activity activity);
}
