/*
 * Runs the button action for several dialogs, picking the branch from actionId and casting target
 * to the type that branch expects. The pairs are: 0 with a HomeFragment, 1 with a
 * PhotoDeleteHolder, 2 with a MainActivity, 3 with a PreferenceClickHandler whose fragment is an
 * AboutPreferenceFragment, 4 with a RawWarningListener, and any other id with an Activity. A
 * target of the wrong type throws ClassCastException inside onClick. Each branch returns after its
 * own work, and no branch reads the which argument.
 */
package app.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import com.camera.x.R;
import com.ss.camera.MainActivity;

import java.io.File;

import app.core.AppFlags;
import app.core.FeatureFlags;
import app.settings.AboutPreferenceFragment;
import app.settings.PreferenceClickHandler;
import app.settings.RawWarningListener;
import photo.PhotoDeleteHolder;

public final class DialogActionListener implements DialogInterface.OnClickListener {

    /**
     * Selects the branch in onClick. Values outside 0 to 4 fall to the default branch, which
     * finishes target as an Activity.
     */
    public final int actionId;
    public final Object target;

    public DialogActionListener(int actionId, Object target) {
        this.actionId = actionId;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (actionId) {
            case 0: {
                dialog.cancel();
                HomeFragment home = (HomeFragment) target;
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                // The data URI is "package:" plus this app's package name, so the settings screen
                // opens on this app's own details page.
                intent.setData(Uri.parse("package:" + home.requireActivity().getPackageName()));
                home.startActivity(intent);
                // startActivity returns at once, so needsReload is already true while the settings
                // screen is showing.
                home.needsReload = true;
                return;
            }
            case 1: {
                PhotoDeleteHolder holder = (PhotoDeleteHolder) target;
                dialog.dismiss();
                // Any exception from the query, either delete or finish is caught and dropped; the
                // dialog has already been dismissed by then.
                try {
                    File file = new File(holder.activity.imagePath);
                    // If the image path no longer exists, nothing else happens: no MediaStore row
                    // is touched, no file is deleted and the activity stays open.
                    if (file.exists()) {
                        String[] projection = {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATE_TAKEN};
                        ContentResolver cr = holder.activity.getApplicationContext().getContentResolver();
                        Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        // Only the _ID of the row whose DATA matches this file is removed from
                        // MediaStore. No rows means no MediaStore row is removed.
                        Cursor cursor = cr.query(uri, projection, MediaStore.Images.ImageColumns.DATA + "=?", new String[]{file.getAbsolutePath()}, MediaStore.Images.ImageColumns.DATE_TAKEN + " DESC");
                        // When query returns null the MediaStore delete is skipped, but the file
                        // on disk is still deleted below.
                        if (cursor != null) {
                            try {
                                // Rows are sorted by DATE_TAKEN DESC, so when several rows match,
                                // only the newest one is deleted.
                                if (cursor.moveToFirst()) {
                                    String _id = cursor.getString(0);
                                    holder.activity.getApplicationContext().getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.ImageColumns._ID + "=" + _id, null);
                                }
                            } finally {
                                cursor.close();
                            }
                        }
                        // The disk file is deleted after its MediaStore row. The activity then
                        // closes with no enter animation and R.anim.activity_out as its exit.
                        file.delete();
                        holder.activity.finish();
                        holder.activity.overridePendingTransition(0, R.anim.activity_out);
                    }
                } catch (Exception e) {
                }
                return;
            }
            case 2: {
                dialog.dismiss();
                // Writes preference_camera2_hdr_tip false to the default preferences. apply writes
                // asynchronously.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences((MainActivity) target).edit();
                editor.putBoolean("preference_camera2_hdr_tip", false);
                editor.apply();
                return;
            }
            case 3: {
                PreferenceClickHandler handler = (PreferenceClickHandler) target;
                SharedPreferences.Editor editor = handler.preferences.edit();
                // SharedPreferences applies clear before any puts in the same edit, so
                // done_first_time survives as true while every other key is dropped.
                editor.clear();
                editor.putBoolean("done_first_time", true);
                editor.apply();
                ((MainActivity) ((AboutPreferenceFragment) handler.fragment).getActivity()).onSettingsReset();
                Intent intent = ((AboutPreferenceFragment) handler.fragment).getActivity().getBaseContext().getPackageManager().getLaunchIntentForPackage(((AboutPreferenceFragment) handler.fragment).getActivity().getBaseContext().getPackageName());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ((AboutPreferenceFragment) handler.fragment).startActivity(intent);
                // pendingReset is raised only when FeatureFlags.isEnabled is true at this moment.
                if (FeatureFlags.isEnabled()) {
                    AppFlags.pendingReset = true;
                }
                ((MainActivity) ((AboutPreferenceFragment) handler.fragment).getActivity()).findViewById(R.id.back).setEnabled(false);
                return;
            }
            case 4: {
                RawWarningListener listener = (RawWarningListener) target;
                SharedPreferences.Editor editor = listener.preferences.edit();
                // This branch only records done_raw_info as true. It neither dismisses nor cancels
                // the dialog itself.
                editor.putBoolean("done_raw_info", true);
                editor.apply();
                return;
            }
            default: {
                Activity activity = (Activity) target;
                activity.finish();
                return;
            }
        }
    }
}
