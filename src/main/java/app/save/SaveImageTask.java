/*
 * Runs one of two background jobs for SplashActivity, chosen by mode: mode 0 decodes an image from
 * a path string, and any other mode writes the activity's resultBitmap to storage. Both jobs share
 * state only through fields of the activity. Loading drives loadingView and previewView and fills
 * imageWidth and imageHeight. Saving reads saveOption, dateFormat and resultBitmap, rewrites
 * savePath and dismisses progressDialog. AsyncTask calls onPreExecute, then doInBackground on a
 * worker thread, then onPostExecute or onCancelled on the UI thread, so the spinner started before
 * loading is stopped once the result arrives.
 */
package app.save;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import app.dispatch.TaskRunnable;
import emoji.HubTaskClient;
import app.loader.BitmapLoader;
import app.support.FileSaveUtils;
import app.ui.SpecialEffectsUtils;
import app.window.ToastUtils;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.camera.x.R;

import image.beauty.com.colordemo.SplashActivity;

import java.io.File;
import java.text.SimpleDateFormat;

//加载(mode 0)或保存(其他 mode)图像的异步操作
public final class SaveImageTask extends AsyncTask {
    /**
     * 0 selects loading and every other value selects saving, but only 1 also closes the progress
     * dialog when cancelled.
     */
    public final int mode;
    public final SplashActivity activity;

    public SaveImageTask(SplashActivity activity, int mode) {
        super();
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onPreExecute() {
        // Only loading shows a spinner at this point; the save job does nothing before it runs,
        // though it dismisses progressDialog afterwards.
        switch (this.mode) {
            case 0:
                super.onPreExecute();
                final SplashActivity activity = this.activity;
                activity.loadingView.setVisibility(View.VISIBLE);
                activity.loadingView.start();
                break;
            default:
                super.onPreExecute();
                break;
        }
    }

    @Override
    public final Object doInBackground(Object[] object) {
        switch (this.mode) {
            case 0: {
                // Loading takes the path from the first string argument, and a null path gives a
                // null result.
                final String[] strings = (String[]) object;
                final SplashActivity activity = this.activity;
                Bitmap bitmap = null;

                if (strings[0] != null) {
                    try {
                        // The bitmap is adjusted with info read for the same path, and the preview
                        // gets a mutable copy, so it does not share the returned bitmap. Any
                        // exception or OutOfMemoryError leaves bitmap null, which onPostExecute
                        // reports with an error toast.
                        final Bitmap loaded = BitmapLoader.loadBitmap(activity, strings[0]);
                        final Bitmap adjusted = ConfigUtils.applyImageInfo(ConfigUtils.getImageInfo(activity, strings[0]), loaded);
                        activity.previewView.setBitmap(adjusted.copy(adjusted.getConfig(), true));
                        bitmap = adjusted;
                    } catch (Exception | OutOfMemoryError e) {
                    }
                }
                return bitmap;
            }
            default: {
                // The image written is always activity.resultBitmap, and the extension comes from
                // saveOption.secondary. A missing saveOption, or an extension other than .png or
                // .jpg, returns FALSE.
                final Bitmap[] bitmaps = (Bitmap[]) object;

                final SplashActivity activity = this.activity;
                final HubTaskClient hubTaskClient = activity.saveOption;
                Boolean result;

                if (hubTaskClient == null) {
                    result = Boolean.FALSE;
                } else {
                    // On API level Q and above, the image goes to the shared gallery through
                    // SaveBitmapUtils under a DCIM folder: Camera when
                    // ConfigUtils.useCameraFolder() is true, otherwise Camera X. The display name
                    // is built from "IMG_", the activity's date format and the extension. savePath
                    // is rebuilt as a DCIM path from the same folder and a separately formatted
                    // IMG_ name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        final String extension = (String) hubTaskClient.secondary;
                        final SimpleDateFormat simpleDateFormat = activity.dateFormat;
                        if (".png".equals(extension)) {
                            if (ConfigUtils.useCameraFolder()) {
                                final String string = SpecialEffectsUtils.formatNowPath(simpleDateFormat, new StringBuilder("IMG_"), ".png");
                                final StringBuilder sb = new StringBuilder();
                                sb.append(Environment.DIRECTORY_DCIM);
                                activity.savePath = SpecialEffectsUtils.buildPublicDirPath(simpleDateFormat, SpecialEffectsUtils.appendAndNow(sb, File.separator, "Camera", File.separator, "IMG_"), sb, ".png");
                                result = SaveBitmapUtils.savePngToGallery(activity, activity.resultBitmap, string, "Camera");
                            } else {
                                final String string = SpecialEffectsUtils.formatNowPath(simpleDateFormat, new StringBuilder("IMG_"), ".png");
                                final StringBuilder sb = new StringBuilder();
                                sb.append(Environment.DIRECTORY_DCIM);
                                activity.savePath = SpecialEffectsUtils.buildPublicDirPath(simpleDateFormat, SpecialEffectsUtils.appendAndNow(sb, File.separator, "Camera X", File.separator, "IMG_"), sb, ".png");
                                result = SaveBitmapUtils.savePngToGallery(activity, activity.resultBitmap, string, "Camera X");
                            }
                        } else if (".jpg".equals(extension)) {
                            if (ConfigUtils.useCameraFolder()) {
                                final String string = SpecialEffectsUtils.formatNowPath(simpleDateFormat, new StringBuilder("IMG_"), ".jpg");
                                final StringBuilder sb = new StringBuilder();
                                sb.append(Environment.DIRECTORY_DCIM);
                                activity.savePath = SpecialEffectsUtils.buildPublicDirPath(simpleDateFormat, SpecialEffectsUtils.appendAndNow(sb, File.separator, "Camera", File.separator, "IMG_"), sb, ".jpg");
                                result = SaveBitmapUtils.saveJpegToGallery(activity, activity.resultBitmap, string, "Camera");
                            } else {
                                final String string = SpecialEffectsUtils.formatNowPath(simpleDateFormat, new StringBuilder("IMG_"), ".jpg");
                                final StringBuilder sb = new StringBuilder();
                                sb.append(Environment.DIRECTORY_DCIM);
                                activity.savePath = SpecialEffectsUtils.buildPublicDirPath(simpleDateFormat, SpecialEffectsUtils.appendAndNow(sb, File.separator, "Camera X", File.separator, "IMG_"), sb, ".jpg");
                                result = SaveBitmapUtils.saveJpegToGallery(activity, activity.resultBitmap, string, "Camera X");
                            }
                        } else {
                            result = Boolean.FALSE;
                        }
                    } else {
                        // Below Q the file is written straight to savePath, which must already
                        // hold a .jpg name. For PNG, every ".jpg" in it is replaced, so
                        // /x/IMG_1.jpg becomes /x/IMG_1.png before saving. In that branch a null
                        // savePath throws NullPointerException.
                        final String extension = (String) hubTaskClient.secondary;
                        if (".png".equals(extension)) {
                            final String str = activity.savePath.replace(".jpg", ".png");
                            activity.savePath = str;
                            result = FileSaveUtils.savePng(activity.resultBitmap, str);
                        } else {
                            result = ".jpg".equals(extension) ? Boolean.valueOf(FileSaveUtils.saveJpg(activity.resultBitmap, activity.savePath)) : Boolean.FALSE;
                        }
                    }
                }
                return result;
            }
        }
    }

