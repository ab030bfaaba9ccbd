/*
 * Catalogs makeup decoration images in five categories (contacts, eyelash, eye shadow, eyebrow,
 * blush) as arrays of download URLs and local file names, and turns a category plus a list
 * position into an on-device file path or a string key. Within a category the URL and file arrays
 * share indices, so position n uses URLS[n] for the remote copy and FILES[n] for the local name.
 * Paths start from getRootPath, the app's internal files directory plus BASE_DIR, followed by one
 * subfolder per category. The five path getters reject positions below 6, while getDecorKey takes
 * any index the array holds.
 */
package app.background;

import android.content.Context;

import java.io.File;

import path.PathUtils;

/**
 * Holds only static data and static helpers; being abstract keeps it from being instantiated
 * directly, and nothing here uses instance state.
 */
public abstract class BeautyDecorAssets {
    /**
     * Eight file names with no URL array in this class; none of them appear in CONTACTS_FILES, and
     * gif_17 and gif_18 here correspond to the gif_17_1 and gif_18_1 names in CONTACTS_ALT_FILES.
     */
    public static final String[] DEFAULT_FILES = new String[]{
            "gif_01.png",
            "gif_02.png",
            "gif_03.png",
            "gif_04.png",
            "gif_05.png",
            "gif_06.png",
            "gif_17.png",
            "gif_18.png",
    };

    // Leading empty entries have no downloadable resource.
    public static final String[] CONTACTS_URLS = new String[]{
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_07.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_08.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_09.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_10.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_11.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_12.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_13.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_14.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_15.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_16.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_19.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_20.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_21.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_22.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_23.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_24.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_25.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_26.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_27.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_28.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_29.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_30.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_31.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_32.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_33.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_34.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_35.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_36.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_37.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_38.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_39.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_40.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_41.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_42.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_43.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_44.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_45.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_46.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_47.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_48.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Contacts/gif_49.png",
    };
    /**
     * Index-aligned with CONTACTS_URLS: both have 49 entries, and entry n here is the file name
     * that the URL at n ends with. The first eight entries are empty like the URLs, and gif_17 and
     * gif_18 are skipped. So indices 8 to 17 hold gif_(n-1), and from index 18 on they hold
     * gif_(n+1). For example, 8 gives gif_07.png and 18 gives gif_19.png.
     */
    public static final String[] CONTACTS_FILES = new String[]{
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "",
            "gif_07.png",
            "gif_08.png",
            "gif_09.png",
            "gif_10.png",
            "gif_11.png",
            "gif_12.png",
            "gif_13.png",
            "gif_14.png",
            "gif_15.png",
            "gif_16.png",
            "gif_19.png",
            "gif_20.png",
            "gif_21.png",
            "gif_22.png",
            "gif_23.png",
            "gif_24.png",
            "gif_25.png",
            "gif_26.png",
            "gif_27.png",
            "gif_28.png",
            "gif_29.png",
            "gif_30.png",
            "gif_31.png",
            "gif_32.png",
            "gif_33.png",
            "gif_34.png",
            "gif_35.png",
            "gif_36.png",
            "gif_37.png",
            "gif_38.png",
            "gif_39.png",
            "gif_40.png",
            "gif_41.png",
            "gif_42.png",
            "gif_43.png",
            "gif_44.png",
            "gif_45.png",
            "gif_46.png",
            "gif_47.png",
            "gif_48.png",
            "gif_49.png",
    };
    /**
     * A 49-entry list with no empty slots, covering gif_01 to gif_49 with gif_17_1 and gif_18_1 in
     * the places of 17 and 18. Its indices do not line up with CONTACTS_FILES: index 8 holds
     * gif_09.png here but gif_07.png there. An index taken from one of these lists therefore names
     * a different image in the other.
     */
    public static final String[] CONTACTS_ALT_FILES = new String[]{
            "gif_01.png",
            "gif_02.png",
            "gif_03.png",
            "gif_04.png",
            "gif_05.png",
            "gif_06.png",
            "gif_07.png",
            "gif_08.png",
            "gif_09.png",
            "gif_10.png",
            "gif_11.png",
            "gif_12.png",
            "gif_13.png",
            "gif_14.png",
            "gif_15.png",
            "gif_16.png",
            "gif_17_1.png",
            "gif_18_1.png",
            "gif_19.png",
            "gif_20.png",
            "gif_21.png",
            "gif_22.png",
            "gif_23.png",
            "gif_24.png",
            "gif_25.png",
            "gif_26.png",
            "gif_27.png",
            "gif_28.png",
            "gif_29.png",
            "gif_30.png",
            "gif_31.png",
            "gif_32.png",
            "gif_33.png",
            "gif_34.png",
            "gif_35.png",
            "gif_36.png",
            "gif_37.png",
            "gif_38.png",
            "gif_39.png",
            "gif_40.png",
            "gif_41.png",
            "gif_42.png",
            "gif_43.png",
            "gif_44.png",
            "gif_45.png",
            "gif_46.png",
            "gif_47.png",
            "gif_48.png",
            "gif_49.png",
    };

