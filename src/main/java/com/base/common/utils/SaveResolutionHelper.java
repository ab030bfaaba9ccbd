/*
 * Builds the save-resolution choices offered for an image and turns a chosen one back into a short
 * label. buildResolutionOptionsForFile reads the image's pixel bounds from its path, or through a
 * content URI on Android Q and later. It swaps the sides for a 90 or 270 degree rotation and falls
 * back to the caller's size when a bound is 0. It then hands that size to buildResolutionOptions,
 * which returns the original size followed by two fixed widths with heights kept to the original
 * aspect ratio. getResolutionLabel maps a selected option's Resolution back to a label string.
 */
package com.base.common.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.ParcelFileDescriptor;

import com.camera.x.R;

import java.util.ArrayList;

import emoji.HubTaskClient;

import model.Resolution;

/**
 * 保存的分辨率选择
 */
public abstract class SaveResolutionHelper {

    /**
     * Returns "Original" when the Resolution's name is exactly that string. Otherwise the label is
     * the width as text, for the four widths 2160, 1440, 1080 and 720; any other width, for
     * example 1000, returns null. A null option or a null primary throws a RuntimeException
     * instead of returning.
     */
    public static String getResolutionLabel(HubTaskClient saveOption) {
        if (saveOption == null) {
            throw new RuntimeException("saveOption = null");
        }
        String res10Str = null;

        // The cast expects primary to hold a Resolution; any other type throws ClassCastException.
        Resolution res = (Resolution) saveOption.primary;
        if (res == null) {
            throw new RuntimeException("saveOption.getResolution() = null");
        }

        // 按图片原始大小，就是原始
        if ("Original".equals(res.name)) {
            res10Str = "Original";
        } else {
            // The width field, not the height, selects the label, so a 1440 x 1920 option yields
            // "1440".
            int height = ((Resolution) saveOption.primary).width;
            if (2160 == height) {
                res10Str = "2160";
            } else if (1440 == height) {
                res10Str = "1440";
            } else if (1080 == height) {
                res10Str = "1080";
            } else if (720 == height) {
                res10Str = "720";
            }
        }
        return res10Str;
    }

