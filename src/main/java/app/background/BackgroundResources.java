/*
 * Builds the on-device folder paths for ten downloadable background packs and checks whether each
 * pack is already installed. A static initializer fixes a base path and two arrays, bgUrls and
 * bgNames, that are matched by index: entry i of bgUrls is the zip for the pack whose folder name
 * and preference key are entry i of bgNames. Each getXPath method appends one bgNames entry to
 * getBasePath. Each isXDownloaded method reports true only when that folder exists and the default
 * SharedPreferences also hold a non-null string under the same name.
 */
package app.background;

import android.content.Context;
import android.preference.PreferenceManager;

import java.io.File;

public abstract class BackgroundResources {
    /**
     * Archive addresses, in the same order as bgNames; reordering one array without the other
     * breaks the index pairing.
     */
    public static final String[] bgUrls;
    /**
     * Each entry serves twice: as the pack's folder name under basePath and as its key in the
     * default SharedPreferences.
     */
    public static final String[] bgNames;
    public static final String basePath;
    static {
        StringBuilder sb = new StringBuilder();
        String s = File.separator;
        // The path starts with a separator so it can be appended straight after a directory path;
        // with "/" as the separator it is "/PhotoEditor/Background".
        basePath = sb.append(s).append("PhotoEditor").append(s).append("Background").toString();
        bgUrls = new String[]{"https://cdn.example/photo_editor/resource/s20_camera/BgTypeOne.zip", "https://cdn.example/photo_editor/resource/s20_camera/BgTypeThree.zip", "https://cdn.example/photo_editor/resource/s20_camera/BgTypeFour.zip", "https://cdn.example/photo_editor/resource/s20_camera/flower.zip", "https://cdn.example/photo_editor/resource/s20_camera/fruit.zip", "https://cdn.example/photo_editor/resource/s20_camera/geometry.zip", "https://cdn.example/photo_editor/resource/s20_camera/morandi.zip", "https://cdn.example/photo_editor/resource/s20_camera/ornamentation.zip", "https://cdn.example/photo_editor/resource/s20_camera/paper.zip", "https://cdn.example/photo_editor/resource/s20_camera/nature.zip"};
        bgNames = new String[]{"bg_type_one_new", "bg_type_three_new", "bg_type_four_new", "bg_type_flower", "bg_type_fruit", "bg_type_geometry", "bg_type_morandi", "bg_type_ornamentation", "bg_type_paper", "bg_type_nature"};
    }

    public static String getBasePath(Context context) {
        // The File returned by getExternalFilesDir is turned into its path string by
        // concatenation, giving, for example, ".../files/PhotoEditor/Background".
        return context.getExternalFilesDir((String) null) + basePath;
    }
    /**
     * Index 6 is "bg_type_morandi". Every path getter below hard-codes its own index, so these
     * numbers must follow the order of bgNames.
     */
    public static String getMorandiPath(Context context) {
        return getBasePath(context) + File.separator + bgNames[6];
    }
    public static String getNaturePath(Context context) {
        return getBasePath(context) + File.separator + bgNames[9];
    }
    public static String getFlowerPath(Context context) {
        return getBasePath(context) + File.separator + bgNames[3];
    }
    public static String getBgTypeFourPath(Context context) {
        return getBasePath(context) + File.separator + bgNames[2];
    }
    public static String getOrnamentationPath(Context context) {
        return getBasePath(context) + File.separator + bgNames[7];
    }
    /**
     * Index 0 is "bg_type_one_new". isBgTypeOneDownloaded checks this path.
     */
    public static String getBgTypeOnePathAlt(Context context) {
        return getBasePath(context) + File.separator + bgNames[0];
    }
    public static String getGeometryPath(Context context) {
        return getBasePath(context) + File.separator + bgNames[5];
    }
    public static String getFruitPath(Context context) {
        return getBasePath(context) + File.separator + bgNames[4];
    }
    public static String getPaperPath(Context context) {
        return getBasePath(context) + File.separator + bgNames[8];
    }
    public static String getBgTypeThreePath(Context context) {
        return getBasePath(context) + File.separator + bgNames[1];
    }

    /**
     * Both checks must pass. A folder with no preference entry, or a preference entry with no
     * folder, counts as not downloaded. Only null is tested; the stored string's content is never
     * read.
     */
    public static boolean isMorandiDownloaded(Context context) {
        String stored = PreferenceManager.getDefaultSharedPreferences(context).getString(bgNames[6], null);
        return new File(getMorandiPath(context)).exists() && stored != null;
    }
    public static boolean isNatureDownloaded(Context context) {
        String stored = PreferenceManager.getDefaultSharedPreferences(context).getString(bgNames[9], null);
        return new File(getNaturePath(context)).exists() && stored != null;
    }
    public static boolean isFlowerDownloaded(Context context) {
        String stored = PreferenceManager.getDefaultSharedPreferences(context).getString(bgNames[3], null);
        return new File(getFlowerPath(context)).exists() && stored != null;
    }
    public static boolean isBgTypeFourDownloaded(Context context) {
        String stored = PreferenceManager.getDefaultSharedPreferences(context).getString(bgNames[2], null);
        return new File(getBgTypeFourPath(context)).exists() && stored != null;
    }
    public static boolean isOrnamentationDownloaded(Context context) {
        String stored = PreferenceManager.getDefaultSharedPreferences(context).getString(bgNames[7], null);
        return new File(getOrnamentationPath(context)).exists() && stored != null;
    }
    public static boolean isBgTypeOneDownloaded(Context context) {
        String stored = PreferenceManager.getDefaultSharedPreferences(context).getString(bgNames[0], null);
        return new File(getBgTypeOnePathAlt(context)).exists() && stored != null;
    }
    public static boolean isGeometryDownloaded(Context context) {
        String stored = PreferenceManager.getDefaultSharedPreferences(context).getString(bgNames[5], null);
        return new File(getGeometryPath(context)).exists() && stored != null;
    }
    public static boolean isFruitDownloaded(Context context) {
        String stored = PreferenceManager.getDefaultSharedPreferences(context).getString(bgNames[4], null);
        return new File(getFruitPath(context)).exists() && stored != null;
    }
    public static boolean isPaperDownloaded(Context context) {
        String stored = PreferenceManager.getDefaultSharedPreferences(context).getString(bgNames[8], null);
        return new File(getPaperPath(context)).exists() && stored != null;
    }
    public static boolean isBgTypeThreeDownloaded(Context context) {
        String stored = PreferenceManager.getDefaultSharedPreferences(context).getString(bgNames[1], null);
        return new File(getBgTypeThreePath(context)).exists() && stored != null;
    }
}
