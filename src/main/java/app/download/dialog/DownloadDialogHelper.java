/*
 * getInstance keeps one shared helper built on the application context, and showDownloadDialog
 * uses it to run a download behind a non-cancelable dialog for the item named by flag. That method
 * inflates the dialog, picks a logo from the flag, calls listener.onStart, starts the request with
 * a DownloadCallback that owns the dialog's views and later unpacks the zip, wires the close
 * button, then shows and sizes the window. appContext, fixed at construction, serves toasts and
 * the completion broadcast. a runs a LoadCallback through an ActionRunnable on a one-thread
 * executor.
 */
package app.download.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.emoji2.text.a_2;
import androidx.emoji2.text.l_2;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.base.common.utils.ConfigUtils;
import com.camera.x.R;

import click.CloseClickListener;

import loader.LoadCallback;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.core.DensityUtils;
import app.photo.ActionRunnable;
import app.window.ToastUtils;
import app.download.DownloadRequest;
import app.loader.ImageLoader;
import okhttp3.OkHttpClient;

public final class DownloadDialogHelper implements l_2 {
    /**
     * Used for the error toast here and for the package name and sendBroadcast in
     * DownloadCallback.
     */
    public final Context appContext;
    public static volatile DownloadDialogHelper instance;

    /**
     * Only the first call's context is kept; later contexts are ignored. Mode 0 is given the
     * application context of the passed context, so no Activity is held.
     */
    public static DownloadDialogHelper getInstance(Context context) {
        // Double-checked locking: the volatile field is read without the lock first, then
        // rechecked inside it so threads racing past the first check still create only one
        // instance.
        DownloadDialogHelper download = instance;
        if (download == null) {
            synchronized (DownloadDialogHelper.class) {
                if (instance == null) {
                    instance = new DownloadDialogHelper(context.getApplicationContext(), 0);
                }
            }
        }

        // Returns the field again rather than the local, so a caller that first saw null gets the
        // instance created under the lock.
        return instance;
    }

    @Override
    public void a(LoadCallback callback) {
        a_2 factory = new a_2(0, "EmojiCompatInitializer");

        // With zero core threads, a maximum of one and an unbounded queue, tasks run one at a time
        // on a single worker, which ends after 15 idle seconds.
        ThreadPoolExecutor loadExecutor = new ThreadPoolExecutor(0, 1, 15L, TimeUnit.SECONDS, new LinkedBlockingDeque(), factory);
        loadExecutor.allowCoreThreadTimeOut(true);
        // The executor itself is handed to the runnable along with this helper and the callback.
        loadExecutor.execute(new ActionRunnable(this, callback, loadExecutor, 1));
    }

