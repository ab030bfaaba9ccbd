/*
 * Runs when the delete dialog is confirmed. For each selected image whose file exists, it removes
 * the matching row from the external images MediaStore table, creates a MediaScanner for the path
 * and deletes the file. It then finishes the production screen and broadcasts
 * "start_production_activity" to this app only. Any exception stops the remaining steps without
 * notice, including the final clearing of the selection.
 */
package app.gallery.production;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.provider.MediaStore;

import com.base.common.utils.SaveBitmapUtils;
import com.camera.x.R;

import gallery.ImageItem;

import java.io.File;
import java.util.ArrayList;

/**
 * Deletes the selected images after the delete dialog was confirmed, then restarts the production screen.
 * @see ProductionClickListener
 */
public final class DeleteConfirmListener implements DialogInterface.OnClickListener {
    /**
     * The listener that opened the dialog. Its activity supplies the image adapter and the
     * selection.
     */
    public final ProductionClickListener owner;

    public DeleteConfirmListener(ProductionClickListener owner) {
        this.owner = owner;
    }

    @Override public final void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed before any deletion work starts.
        dialog.dismiss();
        try {
            final ArrayList<ImageItem> selectedItems = owner.activity.imageAdapter.selectedItems;
            if (selectedItems != null && selectedItems.size() > 0) {
                // The size is read once. Items are only read here, never removed, until the list
                // is cleared at the end.
                final int min = selectedItems.size();
                for (int m = 0; m < min; m++) {
                    ImageItem item = selectedItems.get(m);
                    File file = new File(item.getPath());
                    if (file.exists()) {
                        String[] projection = {"_id", "_data"};
                        // The query has no selection clause, so it returns every external image
                        // row, and the path is matched in Java instead.
                        Cursor cursor = owner.activity.getApplicationContext().getContentResolver()
                                .query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                        , projection, null, null, null);
                        if (cursor != null) {
                            try {
                            while (cursor.moveToNext()) {
                                final int column = cursor.getColumnIndexOrThrow("_data");
                                final String filePath = cursor.getString(column);
                                // The row is matched by an exact comparison of the _data path, and
                                // the loop stops at the first match.
                                if (file.getPath().equals(filePath)) {
                                    final int idColumn = cursor.getColumnIndexOrThrow("_id");
                                    final String id = cursor.getString(idColumn);
                                    owner.activity.getApplicationContext().getContentResolver()
                                            .delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                                            ,"_id=?", new String[]{id});
                                    break;
                                }
                            }
                            } finally {
                                // The finally block closes the cursor even when a column lookup
                                // throws.
                                cursor.close();
                            }
                        }
                        // The MediaScanner is created while the file still exists, and the file is
                        // deleted right after.
                        new SaveBitmapUtils.MediaScanner(owner.activity
                                .getApplicationContext(), file.getPath());
                        // The result of delete() is not checked, so a file that cannot be removed
                        // is skipped without notice.
                        file.delete();
                    }
                }
            }

            // Both branches finish with the same animation and send the same broadcast. Only when
            // the item list does not have exactly one entry is "is_goto_gallery_from_production"
            // set to true first.
            if (owner.activity.imageAdapter.items != null
                    && owner.activity.imageAdapter.items.size() == 1) {
                owner.activity.finish();
                owner.activity.overridePendingTransition(R.anim.activity_production_alpha_in,
                        R.anim.activity_production_alpha_out);
                Intent intent = new Intent("start_production_activity");
                // setPackage limits delivery of the broadcast to receivers in this app.
                intent.setPackage(owner.activity.getPackageName());
                owner.activity.sendBroadcast(intent);
            }
            else {
                PreferenceManager.getDefaultSharedPreferences(owner.activity)
                        .edit().putBoolean("is_goto_gallery_from_production", true).apply();

                owner.activity.finish();
                owner.activity.overridePendingTransition(R.anim.activity_production_alpha_in,
                        R.anim.activity_production_alpha_out);
                Intent intent = new Intent("start_production_activity");
                intent.setPackage(owner.activity.getPackageName());
                owner.activity.sendBroadcast(intent);
            }

            // The selection is cleared last, after finish() has been requested.
            owner.activity.imageAdapter.selectedItems.clear();
        } catch (Exception ignored) { }
    }
}
