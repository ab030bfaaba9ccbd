package com.ss.camera;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.camera.listeners2.SplashClickListener;

import com.camera.x.R;

/**
 * The launcher screen. Its start button opens the camera screen (SplashClickListener type 0) and its
 * Prime button opens the Prime offers (any other type).
 */
public class SplashActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        findViewById(R.id.splash_start).setOnClickListener(new SplashClickListener(this, 0));
        findViewById(R.id.splash_prime).setOnClickListener(new SplashClickListener(this, 1));
    }
}
