package com.blur.blurphoto.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.blur.ClickDispatcher;

import com.camera.x.R;

/**
 * Entry of the blur tool: the user picks paint blur or mask blur, and the home screen then asks
 * for the photo (ClickDispatcher type 4 sends the matching broadcast).
 */
public class BlurStartActivity extends AppCompatActivity {
    public View paintBlurButton;
    public View maskBlurButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blur_start);
        paintBlurButton = findViewById(R.id.paint_blur_button);
        maskBlurButton = findViewById(R.id.mask_blur_button);
        ClickDispatcher listener = new ClickDispatcher(4, this);
        paintBlurButton.setOnClickListener(listener);
        maskBlurButton.setOnClickListener(listener);
    }
}
