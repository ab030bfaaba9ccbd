/*
 * Runs one of two background jobs for the color-splash editor as an AsyncTask. Kind 0 loads a
 * photo path into the editor and kind 1 exports the edited bitmap. onPreExecute shows a loading
 * view or progress dialog, doInBackground does the work and onPostExecute hides the indicator and
 * acts on the result. An export needs a save choice already stored in the activity's saveResult,
 * whose secondary gives the file extension. On Android 10 and later the image goes to the gallery
 * under DCIM/Camera or DCIM/Camera X. Earlier versions write straight to savePath. A successful
 * export opens the share screen.
 */
package app.splash;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.base.common.ShareActivity;
import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.camera.x.R;
import com.color.splash.colorsplash.activity.SplashMainActivity;
import com.color.splash.colorsplash.view.ColorSplashView;

import app.support.FileSaveUtils;
import app.ui.SpecialEffectsUtils;
import app.window.ToastUtils;

import app.loader.BitmapLoader;

import java.io.File;
import java.text.SimpleDateFormat;

import emoji.HubTaskClient;

// kind 0 loads the image to edit, any other kind saves the edited bitmap.
public final class ImageSaveTask extends AsyncTask {
    /**
     * 0 loads and returns a Bitmap or null. Any other value saves and returns a Boolean.
     */
    public final int kind;

    /**
     * Both the background and the UI-thread steps read and write this activity's views and fields.
     */
    public final SplashMainActivity activity;

