/*
 * Saves the blur editor's result bitmap to app-private storage, records its path, then hands
 * control back to the UI thread. Mode 0 writes the existing resultBitmap as blur.jpg. Any other
 * mode first renders a tilt-shift bitmap into pngResultBitmap and writes it as blur.png. Both
 * paths store the absolute path under the same preference key, so the most recent save wins. Both
 * then post a UiActionTask (id 0 or 1) that hides the loading view, shows an error if the bitmap
 * is null and clicks the done button.
 */
package app.asynctask;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.preference.PreferenceManager;

import com.bramerel.blur.BlurActivity;

import java.io.File;

import app.core.BitmapCropper;

public final class BlurSaveTask implements Runnable {

    /**
     * 0 selects the JPEG path; every other value takes the PNG path.
     */
    public final int mode;
    public final BlurToolClickListener owner;

    public BlurSaveTask(BlurToolClickListener owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int i = mode;
        switch (i) {
            case 0:
                BlurToolClickListener listener = this.owner;
                Bitmap bitmap = listener.activity.resultBitmap;
                BlurActivity activity = listener.activity;
                // With a null bitmap nothing is written and the key keeps any earlier path, but
                // the UI task below still runs and shows the error toast.
                if (bitmap != null) {
                    File blurFile = new File(activity.getFilesDir(), "blur.jpg");
                    bitmap = activity.resultBitmap;
                    String absPath = blurFile.getAbsolutePath();
                    CompressFormat jpegFmt = CompressFormat.JPEG;
                    BitmapCropper.saveBitmap(bitmap, absPath, jpegFmt);
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
                    SharedPreferences.Editor spEd = sp.edit();

                    String resPath = blurFile.getAbsolutePath();
                    spEd.putString("blur_result_file_path", resPath).apply();
                }

                UiActionTask uiTask = new UiActionTask(0, this);
                activity.runOnUiThread(uiTask);
                return;
            default:
                break;
        }
        BlurToolClickListener listener = this.owner;
        BlurActivity activity = null;
        try {
            activity = listener.activity;
            // A failure here, including OutOfMemoryError, leaves pngResultBitmap null, so the save
            // is skipped and the UI task reports the error.
            activity.pngResultBitmap = activity.blurView.getTiltShiftBitmap();
        } catch (Exception | OutOfMemoryError ignored) {
            activity = listener.activity;
            activity.pngResultBitmap = null;
        }
        activity = listener.activity;
        Bitmap bitmap = activity.pngResultBitmap;
        activity = listener.activity;
        if (bitmap != null) {
            File blurFile = new File(activity.getFilesDir(), "blur.png");
            bitmap = activity.pngResultBitmap;
            String absPath = blurFile.getAbsolutePath();
            CompressFormat pngFmt = CompressFormat.PNG;
            BitmapCropper.saveBitmap(bitmap, absPath, pngFmt);
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);
            SharedPreferences.Editor spEd = sp.edit();

            String resPath = blurFile.getAbsolutePath();
            spEd.putString("blur_result_file_path", resPath).apply();
        }
        activity = listener.activity;
        UiActionTask uiTask = new UiActionTask(1, this);
        activity.runOnUiThread(uiTask);
    }
}
