package core.base.common.util;

import android.content.Context;

import common.base.shared.util.StickerUtils;

/**
 * The sticker pack helpers under the name the editor's download handlers use; the work is
 * StickerUtils'.
 */
public class CommonUtils {

    /** Stores value under the pack's key; null marks the pack as not downloaded. */
    public static void saveString(Context context, String key, String value) {
        StickerUtils.markDownloaded(context, key, value);
    }

    /** current * factor / total scaled to max; an unknown total gives 0. */
    public static int percent(float current, float total, float factor, float max) {
        return StickerUtils.calcProgress(current, total, factor, max);
    }
}
