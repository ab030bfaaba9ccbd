/*
 * Static helpers that turn a subject bitmap into outline paths and prepare bitmaps for the outline
 * screen, plus colour, mode and drawable tables. traceOutline follows the boundary of the pixels
 * with non-zero alpha, using hasTransparentNeighbor to decide which pixels lie on the edge.
 * detectEdgeOutline finds Sobel edges in a grayscale copy and thins the resulting point list with
 * simplifyPath before joining it into a closed path. tintBitmap draws a coloured rim around a
 * bitmap. fitBitmap scales a bitmap into a target size while keeping its proportions and records
 * where it was placed in the shared cropRect.
 */
package com.jalrevik;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;

import com.camera.x.R;
import com.google.android.gms.internal.play_billing.s2;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public abstract class OutlineUtils {
    /**
     * Set by each successful fitBitmap call to the rectangle the source was drawn into; being
     * static, it holds only the most recent call's result.
     */
    public static RectF cropRect;

    /**
     * Entries are six hex digits with no leading '#'.
     */
    public static final String[] colorHexes = new String[]{"ffffff", "000000", "ff7a78", "ff4948", "ff0000", "d61011", "ac0f0f", "ff9d78", "ff7248", "fe6100", "e56a00", "d44c0b", "ff78ad", "ff489a", "ff0094", "ed0260", "cc1060", "ffea78", "ffdd6c", "ffee00", "ead921", "ace77d", "88ff6c", "23ff00", "92ff16", "3cc747", "5ff8fb", "2ce6fc", "03ffe6", "86f3e0", "02add7", "6aa4f9", "7387ff", "001dff", "3664fb", "432efa", "9e70f7", "b773ff", "8900fa", "ce14ff", "ffe3ef", "e6d3d7", "e4c5cf", "ffcbdf", "ffa3c3", "ffe3e2", "e7d5d1", "f6b8b4", "ffa7a3", "ffe9da", "faead3", "e0b79e", "ecae93", "ffcca2", "fffee4", "e0dec5", "e5e1a4", "ead984", "f9ffa3", "e3ffda", "c9d4c0", "a5ccae", "92d29f", "bdffa2", "e0fdff", "bfd7d7", "aad1d1", "80dbd8", "a9f8ff", "e6e9ff", "c1c5d5", "b1bed5", "99afe3", "a9d5ff", "f3e3ff", "d4c0d4", "b49ccc", "bd99e3", "cea9ff", "bd605f", "a53d3c", "7f2c2c", "682f2e", "690b0b", "c07453", "a45e3c", "8b523f", "5f361f", "4c2512", "bd607e", "a53d71", "7f2b61", "672047", "690b4e", "e9d52f", "9d9137", "645125", "3e2f14", "61b253", "558f34", "256e21", "21552c", "21381a", "48a6b2", "349089", "2d6877", "225352", "133947", "4961ad", "2a5989", "3b4f77", "0a1866", "000a49", "a56ccd", "743998", "673273", "542086", "440071", "ececec", "959595", "484848"};
    /**
     * Index-aligned with outlineDrawables: both hold five entries, and position i of one pairs
     * with position i of the other; the CONTINUE and PAPER_CUT modes have no entry here.
     */
    public static final OutlineMode[] outlineModes = new OutlineMode[]{OutlineMode.ORIGINAL_OUTLINE_MODE, OutlineMode.NORMAL_OUTLINE_MODE, OutlineMode.DASH_OUTLINE_MODE, OutlineMode.LIGHT_OUTLINE_MODE, OutlineMode.SHADOW_OVERLAY_MODE};
    public static final int[] outlineDrawables = new int[]{R.drawable.bg_outline_original, R.drawable.bg_outline_normal, R.drawable.bg_outline_dash, R.drawable.bg_outline_light, R.drawable.bg_overlay_shadow};


    /**
     * Returns null for a null or recycled bitmap and an empty path when no pixel lies on a
     * boundary. The walk is greedy: from each pixel it takes the first acceptable neighbour in a
     * fixed direction order and stops when none is left, so it outlines only the region holding
     * the first boundary pixel found and can close the path before returning to the start.
     */
    public static android.graphics.Path traceOutline(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Indexed [x][y]; any alpha above zero counts as inside, so faint edge pixels belong
            // to the shape.
            boolean[][] imageData = (boolean[][]) Array.newInstance(Boolean.TYPE, new int[]{width, height});
            for (int i2 = 0; i2 < width; i2++) {
                int y = 0;
                while (y < height) {
                    if (Color.alpha(bitmap.getPixel(i2, y)) > 0) {
                        imageData[i2][y] = true;
                    }
                    y++;
                }
            }
            android.graphics.Path path = new android.graphics.Path();
            boolean[][] visited = (boolean[][]) Array.newInstance(Boolean.TYPE, new int[]{width, height});
            android.graphics.Point startPoint = null;
            // Rows are scanned from the top and each row from the left, so the start is the
            // topmost, then leftmost, filled pixel that touches transparency or the bitmap border.
            int y2 = 0;
            while (true) {
                if (y2 >= height) {
                    break;
                }
                int i3 = 0;
                while (true) {
                    if (i3 >= width) {
                        break;
                    } else if (imageData[i3][y2] && hasTransparentNeighbor(imageData, i3, y2, width, height)) {
                        startPoint = new android.graphics.Point(i3, y2);
                        break;
                    } else {
                        i3++;
                    }
                }
                if (startPoint != null) {
                    break;
                }
                y2++;
            }
            if (startPoint != null) {
                List<android.graphics.Point> pathPoints = new ArrayList<>();
                path.moveTo((float) startPoint.x, (float) startPoint.y);
                pathPoints.add(startPoint);
                visited[startPoint.x][startPoint.y] = true;
                // Directions are tried as right, down, left, up, then the four diagonals, so
                // straight steps win over diagonal ones.
                int[] dx = {1, 0, -1, 0, 1, 1, -1, -1};
                int[] dy = {0, 1, 0, -1, 1, -1, 1, -1};
                new android.graphics.Point(startPoint.x, startPoint.y - 1);
                android.graphics.Point currentPoint = startPoint;
                // Step to the first neighbouring boundary pixel until none is left or the start is reached again
                while (true) {
                    boolean moved = false;
                    int dir = 0;
                    while (true) {
                        if (dir < 8) {
                            int newX = currentPoint.x + dx[dir];
                            int newY = currentPoint.y + dy[dir];
                            // A neighbour is skipped if it is outside the bitmap, transparent,
                            // interior, or already on the path; the start is the one exception
                            // once the path holds more than two points, which lets the walk close.
                            // Point equality compares coordinates, and contains scans the whole
                            // list, so each step costs time proportional to the path length.
                            if (newX < 0 || newX >= width || newY < 0 || newY >= height || !imageData[newX][newY] || !hasTransparentNeighbor(imageData, newX, newY, width, height) || (pathPoints.contains(new android.graphics.Point(newX, newY)) && (newX != startPoint.x || newY != startPoint.y || pathPoints.size() <= 2))) {
                                dir++;
                            } else {
                                currentPoint = new android.graphics.Point(newX, newY);
                                path.lineTo((float) currentPoint.x, (float) currentPoint.y);
                                pathPoints.add(currentPoint);
                                moved = true;
                                break;
                            }
                        } else {
                            break;
                        }
                    }
                    // Example: a 3 by 3 filled square spanning 1..3 in a 5 by 5 bitmap starts at
                    // (1,1) and visits (2,1), (3,1), (3,2), (3,3), (2,3), (1,3) and (1,2), then
                    // returns to (1,1); the centre (2,2) is rejected as interior, and reaching the
                    // start ends the walk with nine points.
                    if (!moved || (currentPoint.x == startPoint.x && currentPoint.y == startPoint.y && pathPoints.size() >= 3)) {
                        path.close();
                        return path;
                    }
                }
            }
            return path;
        }
        return null;
    }

    // Sobel edge detection on a grayscale copy, followed by path simplification
    public static android.graphics.Path detectEdgeOutline(Bitmap bitmap) {
        // Unlike traceOutline, there is no null check here, so the bitmap must be non-null; every
        // pixel is read and written one call at a time.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Bitmap edgeBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        for (int x2 = 0; x2 < width; x2++) {
            for (int y2 = 0; y2 < height; y2++) {
                int pixelColor = bitmap.getPixel(x2, y2);
                // The weights are the standard luma weights 0.299, 0.587 and 0.114; alpha is
                // ignored.
                int gray = (int) ((((double) Color.blue(pixelColor)) * 0.114d) + ((((double) Color.green(pixelColor)) * 0.587d) + (((double) Color.red(pixelColor)) * 0.299d)));
                edgeBitmap.setPixel(x2, y2, Color.rgb(gray, gray, gray));
            }
        }
        int edgeWidth = edgeBitmap.getWidth();
        int edgeHeight = edgeBitmap.getHeight();
        List<PointF> edgePoints = new ArrayList<>();
        int[][] gx = {new int[]{-1, 0, 1}, new int[]{-2, 0, 2}, new int[]{-1, 0, 1}};
        int[][] gy = {new int[]{-1, -2, -1}, new int[]{0, 0, 0}, new int[]{1, 2, 1}};
        // The one-pixel border is skipped so the 3 by 3 window always stays inside the bitmap; a
        // bitmap narrower or shorter than 3 pixels yields no edges.
        for (int x = 1; x < edgeWidth - 1; x++) {
            for (int y = 1; y < edgeHeight - 1; y++) {
                int gxVal = 0;
                int gyVal = 0;
                for (int i = -1; i <= 1; i++) {
                    for (int j = -1; j <= 1; j++) {
                        // Red equals green and blue in the grayscale copy, so it serves as the
                        // intensity. Because i is the x offset and indexes the kernel rows, each
                        // kernel is applied transposed, which swaps the two sums but leaves their
                        // combined magnitude unchanged.
                        int intensity = Color.red(edgeBitmap.getPixel(x + i, y + j));
                        gxVal += intensity * gx[i + 1][j + 1];
                        gyVal += intensity * gy[i + 1][j + 1];
                    }
                }
                // A hard step from 0 to 255 gives a sum of 255 times 4 = 1020, well above the
                // threshold of 100.
                if (Math.sqrt((double) ((gxVal * gxVal) + (gyVal * gyVal))) > 100.0d) {
                    edgePoints.add(new PointF((float) x, (float) y));
                }
            }
        }
        // Returns null, not an empty path, when no pixel passes the threshold.
        if (edgePoints.isEmpty()) {
            return null;
        }
        // Points are in scan order, column by column from the left, not along the contour, so the
        // simplified path joins them in that order.
        List<PointF> simplifiedPoints = new ArrayList<>();
        simplifiedPoints.addAll(edgePoints);
        double tolerance;
        // The tolerance is 2% of the summed distances between consecutive points plus the distance
        // from the first point to lastPoint; gaps totalling 490 and a final distance of 10 give
        // 500 * 0.02 = 10.
        if (simplifiedPoints.size() > 1) {
            float totalDist = 0.0f;
            for (int i = 0; i < simplifiedPoints.size() - 1; i++) {
                totalDist += (float) Math.sqrt((double) (((simplifiedPoints.get(i).x - simplifiedPoints.get(i + 1).x) * (simplifiedPoints.get(i).x - simplifiedPoints.get(i + 1).x)) + ((simplifiedPoints.get(i).y - simplifiedPoints.get(i + 1).y) * (simplifiedPoints.get(i).y - simplifiedPoints.get(i + 1).y))));
            }
            PointF lastPoint = (PointF) s2.h(1, simplifiedPoints);
            tolerance = ((double) ((((float) Math.sqrt((double) (((simplifiedPoints.get(0).x - lastPoint.x) * (simplifiedPoints.get(0).x - lastPoint.x)) + ((simplifiedPoints.get(0).y - lastPoint.y) * (simplifiedPoints.get(0).y - lastPoint.y))))) + totalDist) * 0.02f));
        } else {
            // A single point gets 2% of the larger side, such as 10 for a 500 by 300 bitmap,
            // though simplifyPath returns such a list unchanged.
            tolerance = ((double) (0.02f * ((float) Math.max(bitmap.getWidth(), bitmap.getHeight()))));
        }
        // The floor of 1.0 keeps at least one pixel of tolerance for small shapes.
        List<PointF> finalPath = simplifyPath(simplifiedPoints, Math.max(1.0d, tolerance));
        android.graphics.Path path = new android.graphics.Path();
        if (!finalPath.isEmpty()) {
            path.moveTo(finalPath.get(0).x, finalPath.get(0).y);
            for (int i2 = 1; i2 < finalPath.size(); i2++) {
                path.lineTo(finalPath.get(i2).x, finalPath.get(i2).y);
            }
            // close joins the last simplified point back to the first.
            path.close();
        }
        return path;
    }

    /**
     * Draws the whole bitmap recoloured in color, keeping its alpha through SRC_ATOP, then centres
     * an untinted copy 45 pixels smaller in each dimension on top, leaving a tinted rim; for 200
     * by 200 the copy is 155 by 155 at offset 22.5. Both sides must exceed 45 pixels, because
     * createScaledBitmap rejects a size of zero or less.
     */
    public static Bitmap tintBitmap(int color, Bitmap bitmap) {

        Bitmap bitmap1 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(bitmap1);

        Bitmap shadowBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() - 45, bitmap.getHeight() - 45, true);
        Paint paint = new Paint();

        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        paint.setColorFilter(porterDuffColorFilter);

        canvas1.drawBitmap(bitmap, 0, 0, paint);
        canvas1.drawBitmap(shadowBitmap, ((float) (bitmap.getWidth() - shadowBitmap.getWidth())) * 0.5f, ((float) (bitmap.getHeight() - shadowBitmap.getHeight())) * 0.5f, null);
        return bitmap1;
    }

    /**
     * Returns a new n_width by n_height bitmap with the source scaled to fit and centred, keeping
     * its proportions, and stores the drawn area in cropRect; any Exception yields null, while
     * errors such as OutOfMemoryError are not caught.
     */
    public static Bitmap fitBitmap(Bitmap password, int n_width, int n_height) {
        Bitmap newBitmap = null;
        Paint paint;
        Canvas canvas;
        float newHeight;
        float scale;
        try {
            newBitmap = Bitmap.createBitmap(n_width, n_height,
                    Bitmap.Config.ARGB_8888);

            float width = password.getWidth();

            float height = password.getHeight();

            canvas = new Canvas(newBitmap);

            paint = new Paint(Paint.ANTI_ALIAS_FLAG);

            paint.setDither(true);

            paint.setFilterBitmap(true);

            // Portrait source: nW is the width that fills the whole target height, so 600 by 1200
            // into 1000 by 1000 gives nW = 500 and the rect (250, 0, 750, 1000).
            if (height > width) {

                int nW = Math.round(n_height * 1.0f / (height * 1.0f / width * 1.0f));

                // When filling the height would be too wide, the width is filled instead: 900 by
                // 1000 into 500 by 1000 gives scale 0.556, height 555.6 and a rect from y 222.2 to
                // 777.8.
                if (nW > n_width) {

                    scale = n_width * 1.0f / (width) * 1.0f;

                    if (n_height > height) {

                        newHeight = height * scale;

                        cropRect = new RectF(0f, (n_height - newHeight) / 2,
                                n_width, (n_height - newHeight) / 2 + newHeight);

                    } else {

                        newHeight = height * scale;

                        cropRect = new RectF(0f, (n_height - newHeight) / 2,
                                n_width, (n_height - newHeight) / 2 + newHeight);
                    }
                } else {

                    // (n_width - nW) / 2 uses integer division, so an odd leftover puts the extra
                    // pixel on the right.
                    cropRect = new RectF((n_width - nW) / 2, 0, (n_width - nW)
                            / 2 + nW, n_height);

                }

                canvas.drawBitmap(password, null, cropRect, paint);

            } else if (height < width) {
                // A landscape source mirrors the portrait case: nH fills the whole width, and if
                // that is too tall the height is filled and nW recomputed; 1200 by 600 into 1000
                // by 1000 gives nH = 500 and the rect (0, 250, 1000, 750).
                int nH = Math.round(n_width * 1.0f / (width * 1.0f / height * 1.0f));
                if (nH > n_height) {
                    int nW = Math.round(n_height * 1.0f / (height * 1.0f / width * 1.0f));
                    cropRect = new RectF((n_width - nW) / 2, 0, (n_width - nW)
                            / 2 + nW, n_height);
                } else {
                    cropRect = new RectF(0, (n_height - nH) / 2, n_width,
                            (n_height - nH) / 2 + nH);
                }

                canvas.drawBitmap(password, null, cropRect, paint);

            } else {

                // A square source is centered using the shorter target side as its size.
                int side = Math.min(n_width, n_height);
                cropRect = new RectF((n_width - side) / 2, (n_height - side) / 2,
                        (n_width - side) / 2 + side, (n_height - side) / 2 + side);

                canvas.drawBitmap(password, null, cropRect, paint);
            }
        } catch (Exception e) {
            newBitmap = null;
        }
        return newBitmap;
    }

    /**
     * Checks all eight neighbours and returns true at the first one that is outside the bitmap or
     * transparent, so pixels on the bitmap border always count as boundary pixels.
     */
    public static boolean hasTransparentNeighbor(boolean[][] imageData, int x, int y, int width, int height) {
        int[] dx = {-1, -1, -1, 0, 0, 1, 1, 1};
        int[] dy = {-1, 0, 1, -1, 1, -1, 0, 1};
        for (int i = 0; i < 8; i++) {
            int newX = x + dx[i];
            int newY = y + dy[i];
            if (newX < 0 || newX >= width || newY < 0 || newY >= height) {
                return true;
            }
            if (!imageData[newX][newY]) {
                return true;
            }
        }
        return false;
    }

    // Ramer-Douglas-Peucker simplification
    public static List<PointF> simplifyPath(List<PointF> points, double tolerance) {
        double maxDistance;
        int index;
        // A null list and lists of fewer than three points are returned unchanged.
        if (points == null || points.size() < 3) {
            return points;
        }
        int first = 0;
        int last = points.size() - 1;
        int end = 1;
        maxDistance = 0.0d;
        index = 0;
        while (end < last) {
            PointF point = points.get(end);
            PointF startPoint = points.get(first);
            PointF endPoint = points.get(last);
            double distance;
            // Distance is measured to the line through the first and last points using slope a and
            // intercept b, and a vertical chord uses the horizontal gap instead. For (0,0), (5,3),
            // (10,0), a = 0 and b = 0, so the middle point is 3 away and a tolerance of 10
            // collapses the list to its two ends.
            if (startPoint.x == endPoint.x) {
                distance = (double) Math.abs(point.x - startPoint.x);
            } else {
                double a = (double) ((endPoint.y - startPoint.y) / (endPoint.x - startPoint.x));
                double b = ((double) startPoint.y) - (((double) startPoint.x) * a);
                distance = Math.abs((a * ((double) point.x)) - ((double) point.y) + b) / Math.sqrt((a * a) + 1.0d);
            }
            if (distance > maxDistance) {
                index = end;
                maxDistance = distance;
            }
            end++;
        }
        if (maxDistance <= tolerance) {
            List<PointF> result = new ArrayList<>();
            result.add(points.get(0));
            result.add(points.get(last));
            return result;
        }
        // Both halves are sublist views sharing the farthest point, which is dropped from the left
        // result so it appears only once after joining.
        List<PointF> leftSegment = simplifyPath(points.subList(0, index + 1), tolerance);
        List<PointF> rightSegment = simplifyPath(points.subList(index, last + 1), tolerance);
        List<PointF> combined = new ArrayList<>(leftSegment);
        combined.remove(combined.size() - 1);
        combined.addAll(rightSegment);
        return combined;
    }

}
