/*
 * A background thread that pulls a fixed number of evenly spaced frames from a video and hands
 * each one to a ThumbnailSaver. The saver receives the TrimHandler passed in, a placeholder bitmap
 * and the thread's mode before run starts. For each frame, run opens a MediaMetadataRetriever,
 * grabs the nearest sync frame, scales it to 60 dp and calls saveThumbnail with a key of 3000
 * times the frame number and the caller's frameSlot. If the video cannot be opened, every slot is
 * filled with the placeholder instead, so the strip still gets its full count of frames.
 */
package video;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import thumb.ThumbnailSaver;

import com.base.common.utils.SaveBitmapUtils;
import com.camera.x.R;

import model.VideoInfo;

import java.io.IOException;

import app.core.DensityUtils;

public final class ThumbnailExtractor extends Thread {

    public final Context context;

    public final ThumbnailSaver thumbSink;

    public final VideoInfo info;

    public final int frameCount;

    public final int frameSlot;

    public final int mode;

    public ThumbnailExtractor(
            Context context,
            TrimHandler handler,
            VideoInfo info,
            String savePath,
            int frameSlot) {
        new Handler(Looper.getMainLooper());
        this.context = context;
        this.info = info;
        this.frameSlot = frameSlot;
        // Eight thumbnails are taken per video; both the extraction loops and the placeholder loop
        // use this count.
        frameCount = 8;
        mode = 0;
        thumbSink = new ThumbnailSaver(18, (byte) 0);
        // The sink receives the handler here, before any saveThumbnail call, so saved frames can
        // be routed to the trim screen.
        thumbSink.handler = handler;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // A sample size of 4 decodes the placeholder at a quarter of its width and height, which
        // is one sixteenth of the pixels.
        opt.inSampleSize = 4;
        Resources res = context.getResources();
        thumbSink.defaultBitmap = BitmapFactory.decodeResource(res, R.drawable.ic_video_thumb_default, opt);
    }

    @Override
    public void run() {
        super.run();
        Context context = this.context;
        VideoInfo info = this.info;
        int frameCount = this.frameCount;
        int frameSlot = this.frameSlot;
        ThumbnailSaver thumbSink = this.thumbSink;
        int mode = this.mode;
        // The mode is copied onto the sink before any save call, and the placeholder path below
        // reads it back from there.
        thumbSink.mode = mode;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // From Q on, a video inside the app's own package folder is opened by path, and any
            // other video is opened through a content URI looked up from its path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                //判断是否是application文件夹的视频
                if (info.path.contains(context.getPackageName())) {
                    retriever.setDataSource(info.path);
                } else {
                    Uri uri = SaveBitmapUtils.getVideoContentUri(context, info.path);
                    retriever.setDataSource(context, uri);
                }
            } else {
                retriever.setDataSource(info.path);
            }
        } catch (Exception e) {
            try {
                retriever.release();
            } catch (IOException ignored) {
            }
            //异常时候的处理，填充占位图
            if (thumbSink.mode == 0) {
                info.getClass();
                for (int i = 0; i < frameCount; i++) {
                    thumbSink.saveThumbnail((Bitmap) thumbSink.defaultBitmap, 3000 * (i + 1), frameSlot, 0);
                }
            } else if (thumbSink.mode == 1) {
                info.getClass();
                for (int i = 0; i < frameCount; i++) {
                    thumbSink.saveThumbnail((Bitmap) thumbSink.defaultBitmap, 3000 * (i + 1), frameSlot, 1);
                }
            }
            return;
        }
        if (mode == 0) {
            long startTime = info.start;
            long duration = info.duration;
            //计算间隔，用于下面递增抽帧
            long slice = (long) ((float) duration / frameCount);
            for (int i = 0; i < frameCount; i++) {
                //根据i递增出不同的时间点，以这些个时间点进行抽帧
                long sliceTime = (i * slice + startTime) * 1000;
                Bitmap bitmap;
                try {
                    // OPTION_CLOSEST_SYNC returns the nearest key frame, so the picture can come
                    // from a little before or after the requested time.
                    bitmap = retriever.getFrameAtTime(sliceTime, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    if (bitmap == null) {
                        bitmap = null;
                    }
                } catch (OutOfMemoryError e) {
                    bitmap = (Bitmap) thumbSink.defaultBitmap;
                }
                // Each frame is scaled to 60 dp in pixels before saving, and the key 3000 * (i +
                // 1) matches the keys the placeholder path uses.
                bitmap = ThumbnailSaver.scaleThumbnail(DensityUtils.dpToPx(60.0F), bitmap);
                thumbSink.saveThumbnail(bitmap, 3000 * (1 + i), frameSlot, 0);
            }
        } else if (mode == 1) {
            info.getClass();
            // Here the interval is computed from zero, so it is always 0 and every frame is
            // requested at time 0.
            long slice = (long) ((float) 0L / frameCount);
            for (int i = 0; i < frameCount; i++) {
                long sliceTime = slice * i * 1000;
                Bitmap bitmap;
                try {
                    bitmap = retriever.getFrameAtTime(sliceTime, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    if (bitmap == null) {
                        bitmap = null;
                    }
                } catch (OutOfMemoryError e) {
                    bitmap = (Bitmap) thumbSink.defaultBitmap;
                }
                bitmap = ThumbnailSaver.scaleThumbnail(DensityUtils.dpToPx(60.0F), bitmap);
                thumbSink.saveThumbnail(bitmap, 3000 * (1 + i), frameSlot, 1);
            }
        }
        // The retriever is released on the success path too; an IOException on release is ignored
        // because all frames have already been handed off.
        try {
            retriever.release();
        } catch (IOException ignored) {
        }
    }
}
