/*
 * Shows download progress, and when a response completes extracts the archive into targetDir. It
 * then saves the archive's path in default shared preferences under prefKey, deletes the archive
 * and calls listener.onFinish. Errors log, delete the response's file, clear the entry and call
 * listener.onError. The dialog is closed only on the completion path.
 */
package app.background;

import android.app.Dialog;
import android.content.Context;
import android.preference.PreferenceManager;

import androidx.emoji2.text.w_2;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.camera.x.R;

import app.core.ZipUtils;
import app.support.ErrorLogger;
import fileloader.AbstractResponseHandler;
import task.DownloadTask;
import prefs.AppPrefs;

import java.io.File;

public final class UnzipDownloadHandler extends AbstractResponseHandler {
    public final ResourceCallback listener;
    public final Dialog dialog;
    /**
     * Folder the archive is extracted into, passed as-is to ZipUtils.unzip.
     */
    public final String targetDir;
    public final Context context;
    public final String prefKey;
    public final MarqueeTextView statusText;
    public final NumberProgressBar progressBar;

    public UnzipDownloadHandler(String errorMessage, String fileExtension, String targetDir, Context context, String prefKey, ResourceCallback listener, Dialog dialog, MarqueeTextView statusText, NumberProgressBar progressBar) {
        super(errorMessage, fileExtension);
        this.targetDir = targetDir;
        this.context = context;
        this.prefKey = prefKey;
        this.listener = listener;
        this.dialog = dialog;
        this.statusText = statusText;
        this.progressBar = progressBar;
    }

    @Override
    public final void onEvent(DownloadTask downloadTask) {
        // Same rounding as a plain percentage: 300 of 1200 gives 25.
        int progressPercent = Math.round(downloadTask.currentSize * 1.0F / downloadTask.totalSize * 1.0F * 100.0F);
        this.progressBar.setProgress(progressPercent);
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
        AppPrefs.imageLoader.remove(this.prefKey);
        // response.k is cast to File and may be null; only an existing file is deleted, then the
        // entry is cleared so a null value under prefKey marks the resource as absent.
        File targetFile = (File) response.k;
        if ((targetFile != null) && (targetFile.exists())) {
            targetFile.delete();
        }
        PreferenceManager.getDefaultSharedPreferences(this.context).edit().putString(this.prefKey, (String) null).apply();
        if (this.listener != null) {
            this.listener.onError();
        }
    }

    @Override
    public final void onFailure(w_2 response) {
        ResourceCallback listener = this.listener;
        String prefKey = this.prefKey;
        Context context = this.context;
        // When response.D() is false nothing runs, including the dismiss.
        if (response.D()) {
            try {
                File zipFile = ((File) response.k);
                String targetFolder = this.targetDir;
                // Extraction comes first: if unzip throws, the catch clears prefKey and calls
                // onError, so a value is saved only after unzip returns.
                ZipUtils.unzip(zipFile.getAbsolutePath(), targetFolder);
                // The saved value is the archive's path even though the archive is deleted just
                // after, so a non-null entry marks success rather than pointing at an existing
                // file.
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString(prefKey, zipFile.getAbsolutePath()).apply();
                if (zipFile.exists()) {
                    zipFile.delete();
                }
                if (listener != null) {
                    listener.onFinish();
                }
            } catch (Exception e) {
                PreferenceManager.getDefaultSharedPreferences(context).edit().putString(prefKey, (String) null).apply();
                if (listener != null) {
                    listener.onError();
                }
            }

            // Dismiss follows the preference write, so a dismiss listener reading prefKey finds
            // the value; exceptions from dismiss are ignored.
            try {
                this.dialog.dismiss();
            } catch (Exception ignored) {
            }

        }
    }
}
