/*
 * Handles a click on the video trim screen, and the action code picks what it does: 0 closes the
 * screen, 1 shows a details dialog, 2 toggles playback, and any other code starts saving the
 * trimmed range. The details and save paths read and write fields of the VideoTrimActivity: the
 * MediaStore details, the video size and durations, the trim range and the output path. Saving
 * shows a progress dialog and starts a thread on a DispatchRunnable that carries this listener.
 * VideoTrimSaveTask and VideoTrimFinishTask later cast that runnable's target back to this class
 * to reach the activity.
 */
package video;

import app.splash.DispatchRunnable;
import app.core.DensityUtils;
import com.base.common.utils.ProgressLoadingDialogUtils;
import app.ui.DismissDialogListener;
import player.MediaPlayer;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.image.singleselector.videoclip.VideoTrimActivity;

import java.io.File;
import java.util.Date;

public final class VideoTrimClickListener implements View.OnClickListener {
    /**
     * 0 closes, 1 shows details, 2 toggles playback, and any other value saves.
     */
    public final int action;
    public final VideoTrimActivity activity;

    public VideoTrimClickListener(VideoTrimActivity trimActivity, int action) {
        this.action = action;
        activity = trimActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {

            case 0: {
                VideoTrimActivity trimActivity = activity;
                trimActivity.finish();
                // This runs after finish(): the 0 means no entering animation, and the leaving
                // screen plays activity_out.
                trimActivity.overridePendingTransition(0, R.anim.activity_out);
                return;
            }
            case 1: {
                VideoTrimActivity trimActivity = activity;
                // Any exception from the query, from parsing the size or from building the dialog
                // ends this action without showing a dialog.
                try {
                // Width and height are requested but never read; the dialog takes its dimensions
                // from the activity's own videoWidth and videoHeight.
                String[] projection = {"_id", "_display_name", "_data", "_size", "width", "height", "duration", "datetaken"};
                // No selection is given, so every external video row is scanned and matched by
                // path in Java.
                Cursor cursor = trimActivity.getApplicationContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
                File file = new File(trimActivity.videoPath);
                if (cursor != null) {
                    try {
                    while (cursor.moveToNext()) {
                        String data = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        // The match is an exact string comparison between File.getPath() and the
                        // stored path, so a path written another way finds no row.
                        if (file.getPath().equals(data)) {
                            // The loop does not stop at the first match, so if several rows share
                            // the path the last one wins. If none match, these fields keep
                            // whatever values they held before.
                            trimActivity.displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                            trimActivity.dateTaken = cursor.getString(cursor.getColumnIndexOrThrow("datetaken"));
                            trimActivity.fileSize = cursor.getString(cursor.getColumnIndexOrThrow("_size"));
                            trimActivity.mediaDuration = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
                            trimActivity.filePath = cursor.getString(cursor.getColumnIndexOrThrow("_data"));
                        }
                    }
                    } finally {
                    // The cursor is closed in finally, so it is released even when
                    // getColumnIndexOrThrow throws.
                    cursor.close();
                    }
                }
                View dialogView = View.inflate(trimActivity, R.layout.dialog_detail_x, null);
                TextView titleView = dialogView.findViewById(R.id.title);
                TextView addressView = dialogView.findViewById(R.id.address);
                addressView.setVisibility(View.GONE);
                TextView timeView = dialogView.findViewById(R.id.time);
                TextView widthView = dialogView.findViewById(R.id.width);
                TextView heightView = dialogView.findViewById(R.id.height);
                TextView durationView = dialogView.findViewById(R.id.duration);
                durationView.setVisibility(View.VISIBLE);
                TextView sizeView = dialogView.findViewById(R.id.size);
                TextView pathView = dialogView.findViewById(R.id.path);
                LinearLayout okButton = dialogView.findViewById(R.id.ok);
                String displayName = trimActivity.displayName;
                // The name is cut at the last dot and written back to the activity, so
                // "clip.final.mp4" shows as "clip.final" and a second click shortens it again to
                // "clip".
                if (displayName != null && displayName.contains(".")) {
                    StringBuilder nameBuilder = new StringBuilder();
                    String name = trimActivity.displayName;
                    nameBuilder.append(name.substring(0, name.lastIndexOf(".")));
                    trimActivity.displayName = nameBuilder.toString();
                }
                StringBuilder titleText = new StringBuilder();
                titleText.append(trimActivity.getResources().getString(R.string.image_title));
                titleText.append(": ");
                // A null name is appended as the text "null".
                titleText.append(trimActivity.displayName);
                titleView.setText(titleText.toString());
                try {
                    StringBuilder timeText = new StringBuilder();
                    timeText.append(trimActivity.getResources().getString(R.string.image_time));
                    timeText.append(": ");
                    // dateTaken is a string of milliseconds. If it is null or not numeric,
                    // Long.valueOf throws and the catch below shows "failure".
                    timeText.append(trimActivity.dateFormat.format(Long.valueOf(trimActivity.dateTaken)));
                    timeView.setText(timeText.toString());
                } catch (Exception e) {
                    StringBuilder timeText = new StringBuilder();
                    timeText.append(trimActivity.getResources().getString(R.string.image_time));
                    timeText.append(": failure");
                    timeView.setText(timeText.toString());
                }
                // When metadata reading failed, width and height show 0 and the duration shows
                // 00:00, whatever MediaStore returned.
                if (trimActivity.metadataFailed) {
                    StringBuilder widthText = new StringBuilder();
                    widthText.append(trimActivity.getResources().getString(R.string.image_width));
                    widthText.append(": ");
                    widthText.append(Math.round(0.0f));
                    widthView.setText(widthText.toString());
                    StringBuilder heightText = new StringBuilder();
                    heightText.append(trimActivity.getResources().getString(R.string.image_height));
                    heightText.append(": ");
                    heightText.append(Math.round(0.0f));
                    heightView.setText(heightText.toString());
                    durationView.setText("Duration: 00:00");
                } else {
                    StringBuilder widthText = new StringBuilder();
                    widthText.append(trimActivity.getResources().getString(R.string.image_width));
                    widthText.append(": ");
                    widthText.append(Math.round(trimActivity.videoWidth));
                    widthView.setText(widthText.toString());
                    StringBuilder heightText = new StringBuilder();
                    heightText.append(trimActivity.getResources().getString(R.string.image_height));
                    heightText.append(": ");
                    heightText.append(Math.round(trimActivity.videoHeight));
                    heightView.setText(heightText.toString());
                    // The MediaStore duration is preferred. It is 0 when no row matched or the row
                    // had none, so the read durationMs is used instead.
                    if (trimActivity.mediaDuration != 0) {
                        StringBuilder durationText = new StringBuilder();
                        durationText.append("Duration: ");
                        // The duration in milliseconds is wrapped in a Date and printed through
                        // durationFormat.
                        durationText.append(trimActivity.durationFormat.format(new Date(trimActivity.mediaDuration)));
                        durationView.setText(durationText.toString());
                    } else {
                        StringBuilder durationText = new StringBuilder();
                        durationText.append("Duration: ");
                        durationText.append(trimActivity.durationFormat.format(new Date(trimActivity.durationMs)));
                        durationView.setText(durationText.toString());
                    }
                }
                // fileSize is null when no row matched, which shows "failure". A non-numeric value
                // throws and ends the whole action through the outer catch.
                if (trimActivity.fileSize != null) {
                    // Integer division truncates at both steps: 5,000,000 bytes is 4882 KB, which
                    // is over 1024, so it shows "4 MB"; 1,048,576 bytes is exactly 1024 KB and
                    // shows "1024 KB".
                    if (Long.valueOf(trimActivity.fileSize).longValue() / 1024 > 1024) {
                        StringBuilder sizeText = new StringBuilder();
                        sizeText.append(trimActivity.getResources().getString(R.string.image_size));
                        sizeText.append(": ");
                        sizeText.append((Long.valueOf(trimActivity.fileSize).longValue() / 1024) / 1024);
                        sizeText.append(" MB");
                        sizeView.setText(sizeText.toString());
                    } else {
                        StringBuilder sizeText = new StringBuilder();
                        sizeText.append(trimActivity.getResources().getString(R.string.image_size));
                        sizeText.append(": ");
                        sizeText.append(Long.valueOf(trimActivity.fileSize).longValue() / 1024);
                        sizeText.append(" KB");
                        sizeView.setText(sizeText.toString());
                    }
                } else {
                    StringBuilder sizeText = new StringBuilder();
                    sizeText.append(trimActivity.getResources().getString(R.string.image_size));
                    sizeText.append(": failure");
                    sizeView.setText(sizeText.toString());
                }
                StringBuilder pathText = new StringBuilder();
                pathText.append(trimActivity.getResources().getString(R.string.image_path));
                pathText.append(": ");
                // A null filePath, left when no row matched, is appended as "null".
                pathText.append(trimActivity.filePath);
                pathView.setText(pathText.toString());
                final Dialog dialog = new Dialog(trimActivity);
                dialog.setContentView(dialogView);
                // A transparent window background lets the inflated layout's own background and
                // shape show.
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                // The platform title divider is looked up by resource name. The lookup may find no
                // view, so it is only recolored to transparent when present.
                final View titleDivider = dialog.findViewById(trimActivity.getResources().getIdentifier("android:id/titleDivider", null, null));
                if (titleDivider != null) {
                    titleDivider.setBackgroundColor(0);
                }
                okButton.setOnClickListener(new DismissDialogListener(dialog, 26));
                dialog.show();
                // The size and gravity are applied after show(): 305 dp wide, wrap_content (-2)
                // tall, and centered vertically (16).
                final WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                attributes.width = Math.round(DensityUtils.dp2px(305.0f));
                attributes.height = -2;
                attributes.gravity = 16;
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.getWindow().setAttributes(attributes);
                ConfigUtils.setupDialogWindow(dialog.getWindow());
            } catch (Exception e) {

            }
            return;
            }
            case 2: {
                VideoTrimActivity trimActivity = activity;
                // While the player is busy the toggle is not applied; a DispatchRunnable carrying
                // this listener is posted to the decor view for 400 ms later.
                if (trimActivity.playerBusy) {
                    trimActivity.getWindow().getDecorView().postDelayed(new DispatchRunnable(7, this), 400L);
                } else if (trimActivity.isPlaying) {
                    // The flag and icon change even when there is no player, because each view and
                    // the player are checked for null separately.
                    trimActivity.isPlaying = false;
                    MediaPlayer mediaPlayer = trimActivity.player;
                    if (mediaPlayer != null) {
                        mediaPlayer.setPlaying(false);
                    }
                    ImageView imageView = trimActivity.playButton;
                    if (imageView != null) {
                        imageView.setImageResource(R.drawable.ic_videoclip_play);
                    }
                } else {
                    trimActivity.isPlaying = true;
                    MediaPlayer mediaPlayer = trimActivity.player;
                    if (mediaPlayer != null) {
                        mediaPlayer.setPlaying(true);
                    }
                    ImageView imageView = trimActivity.playButton;
                    if (imageView != null) {
                        imageView.setImageResource(R.drawable.ic_videoclip_stop);
                    }
                }
                return;
            }
            default:


                // A failure here ends the action silently; the progress dialog and the save thread
                // are only started when nothing before them throws.
                VideoTrimActivity trimActivity = activity;
                try {
                    // The range still covers the whole video, so there is nothing to save
                    if (trimActivity.trimStart == 0 && trimActivity.trimEnd == trimActivity.durationMs) {
                        // With nothing to save, the screen closes with the same exit animation
                        // used by action 0.
                        trimActivity.finish();
                        trimActivity.overridePendingTransition(0, R.anim.activity_out);
                    } else {
                        Handler handler = trimActivity.handler;
                        if (handler != null) {
                            // A null token removes every pending callback and message on the
                            // activity's handler before saving starts.
                            handler.removeCallbacksAndMessages(null);
                        }
                        // Playback is paused and the icon reset only when the player is not busy.
                        if (!trimActivity.playerBusy) {
                            MediaPlayer mediaPlayer = trimActivity.player;
                            if (mediaPlayer != null) {
                                mediaPlayer.setPlaying(false);
                            }
                            ImageView imageView = trimActivity.playButton;
                            if (imageView != null) {
                                imageView.setImageResource(R.drawable.ic_videoclip_play);
                            }
                        }
                        // Below Android 10 the output path is built here under the public DCIM
                        // folder; from Android 10 on, outputPath is left as it already is.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                            if (ConfigUtils.useSystemCameraFolder()) {
                                StringBuilder pathBuilder = new StringBuilder();
                                pathBuilder.append(Environment.DIRECTORY_DCIM);
                                pathBuilder.append(File.separator);
                                pathBuilder.append("Camera");
                                pathBuilder.append(File.separator);
                                pathBuilder.append("VID_");
                                // The name is "VID_" plus the current time in fileNameFormat, e.g.
                                // DCIM/Camera/VID_<time>.mp4 under public storage.
                                pathBuilder.append(trimActivity.fileNameFormat.format(new Date()));
                                pathBuilder.append(".mp4");
                                // getExternalStoragePublicDirectory accepts this nested relative
                                // path and returns the full path of the target file without
                                // creating it.
                                trimActivity.outputPath = Environment.getExternalStoragePublicDirectory(pathBuilder.toString()).getPath();
                            } else {
                                StringBuilder pathBuilder = new StringBuilder();
                                pathBuilder.append(Environment.DIRECTORY_DCIM);
                                pathBuilder.append(File.separator);
                                pathBuilder.append("Camera X");
                                pathBuilder.append(File.separator);
                                pathBuilder.append("VID_");
                                pathBuilder.append(trimActivity.fileNameFormat.format(new Date()));
                                pathBuilder.append(".mp4");
                                trimActivity.outputPath = Environment.getExternalStoragePublicDirectory(pathBuilder.toString()).getPath();
                            }
                        }
                        Math.round(2000.0f);
                        // The progress dialog is shown on the UI thread before the worker thread
                        // starts.
                        ProgressLoadingDialogUtils.show(trimActivity, "Saving...");
                        // The trimming itself runs off the UI thread
                        new Thread(new DispatchRunnable(8, this)).start();
                    }
                } catch (Exception e) {

                }
        }




    }
}
