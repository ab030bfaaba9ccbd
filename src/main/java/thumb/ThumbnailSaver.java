package thumb;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import video.VideoEditInfo;

/**
 * Hands the thumbnails of the trim strip to {@link #handler} as {@link VideoEditInfo}s (what 0).
 */
public final class ThumbnailSaver {
    public final int kind;
    public Handler handler;
    /**
     * The picture used when a frame can't be read.
     */
    public Object defaultBitmap;
    public int mode;

    public ThumbnailSaver(int kind, byte unused) {
        this.kind = kind;
    }

    /**
     * Scales {@code bitmap} to {@code height} keeping its aspect ratio; null stays null.
     */
    public static Bitmap scaleThumbnail(int height, Bitmap bitmap) {
        if (bitmap == null || bitmap.getHeight() == 0) {
            return bitmap;
        }
        int width = Math.max(1, Math.round(bitmap.getWidth() * (float) height / bitmap.getHeight()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * Sends one thumbnail, {@code width} px wide in the strip, taken at {@code timeMs}.
     */
    public void saveThumbnail(Bitmap bitmap, long timeMs, int width, int mode) {
        VideoEditInfo info = new VideoEditInfo();
        info.thumbnail = bitmap;
        info.timeMs = timeMs;
        info.index = width;
        if (handler != null) {
            handler.sendMessage(Message.obtain(handler, 0, info));
        }
    }
}
