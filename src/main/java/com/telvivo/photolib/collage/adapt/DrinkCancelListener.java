/*
 * Cancel handler for the drink download dialog. It stops the request tagged with the row position
 * and puts the row back to its idle icon. It then passes null for the "drink" preference, resets
 * the adapter selection to position 0, clears drinkDownloading, rebinds only this row and
 * dismisses the dialog.
 */
package com.telvivo.photolib.collage.adapt;

import android.app.Dialog;
import android.view.View;

import common.base.util.app.CommonUtils;
import com.lzy.okgo.OkGo;

public class DrinkCancelListener implements View.OnClickListener {

    public final DownloadTask downloadTask;
    public final Dialog dialog;

    public DrinkCancelListener(DownloadTask downloadTask, Dialog dialog) {
        this.downloadTask = downloadTask;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Cancelling works only because the request was tagged with this same row position.
        OkGo.getInstance().cancelTag(downloadTask.position);
        downloadTask.holder.progressView.setVisibility(View.GONE);
        downloadTask.holder.progressView.reset();
        downloadTask.holder.iconView.setVisibility(View.VISIBLE);
        CommonUtils.savePreference(downloadTask.adapter.context, "drink", null);
        downloadTask.adapter.selectedPosition = 0;
        downloadTask.adapter.drinkDownloading = false;
        downloadTask.adapter.notifyItemChanged(downloadTask.position);
        // A failing dismiss is ignored; the row and adapter are already reset.
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
