/*
 * Handles the download of the "heart" sticker zip as an OkGo FileCallback, updating a dialog's
 * progress bar and status text and one adapter row reached through the DownloadTask. On success it
 * unzips into the adapter's sticker directory, records the zip path in default shared preferences
 * under "heart", deletes the zip, selects the row and passes the extracted folder to the adapter's
 * host. Any failure, including an exception during that success work, goes to onError, which
 * cancels requests tagged with the row position and resets the row.
 */
package com.telvivo.photolib.collage.adapt;

import android.app.Dialog;
import android.preference.PreferenceManager;
import android.view.View;

import base.app.support.common.util.FileUtils;

import com.lzy.okgo.callback.FileCallback;
import common.base.shared.util.StickerUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import com.base.common.UI.MarqueeTextView;
import com.base.common.UI.seekbar.NumberProgressBar;
import com.lzy.okgo.model.Progress;

import java.io.File;

 public class HeartDownloadCallback extends FileCallback {
     public final DownloadTask task;
     /**
      * Index 0 is read as the start time; index 1 receives the finish time on success.
      */
     public final long[] times;
     public final Dialog dialog;
     public final MarqueeTextView statusText;
     public final NumberProgressBar progressBar;
     public HeartDownloadCallback(DownloadTask task,String url, String destFileDir, long[] time, Dialog dialog, MarqueeTextView statusText, NumberProgressBar progressBar) {
         super(url, destFileDir);
         this.task=task;
         this.times=time;
         this.dialog=dialog;
         this.statusText=statusText;
         this.progressBar=progressBar;
     }


    @Override
    public void onError(Response<File> response) {
        super.onError(response);
        statusText.setText("The server is busy, please try later");
        OkGo.getInstance().cancelTag(task.position);
        task.holder.progressView.d();
        task.holder.progressView.setVisibility(View.GONE);

         task.holder.doneView.setVisibility(View.VISIBLE);

         StickerUtils.markDownloaded(task.adapter.context, "heart", null);
         task.adapter.selectedPosition=0;

         // The body may be null or gone after a failure, hence the checks before deleting the
         // partial zip.
         File zip = response.body();
         if (zip != null && zip.exists()) {
             zip.delete();
         }
         task.adapter.heartDownloading=false;
        task.adapter.notifyItemChanged(task.position);
    }

    @Override
    public void onSuccess(Response<File> response) {
        if (response.isSuccessful()) {
            // Elapsed time is times[1] minus times[0]; 4500 minus 1000 gives 3500.
            times[1] = System.currentTimeMillis();
            FileUtils.showDuration(task.adapter.host.getContext(), times[1] - times[0]);
            // Any exception skips the rest of this block; onError then resets the row and the
            // dialog stays open.
            try {
                // The zip is unzipped before it is deleted further down.
                FileUtils.unzip(response.body().getAbsolutePath(), task.adapter.stickerDir);
                PreferenceManager.getDefaultSharedPreferences(task.adapter.context).edit().putString("heart", response.body().getAbsolutePath()).apply();
                 task.holder.progressView.d();
                task.holder.progressView.setVisibility(View.GONE);
                 File zip = response.body();
                 if (zip != null && zip.exists()) {
                     zip.delete();
                 }

                 // The flag and selection are set before notifyDataSetChanged so rebinding rows
                 // pick them up.
                 task.adapter.heartDownloading=false;
                task.adapter.selectedPosition=task.position;
                task.adapter.notifyDataSetChanged();

                // With a stickerDir of "/s" this is "/s/heart", handed to the host and stored as
                // the adapter's current path.
                File file =new File(task.adapter.stickerDir + File.separator + "heart");
                task.adapter.host.onStickerDownloaded(file.getAbsolutePath(),task.position);
                task.adapter.currentPath=file.getAbsolutePath();
            } catch (Exception e) {
                onError(response);
                return;
            }
            try {
                // Reached only when extraction and the host call completed without an exception.
                dialog.dismiss();
            } catch (Exception ignored) {
                // Ignored.
            }
        }
    }

    @Override
    public void downloadProgress(Progress progress) {
        int percent = StickerUtils.calcProgress(progress.currentSize * 1.0F, progress.totalSize, 1.0F, 100.0F);
        progressBar.setProgress(percent);
        // Shows "Downloaded" only when currentSize equals totalSize; 250 of 500 bytes shows
        // "Downloading".
        if (progress.currentSize == progress.totalSize) {
            statusText.setText("Downloaded");
        }else{
            statusText.setText("Downloading");
        }
    }
}
