package app.overlay;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.AsyncTask;

/**
 * Bakes an editor overlay (text, tag or stickers) into a copy of the main bitmap. The caller sets
 * matrix to the image view's matrix; draw gets its inverse, which maps view coordinates onto the
 * bitmap. onBitmapReady gets the result, or null when drawing failed.
 */
public abstract class DrawableOverlay extends AsyncTask<Bitmap, Void, Bitmap> {
    public Matrix matrix;

    public abstract void draw(Canvas canvas, Matrix matrix);

    public abstract void onBitmapReady(Bitmap image);

    @Override
    public Bitmap doInBackground(Bitmap... bitmaps) {
        try {
            Bitmap result = bitmaps[0].copy(Bitmap.Config.ARGB_8888, true);
            Matrix inverse = new Matrix();
            if (matrix != null) {
                matrix.invert(inverse);
            }
            draw(new Canvas(result), inverse);
            return result;
        } catch (Exception | OutOfMemoryError e) {
            return null;
        }
    }

    @Override
    public void onPostExecute(Bitmap result) {
        onBitmapReady(result);
    }
}
