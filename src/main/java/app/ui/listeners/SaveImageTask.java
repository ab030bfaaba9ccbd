/*
 * Runs one of two background jobs for BlurMainActivity, chosen by mode. Mode 0 shows the loading
 * view, loads the image at the given path and combines it with a mask from ConfigUtils. It then
 * hands a mutable copy to paintBlurView and, on completion, either records the size and redraws or
 * shows an error toast. Any other mode writes activity.resultBitmap in the format named by
 * activity.saveRequest, then opens ShareActivity on success or shows a toast on failure;
 * saveRequest is cleared either way.
 */
package app.ui.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.base.common.ShareActivity;
import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.blur.blurphoto.activity.BlurMainActivity;
import com.blur.blurphoto.view.PaintBlurView;
import com.camera.x.R;

import java.io.File;
import java.text.SimpleDateFormat;

import emoji.HubTaskClient;
import app.loader.BitmapLoader;
import app.support.FileSaveUtils;
import app.window.ToastUtils;
import app.ui.SpecialEffectsUtils;

/**
 * mode 0 加载图片到绘制视图，其他值把结果位图保存到相册。
 */
public final class SaveImageTask extends AsyncTask {

    /**
     * Mode also fixes the data types. Mode 0 takes String[] and yields a Bitmap or null, while
     * other modes take Bitmap[], ignore it, and yield the save outcome.
     */
    public final int mode;
    public final BlurMainActivity activity;

