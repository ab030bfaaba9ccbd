/*
 * Connects an OkGo file download of the drink package to the dialog, the row and the adapter.
 * Progress events drive the dialog's bar and status text. On success the elapsed time is recorded,
 * the archive is unpacked into stickerDir, and this row becomes selected and marked downloaded.
 * Errors, including a failed extraction that calls onError, cancel the tagged request, delete the
 * file and leave the row idle with the selection at 0.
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

public class DrinkDownloadCallback extends FileCallback {

    public final DownloadTask downloadTask;
    /**
     * The caller writes the start time in milliseconds into slot 0; onSuccess writes the finish
     * time into slot 1. For 2000 and 6000 the recorded duration is 4000 ms.
     */
    public final long[] times;
    public final Dialog dialog;
    public final MarqueeTextView statusView;
    public final NumberProgressBar progressBar;

    public DrinkDownloadCallback(DownloadTask downloadTask, String url, String destPath, long[] times, Dialog dialog, MarqueeTextView statusView, NumberProgressBar progressBar) {
        super(url, destPath);
        this.downloadTask = downloadTask;
        this.times = times;
        this.dialog = dialog;
        this.statusView = statusView;
        this.progressBar = progressBar;
    }

    @Override
    public void onError(Response<File> response) {
        // Base handling comes first. The rest brings back the idle icon, hides and clears the
        // progress view and resets the adapter state.
        super.onError(response);
        statusView.setText("The server is busy, please try later");
        OkGo.getInstance().cancelTag(downloadTask.position);
        downloadTask.holder.progressView.setVisibility(View.GONE);
        downloadTask.holder.progressView.reset();
        downloadTask.holder.iconView.setVisibility(View.VISIBLE);
        CommonUtils.savePreference(downloadTask.adapter.context, "drink", null);
        downloadTask.adapter.selectedPosition = 0;
        // Any file that was written, partial or complete, is deleted so nothing half-downloaded
        // remains.
        File file = response.body;
        if (file != null && file.exists()) {
            file.delete();
        }
        downloadTask.adapter.drinkDownloading = false;
        downloadTask.adapter.notifyItemChanged(downloadTask.position);
    }

    @Override
    public void onSuccess(Response<File> response) {
        // Nothing happens here when the response is not successful.
        if (response.isSuccessful()) {
            times[1] = System.currentTimeMillis();
            DownloadUtils.recordDownloadDuration(downloadTask.adapter.listView.getContext(), times[1] - times[0]);
            // Should extraction throw, the remaining updates are skipped, and onError resets the
            // row and leaves the dialog open.
            try {
                // Extract the downloaded package into the sticker folder, then drop the archive
                DownloadUtils.unzip(response.body.getAbsolutePath(), downloadTask.adapter.stickerDir);
                PreferenceManager.getDefaultSharedPreferences(downloadTask.adapter.context).edit().putString("drink", response.body.getAbsolutePath()).apply();
                downloadTask.holder.progressView.setVisibility(View.GONE);
                downloadTask.holder.progressView.reset();
                File file = response.body;
                if (file != null && file.exists()) {
                    file.delete();
                }
                downloadTask.adapter.drinkDownloading = false;
                downloadTask.adapter.selectedPosition = downloadTask.position;
                // A full refresh is used because the selection moves from its former row to this
                // one, which changes both rows.
                downloadTask.adapter.notifyDataSetChanged();
                // The path is stickerDir plus "drink": "/data/stickers" becomes
                // "/data/stickers/drink". It is recorded as downloaded for this position and
                // stored as selectedPath.
                file = new File(downloadTask.adapter.stickerDir + File.separator + "drink");
                downloadTask.adapter.listView.markDownloaded(file.getAbsolutePath(), downloadTask.position);
                downloadTask.adapter.selectedPath = file.getAbsolutePath();
            } catch (Exception e) {
                onError(response);
                return;
            }
            try {
                // This runs only after everything above succeeded, and a failure in dismiss is
                // ignored.
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void downloadProgress(Progress progress) {
        // The byte counts go in as floats with the constants 1 and 100, and the integer that comes
        // back sets the bar.
        int i = CommonUtils.calculateProgress(((float) progress.currentSize) * 1.0f, (float) progress.totalSize, 1.0f, 100.0f);
        progressBar.setProgress(i);
        // An exact match of the counts, such as 2048 of 2048, shows "Downloaded"; anything less
        // shows "Downloading".
        if (progress.currentSize == progress.totalSize) {
            statusView.setText("Downloaded");
        } else {
            statusView.setText("Downloading");
        }
    }
}
