package com.ss.camera.Sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashMap;

import app.sticker6.StickerTransform;

/**
 * Sticker layer over the camera preview: the stickers sit in the bank by id and each is drawn
 * through its own matrix. The camera turns them with the device (CameraUiController).
 */
public class StickerView extends View {
    public final LinkedHashMap<Integer, StickerTransform> bank = new LinkedHashMap<>();

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkedHashMap<Integer, StickerTransform> getBank() {
        return bank;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (StickerTransform sticker : bank.values()) {
            if (sticker.bitmap != null && !sticker.bitmap.isRecycled()) {
                canvas.drawBitmap(sticker.bitmap, sticker.matrix, sticker.paint);
            }
        }
    }
}
