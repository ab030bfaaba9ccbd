/*
 * Handles the cancel button of the alien download dialog. It stops the request tagged with the row
 * position and returns the row to its idle icon. It then passes null for the "alien" preference,
 * moves the adapter selection to position 0, clears alienDownloading, rebinds the row and closes
 * the dialog.
 */
package com.telvivo.photolib.collage.adapt;

import android.app.Dialog;
import android.view.View;

import common.base.util.app.CommonUtils;
import com.lzy.okgo.OkGo;

public class AlienCancelListener implements View.OnClickListener {

    public final DownloadTask downloadTask;
    public final Dialog dialog;

    public AlienCancelListener(DownloadTask downloadTask, Dialog dialog) {
        this.downloadTask = downloadTask;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The tag has to be the row position the request was started with, or the transfer keeps
        // running.
        OkGo.getInstance().cancelTag(downloadTask.position);
        downloadTask.holder.progressView.setVisibility(View.GONE);
        downloadTask.holder.progressView.reset();
        downloadTask.holder.iconView.setVisibility(View.VISIBLE);
        CommonUtils.savePreference(downloadTask.adapter.context, "alien", null);
        downloadTask.adapter.selectedPosition = 0;
        downloadTask.adapter.alienDownloading = false;
        downloadTask.adapter.notifyItemChanged(downloadTask.position);
        // Any exception from dismiss is ignored, because the row and adapter are already reset by
        // then.
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
