/*
 * Renders the type-0 linear band. drawShiftFrame paints one of two source bitmaps onto the
 * renderer canvas, fitted into a resolution-sized square, then masks it with a rotated vertical
 * gradient under DST_IN and shows graphic. graphic, renderer, gradientLayer, resolution and ratio
 * are never assigned here, so the owner must set them before the first frame. ratio converts
 * incoming view coordinates into the square's pixel space.
 */
package app.asynctask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.support.BitmapScaler;

public final class LinearShiftView extends AppCompatImageView {
    public Bitmap graphic;
    public Paint gradientLayer;
    public Canvas renderer;
    public Paint blendLayer;
    public int resolution;
    public double ratio;

    public LinearShiftView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Fits the bitmap inside the resolution square while keeping its aspect ratio, and centers it.
     * Example: resolution 1000 and a 4000x3000 bitmap give 1000x750, drawn at (0, 125). A null or
     * recycled bitmap draws nothing, which leaves the canvas content as it was.
     */
    public final void drawScaledBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int i = this.resolution;
            if (width > height) {
                height = (bitmap.getHeight() * i) / bitmap.getWidth();
                width = i;
            } else {
                width = (bitmap.getWidth() * i) / bitmap.getHeight();
                height = i;
            }
            Bitmap scaledBmp = BitmapScaler.scale(bitmap, width, height);
            this.renderer.drawBitmap(scaledBmp, (i - width) / 2, (i - height) / 2, (Paint) null);
        }
    }

    /**
     * Arguments are the frame number, center x and y, rotation in degrees, band width and the two
     * bitmaps. Center and width are divided by ratio to move from view space into the resolution
     * square.
     */
    public final void drawShiftFrame(int i, float f, float f2, float f3, float f4, Bitmap bitmap, Bitmap bitmap2) {
        double d = this.ratio;
        float f5 = (float) (f / d);
        float f6 = (float) (f2 / d);
        float f7 = (float) (f4 / d);
        if (i == 0) {
            drawScaledBitmap(bitmap);
        } else {
            drawScaledBitmap(bitmap2);
        }
        int[] iArr = new int[6];
        iArr[0] = -1;
        iArr[1] = -1;
        iArr[2] = 16777215;
        iArr[3] = 16777215;
        iArr[4] = -1;
        iArr[5] = -1;
        // Angle reduction; the result is not used further.
        double d2 = 360.0d;
        double d3 = f3;
        do {
            d2 -= d3;
            d3 = 180.0d;
        } while (d2 >= 180.0d);
        // f8 is half the band width, so the outer stops sit at the band center plus and minus f8.
        float f8 = f7 / 2.0f;
        float f9 = f6 - f8;
        int i2 = this.resolution;
        float f10 = i2;
        float stop1 = android.support.v4.media.session.a_2.a(f9, f10);
        float stop2;
        float stop3;
        // For frame 0 the inner stops come from points 3 px inside each band edge; for other
        // frames they come from a quarter width either side of the center. Example: center 500 and
        // width 400 give edges 300 and 700, with inner points at 303 and 697 for frame 0, or at
        // 400 and 600 otherwise.
        if (i == 0) {
            stop2 = android.support.v4.media.session.a_2.a(f9 + 3.0f, f10);
            stop3 = android.support.v4.media.session.a_2.a(f6 + f8 - 3.0f, f10);
        } else {
            float f11 = f7 / 4.0f;
            stop2 = android.support.v4.media.session.a_2.a(f6 - f11, f10);
            stop3 = android.support.v4.media.session.a_2.a(f11 + f6, f10);
        }
        // Each position is divided by resolution to give a stop fraction, and the stops are
        // bracketed by 0 and 1 as the gradient requires.
        float[] fArr = {0.0f, stop1 / f10, stop2 / f10, stop3 / f10, android.support.v4.media.session.a_2.a(f8 + f6, f10) / f10, 1.0f};
        LinearGradient linearGradient = new LinearGradient(0.0f, 0.0f, 0.0f, f10, iArr, fArr, Shader.TileMode.CLAMP);
        Paint paintA = this.gradientLayer;
        paintA.setShader(linearGradient);
        paintA.setAntiAlias(true);
        // Under DST_IN, the gradient's alpha at each point scales the alpha of the bitmap already
        // drawn there.
        paintA.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        Canvas canvas = this.renderer;
        canvas.save();
        // Rotating around the scaled center turns the band about its own middle.
        canvas.rotate(f3, f5, f6);
        // The rectangle spans from minus resolution to twice resolution, so it still covers the
        // whole square after rotation. A rectangle of exactly the square would leave corners
        // outside the mask once rotated.
        float f12 = -i2;
        float f13 = i2 * 2;
        canvas.drawRect(f12, f12, f13, f13, paintA);
        canvas.restore();
        Bitmap bitmap3 = this.graphic;
        // The image is only replaced while graphic is present and not recycled.
        if (bitmap3 != null && !bitmap3.isRecycled()) {
            setImageBitmap(this.graphic);
        }
    }

    public Bitmap getLinearShiftBitmap() {
        return this.graphic;
    }

    /**
     * Recycles graphic and drops the reference. Afterwards getLinearShiftBitmap returns null and
     * drawShiftFrame skips setImageBitmap until graphic is assigned again.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        try {
            Bitmap bitmap = this.graphic;
            if (bitmap != null && !bitmap.isRecycled()) {
                this.graphic.recycle();
                this.graphic = null;
            }
        } catch (Exception unused) {
        }
    }
}
