/*
 * Holds the download sources and local names for the shape resources, and answers whether the
 * frame resource is both on disk and recorded in preferences.
 */
package app.background;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import util.PathUtils;

import java.io.File;

public abstract class ShapeResources {
    public static final String[] urls = new String[]{"https://assets.example/photo_editor/resource/s20_camera/ShapeFrame.zip"
            , "https://assets.example/photo_editor/resource/s20_camera/ShapeTexture.zip"};
    /**
     * Parallel to urls by index; each name also serves as a preference key, as isFrameReady uses
     * fileNames[0].
     */
    public static final String[] fileNames = new String[]{"shape_frame", "shape_texture"};
    public static final String shapeDir = PathUtils.join(new StringBuilder(), File.separator, "PhotoEditor", File.separator, "Shape");

    public static String getFramePath(Context context) {

        String dir = shapeDir;
        String basePath = context.getFilesDir() + dir;
        String prefix = basePath + File.separator;
        String name = fileNames[0];
        return prefix + name;

    }

    public static boolean isFrameReady(Context context) {
        String key = fileNames[0];
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String savedPath = preferences.getString(key, (String) null);
        String framePath = getFramePath(context);
        boolean exists = (new File(framePath)).exists();
        // Both must hold: a saved value under shape_frame and something existing at getFramePath;
        // the saved value itself is never used as a path.
        return exists && (savedPath != null);
    }
}