    /**
     * 25 entries whose six empty slots at indices 0 to 5 are the positions getEyeLashPath rejects.
     * From index 6 on, entry n ends in gif_(n+1).png, so 6 gives .../EyeLash/gif_07.png and 24
     * gives gif_25.png.
     */
    public static final String[] EYE_LASH_URLS = new String[]{
            "",
            "",
            "",
            "",
            "",
            "",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeLash/gif_07.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeLash/gif_08.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeLash/gif_09.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeLash/gif_10.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeLash/gif_11.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeLash/gif_12.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeLash/gif_13.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeLash/gif_14.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeLash/gif_15.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeLash/gif_16.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeLash/gif_17.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeLash/gif_18.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeLash/gif_19.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeLash/gif_20.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeLash/gif_21.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeLash/gif_22.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeLash/gif_23.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeLash/gif_24.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeLash/gif_25.png",
    };
    /**
     * Same length and order as EYE_LASH_URLS, so the URL at n ends with the name at n. It also
     * names gif_01 to gif_06 for the slots without a URL; getDecorKey can still turn those into
     * keys, while getEyeLashPath refuses them.
     */
    public static final String[] EYE_LASH_FILES = new String[]{
            "gif_01.png",
            "gif_02.png",
            "gif_03.png",
            "gif_04.png",
            "gif_05.png",
            "gif_06.png",
            "gif_07.png",
            "gif_08.png",
            "gif_09.png",
            "gif_10.png",
            "gif_11.png",
            "gif_12.png",
            "gif_13.png",
            "gif_14.png",
            "gif_15.png",
            "gif_16.png",
            "gif_17.png",
            "gif_18.png",
            "gif_19.png",
            "gif_20.png",
            "gif_21.png",
            "gif_22.png",
            "gif_23.png",
            "gif_24.png",
            "gif_25.png",
    };

    /**
     * 22 entries: six empty slots, then gif_07 to gif_22 at indices 6 to 21, so entry n ends in
     * gif_(n+1).png.
     */
    public static final String[] EYE_SHADOW_URLS = new String[]{
            "",
            "",
            "",
            "",
            "",
            "",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeShadow/gif_07.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeShadow/gif_08.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeShadow/gif_09.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeShadow/gif_10.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeShadow/gif_11.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeShadow/gif_12.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeShadow/gif_13.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeShadow/gif_14.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeShadow/gif_15.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeShadow/gif_16.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeShadow/gif_17.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeShadow/gif_18.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeShadow/gif_19.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeShadow/gif_20.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeShadow/gif_21.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeShadow/gif_22.png",
    };
    /**
     * Aligned index for index with EYE_SHADOW_URLS. getEyeShadowPath resolves positions 6 to 21;
     * for example, 21 yields <root>/EyeShadow/gif_22.png.
     */
    public static final String[] EYE_SHADOW_FILES = new String[]{
            "gif_01.png",
            "gif_02.png",
            "gif_03.png",
            "gif_04.png",
            "gif_05.png",
            "gif_06.png",
            "gif_07.png",
            "gif_08.png",
            "gif_09.png",
            "gif_10.png",
            "gif_11.png",
            "gif_12.png",
            "gif_13.png",
            "gif_14.png",
            "gif_15.png",
            "gif_16.png",
            "gif_17.png",
            "gif_18.png",
            "gif_19.png",
            "gif_20.png",
            "gif_21.png",
            "gif_22.png",
    };

