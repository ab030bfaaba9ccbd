package common.base.shared.util;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Helpers of the sticker pack downloads: the stored state of a pack and the progress percentage.
 */
public class StickerUtils {

    /**
     * Stores value under the pack's key in the default preferences; null marks the pack as not
     * downloaded.
     */
    public static void markDownloaded(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    /**
     * current * factor / total scaled to max, e.g. 50 of 200 with factor 1 and max 100 gives 25.
     * An unknown total gives 0.
     */
    public static int calcProgress(float current, float total, float factor, float max) {
        if (total <= 0.0F) {
            return 0;
        }
        return (int) (current * factor / total * max);
    }
}