    public void showDownloadDialog(String url, String unzipDir, DownloadListener listener, String groupName, String flag, Activity activity) {
        // Without an activity no dialog can be built; a short error toast is attempted instead,
        // and any exception from it is ignored.
        if (activity == null) {
            try {
                ToastUtils.makeText(this.appContext, R.string.error, Toast.LENGTH_SHORT).show();
            } catch (Exception ignored) {
            }

        } else {
            View customView = View.inflate(activity, R.layout.dialog_base_download, null);
            ImageView imageView = customView.findViewById(R.id.logo);
            ImageView imageClose = customView.findViewById(R.id.close);
            MarqueeTextView textContent = customView.findViewById(R.id.content);
            NumberProgressBar numberProgressBar = customView.findViewById(R.id.number_bar);
            // flag must be non-null because equals is called on it; a flag with no match leaves
            // the logo as inflated.
            if (flag.equals("outside_r")) {
                imageView.setImageResource(R.drawable.ic_filter_tab_outside_r);
            } else if (flag.equals("blackwhite")) {
                imageView.setImageResource(R.drawable.ic_filter_tab_blackwhite);
            } else if (flag.equals("life_1")) {
                imageView.setImageResource(R.drawable.ic_filter_tab_life_1);
            } else if (flag.equals("portrait_b")) {
                imageView.setImageResource(R.drawable.ic_filter_tab_portrait_b);
            } else if (flag.equals("portrait_m")) {
                imageView.setImageResource(R.drawable.ic_filter_tab_portrait_m);
            } else if (flag.equals("seaside_a_1")) {
                imageView.setImageResource(R.drawable.ic_filter_tab_seaside_a_1);
            } else if (flag.equals("foodie_a")) {
                imageView.setImageResource(R.drawable.ic_filter_tab_foodie_a);
            } else if (flag.equals("stilllife_c")) {
                imageView.setImageResource(R.drawable.ic_filter_tab_stilllife_c);
            } else if (flag.equals("architecture_m")) {
                imageView.setImageResource(R.drawable.ic_filter_tab_architecture_m);
            } else if (flag.equals("outside_v")) {
                imageView.setImageResource(R.drawable.ic_filter_tab_outside_v);
            } else if (flag.equals("season")) {
                imageView.setImageResource(R.drawable.ic_filter_tab_season);
            } else if (flag.equals("nature")) {
                imageView.setImageResource(R.drawable.ic_filter_tab_nature);
            } else if (flag.equals("quality")) {
                imageView.setImageResource(R.drawable.ic_filter_tab_quality);
            } else if (flag.equals("polaroid")) {
                imageView.setImageResource(R.drawable.ic_filter_tab_polaroid);
            } else if (flag.equals("blackwhite_2")) {
                imageView.setImageResource(R.drawable.ic_filter_tab_blackwhite_2);
            } else if (flag.equals("delicacy")) {
                imageView.setImageResource(R.drawable.ic_filter_tab_delicacy);
            } else if (flag.equals("fantastic")) {
                imageView.setImageResource(R.drawable.ic_filter_tab_fantastic);
            } else if (flag.equals("film")) {
                imageView.setImageResource(R.drawable.ic_filter_tab_film);
            } else if (flag.equals("retro_2")) {
                imageView.setImageResource(R.drawable.ic_filter_tab_retro_2);
            } else if (flag.equals("dreamy")) {
                imageView.setImageResource(R.drawable.ic_filter_tab_dreamy);
            } else if (flag.equals("fresh")) {
                imageView.setImageResource(R.drawable.ic_filter_tab_fresh);
            } else if (flag.equals("millennials")) {
                imageView.setImageResource(R.drawable.ic_filter_tab_millennials);
            } else if (flag.equals("movie")) {
                imageView.setImageResource(R.drawable.ic_filter_tab_movie);
            } else if (flag.equals("oil_painting")) {
                imageView.setImageResource(R.drawable.ic_filter_tab_oil_painting);
            }

            Dialog downloadDialog = new Dialog(activity);
            downloadDialog.setContentView(customView);
            downloadDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            // A found title divider is painted with color 0, which is fully transparent; when none
            // is found it is left alone.
            View divider = downloadDialog.findViewById(activity.getResources().getIdentifier("android:id/titleDivider", null, null));
            if (divider != null) {
                divider.setBackgroundColor(0);
            }

            // listener must be non-null here since onStart is called on it directly, before the
            // request starts.
            listener.onStart();
            DownloadRequest req = ImageLoader.load(url);
            req.key = flag;
            // The request starts before the dialog is shown, and nothing below stops it if showing
            // fails.
            req.start(new DownloadCallback(this, unzipDir, flag + ".zip", unzipDir, listener, groupName, flag, downloadDialog, textContent, numberProgressBar));
            // The close button gets its own listener holding the flag, unzip directory, listener
            // and dialog.
            imageClose.setOnClickListener(new CloseClickListener(flag, unzipDir, listener, downloadDialog));

            try {
                downloadDialog.show();
                WindowManager.LayoutParams params = downloadDialog.getWindow().getAttributes();
                float width = 305.0F;
                // The window attributes are set only after show; the 305 dp width is converted to
                // pixels through dpToPx.
                params.width = Math.round(DensityUtils.dpToPx(width));
                // Height -2 is WRAP_CONTENT and gravity 16 is Gravity.CENTER_VERTICAL.
                params.height = -2;
                params.gravity = 16;
                // Back presses and outside touches cannot close the dialog; DownloadCallback
                // dismisses it once the response passes its D() check.
                downloadDialog.setCancelable(false);
                downloadDialog.setCanceledOnTouchOutside(false);
                downloadDialog.getWindow().setAttributes(params);
                ConfigUtils.setupWindow(downloadDialog.getWindow());
            } catch (Exception ignored) {
            }

        }
    }

    /**
     * Mode 1 keeps the application context and mode 2 the given context. Any other value also
     * builds an OkHttpClient from a default builder, discards it, and keeps the given context.
     */
    public DownloadDialogHelper(Context context, int i) {
        switch(i) {
            case 1:
                this.appContext = context.getApplicationContext();
                return;
            case 2:
                this.appContext = context;
                return;
            default:
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.build();
                this.appContext = context;
        }
    }
}
