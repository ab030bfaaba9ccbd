/*
 * Lets the user pick a photo, shows it in a view with zoom turned off, and hands it to UploadTask
 * on a background thread, with a compare slider and two sample images shown first. A path picked
 * in the app's selector goes from onActivityResult into the default SharedPreferences key
 * ai_enhance_path. onResume reads that key and clears it, so each pick starts one upload. Gallery
 * results are decoded straight into sourceBitmap and are not uploaded. The main-thread handler,
 * runTaskOnUiThread and resetViews give other classes a way back onto the UI thread and to the
 * idle screen, while onResume also sets the premium badge from two subscription flags.
 */
package com.ss.camera.ai;

import app.window.ToastUtils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import app.core.DensityUtils;
import app.core.ScreenUtils;
import app.core.ToastHelper;

import app.ai.enhance.EnhanceActivityClickListener;
import app.ai.enhance.ImageLoadCallback;
import app.ai.enhance.UploadTask;

import com.base.common.utils.ConfigUtils;
import com.base.common.utils.MultiImageLoader;
import com.camera.x.R;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import com.progress.loading.rotate.RotateLoading;

import androidx.appcompat.app.AppCompatActivity;

import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.util.ArrayList;
import java.util.UUID;

import touch.TouchDispatcher;

import files.FileUtils2;

public class AIEnhanceImageActivity extends AppCompatActivity {
    public static final int DEFAULT_MODE = 0;

    public FrameLayout backButton;

    public ImageView reportButton;

    public TextView titleText;

    public CardView workLayout;

    public ImageViewTouch imageView;

    public RotateLoading loadingView;

    public FrameLayout compareButton;

    public ImageView compareIcon;

    public TextView generateButton;

    public TextView describeText;

    public ImageView primeIcon;

    public Bitmap sourceBitmap;

    public Bitmap resultBitmap;

    public PureCompareSliderView compareSlider;

    public String taskId;

    public String uploadUrl;

    /** The public address of the uploaded photo, sent as the task's image. */
    public String originalPath;

    /** The path of the photo to upload. */
    public String statusText;

    /** The content type of the photo to upload. */
    public String resultPath;

    public String resultUrl;

    public String deviceId;

