/*
 * Handles the OkGo file download of the stars sticker pack for one adapter row and its progress
 * dialog. downloadProgress feeds the bar and status text. A successful response is unzipped into
 * the adapter's save folder, the row becomes the selection and the fragment gets the pack path. An
 * error resets the row and deletes the file. Views and adapter fields are changed directly, so
 * every method must run on the UI thread.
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

public class StarsDownloadCallback extends FileCallback {
    public final StickerTypeAdapter.DownloadTask downloadTask;
    /**
     * Shared with the caller: index 0 is only read here as the start time, and onSuccess fills
     * index 1 with the end time.
     */
    public final long[] times;
    public final Dialog dialog;
    public final MarqueeTextView statusText;
    public final NumberProgressBar progressBar;

    public StarsDownloadCallback(StickerTypeAdapter.DownloadTask downloadTask, String fileDir, String fileName, long[] times, Dialog dialog, MarqueeTextView statusText, NumberProgressBar progressBar) {
        super(fileDir, fileName);
        this.downloadTask = downloadTask;
        this.times = times;
        this.dialog = dialog;
        this.statusText = statusText;
        this.progressBar = progressBar;
    }

    @Override
    public void onError(Response<File> response) {
        // After the base handler, the row shows its download icon again, selection drops to
        // position 0 and the stars flag is cleared.
        super.onError(response);

        this.statusText.setText("The server is busy, please try later");
        OkGo.getInstance().cancelTag(this.downloadTask.position);
        this.downloadTask.holder.downloadProgress.setVisibility(View.GONE);
        this.downloadTask.holder.downloadProgress.reset();
        this.downloadTask.holder.downloadIcon.setVisibility(View.VISIBLE);
        StickerUtils.markDownloaded(this.downloadTask.adapter.context, "stars", (String) null);
        this.downloadTask.adapter.selectedPosition = 0;
        // The body may be null, and the delete only runs for a file that exists.
        File file = response.body();
        if (file != null && file.exists()) {
            file.delete();
        }

        this.downloadTask.adapter.starsSelected = false;
        this.downloadTask.adapter.notifyItemChanged(this.downloadTask.position);
    }

    @Override
    public void onSuccess(Response<File> response) {
        // A response that is not successful skips everything below, so the dialog and row stay
        // unchanged.
        if (response.isSuccessful()) {
            this.times[1] = System.currentTimeMillis();
            // The duration is end minus start in milliseconds, so 300 and 1800 give 1500.
            FileUtils.showDuration(this.downloadTask.adapter.fragment.getContext(), this.times[1] - this.times[0]);

            try {
                // Unzip has to run before the archive is deleted. If it throws, the preference,
                // the delete and the selection update are all skipped, and the row is reset
                // through onError with the dialog left open.
                FileUtils.unzip(response.body().getAbsolutePath(), this.downloadTask.adapter.saveDir);
                PreferenceManager.getDefaultSharedPreferences(this.downloadTask.adapter.context).edit().putString("stars", response.body().getAbsolutePath()).apply();
                this.downloadTask.holder.downloadProgress.setVisibility(View.GONE);
                this.downloadTask.holder.downloadProgress.reset();
                File file = response.body();
                if (file != null && file.exists()) {
                    file.delete();
                }

                this.downloadTask.adapter.starsSelected = false;
                this.downloadTask.adapter.selectedPosition = this.downloadTask.position;
                // All rows are redrawn since the selection can move here from any other row.
                this.downloadTask.adapter.notifyDataSetChanged();
                File downloadFile = new File(this.downloadTask.adapter.saveDir + File.separator + "stars");
                // The fragment is notified before downloadedPath is set on the next line, so it
                // still sees the previous path in the adapter.
                this.downloadTask.adapter.fragment.onStickerDownloaded(downloadFile.getAbsolutePath(), this.downloadTask.position);
                this.downloadTask.adapter.downloadedPath = downloadFile.getAbsolutePath();
            } catch (Exception e) {
                e.printStackTrace();
                // A null body also reaches this catch, since getAbsolutePath on it throws inside
                // the try.
                onError(response);
                return;
            }

            // This has a separate try so a failure to dismiss does not propagate.
            try {
                this.dialog.dismiss();
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void downloadProgress(Progress progress) {
        // Multiplying by 1.0F keeps the float value of currentSize. The resulting int is set on
        // the bar unchanged.
        int percent = StickerUtils.calcProgress((float) progress.currentSize * 1.0F, progress.totalSize, 1.0F, 100.0F);
        this.progressBar.setProgress(percent);
        // Downloaded is shown only for an exact byte-count match, and everything else shows
        // Downloading.
        if (progress.currentSize == progress.totalSize) {
            this.statusText.setText("Downloaded");
        } else {
            this.statusText.setText("Downloading");
        }

    }
}
