/*
 * Handles the OkGo file download of the weather sticker pack for one adapter row and its progress
 * dialog. downloadProgress updates the bar and status text as bytes arrive. On success the archive
 * is unzipped into the adapter's save folder, the row becomes the selection and the fragment
 * learns the pack path. On error the row is reset and the file deleted. All methods touch adapter
 * fields and views directly, so they must run on the UI thread.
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

public class WeatherDownloadCallback extends FileCallback {
    public final StickerTypeAdapter.DownloadTask downloadTask;
    /**
     * Held by reference: index 0 is read as the start time, and onSuccess writes the end time into
     * index 1, which the caller also sees.
     */
    public final long[] times;
    public final Dialog dialog;
    public final MarqueeTextView statusText;
    public final NumberProgressBar progressBar;

    public WeatherDownloadCallback(StickerTypeAdapter.DownloadTask downloadTask, String fileDir, String fileName, long[] times, Dialog dialog, MarqueeTextView statusText, NumberProgressBar progressBar) {
        super(fileDir, fileName);
        this.downloadTask = downloadTask;
        this.times = times;
        this.dialog = dialog;
        this.statusText = statusText;
        this.progressBar = progressBar;
    }

    @Override
    public void onError(Response<File> response) {
        // The base handler goes first. Then the row shows its download icon again, selection falls
        // back to 0 and the weather flag is cleared.
        super.onError(response);

        this.statusText.setText("The server is busy, please try later");
        OkGo.getInstance().cancelTag(this.downloadTask.position);
        this.downloadTask.holder.downloadProgress.setVisibility(View.GONE);
        this.downloadTask.holder.downloadProgress.reset();
        this.downloadTask.holder.downloadIcon.setVisibility(View.VISIBLE);
        StickerUtils.markDownloaded(this.downloadTask.adapter.context, "weather", (String) null);
        this.downloadTask.adapter.selectedPosition = 0;
        // The body can be null, so the delete is guarded by the null and existence checks.
        File file = response.body();
        if (file != null && file.exists()) {
            file.delete();
        }

        this.downloadTask.adapter.weatherSelected = false;
        this.downloadTask.adapter.notifyItemChanged(this.downloadTask.position);
    }

    @Override
    public void onSuccess(Response<File> response) {
        // When the response is not successful nothing below runs, so the row and the dialog keep
        // their state.
        if (response.isSuccessful()) {
            this.times[1] = System.currentTimeMillis();
            // Elapsed milliseconds are end minus start, so 4000 and 9000 give 5000.
            FileUtils.showDuration(this.downloadTask.adapter.fragment.getContext(), this.times[1] - this.times[0]);

            try {
                // Unzip must come before the archive is deleted. The preference then records the
                // archive path, not the extracted folder. If unzip throws, everything up to the
                // catch is skipped and the error path runs instead, leaving the dialog open.
                FileUtils.unzip(response.body().getAbsolutePath(),
                        this.downloadTask.adapter.saveDir);
                // 保存路径
                PreferenceManager.getDefaultSharedPreferences(
                        this.downloadTask.adapter.context).edit()
                        .putString("weather", response.body().getAbsolutePath())
                        .apply();

                this.downloadTask.holder.downloadProgress.setVisibility(View.GONE);
                this.downloadTask.holder.downloadProgress.reset();

                File file = response.body();
                if (file != null && file.exists()) {
                    file.delete();
                }
                this.downloadTask.adapter.weatherSelected = false;
                this.downloadTask.adapter.selectedPosition = this.downloadTask.position;
                // The entire list is redrawn because selection moves here from whatever row held
                // it before.
                this.downloadTask.adapter.notifyDataSetChanged();
                File downloadFile = new File(this.downloadTask.adapter.saveDir + File.separator + "weather");
                // This call precedes the downloadedPath assignment below, so the fragment sees the
                // old path if it reads the adapter.
                this.downloadTask.adapter.fragment.onStickerDownloaded(downloadFile.getAbsolutePath(), this.downloadTask.position);
                this.downloadTask.adapter.downloadedPath = downloadFile.getAbsolutePath();
            } catch (Exception e) {
                // A null body also lands here, because getAbsolutePath on it throws inside the
                // try.
                onError(response);
                return;
            }

            // This has its own try, so a failing dismiss does not escape the callback.
            try {
                this.dialog.dismiss();
            } catch (Exception e) {
            }
        }

    }

    @Override
    public void downloadProgress(Progress progress) {
        // Adding 0.0F turns currentSize into a float with the same value. The returned int is set
        // directly on the bar.
        int percent = StickerUtils.calcProgress(progress.currentSize + 0.0F, progress.totalSize, 1.0F, 100.0F);
        this.progressBar.setProgress(percent);
        // The status reads Downloaded only when the two byte counts are exactly equal, and any
        // other pair reads Downloading.
        if (progress.currentSize == progress.totalSize) {
            this.statusText.setText("Downloaded");
        } else {
            this.statusText.setText("Downloading");
        }

    }
}
