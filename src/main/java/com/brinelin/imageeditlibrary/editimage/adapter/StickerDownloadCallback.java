/*
 * Downloads a sticker archive for one row of the sticker adapter through an OkGo file callback,
 * reporting progress in a dialog's title and progress bar. On success it unzips the archive into
 * the adapter's save directory, stores the archive path under "heart_love" in the default shared
 * preferences and deletes the archive. It then selects the row and hands the extracted
 * "heart_love" folder to the fragment before dismissing the dialog. On failure it cancels the
 * request tagged with the row's position, restores the download icon and resets selection to row
 * 0.
 */
package com.brinelin.imageeditlibrary.editimage.adapter;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;

import base.android.app.basic.general.FileUtils;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.lzy.okgo.model.Progress;

import java.io.File;

public class StickerDownloadCallback extends FileCallback {
    private final StickerTypeAdapter.DownloadTask task;
    /**
     * Shared with the caller: index 0 must already hold the start timestamp when the download
     * begins, and onSuccess writes index 1.
     */
    private final long[] times;
    private final Dialog dialog;
    private final MarqueeTextView titleText;
    private final NumberProgressBar progressBar;

    public StickerDownloadCallback(StickerTypeAdapter.DownloadTask task, String destFileDir, String destFileName, long[] times, Dialog dialog, MarqueeTextView titleText, NumberProgressBar progressBar) {
        super(destFileDir, destFileName);
        this.task = task;
        this.times = times;
        this.dialog = dialog;
        this.titleText = titleText;
        this.progressBar = progressBar;
    }

    @Override
    public void onError(Response<File> file) {
        super.onError(file);
        titleText.setText("The server is busy, please try later");
        // Requests are tagged by adapter position, so this stops only this row's download.
        com.lzy.okgo.OkGo.getInstance().cancelTag(task.position);
        task.holder.loadingView.setVisibility(View.GONE);
        task.holder.loadingView.stop();
        task.holder.downloadIcon.setVisibility(View.VISIBLE);
        // Saves null under the same key that onSuccess fills with the archive path.
        common.base.basic.util.AppUtils.savePreference(task.adapter.context,"heart_love",null);
        task.adapter.selectedPosition = 0;
        File source = file.body;
        if (source != null) {
            //删除已经加载完的文件
            if (source.exists()){
                source.delete();
            }
        }
        task.adapter.heartLoveSelected = false;
        task.adapter.notifyItemChanged(task.position);
    }

    @Override
    public void onSuccess(Response<File> response) {
        // For an unsuccessful response nothing runs, so the dialog stays open and the row keeps
        // its loading state.
        if (response.isSuccessful()) {
            times[1] = System.currentTimeMillis();
            // Elapsed milliseconds, for example a start of 1000 and an end of 3500 logs 2500.
            FileUtils.logDownloadTime(task.adapter.fragment.getContext(), (times[1] - times[0]));

            try {
                // The archive is extracted before it is deleted below. If anything in this block
                // throws, the remaining steps are skipped and onError resets the row, leaving the
                // dialog open.
                FileUtils.unzip(response.body.getAbsolutePath(), task.adapter.saveDir);
                PreferenceManager.getDefaultSharedPreferences(task.adapter.context).edit().putString("heart_love", response.body.getAbsolutePath()).apply();
                task.holder.loadingView.setVisibility(View.GONE);
                task.holder.loadingView.stop();
                File source = response.body;
                if (source != null) {
                    //删除已经加载完的文件
                    if (source.exists()){
                        source.delete();
                    }
                }
                task.adapter.heartLoveSelected = false;
                task.adapter.selectedPosition = task.position;
                task.adapter.notifyDataSetChanged();
                // The path is built by name, so it relies on the archive extracting into a folder
                // called "heart_love".
                File file2 = new File(task.adapter.saveDir + File.separator + "heart_love");
                task.adapter.fragment.selectSticker(file2.getAbsolutePath(), task.position);
                task.adapter.downloadedPath = file2.getAbsolutePath();
            } catch (Exception e) {
                // Because it receives the success response, onError also deletes the downloaded
                // archive if it still exists.
                onError(response);
                return;
            }

            try {
                // Any exception from dismissing the dialog is swallowed, so a failed dismiss does
                // not undo the selection made above.
                dialog.dismiss();
            } catch (Exception e) {

            }
        }
    }

    @Override
    public void downloadProgress(Progress progress) {
        int userProgress = common.base.basic.util.AppUtils.toPercent(progress.currentSize * 1.0f, progress.totalSize, 1.0f, 100);
        progressBar.setProgress(userProgress);
        // The title reads "Downloaded" only once the current size exactly equals the total size.
        if (progress.currentSize == progress.totalSize) {
            titleText.setText("Downloaded");
        } else {
            titleText.setText("Downloading");
        }
    }
}
