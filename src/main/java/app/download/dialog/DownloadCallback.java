/*
 * Reacts to the download started by DownloadDialogHelper and drives its dialog. onEvent updates
 * the progress bar and status text as bytes arrive. When the final response makes D() return true,
 * onFailure unpacks the downloaded zip into unzipDir, deletes it, notifies the listener and
 * broadcasts completion inside the app, then dismisses the dialog; onError instead shows a busy
 * message, clears the flag's preference and deletes any partial file. The listener may be null,
 * and each use here checks it.
 */
package app.download.dialog;

import android.app.Dialog;
import android.content.Intent;

import androidx.emoji2.text.w_2;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;

import java.io.File;

import app.core.ZipUtils;
import app.support.ErrorLogger;
import fileloader.AbstractResponseHandler;
import prefs.AppPrefs;
import task.DownloadTask;

public final class DownloadCallback extends AbstractResponseHandler {
    public final DownloadDialogHelper owner;
    public final String unzipDir;
    public final DownloadListener listener;
    public final String groupName;
    public final String flag;
    public final Dialog dialog;
    public final MarqueeTextView messageView;
    public final NumberProgressBar progressBar;

    /**
     * targetDir and fileName go to the base handler; the helper passes unzipDir and flag plus
     * ".zip", so a flag of film downloads film.zip into the same directory it is unpacked to.
     */
    public DownloadCallback(DownloadDialogHelper owner, String targetDir, String fileName, String unzipDir, DownloadListener listener, String groupName, String flag, Dialog dialog, MarqueeTextView messageView, NumberProgressBar progressBar) {
        super(targetDir, fileName);
        this.owner = owner;
        this.unzipDir = unzipDir;
        this.listener = listener;
        this.groupName = groupName;
        this.flag = flag;
        this.dialog = dialog;
        this.messageView = messageView;
        this.progressBar = progressBar;
    }

    @Override
    public final void onFailure(w_2 response) {
        DownloadListener listener = this.listener;
        DownloadDialogHelper owner = this.owner;
        // When D() returns false nothing happens here and the dialog stays open.
        if (response.D()) {
            // Set when unpacking or notifying fails; the listener is told once afterwards
            boolean failed = false;
            try {
                File downloadedFile = (File) response.k;
                // If unpacking throws, the zip is not deleted, onComplete is not called and only
                // onFailure is reported.
                ZipUtils.unzip(downloadedFile.getAbsolutePath(), this.unzipDir);
                if (downloadedFile.exists()) {
                    downloadedFile.delete();
                }

                String flag = this.flag;
                String groupName = this.groupName;

                try {
                    if (listener != null) listener.onComplete(groupName, flag);

                    Intent completionIntent = new Intent("all_download_successful");
                    completionIntent.putExtra("urlGroupName", groupName);
                    completionIntent.putExtra("flag", flag);
                    // setPackage limits the broadcast to receivers in this app's own package.
                    completionIntent.setPackage(owner.appContext.getPackageName());
                    owner.appContext.sendBroadcast(completionIntent);
                } catch (Exception e) {
                    failed = true;
                }
            } catch (Exception e) {
                failed = true;
            }

            if (failed && listener != null) listener.onFailure();

            // Dismissal runs whether or not a failure was reported, and any exception it throws is
            // ignored.
            try {
                this.dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public final void onError(w_2 response) {
        ErrorLogger.log(response.l);

        this.messageView.setText("The server is busy, please try later");

        AppPrefs prefs = AppPrefs.INSTANCE;
        String flag = this.flag;
        // Removes the preference stored under this flag; the dialog is left open showing the
        // message.
        prefs.remove(flag);

        File downloadedFile = (File) response.k;
        if (downloadedFile != null && downloadedFile.exists()) {
            downloadedFile.delete();
        }

        DownloadListener listener = this.listener;
        if (listener != null) {
            listener.onFailure();
        }
    }

    @Override
    public final void onEvent(DownloadTask downloadTask) {
        // For example, 512 of 2048 bytes gives 25. With totalSize 0 the float division yields
        // NaN, rounded to 0, or Infinity, rounded to Integer.MAX_VALUE.
        int progressPercentage = Math.round(((float) downloadTask.currentSize * 1.0f / (float) downloadTask.totalSize * 1.0f) * 100.0f);
        this.progressBar.setProgress(progressPercentage);

        String status;
        MarqueeTextView target;
        // Only an exact match of the two sizes shows Downloaded; for example 2047 of 2048 still
        // shows Downloading.
        if (downloadTask.currentSize == downloadTask.totalSize) {
            target = this.messageView;
            status = "Downloaded";
        } else {
            target = this.messageView;
            status = "Downloading";
        }

        target.setText(status);
    }
}
