/*
 * Lists downloadable font files with their local names and builds each one's path under the app's
 * files directory.
 */
package app.background;

import android.content.Context;

import util.PathUtils;

import java.io.File;

public abstract class TypefaceResources {
    public static final String[] urls = new String[]{
            "https://assets.example/photo_editor/resource/s20_camera/Typeface/agentletouch.ttf",
            "https://assets.example/photo_editor/resource/s20_camera/Typeface/agnezlovely.ttf",
            "https://assets.example/photo_editor/resource/s20_camera/Typeface/beneathyourbeautiful.ttf",
            "https://assets.example/photo_editor/resource/s20_camera/Typeface/bpilialena.ttf",
            "https://assets.example/photo_editor/resource/s20_camera/Typeface/cool.ttf",
            "https://assets.example/photo_editor/resource/s20_camera/Typeface/crusogp.ttf",
            "https://assets.example/photo_editor/resource/s20_camera/Typeface/cutiepatootiehollow.ttf",
            "https://assets.example/photo_editor/resource/s20_camera/Typeface/cutiepatootieskinny.ttf",
            "https://assets.example/photo_editor/resource/s20_camera/Typeface/deltahey.ttf",
            "https://assets.example/photo_editor/resource/s20_camera/Typeface/eutemia.ttf"};
    /**
     * Same order as urls, ten entries: index 4 is cool.ttf in both.
     */
    public static final String[] fileNames = new String[]{
            "agentletouch.ttf",
            "agnezlovely.ttf",
            "beneathyourbeautiful.ttf",
            "bpilialena.ttf",
            "cool.ttf",
            "crusogp.ttf",
            "cutiepatootiehollow.ttf",
            "cutiepatootieskinny.ttf",
            "deltahey.ttf",
            "eutemia.ttf"
    };
    public static final String typefaceDir = PathUtils.join(new StringBuilder(), File.separator, "PhotoEditor", File.separator, "Typeface");

    /**
     * Builds the files directory plus typefaceDir, a separator and fileNames[idx]; idx must be 0
     * to 9, or the array read throws ArrayIndexOutOfBoundsException. The path is returned whether
     * or not the font has been downloaded.
     */
    public static String getTypefacePath(Context context, int idx) {
        // getFilesDir returns a File, which string concatenation turns into its path.
        String basePath = context.getFilesDir() + typefaceDir;
        String prefix = basePath + File.separator;
        String name = fileNames[idx];
        return prefix + name;
    }

}
