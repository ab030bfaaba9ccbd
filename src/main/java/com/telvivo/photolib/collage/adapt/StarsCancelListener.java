/*
 * Cancel handler for the stars download dialog. It stops the request tagged with the row position,
 * clears and hides the progress view and shows the icon again. It then passes null for the "stars"
 * preference, resets the adapter selection to 0, clears starsDownloading, rebinds the row and
 * dismisses the dialog.
 */
package com.telvivo.photolib.collage.adapt;

import android.app.Dialog;
import android.view.View;

import common.base.util.app.CommonUtils;
import com.lzy.okgo.OkGo;

public class StarsCancelListener implements View.OnClickListener {

    public final DownloadTask downloadTask;
    public final Dialog dialog;

    public StarsCancelListener(DownloadTask downloadTask, Dialog dialog) {
        this.downloadTask = downloadTask;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The cancel tag is the row position, which has to equal the tag the request carried when
        // it started.
        OkGo.getInstance().cancelTag(downloadTask.position);
        downloadTask.holder.progressView.reset();
        downloadTask.holder.progressView.setVisibility(View.GONE);
        downloadTask.holder.iconView.setVisibility(View.VISIBLE);
        CommonUtils.savePreference(downloadTask.adapter.context, "stars", null);
        downloadTask.adapter.selectedPosition = 0;
        downloadTask.adapter.starsDownloading = false;
        downloadTask.adapter.notifyItemChanged(downloadTask.position);
        // An exception from dismiss is swallowed, after all state has been reset.
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
