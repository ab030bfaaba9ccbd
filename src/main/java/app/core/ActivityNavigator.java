package app.core;

import android.app.Activity;
import android.content.Intent;

import com.camera.x.R;
import com.lanbetec.imageselector.ImageSelectorActivity;

/**
 * Moves between screens: opens the collage picker and leaves an editor. mode and navigationMode
 * hold which splash (2 paint, 3 mask) and which blur (1 paint, 0 mask) the user chose before the
 * photo is picked.
 */
public class ActivityNavigator {
    /** Request code of the collage picker; its result opens the collage with every picked path. */
    public static final int REQUEST_COLLAGE = 275;
    /** The most photos a collage takes. */
    public static final int MAX_COLLAGE_PHOTOS = 9;

    public static int mode;
    public static int navigationMode;

    /** Opens the picker for several photos; the result goes to activity's onActivityResult. */
    public static void openCollage(Activity activity) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra("max_select_count", MAX_COLLAGE_PHOTOS);
        intent.putExtra("is_single", false);
        activity.startActivityForResult(intent, REQUEST_COLLAGE);
    }

    public static void open(Activity activity) {
        openCollage(activity);
    }

    /** Closes an editor and returns to the screen below it. */
    public static void exitActivity(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(0, R.anim.activity_out);
    }

    public static void navigateHome(Activity activity) {
        exitActivity(activity);
    }
}
