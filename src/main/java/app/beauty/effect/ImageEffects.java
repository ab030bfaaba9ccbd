/*
 * Static warps for face retouching: an eye magnifier that works on the image as laid out in a
 * view, a radial bulge on a bitmap's own pixels, and a liquify push on a shared vertex grid. The
 * eye and bulge warps read from an untouched bitmap and write into a separate mutable copy, so
 * moved pixels are never re-sampled. The shared cancelled flag is polled by the eye and liquify
 * loops but not by the bulge loop.
 */
package app.beauty.effect;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;

import image.beauty.com.imagebeauty.view.BigEyesView;
import face.FacePoint;

/**
 * Image effect :
 * For example :
 * beauty effect
 * bulge effect
 */
public abstract class ImageEffects {

    /**
     * Volatile so a write from another thread is seen by a running loop; nothing here clears it,
     * so once set, later eye and liquify calls skip their work until a caller resets it.
     */
    public static volatile boolean cancelled = false;

    /**
     * Mixes each ARGB channel linearly and truncates to int: t of 0 gives color1, 1 gives color2,
     * and with t 0.25, reds of 200 and 100 give 175.
     */
    public static int blendColor(float t, int color1, int color2) {
        int a1 = (int) (Color.alpha(color1) * (1 - t) + Color.alpha(color2) * t);
        int r1 = (int) (Color.red(color1) * (1 - t) + Color.red(color2) * t);
        int g1 = (int) (Color.green(color1) * (1 - t) + Color.green(color2) * t);
        int b1 = (int) (Color.blue(color1) * (1 - t) + Color.blue(color2) * t);
        return Color.argb(a1, r1, g1, b1);
    }

    /**
     * Eye position and radius are in view pixels: the original is drawn scaled into the view's
     * image rectangle, warped there, and that rectangle is cut back out; bigN sets the strength.
     */
    public static Bitmap enlargeEyes(BigEyesView imageView, Bitmap original, int eyeX, int eyeY, int eyeRadiusNew, int bigN) {

        if (original == null) {
            return null;
        }

        int imageW = imageView.getWidth();
        int imageH = imageView.getHeight();

        // Clamps the square around the eye to the view; if the eye lies wholly outside, start
        // passes end and the loops do nothing.
        int startX = eyeX - eyeRadiusNew <= 0 ? 0 : eyeX - eyeRadiusNew;
        int startY = eyeY - eyeRadiusNew <= 0 ? 0 : eyeY - eyeRadiusNew;
        int endX = eyeX + eyeRadiusNew >= imageW ? imageW - 1 : eyeX + eyeRadiusNew;
        int endY = eyeY + eyeRadiusNew >= imageH ? imageH - 1 : eyeY + eyeRadiusNew;

        Bitmap canvasBitmap = Bitmap.createBitmap(imageW, imageH, Bitmap.Config.ARGB_8888);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setFilterBitmap(true);

        Canvas originalCanvas = new Canvas(canvasBitmap);
        // A null source rect scales the whole original into getImageRect, leaving the rest of the
        // view-sized bitmap transparent.
        originalCanvas.drawBitmap(original, null, imageView.getImageRect(), null);

        // Reads stay on canvasBitmap while writes go to this mutable copy, so every sample is
        // unwarped; a pixel skipped after cancellation keeps its copied value.
        Bitmap bigBitmap = canvasBitmap.copy(Bitmap.Config.ARGB_8888, true);

        int radius = eyeRadiusNew * eyeRadiusNew;

        for (int y = startY; y <= endY; y++) {
            int offsetY = y - eyeY;
            for (int x = startX; x <= endX; x++) {
                int offsetX = x - eyeX;

                int eudis = offsetX * offsetX + offsetY * offsetY;
                if (eudis <= radius && !cancelled) {
                    // Pixels closer to the centre sample from nearer the centre, magnifying the eye
                    double percent = 1 - (double) eudis / radius;
                    // At the centre this is 1 - bigN/300 and at the rim 1, so the warp meets the
                    // untouched area with no seam. With radius 50 and bigN 150, a pixel 10 out
                    // gets 0.52 and samples 5 out, roughly doubling the eye's middle.
                    percent = 1 - ((double) bigN / 300d) * percent;
                    int oriX = (int) (offsetX * percent + eyeX);
                    int oriY = (int) (offsetY * percent + eyeY);

                    // Keeps getPixel in range, for example when bigN above 300 makes percent
                    // negative and the sample lands past the centre.
                    if (oriX < 0) {
                        oriX = 0;
                    } else if (oriX >= imageW) {
                        oriX = imageW - 1;
                    }
                    if (oriY < 0) {
                        oriY = 0;
                    } else if (oriY >= imageH) {
                        oriY = imageH - 1;
                    }
                    int eyePixel = canvasBitmap.getPixel(oriX, oriY);
                    bigBitmap.setPixel(x, y, eyePixel);
                }
            }
        }

        // The result has the image rectangle's size, not the original's; the rectangle must lie
        // inside the view or createBitmap throws.
        return Bitmap.createBitmap(bigBitmap, imageView.getImageRect().left, imageView.getImageRect().top,
                imageView.getImageRect().width(), imageView.getImageRect().height());
    }

