package com.google.mlkit.vision.segmentation.subject.internal;

import android.graphics.Bitmap;

import app.task.Task;
import app.vision.InputImage;
import app.vision.client.ClientSettings;

import com.google.mlkit.vision.segmentation.internal.SegmenterImpl;

import mask.MaskResult;

/**
 * Stand-in for ML Kit's subject segmenter (on-device ML is a host; no model runs here). v()
 * completes its task with a {@link MaskResult} holding the input cut to the person shape of
 * {@link SegmenterImpl#inPerson}.
 */
public class zzd {
    public final ClientSettings settings;

    public zzd(ClientSettings settings) {
        this.settings = settings;
    }

    public Task v(final InputImage image) {
        return SegmenterImpl.onWorker(image, bitmap -> {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (!SegmenterImpl.inPerson(x, y, width, height)) {
                        pixels[y * width + x] = 0;
                    }
                }
            }
            Bitmap foreground = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
            return new MaskResult(settings.foregroundBitmap ? foreground : null);
        });
    }

    public void close() {
    }
}
