package app.sticker2;

import android.view.View;

/**
 * Long press on a sticker while the list is not in editing mode: in the user's own sticker list
 * (editable) it turns editing mode on with the pressed sticker selected, so that a further long
 * press offers to delete it (ItemLongClickListener). Other lists ignore it.
 */
public final class ItemSelectListener implements View.OnLongClickListener {
    public final StickerAdapter adapter;
    public final String path;
    public final int kind;

    public ItemSelectListener(StickerAdapter adapter, String path, int kind) {
        this.adapter = adapter;
        this.path = path;
        this.kind = kind;
    }

    @Override
    public boolean onLongClick(View view) {
        if (!adapter.editable) {
            return false;
        }
        adapter.editing = true;
        adapter.selectedPosition = adapter.stickerPaths.indexOf(path);
        adapter.notifyDataSetChanged();
        return true;
    }
}
