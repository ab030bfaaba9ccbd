/*
 * Plays one saved video, whose path comes in the "saved_media_file" extra, on a TextureView
 * through player.MediaPlayer, with speed tabs, a play button, a loop button, a seek bar and a
 * frame shot. onCreate builds the player, starts playback and starts the metadata loader thread
 * and the progress handler. The completion listener either restarts from 0 or stops, based on
 * looping. showFrame grabs a frame off the UI thread and posts it back through VideoFrameUpdater.
 * showFrameBitmap saves the frame as a JPEG in the public Pictures directory and shows a dialog
 * whose buttons and dismiss listener act on that file.
 */
package com.image.singleselector;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.asynctask.MediaMessageHandler;
import app.crop.SeekBarListener;
import app.landetix.DeleteFileClickListener;
import app.landetix.DeleteFileOnDismiss;
import app.landetix.ShareClickListener;
import app.landetix.VideoActionListener;
import app.landetix.VideoFrameUpdater;
import app.landetix.VideoMetadataLoader;

import com.base.common.utils.SaveBitmapUtils;
import com.camera.x.R;

import player.MediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Plays a saved video (the "saved_media_file" extra) with speed, loop and frame-shot controls.
 */
public class VideoActivity extends AppCompatActivity {
    /**
     * Stays null when creating or starting the player fails; onDestroy checks for that before
     * releasing it.
     */
    public MediaPlayer player;
    public String mediaPath;
    public TextureView videoView;
    public View previewView;
    public ImageView playButton;
    public ImageView loopButton;
    public SeekBar seekBar;
    public TextView positionText;
    public TextView tab1;
    public TextView tab2;
    public TextView tab3;
    public TextView tab4;
    public TextView tab5;
    public TextView tab6;
    public MediaMessageHandler progressHandler;
    public boolean playing;
    public boolean isPaused;
    public boolean fromStart;
    public boolean looping;
    /**
     * Set by showFrame and cleared by showFrameBitmap, so it spans one frame shot.
     */
    public boolean busy;
    public boolean refreshPending;
    /**
     * Absolute path of the frame photo saved last.
     */
    public String shootImagePath;
    public float videoWidth;
    public float videoHeight;
    public String displayName;
    public String dateTaken;
    public String sizeText;
    public String dataPath;
    public long durationMs;
    public SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    public SimpleDateFormat durationFormat = new SimpleDateFormat("mm:ss");
    public final DecimalFormat sizeFormat = new DecimalFormat("0.0");

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video);
        durationFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        mediaPath = getIntent().getStringExtra("saved_media_file");
        videoView = findViewById(R.id.video_view);
        previewView = findViewById(R.id.preview_layout);
        playButton = findViewById(R.id.play);
        loopButton = findViewById(R.id.loop);
        seekBar = findViewById(R.id.seekbar);
        positionText = findViewById(R.id.time);
        tab1 = findViewById(R.id.speed_1);
        tab2 = findViewById(R.id.speed_2);
        tab3 = findViewById(R.id.speed_3);
        tab4 = findViewById(R.id.speed_4);
        tab5 = findViewById(R.id.speed_5);
        tab6 = findViewById(R.id.speed_6);
        // Runs on the main looper, so its messages are handled on the UI thread.
        progressHandler = new MediaMessageHandler(this, Looper.getMainLooper(), 12);
        try {
            player = new MediaPlayer(mediaPath);
            player.setVideoTextureView(videoView);
            // The bar's range is the player's duration, narrowed to int.
            seekBar.setMax((int) player.getDuration());
            player.setOnCompletionListener(new android.media.MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(android.media.MediaPlayer mediaPlayer) {
                    // When looping, it seeks back to 0 and plays again; otherwise it only marks
                    // playback stopped and changes the button image.
                    if (looping) {
                        player.seekTo(0L);
                        player.setPlaying(true);
                    } else {
                        playing = false;
                        playButton.setImageResource(R.drawable.video_pause);
                    }
                }
            });
            player.setPlaying(true);
            playing = true;
        } catch (Exception e) {
            player = null;
        }
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(3, this));
        tab1.setOnClickListener(new VideoActionListener(this, 10));
        tab2.setOnClickListener(new VideoActionListener(this, 11));
        tab3.setOnClickListener(new VideoActionListener(this, 0));
        tab4.setOnClickListener(new VideoActionListener(this, 1));
        tab5.setOnClickListener(new VideoActionListener(this, 2));
        tab6.setOnClickListener(new VideoActionListener(this, 3));
        findViewById(R.id.trim).setOnClickListener(new VideoActionListener(this, 4));
        findViewById(R.id.btn_back).setOnClickListener(new VideoActionListener(this, 5));
        findViewById(R.id.info).setOnClickListener(new VideoActionListener(this, 6));
        playButton.setOnClickListener(new VideoActionListener(this, 7));
        loopButton.setOnClickListener(new VideoActionListener(this, 8));
        findViewById(R.id.shot).setOnClickListener(new VideoActionListener(this, 9));
        // Loader mode 1 runs on its own thread, while onDestroy runs mode 0 directly on the UI
        // thread before the player is released.
        new Thread(new VideoMetadataLoader(this, 1)).start();
        progressHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        new VideoMetadataLoader(this, 0).run();
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Takes the frame at {@code positionMs} of the video at {@code path} off the UI thread and
     * shows it.
     */
    public void showFrame(final long positionMs, final String path) {
        busy = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap frame = null;
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(path);
                    // getFrameAtTime takes microseconds, so 1500 ms becomes 1,500,000;
                    // OPTION_CLOSEST asks for the nearest frame rather than only a key frame.
                    frame = retriever.getFrameAtTime(positionMs * 1000L, MediaMetadataRetriever.OPTION_CLOSEST);
                } catch (Exception e) {
                    // no frame to show
                } finally {
                    // Wrapped so that a failing release cannot stop the frame from being posted.
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        // nothing more to release
                    }
                }
                // Posted even when no frame was taken, so the UI side also runs after a failure.
                runOnUiThread(new VideoFrameUpdater(VideoActivity.this, frame, 0));
            }
        }).start();
    }

    /**
     * Saves the frame as a photo and offers to share, keep or delete it. Closing the dialog
     * otherwise deletes the photo.
     */
    public static void showFrameBitmap(VideoActivity activity, Bitmap frame) {
        // Cleared before the null check, so a failed grab still ends the busy state.
        activity.busy = false;
        if (frame == null) {
            return;
        }
        try {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            dir.mkdirs();
            // The name is made unique by the current time in milliseconds.
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            FileOutputStream out = new FileOutputStream(file);
            try {
                // JPEG quality 95; if writing fails, the partial file is deleted and the error is
                // rethrown to the outer catch, which returns without a dialog.
                frame.compress(Bitmap.CompressFormat.JPEG, 95, out);
                out.close();
            } catch (Exception e) {
                file.delete();
                out.close();
                throw e;
            }
            activity.shootImagePath = file.getAbsolutePath();
            // Registers the new file with the system media scanner so that media queries can find
            // it.
            new SaveBitmapUtils.MediaScanner(activity.getApplicationContext(), activity.shootImagePath);
        } catch (Exception e) {
            return;
        }
        activity.refreshPending = false;
        View view = View.inflate(activity, R.layout.dialog_video_shot, null);
        ((ImageView) view.findViewById(R.id.image)).setImageBitmap(frame);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(view);
        view.findViewById(R.id.ok).setOnClickListener(new ShareClickListener(activity, dialog, 0));
        view.findViewById(R.id.share).setOnClickListener(new ShareClickListener(activity, dialog, 1));
        view.findViewById(R.id.delete).setOnClickListener(new DeleteFileClickListener(activity, dialog));
        dialog.setOnDismissListener(new DeleteFileOnDismiss(activity));
        dialog.show();
    }
}
