/*
 * Hosts the square editor. onCreate reads the photo path from file_path, loads it with ImageTask
 * type 2, and shows the blur panel first. Tabs swap one panel fragment in a single container. The
 * receiver is registered in onCreate and unregistered in onDestroy. Save builds a timestamped DCIM
 * path and a list of resolution options from the view's size, then opens the save dialog; its
 * choice goes to DispatchHelper type 7. startSaving renders the view as shown into a bitmap and
 * passes it to the save task.
 */
package com.picture.squarephoto;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.action.BackgroundImageTask;
import app.asynctask.ImageTask;
import app.photo.ActionReceiver;
import app.photo.DispatchHelper;
import app.popup.PopupDialogHolder;

import com.base.common.utils.SaveResolutionHelper;
import com.camera.x.R;
import com.picture.squarephoto.view.SquareLayoutView;
import com.progress.loading.rotate.RotateLoading;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import emoji.HubTaskClient;

import ui.fragments.BlurFragment;
import ui.fragments.ColorFragment;
import ui.fragments.GradientFragment;
import ui.fragments.RatioFragment;
import ui.fragments.TextureFragment;

/**
 * Square photo: the photo is fitted into a square (or another ratio) over a background made from
 * the blurred photo, a colour, a gradient or a texture. Each kind has its panel fragment; the
 * panels' choices come back as broadcasts to ActionReceiver type 3. Saving goes through the save
 * dialog to BackgroundImageTask type 0.
 */
public class SquarePhotoActivity extends AppCompatActivity implements View.OnClickListener {
    public SquareLayoutView squareView;
    /** The blur panel, whose preview shows the square's background source. */
    public BlurFragment previewFragment;
    public BlurFragment blurFragment;
    public ColorFragment colorFragment;
    public GradientFragment gradientFragment;
    public TextureFragment textureFragment;
    public RatioFragment ratioFragment;
    public RotateLoading loadingView, firstLoading, secondLoading;
    public View firstPlaceholder, secondPlaceholder;
    public int displayWidth, displayHeight;
    public String imagePath;
    /**
     * Locale.US keeps the digits ASCII whatever the device language is.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
    public String savePath;
    public HubTaskClient saveOption;
    public Bitmap resultBitmap;
    public boolean shadowMode;
    public SharedPreferences.Editor pendingUpdate;
    /**
     * The same instance is registered in onCreate and unregistered in onDestroy.
     */
    private final ActionReceiver receiver = new ActionReceiver(3, this);

    /** Opens square photo on the photo at path; dir is where the caller keeps its output. */
    public static void start(Activity activity, String path, String dir) {
        Intent intent = new Intent(activity, SquarePhotoActivity.class);
        // This key must match the one onCreate reads.
        intent.putExtra("file_path", path);
        intent.putExtra("extra_output", dir);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square_photo);
        // Null if the caller set no extra; it goes to ImageTask as it is.
        imagePath = getIntent().getStringExtra("file_path");
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        displayWidth = metrics.widthPixels;
        displayHeight = metrics.heightPixels;
        squareView = findViewById(R.id.square_view);
        loadingView = findViewById(R.id.loading_view);
        pendingUpdate = PreferenceManager.getDefaultSharedPreferences(this).edit();

        blurFragment = new BlurFragment();
        // The preview panel and the blur panel are one instance.
        previewFragment = blurFragment;
        // Only the blur and ratio panels get the square view directly.
        blurFragment.squareLayout = squareView;
        colorFragment = new ColorFragment();
        gradientFragment = new GradientFragment();
        textureFragment = new TextureFragment();
        ratioFragment = new RatioFragment();
        ratioFragment.squareLayout = squareView;

        // Each id must exist in the layout, or findViewById returns null and setOnClickListener
        // throws.
        for (int id : new int[] {R.id.iv_back, R.id.iv_save, R.id.tab_blur, R.id.tab_color,
                R.id.tab_gradient, R.id.tab_texture, R.id.tab_ratio}) {
            findViewById(id).setOnClickListener(this);
        }
        showPanel(blurFragment);

        IntentFilter filter = new IntentFilter();
        for (String action : new String[] {"select_image", "set_background_color", "set_background_gradient",
                "set_background_texture", "receiver_finish", "finish_activity", "click_shadow_btn"}) {
            filter.addAction(action);
        }
        // From API 33 an export flag can be passed; RECEIVER_NOT_EXPORTED keeps the receiver from
        // getting broadcasts sent by other apps.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(receiver, filter);
        }
        // Loads in the background; the square stays empty until the task delivers the bitmap.
        new ImageTask(2, this).execute(new String[] {imagePath});
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

    private void showPanel(Fragment panel) {
        // replace leaves exactly one panel in the container. commitAllowingStateLoss lets a tab
        // switch happen even after state is saved, though that switch may be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(R.id.square_panel, panel).commitAllowingStateLoss();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.iv_save) {
            // The name has one-second resolution, so two saves in the same second get the same
            // path.
            savePath = android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_DCIM)
                    + "/Camera X/IMG_" + dateFormat.format(new Date()) + ".jpg";
            // Math.max(1, …) keeps the sizes non-zero before the view has been laid out.
            new PopupDialogHolder(this, ".jpg", savePath,
                    SaveResolutionHelper.buildResolutionOptions(getResources(), Math.max(1, squareView.getWidth()), Math.max(1, squareView.getHeight())),
                    new DispatchHelper(7, this)::onSaveChoice).show();
        } else if (id == R.id.tab_blur) {
            showPanel(blurFragment);
            // Back on the blur panel, the background is the blurred photo again.
            getSupportFragmentManager().executePendingTransactions();
            blurFragment.refreshBlurState();
        } else if (id == R.id.tab_color) {
            showPanel(colorFragment);
        } else if (id == R.id.tab_gradient) {
            showPanel(gradientFragment);
        } else if (id == R.id.tab_texture) {
            showPanel(textureFragment);
        } else if (id == R.id.tab_ratio) {
            showPanel(ratioFragment);
        }
    }

    /** The first background image is ready: redraw the square. */
    public void onFirstImageLoaded() {
        squareView.invalidate();
    }

    /** The second background image is ready: redraw the square. */
    public void onSecondImageLoaded() {
        squareView.invalidate();
    }

    /** Draws the square as shown and writes it with the choice in saveOption (BackgroundImageTask type 0). */
    public static void startSaving(SquarePhotoActivity activity) {
        View view = activity.squareView;
        // Bitmap.createBitmap throws for a width or height of zero, which Math.max prevents before
        // layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        // draw renders the background, shadow and photo exactly as the view shows them.
        view.draw(new Canvas(bitmap));
        // Kept on the activity as well as passed to the task.
        activity.resultBitmap = bitmap;
        new BackgroundImageTask(0, activity).execute(new Bitmap[] {bitmap});
    }
}
