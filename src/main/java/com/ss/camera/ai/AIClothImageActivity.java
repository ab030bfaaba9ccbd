/*
 * Runs the AI outfit screen: the photo named by the image_path extra is decoded and shown, and
 * five tabs each fill an eight-item grid of outfit images. Tab clicks call showTab directly, while
 * swipes on swipe_layout go through ClothTouchListener and the generate button goes through
 * ClothTabClickListener. Both listeners get this activity, so its public fields are the state they
 * share. When a task fails, onTaskFailed hops to the UI thread and resetAfterError restores the
 * original photo and the button text.
 */
package com.ss.camera.ai;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ai.enhance.ClothTabClickListener;
import app.ai.enhance.ClothTouchListener;
import com.base.common.utils.ConfigUtils;
import app.window.ToastUtils;

import com.bumptech.glide.request.RequestOptions;
import com.camera.x.R;

import imageui.ImageGridAdapter;

/**
 * Screen of the AI outfit tool: the user's photo (personImage) is dressed in the outfit picked
 * from the grid (clothingImage) of one of five tabs. Swipes over the preview change the tab
 * ({@link ClothTouchListener}); the result is shown in resultLayout.
 */
public class AIClothImageActivity extends AppCompatActivity {
    public View contentView;
    public View touchTargetView;
    public ImageView previewImage;
    public View resultLayout;
    public TextView generateButton;
    public View firstTabView;
    public View secondTabView;
    public View thirdTabView;
    public View fourthTabView;
    public View fifthTabView;
    public RecyclerView clothList;
    public ImageGridAdapter adapter;
    public Dialog loadingDialog;
    public Bitmap originalBitmap;
    public String imagePath;
    public String personImage;
    public String clothingImage;
    /**
     * Empty arrays until showTab fills them, so nothing reading them before onCreate finishes sees
     * null.
     */
    public String[] clothImages = new String[0];
    public String[] clothNames = new String[0];
    public int currentTab;
    public int selectedIndex;
    /**
     * Set from the system touch slop in onCreate and not read in this class; public so the
     * listeners given this activity can use it.
     */
    public int touchSlop;
    /**
     * Eighty density-independent pixels in raw pixels, so on a density-3 screen this is 240 px.
     */
    public float swipeThreshold;
    public final RequestOptions requestOptions = new RequestOptions().placeholder(R.drawable.ai_item_placeholder_image);
    /**
     * Bound to the main looper so posted work touches views on the UI thread, and onTaskFailed can
     * clear everything queued on it at once.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** The device id shared with the other AI screens. */
    public static String getDeviceId(Context context) {
        return AIEnhanceImageActivity.getDeviceId(context);
    }

    /** Puts the screen back in its state before generating: the original photo, no result. */
    public static void resetAfterError(AIClothImageActivity activity) {
        // Dismissing and then nulling the dialog lets a second reset skip it instead of dismissing
        // twice.
        if (activity.loadingDialog != null) {
            activity.loadingDialog.dismiss();
            activity.loadingDialog = null;
        }
        activity.resultLayout.setVisibility(View.GONE);
        // If image_path was missing, originalBitmap is null and the preview is left empty.
        activity.previewImage.setImageBitmap(activity.originalBitmap);
        activity.generateButton.setText("Generate");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ai_cloth);
        contentView = findViewById(R.id.content_layout);
        touchTargetView = findViewById(R.id.work_layout);
        previewImage = findViewById(R.id.image_view);
        resultLayout = findViewById(R.id.result_layout);
        generateButton = findViewById(R.id.btn_generate);
        clothList = findViewById(R.id.cloth_list);
        View[] tabs = {findViewById(R.id.cloth_tab_1), findViewById(R.id.cloth_tab_2), findViewById(R.id.cloth_tab_3),
                findViewById(R.id.cloth_tab_4), findViewById(R.id.cloth_tab_5)};
        firstTabView = tabs[0];
        secondTabView = tabs[1];
        thirdTabView = tabs[2];
        fourthTabView = tabs[3];
        fifthTabView = tabs[4];
        for (int i = 0; i < tabs.length; i++) {
            // A final copy, because the anonymous listener cannot capture the changing loop
            // variable i.
            final int tab = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTab(tab);
                }
            });
        }
        touchSlop = ViewConfiguration.get(this).getScaledTouchSlop();
        swipeThreshold = getResources().getDisplayMetrics().density * 80f;
        findViewById(R.id.swipe_layout).setOnTouchListener(new ClothTouchListener(this));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(0, R.anim.activity_out);
            }
        });
        generateButton.setText("Generate");
        generateButton.setOnClickListener(new ClothTabClickListener(this));
        // The photo picked before this screen opened (extra image_path) is the person to dress.
        imagePath = getIntent().getStringExtra("image_path");
        if (imagePath != null) {
            originalBitmap = ConfigUtils.decodeBitmap(this, imagePath);
            previewImage.setImageBitmap(originalBitmap);
        }
        // The adapter must exist before showTab(0) below, which calls it.
        adapter = new ImageGridAdapter(this, 1);
        clothList.setLayoutManager(new GridLayoutManager(this, 4));
        clothList.setAdapter(adapter);
        showTab(0);
    }

    /** Shows the outfits of one tab; the first is selected. */
    public void showTab(int tab) {
        // Each tab switch drops the old selection, so the first outfit of the new tab is chosen.
        currentTab = tab;
        selectedIndex = 0;
        clothImages = new String[8];
        clothNames = new String[8];
        for (int i = 0; i < clothImages.length; i++) {
            // Tab and item are 0-based here but the file names count from 1, so tab 2 gives
            // ic_cloth_3_1 to ic_cloth_3_8.
            clothImages[i] = "https://cdn.imagehost.example/ai/cam_x/ic_cloth_" + (tab + 1) + "_" + (i + 1) + ".jpg";
            clothNames[i] = "Style " + (i + 1);
        }
        adapter.e();
    }

    /** The task failed: the user is told and the screen is reset. */
    public void onTaskFailed() {
        // Callers may be on a network thread, so the reset and the toast are posted to the UI
        // thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null token removes every pending callback and message, so no queued update can
                // overwrite the reset that follows.
                handler.removeCallbacksAndMessages(null);
                ToastUtils.makeText(AIClothImageActivity.this, "Generation failed, please try again", Toast.LENGTH_LONG).show();
                resetAfterError(AIClothImageActivity.this);
            }
        });
    }
}
