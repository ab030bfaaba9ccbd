package app.sticker2;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.camera.x.R;

import app.action.ClickActionListener;
import app.ui.DismissDialogListener;

/**
 * Long press on one of the user's own stickers while the list is in editing mode: asks whether to
 * delete it. Delete runs ClickActionListener 17 for the editor's sticker list (kind 0) or 4 for the
 * collage's (kind 1) with the sticker's position; position 0 is the add button and has no dialog.
 */
public final class ItemLongClickListener implements View.OnLongClickListener {
    public final StickerAdapter adapter;
    public final int position;
    public final int kind;

    public ItemLongClickListener(StickerAdapter adapter, int position, int kind) {
        this.adapter = adapter;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        if (position == 0) {
            return false;
        }
        StickerHolder holder = new StickerHolder(view);
        holder.adapter = adapter;
        holder.position = position;
        Dialog dialog = new Dialog(view.getContext());
        View dialogView = View.inflate(view.getContext(), R.layout.dialog_pip_delete, null);
        ((TextView) dialogView.findViewById(R.id.delete_msg)).setText(R.string.delete_tips);
        dialogView.findViewById(R.id.cancel).setOnClickListener(new DismissDialogListener(dialog, 7));
        dialogView.findViewById(R.id.delete).setOnClickListener(new ClickActionListener(holder, kind == 0 ? 17 : 4, dialog));
        dialog.setContentView(dialogView);
        dialog.show();
        return true;
    }
}
