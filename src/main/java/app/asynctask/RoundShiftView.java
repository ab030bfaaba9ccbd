/*
 * Round counterpart of LinearShiftView. drawRoundFrame paints the primary or secondary bitmap,
 * fitted into the resolution square, onto the renderer canvas, masks it with a radial gradient
 * under DST_IN over the whole square, and shows graphic. renderer, blendLayer, graphic, resolution
 * and ratio are all assigned from outside and must be set before drawing.
 */
package app.asynctask;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.support.BitmapScaler;

public final class RoundShiftView extends AppCompatImageView {
    public Bitmap graphic;
    public Paint blendLayer;
    public Canvas renderer;
    public int resolution;
    public double ratio;

    public RoundShiftView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Fits the bitmap inside the resolution square while keeping its aspect ratio, and centers it.
     * Example: resolution 1000 and a 3000x4000 bitmap give 750x1000, drawn at (125, 0). A null or
     * recycled bitmap draws nothing.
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
     * Arguments are the frame number, center x and y, radius and the two bitmaps. Center and
     * radius are given in view space.
     */
    public final void drawRoundFrame(int i, float f, float f2, float f3, Bitmap bitmap, Bitmap bitmap2) {
        float f4 = f3 / 2.0f;
        if (i == 0) {
            drawScaledBitmap(bitmap);
        } else {
            drawScaledBitmap(bitmap2);
        }
        int[] iArr = new int[4];
        iArr[0] = 16777215;
        iArr[1] = 16777215;
        iArr[2] = -1;
        iArr[3] = -1;
        float[] fArr = new float[4];
        // For frame 0 the inner stop sits 3 px inside the radius; otherwise it sits half a radius
        // inside. Example: radius 200 and resolution 1000 give stops 0, 0.985, 1, 1 for frame 0
        // and 0, 0.5, 1, 1 otherwise.
        float f5 = f4;
        if (i == 0) {
            f5 = 3.0f;
        }
        fArr[0] = 0.0f;
        fArr[1] = Math.max(Math.min(f3 - f5, this.resolution), 0.0f) / f3;
        fArr[2] = Math.max(Math.min(f3, this.resolution), 0.0f) / f3;
        fArr[3] = 1.0f;
        double d2 = this.ratio;
        // The gradient's center and radius are divided by ratio to map into the square, while the
        // stops stay fractions of the radius.
        RadialGradient radialGradient = new RadialGradient((float) (f / d2), (float) (f2 / d2), (float) (f3 / d2), iArr, fArr, Shader.TileMode.CLAMP);
        Paint paintA = this.blendLayer;
        paintA.setShader(radialGradient);
        // Under DST_IN, the gradient's alpha scales the alpha of the bitmap just drawn at each
        // point.
        paintA.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        Canvas canvas = this.renderer;
        // No rotation is applied, so covering exactly the resolution square is enough to mask
        // every pixel.
        canvas.drawRect(0.0f, 0.0f, this.resolution, this.resolution, paintA);
        Bitmap bitmap3 = this.graphic;
        // The image is only replaced while graphic is present and not recycled.
        if (bitmap3 != null && !bitmap3.isRecycled()) {
            setImageBitmap(this.graphic);
        }
    }

    public Bitmap getRoundShiftBitmap() {
        return this.graphic;
    }

    /**
     * Recycles graphic and drops it. getRoundShiftBitmap then returns null, and drawRoundFrame
     * skips setImageBitmap until graphic is assigned again.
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
