/*
 * Cancels the shines sticker download for a row when clicked. It cancels the OkGo request tagged
 * with the row position and restores the row's download icon. It then clears the shines record and
 * selection in the adapter, redraws only that row and closes the dialog.
 */
package com.brinelin.imageeditlibrary.editimage.adapter;

import android.app.Dialog;
import android.view.View;

import common.base.shared.util.StickerUtils;

import com.lzy.okgo.OkGo;

public class ShinesClickListener implements View.OnClickListener {
    public final StickerTypeAdapter.DownloadTask downloadTask;
    public final Dialog dialog;

    public ShinesClickListener(StickerTypeAdapter.DownloadTask downloadTask, Dialog dialog) {
        this.downloadTask = downloadTask;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        OkGo.getInstance().cancelTag(this.downloadTask.position);
        this.downloadTask.holder.downloadProgress.reset();
        this.downloadTask.holder.downloadProgress.setVisibility(View.GONE);
        this.downloadTask.holder.downloadIcon.setVisibility(View.VISIBLE);
        StickerUtils.markDownloaded(this.downloadTask.adapter.context, "shines", (String) null);
        this.downloadTask.adapter.selectedPosition = 0;
        this.downloadTask.adapter.shinesSelected = false;
        this.downloadTask.adapter.notifyItemChanged(this.downloadTask.position);

        // Exceptions thrown by dismiss are swallowed, leaving the reset above in place.
        try {
            this.dialog.dismiss();
        } catch (Exception e) {
        }

    }
}
