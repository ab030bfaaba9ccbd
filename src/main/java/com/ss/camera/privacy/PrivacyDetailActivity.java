/*
 * Shows the privacy policy layout and closes itself when the back view is tapped; it holds no
 * other state or logic.
 */
package com.ss.camera.privacy;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.camera.x.R;

/**
 * The privacy policy page, opened from the about settings.
 */
public class PrivacyDetailActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_detail);
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }
}
