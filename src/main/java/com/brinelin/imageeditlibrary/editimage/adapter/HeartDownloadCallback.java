/*
 * Handles the download of the "heart" sticker pack for one adapter row along with its progress
 * dialog. OkGo calls downloadProgress, then onSuccess or onError. On success the finish time is
 * stamped and reported, the archive is unzipped into saveDir, the row becomes the selection and
 * stickers load from saveDir/heart. Unlike onError, an extraction failure is handled inline in the
 * catch, which resets only the row's UI, the selection and the archive. The dialog is then left
 * open with an extraction message.
 */
package com.brinelin.imageeditlibrary.editimage.adapter;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;

import support.app.base.tool.util.ToolUtils;

import core.base.common.util.CommonUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.lzy.okgo.model.Progress;

import java.io.File;

public class HeartDownloadCallback extends FileCallback {
    public final StickerItemClickListener listener;
    /**
     * Start and end stamps: times[0] is read as the start stamp and onSuccess writes times[1].
     */
    public final long[] times;
    public final Dialog dialog;
    public final MarqueeTextView textView;
    public final NumberProgressBar progressBar;

    public HeartDownloadCallback(StickerItemClickListener listener, String url, String destFileName, long[] times, Dialog dialog, MarqueeTextView textView, NumberProgressBar progressBar) {
        super(url, destFileName);
        this.listener = listener;
        this.times = times;
        this.dialog = dialog;
        this.textView = textView;
        this.progressBar = progressBar;
    }

    @Override
    public void onError(Response<File> response) {
        super.onError(response);
        textView.setText("The server is busy, please try later");
        // Cancels requests tagged with the row position. Only a real download error reaches this
        // method, because the catch in onSuccess does not call it.
        OkGo.getInstance().cancelTag(listener.position);
        listener.holder.progressLayout.setVisibility(View.GONE);
        listener.holder.progressLayout.stop();
        listener.holder.downloadButton.setVisibility(View.VISIBLE);
        // Writes null under "heart", the key that onSuccess fills.
        CommonUtils.saveString(listener.adapter.context, "heart", null);
        listener.adapter.selectedPosition = 0;
        // Deletes the received file if present; body may be null.
        File file = response.body;
        if (file != null) {
            if (file.exists()) file.delete();
        }
        listener.adapter.heartSelected = false;
        listener.adapter.notifyItemChanged(listener.position);
    }

    @Override
    public void onSuccess(Response<File> response) {
        // If the response is not successful, nothing is updated and the dialog stays open.
        if (response.isSuccessful()) {
            this.times[1] = System.currentTimeMillis();
            // Elapsed milliseconds, for example 3500 - 1500 = 2000.
            ToolUtils.reportDownloadTime(listener.adapter.fragment.getContext(), times[1] - times[0]);
            try {
                // Extraction runs first. If it throws, nothing else in this block runs, and the
                // catch below resets the row.
                ToolUtils.unzip(response.body.getAbsolutePath(), listener.adapter.saveDir);
                // Stores the archive's absolute path under "heart", then the archive is deleted
                // below.
                PreferenceManager.getDefaultSharedPreferences(listener.adapter.context).edit().putString("heart", response.body.getAbsolutePath()).apply();
                listener.holder.progressLayout.setVisibility(View.GONE);
                listener.holder.progressLayout.stop();
                File file = response.body;
                if (file != null) {
                    if (file.exists()) file.delete();
                }
                listener.adapter.heartSelected = false;
                listener.adapter.selectedPosition = listener.position;
                // Every row is redrawn because the previous selection could be anywhere in the
                // list.
                listener.adapter.notifyDataSetChanged();
                // Expects extraction to create saveDir/heart, which is passed to loadStickers and
                // stored in downloadedPath.
                File f = new File(listener.adapter.saveDir + File.separator + "heart");
                listener.adapter.fragment.loadStickers(f.getAbsolutePath(), listener.position);
                listener.adapter.downloadedPath = f.getAbsolutePath();
            } catch (Exception e) {
                // Resets the row inline rather than through onError, so super.onError, the tag
                // cancel and the CommonUtils write under "heart" do not run here. When unzip is
                // what threw, the preference write above never ran either.
                textView.setText("Failed to extract the download, please try again");
                listener.holder.progressLayout.setVisibility(View.GONE);
                listener.holder.progressLayout.stop();
                listener.holder.downloadButton.setVisibility(View.VISIBLE);
                // Selection returns to row 0, and only this row is redrawn below.
                listener.adapter.selectedPosition = 0;
                File file = response.body;
                // Both checks are combined in one condition, so a null body skips exists and
                // delete.
                if (file != null && file.exists()) file.delete();
                listener.adapter.heartSelected = false;
                listener.adapter.notifyItemChanged(listener.position);
                return;
            }

            // This is a separate try; on extraction failure the dialog stays open to show the error.
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void downloadProgress(Progress progress) {
        // Multiplying by 1f passes the byte count as a float.
        int progressInt = CommonUtils.percent(progress.currentSize * 1f, progress.totalSize, 1, 100);
        progressBar.setProgress(progressInt);
        // The label changes only on an exact byte match, for example 512 of 512 shows Downloaded
        // and 511 of 512 shows Downloading.
        if (progress.currentSize == progress.totalSize) {
            textView.setText("Downloaded");
        } else {
            textView.setText("Downloading");
        }
    }
}
