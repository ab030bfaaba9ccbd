/*
 * Locates two downloadable filter packs, art and halo, under the app's internal files directory
 * and reports whether each is ready. FILTER_URLS and FILTER_NAMES pair by index, 0 for art and 1
 * for halo. Each name is the last path segment and also matches the default-preferences key that
 * the ready checks read.
 */
package app.background;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.File;

import path.PathUtils;

public abstract class FilterAssets {

    public static final String FILTER_BASE_DIR = PathUtils.appendAll(new StringBuilder(), File.separator, "PhotoEditor", File.separator, "Filter");

    public static final String[] FILTER_URLS = new String[]{
            "https://resources.example/photo_editor/resource/s20_camera/ArtFilters.zip",
            "https://resources.example/photo_editor/resource/s20_camera/HaloFilters.zip",
    };

    public static final String[] FILTER_NAMES = new String[]{
            "filter_art",
            "filter_halo",
    };

    public static String getArtFilterPath(Context context) {
        String basePath = context.getFilesDir() + FILTER_BASE_DIR;
        return basePath + File.separator + FILTER_NAMES[0];
    }

    public static String getHaloFilterPath(Context context) {
        String basePath = context.getFilesDir() + FILTER_BASE_DIR;
        return basePath + File.separator + FILTER_NAMES[1];
    }

    /**
     * Both conditions must hold: the path exists and a string is stored under "filter_art". A file
     * without the preference, or the preference without the file, reads as not ready.
     */
    public static boolean isArtFilterReady(Context context) {
        String preKey = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("filter_art", null);
        File filterFile = new File(getArtFilterPath(context));
        return filterFile.exists() && preKey != null;
    }

    /**
     * Same two-part test for the halo pack, using the "filter_halo" key.
     */
    public static boolean isHaloFilterReady(Context context) {
        String preKey = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("filter_halo", null);
        File filterFile = new File(getHaloFilterPath(context));
        return filterFile.exists() && preKey != null;
    }

}
