/*
 * Handles the OkGo file download of the wave sticker pack started from one row, feeding progress
 * to the dialog's bar and status text. A successful response is unzipped into the adapter's save
 * folder, recorded under the wave preference key, selected in the list and shown through the
 * fragment. An error, or any exception thrown while unpacking, goes through onError, which cancels
 * the request, deletes any partial file and returns the row to its not-downloaded look via the
 * shared StickerItemClickListener.
 */
package com.brinelin.imageeditlibrary.editimage.adapter;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import base.app.support.common.util.FileUtils;

import com.lzy.okgo.callback.FileCallback;
import common.base.shared.util.StickerUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.lzy.okgo.model.Progress;

import java.io.File;

public class WaveDownloadCallback extends FileCallback {
    private final StickerItemClickListener listener;
    /**
     * Slot 0 must already hold the start time; slot 1 is filled here on success, and the caller
     * sees the same array object.
     */
    private final long[] timestamps;
    private final Dialog dialog;
    private final MarqueeTextView statusText;
    private final NumberProgressBar progressBar;

    public WaveDownloadCallback(StickerItemClickListener listener, String url, String path,
                                long[] timestamps, Dialog dialog, MarqueeTextView statusText, NumberProgressBar progressBar) {
        super(url, path);

        this.listener = listener;
        this.timestamps = timestamps;
        this.dialog = dialog;
        this.statusText = statusText;
        this.progressBar = progressBar;
    }

    @Override
    public void onError(Response<File> response) {
        super.onError(response);
        statusText.setText("The server is busy, please try later");

        OkGo.getInstance().cancelTag(listener.position);

        listener.holder.progressBar.setVisibility(View.GONE);
        listener.holder.progressBar.d();
        listener.holder.downloadIcon.setVisibility(View.VISIBLE);

        StickerUtils.markDownloaded(listener.adapter.context, "wave", null);
        listener.adapter.selectedPosition = 0;
        // The body may be null when nothing reached the disk, so the delete is guarded.
        File file = response.body();
        if (file != null && file.exists()) {
            file.delete();
        }

        listener.adapter.waveSelected = false;
        listener.adapter.notifyItemChanged(listener.position);
    }

    @Override
    public void onSuccess(Response<File> response) {
        // When response.isSuccessful() is false nothing runs and the dialog stays open.
        if (response.isSuccessful()) {
            // With a start of 2000 and a finish of 2750 the duration shown is 750 ms.
            timestamps[1] = System.currentTimeMillis();
            FileUtils.showDuration(listener.adapter.fragment.getContext(), timestamps[1] - timestamps[0]);

            try {
                FileUtils.unzip(response.body().getAbsolutePath(), listener.adapter.saveDir);
                // Any non-null value marks the row downloaded in onBindViewHolder, so the stored
                // zip path still counts after the file is deleted below.
                PreferenceManager.getDefaultSharedPreferences(listener.adapter.context)
                        .edit().putString("wave", response.body().getAbsolutePath()).apply();

                listener.holder.progressBar.setVisibility(View.GONE);
                listener.holder.progressBar.d();

                File file = response.body();
                if (file != null && file.exists()) {
                    file.delete();
                }

                listener.adapter.waveSelected = false;
                listener.adapter.selectedPosition = listener.position;
                // A full rebind clears the old highlight and draws the new one at this position.
                listener.adapter.notifyDataSetChanged();

                // For a save folder of /x/stickers this resolves to /x/stickers/wave, the folder
                // the fragment is told to show.
                File stickerFile = new File(listener.adapter.saveDir + File.separator + "wave");
                listener.adapter.fragment.showStickers(stickerFile.getAbsolutePath(), listener.position);
                listener.adapter.downloadedPath = stickerFile.getAbsolutePath();
            } catch (Exception e) {
                // Reuses the network-error rollback so a failed unpack leaves the row as if never
                // downloaded.
                onError(response);
                Toast.makeText(listener.adapter.context, "Failed to unpack the wave pack, please try again",
                        Toast.LENGTH_SHORT).show();
            }

            // The dialog is dismissed even if a step above threw. In that case the row is rolled
            // back and the user is told the pack could not be unpacked.
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void downloadProgress(Progress progress) {
        int process = StickerUtils.calcProgress(progress.currentSize * 1.0F, progress.totalSize, 1.0F, 100.0F);
        progressBar.setProgress(process);

        // When the byte counts match, for example 800 of 800, the text becomes Downloaded;
        // otherwise it reads Downloading.
        if (progress.currentSize == progress.totalSize) {
            statusText.setText("Downloaded");
        } else {
            statusText.setText("Downloading");
        }
    }
}
