package com.ss.camera.ai;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.base.common.utils.ConfigUtils;

import app.ai.enhance.ExpandClickListener;
import app.window.ToastUtils;

import com.camera.x.R;

/**
 * Screen of the image expand tool: the photo (imagePath, of type mimeType) is uploaded to the AI
 * server (uploadUrl, then publicUrl), expanded, and the result compared with the original in
 * compareView. The layouts for the original, the running task and the result are shown in turn.
 */
public class ImageExpandActivity extends AppCompatActivity {
    public View backButton;
    public PureCompareSliderView compareView;
    public View originalLayout;
    public View loadingLayout;
    public View resultLayout;
    public TextView generateButton;
    public String imagePath;
    public String mimeType;
    public String uploadUrl;
    public String publicUrl;
    public Bitmap sourceBitmap;
    public Bitmap resultBitmap;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_expand);
        backButton = findViewById(R.id.btn_back);
        compareView = findViewById(R.id.compare_view);
        originalLayout = findViewById(R.id.original_layout);
        loadingLayout = findViewById(R.id.loading_layout);
        resultLayout = findViewById(R.id.result_layout);
        generateButton = findViewById(R.id.btn_generate);
        generateButton.setText("Generate");
        generateButton.setOnClickListener(new ExpandClickListener(this));
        // The photo picked before this screen opened (extra image_path) is the one to expand.
        imagePath = getIntent().getStringExtra("image_path");
        mimeType = "image/jpeg";
        if (imagePath != null) {
            sourceBitmap = ConfigUtils.decodeBitmap(this, imagePath);
            ((ImageView) findViewById(R.id.original_image)).setImageBitmap(sourceBitmap);
        }
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.activity_out);
            }
        });
    }

    /** The task failed: the screen goes back to the original, and the user is told. */
    public void onTaskFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingLayout.setVisibility(View.GONE);
                resultLayout.setVisibility(View.GONE);
                originalLayout.setVisibility(View.VISIBLE);
                generateButton.setText("Generate");
                ToastUtils.makeText(ImageExpandActivity.this, "Generation failed, please try again", Toast.LENGTH_LONG).show();
            }
        });
    }
}
