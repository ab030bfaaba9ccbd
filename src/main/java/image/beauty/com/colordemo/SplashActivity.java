/*
 * Shows the photo passed under "file_path" in a SplashView, with a horizontal template list below
 * it, and loads that photo through SaveImageTask mode 0. Saving starts in one of two ways.
 * saveImage reuses a stored format, and showSaveDialog lets the user choose. Both build a
 * PopupDialogHolder whose size options come from imageWidth and imageHeight and whose result goes
 * to a SplashSaveListener. startSaving draws the SplashView's layers into one bitmap and hands it
 * to SaveImageTask mode 1.
 */
package image.beauty.com.colordemo;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.blur.BlurAdapter;
import app.blur.ClickDispatcher;
import app.popup.PopupDialogHolder;
import app.save.SaveImageTask;
import app.save.SplashSaveCallback;
import app.save.SplashSaveListener;

import com.base.common.utils.SaveResolutionHelper;
import com.camera.x.R;
import com.progress.loading.rotate.RotateLoading;

import java.text.SimpleDateFormat;
import java.util.Locale;

import emoji.HubTaskClient;

import view.SplashView;

/**
 * Shape splash: the photo keeps its colour inside a template shape and turns grey outside. The
 * template list is a BlurAdapter in splash mode; clicks go to ClickDispatcher type 21, loading and
 * saving to SaveImageTask.
 */
public class SplashActivity extends AppCompatActivity {
    /**
     * onCreate binds all three names to the same splash view, so any caller sees one view
     * whichever name it uses.
     */
    public SplashView splashView, previewView, preview;
    public RecyclerView recyclerView;
    public RotateLoading loadingView;
    public ImageView backButton, saveButton;
    public Dialog progressDialog;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US);
    public String savePath, outputPath;
    public HubTaskClient saveOption;
    public Bitmap sourceBitmap, resultBitmap;
    public int imageWidth, imageHeight;

    /** Opens shape splash on the photo at path. */
    public static void start(Activity activity, String path) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.putExtra("file_path", path);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_shape);
        splashView = findViewById(R.id.splash_view);
        previewView = splashView;
        preview = splashView;
        loadingView = findViewById(R.id.loading_view);
        backButton = findViewById(R.id.iv_back);
        saveButton = findViewById(R.id.iv_save);
        recyclerView = findViewById(R.id.splash_list);
        // The dialog shows a spinning RotateLoading. startSaving shows it just before the save
        // task starts.
        progressDialog = new Dialog(this);
        progressDialog.setContentView(new RotateLoading(this));

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        BlurAdapter adapter = new BlurAdapter(1);
        adapter.context = this;
        adapter.blurEnabled = true;
        adapter.photoCallback = new SplashSaveCallback(this);
        recyclerView.setAdapter(adapter);

        // Back and save share one dispatcher of type 21, which tells the two clicks apart itself.
        ClickDispatcher listener = new ClickDispatcher(21, this);
        backButton.setOnClickListener(listener);
        saveButton.setOnClickListener(listener);

        // Mode 0 takes the path. If the intent has no "file_path" extra, getStringExtra gives null
        // and that null is what the task receives.
        new SaveImageTask(this, 0).execute(new String[] {getIntent().getStringExtra("file_path")});
    }

    /** Saves with the format stored when the user ticked "don't ask again". */
    public void saveImage() {
        // If nothing was stored under this key, the format falls back to ".jpg".
        String format = PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .getString("splash_mask_save_format_without_show_save_dialog", ".jpg");
        // Clicking the holder's anchor view directly, instead of calling show, starts the save
        // with the stored format.
        new PopupDialogHolder(this, format, savePath, resolutionOptions(), new SplashSaveListener(this)::onSaveResult)
                .anchorView.performClick();
    }

    /** Lets the user pick quality and format before saving. */
    public void showSaveDialog() {
        new PopupDialogHolder(this, ".jpg", savePath, resolutionOptions(), new SplashSaveListener(this)::onSaveResult).show();
    }

    private java.util.ArrayList resolutionOptions() {
        // Math.max keeps both sizes at least 1. For example, while imageWidth and imageHeight are
        // still 0 before the photo has loaded, the helper gets 1 by 1.
        return SaveResolutionHelper.buildResolutionOptions(getResources(), Math.max(1, imageWidth), Math.max(1, imageHeight));
    }

    /** Renders the splash picture at full size and writes it (SaveImageTask mode 1). */
    public static void startSaving(SplashActivity activity) {
        SplashView view = activity.splashView;
        // The output has the view's source size, not its on-screen size.
        Bitmap result = Bitmap.createBitmap(view.sourceWidth, view.sourceHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // The grey cover is the base layer unless showOriginal is set or no cover exists. In
        // either of those cases the untouched source is drawn instead. Both layers are drawn at
        // 0,0, so they must match the source size.
        canvas.drawBitmap(view.showOriginal || view.coverBitmap == null ? view.sourceBitmap : view.coverBitmap, 0f, 0f, null);
        if (view.resultBitmap != null) {
            canvas.drawBitmap(view.resultBitmap, 0f, 0f, null);
        }
        activity.resultBitmap = result;
        // The save target is taken from savePath as it stands at this call.
        activity.outputPath = activity.savePath;
        activity.progressDialog.show();
        new SaveImageTask(activity, 1).execute(new Bitmap[] {result});
    }
}