    /**
     * 32 entries: six empty slots, then 26 URLs for gif_07 to gif_32 at indices 6 to 31, each
     * index n ending in gif_(n+1).png.
     */
    public static final String[] EYE_BROW_URLS = new String[]{
            "",
            "",
            "",
            "",
            "",
            "",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeBrow/gif_07.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeBrow/gif_08.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeBrow/gif_09.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeBrow/gif_10.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeBrow/gif_11.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeBrow/gif_12.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeBrow/gif_13.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeBrow/gif_14.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeBrow/gif_15.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeBrow/gif_16.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeBrow/gif_17.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeBrow/gif_18.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeBrow/gif_19.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeBrow/gif_20.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeBrow/gif_21.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeBrow/gif_22.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeBrow/gif_23.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeBrow/gif_24.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeBrow/gif_25.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeBrow/gif_26.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeBrow/gif_27.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeBrow/gif_28.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeBrow/gif_29.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeBrow/gif_30.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeBrow/gif_31.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/EyeBrow/gif_32.png",
    };
    /**
     * Aligned with EYE_BROW_URLS. Valid path positions run from 6 to 31, and a position of 32 or
     * more throws ArrayIndexOutOfBoundsException in getEyeBrowPath.
     */
    public static final String[] EYE_BROW_FILES = new String[]{
            "gif_01.png",
            "gif_02.png",
            "gif_03.png",
            "gif_04.png",
            "gif_05.png",
            "gif_06.png",
            "gif_07.png",
            "gif_08.png",
            "gif_09.png",
            "gif_10.png",
            "gif_11.png",
            "gif_12.png",
            "gif_13.png",
            "gif_14.png",
            "gif_15.png",
            "gif_16.png",
            "gif_17.png",
            "gif_18.png",
            "gif_19.png",
            "gif_20.png",
            "gif_21.png",
            "gif_22.png",
            "gif_23.png",
            "gif_24.png",
            "gif_25.png",
            "gif_26.png",
            "gif_27.png",
            "gif_28.png",
            "gif_29.png",
            "gif_30.png",
            "gif_31.png",
            "gif_32.png",
    };

    /**
     * Same layout as the eye shadow list: 22 entries, six empty slots, then gif_07 to gif_22 at
     * indices 6 to 21.
     */
    public static final String[] BLUSH_URLS = new String[]{
            "",
            "",
            "",
            "",
            "",
            "",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Blush/gif_07.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Blush/gif_08.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Blush/gif_09.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Blush/gif_10.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Blush/gif_11.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Blush/gif_12.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Blush/gif_13.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Blush/gif_14.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Blush/gif_15.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Blush/gif_16.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Blush/gif_17.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Blush/gif_18.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Blush/gif_19.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Blush/gif_20.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Blush/gif_21.png",
            "https://resources.example/photo_editor/resource/s20_camera/BeautyDecors/Blush/gif_22.png",
    };
    /**
     * Aligned with BLUSH_URLS; its 22 names give getBlushPath a valid range of 6 to 21.
     */
    public static final String[] BLUSH_FILES = new String[]{
            "gif_01.png",
            "gif_02.png",
            "gif_03.png",
            "gif_04.png",
            "gif_05.png",
            "gif_06.png",
            "gif_07.png",
            "gif_08.png",
            "gif_09.png",
            "gif_10.png",
            "gif_11.png",
            "gif_12.png",
            "gif_13.png",
            "gif_14.png",
            "gif_15.png",
            "gif_16.png",
            "gif_17.png",
            "gif_18.png",
            "gif_19.png",
            "gif_20.png",
            "gif_21.png",
            "gif_22.png",
    };

    /**
     * Built once at class load from the separator and folder names in the order passed. Because
     * the argument list starts with File.separator, getRootPath can append it straight onto the
     * files directory without adding a separator of its own.
     */
    public static final String BASE_DIR = PathUtils.appendAll(new StringBuilder(), File.separator, "PhotoEditor", File.separator, "BeautyDecors");

