/*
 * Deletes the image at the activity's shootImagePath from the media store and from disk when
 * clicked, then closes the dialog. It scans every image row for one whose _data equals the file
 * path and removes that row by its _id. It then creates a MediaScanner for the path and deletes
 * the file last.
 */
package app.landetix;

import android.app.Dialog;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;

import com.base.common.utils.SaveBitmapUtils;
import com.image.singleselector.VideoActivity;

import java.io.File;

public final class DeleteFileClickListener implements View.OnClickListener {
    public final Dialog target;
    public final VideoActivity value;

    public DeleteFileClickListener(VideoActivity activity, Dialog dialog) {
        this.value = activity;
        this.target = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        VideoActivity videoActivity = this.value;
        Dialog dialog = this.target;
        // The flag is raised before any work, so it is set even when the file is missing or a
        // later step throws.
        videoActivity.refreshPending = true;
        try {
            File file = new File(videoActivity.shootImagePath);
            if (file.exists()) {
                Cursor query = videoActivity.getApplicationContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data"}, null, null, null);
                if (query != null) {
                    while (query.moveToNext()) {
                        String string = query.getString(query.getColumnIndexOrThrow("_data"));
                        if (string != null && string.equals(file.getPath())) {
                            videoActivity.getApplicationContext().getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "_id=" + query.getString(query.getColumnIndexOrThrow("_id")), null);
                            // Stops at the first matching row, so at most one store entry is
                            // removed per click.
                            break;
                        }
                    }
                    query.close();
                }
                new SaveBitmapUtils.MediaScanner(videoActivity.getApplicationContext(), file.getPath());
                file.delete();
            }
        } catch (Exception e) {
        }
        // Runs whether or not the delete worked, because any exception above is caught and
        // ignored.
        dialog.dismiss();
    }
}
