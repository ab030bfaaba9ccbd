/*
 * Does heavy bitmap work for two screens off the UI thread and then updates their views. In mode 0
 * it copies the fragment's source bitmap into result and runs the processor on the copy. On
 * success the output becomes filteredBitmap and currentBitmap; on failure the main bitmap is
 * restored and an error reported. In mode 1 it crops the first bitmap argument to
 * OutlineUtils.cropRect and writes it out. When the is_enter_from_sticker preference is set it
 * goes to a timestamped PNG under DCIM, otherwise to cutout_temp.png in app-specific storage. The
 * activity then closes, or an error toast is shown.
 */
package app.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.SaveBitmapUtils;
import com.camera.x.R;
import com.jalrevik.CutOutEditActivity;
import com.jalrevik.OutlineUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.core.BitmapCropper;
import imagefilter.BitmapProcessor;
import app.window.ToastUtils;

/**
 * Mode 0 filters a copy of a FilterFragment's source bitmap. Mode 1 crops and saves a
 * CutOutEditActivity result. The formatter field holds the BitmapProcessor in mode 0 and the
 * SimpleDateFormat in mode 1.
 */
public final class SaveBitmapTask extends AsyncTask {
    /**
     * Working bitmap: mode 0 recycles the previous one before copying into it, and mode 1 recycles
     * it after showing the outcome.
     */
    public Bitmap result;
    /**
     * Static, so each gallery save overwrites the path seen by every reader.
     */
    public static String savedPath;

    public final int mode;
    /**
     * A FilterFragment held strongly in mode 0, a WeakReference to the activity in mode 1; each
     * branch casts to match.
     */
    public final Object ref;
    public final Object formatter;

