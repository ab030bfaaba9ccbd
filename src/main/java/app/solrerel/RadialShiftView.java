/*
 * Cuts a circular hole out of a photo and shows the result. drawShiftGradient fits the chosen
 * source bitmap into the square canvas, then masks it in DST_IN mode with a radial gradient
 * centered on the touch point. The gradient is transparent near the center and opaque from the
 * radius outward. The canvas, bitmap, paint, size and scale fields must be set before drawing.
 */
package app.solrerel;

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

public final class RadialShiftView extends AppCompatImageView {
    public int size;
    public double scale;
    public Bitmap bitmap;
    public Canvas canvas;
    public Paint paint;

    public RadialShiftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void drawScaledBitmap(Bitmap b) {
        if ((b == null) || (b.isRecycled())) return;
        int w = b.getWidth();
        int h = b.getHeight();

        int _w = 0;
        int _h = 0;
        // Fits the longer side to size, keeping the aspect ratio, and centers the result on the
        // square.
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
                                  float length,
                                  Bitmap solreRel,
                                  Bitmap photoSharp) {

        float half_length = length / 2.0F;

        if (type == 0) {
            drawScaledBitmap(solreRel);
        } else {
            drawScaledBitmap(photoSharp);
        }

        // The center and radius are divided by scale, but the stops use the unscaled length, which
        // must be positive because it divides every stop.
        RadialGradient shader = new RadialGradient((float) (x / this.scale),
                (float) (y / this.scale),
                (float) (length / this.scale), new int[] { 0xffffff, 0xffffff, 0xffffffff,
                0xffffffff }, new float[]{

                0.0F,
                Math.max(Math.min(length - (type == 0 ? 3.0F : half_length), (float) this.size), 0.0F) / length,
                Math.max(Math.min(length, (float) this.size), 0.0F) / length,
                1.0F
        }, Shader.TileMode.CLAMP);

        this.paint.setShader(shader);
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));

        // No rotation is needed for a radial mask, so the rectangle covers exactly the square.
        this.canvas.drawRect(0.0F, 0.0F, this.size, this.size, this.paint);

        setImageBitmap(this.bitmap);
    }


    public Bitmap getRoundShiftBitmap() {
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
