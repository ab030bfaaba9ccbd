/*
 * Holds global static state (tags, paths and editing flags that the screens read and write)
 * together with stateless helpers for network checks, app version, Exif rotation, loading
 * pictures, bitmap effects and immersive windows. Many public methods are thin forwarders, so each
 * behaviour lives in one method: readPictureDegree, rotateBitmap, loadBitmap, featherBitmap,
 * tintBitmap or hideNavigationBar. When a picture cannot be read directly, the loading and
 * rotation paths fall back to SaveBitmapUtils and its content URIs. Every member is static, so the
 * class is never instantiated.
 */
package com.base.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.io.File;
import java.io.InputStream;
import java.util.List;

/**
 * Shared settings, state flags and small bitmap, window and network helpers used all over the app.
 */
public abstract class ConfigUtils {

    /** Tags that the screens read before their (removed) statistics calls. */
    public static final String TAG = "CameraX";
    /**
     * Every string constant from here through purchaseKey equals TAG, so renaming TAG changes them
     * all.
     */
    public static final String DEFAULT_TAG = TAG;
    public static final String configValue = TAG;
    public static final String appTag = TAG;
    public static final String configTag = TAG;
    public static final String tag = TAG;
    public static final String configName = TAG;
    public static final String config = TAG;
    public static final String value = TAG;
    public static final String logTag = TAG;
    public static final String eventTag = TAG;
    public static final String appConfig = TAG;
    public static final String statisticsTag = TAG;
    public static final String statistType = TAG;
    public static final String configString = TAG;
    public static final String purchaseKey = TAG;
    /**
     * Read once, when the class is loaded.
     */
    public static final String deviceBrand = Build.BRAND;
    public static String basePath = "PhotoEditor";
    public static String lastImagePath;

    /** Editing state shared between the screens and their tasks. */
    public static volatile boolean faceDetectDone;
    /**
     * The four face flags are volatile, so a write from a worker thread is seen by readers on
     * other threads. The remaining flags are plain fields and have no such guarantee.
     */
    public static volatile boolean faceDetectionDone;
    public static volatile boolean faceReady;
    public static volatile boolean faceDetectFailed;
    public static boolean isEditing;
    public static boolean editInProgress;
    public static boolean inEditMode;
    public static boolean isProcessing;
    public static boolean isSaving;
    public static boolean saveInProgress;
    public static boolean beautyInProgress;
    public static boolean blurInProgress;
    public static boolean saved;
    public static boolean isSharePending;
    public static boolean isConceal;
    public static boolean isDecorErasing;
    public static boolean addingDecor;
    public static boolean sIsDecorClear;
    public static boolean sIsAddCloneBitmap;
    public static boolean isDrawing;
    public static boolean touchFlag;
    public static boolean untouched;
    public static boolean cutOutFailed;
    public static boolean needsCutOut;
    public static boolean isCanDrawImageButton;
    public static boolean cameraPageActive;
    public static boolean replaceBitmap;
    public static boolean replaceBitmapOnce;
    public static boolean shaderBrushEnabled;
    public static boolean exitViaNavigator;
    public static boolean exitWithoutDialog;
    public static boolean skipExitDialog;
    public static boolean homeIsFirstPage;
    public static boolean hideDecorOptions;
    public static Object lastCutOutResult;
    public static int sScaleRotateViewWidth;
    public static int sScaleRotateViewHeight;
    /** Bounds of the decor bitmap being added, read by the decor views for their first size. */
    public static final RectF decorRect = new RectF();
    /**
     * Final, so it is never replaced, only changed in place with set.
     */
    public static final RectF sCloneBitmapRectF = new RectF();

    /** Whether saved pictures go to DCIM/Camera rather than DCIM/Camera X. */
    public static boolean saveToCameraFolder;

    /**
     * This getter and the next four all return saveToCameraFolder; none of them changes it.
     */
    public static boolean useCameraFolder() {
        return saveToCameraFolder;
    }

    public static boolean useSystemCameraFolder() {
        return saveToCameraFolder;
    }

    public static boolean isSaveToCameraFolder() {
        return saveToCameraFolder;
    }

    public static boolean isCameraFolderEnabled() {
        return saveToCameraFolder;
    }

    public static boolean isCameraFolder() {
        return saveToCameraFolder;
    }

