/*
 * AsyncTask with two jobs chosen by mode. Mode 0 decodes an image path in the background while
 * loadingView spins, then rotates the result and installs it as the activity's edited bitmap plus
 * a copied original. Other modes write a bitmap in the format held in saveOption.secondary, then
 * dismiss saveDialog and post a TaskRunnable with the result 200 ms later. Background work only
 * reads the activity's fields, apart from savePath, and the bitmaps and views are changed in
 * onPostExecute on the main thread. On cancellation only mode 1 dismisses the save dialog.
 */
package app.beauty.listeners;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.camera.x.R;

import image.beauty.com.imagebeauty.BeautyActivity;

import java.io.File;

import app.support.FileSaveUtils;
import dialogs.LoadingDialog;
import app.ui.SpecialEffectsUtils;
import app.dispatch.TaskRunnable;
import app.window.ToastUtils;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase.DisplayType;

public final class ImageSaveTask extends AsyncTask {
    /**
     * 0 loads an image; any other value saves, though onCancelled tests for 1 specifically.
     */
    public final int mode;
    public final BeautyActivity activity;

    public ImageSaveTask(BeautyActivity beautyActivity, int i) {
        this.mode = i;
        this.activity = beautyActivity;
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        switch (this.mode) {
            case 0: {
                // Loads the image from the given path
                Bitmap bitmap = null;
                BeautyActivity beautyActivity = this.activity;
                try {
                    // The parameters are a String array with the path at index 0. The decoded
                    // bitmap is passed to scaleBitmap with twice the target size, for example a
                    // 1080 by 1920 target gives 2160 by 3840.
                    Bitmap decoded = FileSaveUtils.decodeSampledBitmap(beautyActivity, ((String[]) objArr)[0], beautyActivity.targetWidth, beautyActivity.targetHeight);

                    if (decoded != null) {
                        bitmap = FileSaveUtils.scaleBitmap(decoded, beautyActivity.targetWidth * 2, beautyActivity.targetHeight * 2);
                    }
                    return bitmap;
                } catch (Exception | OutOfMemoryError e) {
                    // On an exception or out-of-memory error, null or the bitmap built so far is
                    // returned; onPostExecute treats null as failure and shows the error toast.
                    return bitmap;
                }
            }

            default: {
                // Saves the bitmap in the chosen format
                Bitmap[] bitmapArr = (Bitmap[]) objArr;
                BeautyActivity beautyActivity = this.activity;
                // Without a chosen option the save reports false, so onSaveChoice must set
                // saveOption before starting.
                if (beautyActivity.saveOption == null) {
                    return Boolean.FALSE;
                }

                Bitmap bitmap = bitmapArr[0];
                // A null or recycled bitmap cannot be compressed, so it also reports false.
                if (bitmap == null || bitmap.isRecycled()) {
                    return Boolean.FALSE;
                }
                Boolean result = Boolean.FALSE;

                // From Android 10 (API 29) the image is written through the gallery helpers into
                // DCIM/Camera or DCIM/Camera X, depending on useCameraFolder. savePath is still
                // rebuilt from the same date format so the activity keeps the path. Older versions
                // write straight to the existing savePath.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    String format = (String) beautyActivity.saveOption.secondary;
                    if (".png".equals(format)) {
                        if (ConfigUtils.useCameraFolder()) {
                            String fileName = SpecialEffectsUtils.formatNowPath(beautyActivity.dateFormat, new StringBuilder("IMG_"), ".png");
                            StringBuilder builder = new StringBuilder();
                            builder.append(Environment.DIRECTORY_DCIM);
                            String separator = File.separator;
                            beautyActivity.savePath = SpecialEffectsUtils.buildPublicDirPath(beautyActivity.dateFormat, SpecialEffectsUtils.appendAndNow(builder, separator, "Camera", separator, "IMG_"), builder, ".png");
                            // The helper's return value becomes the task result passed on to
                            // onPostExecute.
                            return SaveBitmapUtils.savePngToGallery(beautyActivity, bitmap, fileName, "Camera");
                        } else {
                            String fileName = SpecialEffectsUtils.formatNowPath(beautyActivity.dateFormat, new StringBuilder("IMG_"), ".png");
                            StringBuilder builder = new StringBuilder();
                            builder.append(Environment.DIRECTORY_DCIM);
                            String separator = File.separator;
                            beautyActivity.savePath = SpecialEffectsUtils.buildPublicDirPath(beautyActivity.dateFormat, SpecialEffectsUtils.appendAndNow(builder, separator, "Camera X", separator, "IMG_"), builder, ".png");
                            return SaveBitmapUtils.savePngToGallery(beautyActivity, bitmap, fileName, "Camera X");
                        }
                    } else if (".jpg".equals(format)) {
                        if (ConfigUtils.useCameraFolder()) {
                            String fileName = SpecialEffectsUtils.formatNowPath(beautyActivity.dateFormat, new StringBuilder("IMG_"), ".jpg");
                            StringBuilder builder = new StringBuilder();
                            builder.append(Environment.DIRECTORY_DCIM);
                            String separator = File.separator;
                            beautyActivity.savePath = SpecialEffectsUtils.buildPublicDirPath(beautyActivity.dateFormat, SpecialEffectsUtils.appendAndNow(builder, separator, "Camera", separator, "IMG_"), builder, ".jpg");
                            return SaveBitmapUtils.saveJpegToGallery(beautyActivity, bitmap, fileName, "Camera");
                        } else {
                            String fileName = SpecialEffectsUtils.formatNowPath(beautyActivity.dateFormat, new StringBuilder("IMG_"), ".jpg");
                            StringBuilder builder = new StringBuilder();
                            builder.append(Environment.DIRECTORY_DCIM);
                            String separator = File.separator;
                            beautyActivity.savePath = SpecialEffectsUtils.buildPublicDirPath(beautyActivity.dateFormat, SpecialEffectsUtils.appendAndNow(builder, separator, "Camera X", separator, "IMG_"), builder, ".jpg");
                            return SaveBitmapUtils.saveJpegToGallery(beautyActivity, bitmap, fileName, "Camera X");
                        }
                    } else {
                        return result;
                    }
                } else {
                    String format = (String) beautyActivity.saveOption.secondary;
                    if (".png".equals(format)) {
                        // Every ".jpg" in the path is replaced, so "IMG_1.jpg" becomes
                        // "IMG_1.png". savePath must already be set at this point.
                        beautyActivity.savePath = beautyActivity.savePath.replace(".jpg", ".png");
                        return Boolean.valueOf(FileSaveUtils.savePng(bitmap, beautyActivity.savePath));
                    } else if (".jpg".equals(format)) {
                        return Boolean.valueOf(FileSaveUtils.saveJpeg(bitmap, beautyActivity.savePath));
                    } else {
                        return result;
                    }
                }
            }
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            case 0:
                // Runs on the main thread before the background work, so the loading view is
                // visible while decoding.
                super.onPreExecute();
                BeautyActivity beautyActivity = this.activity;
                beautyActivity.loadingView.setVisibility(View.VISIBLE);
                beautyActivity.loadingView.start();
                return;
            default:
                super.onPreExecute();
                return;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        BeautyActivity beautyActivity = this.activity;
        switch (this.mode) {
            case 0: {
                Bitmap bitmap = (Bitmap) obj;
                super.onPostExecute(bitmap);
                // The loading view is stopped and hidden whether or not the load worked.
                beautyActivity.loadingView.stop();
                beautyActivity.loadingView.setVisibility(View.GONE);
                // failed stays true when the bitmap is null or when anything throws before the
                // last step of the try.
                boolean failed = true;
                if (bitmap != null) {
                    try {
                        beautyActivity.editedBitmap = bitmap;
                        int rotation = ConfigUtils.getRotationDegrees(beautyActivity, beautyActivity.imagePath);
                        boolean rotateFailed = false;
                        try {
                            // If rotation throws, the unrotated bitmap stays in editedBitmap and
                            // is still shown, but failed ends up true, so the error toast appears
                            // too.
                            beautyActivity.editedBitmap = ConfigUtils.rotateBitmap(rotation, beautyActivity.editedBitmap);
                        } catch (Exception | OutOfMemoryError e) {
                            System.gc();
                            rotateFailed = true;
                        }
                        Bitmap edited = beautyActivity.editedBitmap;
                        // copy() makes a separate mutable bitmap, so edits to editedBitmap leave
                        // originalBitmap intact for the compare button in BeautyTouchListener. A
                        // failed copy throws here and falls to the outer catch.
                        beautyActivity.originalBitmap = Bitmap.createBitmap(edited.copy(edited.getConfig(), true));
                        beautyActivity.imageWidth = beautyActivity.originalBitmap.getWidth();
                        beautyActivity.imageHeight = beautyActivity.originalBitmap.getHeight();
                        beautyActivity.updateBitmap(beautyActivity.editedBitmap);
                        beautyActivity.zoomImageView.setImageBitmap(beautyActivity.editedBitmap);
                        beautyActivity.zoomImageView.setDisplayType(DisplayType.FIT_TO_SCREEN);
                        failed = rotateFailed;
                    } catch (Exception | OutOfMemoryError e) {
                    }
                }
                if (failed) {
                    ToastUtils.fromText(beautyActivity, beautyActivity.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
                    return;
                }
                return;
            }
            default: {
                Boolean result = (Boolean) obj;
                super.onPostExecute(result);
                LoadingDialog dialog = beautyActivity.saveDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                // The Handler is created on the main thread here, so the TaskRunnable runs there
                // 200 ms after the dialog is dismissed, carrying this task, the save result and
                // code 13.
                new Handler().postDelayed(new TaskRunnable(this, result, 13, false), 200L);
                return;
            }
        }
    }

    @Override
    public void onCancelled() {
        switch (this.mode) {
            case 1:
                // A cancelled save still closes the dialog that onSaveChoice opened.
                super.onCancelled();
                LoadingDialog dialog = this.activity.saveDialog;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                super.onCancelled();
                return;
        }
    }
}
