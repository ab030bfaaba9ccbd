/*
 * Responds to the cancel button of the shines download dialog. It stops the request tagged with
 * the row position and clears and hides the progress view before showing the icon. It then passes
 * null for the "shines" preference, sets the adapter selection to 0, clears shinesDownloading,
 * rebinds the row and closes the dialog.
 */
package com.telvivo.photolib.collage.adapt;

import android.app.Dialog;
import android.view.View;

import common.base.util.app.CommonUtils;
import com.lzy.okgo.OkGo;

public class ShinesCancelListener implements View.OnClickListener {

    public final DownloadTask downloadTask;
    public final Dialog dialog;

    public ShinesCancelListener(DownloadTask downloadTask, Dialog dialog) {
        this.downloadTask = downloadTask;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The request was enqueued under the row position, so the same value is needed to cancel
        // it.
        OkGo.getInstance().cancelTag(downloadTask.position);
        downloadTask.holder.progressView.reset();
        downloadTask.holder.progressView.setVisibility(View.GONE);
        downloadTask.holder.iconView.setVisibility(View.VISIBLE);
        CommonUtils.savePreference(downloadTask.adapter.context, "shines", null);
        downloadTask.adapter.selectedPosition = 0;
        downloadTask.adapter.shinesDownloading = false;
        downloadTask.adapter.notifyItemChanged(downloadTask.position);
        // An exception from dismiss is ignored; the resets above already hold.
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
