/*
 * Handles the OkGo file download of the shines sticker pack for one adapter row and its dialog.
 * Progress callbacks update the bar and status text. On success the archive is unzipped into the
 * adapter's save folder, the row becomes the selection and the fragment gets the pack location. On
 * error the row is restored and the file removed. The methods change adapter fields and views
 * directly, so they must be called on the UI thread.
 */
package com.brinelin.imageeditlibrary.editimage.adapter;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;

import base.app.support.common.util.FileUtils;

import common.base.shared.util.StickerUtils;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;

public class ShinesDownloadCallback extends FileCallback {
    public final StickerTypeAdapter.DownloadTask downloadTask;
    /**
     * Held by reference: index 0 is only read as the start time, and onSuccess writes the end time
     * into index 1 for the caller to see.
     */
    public final long[] times;
    public final Dialog dialog;
    public final MarqueeTextView statusText;
    public final NumberProgressBar progressBar;

    public ShinesDownloadCallback(StickerTypeAdapter.DownloadTask downloadTask, String fileDir, String fileName, long[] times, Dialog dialog, MarqueeTextView statusText, NumberProgressBar progressBar) {
        super(fileDir, fileName);
        this.downloadTask = downloadTask;
        this.times = times;
        this.dialog = dialog;
        this.statusText = statusText;
        this.progressBar = progressBar;
    }

    @Override
    public void onError(Response<File> response) {
        // The base handler runs first. Then the row shows its download icon again, the selection
        // returns to 0 and the shines flag is cleared.
        super.onError(response);

        this.statusText.setText("The server is busy, please try later");
        OkGo.getInstance().cancelTag(this.downloadTask.position);
        this.downloadTask.holder.downloadProgress.setVisibility(View.GONE);
        this.downloadTask.holder.downloadProgress.reset();
        this.downloadTask.holder.downloadIcon.setVisibility(View.VISIBLE);
        StickerUtils.markDownloaded(this.downloadTask.adapter.context, "shines", (String) null);
        this.downloadTask.adapter.selectedPosition = 0;
        // The body may be null, and only a file that exists is deleted.
        File file = response.body();
        if (file != null && file.exists()) {
            file.delete();
        }

        this.downloadTask.adapter.shinesSelected = false;
        this.downloadTask.adapter.notifyItemChanged(this.downloadTask.position);
    }

    @Override
    public void onSuccess(Response<File> response) {
        // When the response is not successful nothing runs, so neither the row nor the dialog
        // changes.
        if (response.isSuccessful()) {
            this.times[1] = System.currentTimeMillis();
            // Elapsed milliseconds are end minus start, so a start of 10000 and an end of 12500
            // give 2500.
            FileUtils.showDuration(this.downloadTask.adapter.fragment.getContext(), this.times[1] - this.times[0]);

            try {
                // Unzip must run before the delete below. If it throws, the catch hands the
                // failure to onError, which resets the row and clears the stored path, and the
                // dialog stays open showing the error.
                FileUtils.unzip(response.body().getAbsolutePath(), this.downloadTask.adapter.saveDir);
                PreferenceManager.getDefaultSharedPreferences(this.downloadTask.adapter.context).edit().putString("shines", response.body().getAbsolutePath()).apply();
                this.downloadTask.holder.downloadProgress.setVisibility(View.GONE);
                this.downloadTask.holder.downloadProgress.reset();
                File file = response.body();
                if (file != null && file.exists()) {
                    file.delete();
                }

                this.downloadTask.adapter.shinesSelected = false;
                this.downloadTask.adapter.selectedPosition = this.downloadTask.position;
                // The full list is refreshed because the selection moves here from whatever row
                // had it.
                this.downloadTask.adapter.notifyDataSetChanged();
                File downloadFile = new File(this.downloadTask.adapter.saveDir + File.separator + "shines");
                // The fragment callback runs before downloadedPath is assigned below, so the
                // adapter still holds the previous path while it runs.
                this.downloadTask.adapter.fragment.onStickerDownloaded(downloadFile.getAbsolutePath(), this.downloadTask.position);
                this.downloadTask.adapter.downloadedPath = downloadFile.getAbsolutePath();
            } catch (Exception e) {
                // A null body lands here as well, since getAbsolutePath on it throws inside the
                // try.
                this.onError(response);
                return;
            }

            // This has its own try, so a failure to dismiss the dialog is ignored.
            try {
                this.dialog.dismiss();
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void downloadProgress(Progress progress) {
        // The 1.0F factor leaves currentSize's float value as it is. The int returned is set
        // directly on the bar.
        int percent = StickerUtils.calcProgress((float) progress.currentSize * 1.0F, progress.totalSize, 1.0F, 100.0F);
        this.progressBar.setProgress(percent);
        // Only an exact match of the byte counts shows Downloaded, and any other pair shows
        // Downloading.
        if (progress.currentSize == progress.totalSize) {
            this.statusText.setText("Downloaded");
        } else {
            this.statusText.setText("Downloading");
        }

    }
}
