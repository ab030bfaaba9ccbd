package com.google.mlkit.vision.segmentation.internal;

import android.graphics.Bitmap;

import app.segmentation.SegmenterOptions;
import app.task.Task;
import app.vision.InputImage;
import com.google.mlkit.vision.segmentation.SegmentationMask;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.function.Function;

/**
 * Stand-in for ML Kit's selfie segmenter (on-device ML is a host; no model runs here). Its mask
 * is a plausible person shape: a head over a body, centred in the image. v() completes its task
 * with a {@link SegmentationMask} on a worker thread.
 */
public class SegmenterImpl {
    public final SegmenterOptions options;

    public SegmenterImpl(SegmenterOptions options) {
        this.options = options;
    }

    /**
     * Whether (x, y) lies in the person shape of a width x height image.
     */
    public static boolean inPerson(int x, int y, int width, int height) {
        float cx = width / 2f;
        float headR = Math.min(width, height) * 0.14f;
        float headY = height * 0.28f;
        float dxHead = x - cx;
        float dyHead = y - headY;
        if (dxHead * dxHead + dyHead * dyHead <= headR * headR) {
            return true;
        }
        float bodyY = height * 0.72f;
        float rx = width * 0.32f;
        float ry = height * 0.32f;
        float dx = (x - cx) / rx;
        float dy = (y - bodyY) / ry;
        return dx * dx + dy * dy <= 1f;
    }

    /**
     * A task completed on a worker thread with what segment makes of the image's bitmap; an image
     * without a bitmap fails it.
     */
    public static Task onWorker(final InputImage image, final Function<Bitmap, Object> segment) {
        final Task task = new Task();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = image.bitmap;
                if (bitmap == null) {
                    task.setException(new IllegalArgumentException("no image"));
                    return;
                }
                task.setResult(segment.apply(bitmap));
            }
        }).start();
        return task;
    }

    public Task v(final InputImage image) {
        return onWorker(image, bitmap -> {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            ByteBuffer buffer = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    buffer.putFloat(inPerson(x, y, width, height) ? 1f : 0f);
                }
            }
            buffer.rewind();
            return new SegmentationMask(buffer, width, height);
        });
    }

    public void close() {
    }
}
