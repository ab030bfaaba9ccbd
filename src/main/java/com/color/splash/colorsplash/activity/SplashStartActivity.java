package com.color.splash.colorsplash.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.splash.ClickHandler;

import com.camera.x.R;

/**
 * Entry of the colour splash tool: the user picks paint or mask splash, and the home screen then
 * asks for the photo (ClickHandler kind 0 sends the matching broadcast).
 */
public class SplashStartActivity extends AppCompatActivity {
    public View paintButton;
    public View maskButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_start);
        paintButton = findViewById(R.id.splash_paint_button);
        maskButton = findViewById(R.id.splash_mask_button);
        ClickHandler listener = new ClickHandler(0, this);
        paintButton.setOnClickListener(listener);
        maskButton.setOnClickListener(listener);
    }
}