    public SaveImageTask(BlurMainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (mode) {
            case 0: {
                // 加载图片并交给绘制视图
                String[] strArr = (String[]) params;
                BlurMainActivity activity = this.activity;
                Bitmap result = null;
                // Only the first path is used. A null path skips loading and returns null, which
                // onPostExecute turns into the error toast.
                String str = strArr[0];
                if (str != null) {
                    try {
                        Bitmap bm = BitmapLoader.loadBitmap(activity, str);
                        Bitmap bitmap = ConfigUtils.combineBitmaps(ConfigUtils.getMaskBitmap(activity, strArr[0]), bm);
                        // The view gets a mutable copy, while the combined bitmap itself is
                        // returned so that onPostExecute can read its width and height. Any
                        // Exception or OutOfMemoryError leaves result null.
                        activity.paintBlurView.setBitmap(bitmap.copy(bitmap.getConfig(), true));
                        result = bitmap;
                    } catch (Exception | OutOfMemoryError e) {
                    }
                }
                return result;
            }
            default: {
                // 保存位图到相册
                Bitmap[] bitmaps = (Bitmap[]) params;
                BlurMainActivity activity = this.activity;
                HubTaskClient hubTask = activity.saveRequest;
                // Without a save request there is no format to follow, so the job reports FALSE.
                if (hubTask == null) {
                    return Boolean.FALSE;
                }
                // From Android Q on, outputPath is rebuilt here and the file goes through
                // SaveBitmapUtils into a DCIM subfolder. Earlier versions reuse the outputPath
                // already set on the activity.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    String format = (String) hubTask.secondary;
                    boolean isPng = ".png".equals(format);
                    SimpleDateFormat simpleDateFormat = activity.dateFormat;
                    if (isPng) {
                        // The camera-folder setting picks the subfolder: "Camera" when enabled and
                        // "Camera X" otherwise. The file name and outputPath are both built from
                        // dateFormat and the current time, starting with IMG_ and ending in the
                        // chosen extension.
                        if (ConfigUtils.isCameraFolderEnabled()) {
                            String fileName = SpecialEffectsUtils.formatNowPath(simpleDateFormat,
                                    new StringBuilder("IMG_"), ".png");
                            StringBuilder sb3 = new StringBuilder();
                            sb3.append(Environment.DIRECTORY_DCIM);
                            String str3 = File.separator;
                            activity.outputPath = SpecialEffectsUtils.buildPublicDirPath(simpleDateFormat,
                                    SpecialEffectsUtils.appendAndNow(sb3, str3, "Camera", str3, "IMG_"), sb3, ".png");
                            return SaveBitmapUtils.savePngToGallery(activity, activity.resultBitmap,
                                    fileName, "Camera");
                        }
                        String fileName = SpecialEffectsUtils.formatNowPath(simpleDateFormat,
                                new StringBuilder("IMG_"), ".png");
                        StringBuilder sb5 = new StringBuilder();
                        sb5.append(Environment.DIRECTORY_DCIM);
                        String str5 = File.separator;
                        activity.outputPath = SpecialEffectsUtils.buildPublicDirPath(simpleDateFormat,
                                SpecialEffectsUtils.appendAndNow(sb5, str5, "Camera X", str5, "IMG_"), sb5, ".png");
                        return SaveBitmapUtils.savePngToGallery(activity, activity.resultBitmap,
                                fileName, "Camera X");
                    }
                    // The JPEG branch has the same layout as the PNG branch, with .jpg names and
                    // saveJpegToGallery.
                    if (".jpg".equals(format)) {
                        if (ConfigUtils.isCameraFolderEnabled()) {
                            String fileName = SpecialEffectsUtils.formatNowPath(simpleDateFormat,
                                    new StringBuilder("IMG_"), ".jpg");
                            StringBuilder sb7 = new StringBuilder();
                            sb7.append(Environment.DIRECTORY_DCIM);
                            String str6 = File.separator;
                            activity.outputPath = SpecialEffectsUtils.buildPublicDirPath(simpleDateFormat,
                                    SpecialEffectsUtils.appendAndNow(sb7, str6, "Camera", str6, "IMG_"), sb7, ".jpg");
                            return SaveBitmapUtils.saveJpegToGallery(activity, activity.resultBitmap,
                                    fileName, "Camera");
                        }
                        String fileName = SpecialEffectsUtils.formatNowPath(simpleDateFormat,
                                new StringBuilder("IMG_"), ".jpg");
                        StringBuilder sb9 = new StringBuilder();
                        sb9.append(Environment.DIRECTORY_DCIM);
                        String str8 = File.separator;
                        activity.outputPath = SpecialEffectsUtils.buildPublicDirPath(simpleDateFormat,
                                SpecialEffectsUtils.appendAndNow(sb9, str8, "Camera X", str8, "IMG_"), sb9, ".jpg");
                        return SaveBitmapUtils.saveJpegToGallery(activity, activity.resultBitmap, fileName, "Camera X");
                    }
                } else {
                    String format2 = (String) hubTask.secondary;
                    // For PNG the path is rewritten and stored back first, so /x/IMG_1.jpg becomes
                    // /x/IMG_1.png, and onPostExecute then shares the file actually written.
                    // replace changes every ".jpg" in the path and needs outputPath to be
                    // non-null.
                    if (".png".equals(format2)) {
                        return FileSaveUtils.savePng(activity.resultBitmap,
                                activity.outputPath = activity.outputPath.replace(".jpg", ".png"));
                    }
                    if (".jpg".equals(format2)) {
                        return Boolean.valueOf(FileSaveUtils.saveJpeg(activity.resultBitmap, activity.outputPath));
                    }
                }
                // Reached when the format is neither ".png" nor ".jpg".
                return Boolean.FALSE;
            }
        }
    }

    @Override
    public final void onPostExecute(Object result0) {
        BlurMainActivity activity = this.activity;
        switch (mode) {
            case 0: {
                Bitmap bitmap = (Bitmap) result0;
                super.onPostExecute(bitmap);
                activity.loadingView.stop();
                activity.loadingView.setVisibility(View.GONE);
                // The size is stored on the activity before the view relayouts and redraws. A null
                // bitmap, caused by a null path or a failed load, takes the toast branch instead.
                if (bitmap != null) {
                    activity.imageWidth = bitmap.getWidth();
                    activity.imageHeight = bitmap.getHeight();
                    View view = activity.paintBlurView;
                    view.requestLayout();
                    view.invalidate();
                } else {
                    int toastDuration = ToastUtils.defaultDuration;
                    ToastUtils.makeToast(activity, activity.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
                }
                break;
            }
            default: {
                Boolean isSave = (Boolean) result0;
                super.onPostExecute(isSave);
                // The saving dialog is dismissed whether or not the save succeeded.
                activity.savingDialog.dismiss();
                if (isSave.booleanValue()) {
                    Bitmap bitmap = activity.resultBitmap;
                    // On success the result bitmap is recycled only if it is still live. The
                    // gallery is then told about outputPath before ShareActivity opens with that
                    // path as extra_output.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        activity.resultBitmap.recycle();
                        activity.resultBitmap = null;
                    }
                    Intent intent = new Intent(activity, ShareActivity.class);
                    intent.putExtra("extra_output", activity.outputPath);
                    SaveBitmapUtils.addImageToGallery(activity.getApplicationContext(), activity.outputPath);
                    activity.overridePendingTransition(R.anim.activity_in, R.anim.activity_stay_alpha_out);
                    activity.startActivity(intent);
                    PaintBlurView view2 = activity.paintBlurView;
                    // When a savedImageRect is present, it is copied into imageRect once and then
                    // cleared, so a later save does not apply it again.
                    if (view2.savedImageRect != null) {
                        view2.imageRect.set(view2.savedImageRect);
                        view2.invalidate();
                        view2.savedImageRect = null;
                    }
                    ConfigUtils.isSharePending = false;
                } else {
                    // On failure the reference is dropped without recycling.
                    activity.resultBitmap = null;
                    int toastDuration = ToastUtils.defaultDuration;
                    ToastUtils.makeToast(activity, activity.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show();
                }
                // Because saveRequest is cleared here, a new request must be set before the next
                // save task; otherwise doInBackground returns FALSE at once.
                activity.saveRequest = null;
                break;
            }
        }
    }

    @Override
    public final void onPreExecute() {
        BlurMainActivity activity = this.activity;
        switch (mode) {
            case 0: {
                super.onPreExecute();
                // The loader stays visible until onPostExecute hides it.
                activity.loadingView.setVisibility(View.VISIBLE);
                activity.loadingView.start();
                break;
            }
            default: {
                super.onPreExecute();
                break;
            }
        }
    }
}