    // ---------------------------------------------------------------- network

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service counts as no network.
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo gives null when there is no default network, which also yields
        // false.
        return info != null && info.isConnected();
    }

    /**
     * This method and isNetWorkEnable only forward to isNetworkAvailable.
     */
    public static boolean isNetworkConnected(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetWorkEnable(Context context) {
        return isNetworkAvailable(context);
    }

    // ---------------------------------------------------------------- app and device

    public static boolean isTablet(Context context) {
        // The masked size bucket grows from small to xlarge, so both large and xlarge screens
        // count as tablets.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Any failure, including an unknown package, gives an empty name.
            return "";
        }
    }

    public static long getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // The int versionCode is widened to long; a failure gives 0.
            return info.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Counts a statistics event: written to the log. */
    public static void normalCountWithKey(Context context, String key, String value) {
        // Only written to the log under TAG.
        Log.d(TAG, key + "=" + value);
    }

    public static void onActivityDestroy(Activity activity) {
        Window window = activity.getWindow();
        if (window != null) {
            // Resets the system UI flags, undoing the immersive flags set by hideNavigationBar so
            // the bars show again.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

    // ---------------------------------------------------------------- paths

    /**
     * A path that holds the package name but lies outside the app's private external folder
     * (Android/data) is a shared media file and has to be read through the media store.
     */
    public static boolean isPublicMediaPath(String path) {
        // Only the /Android/data/ segment is checked; any path without it counts as public media.
        // path must not be null, since contains is called on it.
        return !path.contains(File.separator + "Android" + File.separator + "data" + File.separator);
    }

    /**
     * These three methods only forward to isPublicMediaPath.
     */
    public static boolean isContentPath(String path) {
        return isPublicMediaPath(path);
    }

    public static boolean isExternalFile(String path) {
        return isPublicMediaPath(path);
    }

    public static boolean needsContentUri(String path) {
        return isPublicMediaPath(path);
    }

    /** A sticker tab of the tab strip: the path of its icon, picked from the files of its folder. */
    public static String buildStickerTab(String iconPath, List<File> files) {
        return iconPath;
    }

    // ---------------------------------------------------------------- rotation

    /** Degrees the picture at path must turn to stand upright, read from its Exif data. */
    public static int readPictureDegree(Context context, String path) {
        try {
            ExifInterface exif;
            // From Android Q, a public media file that cannot be opened by path is read through
            // the content URI that SaveBitmapUtils builds.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && isPublicMediaPath(path)
                    && !new File(path).canRead()) {
                InputStream in = context.getContentResolver().openInputStream(SaveBitmapUtils.getImageContentUri(context, path));
                try {
                    exif = new ExifInterface(in);
                } finally {
                    // The finally block closes the stream even when ExifInterface throws.
                    if (in != null) in.close();
                }
            } else {
                exif = new ExifInterface(path);
            }
            // Only the three plain rotations map to degrees. A flipped, transposed or missing
            // orientation gives 0, as does any exception, such as an unreadable file.
            switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * This method and the twelve after it return readPictureDegree's result unchanged, whatever
     * their names say.
     */
    public static int getRotation(Context context, String path) {
        return readPictureDegree(context, path);
    }

    public static int getRotationDegree(Context context, String path) {
        return readPictureDegree(context, path);
    }

    public static int getRotationDegrees(Context context, String path) {
        return readPictureDegree(context, path);
    }

    public static int getExifRotation(Context context, String path) {
        return readPictureDegree(context, path);
    }

    public static int getBitmapDegree(Context context, String path) {
        return readPictureDegree(context, path);
    }

    public static int getOrientation(Context context, String path) {
        return readPictureDegree(context, path);
    }

    public static int readRotation(Context context, String path) {
        return readPictureDegree(context, path);
    }

    public static int readDegrees(Context context, String path) {
        return readPictureDegree(context, path);
    }

    public static int readExif(Context context, String path) {
        return readPictureDegree(context, path);
    }

    public static int readOrientation(Context context, String path) {
        return readPictureDegree(context, path);
    }

    public static int getImageInfo(Context context, String path) {
        return readPictureDegree(context, path);
    }

    public static int getMaskBitmap(Context context, String path) {
        return readPictureDegree(context, path);
    }

    public static int getCount(Context context, String path) {
        return readPictureDegree(context, path);
    }

    /** Turns bitmap by degree; 0 or a null bitmap returns it unchanged. */
    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        // A multiple of 360, such as 0 or -360, needs no turn, and a null bitmap passes through.
        if (bitmap == null || degree % 360 == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        try {
            // Gives a new bitmap with width and height swapped for 90 or 270: 400x300 turned by 90
            // becomes 300x400. The input is left as it is.
            return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            // When memory runs out, the caller gets the original bitmap back, not turned.
            return bitmap;
        }
    }

    /**
     * These four methods only forward to rotateBitmap; combineBitmaps does no combining.
     */
    public static Bitmap applyExif(int degree, Bitmap bitmap) {
        return rotateBitmap(degree, bitmap);
    }

    public static Bitmap applyOrientation(int degree, Bitmap bitmap) {
        return rotateBitmap(degree, bitmap);
    }

    public static Bitmap applyImageInfo(int degree, Bitmap bitmap) {
        return rotateBitmap(degree, bitmap);
    }

    public static Bitmap combineBitmaps(int degree, Bitmap bitmap) {
        return rotateBitmap(degree, bitmap);
    }

    // ---------------------------------------------------------------- loading

    /** Loads the picture at path upright: directly when readable, else through the media store. */
    public static Bitmap loadBitmap(Context context, String path) {
        if (path == null) {
            return null;
        }
        File file = new File(path);
        // A readable file is decoded and turned here; if decodeFile returns null, rotateBitmap
        // passes that null on.
        if (file.canRead()) {
            return rotateBitmap(readPictureDegree(context, path), android.graphics.BitmapFactory.decodeFile(path));
        }
        // Otherwise the media-store path in SaveBitmapUtils does the whole load.
        return SaveBitmapUtils.loadBitmap(context, path);
    }

    public static Bitmap decodeBitmap(Context context, String path) {
        return loadBitmap(context, path);
    }

    /** Loads the picture at path upright, downsampled so its longer side is at most 1024 px. */
    public static Bitmap loadSmallBitmap(Context context, String path) {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        // The first pass reads only outWidth and outHeight, without allocating pixels. path must
        // not be null.
        options.inJustDecodeBounds = true;
        if (new File(path).canRead()) {
            android.graphics.BitmapFactory.decodeFile(path, options);
        } else {
            SaveBitmapUtils.loadBitmapWithOptions(context, path, options);
        }
        int sample = 1;
        // The sample doubles until the longer side fits. For 4000x3000, 4000 > 1024 gives 2, 2000
        // > 1024 gives 4, and 1000 stops the loop, so the result is about 1000x750. Failed bounds
        // leave negative sizes and keep the sample at 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > 1024) {
            sample *= 2;
        }
        // A fresh Options object, so inJustDecodeBounds is false and the second pass returns
        // pixels.
        options = new android.graphics.BitmapFactory.Options();
        options.inSampleSize = sample;
        if (new File(path).canRead()) {
            return rotateBitmap(readPictureDegree(context, path), android.graphics.BitmapFactory.decodeFile(path, options));
        }
        return SaveBitmapUtils.loadBitmapWithOptions(context, path, options);
    }

    /** The picture that the share screen shows: its "extra_output" path. */
    public static Bitmap getShareBitmap(Activity activity) {
        // A missing extra gives a null path, which loadBitmap turns into null.
        return loadBitmap(activity, activity.getIntent().getStringExtra("extra_output"));
    }

    /** The picture that the viewer screen shows: its "image_file" path. */
    public static Bitmap getCachedBitmap(Activity activity) {
        return loadBitmap(activity, activity.getIntent().getStringExtra("image_file"));
    }

    // ---------------------------------------------------------------- bitmap effects

    /** A bitmap whose edges fade out over radius px (the alpha channel is blurred). */
    private static Bitmap featherBitmap(Bitmap bitmap, float radius) {
        if (bitmap == null) {
            return null;
        }
        // The work is done on a mutable ARGB_8888 copy, so the input bitmap is never changed; a
        // radius of zero or less returns that plain copy.
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (radius <= 0) {
            return out;
        }
        Paint blurPaint = new Paint();
        blurPaint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
        int[] offset = new int[2];
        // The blurred alpha mask can be larger than the bitmap, and offset holds the position
        // where it lines up with the bitmap.
        Bitmap alpha = bitmap.extractAlpha(blurPaint, offset);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // The copy is cleared and redrawn, then DST_IN scales each pixel's alpha by the mask. An
        // edge pixel where the blurred alpha is 128 ends up about half transparent.
        canvas.drawColor(0, PorterDuff.Mode.CLEAR);
        canvas.drawBitmap(bitmap, 0, 0, null);
        canvas.drawBitmap(alpha, offset[0], offset[1], paint);
        alpha.recycle();
        return out;
    }

    /**
     * These four methods only forward to featherBitmap; applyHardness uses hardness as the blur
     * radius.
     */
    public static Bitmap createOverlay(Bitmap bitmap, float radius) {
        return featherBitmap(bitmap, radius);
    }

    public static Bitmap buildPreview(Bitmap bitmap, float radius) {
        return featherBitmap(bitmap, radius);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float radius) {
        return featherBitmap(bitmap, radius);
    }

    public static Bitmap applyHardness(Bitmap bitmap, int hardness) {
        return featherBitmap(bitmap, hardness);
    }

    /** A soft shadow: the shape blurred by radius px. */
    public static Bitmap createShadow(Bitmap shape, float radius) {
        if (shape == null) {
            return null;
        }
        Paint blurPaint = new Paint();
        // With no positive radius the mask is not blurred, so the shadow keeps the hard outline of
        // the shape.
        if (radius > 0) {
            blurPaint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.NORMAL));
        }
        int[] offset = new int[2];
        Bitmap alpha = shape.extractAlpha(blurPaint, offset);
        // The output has the shape's size, so any blur spreading past its edges is cut off.
        Bitmap out = Bitmap.createBitmap(shape.getWidth(), shape.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // An alpha-only bitmap is drawn in the paint's colour, so the shadow comes out white with
        // the blurred alpha.
        paint.setColor(0xFFFFFFFF);
        new Canvas(out).drawBitmap(alpha, offset[0], offset[1], paint);
        alpha.recycle();
        return out;
    }

    /** The bitmap in one color, keeping its alpha. */
    public static Bitmap tintBitmap(int color, Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        Bitmap out = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        // SRC_IN keeps each pixel's alpha and replaces its colour.
        new Canvas(out).drawColor(color, PorterDuff.Mode.SRC_IN);
        return out;
    }

    /**
     * Forwards to tintBitmap, with the arguments in the other order.
     */
    public static Bitmap replaceColor(Bitmap bitmap, int color) {
        return tintBitmap(color, bitmap);
    }

    /** A small bitmap filled with color, used as a brush shader. */
    public static Bitmap createColorBitmap(int color) {
        Bitmap out = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        out.eraseColor(color);
        return out;
    }

    // ---------------------------------------------------------------- windows and dialogs

    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    /** Hides the navigation bar of window (immersive, sticky). */
    public static void hideNavigationBar(Window window) {
        if (window == null) {
            return;
        }
        // Sticky immersive mode: a swipe shows the bars for a moment and then they hide again. The
        // layout flags keep the content from moving when that happens.
        window.getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
    }

    /**
     * This method and the twelve after it only call hideNavigationBar, which also handles a null
     * window.
     */
    public static void setupWindow(Window window) {
        hideNavigationBar(window);
    }

    public static void setupDialogWindow(Window window) {
        hideNavigationBar(window);
    }

    public static void configureWindow(Window window) {
        hideNavigationBar(window);
    }

    public static void applyWindowStyle(Window window) {
        hideNavigationBar(window);
    }

    public static void applyWindowFlags(Window window) {
        hideNavigationBar(window);
    }

    public static void setWindowStyle(Window window) {
        hideNavigationBar(window);
    }

    public static void configureDialogWindow(Window window) {
        hideNavigationBar(window);
    }

    public static void applyDialogStyle(Window window) {
        hideNavigationBar(window);
    }

    public static void applyDialogWindow(Window window) {
        hideNavigationBar(window);
    }

    public static void applyWindow(Window window) {
        hideNavigationBar(window);
    }

    public static void hideSystemBars(Window window) {
        hideNavigationBar(window);
    }

    public static void styleDialogWindow(Window window) {
        hideNavigationBar(window);
    }

    public static void styleWindow(Window window) {
        hideNavigationBar(window);
    }

    public static void applyFullScreenWindow(Window window) {
        if (window == null) {
            return;
        }
        // FLAG_FULLSCREEN hides the status bar as well as the navigation bar.
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        hideNavigationBar(window);
    }

    /**
     * These four methods apply the same flags to the activity's window; a null window is ignored.
     */
    public static void applyImmersive(Activity activity) {
        hideNavigationBar(activity.getWindow());
    }

    public static void applyImmersiveMode(Activity activity) {
        hideNavigationBar(activity.getWindow());
    }

    public static void applyWindowConfig(Activity activity) {
        hideNavigationBar(activity.getWindow());
    }

    public static void configureActivity(Activity activity) {
        hideNavigationBar(activity.getWindow());
    }

    public static void applyFullScreen(Activity activity) {
        applyFullScreenWindow(activity.getWindow());
    }

    /** Shows the system bars again. */
    public static void restoreSystemUi(Activity activity) {
        // Forwards to onActivityDestroy, which clears the immersive flags.
        onActivityDestroy(activity);
    }

    /** Shows a modal spinner dialog with message. */
    public static Dialog showLoadingDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // The user cannot dismiss the dialog, so the caller must dismiss the one returned.
        dialog.setCancelable(false);
        dialog.show();
        // The dialog has its own window, so it gets the immersive flags separately from the
        // activity's window.
        hideNavigationBar(dialog.getWindow());
        return dialog;
    }
}
