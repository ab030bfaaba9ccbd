package com.google.mlkit.vision.face.internal;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

import app.face.FaceContour;
import app.face.FaceResult;
import app.task.Task;
import app.vision.InputImage;
import com.google.mlkit.vision.face.FaceDetectorOptions;

/**
 * Stand-in for ML Kit's bundled face detector (on-device ML host, which cannot run here). It
 * finds the face as the region of skin-coloured pixels and its eyes as the dark spots in the
 * upper part of that region (eye midpoint and eye distance), and lays ML Kit's thirteen face
 * contours around it by common face proportions, in the picture's coordinates. A picture
 * without a face gives an empty list.
 */
public class FaceDetectorImpl {
    private boolean closed;

    public FaceDetectorImpl(FaceDetectorOptions options) {
    }

    /** Detects the faces in image; the task completes with a list of FaceResult. */
    public Task v(InputImage image) {
        Task task = new Task();
        try {
            if (closed) {
                throw new IllegalStateException("The detector is closed");
            }
            task.setResult(detect(upright(image)));
        } catch (Exception e) {
            task.setException(e);
        }
        return task;
    }

    public void close() {
        closed = true;
    }

    private static Bitmap upright(InputImage image) {
        if (image.rotation == 0) {
            return image.bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(image.rotation);
        return Bitmap.createBitmap(image.bitmap, 0, 0, image.bitmap.getWidth(), image.bitmap.getHeight(), matrix, true);
    }

    private static List<FaceResult> detect(Bitmap bitmap) {
        List<FaceResult> results = new ArrayList<>();
        int width = bitmap.getWidth(), height = bitmap.getHeight();
        // Every step-th pixel is looked at, about 200 along the longer side.
        int step = Math.max(1, Math.max(width, height) / 200);
        int left = width, top = height, right = -1, bottom = -1, skin = 0, samples = 0;
        for (int y = 0; y < height; y += step) {
            for (int x = 0; x < width; x += step) {
                samples++;
                if (isSkin(bitmap.getPixel(x, y))) {
                    skin++;
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (skin < samples / 50 || right - left < width / 10 || bottom - top < height / 10) {
            return results;
        }
        // The eyes: dark spots between a fifth and a half of the face's height, one on each side.
        float faceWidth = right - left, faceHeight = bottom - top, centre = left + faceWidth / 2;
        float[] sumX = new float[2], sumY = new float[2];
        int[] count = new int[2];
        for (int y = (int) (top + faceHeight / 5); y < top + faceHeight / 2; y += step) {
            for (int x = left; x <= right; x += step) {
                int c = bitmap.getPixel(x, y);
                if (!isSkin(c) && Color.red(c) + Color.green(c) + Color.blue(c) < 240) {
                    int side = x < centre ? 0 : 1;
                    sumX[side] += x;
                    sumY[side] += y;
                    count[side]++;
                }
            }
        }
        float midX = centre, midY = top + faceHeight * 0.4f, distance = faceWidth * 0.4f;
        if (count[0] > 0 && count[1] > 0) {
            float lx = sumX[0] / count[0], ly = sumY[0] / count[0];
            float rx = sumX[1] / count[1], ry = sumY[1] / count[1];
            midX = (lx + rx) / 2;
            midY = (ly + ry) / 2;
            distance = (float) Math.hypot(rx - lx, ry - ly);
        }
        results.add(new FaceResult(contours(midX, midY, distance)));
        return results;
    }

    /** A common rule for skin colours. */
    private static boolean isSkin(int c) {
        int r = Color.red(c), g = Color.green(c), b = Color.blue(c);
        return r > 95 && g > 40 && b > 20 && r > g && r > b && r - Math.min(g, b) > 15 && r - g > 15;
    }

    /** The contours of a face whose eyes are d apart with their midpoint at (x, y). */
    private static List<FaceContour> contours(float x, float y, float d) {
        List<FaceContour> contours = new ArrayList<>();
        // Face oval, clockwise from the top of the forehead.
        contours.add(oval(x, y + 0.45f * d, 1.0f * d, 1.35f * d, 36, -90));
        float leftEye = x - d / 2;
        float rightEye = x + d / 2;
        contours.add(line(leftEye - 0.45f * d, y - 0.45f * d, leftEye + 0.35f * d, y - 0.5f * d, 5, 0.05f * d));
        contours.add(line(leftEye - 0.45f * d, y - 0.35f * d, leftEye + 0.35f * d, y - 0.4f * d, 5, 0.03f * d));
        contours.add(line(rightEye - 0.35f * d, y - 0.5f * d, rightEye + 0.45f * d, y - 0.45f * d, 5, 0.05f * d));
        contours.add(line(rightEye - 0.35f * d, y - 0.4f * d, rightEye + 0.45f * d, y - 0.35f * d, 5, 0.03f * d));
        // Eyes, clockwise from the outer left corner over the upper lid.
        contours.add(oval(leftEye, y, 0.28f * d, 0.12f * d, 16, 180));
        contours.add(oval(rightEye, y, 0.28f * d, 0.12f * d, 16, 180));
        float mouthY = y + 1.05f * d;
        float half = 0.45f * d;
        // Upper lip top and bottom run left to right, lower lip top and bottom right to left.
        contours.add(line(x - half, mouthY, x + half, mouthY, 11, -0.15f * d));
        contours.add(line(x - half, mouthY, x + half, mouthY, 9, -0.02f * d));
        contours.add(line(x + half, mouthY, x - half, mouthY, 9, 0.02f * d));
        contours.add(line(x + half, mouthY, x - half, mouthY, 9, 0.2f * d));
        contours.add(line(x, y + 0.1f * d, x, y + 0.55f * d, 2, 0));
        contours.add(line(x - 0.25f * d, y + 0.7f * d, x + 0.25f * d, y + 0.7f * d, 3, 0.05f * d));
        return contours;
    }

    /** count points on an ellipse, clockwise from startDegrees. */
    private static FaceContour oval(float cx, float cy, float rx, float ry, int count, float startDegrees) {
        List<PointF> points = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            double angle = Math.toRadians(startDegrees + 360.0 * i / count);
            points.add(new PointF((float) (cx + rx * Math.cos(angle)), (float) (cy + ry * Math.sin(angle))));
        }
        return new FaceContour(points);
    }

    /** count points from (x1, y1) to (x2, y2), bowed by bow at the middle. */
    private static FaceContour line(float x1, float y1, float x2, float y2, int count, float bow) {
        List<PointF> points = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            float t = count == 1 ? 0 : i / (float) (count - 1);
            float bend = bow * (1 - (2 * t - 1) * (2 * t - 1));
            points.add(new PointF(x1 + (x2 - x1) * t, y1 + (y2 - y1) * t + bend));
        }
        return new FaceContour(points);
    }
}
