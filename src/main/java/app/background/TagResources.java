/*
 * Maps tag positions to download sources, local file names and storage paths, and reports whether
 * a tag is ready. Positions below 11 need no download: isTagReady returns true for them and
 * getTagPath rejects them. From position 11 on, a tag's file name doubles as the preference key
 * whose value is the saved file path.
 */
package app.background;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import util.PathUtils;

import java.io.File;

public abstract class TagResources {

    /**
     * urls and fileNames run in parallel across 22 positions, 0 to 21; position 11 maps to
     * tag7.9.png and 21 to tag20.9.png.
     */
    public static final String[] urls = {
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "https://assets.example/photo_editor/resource/s20_camera/Tags/tag7.9.png",
            "https://assets.example/photo_editor/resource/s20_camera/Tags/tag9.9.png",
            "https://assets.example/photo_editor/resource/s20_camera/Tags/tag10.9.png",
            "https://assets.example/photo_editor/resource/s20_camera/Tags/tag11.9.png",
            "https://assets.example/photo_editor/resource/s20_camera/Tags/tag12.9.png",
            "https://assets.example/photo_editor/resource/s20_camera/Tags/tag13.9.png",
            "https://assets.example/photo_editor/resource/s20_camera/Tags/tag14.9.png",
            "https://assets.example/photo_editor/resource/s20_camera/Tags/tag15.9.png",
            "https://assets.example/photo_editor/resource/s20_camera/Tags/tag16.9.png",
            "https://assets.example/photo_editor/resource/s20_camera/Tags/tag19.9.png",
            "https://assets.example/photo_editor/resource/s20_camera/Tags/tag20.9.png"
    };
    public static final String[] fileNames = new String[]{"", "", "", "", "", "", "", "", "", "",
            "", "tag7.9.png",
            "tag9.9.png",
            "tag10.9.png",
            "tag11.9.png",
            "tag12.9.png",
            "tag13.9.png",
            "tag14.9.png",
            "tag15.9.png",
            "tag16.9.png",
            "tag19.9.png",
            "tag20.9.png"
    };
    public static final String tagDir = PathUtils.join(new StringBuilder(), File.separator, "PhotoEditor", File.separator, "Tags_new");

    static {
        // Built but not used
        new StringBuilder().append(File.separator).append("PhotoEditor").append(File.separator).append("Tags");
    }


    public static String getTagPath(Context context, int position) {
        // Position 11 gives the files directory plus tagDir, a separator and tag7.9.png; positions
        // above 21 throw ArrayIndexOutOfBoundsException from the array read.
        if (position >= 11) {
            String dir = tagDir;
            String basePath = context.getFilesDir() + dir;
            String prefix = basePath + File.separator;
            String name = fileNames[position];
            return prefix + name;
        } else {
            throw new RuntimeException("position error!");
        }
    }

    public static boolean isTagReady(Context context, int position) {
        // No preference or file is consulted for these positions.
        if (position < 11) {
            return true;
        } else {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
            // Readiness reads the path saved under the file name and checks that file, not the
            // path getTagPath builds, so both a saved entry and an existing file are needed.
            String tagPath = sharedPreferences.getString(fileNames[position], (String) null);
            if (tagPath == null) {
                return false;
            } else {
                File file = new File(tagPath);
                return file.exists();
            }
        }
    }

}