    @Override
    public final void onPostExecute(Object object) {
        final SplashActivity activity = this.activity;
        switch (this.mode) {
            case 0: {
                final Bitmap bitmap = (Bitmap) object;
                super.onPostExecute(bitmap);
                activity.loadingView.stop();
                activity.loadingView.setVisibility(View.GONE);
                // A non-null bitmap stores its size on the activity and makes the preview measure
                // and redraw with it. A null result, from a missing path or a failed load, shows
                // the error string as a short toast.
                if (bitmap != null) {
                    activity.imageWidth = bitmap.getWidth();
                    activity.imageHeight = bitmap.getHeight();
                    activity.previewView.requestLayout();
                    activity.previewView.invalidate();
                } else {
                    int i = ToastUtils.state;
                    ToastUtils.makeText(activity, activity.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                final Boolean saved = (Boolean) object;
                super.onPostExecute(saved);
                activity.progressDialog.dismiss();

                // The Boolean result goes to TaskRunnable with code 9, posted 200 ms later on a
                // Handler bound to this thread's Looper. That is the UI thread, because
                // onPostExecute runs there.
                new Handler().postDelayed(new TaskRunnable(this, saved, 9, false), 200L);
                break;
            }
        }
    }

    @Override
    public void onCancelled() {
        // AsyncTask skips onPostExecute once a task is cancelled, so this is where mode 1
        // dismisses progressDialog; other modes only do the default handling.
        switch (this.mode) {
            default:
                super.onCancelled();

                break;
            case 1:
                super.onCancelled();

                final SplashActivity activity = this.activity;
                activity.progressDialog.dismiss();

                break;
        }
    }
}
