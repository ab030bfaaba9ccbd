/*
 * Handles a dialog button for LandeTixActivity, with the action fixed by the mode given to the
 * constructor. Mode 0 cancels the dialog and opens this app's page in the system settings. Any
 * other mode cancels the dialog and finishes the activity.
 */
package app.gallery.production;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.lanbetec.editimagesingleselector.LandeTixActivity;

/**
 * Dialog button listener: opens the app's settings page (mode 0) or closes the activity.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final LandeTixActivity activity;

    public DialogButtonListener(LandeTixActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * The `which` argument is ignored, so the action depends only on the mode.
     */
    @Override public final void onClick(DialogInterface dialog, final int which) {
        switch (mode) {
            case 0:
                dialog.cancel();

                // open this app's details page in the system settings
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The "package:" URI tells the system which app's details page to show.
                intent.setData(Uri.parse("package:" + activity.getPackageName()));
                // The activity stays open behind the settings page.
                activity.startActivity(intent);
                break;

            default:
                dialog.cancel();
                activity.finish();
                break;
        }
    }
}
