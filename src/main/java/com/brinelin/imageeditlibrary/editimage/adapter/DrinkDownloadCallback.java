/*
 * Handles the OkGo file download of the drink sticker pack for one adapter row and its progress
 * dialog. Progress updates drive the bar and status text. A successful response is unzipped into
 * the adapter's save folder, the row becomes the selection and the fragment is told the pack path.
 * An error resets the row and deletes the file. Adapter fields and row views are written directly,
 * so every callback must run on the UI thread.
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

public class DrinkDownloadCallback extends FileCallback {
    public final StickerTypeAdapter.DownloadTask downloadTask;
    /**
     * Shared with the caller: index 0 is read as the start time, and onSuccess stores the end time
     * in index 1.
     */
    public final long[] times;
    public final Dialog dialog;
    public final MarqueeTextView statusText;
    public final NumberProgressBar progressBar;

    public DrinkDownloadCallback(StickerTypeAdapter.DownloadTask downloadTask, String fileDir, String fileName, long[] times, Dialog dialog, MarqueeTextView statusText, NumberProgressBar progressBar) {
        super(fileDir, fileName);
        this.downloadTask = downloadTask;
        this.times = times;
        this.dialog = dialog;
        this.statusText = statusText;
        this.progressBar = progressBar;
    }

    @Override
    public void onError(Response<File> response) {
        // After the base handler, the row goes back to its download icon, the selection falls to
        // position 0 and the drink flag is cleared.
        super.onError(response);

        this.statusText.setText("The server is busy, please try later");
        OkGo.getInstance().cancelTag(this.downloadTask.position);
        this.downloadTask.holder.downloadProgress.setVisibility(View.GONE);
        this.downloadTask.holder.downloadProgress.reset();
        this.downloadTask.holder.downloadIcon.setVisibility(View.VISIBLE);
        StickerUtils.markDownloaded(this.downloadTask.adapter.context, "drink", (String) null);
        this.downloadTask.adapter.selectedPosition = 0;
        // A null body is allowed, and only an existing file is deleted.
        File file = response.body();
        if (file != null && file.exists()) {
            file.delete();
        }

        this.downloadTask.adapter.drinkSelected = false;
        this.downloadTask.adapter.notifyItemChanged(this.downloadTask.position);
    }

    @Override
    public void onSuccess(Response<File> response) {
        // An unsuccessful response does nothing here, and the dialog stays as it was.
        if (response.isSuccessful()) {
            this.times[1] = System.currentTimeMillis();
            // The duration passed is end minus start in milliseconds, so 2000 and 5200 give 3200.
            FileUtils.showDuration(this.downloadTask.adapter.fragment.getContext(), this.times[1] - this.times[0]);

            try {
                // The archive is unzipped before it is deleted. If a step throws, the row is reset
                // as on a download error and the dialog stays open with the message.
                FileUtils.unzip(response.body().getAbsolutePath(), this.downloadTask.adapter.saveDir);
                PreferenceManager.getDefaultSharedPreferences(this.downloadTask.adapter.context).edit().putString("drink", response.body().getAbsolutePath()).apply();
                this.downloadTask.holder.downloadProgress.setVisibility(View.GONE);
                this.downloadTask.holder.downloadProgress.reset();
                File file = response.body();
                if (file != null && file.exists()) {
                    file.delete();
                }

                this.downloadTask.adapter.drinkSelected = false;
                this.downloadTask.adapter.selectedPosition = this.downloadTask.position;
                // Every row is redrawn because the selection may have moved away from another row.
                this.downloadTask.adapter.notifyDataSetChanged();
                File downloadFile = new File(this.downloadTask.adapter.saveDir + File.separator + "drink");
                // This runs before downloadedPath is updated below, so the fragment sees the old
                // value if it reads the adapter.
                this.downloadTask.adapter.fragment.onStickerDownloaded(downloadFile.getAbsolutePath(), this.downloadTask.position);
                this.downloadTask.adapter.downloadedPath = downloadFile.getAbsolutePath();
            } catch (Exception e) {
                // A null body reaches here too, because getAbsolutePath on it throws inside the
                // try.
                onError(response);
                return;
            }

            // This is a separate try so a failure to dismiss the dialog is ignored.
            try {
                this.dialog.dismiss();
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void downloadProgress(Progress progress) {
        // The float value of currentSize is unchanged by the 1.0F factor. The int result goes
        // straight to the bar.
        int percent = StickerUtils.calcProgress((float) progress.currentSize * 1.0F, progress.totalSize, 1.0F, 100.0F);
        this.progressBar.setProgress(percent);
        // Downloaded appears only when the byte counts match exactly, and every other pair shows
        // Downloading.
        if (progress.currentSize == progress.totalSize) {
            this.statusText.setText("Downloaded");
        } else {
            this.statusText.setText("Downloading");
        }

    }
}
