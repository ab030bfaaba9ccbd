/*
 * Cuts a straight band out of a photo and shows the result. drawShiftGradient first fits one of
 * two source bitmaps into the square canvas through drawScaledBitmap. It then masks the canvas
 * with a rotated vertical gradient in DST_IN mode, keeping pixels outside the band and removing
 * them inside it. The canvas, bitmap, paint, size and scale fields must be set before drawing, and
 * onDetachedFromWindow recycles the bitmap.
 */
package app.solrerel;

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
import app.support.GradientMath;

public final class LinearShiftView extends AppCompatImageView {
    public Paint paint;
    public Canvas canvas;
    public Bitmap bitmap;
    public int size;
    public double scale;

    public LinearShiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void drawScaledBitmap(Bitmap b) {
        // A null or recycled source is skipped, so the canvas keeps whatever it already held.
        if ((b == null) || (b.isRecycled())) return;
        int w = b.getWidth();
        int h = b.getHeight();

        int _w = 0;
        int _h = 0;
        // The longer side is fitted to size and the shorter side keeps the aspect ratio in integer
        // math; for example 4000x3000 with size 1000 gives 1000x750, drawn at offset (0, 125).
        if (w > h) {
            _w = this.size;
            _h = b.getHeight() * _w / b.getWidth();
        } else {
            _h = this.size;
            _w = b.getWidth() * _h / b.getHeight();
        }

        b = BitmapScaler.scale(b, _w, _h);

        this.canvas.drawBitmap(b,
                (this.size - _w) / 2,
                (this.size - _h) / 2, null);
    }

    public final void drawShiftGradient(int type,
                                  float x,
                                  float y,
                                  float angle,
                                  float length,
                                  Bitmap solreRel,
                                  Bitmap photoSharp) {

        float x_scaled = (float) (x / this.scale);
        float y_scaled = (float) (y / this.scale);
        float length_scaled = (float) (length / this.scale);

        // Type 0 uses solreRel, and any other type uses photoSharp.
        if (type == 0) {
            drawScaledBitmap(solreRel);
        } else {
            drawScaledBitmap(photoSharp);
        }

        // Leftover angle reduction; the result is not used.
        double reduced = 360.0;
        double step = angle;
        do {
            reduced -= step;
            step = 180.0;
        } while (reduced >= 180.0);

        float l = y_scaled - length_scaled / 2.0F;

        int limeSkip = 0xffffffff;

        float _l = GradientMath.clamp(l, this.size);
        float _m = 0.0F;
        float _n = 0.0F;
        // Type 0 fades over only 3 pixels at each band edge. The other type leaves just the middle
        // half transparent, reusing l as a quarter length; with y 300, length 200 and scale 1, its
        // stops are 200, 250, 350 and 400.
        if (type == 0) {
            _m = GradientMath.clamp(l + 3.0F, this.size);
            _n = GradientMath.clamp(y_scaled + length_scaled / 2.0F - 3.0F, this.size);
        } else {
            l = length_scaled / 4.0F;
            _m = GradientMath.clamp(y_scaled - l, this.size);
            _n = GradientMath.clamp(y_scaled + l, this.size);
        }

        LinearGradient shader = new LinearGradient(0.0F, 0.0F, 0.0F, this.size,
                new int[] {
                limeSkip, limeSkip, 0xffffff, 0xffffff, limeSkip, limeSkip
        }, new float[] {
                0.0F,
                _l / this.size,
                _m / this.size,
                _n / this.size,
                GradientMath.clamp(y_scaled + length_scaled / 2.0F, this.size) / this.size,
                1.0F
        }, Shader.TileMode.CLAMP);

        this.paint.setShader(shader);
        this.paint.setAntiAlias(true);
        // With DST_IN, each canvas pixel keeps only as much alpha as the gradient has there, so
        // the alpha-0 middle of the band is erased.
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        this.canvas.save();
        this.canvas.rotate(angle, x_scaled, y_scaled);
        // The rectangle extends one size beyond each edge, so it still covers the whole square
        // after rotating about the touch point.
        this.canvas.drawRect(-this.size, -this.size, this.size * 2, this.size * 2, paint);
        this.canvas.restore();

        setImageBitmap(this.bitmap);
    }

    public Bitmap getLinearShiftBitmap() {
        return this.bitmap;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if ((this.bitmap != null) && (!this.bitmap.isRecycled())) {
            this.bitmap.recycle();
            this.bitmap = null;
        }
    }
}
