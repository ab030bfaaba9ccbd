package androidx.activity;

import android.graphics.Bitmap;

import com.base.common.utils.ConfigUtils;
import com.brinelin.imageeditlibrary.editimage.view.StickerView;

import sticker.StickerItem;

/**
 * Puts a sticker photo, loaded off the main thread, onto a sticker layer: turned upright by its
 * rotation in degrees and placed in the middle of the layer at a third of its width. Kind 2 is the
 * editor's sticker panel (owner a crop ImageLoadTask), kind 4 the collage's (owner a sticker4
 * StickerLoadTask).
 */
public final class g implements Runnable {
    public final Object owner;
    public final Bitmap bitmap;
    public final int rotation;
    public final int kind;

    public g(Object owner, Bitmap bitmap, int rotation, int kind) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.rotation = rotation;
        this.kind = kind;
    }

    @Override
    public void run() {
        StickerView view = kind == 2 ? ((app.crop.ImageLoadTask) owner).host.stickerView
                : ((app.sticker4.StickerLoadTask) owner).host.stickerView;
        if (view == null || bitmap == null) {
            return;
        }
        StickerItem item = new StickerItem();
        item.bitmap = ConfigUtils.rotateBitmap(rotation, bitmap);
        item.path = kind == 2 ? ((app.crop.ImageLoadTask) owner).path : ((app.sticker4.StickerLoadTask) owner).path;
        float scale = view.getWidth() / 3f / item.bitmap.getWidth();
        item.matrix.postScale(scale, scale);
        item.matrix.postTranslate((view.getWidth() - item.bitmap.getWidth() * scale) / 2f,
                (view.getHeight() - item.bitmap.getHeight() * scale) / 2f);
        view.bank.put(++view.currentIndex, item);
        view.currentSticker = item;
        view.setVisibility(android.view.View.VISIBLE);
        view.invalidate();
    }
}
