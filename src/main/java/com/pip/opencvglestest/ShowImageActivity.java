/*
 * Shows one saved picture. onCreate reads its path and the screen that saved it from the intent,
 * decodes the picture with the screen size as the target, and gives each of five buttons a
 * ShowImageClickListener that differs only in mode.
 */
package com.pip.opencvglestest;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import app.support.FileSaveUtils;

import com.camera.x.R;

import pip.ui.ShowImageClickListener;

/**
 * Shows a saved picture (extra_output) with back, share, delete, edit and beauty buttons, which go
 * to ShowImageClickListener modes 0 to 4. extra_from names the screen that saved it.
 */
public class ShowImageActivity extends AppCompatActivity {
    public String imagePath;
    public String source;
    public int displayWidth, displayHeight;
    public int rotation;
    public AsyncTask processTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_image);
        // Null when the extra is missing; it is passed to decodeSampled as it is.
        imagePath = getIntent().getStringExtra("extra_output");
        source = getIntent().getStringExtra("extra_from");
        // A missing extra becomes "", so later reads of source need no null check.
        if (source == null) {
            source = "";
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        displayWidth = metrics.widthPixels;
        displayHeight = metrics.heightPixels;

        ImageView imageView = findViewById(R.id.show_image);
        // Passes the screen's pixel size as the target for decoding.
        imageView.setImageBitmap(FileSaveUtils.decodeSampled(this, imagePath, displayWidth, displayHeight));
        findViewById(R.id.iv_back).setOnClickListener(new ShowImageClickListener(this, 0));
        findViewById(R.id.iv_share).setOnClickListener(new ShowImageClickListener(this, 1));
        findViewById(R.id.iv_delete).setOnClickListener(new ShowImageClickListener(this, 2));
        findViewById(R.id.iv_edit).setOnClickListener(new ShowImageClickListener(this, 3));
        findViewById(R.id.iv_beauty).setOnClickListener(new ShowImageClickListener(this, 4));
    }
}