    public ImageSaveTask(SplashMainActivity splashMainActivity, int i) {
        super();
        this.kind = i;
        this.activity = splashMainActivity;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        String str;
        switch (this.kind) {
            case 0:
                // Only the first parameter is used, as the image path.
                String[] strArr = (String[]) objArr;
                SplashMainActivity splashMainActivity = this.activity;
                String str2 = strArr[0];
                Bitmap bitmap = null;
                // A null path returns null, which onPostExecute reports as an error.
                if (str2 != null) {
                    try {
                        Bitmap loaded = BitmapLoader.loadBitmap(splashMainActivity, str2);
                        // The orientation read from the file is applied to the loaded bitmap, so a
                        // rotated photo is shown upright.
                        Bitmap oriented = ConfigUtils.applyOrientation(ConfigUtils.readOrientation(splashMainActivity, strArr[0]), loaded);
                        // The view gets a mutable copy, while the returned bitmap only supplies
                        // the width and height in onPostExecute.
                        splashMainActivity.splashView.setBitmap(oriented.copy(oriented.getConfig(), true));
                        bitmap = oriented;
                    } catch (Exception | OutOfMemoryError unused) {
                    }
                }
                return bitmap;
            default:
                Bitmap[] bitmapArr = (Bitmap[]) objArr;
                SplashMainActivity splashMainActivity2 = this.activity;
                HubTaskClient hubTaskClient = splashMainActivity2.saveResult;
                Boolean valueOf = Boolean.FALSE;
                // With no save choice made, the export reports failure.
                if (hubTaskClient == null) {
                    return valueOf;
                }
                // On Android 10 and later, SaveBitmapUtils saves into a gallery folder by name and
                // does not use a file path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    str = (String) hubTaskClient.secondary;
                    if (".png".equals(str)) {
                        SimpleDateFormat simpleDateFormat = splashMainActivity2.dateFormat;
                        if (ConfigUtils.useCameraFolder()) {
                            // The display name is built from the date format. savePath is rebuilt
                            // from DCIM, the folder and an IMG_ timestamp so onPostExecute can
                            // pass it on.
                            String formatNowPath = SpecialEffectsUtils.formatNowPath(simpleDateFormat, new StringBuilder("IMG_"), ".png");
                            StringBuilder stringBuilder = new StringBuilder();
                            stringBuilder.append(Environment.DIRECTORY_DCIM);
                            String str3 = File.separator;
                            splashMainActivity2.savePath = SpecialEffectsUtils.buildPublicDirPath(simpleDateFormat, SpecialEffectsUtils.appendAndNow(stringBuilder, str3, "Camera", str3, "IMG_"), stringBuilder, ".png");
                            // The folder is Camera when useCameraFolder is true, otherwise Camera
                            // X. The same split applies to JPEG below.
                            return Boolean.valueOf(SaveBitmapUtils.savePngToGallery(splashMainActivity2, splashMainActivity2.bitmap, formatNowPath, "Camera"));
                        }
                        String formatNowPath2 = SpecialEffectsUtils.formatNowPath(simpleDateFormat, new StringBuilder("IMG_"), ".png");
                        StringBuilder stringBuilder2 = new StringBuilder();
                        stringBuilder2.append(Environment.DIRECTORY_DCIM);
                        String str4 = File.separator;
                        splashMainActivity2.savePath = SpecialEffectsUtils.buildPublicDirPath(simpleDateFormat, SpecialEffectsUtils.appendAndNow(stringBuilder2, str4, "Camera X", str4, "IMG_"), stringBuilder2, ".png");
                        return Boolean.valueOf(SaveBitmapUtils.savePngToGallery(splashMainActivity2, splashMainActivity2.bitmap, formatNowPath2, "Camera X"));
                    }
                    // Same as the PNG branch, with .jpg names and saveJpegToGallery.
                    if (".jpg".equals(str)) {
                        SimpleDateFormat simpleDateFormat2 = splashMainActivity2.dateFormat;
                        if (ConfigUtils.useCameraFolder()) {
                            String formatNowPath3 = SpecialEffectsUtils.formatNowPath(simpleDateFormat2, new StringBuilder("IMG_"), ".jpg");
                            StringBuilder stringBuilder3 = new StringBuilder();
                            stringBuilder3.append(Environment.DIRECTORY_DCIM);
                            String str5 = File.separator;
                            splashMainActivity2.savePath = SpecialEffectsUtils.buildPublicDirPath(simpleDateFormat2, SpecialEffectsUtils.appendAndNow(stringBuilder3, str5, "Camera", str5, "IMG_"), stringBuilder3, ".jpg");
                            return Boolean.valueOf(SaveBitmapUtils.saveJpegToGallery(splashMainActivity2, splashMainActivity2.bitmap, formatNowPath3, "Camera"));
                        }
                        String formatNowPath4 = SpecialEffectsUtils.formatNowPath(simpleDateFormat2, new StringBuilder("IMG_"), ".jpg");
                        StringBuilder stringBuilder4 = new StringBuilder();
                        stringBuilder4.append(Environment.DIRECTORY_DCIM);
                        String str6 = File.separator;
                        splashMainActivity2.savePath = SpecialEffectsUtils.buildPublicDirPath(simpleDateFormat2, SpecialEffectsUtils.appendAndNow(stringBuilder4, str6, "Camera X", str6, "IMG_"), stringBuilder4, ".jpg");
                        return Boolean.valueOf(SaveBitmapUtils.saveJpegToGallery(splashMainActivity2, splashMainActivity2.bitmap, formatNowPath4, "Camera X"));
                    }
                } else {
                    // Before Android 10, the bitmap is written straight to savePath.
                    str = (String) hubTaskClient.secondary;
                    if (".png".equals(str)) {
                        // Every ".jpg" in the existing path becomes ".png". For example,
                        // dir/IMG_1.jpg becomes dir/IMG_1.png.
                        splashMainActivity2.savePath = splashMainActivity2.savePath.replace(".jpg", ".png");
                        return Boolean.valueOf(FileSaveUtils.savePng(splashMainActivity2.bitmap, splashMainActivity2.savePath));
                    } else if (".jpg".equals(str)) {
                        return Boolean.valueOf(FileSaveUtils.saveJpeg(splashMainActivity2.bitmap, splashMainActivity2.savePath));
                    }
                }
                // Any extension other than .png or .jpg counts as a failed save.
                return valueOf;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        Bitmap bitmap;
        SplashMainActivity splashMainActivity = this.activity;
        Rect rect;
        Intent intent;
        switch (this.kind) {
            case 0:
                Bitmap bitmap2 = (Bitmap) obj;
                super.onPostExecute(bitmap2);
                // The loading view is dismissed and hidden whether or not loading
                // succeeded.
                splashMainActivity.loadingView.stop();
                splashMainActivity.loadingView.setVisibility(View.GONE);
                // On success, the image size is stored and the splash view laid out and redrawn
                // for the new bitmap.
                if (bitmap2 != null) {
                    splashMainActivity.imageWidth = bitmap2.getWidth();
                    splashMainActivity.imageHeight = bitmap2.getHeight();
                    obj = splashMainActivity.splashView;
                    ((View) obj).requestLayout();
                    ((View) obj).invalidate();
                    return;
                }
                // A null result means loading failed, and the user sees the error toast.
                ToastUtils.makeText(splashMainActivity, splashMainActivity.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
                return;
            default:
                super.onPostExecute(((Boolean) obj).booleanValue());
                // The dialog is dismissed before either outcome is handled.
                splashMainActivity.progressDialog.dismiss();
                if (((Boolean) obj).booleanValue()) {
                    bitmap = splashMainActivity.bitmap;
                    // The exported bitmap is recycled only if it is still live, then released.
                    if (!(bitmap == null || bitmap.isRecycled())) {
                        splashMainActivity.bitmap.recycle();
                        splashMainActivity.bitmap = null;
                    }
                    intent = new Intent(splashMainActivity, ShareActivity.class);
                    // The same savePath goes to the share screen as extra_output and is added to
                    // the gallery before the screen opens.
                    intent.putExtra("extra_output", splashMainActivity.savePath);
                    SaveBitmapUtils.addImageToGallery(splashMainActivity.getApplicationContext(), splashMainActivity.savePath);
                    splashMainActivity.startActivity(intent);
                    splashMainActivity.overridePendingTransition(R.anim.activity_in, R.anim.activity_stay_alpha_out);
                    obj = splashMainActivity.splashView;
                    rect = ((ColorSplashView) obj).savedRect;
                    // Restore the view's drawing bounds saved before export
                    if (rect != null) {
                        ((ColorSplashView) obj).drawRect.set(rect);
                        ((ColorSplashView) obj).invalidate();
                        ((ColorSplashView) obj).savedRect = null;
                    }
                    String defaultTag = ConfigUtils.DEFAULT_TAG;
                } else {
                    // A failed save drops the bitmap reference without recycling it.
                    splashMainActivity.bitmap = null;
                    ToastUtils.makeText(splashMainActivity, splashMainActivity.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
                }
                // Cleared on both outcomes, so the next export needs a new save choice or
                // doInBackground returns false.
                splashMainActivity.saveResult = null;
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        SplashMainActivity splashMainActivity;
        switch (this.kind) {
            case 0:
                super.onPreExecute();
                splashMainActivity = this.activity;
                // The view is shown before its animation starts.
                splashMainActivity.loadingView.setVisibility(View.VISIBLE);
                splashMainActivity.loadingView.start();
                return;
            default:
                super.onPreExecute();
                splashMainActivity = this.activity;
                // The dialog is shown before its window is set up with ConfigUtils.
                splashMainActivity.progressDialog.show();
                ConfigUtils.setupWindow(splashMainActivity.progressDialog.getWindow());
                return;
        }
    }
}
