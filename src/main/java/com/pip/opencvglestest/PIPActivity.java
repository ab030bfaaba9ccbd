/*
 * Builds the picture-in-picture screen: a MagicCameraView preview, a frame overlay ImageView and a
 * horizontal list of frames fed by PipItemAdapter. The three buttons share one PipClickListener
 * class and differ only in mode. PipRunnable 0 is posted to the list so that it runs after the
 * list is attached. applyFrame stores the chosen index in selectedFrame and redraws the overlay.
 */
package com.pip.opencvglestest;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.camera.x.R;
import com.magicfilter.widget.MagicCameraView;

import java.text.SimpleDateFormat;
import java.util.Locale;

import pip.ui.PipClickListener;
import pip.ui.PipItemAdapter;
import pip.ui.PipRunnable;

/**
 * Picture in picture: the camera preview is shown inside a frame scene. The frame list is a
 * PipItemAdapter; back, camera switch and save go to PipClickListener modes 0, 1 and 2.
 */
public class PIPActivity extends AppCompatActivity {
    /**
     * Static, so both flags outlive this activity and are shared by every instance.
     */
    public static boolean primaryCamera = true;
    public static boolean secondaryCamera;

    /** Each frame's placeholder: a coloured border round a see-through window over the preview. */
    public final int[] frameResources = {R.drawable.pip_frame_1, R.drawable.pip_frame_2, R.drawable.pip_frame_3,
            R.drawable.pip_frame_4, R.drawable.pip_frame_5, R.drawable.pip_frame_6, R.drawable.pip_frame_7, R.drawable.pip_frame_8};
    /**
     * The same array object as frameResources, so index i picks the same drawable in both.
     */
    public final int[] frameThumbnails = frameResources;
    public int selectedFrame;
    /**
     * Both fields refer to the single view found in onCreate.
     */
    public MagicCameraView cameraEngine, previewView;
    public FrameLayout previewLayout;
    public ImageView frameView, switchCameraButton;
    public RecyclerView frameRecyclerView;
    public LinearLayoutManager frameLayoutManager;
    public PipItemAdapter frameAdapter;
    public Bitmap resultBitmap;
    public AsyncTask saveTask;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pip);
        previewLayout = findViewById(R.id.preview_layout);
        previewView = findViewById(R.id.camera_view);
        cameraEngine = previewView;
        frameView = findViewById(R.id.frame_view);
        switchCameraButton = findViewById(R.id.iv_switch_camera);
        frameRecyclerView = findViewById(R.id.frame_recycler);
        frameLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        frameRecyclerView.setLayoutManager(frameLayoutManager);
        frameAdapter = new PipItemAdapter(this);
        frameRecyclerView.setAdapter(frameAdapter);

        findViewById(R.id.iv_back).setOnClickListener(new PipClickListener(this, 0));
        switchCameraButton.setOnClickListener(new PipClickListener(this, 1));
        findViewById(R.id.iv_save).setOnClickListener(new PipClickListener(this, 2));
        // post delays the runnable until the list has been attached to the window.
        frameRecyclerView.post(new PipRunnable(this, 0));
    }

    /** Remembers the frame chosen at position for the next save. */
    public static void applyFrame(PIPActivity activity, int position) {
        // position is stored as it is, with no check against the length of frameResources.
        activity.selectedFrame = position;
        activity.frameView.invalidate();
    }
}
