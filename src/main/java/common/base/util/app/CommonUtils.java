package common.base.util.app;

import android.content.Context;

import common.base.shared.util.StickerUtils;

/**
 * The sticker pack helpers under the name the collage download handlers use; the work is
 * StickerUtils'.
 */
public class CommonUtils {

    /** Stores value under the pack's key; null marks the pack as not downloaded. */
    public static void savePreference(Context context, String key, String value) {
        StickerUtils.markDownloaded(context, key, value);
    }

    /** current * factor / total scaled to max; an unknown total gives 0. */
    public static int calculateProgress(float current, float total, float factor, float max) {
        return StickerUtils.calcProgress(current, total, factor, max);
    }
}
