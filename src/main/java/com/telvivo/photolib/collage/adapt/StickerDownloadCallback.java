/*
 * Receives a sticker archive download and shows its state on a dialog and a list row. Progress
 * updates a percent bar and status text. On success it records the elapsed time, unzips the
 * archive into the adapter's sticker directory, stores the archive path under "heart_love",
 * deletes the archive, selects the row, hands the unpacked path to the sticker view and then
 * dismisses the dialog. On failure it cancels the row's request, shows the download icon again,
 * clears that preference and resets the selection to row 0.
 */
package com.telvivo.photolib.collage.adapt;

import android.app.Dialog;
import android.content.Context;
import android.preference.PreferenceManager;
import android.view.View;

import app.base.support.core.utils.AppUtils;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.lzy.okgo.model.Progress;

import java.io.File;

/**
 * Describe: 下载贴纸的回调
 */
public class StickerDownloadCallback extends FileCallback {

    public final DownloadTask downloadTask;
    public final MarqueeTextView statusText;
    public final NumberProgressBar progressBar;
    /**
     * The caller sets times[0] to the start time; onSuccess writes times[1], so the array needs at
     * least two slots.
     */
    public final long[] times;
    public final Dialog dialog;

    public StickerDownloadCallback(DownloadTask downloadTask, String filePath, String fileName, long[] times, Dialog dialog, MarqueeTextView statusText, NumberProgressBar progressBar) {
        super(filePath, fileName);
        this.downloadTask = downloadTask;
        this.times = times;
        this.dialog = dialog;
        this.statusText = statusText;
        this.progressBar = progressBar;
    }

    @Override
    public void onError(Response<File> response) {
        super.onError(response);
        statusText.setText("The server is busy, please try later");
        // Cancels the OkGo requests tagged with this row's position.
        com.lzy.okgo.OkGo.getInstance().cancelTag(downloadTask.position);
        downloadTask.holder.loadingView.setVisibility(View.GONE);
        downloadTask.holder.loadingView.stopAnimation();
        downloadTask.holder.downloadIcon.setVisibility(View.VISIBLE);
        // Writing null here undoes the archive path that onSuccess stores under the same key.
        lib.common.util.helper.CommonHelper.putPreference(downloadTask.adapter.context, "heart_love", null);
        downloadTask.adapter.selectedPosition = 0;
        File file = response.body;
        if (file != null && file.exists()) {
            file.delete();
        }
        downloadTask.adapter.isDownloading = false;
        downloadTask.adapter.notifyItemChanged(downloadTask.position);
    }

    @Override
    public void onSuccess(Response<File> response) {
        //下载成功
        if (response.isSuccessful()) {
            //==========================================更新时间===========================================
            times[1] = System.currentTimeMillis();
            Context context = downloadTask.adapter.stickerView.getContext();
            // The elapsed milliseconds are saved; for example, a start of 1000 and an end of 4500
            // saves 3500.
            AppUtils.saveDownloadTime(context, times[1] - times[0]);
            try {
                AppUtils.unzip(response.body.getAbsolutePath(), downloadTask.adapter.stickerDir);
                PreferenceManager.getDefaultSharedPreferences(downloadTask.adapter.context).edit().putString("heart_love", response.body.getAbsolutePath()).apply();
                downloadTask.holder.loadingView.setVisibility(View.GONE);
                downloadTask.holder.loadingView.stopAnimation();
                File file = response.body;
                if (file != null && file.exists()) {
                    file.delete();
                }
                downloadTask.adapter.isDownloading = false;
                downloadTask.adapter.selectedPosition = downloadTask.position;
                downloadTask.adapter.notifyDataSetChanged();
                // The path handed on is stickerDir plus "heart_love"; it is built without checking
                // that the unzip produced it.
                File temp = new File(downloadTask.adapter.stickerDir + File.separator + "heart_love");
                downloadTask.adapter.stickerView.onStickerDownloaded(temp.getAbsolutePath(), downloadTask.position);
                downloadTask.adapter.stickerPath = temp.getAbsolutePath();
            } catch (Exception e) {
                // Any exception from the unzip or the steps after it falls back to onError, so the
                // archive is deleted, the state is reset and the dialog stays open showing the
                // busy message.
                onError(response);
                return;
            }
            // This is a separate try; the dialog is dismissed only when the block above completed.
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void downloadProgress(Progress progress) {
        final long currentSize = progress.currentSize;
        final long totalSize = progress.totalSize;
        // The byte ratio is mapped onto the bar's 1 to 100 scale.
        int curPro = lib.common.util.helper.CommonHelper.scaleToPercent(1.0F * currentSize, totalSize, 1F, 100F);
        progressBar.setProgress(curPro);
        // The status reads "Downloaded" only once the received bytes equal the total.
        if (currentSize == totalSize) {
            statusText.setText("Downloaded");
        } else {
            statusText.setText("Downloading");
        }
    }
}
