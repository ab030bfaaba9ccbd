/*
 * Maps the OkGo download of the weather package onto the dialog, the list row and the adapter.
 * Progress callbacks update the bar and status text. Success records the duration, unzips into
 * stickerDir and makes this row the selected, downloaded one. Failure, whether in the download or
 * in extraction through onError, cancels the tagged request, deletes the file and restores the row
 * to idle with the selection at 0.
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

public class WeatherDownloadCallback extends FileCallback {

    public final DownloadTask downloadTask;
    /**
     * The caller puts the start time in milliseconds in slot 0, and onSuccess puts the end time in
     * slot 1. From 3000 to 9000 the recorded duration is 6000 ms.
     */
    public final long[] times;
    public final Dialog dialog;
    public final MarqueeTextView statusView;
    public final NumberProgressBar progressBar;

    public WeatherDownloadCallback(DownloadTask downloadTask, String url, String destPath, long[] times, Dialog dialog, MarqueeTextView statusView, NumberProgressBar progressBar) {
        super(url, destPath);
        this.downloadTask = downloadTask;
        this.times = times;
        this.dialog = dialog;
        this.statusView = statusView;
        this.progressBar = progressBar;
    }

    @Override
    public void onError(Response<File> response) {
        // Base handling goes first, then the row is given back its icon and the adapter's state
        // for this download is cleared.
        super.onError(response);
        statusView.setText("The server is busy, please try later");
        OkGo.getInstance().cancelTag(downloadTask.position);
        downloadTask.holder.progressView.setVisibility(View.GONE);
        downloadTask.holder.progressView.reset();
        downloadTask.holder.iconView.setVisibility(View.VISIBLE);
        CommonUtils.savePreference(downloadTask.adapter.context, "weather", null);
        downloadTask.adapter.selectedPosition = 0;
        // The file is deleted whether the transfer stopped early or finished, so no bad package is
        // left on disk.
        File file = response.body;
        if (file != null && file.exists()) {
            file.delete();
        }
        downloadTask.adapter.weatherDownloading = false;
        downloadTask.adapter.notifyItemChanged(downloadTask.position);
    }

    @Override
    public void onSuccess(Response<File> response) {
        // Nothing is done for a response that is not successful.
        if (response.isSuccessful()) {
            times[1] = System.currentTimeMillis();
            DownloadUtils.recordDownloadDuration(downloadTask.adapter.listView.getContext(), times[1] - times[0]);
            // If extraction throws, none of the following updates happen; onError resets the row
            // and the dialog stays open.
            try {
                // Extract the downloaded package into the sticker folder, then drop the archive
                DownloadUtils.unzip(response.body.getAbsolutePath(), downloadTask.adapter.stickerDir);
                PreferenceManager.getDefaultSharedPreferences(downloadTask.adapter.context).edit().putString("weather", response.body.getAbsolutePath()).apply();
                downloadTask.holder.progressView.setVisibility(View.GONE);
                downloadTask.holder.progressView.reset();
                File file = response.body;
                if (file != null && file.exists()) {
                    file.delete();
                }
                downloadTask.adapter.weatherDownloading = false;
                downloadTask.adapter.selectedPosition = downloadTask.position;
                // The full list is refreshed because moving the selection to this row changes its
                // previously selected row too.
                downloadTask.adapter.notifyDataSetChanged();
                // The path is stickerDir plus "weather", so "/data/stickers" gives
                // "/data/stickers/weather". It is marked downloaded at this position and stored as
                // selectedPath.
                file = new File(downloadTask.adapter.stickerDir + File.separator + "weather");
                downloadTask.adapter.listView.markDownloaded(file.getAbsolutePath(), downloadTask.position);
                downloadTask.adapter.selectedPath = file.getAbsolutePath();
            } catch (Exception e) {
                onError(response);
                return;
            }
            try {
                // This runs only after a clean extraction, and any exception from dismiss is
                // ignored.
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void downloadProgress(Progress progress) {
        // currentSize and totalSize are passed as floats with the constants 1 and 100, and the
        // integer result goes to the bar.
        int i = CommonUtils.calculateProgress(((float) progress.currentSize) * 1.0f, (float) progress.totalSize, 1.0f, 100.0f);
        progressBar.setProgress(i);
        // An exact byte match, e.g. 300 of 300, shows "Downloaded"; fewer bytes show
        // "Downloading".
        if (progress.currentSize == progress.totalSize) {
            statusView.setText("Downloaded");
        } else {
            statusView.setText("Downloading");
        }
    }
}
