/*
 * Sets up the trim screen for the video path taken from the intent. It binds the views and gives
 * the range bar a listener that records the chosen range, shows its two ends as minutes and
 * seconds and seeks the player to the new start. It builds an empty horizontal thumbnail strip and
 * tries to open a player on the texture view. When setup is done it starts three TrimWorker
 * threads with indexes 1, 0 and 2, then sends message 0 to progressHandler. The fields are public
 * so the helper classes built with this activity can read and change them. onDestroy runs a
 * TrimWorker with index 3, clears pending main-thread work and releases the player.
 */
package com.image.singleselector.videoclip;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.crop.SeekBarListener;

import com.camera.x.R;

import model.VideoInfo;

import player.MediaPlayer;

import video.ThumbnailAdapter;
import video.TrimHandler;
import video.TrimWorker;
import video.VideoTrimClickListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

/**
 * Cuts a part out of a saved video (the "saved_media_file" extra): the user picks the range on
 * the thumbnail strip and saves it as a new video.
 */
public class VideoTrimActivity extends AppCompatActivity {
    public String videoPath;
    public String inputPath;
    public String outputPath;
    public String filePath;
    public MediaPlayer player;
    public TextureView trimContainer;
    public View thumbnailView;
    public ImageView playButton;
    public SeekBar progressBar;
    public VideoTrimRangeBar rangeBar;
    public TextView startText;
    public TextView currentText;
    public TextView endText;
    public ThumbnailAdapter thumbAdapter;
    public TrimHandler thumbHandler;
    public TrimHandler progressHandler;
    public Handler handler = new Handler(Looper.getMainLooper());
    public VideoInfo videoInfo;
    /**
     * Volatile, so a write on one thread is seen by the others without a lock.
     */
    public volatile boolean copying;
    public boolean metadataFailed;
    public boolean isPlaying;
    public boolean isPaused;
    public boolean playerBusy;
    public long durationMs;
    public long mediaDuration;
    public long trimStart;
    public long trimEnd;
    public float videoWidth;
    public float videoHeight;
    public String displayName;
    public String dateTaken;
    public String fileSize;
    /**
     * timeFormat and durationFormat are switched to UTC in onCreate so a millisecond count prints
     * as elapsed time, e.g. 75000 gives "01:15". The pattern has no hour field, so 3,700,000 ms
     * wraps to "01:40". dateFormat and fileNameFormat keep the device's zone.
     */
    public SimpleDateFormat timeFormat = new SimpleDateFormat("mm:ss");
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    public SimpleDateFormat durationFormat = new SimpleDateFormat("mm:ss");
    public SimpleDateFormat fileNameFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_video_trim);
        // Without UTC, new Date(ms) would format in the local zone. At UTC+5:30, 75000 ms would
        // print as "31:15".
        timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        durationFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        videoPath = getIntent().getStringExtra("saved_media_file");
        trimContainer = findViewById(R.id.video_view);
        thumbnailView = findViewById(R.id.preview_layout);
        playButton = findViewById(R.id.play);
        progressBar = findViewById(R.id.seekbar);
        rangeBar = findViewById(R.id.range_bar);
        startText = findViewById(R.id.start_time);
        currentText = findViewById(R.id.time);
        endText = findViewById(R.id.end_time);
        rangeBar.videoPath = videoPath;
        // Runs when the user lets go of a handle. The player check is needed because player stays
        // null if opening the video failed.
        rangeBar.listener = new VideoTrimRangeBar.OnRangeChangedListener() {
            @Override
            public void onRangeChanged(long start, long end) {
                trimStart = start;
                trimEnd = end;
                startText.setText(timeFormat.format(new Date(start)));
                endText.setText(timeFormat.format(new Date(end)));
                if (player != null) {
                    player.seekTo(start);
                }
            }
        };

        thumbAdapter = new ThumbnailAdapter();
        thumbAdapter.host = LayoutInflater.from(this);
        // The strip starts empty and the adapter's data list is filled later.
        thumbAdapter.data = new ArrayList();
        RecyclerView thumbList = findViewById(R.id.thumb_list);
        thumbList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        thumbList.setAdapter(thumbAdapter);
        thumbHandler = new TrimHandler(this, Looper.getMainLooper());
        progressHandler = new TrimHandler(this);

        // Any exception while opening the video leaves player null and the rest of the screen
        // still builds. The duration is cast to int for the seek bar's maximum, which holds
        // millisecond counts up to about 24.8 days.
        try {
            player = new MediaPlayer(videoPath);
            player.setVideoTextureView(trimContainer);
            progressBar.setMax((int) player.getDuration());
        } catch (Exception e) {
            player = null;
        }
        progressBar.setOnSeekBarChangeListener(new SeekBarListener(10, this));
        // The back, info, play and save buttons share one listener class, told apart by the index.
        findViewById(R.id.btn_back).setOnClickListener(new VideoTrimClickListener(this, 0));
        findViewById(R.id.info).setOnClickListener(new VideoTrimClickListener(this, 1));
        playButton.setOnClickListener(new VideoTrimClickListener(this, 2));
        findViewById(R.id.save).setOnClickListener(new VideoTrimClickListener(this, 3));

        // Set before the threads start, so each worker sees true from its first read.
        copying = true;
        new Thread(new TrimWorker(this, 1)).start();
        new Thread(new TrimWorker(this, 0)).start();
        new Thread(new TrimWorker(this, 2)).start();
        progressHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on the calling thread, not on a new one, so it finishes before the handler is
        // cleared and the player is released.
        new TrimWorker(this, 3).run();
        // The null token removes every pending callback and message posted to handler.
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
            // Nulling the field makes later code that checks player skip it.
            player = null;
        }
    }
}
