/*
 * Reflects the OkGo download of the shines package in the dialog, the list row and the adapter. As
 * data arrives, downloadProgress sets the bar and status. onSuccess records the time taken,
 * unpacks the archive into stickerDir and selects this row as downloaded. onError runs on download
 * failure and on extraction failure: it cancels the tagged request, deletes the file and leaves
 * the row idle with the selection at 0.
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

public class ShinesDownloadCallback extends FileCallback {

    public final DownloadTask downloadTask;
    /**
     * Slot 0 is filled by the caller with the start time in milliseconds and slot 1 by onSuccess.
     * A start of 500 and an end of 3500 records 3000 ms.
     */
    public final long[] times;
    public final Dialog dialog;
    public final MarqueeTextView statusView;
    public final NumberProgressBar progressBar;

    public ShinesDownloadCallback(DownloadTask downloadTask, String url, String destPath, long[] times, Dialog dialog, MarqueeTextView statusView, NumberProgressBar progressBar) {
        super(url, destPath);
        this.downloadTask = downloadTask;
        this.times = times;
        this.dialog = dialog;
        this.statusView = statusView;
        this.progressBar = progressBar;
    }

    @Override
    public void onError(Response<File> response) {
        // Base handling runs before the row is reset: the progress view is cleared and hidden, the
        // icon is shown and the adapter flags are cleared.
        super.onError(response);
        statusView.setText("The server is busy, please try later");
        OkGo.getInstance().cancelTag(downloadTask.position);
        downloadTask.holder.progressView.reset();
        downloadTask.holder.progressView.setVisibility(View.GONE);
        downloadTask.holder.iconView.setVisibility(View.VISIBLE);
        CommonUtils.savePreference(downloadTask.adapter.context, "shines", null);
        downloadTask.adapter.selectedPosition = 0;
        // The file on disk is deleted whatever state it is in, so a broken package does not
        // linger.
        File file = response.body;
        if (file != null && file.exists()) {
            file.delete();
        }
        downloadTask.adapter.shinesDownloading = false;
        downloadTask.adapter.notifyItemChanged(downloadTask.position);
    }

    @Override
    public void onSuccess(Response<File> response) {
        // An unsuccessful response leaves everything as it was.
        if (response.isSuccessful()) {
            times[1] = System.currentTimeMillis();
            DownloadUtils.recordDownloadDuration(downloadTask.adapter.listView.getContext(), times[1] - times[0]);
            // If extraction throws, none of the state updates below run. onError resets the row
            // and the dialog stays open.
            try {
                // Extract the downloaded package into the sticker folder, then drop the archive
                DownloadUtils.unzip(response.body.getAbsolutePath(), downloadTask.adapter.stickerDir);
                PreferenceManager.getDefaultSharedPreferences(downloadTask.adapter.context).edit().putString("shines", response.body.getAbsolutePath()).apply();
                downloadTask.holder.progressView.reset();
                downloadTask.holder.progressView.setVisibility(View.GONE);
                File file = response.body;
                if (file != null && file.exists()) {
                    file.delete();
                }
                downloadTask.adapter.shinesDownloading = false;
                downloadTask.adapter.selectedPosition = downloadTask.position;
                // The entire list is rebound because the selection moves away from its previous
                // row to this one, so two rows change.
                downloadTask.adapter.notifyDataSetChanged();
                // The path is stickerDir plus "shines"; for "/data/stickers" that is
                // "/data/stickers/shines". It is marked downloaded at this position and becomes
                // selectedPath.
                file = new File(downloadTask.adapter.stickerDir + File.separator + "shines");
                downloadTask.adapter.listView.markDownloaded(file.getAbsolutePath(), downloadTask.position);
                downloadTask.adapter.selectedPath = file.getAbsolutePath();
            } catch (Exception e) {
                onError(response);
                return;
            }
            try {
                // This is reached only on a clean extraction, and any exception from dismiss is
                // swallowed.
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void downloadProgress(Progress progress) {
        // currentSize and totalSize are passed as floats with the constants 1 and 100, and the
        // integer result sets the bar.
        int i = CommonUtils.calculateProgress(((float) progress.currentSize) * 1.0f, (float) progress.totalSize, 1.0f, 100.0f);
        progressBar.setProgress(i);
        // The text changes to "Downloaded" only on an exact byte match, e.g. 4096 of 4096; 100 of
        // 4096 still shows "Downloading".
        if (progress.currentSize == progress.totalSize) {
            statusView.setText("Downloaded");
        } else {
            statusView.setText("Downloading");
        }
    }
}
