/*
 * Aborts a face pack download when its cancel control is clicked. It cancels requests tagged with
 * the row position, stops and hides the progress layout, and shows the download button again. It
 * then writes null under "face", resets the selection to row 0 with faceSelected cleared, redraws
 * the row and closes the dialog.
 */
package com.brinelin.imageeditlibrary.editimage.adapter;

import android.app.Dialog;
import android.view.View;

import core.base.common.util.CommonUtils;

import com.lzy.okgo.OkGo;

public class FaceCancelClickListener implements View.OnClickListener {
    public final StickerItemClickListener listener;
    public final Dialog dialog;

    public FaceCancelClickListener(StickerItemClickListener listener, Dialog dialog) {
        this.listener = listener;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        OkGo.getInstance().cancelTag(listener.position);
        listener.holder.progressLayout.stop();
        listener.holder.progressLayout.setVisibility(View.GONE);
        listener.holder.downloadButton.setVisibility(View.VISIBLE);
        CommonUtils.saveString(listener.adapter.context, "face", null);
        listener.adapter.selectedPosition = 0;
        listener.adapter.faceSelected = false;
        listener.adapter.notifyItemChanged(listener.position);
        // A failing dismiss is swallowed; the row has already been reset before this point.
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }
}
