package com.brinelin.imageeditlibrary.editimage.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import sticker.StickerItem;

/**
 * Sticker layer over the image. The stickers sit in the bank by id, in the order they were
 * added, each drawn with its own matrix; one finger drags the touched sticker.
 */
public class StickerView extends View {
    public final LinkedHashMap<Integer, StickerItem> bank = new LinkedHashMap<>();
    /** The bank, as the sticker panels read it. */
    public final LinkedHashMap stickerMap = bank;
    public final LinkedHashMap stickerItems = bank;
    public final LinkedHashMap stickerList = bank;
    /** Counter of the stickers put in the bank; the collage panel resets it to 0 with the bank. */
    public int currentIndex;
    /** The sticker touched last; it stays selected after the finger lifts. */
    public StickerItem currentSticker;
    public final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    public StickerItem touchedItem;
    public float lastX;
    public float lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkedHashMap<Integer, StickerItem> getBank() {
        return bank;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (StickerItem item : bank.values()) {
            if (item.bitmap != null && !item.bitmap.isRecycled()) {
                canvas.drawBitmap(item.bitmap, item.matrix, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchedItem = null;
                List<StickerItem> items = new ArrayList<>(bank.values());
                // The top-most sticker under the finger wins.
                for (int i = items.size() - 1; i >= 0; i--) {
                    StickerItem item = items.get(i);
                    if (item.bitmap == null) {
                        continue;
                    }
                    RectF rect = new RectF(0, 0, item.bitmap.getWidth(), item.bitmap.getHeight());
                    item.matrix.mapRect(rect);
                    if (rect.contains(x, y)) {
                        touchedItem = item;
                        currentSticker = item;
                        break;
                    }
                }
                lastX = x;
                lastY = y;
                return touchedItem != null;
            case MotionEvent.ACTION_MOVE:
                if (touchedItem != null) {
                    touchedItem.matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            default:
                touchedItem = null;
                return true;
        }
    }
}
