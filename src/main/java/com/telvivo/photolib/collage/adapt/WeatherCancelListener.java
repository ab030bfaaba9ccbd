/*
 * Handles the cancel button of the weather download dialog. It stops the request tagged with the
 * row position and brings back the row's idle icon. It then passes null for the "weather"
 * preference, moves the adapter selection to position 0, clears weatherDownloading, rebinds the
 * row and closes the dialog.
 */
package com.telvivo.photolib.collage.adapt;

import android.app.Dialog;
import android.view.View;

import common.base.util.app.CommonUtils;
import com.lzy.okgo.OkGo;

public class WeatherCancelListener implements View.OnClickListener {

    public final DownloadTask downloadTask;
    public final Dialog dialog;

    public WeatherCancelListener(DownloadTask downloadTask, Dialog dialog) {
        this.downloadTask = downloadTask;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // The request carries the row position as its tag, so cancelling needs that same value.
        OkGo.getInstance().cancelTag(downloadTask.position);
        downloadTask.holder.progressView.setVisibility(View.GONE);
        downloadTask.holder.progressView.reset();
        downloadTask.holder.iconView.setVisibility(View.VISIBLE);
        CommonUtils.savePreference(downloadTask.adapter.context, "weather", null);
        downloadTask.adapter.selectedPosition = 0;
        downloadTask.adapter.weatherDownloading = false;
        downloadTask.adapter.notifyItemChanged(downloadTask.position);
        // Any exception while dismissing is ignored, since the resets are already done.
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
