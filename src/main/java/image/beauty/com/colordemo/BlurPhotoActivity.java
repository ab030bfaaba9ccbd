/*
 * Edits one photo with masked blur. onCreate binds the views and wires the shape list, buttons,
 * sliders and row touch listeners to helper objects that hold this activity. It then starts
 * BlurPhotoSaveTask in mode 0 on the path from the file_path extra. Saving passes through
 * PopupDialogHolder, either at once with a stored format or after the user picks one. startSaving
 * then flattens the view's layers into resultBitmap and runs the task in mode 1.
 */
package image.beauty.com.colordemo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.blur.BlurAdapter;
import app.popup.PopupDialogHolder;
import app.save.BlurPhotoCallback;
import app.save.BlurPhotoClickListener;
import app.save.BlurPhotoRunnable;
import app.save.BlurPhotoSaveCallback;
import app.save.BlurPhotoSaveTask;
import app.save.BlurPhotoSeekListener;
import app.save.BlurPhotoTouchListener;

import com.base.common.utils.SaveResolutionHelper;
import com.camera.x.R;
import com.progress.loading.rotate.RotateLoading;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

import dialog.ColorPickerDialog;

import emoji.HubTaskClient;

import view.BlurView;

/**
 * Mask blur: the photo is blurred outside a shape the user moves and scales. The shape list is a
 * BlurAdapter; clicks go to BlurPhotoClickListener, the radius and shade bars to
 * BlurPhotoSeekListener, loading and saving to BlurPhotoSaveTask.
 */
public class BlurPhotoActivity extends AppCompatActivity {
    public BlurView blurView;
    public RecyclerView blurList;
    public LinearLayoutManager blurLayoutManager;
    public BlurAdapter blurAdapter;
    public SeekBar radiusSeekBar, shadeSeekBar;
    public TextView progressText;
    public RotateLoading loadingView;
    public ImageView backButton, saveButton, colorButton;
    public ColorPickerDialog colorDialog;
    public BlurPhotoCallback colorListener;
    public Runnable hideProgressRunnable;
    /**
     * A single thread runs queued jobs one at a time, in submission order.
     */
    public final Executor executor = Executors.newSingleThreadExecutor();
    public Dialog savingDialog;
    /**
     * The fixed US locale keeps the digits ASCII whatever the device language.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
    /**
     * savePath is handed to the save popup; startSaving copies it to outputPath before writing.
     */
    public String savePath, outputPath;
    public HubTaskClient saveOption;
    public Bitmap sourceBitmap, resultBitmap;
    public int imageWidth, imageHeight;

    /** Opens mask blur on the photo at path. */
    public static void start(Activity activity, String path) {
        Intent intent = new Intent(activity, BlurPhotoActivity.class);
        // onCreate reads the path back under this same key.
        intent.putExtra("file_path", path);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blur_photo);
        blurView = findViewById(R.id.blur_view);
        loadingView = findViewById(R.id.loading_view);
        progressText = findViewById(R.id.progress_text);
        backButton = findViewById(R.id.iv_back);
        saveButton = findViewById(R.id.iv_save);
        colorButton = findViewById(R.id.iv_color);
        radiusSeekBar = findViewById(R.id.radius_seekbar);
        shadeSeekBar = findViewById(R.id.shade_seekbar);
        blurList = findViewById(R.id.blur_list);

        colorListener = new BlurPhotoCallback(this);
        hideProgressRunnable = new BlurPhotoRunnable(this, 1);
        savingDialog = new Dialog(this);
        savingDialog.setContentView(new RotateLoading(this));

        blurLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        blurList.setLayoutManager(blurLayoutManager);
        // context, blurEnabled and photoCallback are set before setAdapter, so the first bind
        // already sees them.
        blurAdapter = new BlurAdapter(0);
        blurAdapter.context = this;
        blurAdapter.blurEnabled = true;
        blurAdapter.photoCallback = colorListener;
        blurList.setAdapter(blurAdapter);

        // Back and save share mode 0; the colour button uses mode 1.
        BlurPhotoClickListener clickListener = new BlurPhotoClickListener(this, 0);
        backButton.setOnClickListener(clickListener);
        saveButton.setOnClickListener(clickListener);
        colorButton.setOnClickListener(new BlurPhotoClickListener(this, 1));
        // Radius and shade use modes 0 and 1 of the same listener class; the two rows' touch
        // listeners follow the same numbering.
        radiusSeekBar.setOnSeekBarChangeListener(new BlurPhotoSeekListener(this, 0));
        shadeSeekBar.setOnSeekBarChangeListener(new BlurPhotoSeekListener(this, 1));
        findViewById(R.id.radius_row).setOnTouchListener(new BlurPhotoTouchListener(this, 0));
        findViewById(R.id.shade_row).setOnTouchListener(new BlurPhotoTouchListener(this, 1));

        // Started last, so every view and listener above exists before the task uses them.
        new BlurPhotoSaveTask(this, 0).execute(new String[] {getIntent().getStringExtra("file_path")});
    }

    /** Saves with the format stored when the user ticked "don't ask again". */
    public void saveDirectly() {
        // Falls back to .jpg when nothing is stored under this key.
        String format = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getString("blur_mask_save_format_without_show_save_dialog", ".jpg");
        // Clicking the popup's anchor view runs the save without showing the popup.
        new PopupDialogHolder(this, format, savePath, resolutionOptions(), new BlurPhotoSaveCallback(this)::onSaveResult)
                .anchorView.performClick();
    }

    /** Lets the user pick quality and format before saving. */
    public void showSaveDialog() {
        // Same popup, but shown, with .jpg preselected.
        new PopupDialogHolder(this, ".jpg", savePath, resolutionOptions(), new BlurPhotoSaveCallback(this)::onSaveResult).show();
    }

    private java.util.ArrayList resolutionOptions() {
        // Math.max keeps both sizes at least 1, so a 0 x 0 photo still yields options.
        return SaveResolutionHelper.buildResolutionOptions(getResources(), Math.max(1, imageWidth), Math.max(1, imageHeight));
    }

    /** Composes the picture as the view shows it, at full size, and writes it (BlurPhotoSaveTask mode 1). */
    public static void startSaving(BlurPhotoActivity activity) {
        BlurView view = activity.blurView;
        // Uses the bitmap size, not the view size, so the output keeps the photo's full
        // resolution.
        Bitmap result = Bitmap.createBitmap(view.bitmapWidth, view.bitmapHeight, Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(result);
        // The base layer is the sharp source when showOriginal is set, otherwise the blurred copy;
        // the view's resultBitmap is drawn over it at the same origin.
        canvas.drawBitmap(view.showOriginal ? view.sourceBitmap : view.blurredBitmap, 0f, 0f, null);
        canvas.drawBitmap(view.resultBitmap, 0f, 0f, null);
        activity.resultBitmap = result;
        activity.outputPath = activity.savePath;
        // Posted to the view's thread, ahead of the background write.
        activity.blurView.post(new BlurPhotoRunnable(activity, 0));
        // Mode 1 writes the composed bitmap.
        new BlurPhotoSaveTask(activity, 1).execute(new Bitmap[] {activity.resultBitmap});
    }
}