    /**
     * Always returns three Resolution entries for a rawWidth x rawHeight source: the original size
     * first, then two fixed widths picked by the band rawWidth falls in, each with a height of
     * width / ratio truncated toward zero. The bands below cover every width, so the count never
     * varies. Labels come from string resources, so their text follows the device locale.
     */
    public static ArrayList buildResolutionOptions(Resources res, int rawWidth, int rawHeight) {
        // Float division keeps the fraction: 3000 x 4000 gives 0.75, so a 2160-wide option gets
        // height (int)(2160 / 0.75) = 2880. A rawHeight of 0 makes the ratio infinite and every
        // derived height 0; 0 x 0 gives NaN, which also casts to 0.
        float ratio = 1f * rawWidth / rawHeight;
        ArrayList resOptions = new ArrayList();
        // Sources within 5000 pixels on both sides keep their own size as the first entry; larger
        // ones take the outer branch and are quartered.
        if (rawWidth <= 5000 && rawHeight <= 5000) {
            // Widths of 2160 and up offer 2160 and 1440 at or below the original, labelled Middle
            // and Normal rather than High and Middle.
            if (rawWidth >= 2160) {
                {
                    String label = res.getString(R.string.Original);
                    Resolution resOption = new Resolution(rawWidth, rawHeight, label);
                    resOptions.add(resOption);
                }
                {
                    String label = res.getString(R.string.Middle);
                    int qualityHigh = (int) (2160 / ratio);
                    Resolution resOption = new Resolution(2160, qualityHigh, label);
                    resOptions.add(resOption);
                }
                {
                    String label = res.getString(R.string.Normal);
                    int qualityMiddle = (int) (1440 / ratio);
                    Resolution resOption = new Resolution(1440, qualityMiddle, label);
                    resOptions.add(resOption);
                }
            } else if (rawWidth >= 1440 && rawWidth < 2160) {
                {
                    String label = res.getString(R.string.Original);
                    Resolution resOption = new Resolution(rawWidth, rawHeight, label);
                    resOptions.add(resOption);
                }
                {
                    String label = res.getString(R.string.High);
                    int qualityHigh = (int) (2160 / ratio);
                    Resolution resOption = new Resolution(2160, qualityHigh, label);
                    resOptions.add(resOption);
                }
                {
                    String label = res.getString(R.string.Middle);
                    int qualityMiddle = (int) (1440 / ratio);
                    Resolution resOption = new Resolution(1440, qualityMiddle, label);
                    resOptions.add(resOption);
                }
            } else if (rawWidth >= 1080 && rawWidth < 1440) {
                {
                    String label = res.getString(R.string.Original);
                    Resolution resOption = new Resolution(rawWidth, rawHeight, label);
                    resOptions.add(resOption);
                }
                {
                    String label = res.getString(R.string.High);
                    int qualityHigh = (int) (1440 / ratio);
                    Resolution resOption = new Resolution(1440, qualityHigh, label);
                    resOptions.add(resOption);
                }
                {
                    String label = res.getString(R.string.Middle);
                    int qualityMiddle = (int) (1080 / ratio);
                    Resolution resOption = new Resolution(1080, qualityMiddle, label);
                    resOptions.add(resOption);
                }
            } else if (rawWidth >= 720 && rawWidth < 1080) {
                {
                    String label = res.getString(R.string.Original);
                    Resolution resOption = new Resolution(rawWidth, rawHeight, label);
                    resOptions.add(resOption);
                }
                {
                    String label = res.getString(R.string.High);
                    int qualityHigh = (int) (1080 / ratio);
                    Resolution resOption = new Resolution(1080, qualityHigh, label);
                    resOptions.add(resOption);
                }
                {
                    String label = res.getString(R.string.Middle);
                    int qualityMiddle = (int) (720 / ratio);
                    Resolution resOption = new Resolution(720, qualityMiddle, label);
                    resOptions.add(resOption);
                }
            } else if (rawWidth < 720) {
                {
                    String label = res.getString(R.string.Original);
                    Resolution resOption = new Resolution(rawWidth, rawHeight, label);
                    resOptions.add(resOption);
                }
                {
                    String label = res.getString(R.string.High);
                    int qualityHigh = (int) (1080 / ratio);
                    Resolution resOption = new Resolution(1080, qualityHigh, label);
                    resOptions.add(resOption);
                }
                {
                    String label = res.getString(R.string.Middle);
                    int qualityMiddle = (int) (720 / ratio);
                    Resolution resOption = new Resolution(720, qualityMiddle, label);
                    resOptions.add(resOption);
                }
            }
        } else {
            {
                // Sources over 5000 on either side list a quarter-size image as the Original
                // entry: 6000 x 4000 gives 1500 x 1000, and with ratio 1.5 the next two are 2160 x
                // 1440 and 1440 x 960.
                String label = res.getString(R.string.Original);
                Resolution resOption = new Resolution(rawWidth / 4, rawHeight / 4, label);
                resOptions.add(resOption);
            }
            {
                String label = res.getString(R.string.Middle);
                int qualityHigh = (int) (2160 / ratio);
                Resolution resOption = new Resolution(2160, qualityHigh, label);
                resOptions.add(resOption);
            }
            {
                String label = res.getString(R.string.Normal);
                int qualityMiddle = (int) (1440 / ratio);
                Resolution resOption = new Resolution(1440, qualityMiddle, label);
                resOptions.add(resOption);
            }
        }
        return resOptions;
    }

