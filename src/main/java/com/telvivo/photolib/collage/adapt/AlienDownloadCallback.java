/*
 * Turns OkGo download events for the alien package into updates of the dialog, the list row and
 * the adapter. downloadProgress moves the dialog's bar and status text as bytes arrive. onSuccess
 * records the elapsed time, extracts the archive into stickerDir and makes this row the selected,
 * downloaded one. onError also runs when extraction fails: it cancels the tagged request, deletes
 * the file and returns the row to idle with the selection at 0.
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

public class AlienDownloadCallback extends FileCallback {

    public final DownloadTask downloadTask;
    /**
     * Shared with the code that started the request, which fills slot 0 with the start time in
     * milliseconds; onSuccess fills slot 1. A start of 1000 and an end of 4500 records 3500 ms.
     */
    public final long[] times;
    public final Dialog dialog;
    public final MarqueeTextView statusView;
    public final NumberProgressBar progressBar;

    public AlienDownloadCallback(DownloadTask downloadTask, String url, String destPath, long[] times, Dialog dialog, MarqueeTextView statusView, NumberProgressBar progressBar) {
        super(url, destPath);
        this.downloadTask = downloadTask;
        this.times = times;
        this.dialog = dialog;
        this.statusView = statusView;
        this.progressBar = progressBar;
    }

    @Override
    public void onError(Response<File> response) {
        // Base handling runs first. After it, the row gets its icon back, the progress view is
        // hidden and cleared, and the adapter flags are reset.
        super.onError(response);
        statusView.setText("The server is busy, please try later");
        OkGo.getInstance().cancelTag(downloadTask.position);
        downloadTask.holder.progressView.setVisibility(View.GONE);
        downloadTask.holder.progressView.reset();
        downloadTask.holder.iconView.setVisibility(View.VISIBLE);
        CommonUtils.savePreference(downloadTask.adapter.context, "alien", null);
        downloadTask.adapter.selectedPosition = 0;
        // The written file is removed whether it is partial or complete, so a failed package does
        // not stay on disk.
        File file = response.body;
        if (file != null && file.exists()) {
            file.delete();
        }
        downloadTask.adapter.alienDownloading = false;
        downloadTask.adapter.notifyItemChanged(downloadTask.position);
    }

    @Override
    public void onSuccess(Response<File> response) {
        // A response that is not successful changes nothing here.
        if (response.isSuccessful()) {
            times[1] = System.currentTimeMillis();
            DownloadUtils.recordDownloadDuration(downloadTask.adapter.listView.getContext(), times[1] - times[0]);
            // If extraction throws, the updates below are skipped, and onError resets the row
            // and leaves the dialog open.
            try {
                // Extract the downloaded package into the sticker folder, then drop the archive
                DownloadUtils.unzip(response.body.getAbsolutePath(), downloadTask.adapter.stickerDir);
                PreferenceManager.getDefaultSharedPreferences(downloadTask.adapter.context).edit().putString("alien", response.body.getAbsolutePath()).apply();
                downloadTask.holder.progressView.setVisibility(View.GONE);
                downloadTask.holder.progressView.reset();
                File file = response.body;
                if (file != null && file.exists()) {
                    file.delete();
                }
                downloadTask.adapter.alienDownloading = false;
                downloadTask.adapter.selectedPosition = downloadTask.position;
                // The whole list is refreshed because the selection moves from its old row to this
                // one, so two rows change.
                downloadTask.adapter.notifyDataSetChanged();
                // The path is stickerDir plus the package name; for a stickerDir of
                // "/data/stickers" it is "/data/stickers/alien". The same path is marked
                // downloaded for this position and kept as the selected path.
                file = new File(downloadTask.adapter.stickerDir + File.separator + "alien");
                downloadTask.adapter.listView.markDownloaded(file.getAbsolutePath(), downloadTask.position);
                downloadTask.adapter.selectedPath = file.getAbsolutePath();
            } catch (Exception e) {
                onError(response);
                return;
            }
            try {
                // This is reached only after a clean extraction, and any exception from dismiss is
                // swallowed.
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void downloadProgress(Progress progress) {
        // currentSize and totalSize are passed as floats along with the constants 1 and 100, and
        // the integer returned is set on the bar.
        int i = CommonUtils.calculateProgress(((float) progress.currentSize) * 1.0f, (float) progress.totalSize, 1.0f, 100.0f);
        progressBar.setProgress(i);
        // The status reads "Downloaded" only when the counts match exactly: 1024 of 1024 does, 512
        // of 1024 shows "Downloading".
        if (progress.currentSize == progress.totalSize) {
            statusView.setText("Downloaded");
        } else {
            statusView.setText("Downloading");
        }
    }
}
