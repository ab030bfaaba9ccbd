/*
 * A Runnable with four modes that do the trim screen's work off the UI thread, sharing state
 * through fields on the activity. Mode 1 copies the selected video into the app's external files
 * folder as input.mp4 and holds the copying flag while it works. Mode 0 waits on that flag, reads
 * the duration and posts TrimInitTask to the UI thread as either success or failure. Mode 2 reads
 * the displayed width and height, corrected for rotation, and posts the result on. Any other mode
 * stops the progress ticker.
 */
package video;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;

import app.splash.DispatchRunnable;

import com.base.common.utils.SaveBitmapUtils;
import com.image.singleselector.videoclip.VideoTrimActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import util.PathUtils;
import files.FileUtils2;

public final class TrimWorker implements Runnable {

    public final VideoTrimActivity activity;

    public final int mode;

    public TrimWorker(VideoTrimActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                VideoTrimActivity owner = this.activity;
                try {
                    // The wait only holds if mode 1 has already set copying to true; otherwise it
                    // falls through at once and the Q path may read an incomplete input.mp4.
                    while (owner.copying) {
                        //线程等待，此处等待副本拷贝完毕再获取文件路径，否则获取不到
                    }
                    // From Q on, the duration comes from the copied inputPath; older versions read
                    // videoPath.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        try {
                            mmr.setDataSource(owner.inputPath);
                            // A missing duration makes Long.valueOf throw, which sends control to
                            // the failure task below.
                            owner.durationMs = Long.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        } finally {
                            mmr.release();
                        }
                    } else {
                        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                        try {
                            mmr.setDataSource(owner.videoPath);
                            owner.durationMs = Long.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                        } finally {
                            mmr.release();
                        }
                    }
                    // Both outcomes are handed to the UI thread, because TrimInitTask touches
                    // views.
                    owner.runOnUiThread(new TrimInitTask(this, 0));
                } catch (Exception e) {
                    owner.runOnUiThread(new TrimInitTask(this, 1));
                }
            }
            break;
            case 1: {//拷贝文件
                VideoTrimActivity owner = this.activity;
                // The flag is raised before any path or file work, and it is cleared at the end
                // even if the copy fails, so mode 0 does not wait forever.
                owner.copying = true;
                owner.inputPath = PathUtils.join(new StringBuilder().append(owner.getExternalFilesDir(null).getAbsolutePath()), File.separator, "input.mp4");
                owner.outputPath = owner.getExternalFilesDir(null).getAbsolutePath() + File.separator + "output.mp4";
                // input.mp4 is first created from empty.mp4 in the same folder; the stream copy
                // below then truncates and overwrites it.
                FileUtils2.copyFile(owner.getExternalFilesDir(null).getAbsolutePath() + File.separator + "empty.mp4", owner.inputPath);
                //执行拷贝
                InputStream in = null;
                OutputStream out = null;
                try {
                    final Uri uri = SaveBitmapUtils.getVideoContentUri(owner, owner.videoPath);
                    in = owner.getApplicationContext().getContentResolver().openInputStream(uri);
                    // The content resolver can return a null stream, and in that case no output is
                    // opened and nothing is copied.
                    if (in != null) {
                        out = new FileOutputStream(owner.inputPath);
                    }
                    if (out != null) {
                        byte[] buffer = new byte[1024 * 4];
                        int c;
                        // Only the c bytes read in each pass are written, so a short final chunk
                        // is copied exactly.
                        while ((c = in.read(buffer)) != -1) {
                            out.write(buffer, 0, c);
                        }
                    }
                } catch (Exception e) {
                } finally {
                    try {
                        if (in != null) {
                            in.close();
                        }
                        if (out != null) {
                            out.close();
                        }
                    } catch (Exception e) {
                    }
                }
                owner.copying = false;
            }
            break;
            case 2: {//获取视频高宽
                VideoTrimActivity owner = this.activity;
                VideoTrimActivity activity = owner;
                String videoPath = owner.videoPath;
                owner.getClass();
                MediaMetadataRetriever retriever = null;
                try {
                    // The failure flag is reset at the start of each attempt, so a previous
                    // failure does not stick.
                    owner.metadataFailed = false;
                    Integer degree = 0;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        retriever = new MediaMetadataRetriever();
                        Uri uri = SaveBitmapUtils.getVideoContentUri(owner, videoPath);
                        retriever.setDataSource(owner, uri);
                        // If the rotation cannot be read, degree stays 0 and the raw width and
                        // height are used.
                        try {
                            degree = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                        } catch (Exception ignored) {
                        }
                        // At 90 or 270 degrees, width and height are swapped so the stored size
                        // matches what is displayed. For example, 1920x1080 rotated 90 degrees
                        // gives width 1080 and height 1920.
                        if (degree == 0 || degree == 180) {
                            owner.videoWidth = Float.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                            owner.videoHeight = Float.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                        } else {
                            owner.videoWidth = Float.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                            owner.videoHeight = Float.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                        }
                        retriever.release();
                    } else {
                        retriever = new MediaMetadataRetriever();
                        retriever.setDataSource(videoPath);
                        try {
                            degree = Integer.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
                        } catch (Exception ignored) {
                        }
                        if (degree == 0 || degree == 180) {
                            owner.videoWidth = Float.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                            owner.videoHeight = Float.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                        } else {
                            owner.videoWidth = Float.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
                            owner.videoHeight = Float.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                        }
                        retriever.release();
                    }
                } catch (Exception e) {
                    if (retriever != null) {
                        try {
                            retriever.release();
                        } catch (Exception ignored) {
                        }
                    }
                    activity.metadataFailed = true;
                    activity.videoWidth = 1080.0F;
                    activity.videoHeight = 1920.0F;
                }
                // The result is posted to the UI thread whether or not reading succeeded.
                activity.runOnUiThread(new DispatchRunnable(9, this));
            }
            break;
            default: {//移除进度更新消息
                // Removing the pending what-0 messages breaks TrimHandler's self-rescheduling
                // chain, which stops progress updates.
                VideoTrimActivity tool = this.activity;
                if (tool.progressHandler != null) {
                    tool.progressHandler.removeMessages(0);
                }
            }
            break;
        }
    }
}
