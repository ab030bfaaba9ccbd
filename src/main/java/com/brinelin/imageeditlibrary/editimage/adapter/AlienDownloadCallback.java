/*
 * Handles the OkGo file download of the alien sticker pack for one adapter row and its dialog.
 * OkGo reports progress through downloadProgress, which drives the bar and status text. On success
 * the archive is unzipped into the adapter's save folder, the row becomes the selection and the
 * fragment gets the pack path. On error the row is reset and the file deleted. Both paths write
 * adapter fields and views directly, so they must run on the UI thread.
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

public class AlienDownloadCallback extends FileCallback {
    public final StickerTypeAdapter.DownloadTask downloadTask;
    /**
     * Held by reference: index 0 is only read here as the start time, and onSuccess writes the end
     * time into index 1, where the caller also sees it.
     */
    public final long[] times;
    public final Dialog dialog;
    public final MarqueeTextView statusText;
    public final NumberProgressBar progressBar;

    public AlienDownloadCallback(StickerTypeAdapter.DownloadTask downloadTask, String fileDir, String fileName, long[] times, Dialog dialog, MarqueeTextView statusText, NumberProgressBar progressBar) {
        super(fileDir, fileName);
        this.downloadTask = downloadTask;
        this.times = times;
        this.dialog = dialog;
        this.statusText = statusText;
        this.progressBar = progressBar;
    }

    @Override
    public void onError(Response<File> response) {
        // The base handler runs first. The rest restores the row's download icon, drops the
        // selection and records no path for the category.
        super.onError(response);

        this.statusText.setText("The server is busy, please try later");
        OkGo.getInstance().cancelTag(this.downloadTask.position);
        this.downloadTask.holder.downloadProgress.setVisibility(View.GONE);
        this.downloadTask.holder.downloadProgress.reset();
        this.downloadTask.holder.downloadIcon.setVisibility(View.VISIBLE);
        StickerUtils.markDownloaded(this.downloadTask.adapter.context, "alien", (String) null);
        this.downloadTask.adapter.selectedPosition = 0;
        // The body can be null, so only a file that exists is deleted.
        File file = response.body();
        if (file != null && file.exists()) {
            file.delete();
        }

        this.downloadTask.adapter.alienSelected = false;
        this.downloadTask.adapter.notifyItemChanged(this.downloadTask.position);
    }

    @Override
    public void onSuccess(Response<File> response) {
        // A response that is not successful falls through, so nothing is reset and the dialog is
        // left as it is.
        if (response.isSuccessful()) {
            this.times[1] = System.currentTimeMillis();
            // Elapsed time is end minus start in milliseconds, so a start of 1000 and an end of
            // 4500 give 3500.
            FileUtils.showDuration(this.downloadTask.adapter.fragment.getContext(), this.times[1] - this.times[0]);

            try {
                // Unzip precedes the delete below. If it throws, the catch resets the row through
                // onError, and the dialog is still dismissed.
                FileUtils.unzip(response.body().getAbsolutePath(), this.downloadTask.adapter.saveDir);
                PreferenceManager.getDefaultSharedPreferences(this.downloadTask.adapter.context).edit().putString("alien", response.body().getAbsolutePath()).apply();
                this.downloadTask.holder.downloadProgress.setVisibility(View.GONE);
                this.downloadTask.holder.downloadProgress.reset();
                File file = response.body();
                if (file != null && file.exists()) {
                    file.delete();
                }

                this.downloadTask.adapter.alienSelected = false;
                this.downloadTask.adapter.selectedPosition = this.downloadTask.position;
                // The whole list is redrawn because the selection moves to this row from whichever
                // row held it.
                this.downloadTask.adapter.notifyDataSetChanged();
                File downloadFile = new File(this.downloadTask.adapter.saveDir + File.separator + "alien");
                // The fragment is told before downloadedPath is set on the next line, so anything
                // it reads from the adapter still holds the previous value.
                this.downloadTask.adapter.fragment.onStickerDownloaded(downloadFile.getAbsolutePath(), this.downloadTask.position);
                this.downloadTask.adapter.downloadedPath = downloadFile.getAbsolutePath();
            } catch (Exception e) {
                // A null body also ends up here, since calling getAbsolutePath on it throws inside
                // the try.
                this.onError(response);
            }

            try {
                this.dialog.dismiss();
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void downloadProgress(Progress progress) {
        // Multiplying by 1.0F leaves the float value of currentSize unchanged. The returned int is
        // set on the bar as-is.
        int percent = StickerUtils.calcProgress((float) progress.currentSize * 1.0F, progress.totalSize, 1.0F, 100.0F);
        this.progressBar.setProgress(percent);
        // Downloaded shows only when the two byte counts are exactly equal, and every other pair
        // shows Downloading.
        if (progress.currentSize == progress.totalSize) {
            this.statusText.setText("Downloaded");
        } else {
            this.statusText.setText("Downloading");
        }

    }
}
