package app.core;

import android.app.Activity;
import android.content.Intent;

import com.lanbetec.imageselector.ImageSelectorActivity;

/**
 * Opens the image selector for a result. The picked paths come back to activity's
 * onActivityResult under "select_result", with the request code telling which screen opens next.
 */
public final class ActivityLauncher {
    /** The activity that opened the selector last; cleared when the flow is left. */
    public static Activity current;

    /** The folder the selector showed last. */
    public static String selectedFolderName;

    public static void launch(Activity activity, int requestCode) {
        current = activity;
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra("max_select_count", 0);
        intent.putExtra("is_single", true);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void start(Activity activity, int requestCode) {
        launch(activity, requestCode);
    }
}
