package com.google.mlkit.vision.segmentation;

import java.nio.ByteBuffer;

/**
 * Stand-in for ML Kit's selfie segmentation mask (on-device ML is a host): a is one float per
 * pixel, row by row, the confidence that the pixel shows the person; b and c are the width and
 * height.
 */
public final class SegmentationMask {
    public final ByteBuffer a;
    public final int b;
    public final int c;

    public SegmentationMask(ByteBuffer buffer, int width, int height) {
        this.a = buffer;
        this.b = width;
        this.c = height;
    }
}
