/*
 * Click handler that stops the heart_love download for one row: it cancels the OkGo request tagged
 * with the row position, hides the spinner, shows the download icon again, moves selection back to
 * row 0 and closes the dialog.
 */
package com.brinelin.imageeditlibrary.editimage.adapter;

import android.app.Dialog;
import android.view.View;

import com.lzy.okgo.OkGo;
import common.base.shared.util.StickerUtils;

public class HeartLoveDismissListener implements View.OnClickListener {
    private final StickerItemClickListener listener;
    private final Dialog dialog;

    public HeartLoveDismissListener(StickerItemClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        OkGo.getInstance().cancelTag(listener.position);

        listener.holder.progressBar.setVisibility(View.GONE);
        listener.holder.progressBar.d();
        listener.holder.downloadIcon.setVisibility(View.VISIBLE);

        StickerUtils.markDownloaded(listener.adapter.context, "heart_love", null);
        listener.adapter.selectedPosition = 0;
        // Cleared before the rebind below, so onBindViewHolder sees the flag as false and keeps
        // the spinner stopped while the key is still null.
        listener.adapter.heartLoveSelected = false;
        listener.adapter.notifyItemChanged(listener.position);

        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
