package com.ss.camera.ai;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.ai.enhance.OldPhotoClickListener;
import app.ai.enhance.OldPhotoProcessRunnable;
import app.window.ToastUtils;

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.progress.loading.rotate.RotateLoading;

/**
 * Screen of the old-photo restoration tool. The photo picked for it is handed over through the
 * "ai_oldphoto_path" preference and sent from onResume; {@link OldPhotoClickListener} serves the
 * back button (0), the result (1) and the generate button (2).
 */
public class AIOldPhotoImageActivity extends AppCompatActivity {
    public View backButton;
    public ImageView imageView;
    public ImageView resultView;
    public TextView generateButton;
    public RotateLoading loadingView;
    public Bitmap sourceBitmap;
    public Bitmap resultBitmap;
    public String originalPath;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** The device id shared with the other AI screens. */
    public static String getDeviceId(Context context) {
        return AIEnhanceImageActivity.getDeviceId(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_old_photo);
        backButton = findViewById(R.id.btn_back);
        imageView = findViewById(R.id.image_view);
        resultView = findViewById(R.id.result_view);
        generateButton = findViewById(R.id.btn_generate);
        loadingView = findViewById(R.id.loading_image);
        backButton.setOnClickListener(new OldPhotoClickListener(this, 0));
        resultView.setOnClickListener(new OldPhotoClickListener(this, 1));
        generateButton.setOnClickListener(new OldPhotoClickListener(this, 2));
    }

    /** The photo picked in the app's selector (request 513) is sent from onResume. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, android.content.Intent intent) {
        if (requestCode == 513 && resultCode == RESULT_OK && intent != null && intent.getStringArrayListExtra("select_result") != null) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("ai_oldphoto_path", intent.getStringArrayListExtra("select_result").get(0)).apply();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String path = PreferenceManager.getDefaultSharedPreferences(this).getString("ai_oldphoto_path", null);
        if (path != null) {
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("ai_oldphoto_path", null).apply();
            originalPath = path;
            sourceBitmap = ConfigUtils.decodeBitmap(this, path);
            imageView.setImageBitmap(sourceBitmap);
            resultView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            loadingView.start();
            new Thread(new OldPhotoProcessRunnable(this, path)).start();
        }
    }

    /** The task failed: the spinner stops and the user is told, on the UI thread. */
    public void onTaskFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handler.removeCallbacksAndMessages(null);
                loadingView.stop();
                loadingView.setVisibility(View.GONE);
                ToastUtils.makeText(AIOldPhotoImageActivity.this, "Generation failed, please try again", Toast.LENGTH_LONG).show();
            }
        });
    }

    /** A request failed before the task was created: same as {@link #onTaskFailed()}. */
    public void postToUiThread() {
        onTaskFailed();
    }
}
