/*
 * Handler for the trim screen, with a role fixed by which constructor built it. A handler built
 * with a Looper (mode 0) takes what-0 messages that carry a VideoEditInfo and appends them to the
 * thumbnail adapter. A handler built with no arguments (mode 1) is a self-repeating progress
 * ticker. Every 50 ms it updates the time label, the progress bar and the range-bar thumb from the
 * player, and it loops playback inside the trim range.
 */
package video;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.image.singleselector.videoclip.VideoTrimActivity;
import com.image.singleselector.videoclip.VideoTrimRangeBar;

import java.util.ArrayList;
import java.util.Date;

import app.core.DensityUtils;

public final class TrimHandler extends Handler {

    public final VideoTrimActivity activity;

    public final int mode;

    /**
     * This becomes the thumbnail receiver (mode 0).
     */
    public TrimHandler(VideoTrimActivity activity, Looper looper) {
        super(looper);
        mode = 0;
        this.activity = activity;
    }

    /**
     * This becomes the progress ticker (mode 1) and uses the calling thread's Looper, so it must
     * be created on a thread that has one.
     */
    public TrimHandler(VideoTrimActivity activity) {
        super();
        mode = 1;
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (mode) {
            case 0:
                if (msg.what == 0) {
                    VideoEditInfo info = (VideoEditInfo) msg.obj;
                    VideoTrimActivity activity = this.activity;
                    ThumbnailAdapter owner = activity.thumbAdapter;
                    ((ArrayList) owner.data).add(info);
                    // The index refreshed is the item just added; after the third add it is
                    // position 2.
                    owner.notifyItemChanged(((ArrayList) owner.data).size() - 1);
                }
                break;
            default:
                super.handleMessage(msg);
                if (msg.what == 0) {
                    VideoTrimActivity owner = this.activity;
                    if (owner.player != null) {
                        //获取视频播放进度
                        long time = owner.player.getCurrentPosition();
                        //格式化进度显示
                        owner.currentText.setText(owner.timeFormat.format(new Date(time)));
                        //更新播放器进度条
                        owner.progressBar.setProgress((int) time);
                        VideoTrimRangeBar trimRangeBar = owner.rangeBar;
                        // The thumb is not moved while the user drags it, so playback updates do
                        // not fight the drag.
                        if (trimRangeBar != null && !trimRangeBar.dragging) {
                            DensityUtils.dpToPx(20.0F);
                            trimRangeBar.thumbPosition = trimRangeBar.positionFor((int) time);
                            trimRangeBar.positionFor((int) time);
                            trimRangeBar.requestLayout();
                            trimRangeBar.invalidate();
                        }
                        // A zero duration means the length is not known yet. Otherwise, once
                        // playback passes trimEnd by more than 15 ms (for example trimEnd 8000,
                        // time 8020), it jumps back to trimStart and keeps playing, which loops
                        // the preview.
                        if (owner.durationMs != 0 && time - owner.trimEnd > 15) {
                            //循环播放预览
                            owner.player.seekTo(owner.trimStart);
                            owner.player.setPlaying(true);
                        }
                        //每50ms更新一次进度
                        owner.progressHandler.removeMessages(0);
                        owner.progressHandler.sendEmptyMessageDelayed(0, 50);
                    }
                }
                break;
        }
    }
}