    /**
     * Every path getter and category folder below builds on this root. The files directory is
     * app-private internal storage, so no storage permission is involved.
     */
    public static String getRootPath(Context context) {
        // Concatenating a File with a String uses the File's string form, so the result is that
        // directory path followed directly by BASE_DIR.
        return context.getFilesDir() + BASE_DIR;
    }

    /**
     * Builds <root>/Contacts/<name> from CONTACTS_FILES; for example, position 9 gives
     * <root>/Contacts/gif_08.png. Positions below 6, including negative ones, throw
     * RuntimeException before the array is read, and positions 49 and up fail with
     * ArrayIndexOutOfBoundsException.
     */
    public static String getContactsPath(Context context, int position) {
        if (position < 6) {
            throw new RuntimeException("position error!");
        }
        // Only the string is composed; nothing checks that the file exists or creates the Contacts
        // folder.
        return getRootPath(context) + File.separator + "Contacts" + File.separator + CONTACTS_FILES[position];
    }

    /**
     * Positions 6 through 24 give a path, for example 10 yields <root>/EyeLash/gif_11.png. Lower
     * positions throw RuntimeException, and 25 or more overflow the array.
     */
    public static String getEyeLashPath(Context context, int position) {
        if (position < 6) {
            throw new RuntimeException("position error!");
        }
        return getRootPath(context) + File.separator + "EyeLash" + File.separator + EYE_LASH_FILES[position];
    }

    /**
     * Accepts positions 6 through 21; for example, 6 yields <root>/EyeShadow/gif_07.png, and 22 or
     * more throws ArrayIndexOutOfBoundsException.
     */
    public static String getEyeShadowPath(Context context, int position) {
        if (position < 6) {
            throw new RuntimeException("position error!");
        }
        return getRootPath(context) + File.separator + "EyeShadow" + File.separator + EYE_SHADOW_FILES[position];
    }

    /**
     * Accepts positions 6 through 31; for example, 31 yields <root>/EyeBrow/gif_32.png, while 5
     * throws RuntimeException.
     */
    public static String getEyeBrowPath(Context context, int position) {
        if (position < 6) {
            throw new RuntimeException("position error!");
        }
        return getRootPath(context) + File.separator + "EyeBrow" + File.separator + EYE_BROW_FILES[position];
    }

    /**
     * Accepts positions 6 through 21; for example, 15 yields <root>/Blush/gif_16.png, and 22 or
     * more overflows BLUSH_FILES.
     */
    public static String getBlushPath(Context context, int position) {
        if (position < 6) {
            throw new RuntimeException("position error!");
        }
        return getRootPath(context) + File.separator + "Blush" + File.separator + BLUSH_FILES[position];
    }

    /**
     * Builds a key from the category name, an underscore and the file name at index; for example,
     * index 2 with "EyeLash" gives "EyeLash_gif_03.png". The type is matched case-sensitively
     * against the same five folder names the path getters use. A null type is handled because
     * equals is called on the literal. There is no lower bound here, so indices 0 to 5 produce
     * keys too, and an index past the array end throws ArrayIndexOutOfBoundsException.
     */
    public static String getDecorKey(int index, String decorType) {
        if ("EyeLash".equals(decorType)) {
            return "EyeLash_" + EYE_LASH_FILES[index];
        } else if ("EyeShadow".equals(decorType)) {
            return "EyeShadow_" + EYE_SHADOW_FILES[index];
        } else if ("Contacts".equals(decorType)) {
            // Contacts keys come from CONTACTS_FILES, not CONTACTS_ALT_FILES, so the same index
            // can name a different image than the alternative list.
            return "Contacts_" + CONTACTS_FILES[index];
        } else if ("EyeBrow".equals(decorType)) {
            return "EyeBrow_" + EYE_BROW_FILES[index];
        } else if ("Blush".equals(decorType)) {
            return "Blush_" + BLUSH_FILES[index];
        } else {
            // Reached for null or any string other than the five above, so callers must handle a
            // null key.
            return null;
        }
    }
}