    /**
     * Bound to the main looper, so runnables posted from a background thread run on the UI thread
     * and may touch views.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Returns an id that stays the same across launches. The first call stores a random UUID under
     * device_unique_id in the private file device_id_prefs, and later calls read it back. The
     * swap-face screen uses the same file and key, so both screens get one shared value. apply()
     * writes to disk asynchronously, but the in-memory preferences already hold the new value for
     * the next call.
     */
    public static String getDeviceId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("device_id_prefs", Context.MODE_PRIVATE);
        String string = sharedPreferences.getString("device_unique_id", null);
        if (string == null) {
            string = UUID.randomUUID().toString();
            sharedPreferences.edit().putString("device_unique_id", string).apply();
        }
        return string;
    }

    /**
     * Puts the screen back to its idle look: slider visible, compare and report hidden, button
     * text reset. Any exception is swallowed, so a call made before onCreate has bound the views
     * stops at the first null view instead of crashing.
     */
    public final void resetViews() {
        try {
            this.compareSlider.setVisibility(View.VISIBLE);
            this.compareButton.setVisibility(View.GONE);
            this.generateButton.setText("Select Photo & Generate");
            this.reportButton.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }

    /**
     * runOnUiThread runs the task at once when the caller is already on the main thread and posts
     * it otherwise, so this can be called from any thread.
     */
    public final void runTaskOnUiThread() {
        runOnUiThread(new UploadTask(this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Photo picked from the gallery
        if (requestCode == 4368 && resultCode == RESULT_OK && intent != null) {
            try {
                Uri data = intent.getData();
                // Only the file-system path column is read. A provider that returns no cursor
                // leaves the screen unchanged.
                String[] projection = {"_data"};
                Cursor cursor = getApplicationContext().getContentResolver().query(data, projection, null, null, null);
                if (cursor != null) {
                    String string;
                    try {
                        cursor.moveToFirst();
                        string = cursor.getString(cursor.getColumnIndex(projection[0]));
                    } finally {
                        // Closing in finally releases the cursor even when the column lookup
                        // throws.
                        cursor.close();
                    }
                    long fileSize = FileUtils2.getFileSize(string);
                    // Only files up to 100 MB are loaded
                    if (fileSize <= 0 || fileSize >= 100 * 1024 * 1024) {
                        ToastUtils.makeText(this, "Image too large", Toast.LENGTH_LONG).show();
                    } else {
                        // If decoding throws, including OutOfMemoryError, the catch below swallows
                        // it and the previous sourceBitmap stays on screen.
                        this.sourceBitmap = ConfigUtils.decodeBitmap(this, string);
                        this.imageView.setImageBitmap(this.sourceBitmap);
                    }
                }
            } catch (Exception | OutOfMemoryError ignored) {
            }
        }
        // The photo picked in the app's selector (request 514) is uploaded from onResume.
        if (requestCode == 514 && resultCode == RESULT_OK && intent != null && intent.getStringArrayListExtra("select_result") != null) {
            // Only the first selected path is kept. onResume runs after this callback when the
            // screen comes back to the front, so the key is already stored when it checks.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("ai_enhance_path", intent.getStringArrayListExtra("select_result").get(0)).apply();
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_ai_image_detail);
        this.backButton = findViewById(R.id.btn_back);
        this.reportButton = findViewById(R.id.report_btn);
        this.titleText = findViewById(R.id.title_text);
        this.workLayout = findViewById(R.id.work_layout);
        this.imageView = findViewById(R.id.image_view);
        this.loadingView = findViewById(R.id.loading_image);
        this.generateButton = findViewById(R.id.btn_generate);
        this.primeIcon = findViewById(R.id.prime_icon);
        this.compareButton = findViewById(R.id.compare_btn);
        this.compareIcon = findViewById(R.id.compare_icon);
        this.describeText = findViewById(R.id.describe_text);
        this.compareSlider = findViewById(R.id.slider_view);
        this.imageView.setScaleEnabled(false);
        this.imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);
        this.titleText.setText("AI Enhance");
        this.describeText.setText("Enhance the clarity of your photo");
        // The work area takes the screen width minus margins, at a 3:4 ratio
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.workLayout.getLayoutParams();
        // Example: on a 1080 px wide screen at density 3, 32 dp is 96 px. The width is then 984 px
        // and the height is round(984 / 3 * 4) = 1312 px.
        layoutParams.width = ScreenUtils.getScreenWidth() - DensityUtils.dp2px(32.0f);
        layoutParams.height = Math.round((layoutParams.width / 3.0f) * 4.0f);
        this.workLayout.setLayoutParams(layoutParams);
        this.loadingView.setVisibility(View.VISIBLE);
        // The spinner starts before MultiImageLoader is asked for the two sample images, whose
        // result goes to ImageLoadCallback.
        this.loadingView.start();
        ArrayList arrayList = new ArrayList();
        arrayList.add("https://cdn.imagehost.example/ai/cam_x/ic_enhance.jpg");
        arrayList.add("https://cdn.imagehost.example/ai/cam_x/ic_enhance_original.jpg");
        MultiImageLoader.load(this, arrayList, new ImageLoadCallback(this));
        this.generateButton.setText("Select Photo & Generate");
        // One listener class serves the back, report and generate buttons, and the integer passed
        // with the activity tells the three instances apart.
        this.backButton.setOnClickListener(new EnhanceActivityClickListener(this, 0));
        this.reportButton.setOnClickListener(new EnhanceActivityClickListener(this, 1));
        this.compareButton.setOnTouchListener(new TouchDispatcher(24, this));
        this.generateButton.setOnClickListener(new EnhanceActivityClickListener(this, 2));
        // With no window background, only the layout's own backgrounds are drawn.
        getWindow().setBackgroundDrawable(null);
        ConfigUtils.applyImmersiveMode(this);
        // FLAG_SECURE
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and clears whatever ToastHelper is showing when the screen
        // goes away.
        ToastHelper.dismiss();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        // Back closes the screen with no enter animation for the screen beneath and activity_out
        // for this one. Returning true stops the default back handling.
        finish();
        overridePendingTransition(0,
                R.anim.activity_out);
        return true;
    }

    @Override
    public final void onResume() {
        super.onResume();
        String string = PreferenceManager.getDefaultSharedPreferences(this).getString("ai_enhance_path", null);
        if (string != null) {
            // A stored path means a selector pick is waiting. The photo is decoded and shown, the
            // compare slider is hidden, and UploadTask gets the path on a new thread so its work
            // stays off the UI thread.
            this.sourceBitmap = ConfigUtils.decodeBitmap(this, string);
            this.imageView.setImageBitmap(this.sourceBitmap);
            this.compareSlider.setVisibility(View.GONE);
            ToastHelper.show(this, this.sourceBitmap);
            new Thread(new UploadTask(this, string)).start();
            // Putting null removes the key, so a later onResume, for example after a dialog
            // closes, does not start the same upload again.
            PreferenceManager.getDefaultSharedPreferences(this).edit().putString("ai_enhance_path", null).apply();
        }
        // Subscribers do not see the premium badge
        if (PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_ai_prime_week", false)
                || PreferenceManager.getDefaultSharedPreferences(this).getBoolean("is_ai_prime_month", false)) {
            // The badge is hidden when either the weekly or the monthly flag is true, and
            // INVISIBLE keeps its layout space so nothing shifts. It is made visible again only
            // when both flags are false.
            ImageView imageView = this.primeIcon;
            if (imageView != null) {
                imageView.setVisibility(View.INVISIBLE);
                return;
            }
            return;
        }
        ImageView imageView2 = this.primeIcon;
        if (imageView2 != null) {
            imageView2.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The ConfigUtils setup from onCreate is applied again each time the window gains or loses
        // focus, such as around dialogs.
        ConfigUtils.applyImmersiveMode(this);
    }
}
