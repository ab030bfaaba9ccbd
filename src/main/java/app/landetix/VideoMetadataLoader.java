/*
 * Runnable with two jobs chosen by opType: 0 clears pending messages from the activity's progress
 * handler. Any other value reads the video's rotation and frame size with MediaMetadataRetriever
 * and stores them as videoWidth and videoHeight. It then posts a UiTaskRunnable to the UI thread,
 * whose sizing branch in LayoutSizeTask reaches the activity through this loader's target.
 */
package app.landetix;

import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Handler;

import com.base.common.utils.SaveBitmapUtils;
import com.image.singleselector.VideoActivity;

import app.sticker4.UiTaskRunnable;

public final class VideoMetadataLoader implements Runnable {
    public final int opType;
    public final VideoActivity target;

    public VideoMetadataLoader(VideoActivity activity, int opType) {
        this.opType = opType;
        this.target = activity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int rotation;
        switch (this.opType) {
            case 0:
                Handler handler = this.target.progressHandler;
                if (handler != null) {
                    // Only messages with what 0 are removed; the handler itself stays.
                    handler.removeMessages(0);
                    return;
                }
                return;
            default:
                VideoActivity activity = this.target;
                String str = activity.mediaPath;
                try {
                    int i = 0;
                    // From Android Q on, the file is opened through a content URI from
                    // SaveBitmapUtils; earlier versions pass the raw path.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
                        try {
                        mediaMetadataRetriever.setDataSource(activity, SaveBitmapUtils.getVideoContentUri(activity, str));
                        try {
                            // A missing or non-numeric rotation counts as 0, so width and height
                            // keep their stored order.
                            rotation = Integer.valueOf(mediaMetadataRetriever.extractMetadata(24)).intValue();
                        } catch (Exception e) {
                            rotation = 0;
                        }
                        // Width and height are swapped for videos rotated by 90 or 270 degrees.
                        if (rotation == 0 || rotation == 180) {
                            activity.videoWidth = Float.valueOf(mediaMetadataRetriever.extractMetadata(18));
                            activity.videoHeight = Float.valueOf(mediaMetadataRetriever.extractMetadata(19));
                        } else {
                            // Example: a clip stored as 1920×1080 with rotation 90 ends up with
                            // width 1080 and height 1920. Any rotation other than 0 or 180 takes
                            // this branch.
                            activity.videoWidth = Float.valueOf(mediaMetadataRetriever.extractMetadata(19));
                            activity.videoHeight = Float.valueOf(mediaMetadataRetriever.extractMetadata(18));
                        }
                        } finally {
                            // Released in finally so the retriever is freed even when reading
                            // metadata throws.
                            mediaMetadataRetriever.release();
                        }
                    } else {
                        MediaMetadataRetriever mediaMetadataRetriever2 = new MediaMetadataRetriever();
                        try {
                        mediaMetadataRetriever2.setDataSource(str);
                        try {
                            i = Integer.valueOf(mediaMetadataRetriever2.extractMetadata(24)).intValue();
                        } catch (Exception e2) {
                        }
                        if (i == 0 || i == 180) {
                            activity.videoWidth = Float.valueOf(mediaMetadataRetriever2.extractMetadata(18));
                            activity.videoHeight = Float.valueOf(mediaMetadataRetriever2.extractMetadata(19));
                        } else {
                            activity.videoWidth = Float.valueOf(mediaMetadataRetriever2.extractMetadata(19));
                            activity.videoHeight = Float.valueOf(mediaMetadataRetriever2.extractMetadata(18));
                        }
                        } finally {
                            mediaMetadataRetriever2.release();
                        }
                    }
                } catch (Exception e3) {
                    // Any failure, such as a null dimension passed to Float.valueOf, falls back to
                    // 1080×1920 and overwrites a width that may already be set.
                    activity.videoWidth = 1080.0f;
                    activity.videoHeight = 1920.0f;
                }
                // Runs after both success and fallback, so the UI step always has some size.
                activity.runOnUiThread(new UiTaskRunnable(22, this));
                return;
        }
    }
}
