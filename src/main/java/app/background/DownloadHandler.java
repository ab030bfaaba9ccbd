/*
 * Shows download progress on a progress bar and status label, and when a response completes saves
 * the downloaded file's absolute path in default shared preferences under key. A non-null value
 * under key marks the file as present. On an error it logs, deletes the response's file, clears
 * that entry and calls callback.onError. On completion it calls callback.onFinish and then closes
 * the dialog. The file is kept as downloaded, not extracted.
 */
package app.background;

import android.app.Dialog;
import android.content.Context;
import android.preference.PreferenceManager;

import androidx.emoji2.text.w_2;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.camera.x.R;

import app.support.ErrorLogger;
import fileloader.AbstractResponseHandler;
import task.DownloadTask;
import prefs.AppPrefs;

import java.io.File;

public final class DownloadHandler extends AbstractResponseHandler {
    public final ResourceCallback callback;
    public final Dialog dialog;
    public final Context context;
    public final MarqueeTextView statusText;
    public final NumberProgressBar progressBar;
    public final String key;

    public DownloadHandler(String errorMessage, String fileExtension, Context context, String key, ResourceCallback callback, Dialog dialog, MarqueeTextView statusText, NumberProgressBar progressBar) {
        super(errorMessage, fileExtension);
        this.context = context;
        this.key = key;
        this.callback = callback;
        this.dialog = dialog;
        this.statusText = statusText;
        this.progressBar = progressBar;
    }

    @Override
    public final void onEvent(DownloadTask downloadTask) {
        // The float ratio is multiplied by 100 and rounded, so 512 of 2048 gives 0.25 × 100 = 25.
        int progressPercent = Math.round(downloadTask.currentSize * 1.0F / downloadTask.totalSize * 1.0F * 100.0F);
        this.progressBar.setProgress(progressPercent);
        // The label depends on exact equality, not on a rounded 100, so 1999 of 2000 shows 100 on
        // the bar yet still reads downloading.
        if (downloadTask.currentSize == downloadTask.totalSize) {
            statusText.setText(R.string.downloaded);
        } else {
            statusText.setText(R.string.downloading);
        }
    }

    @Override
    public final void onError(w_2 response) {
        ErrorLogger.log(response.l);
        statusText.setText(R.string.server_busy);
        AppPrefs.imageLoader.remove(this.key);
        // response.k is cast to File and may be null, and only an existing file is deleted;
        // putting null below removes the entry, so getString on key then returns null.
        File targetFile = (File) response.k;
        if ((targetFile != null) && (targetFile.exists())) {
            targetFile.delete();
        }
        PreferenceManager.getDefaultSharedPreferences(this.context).edit().putString(this.key, (String) null).apply();
        if (this.callback != null) {
            this.callback.onError();
        }
    }

    @Override
    public final void onFailure(w_2 response) {
        ResourceCallback callback = this.callback;
        String key = this.key;
        Context context = this.context;
        // When response.D() is false nothing runs, not even the dismiss.
        if (response.D()) {
            try {
                // A null response.k makes getAbsolutePath throw, which lands in the catch below,
                // where the entry is cleared and onError is called instead of onFinish.
                File zipFile = ((File) response.k);

                PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, zipFile.getAbsolutePath()).apply();
                if (callback != null) {
                    callback.onFinish();
                }

            } catch (Exception e) {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, (String) null).apply();
                if (callback != null) {
                    callback.onError();
                }
            }
            // The dialog closes only after the path is written, and apply updates in-memory
            // preferences at once, so a dismiss listener reading key already sees it; exceptions
            // from dismiss are swallowed.
            try {
                this.dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }
}
