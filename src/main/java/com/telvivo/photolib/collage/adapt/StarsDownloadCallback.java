/*
 * Drives the dialog, the list row and the adapter from the OkGo download of the stars package.
 * downloadProgress keeps the bar and status text current. onSuccess logs the elapsed time,
 * extracts the archive into stickerDir and makes this row the selected, downloaded entry. onError
 * is also the fallback when extraction fails: it cancels the tagged request, deletes the file and
 * puts the row back to idle with the selection at 0.
 */
package com.telvivo.photolib.collage.adapt;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;

import base.app.core.support.util.DownloadUtils;

import common.base.util.app.CommonUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.lzy.okgo.model.Progress;

import java.io.File;

public class StarsDownloadCallback extends FileCallback {

    public final DownloadTask downloadTask;
    /**
     * Slot 0 holds the start time in milliseconds, written by the caller; onSuccess writes slot 1.
     * From 1200 to 2700 the recorded duration is 1500 ms.
     */
    public final long[] times;
    public final Dialog dialog;
    public final MarqueeTextView statusView;
    public final NumberProgressBar progressBar;

    public StarsDownloadCallback(DownloadTask downloadTask, String url, String destPath, long[] times, Dialog dialog, MarqueeTextView statusView, NumberProgressBar progressBar) {
        super(url, destPath);
        this.downloadTask = downloadTask;
        this.times = times;
        this.dialog = dialog;
        this.statusView = statusView;
        this.progressBar = progressBar;
    }

    @Override
    public void onError(Response<File> response) {
        // Base handling runs first. The row is then cleared back to its icon and the adapter state
        // is reset.
        super.onError(response);
        statusView.setText("The server is busy, please try later");
        OkGo.getInstance().cancelTag(downloadTask.position);
        downloadTask.holder.progressView.reset();
        downloadTask.holder.progressView.setVisibility(View.GONE);
        downloadTask.holder.iconView.setVisibility(View.VISIBLE);
        CommonUtils.savePreference(downloadTask.adapter.context, "stars", null);
        downloadTask.adapter.selectedPosition = 0;
        // The downloaded or partly downloaded file is removed so no broken archive stays behind.
        File file = response.body;
        if (file != null && file.exists()) {
            file.delete();
        }
        downloadTask.adapter.starsDownloading = false;
        downloadTask.adapter.notifyItemChanged(downloadTask.position);
    }

    @Override
    public void onSuccess(Response<File> response) {
        // When the response is not successful, this method does nothing.
        if (response.isSuccessful()) {
            times[1] = System.currentTimeMillis();
            DownloadUtils.recordDownloadDuration(downloadTask.adapter.listView.getContext(), times[1] - times[0]);
            // An exception from extraction skips every update below; onError resets the row and
            // the dialog stays open.
            try {
                // Extract the downloaded package into the sticker folder, then drop the archive
                DownloadUtils.unzip(response.body.getAbsolutePath(), downloadTask.adapter.stickerDir);
                PreferenceManager.getDefaultSharedPreferences(downloadTask.adapter.context).edit().putString("stars", response.body.getAbsolutePath()).apply();
                downloadTask.holder.progressView.reset();
                downloadTask.holder.progressView.setVisibility(View.GONE);
                File file = response.body;
                if (file != null && file.exists()) {
                    file.delete();
                }
                downloadTask.adapter.starsDownloading = false;
                downloadTask.adapter.selectedPosition = downloadTask.position;
                // Every row is rebound because the selection leaves its old row and lands on this
                // one.
                downloadTask.adapter.notifyDataSetChanged();
                // The path is stickerDir plus "stars", for example "/data/stickers/stars". It is
                // marked downloaded for this position and saved as selectedPath.
                file = new File(downloadTask.adapter.stickerDir + File.separator + "stars");
                downloadTask.adapter.listView.markDownloaded(file.getAbsolutePath(), downloadTask.position);
                downloadTask.adapter.selectedPath = file.getAbsolutePath();
            } catch (Exception e) {
                onError(response);
                return;
            }
            try {
                // This is reached only when extraction succeeded, and a throwing dismiss is
                // ignored.
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void downloadProgress(Progress progress) {
        // The sizes go in as floats together with the constants 1 and 100, and the integer
        // returned is set on the bar.
        int i = CommonUtils.calculateProgress(((float) progress.currentSize) * 1.0f, (float) progress.totalSize, 1.0f, 100.0f);
        progressBar.setProgress(i);
        // Only equal counts, like 800 of 800, give "Downloaded"; 799 of 800 gives "Downloading".
        if (progress.currentSize == progress.totalSize) {
            statusView.setText("Downloaded");
        } else {
            statusView.setText("Downloading");
        }
    }
}
