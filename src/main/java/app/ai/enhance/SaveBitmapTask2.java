/*
 * Saves the old-photo result to the public DCIM folder on a background thread and reports the
 * outcome on the UI thread. It first writes the bitmap as PNG to ai.png in app-private storage. On
 * Android Q and later it inserts the bitmap into the gallery through SaveBitmapUtils; earlier
 * versions copy ai.png to a public DCIM path instead. Any exception sets path to null. An
 * ActivityTaskWrapper with code 10 then carries the path, or null, back to the activity.
 */
package app.ai.enhance;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.ss.camera.ai.AIOldPhotoImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import files.FileUtils2;
import uitasks.ActivityTaskWrapper;

public final class SaveBitmapTask2 implements Runnable {
    /**
     * Gives access to the activity whose bitmaps are saved and on whose UI thread the result is
     * posted.
     */
    public final OldPhotoClickListener owner;

    public SaveBitmapTask2(OldPhotoClickListener oldPhotoClickListener) {
        this.owner = oldPhotoClickListener;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String path = null;
        try {
            OldPhotoClickListener oldPhotoClickListener = this.owner;
            AIOldPhotoImageActivity activity = oldPhotoClickListener.activity;
            if (activity.resultBitmap == null) {
                // With no result yet, a bitmap made from the source is saved, so saving before
                // processing still writes a file.
                activity.resultBitmap = Bitmap.createBitmap(activity.sourceBitmap);
            }
            // Written on every API level, but only the pre-Q branch reads it back, as the copy
            // source.
            File file = new File(activity.getFilesDir(), "ai.png");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality value of 100 has no effect on the output.
                activity.resultBitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.flush();
            } finally {
                fileOutputStream.close();
            }
            // File names follow IMG_yyyyMMdd_HHmmss.png, so two saves within the same second get
            // the same name.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // useCameraFolder picks the DCIM subfolder: Camera when true, Camera X otherwise.
                if (ConfigUtils.useCameraFolder()) {
                    String fileName = "IMG_" + simpleDateFormat.format(new Date()) + ".png";
                    String relativePath = Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + fileName;
                    // On Q and later this path is only used for the media scan and the UI
                    // callback. The actual write goes through savePngToGallery.
                    path = Environment.getExternalStoragePublicDirectory(relativePath).getPath();
                    if (!SaveBitmapUtils.savePngToGallery(activity, activity.resultBitmap, fileName, "Camera")) {
                        throw new IOException("not saved to the gallery");
                    }
                } else {
                    String fileName = "IMG_" + simpleDateFormat.format(new Date()) + ".png";
                    String relativePath = Environment.DIRECTORY_DCIM + File.separator + "Camera X" + File.separator + fileName;
                    path = Environment.getExternalStoragePublicDirectory(relativePath).getPath();
                    if (!SaveBitmapUtils.savePngToGallery(activity, activity.resultBitmap, fileName, "Camera X")) {
                        throw new IOException("not saved to the gallery");
                    }
                }
            } else {
                if (ConfigUtils.useCameraFolder()) {
                    path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "IMG_" + simpleDateFormat.format(new Date()) + ".png").getPath();
                } else {
                    path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera X" + File.separator + "IMG_" + simpleDateFormat.format(new Date()) + ".png").getPath();
                }
                // Before Q the private ai.png is copied byte for byte, so the saved file matches
                // what was just compressed.
                if (!FileUtils2.copyFile(file.getAbsolutePath(), path)) {
                    throw new IOException("not copied to " + path);
                }
            }
            // The scanner instance is not kept; only its construction with the final path is used.
            new SaveBitmapUtils.MediaScanner(activity, path);
        } catch (Exception e) {
            path = null;
        }
        // Runs even when saving threw, in which case path is null.
        ActivityTaskWrapper activityTaskWrapper = new ActivityTaskWrapper(this, 10, path);
        this.owner.activity.runOnUiThread(activityTaskWrapper);
    }
}
