/*
 * Single click handler shared by the video viewer's controls, with opType choosing the action.
 * Five listed values and the default act as tab buttons. When a player exists, each highlights one
 * of tab1 to tab6 in the accent colour, resets the other five to white, and posts a UiTaskRunnable
 * with its own code 400 ms later. The other values open the trim screen, close the activity, show
 * a details dialog built from MediaStore and the activity's stored dimensions, toggle play/pause
 * or looping, or pause and show a single frame. Every action reads and writes state fields kept on
 * the VideoActivity.
 */
package app.landetix;

import app.ui.DismissDialogListener;
import app.sticker4.UiTaskRunnable;
import app.core.DensityUtils;
import player.MediaPlayer;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.image.singleselector.VideoActivity;
import com.image.singleselector.videoclip.VideoTrimActivity;

import java.io.File;
import java.util.Date;

public final class VideoActionListener implements View.OnClickListener {
    /**
     * Tab mapping is 10→tab1, default→tab2, 0→tab3, 1→tab4, 2→tab5, 3→tab6, so any value not
     * handled by a case behaves as the tab2 button.
     */
    public final int opType;
    public final VideoActivity target;

    public VideoActionListener(VideoActivity activity, int opType) {
        this.opType = opType;
        this.target = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.opType) {
            case 0:
                VideoActivity videoActivity2 = this.target;
                try {
                    // Without a player nothing happens, not even the colour change. With one, the
                    // colours change at once while the posted task runs about 400 ms later on the
                    // UI thread.
                    if (videoActivity2.player != null) {
                        videoActivity2.getWindow().getDecorView().postDelayed(new UiTaskRunnable(23, this), 400L);
                        videoActivity2.tab1.setTextColor(videoActivity2.getResources().getColor(R.color.white_text_color));
                        videoActivity2.tab2.setTextColor(videoActivity2.getResources().getColor(R.color.white_text_color));
                        videoActivity2.tab3.setTextColor(videoActivity2.getResources().getColor(R.color.accent_color));
                        videoActivity2.tab4.setTextColor(videoActivity2.getResources().getColor(R.color.white_text_color));
                        videoActivity2.tab5.setTextColor(videoActivity2.getResources().getColor(R.color.white_text_color));
                        videoActivity2.tab6.setTextColor(videoActivity2.getResources().getColor(R.color.white_text_color));
                        return;
                    }
                    return;
                } catch (Exception e) {
                    // Any exception while posting or recolouring ends the click silently, possibly
                    // with only some tabs recoloured.
                    return;
                }
            case 1:
                VideoActivity videoActivity3 = this.target;
                try {
                    if (videoActivity3.player != null) {
                        // Same pattern as the previous case, highlighting tab4 and posting code
                        // 24.
                        videoActivity3.getWindow().getDecorView().postDelayed(new UiTaskRunnable(24, this), 400L);
                        videoActivity3.tab1.setTextColor(videoActivity3.getResources().getColor(R.color.white_text_color));
                        videoActivity3.tab2.setTextColor(videoActivity3.getResources().getColor(R.color.white_text_color));
                        videoActivity3.tab3.setTextColor(videoActivity3.getResources().getColor(R.color.white_text_color));
                        videoActivity3.tab4.setTextColor(videoActivity3.getResources().getColor(R.color.accent_color));
                        videoActivity3.tab5.setTextColor(videoActivity3.getResources().getColor(R.color.white_text_color));
                        videoActivity3.tab6.setTextColor(videoActivity3.getResources().getColor(R.color.white_text_color));
                        return;
                    }
                    return;
                } catch (Exception e2) {
                    return;
                }
            case 2:
                VideoActivity videoActivity4 = this.target;
                try {
                    if (videoActivity4.player != null) {
                        videoActivity4.getWindow().getDecorView().postDelayed(new UiTaskRunnable(25, this), 400L);
                        videoActivity4.tab1.setTextColor(videoActivity4.getResources().getColor(R.color.white_text_color));
                        videoActivity4.tab2.setTextColor(videoActivity4.getResources().getColor(R.color.white_text_color));
                        videoActivity4.tab3.setTextColor(videoActivity4.getResources().getColor(R.color.white_text_color));
                        videoActivity4.tab4.setTextColor(videoActivity4.getResources().getColor(R.color.white_text_color));
                        videoActivity4.tab5.setTextColor(videoActivity4.getResources().getColor(R.color.accent_color));
                        videoActivity4.tab6.setTextColor(videoActivity4.getResources().getColor(R.color.white_text_color));
                        return;
                    }
                    return;
                } catch (Exception e3) {
                    return;
                }
            case 3:
                VideoActivity videoActivity5 = this.target;
                try {
                    if (videoActivity5.player != null) {
                        videoActivity5.getWindow().getDecorView().postDelayed(new UiTaskRunnable(26, this), 400L);
                        videoActivity5.tab1.setTextColor(videoActivity5.getResources().getColor(R.color.white_text_color));
                        videoActivity5.tab2.setTextColor(videoActivity5.getResources().getColor(R.color.white_text_color));
                        videoActivity5.tab3.setTextColor(videoActivity5.getResources().getColor(R.color.white_text_color));
                        videoActivity5.tab4.setTextColor(videoActivity5.getResources().getColor(R.color.white_text_color));
                        videoActivity5.tab5.setTextColor(videoActivity5.getResources().getColor(R.color.white_text_color));
                        videoActivity5.tab6.setTextColor(videoActivity5.getResources().getColor(R.color.accent_color));
                        return;
                    }
                    return;
                } catch (Exception e4) {
                    return;
                }
            case 4:
                VideoActivity activity2 = this.target;
                Intent intent = new Intent(activity2, VideoTrimActivity.class);
                // The trim screen receives the current media path under the "saved_media_file"
                // extra, and this activity is not finished.
                intent.putExtra("saved_media_file", activity2.mediaPath);
                activity2.startActivity(intent);
                // Only an enter animation is given; 0 means no animation for the activity being
                // covered.
                activity2.overridePendingTransition(R.anim.activity_in, 0);
                return;
            case 5:
                VideoActivity activity3 = this.target;
                // Calling overridePendingTransition right after finish applies activity_out to
                // this closing transition.
                activity3.finish();
                activity3.overridePendingTransition(0, R.anim.activity_out);
                return;
            case 6:
                VideoActivity videoActivity6 = this.target;
                try {
                    // Every video row in the external store is read with no selection; matching
                    // against the file path happens in Java below.
                    Cursor query = videoActivity6.getApplicationContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_display_name", "_data", "_size", "width", "height", "duration", "datetaken"}, null, null, null);
                    File file = new File(videoActivity6.mediaPath);
                    if (query != null) {
                        try {
                            // The loop does not stop at a match, so if several rows share the
                            // path, the last one's values win. When none match, the activity keeps
                            // whatever displayName, dateTaken, sizeText, durationMs and dataPath
                            // it held before.
                            while (query.moveToNext()) {
                                if (file.getPath().equals(query.getString(query.getColumnIndexOrThrow("_data")))) {
                                    videoActivity6.displayName = query.getString(query.getColumnIndexOrThrow("_display_name"));
                                    videoActivity6.dateTaken = query.getString(query.getColumnIndexOrThrow("datetaken"));
                                    videoActivity6.sizeText = query.getString(query.getColumnIndexOrThrow("_size"));
                                    videoActivity6.durationMs = query.getLong(query.getColumnIndexOrThrow("duration"));
                                    videoActivity6.dataPath = query.getString(query.getColumnIndexOrThrow("_data"));
                                }
                            }
                        } finally {
                            // Closed in finally so the cursor is released even if a column lookup
                            // throws.
                            query.close();
                        }
                    }
                    View inflate = View.inflate(videoActivity6, R.layout.dialog_detail_x, null);
                    TextView textView = inflate.findViewById(R.id.title);
                    ((TextView) inflate.findViewById(R.id.address)).setVisibility(View.GONE);
                    TextView textView2 = inflate.findViewById(R.id.time);
                    TextView textView3 = inflate.findViewById(R.id.width);
                    TextView textView4 = inflate.findViewById(R.id.height);
                    TextView textView5 = inflate.findViewById(R.id.duration);
                    textView5.setVisibility(View.VISIBLE);
                    TextView textView6 = inflate.findViewById(R.id.size);
                    TextView textView7 = inflate.findViewById(R.id.path);
                    LinearLayout linearLayout = inflate.findViewById(R.id.ok);
                    // Only the last extension is cut: "clip.final.mp4" becomes "clip.final", and a
                    // name with no dot is shown unchanged.
                    if (videoActivity6.displayName != null && videoActivity6.displayName.contains(".")) {
                        videoActivity6.displayName = videoActivity6.displayName.substring(0, videoActivity6.displayName.lastIndexOf("."));
                    }
                    textView.setText(videoActivity6.getResources().getString(R.string.image_title) + ": " + videoActivity6.displayName);
                    try {
                        // dateTaken is parsed as a millisecond count; a null or non-numeric value
                        // makes Long.valueOf throw, and the line reads "failure" instead.
                        textView2.setText(videoActivity6.getResources().getString(R.string.image_time) + ": " + videoActivity6.timeFormat.format(Long.valueOf(videoActivity6.dateTaken)));
                    } catch (Exception e5) {
                        textView2.setText(videoActivity6.getResources().getString(R.string.image_time) + ": failure");
                    }
                    // Width and height are the floats stored on the activity by
                    // VideoMetadataLoader, rounded for display.
                    textView3.setText(videoActivity6.getResources().getString(R.string.image_width) + ": " + Math.round(videoActivity6.videoWidth));
                    textView4.setText(videoActivity6.getResources().getString(R.string.image_height) + ": " + Math.round(videoActivity6.videoHeight));
                    // The duration is shown by formatting a Date built from the millisecond count,
                    // so its look depends on durationFormat's pattern.
                    textView5.setText(videoActivity6.getResources().getString(R.string.video_duration) + ": " + videoActivity6.durationFormat.format(new Date(videoActivity6.durationMs)));
                    if (videoActivity6.sizeText != null) {
                        try {
                            // Bytes are divided by 1024 to get KB and switched to MB only above
                            // 1024 KB. For example, 5,242,880 bytes is 5120 KB and shows as 5 MB
                            // through sizeFormat, while exactly 1,048,576 bytes stays at 1024 KB.
                            if (Float.valueOf(videoActivity6.sizeText).floatValue() / 1024.0f > 1024.0f) {
                                textView6.setText(videoActivity6.getResources().getString(R.string.image_size) + ": " + videoActivity6.sizeFormat.format((Float.valueOf(videoActivity6.sizeText).floatValue() / 1024.0f) / 1024.0f) + " MB");
                            } else {
                                textView6.setText(videoActivity6.getResources().getString(R.string.image_size) + ": " + videoActivity6.sizeFormat.format(Float.valueOf(videoActivity6.sizeText).floatValue() / 1024.0f) + " KB");
                            }
                        } catch (Exception e6) {
                            // A size string that cannot be parsed as a float shows "failure", as
                            // does a null size below.
                            textView6.setText(videoActivity6.getResources().getString(R.string.image_size) + ": failure");
                        }
                    } else {
                        textView6.setText(videoActivity6.getResources().getString(R.string.image_size) + ": failure");
                    }
                    textView7.setText(videoActivity6.getResources().getString(R.string.image_path) + ": " + videoActivity6.dataPath);
                    Dialog dialog = new Dialog(videoActivity6);
                    dialog.setContentView(inflate);
                    // Clears the default window background so that only the inflated layout is
                    // drawn.
                    dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                    // The divider is looked up by resource name at run time; when no view is
                    // found, the colour change is skipped.
                    View findViewById = dialog.findViewById(videoActivity6.getResources().getIdentifier("android:id/titleDivider", null, null));
                    if (findViewById != null) {
                        findViewById.setBackgroundColor(0);
                    }
                    linearLayout.setOnClickListener(new DismissDialogListener(dialog, 16));
                    dialog.show();
                    // The window attributes are changed after show(), with a fixed width of 305 dp
                    // converted to pixels by DensityUtils.
                    WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                    attributes.width = Math.round(DensityUtils.toPixels(videoActivity6, 305.0f));
                    attributes.height = -2;
                    attributes.gravity = 16;
                    // The back key can cancel the dialog, but a touch outside it cannot.
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.getWindow().setAttributes(attributes);
                    ConfigUtils.applyWindow(dialog.getWindow());
                    return;
                } catch (Exception e7) {
                    // Any exception in this case is swallowed; if it happens before show(), no
                    // dialog appears.
                    return;
                }
            case 7:
                VideoActivity videoActivity7 = this.target;
                // While the activity is busy the toggle is not done now; a UiTaskRunnable built
                // with this listener is posted 400 ms later instead.
                if (videoActivity7.busy) {
                    videoActivity7.getWindow().getDecorView().postDelayed(new UiTaskRunnable(27, this), 400L);
                    return;
                }
                // Flips playing and passes the new state to the player when one exists. The icon
                // swap is skipped when playButton is null, but the flag still changes.
                if (videoActivity7.playing) {
                    videoActivity7.playing = false;
                    MediaPlayer mediaPlayer2 = videoActivity7.player;
                    if (mediaPlayer2 != null) {
                        mediaPlayer2.setPlaying(false);
                    }
                    if (videoActivity7.playButton != null) {
                        videoActivity7.playButton.setImageResource(R.drawable.video_pause);
                        return;
                    }
                    return;
                }
                videoActivity7.playing = true;
                MediaPlayer mediaPlayer3 = videoActivity7.player;
                if (mediaPlayer3 != null) {
                    mediaPlayer3.setPlaying(true);
                }
                if (videoActivity7.playButton != null) {
                    videoActivity7.playButton.setImageResource(R.drawable.video_play);
                    return;
                }
                return;
            case 8:
                VideoActivity videoActivity8 = this.target;
                // Toggles the activity's looping flag and swaps the loop button's icon to match.
                if (!videoActivity8.looping) {
                    videoActivity8.looping = true;
                    videoActivity8.loopButton.setImageResource(R.drawable.ic_video_loop_select);
                    return;
                } else {
                    videoActivity8.looping = false;
                    videoActivity8.loopButton.setImageResource(R.drawable.ic_video_loop);
                    return;
                }
            case 9:
                VideoActivity videoActivity9 = this.target;
                // Without a player this case does nothing.
                if (videoActivity9.player != null) {
                    // While busy, the player is paused but the playing flag is left as it is;
                    // otherwise a playing video is paused and the flag cleared.
                    if (videoActivity9.busy) {
                        videoActivity9.player.setPlaying(false);
                        if (videoActivity9.playButton != null) {
                            videoActivity9.playButton.setImageResource(R.drawable.video_pause);
                        }
                    } else if (videoActivity9.playing) {
                        videoActivity9.playing = false;
                        videoActivity9.player.setPlaying(false);
                        if (videoActivity9.playButton != null) {
                            videoActivity9.playButton.setImageResource(R.drawable.video_pause);
                        }
                    }
                    // A busy activity shows the frame at the player's current position. Otherwise
                    // syncFrame runs first and the frame at player.frameIndex is shown; both use
                    // mediaPath.
                    if (videoActivity9.busy) {
                        videoActivity9.showFrame(videoActivity9.player.getCurrentPosition(), videoActivity9.mediaPath);
                        return;
                    }
                    videoActivity9.player.syncFrame();
                    videoActivity9.showFrame(videoActivity9.player.frameAt(videoActivity9.player.frameIndex), videoActivity9.mediaPath);
                    return;
                }
                return;
            case 10:
                VideoActivity videoActivity10 = this.target;
                try {
                    if (videoActivity10.player != null) {
                        // Highlights tab1 and posts code 28 when a player exists; the default
                        // branch below does the same for tab2 with code 29.
                        videoActivity10.getWindow().getDecorView().postDelayed(new UiTaskRunnable(28, this), 400L);
                        videoActivity10.tab1.setTextColor(videoActivity10.getResources().getColor(R.color.accent_color));
                        videoActivity10.tab2.setTextColor(videoActivity10.getResources().getColor(R.color.white_text_color));
                        videoActivity10.tab3.setTextColor(videoActivity10.getResources().getColor(R.color.white_text_color));
                        videoActivity10.tab4.setTextColor(videoActivity10.getResources().getColor(R.color.white_text_color));
                        videoActivity10.tab5.setTextColor(videoActivity10.getResources().getColor(R.color.white_text_color));
                        videoActivity10.tab6.setTextColor(videoActivity10.getResources().getColor(R.color.white_text_color));
                        return;
                    }
                    return;
                } catch (Exception e8) {
                    return;
                }
            default:
                VideoActivity videoActivity11 = this.target;
                try {
                    if (videoActivity11.player != null) {
                        videoActivity11.getWindow().getDecorView().postDelayed(new UiTaskRunnable(29, this), 400L);
                        videoActivity11.tab1.setTextColor(videoActivity11.getResources().getColor(R.color.white_text_color));
                        videoActivity11.tab2.setTextColor(videoActivity11.getResources().getColor(R.color.accent_color));
                        videoActivity11.tab3.setTextColor(videoActivity11.getResources().getColor(R.color.white_text_color));
                        videoActivity11.tab4.setTextColor(videoActivity11.getResources().getColor(R.color.white_text_color));
                        videoActivity11.tab5.setTextColor(videoActivity11.getResources().getColor(R.color.white_text_color));
                        videoActivity11.tab6.setTextColor(videoActivity11.getResources().getColor(R.color.white_text_color));
                        return;
                    }
                    return;
                } catch (Exception e9) {
                    return;
                }
        }
    }
}
