/*
 * Cancels the "emojis" sticker download from the dialog's button: it cancels requests tagged with
 * the row position, restores the row's done view, clears the emoji state in the adapter and closes
 * the dialog.
 */
package com.telvivo.photolib.collage.adapt;

import android.app.Dialog;
import android.view.View;

import com.lzy.okgo.OkGo;
import common.base.shared.util.StickerUtils;

public class EmojiCancelListener implements View.OnClickListener{
    public final DownloadTask task;
    public final Dialog dialog;

    public EmojiCancelListener(DownloadTask task,Dialog dialog) {
        this.task = task;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Uses the row position as the tag, the same tag the download callback's error path
        // cancels.
        OkGo.getInstance().cancelTag(task.position);

        task.holder.progressView.d();
        task.holder.progressView.setVisibility(View.GONE);
        task.holder.doneView.setVisibility(View.VISIBLE);

        // Unlike the callback's error path, no partial zip is deleted and the status text is left
        // unchanged.
        StickerUtils.markDownloaded(task.adapter.context, "emojis", null);
        task.adapter.selectedPosition=0;
        task.adapter.emojiDownloading = false;
        task.adapter.notifyItemChanged(task.position);

        try {
            dialog.dismiss();
        } catch (Exception ignored) {
            // Ignored.
        }
    }
}
