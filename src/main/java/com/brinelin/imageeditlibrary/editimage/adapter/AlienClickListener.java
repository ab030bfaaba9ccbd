/*
 * Cancels the alien sticker download for one row when clicked. It cancels the OkGo request tagged
 * with the row position and restores the row's download icon. It then clears the category record
 * and selection in the shared adapter, redraws only that row and closes the dialog.
 */
package com.brinelin.imageeditlibrary.editimage.adapter;

import android.app.Dialog;
import android.view.View;

import common.base.shared.util.StickerUtils;

import com.lzy.okgo.OkGo;

public class AlienClickListener implements View.OnClickListener {
    public final StickerTypeAdapter.DownloadTask downloadTask;
    public final Dialog dialog;

    public AlienClickListener(StickerTypeAdapter.DownloadTask downloadTask, Dialog dialog) {
        this.downloadTask = downloadTask;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        OkGo.getInstance().cancelTag(this.downloadTask.position);
        this.downloadTask.holder.downloadProgress.setVisibility(View.GONE);
        this.downloadTask.holder.downloadProgress.reset();
        this.downloadTask.holder.downloadIcon.setVisibility(View.VISIBLE);
        StickerUtils.markDownloaded(this.downloadTask.adapter.context, "alien", (String) null);
        this.downloadTask.adapter.selectedPosition = 0;
        this.downloadTask.adapter.alienSelected = false;
        this.downloadTask.adapter.notifyItemChanged(this.downloadTask.position);

        // Any exception from dismiss is swallowed, so the reset above stands either way.
        try {
            this.dialog.dismiss();
        } catch (Exception e) {
        }

    }
}