    /**
     * Measures the image at path and passes its oriented size to buildResolutionOptions; rawWidth
     * and rawHeight are used only when the measured width or height comes out 0. On Q and later
     * path must not be null, since it is searched for the package name before any read.
     */
    public static ArrayList buildResolutionOptionsForFile(int rawWidth, int rawHeight, Context context, Resources resources, String path){

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){

            // A path containing the app's package name that is not a content path is read straight
            // from the file; every other path on Q and later goes through the content resolver
            // below.
            if (path.contains(context.getPackageName()) && !ConfigUtils.isContentPath(path)) {
                BitmapFactory.Options opts = new BitmapFactory.Options();
                // Bounds-only decoding fills outWidth and outHeight without allocating pixel
                // memory.
                opts.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, opts);
                int degree = ConfigUtils.getRotationDegree(context, path);
                int bmpWidth = 0;
                int bmpHeight = 0;

                // A 90 or 270 degree rotation swaps the sides so the options follow the displayed
                // orientation: a 4000 x 3000 file rotated 90 degrees is treated as 3000 x 4000.
                if (degree != 90 && degree != 270) {
                    bmpWidth = opts.outWidth;
                    bmpHeight = opts.outHeight;
                } else {
                    bmpWidth = opts.outHeight;
                    bmpHeight = opts.outWidth;
                }

                if(bmpWidth == 0 || bmpHeight == 0) {
                    bmpWidth = rawWidth;
                    bmpHeight = rawHeight;
                }
                return buildResolutionOptions(resources, bmpWidth, bmpHeight);

            }

            int bmpWidth = 0;
            int bmpHeight = 0;
            BitmapFactory.Options opts = new BitmapFactory.Options();
            ParcelFileDescriptor parcelFileDescriptor = null;

            opts.inJustDecodeBounds = true;
            try {
                // The path is mapped to an image content URI by SaveBitmapUtils and opened
                // read-only through the application context's resolver.
                parcelFileDescriptor = context.getApplicationContext().getContentResolver().openFileDescriptor(
                        SaveBitmapUtils.getImageContentUri(context, path), "r");
                // Decoding is skipped when no descriptor comes back, which leaves both bounds at
                // 0.
                if (parcelFileDescriptor != null && parcelFileDescriptor.getFileDescriptor() != null) {
                    BitmapFactory.decodeFileDescriptor(parcelFileDescriptor.getFileDescriptor(), null, opts);
                }
            } catch (Exception e) {
                // bounds stay 0, the given size is used instead
            } finally {
                // The descriptor is closed on every path out of the try, and a failure while
                // closing is ignored so it cannot replace the result.
                if (parcelFileDescriptor != null) {
                    try {
                        parcelFileDescriptor.close();
                    } catch (Exception e) {

                    }
                }
            }
            // Rotation is looked up by the original path, even though the bounds came from the
            // URI.
            int degree = ConfigUtils.getRotationDegree(context, path);

            if (degree != 90 && degree != 270) {
                bmpWidth = opts.outWidth;
                bmpHeight = opts.outHeight;
            } else {
                bmpWidth = opts.outHeight;
                bmpHeight = opts.outWidth;
            }

            if(bmpWidth == 0 || bmpHeight == 0) {
                bmpWidth = rawWidth;
                bmpHeight = rawHeight;
            }

            return buildResolutionOptions(resources, bmpWidth, bmpHeight);

        }

        // Before Q every path is decoded straight from the file, with the same rotation swap and
        // fallback as above.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        int bmpWidth = 0;
        int bmpHeight = 0;
        BitmapFactory.decodeFile(path, opts);
        int degree = ConfigUtils.getRotationDegree(context, path);

        if (degree != 90 && degree != 270) {
            bmpWidth = opts.outWidth;
            bmpHeight = opts.outHeight;
        } else {
            bmpWidth = opts.outHeight;
            bmpHeight = opts.outWidth;
        }

        if(bmpWidth == 0 || bmpHeight == 0) {
            bmpWidth = rawWidth;
            bmpHeight = rawHeight;
        }

        return SaveResolutionHelper.buildResolutionOptions(resources, bmpWidth, bmpHeight);
    }
}
