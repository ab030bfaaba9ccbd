/*
 * Opens one web background picture: onCreate looks up the views, binds the back, source, confirm
 * and save buttons, starts the spinner and then loads the picture named by the "web_image_url"
 * extra as a bitmap. The loaded bitmap goes to a WebBgImageTarget built on this activity, which
 * receives it through onResourceReady.
 */
package com.alriDex;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.backdrop.WebBgClickListener;
import app.backdrop.WebBgImageTarget;

import com.bumptech.glide.b_2;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.camera.x.R;
import com.progress.loading.rotate.RotateLoading;

/**
 * Shows one web background (the "web_image_url" extra) and lets the user use it, save it or
 * visit its source.
 */
public class BgWebDetailActivity extends AppCompatActivity {
    public ImageView imageView;
    public RotateLoading progressView;
    public View confirmButton;
    public View cancelButton;
    public Bitmap loadedBitmap;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_bg_web_detail);
        imageView = findViewById(R.id.image);
        progressView = findViewById(R.id.loading);
        confirmButton = findViewById(R.id.confirm);
        // cancelButton holds the view with the save id, and the fourth listener kind is bound to
        // it.
        cancelButton = findViewById(R.id.save);
        // All four clicks go to WebBgClickListener on this activity, told apart only by the kind
        // number 0 to 3.
        findViewById(R.id.btn_back).setOnClickListener(new WebBgClickListener(this, 0));
        findViewById(R.id.source).setOnClickListener(new WebBgClickListener(this, 1));
        confirmButton.setOnClickListener(new WebBgClickListener(this, 2));
        cancelButton.setOnClickListener(new WebBgClickListener(this, 3));
        // Started before the request is made, so the spinner turns while the picture loads.
        progressView.start();
        final WebBgImageTarget target = new WebBgImageTarget(this);
        // The anonymous target only forwards each delivered bitmap, unchanged, to target.
        b_2.g(this).asBitmap().load(getIntent().getStringExtra("web_image_url")).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                target.onResourceReady(bitmap);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
