/*
 * Runnable that hands a captured Bitmap to VideoActivity.showFrameBitmap for the given activity;
 * both opType branches make the same call, so opType does not change the result.
 */
package app.landetix;

import android.graphics.Bitmap;

import com.image.singleselector.VideoActivity;

public final class VideoFrameUpdater implements Runnable {
    public final int opType;
    public final VideoActivity target;
    /**
     * The frame to show, passed on unchanged.
     */
    public final Bitmap value;

    public VideoFrameUpdater(VideoActivity activity, Bitmap bitmap, int opType) {
        this.opType = opType;
        this.target = activity;
        this.value = bitmap;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.opType) {
            case 0:
                VideoActivity.showFrameBitmap(this.target, this.value);
                return;
            default:
                VideoActivity.showFrameBitmap(this.target, this.value);
                return;
        }
    }
}
