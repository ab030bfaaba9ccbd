package app.setup;

import android.app.Activity;

/**
 * Stand-in for a library hook that prepares a screen before it shows (outside code).
 */
public interface SafClickListener {
    void setupActivity(Activity activity);
}