    /**
     * Bulge effect
     */
    public static Bitmap bulgeBitmap(Bitmap src, Point center, int radius) {
        // Null, recycled or non-positive-radius input comes back as is, and any exception during
        // the warp also returns src.
        if (src == null || radius <= 0 || src.isRecycled()) return src;

        try {
            Bitmap result = src.copy(Bitmap.Config.ARGB_8888, true);
            float strength = 0.9f;
            
            int minX = Math.max(0, center.x - radius);
            int minY = Math.max(0, center.y - radius);
            int maxX = Math.min(src.getWidth() - 1, center.x + radius);
            int maxY = Math.min(src.getHeight() - 1, center.y + radius);

            for (int y = minY; y <= maxY; y++) {
                int dy = y - center.y;
                int dySquared = dy * dy;
                for (int x = minX; x <= maxX; x++) {
                    int dx = x - center.x;
                    int distanceSquared = dx * dx + dySquared;
                    if (distanceSquared <= radius * radius) {
                        double distance = Math.sqrt(distanceSquared);
                        // The centre pixel would map to itself and dx/distance would divide by
                        // zero, so it keeps its copied value.
                        if (distance == 0) continue; // Avoid division by zero
                        double r = distance / radius;
                        // The factor 1 + strength*r*(r-1) is 1 at centre and rim and lowest
                        // halfway out. With radius 100 and a pixel 50 away, r is 0.5, the factor
                        // 0.775, and it samples 38.75 out along the same ray.
                        double percent = (1.0 - ((r - 1.0) * r * (-1.0 * strength))) * distance;
                        
                        int sourceX = (int)(center.x + percent * (dx / distance) + 0.5);
                        int sourceY = (int)(center.y + percent * (dy / distance) + 0.5);
                        
                        // Ensure source coordinates are within bounds
                        sourceX = Math.max(0, Math.min(sourceX, src.getWidth() - 1));
                        sourceY = Math.max(0, Math.min(sourceY, src.getHeight() - 1));
                        
                        // Bilinear interpolation
                        float sx = (float) sourceX;
                        float sy = (float) sourceY;
                        int x0 = (int) sx;
                        int y0 = (int) sy;
                        // Caps the neighbour indices so reads at the right and bottom edges stay
                        // inside src.
                        int x1 = Math.min(x0 + 1, src.getWidth() - 1);
                        int y1 = Math.min(y0 + 1, src.getHeight() - 1);
                        
                        float fx = sx - x0;
                        float fy = sy - y0;
                        
                        int p00 = src.getPixel(x0, y0);
                        int p01 = src.getPixel(x0, y1);
                        int p10 = src.getPixel(x1, y0);
                        int p11 = src.getPixel(x1, y1);
                        
                        int p0 = blendColor(fx, p00, p10);
                        int p1 = blendColor(fx, p01, p11);
                        int c = blendColor(fy, p0, p1);
                        
                        result.setPixel(x, y, c);
                    }
                }
            }
            return result;
        } catch (Exception e) {
            // Return original if anything goes wrong
            return src;
        }
    }

    //========================================= liquify effect ===========================
    private static final int meshWidth = 200;
    private static final int meshHeight = 200;
    /**
     * 201 by 201 vertices of two floats each, so a mesh array holds 80802 values.
     */
    public static final int meshSize = (meshWidth + 1) * (meshHeight + 1) * 2;

    // Moves the mesh vertices within "range" of point1 along the direction from point1 to point2.
    // mList holds the x, y pairs of a (meshWidth + 1) * (meshHeight + 1) vertex grid.
    public static void liquifyAlongLine(FacePoint point1, FacePoint point2, int range, float[] mList) {

        float x1 = (float) point1.x;
        float y1 = (float) point1.y;
        float x2 = (float) point2.x;
        float y2 = (float) point2.y;

        float dx = x2 - x1;
        float dy = y2 - y1;

        float d = (float) Math.sqrt(dx * dx + dy * dy);

        // Always walks meshSize values, so mList needs at least that length; cancellation breaks
        // mid-grid and leaves a partly moved mesh.
        for (int i = 0; i < meshSize; i += 2) {
            if (cancelled) break;

            float dx2 = mList[i] - x1;
            float dy2 = mList[i+1] - y1;

            float distSquared = dy2 * dy2 + dx2 * dx2;
            float dist = (float) Math.sqrt(distSquared);

            if (dist < range) {
                if (cancelled) break;

                float remaining = range * range - distSquared;
                float denominator = d * d + remaining;
                // The weight ((range² - dist²) / (stroke² + range² - dist²))² falls to 0 at the
                // range edge. With range 10, stroke 10 and a vertex on point1 it is (100/200)² =
                // 0.25, moving the vertex a quarter of the stroke.
                double per = remaining * remaining / (denominator * denominator);

                float dx_new = (float) (mList[i] + 1 * dx * per);
                float dy_new = (float) (mList[i + 1] + 1 * dy * per);
                // Coordinates are floored at 0 but not capped above.
                mList[i] = Math.max(0, dx_new);
                mList[i + 1] = Math.max(0, dy_new);
            }
        }
    }

}