    /**
     * Skips null or recycled bitmaps, deletes any existing file, then writes a PNG; exceptions are
     * swallowed, so callers can't tell whether the write succeeded.
     */
    public static void writeBitmapToFile(Bitmap bitmap, String path) {

        if (bitmap != null && !bitmap.isRecycled()) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
            // Try-with-resources closes the stream even when compress or flush throws.
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
            } catch (Exception e) {
            }
        }
    }

    public SaveBitmapTask(FilterFragment fragment, BitmapProcessor processor) {
        super();
        mode = 0;
        ref = fragment;
        formatter = processor;
    }

    public SaveBitmapTask(CutOutEditActivity activity) {
        super();
        mode = 1;
        // The pattern yields 15-character stamps, giving names of the form IMG_ plus stamp plus
        // .png.
        formatter = new SimpleDateFormat("yyyyMMdd_HHmmss");
        ref = new WeakReference<CutOutEditActivity>(activity);
    }

    @Override
    public final Object doInBackground(Object[] objectArr) {
        switch (mode) {
            case 0:
                BitmapProcessor processor = (BitmapProcessor) formatter;
                if (processor == null) {
                    return null;
                }
                FilterFragment owner = (FilterFragment) ref;
                owner.recycleBitmap(result);
                try {
                    // A mutable copy with the source's config, so the processor works on the copy
                    // and sourceBitmap stays untouched.
                    result = owner.sourceBitmap.copy(owner.sourceBitmap.getConfig(), true);
                } catch (Exception | OutOfMemoryError e) {
                    return null;
                }
                try {
                    return processor.process(result);
                } catch (Exception e) {
                    return null;
                }
            case 1:
                Bitmap[] bitmapArr = (Bitmap[]) objectArr;
                try {
                    if (bitmapArr[0] == null) {
                        return null;
                    }
                    // The float crop rectangle is rounded to whole pixels, e.g. a left edge of
                    // 10.6 becomes 11 and a width of 99.4 becomes 99.
                    Bitmap cropped = BitmapCropper.crop(bitmapArr[0], Math.round(OutlineUtils.cropRect.left), Math.round(OutlineUtils.cropRect.top), Math.round(OutlineUtils.cropRect.width()), Math.round(OutlineUtils.cropRect.height()), false);
                    // The preference decides between a gallery save and the temporary file.
                    if (PreferenceManager.getDefaultSharedPreferences((Context) ((WeakReference) ref).get()).getBoolean("is_enter_from_sticker", false)) {
                        result = cropped;
                        // The path chosen here is used for the direct write below Android Q; on Q
                        // and above it is built again.
                        if (ConfigUtils.useCameraFolder()) {
                            savedPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + "IMG_" + ((SimpleDateFormat) formatter).format(new Date()) + ".png").getPath();
                        } else {
                            savedPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera X" + File.separator + "IMG_" + ((SimpleDateFormat) formatter).format(new Date()) + ".png").getPath();
                        }
                        // On Android Q and above the PNG goes through
                        // SaveBitmapUtils.savePngToGallery with the folder name; below Q the
                        // parent folders are created and the file is written directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            if (ConfigUtils.useCameraFolder()) {
                                // format runs on a new Date again, so this stamp can differ from
                                // the one built a few lines earlier.
                                String fileName = "IMG_" + ((SimpleDateFormat) formatter).format(new Date()) + ".png";
                                savedPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator + fileName).getPath();
                                SaveBitmapUtils.savePngToGallery((Context) ((WeakReference) ref).get(), result, fileName, "Camera");
                            } else {
                                String fileName = "IMG_" + ((SimpleDateFormat) formatter).format(new Date()) + ".png";
                                savedPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + File.separator + "Camera X" + File.separator + fileName).getPath();
                                SaveBitmapUtils.savePngToGallery((Context) ((WeakReference) ref).get(), result, fileName, "Camera X");
                            }
                        } else {
                            new File(savedPath).getParentFile().mkdirs();
                            writeBitmapToFile(result, savedPath);
                        }
                    } else {
                        result = cropped;
                        // Fixed file name, so each run overwrites the previous temporary cutout.
                        writeBitmapToFile(result, ((CutOutEditActivity) ((WeakReference) ref).get()).getExternalFilesDir(null).getAbsolutePath() + File.separator + "cutout_temp.png");
                    }
                    // The crop is returned whether or not the write succeeded.
                    return cropped;
                } catch (Exception e2) {
                    return null;
                } catch (OutOfMemoryError e3) {
                    return null;
                }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (mode) {
            case 0:
                Bitmap bitmap = (Bitmap) obj;
                FilterFragment fragment = (FilterFragment) ref;
                try {
                    // Same success and failure handling as ProcessMaskTask mode 0.
                    FilterFragment.dismissLoadingDialog(fragment);
                    if (bitmap == null) {
                        fragment.editorBinding.mainImageView.setImageBitmap(fragment.editorBinding.mainBitmap);
                        fragment.sendEditError();
                        return;
                    }
                    // currentBitmap aliases filteredBitmap after this, so recycling one affects
                    // both.
                    fragment.recycleBitmap(fragment.filteredBitmap);
                    fragment.filteredBitmap = bitmap;
                    fragment.editorBinding.mainImageView.setImageBitmap(bitmap);
                    fragment.currentBitmap = fragment.filteredBitmap;
                    fragment.showFilterBar();
                    return;
                } catch (Exception e) {
                    return;
                }
            case 1:
                Bitmap bitmap2 = (Bitmap) obj;
                super.onPostExecute(bitmap2);
                try {
                    ((CutOutEditActivity) ((WeakReference) ref).get()).loadingView.setVisibility(View.GONE);
                    ((CutOutEditActivity) ((WeakReference) ref).get()).loadingView.stop();
                    // A non-null crop closes the activity with the exit animation; null shows an
                    // error toast and leaves it open.
                    if (bitmap2 != null) {
                        ((CutOutEditActivity) ((WeakReference) ref).get()).finish();
                        ((CutOutEditActivity) ((WeakReference) ref).get()).overridePendingTransition(0, R.anim.activity_out);
                    } else {
                        ToastUtils.makeText(((CutOutEditActivity) ((WeakReference) ref).get()), R.string.error, Toast.LENGTH_SHORT).show();
                    }
                    // The cropped bitmap is recycled once the outcome is shown, so nothing may use
                    // the returned bitmap after this.
                    result.recycle();
                    return;
                } catch (Exception e2) {
                    return;
                }
        }
    }

    @Override
    public final void onPreExecute() {
        switch (mode) {
            case 0:
                FilterFragment.showLoadingDialog((FilterFragment) ref);
                return;
            case 1:
                super.onPreExecute();
                try {
                    ((CutOutEditActivity) ((WeakReference) ref).get()).loadingView.setVisibility(View.VISIBLE);
                    ((CutOutEditActivity) ((WeakReference) ref).get()).loadingView.start();
                    return;
                } catch (Exception e) {
                    return;
                }
            default:
                return;
        }
    }
}
