/*
 * Handles the cancel button of the arrow download dialog. It stops the request tagged with the row
 * position and shows the row's idle icon again. It then passes null for the "arrow" preference,
 * sets the adapter selection to 0, clears arrowDownloading, rebinds the row and closes the dialog.
 */
package com.telvivo.photolib.collage.adapt;

import android.app.Dialog;
import android.view.View;

import common.base.util.app.CommonUtils;
import com.lzy.okgo.OkGo;

public class ArrowCancelListener implements View.OnClickListener {

    public final DownloadTask downloadTask;
    public final Dialog dialog;

    public ArrowCancelListener(DownloadTask downloadTask, Dialog dialog) {
        this.downloadTask = downloadTask;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The tag is the row position, so it has to match the one used when the request was
        // enqueued.
        OkGo.getInstance().cancelTag(downloadTask.position);
        downloadTask.holder.progressView.setVisibility(View.GONE);
        downloadTask.holder.progressView.reset();
        downloadTask.holder.iconView.setVisibility(View.VISIBLE);
        CommonUtils.savePreference(downloadTask.adapter.context, "arrow", null);
        downloadTask.adapter.selectedPosition = 0;
        downloadTask.adapter.arrowDownloading = false;
        downloadTask.adapter.notifyItemChanged(downloadTask.position);
        // Any exception from dismiss is swallowed, since every reset above has already taken
        // effect.
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
