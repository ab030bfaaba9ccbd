/*
 * Runs on the UI thread after TrimWorker has read the video duration, and finishes or abandons
 * setup of the trim screen. Mode 0 makes sure a VideoInfo exists, then resets the time labels, the
 * range bar and the trim bounds to the whole video. It then starts a ThumbnailExtractor that feeds
 * the thumbnail list through the activity's thumbHandler. Any other mode is the failure path: it
 * hides the controls, closes the activity with an exit animation and shows a toast.
 */
package video;

import android.view.View;
import android.widget.Toast;

import com.camera.x.R;
import com.image.singleselector.videoclip.VideoTrimActivity;

import model.VideoInfo;

import java.io.File;
import java.util.ArrayList;

import app.core.DensityUtils;
import app.core.ScreenUtils;
import app.core.TimeFormat;
import app.window.ToastUtils;

public final class TrimInitTask implements Runnable {

    public final TrimWorker owner;

    public final int mode;

    public TrimInitTask(TrimWorker tool, int mode) {
        this.mode = mode;
        this.owner = tool;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                TrimWorker tool = owner;
                VideoTrimActivity activity = tool.activity;
                // When no VideoInfo was supplied, one is built covering the whole video from time
                // 0.
                if (activity.videoInfo == null) {
                    activity.videoInfo = new VideoInfo();
                    activity.videoInfo.path = activity.videoPath;
                    activity.videoInfo.duration = activity.durationMs;
                    activity.videoInfo.start = 0L;
                }
                //默认都是选择全部
                activity.startText.setText(TimeFormat.format( 0L));
                activity.currentText.setText(TimeFormat.format( 0L));
                activity.endText.setText(TimeFormat.format( activity.durationMs));
                //初始化拖动条
                activity.getClass();
                try {
                    //清空缩略图列表
                    ((ArrayList) activity.thumbAdapter.data).clear();
                    //设置拖动条总时长
                    activity.rangeBar.setDuration(activity.durationMs);
                    //设置拖动条开始结束位置
                    activity.rangeBar.setTrimStartTime(0L);
                    activity.rangeBar.setTrimEndTime(activity.durationMs);
                    // The seconds are truncated, not rounded, by cutting at the last dot. For
                    // example, 12345 ms becomes "12.345", then "12", then "12s".
                    String lenStr = String.valueOf(activity.durationMs * 1.0f / 1000);
                    String len = lenStr.substring(0, lenStr.lastIndexOf("."));
                    activity.rangeBar.setTrimTimeText(len + "s");
                    // The trim bounds start as the full video, and TrimHandler's loop check reads
                    // trimEnd.
                    activity.trimStart = 0L;
                    activity.trimEnd = activity.durationMs;
                    int minWidth = DensityUtils.dpToPx(80.0F);
                    // For example, a 1080 px screen with 80 dp = 240 px gives (1080 - 240) / 8 =
                    // 105, so 106 is passed as the extractor's frameSlot.
                    int avgWidth = (ScreenUtils.getScreenWidth() - minWidth) / 8;
                    int canSeeCount = avgWidth + 1;
                    String temp = activity.getExternalFilesDir(null).getAbsolutePath() + File.separator + "CoolVideoEditor" + File.separator + "tempPics";
                    new ThumbnailExtractor(activity, activity.thumbHandler, activity.videoInfo, temp, canSeeCount).start();
                } catch (Exception ignored) {
                }
                break;
            }
            // The controls are hidden first, and the exit transition is set after finish so it
            // applies to this close. Errors are ignored so the toast path cannot crash.
            default: {//初始化失败
                TrimWorker tool = owner;
                try {
                    tool.activity.startText.setVisibility(View.GONE);
                    tool.activity.currentText.setVisibility(View.GONE);
                    tool.activity.endText.setVisibility(View.GONE);
                    tool.activity.rangeBar.setVisibility(View.GONE);
                    tool.activity.finish();
                    tool.activity.overridePendingTransition(0, R.anim.activity_out);
                    ToastUtils.makeText(tool.activity, "Initialization failed", Toast.LENGTH_SHORT).show();
                } catch (Exception ignored) {
                }
            }
            break;

        }
    }
}
