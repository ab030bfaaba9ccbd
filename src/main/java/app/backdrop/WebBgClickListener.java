/*
 * Handles the buttons on BgWebDetailActivity, which shows one downloaded web image held in
 * loadedBitmap. Action 0 closes the screen and action 1 opens a fixed web page in a browser.
 * Action 2 writes the image to a temporary JPEG, stores its path under web_bg_path, broadcasts
 * close_activity and closes. Any other value saves the image to the device gallery. Failures while
 * writing are swallowed without a message.
 */
package app.backdrop;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import app.window.ToastUtils;
import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.camera.x.R;
import com.alriDex.BgWebDetailActivity;

import java.io.File;
import java.io.FileOutputStream;

public final class WebBgClickListener implements View.OnClickListener {
    /**
     * Button selector; any value other than 0, 1 or 2 means save to the gallery.
     */
    public final int action;
    public final BgWebDetailActivity activity;

    public WebBgClickListener(BgWebDetailActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        BgWebDetailActivity bgWebDetailActivity = this.activity;
        switch (i) {
            case 0:
                bgWebDetailActivity.finish();
                bgWebDetailActivity.overridePendingTransition(0, R.anim.activity_out);
                return;
            case 1:
                Intent intent = new Intent();
                // ACTION_VIEW with a web Uri lets the system choose which app opens the page.
                intent.setAction("android.intent.action.VIEW");
                intent.setData(Uri.parse("https://pixabay.com"));
                bgWebDetailActivity.startActivity(intent);
                return;
            case 2:
                // Store the image as a temporary file and hand its path over as the web background
                try {
                    // A millisecond timestamp in the name gives each export its own file under the
                    // app's external files directory.
                    String tempPath = bgWebDetailActivity.getExternalFilesDir(null).getAbsolutePath() + File.separator + "temp_" + System.currentTimeMillis() + ".jpg";
                    try (FileOutputStream fileOutputStream = new FileOutputStream(new File(tempPath))) {
                        // Quality 100 is the highest JPEG setting, keeping compression loss as low
                        // as JPEG allows.
                        bgWebDetailActivity.loadedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        fileOutputStream.flush();
                        fileOutputStream.close();
                    }
                    // The path is stored only after the file is written; if writing throws,
                    // web_bg_path keeps its previous value.
                    PreferenceManager.getDefaultSharedPreferences(bgWebDetailActivity).edit().putString("web_bg_path", tempPath).apply();
                } catch (Exception ignored) {
                }
                // The close broadcast is sent even when writing failed; setPackage limits delivery
                // to receivers in this app.
                Intent closeIntent = new Intent("close_activity");
                closeIntent.setPackage(bgWebDetailActivity.getPackageName());
                bgWebDetailActivity.sendBroadcast(closeIntent);
                bgWebDetailActivity.finish();
                bgWebDetailActivity.overridePendingTransition(0, R.anim.activity_out);
                return;
            default:
                int sdkInt;
                try {
                    // The SDK level picks the path. Android 10 (Q) and later hand the bitmap to
                    // SaveBitmapUtils.saveJpegToGallery, while older releases write the file
                    // themselves.
                    sdkInt = Build.VERSION.SDK_INT;
                } catch (Exception e) {
                    return;
                }
                try {
                    String fileName = "web_" + System.currentTimeMillis() + ".jpg";
                    if (sdkInt >= Build.VERSION_CODES.Q) {
                        String folderName = "Camera X";
                        // The camera-folder setting chooses the gallery folder name on every path.
                        if (ConfigUtils.isCameraFolderEnabled()) {
                            folderName = "Camera";
                        }
                        SaveBitmapUtils.saveJpegToGallery(bgWebDetailActivity, bgWebDetailActivity.loadedBitmap, fileName, folderName);
                        ToastUtils.makeText(bgWebDetailActivity, "Image Saved in Gallery", Toast.LENGTH_SHORT).show();
                        return;
                    } else if (ConfigUtils.isCameraFolderEnabled()) {
                        // Older releases write the file directly into DCIM
                        File publicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + fileName);
                        // mkdirs creates the DCIM subfolder when it is missing; a failure here
                        // only shows up later as an exception from the stream.
                        publicDirectory.getParentFile().mkdirs();
                        try (FileOutputStream stream = new FileOutputStream(new File(publicDirectory.getPath()))) {
                            bgWebDetailActivity.loadedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            stream.flush();
                            stream.close();
                        }
                        // After the write, the file path is passed to addImageToGallery with the
                        // application context.
                        SaveBitmapUtils.addImageToGallery(bgWebDetailActivity.getApplicationContext(), publicDirectory.getPath());
                        ToastUtils.makeText(bgWebDetailActivity, "Image Saved in Gallery", Toast.LENGTH_SHORT).show();
                        return;
                    } else {
                        File publicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera X" + File.separator + fileName);
                        publicDirectory.getParentFile().mkdirs();
                        try (FileOutputStream stream = new FileOutputStream(new File(publicDirectory.getPath()))) {
                            bgWebDetailActivity.loadedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                            stream.flush();
                            stream.close();
                        }
                        SaveBitmapUtils.addImageToGallery(bgWebDetailActivity.getApplicationContext(), publicDirectory.getPath());
                        ToastUtils.makeText(bgWebDetailActivity, "Image Saved in Gallery", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                }
                // Also reached after a caught save failure, in which case no toast is shown.
                return;
        }
    }
}
