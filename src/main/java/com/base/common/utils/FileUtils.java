package com.base.common.utils;

import android.os.Environment;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The folder the app saves its pictures into, DCIM/Camera or DCIM/Camera X as ConfigUtils says,
 * and new picture files in it.
 */
public class FileUtils {

    /** The save folder, made when it is missing. */
    public static File getSaveDir() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                ConfigUtils.isSaveToCameraFolder() ? "Camera" : "Camera X");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** A new JPEG file in the save folder, named by the current time. */
    public static File createImageFile() {
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg";
        return new File(getSaveDir(), name);
    }
}
