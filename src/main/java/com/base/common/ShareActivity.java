/*
 * Shows a picture after it has been saved and offers share, home and back buttons. The preview is
 * filled by a UiTaskRunnable posted to the image view. Share turns the "extra_output" path into a
 * content URI for an ACTION_SEND chooser. Home returns to MainActivity and sends the
 * "receiver_finish" broadcast, limited to this package.
 */
package com.base.common;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.base.common.utils.SaveBitmapUtils;
import com.camera.x.R;
import com.ss.camera.MainActivity;

import app.sticker4.UiTaskRunnable;

/**
 * Shown after a work is saved: a preview of the saved picture (its path in "extra_output"), a
 * button that shares it to another app and one that goes back home.
 */
public class ShareActivity extends AppCompatActivity {
    public ImageView previewImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        previewImage = findViewById(R.id.image_share);
        // Posted rather than run here, so it runs on the UI thread once the view is attached.
        previewImage.post(new UiTaskRunnable(12, this));
        findViewById(R.id.share).setOnClickListener(v -> share());
        findViewById(R.id.home).setOnClickListener(v -> goHome());
        findViewById(R.id.back).setOnClickListener(v -> finish());
    }

    private void share() {
        String path = getIntent().getStringExtra("extra_output");
        Uri uri = SaveBitmapUtils.getImageContentUri(this, path);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI without holding a storage permission of its
        // own.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getResources().getString(R.string.share)));
    }

    private void goHome() {
        Intent intent = new Intent(this, MainActivity.class);
        // With CLEAR_TOP and SINGLE_TOP, a MainActivity already in the task comes to the front and
        // the screens above it close, instead of a second copy being started.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
        // setPackage keeps the broadcast inside this app.
        sendBroadcast(new Intent("receiver_finish").setPackage(getPackageName()));
        finish();
    }
}
