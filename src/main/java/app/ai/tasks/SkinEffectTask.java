/*
 * Builds a skin effect bitmap off the UI thread at the level given to the constructor. Mode 0
 * whitens skin for a BrightSkinFragment, and any other mode smooths skin for a SmootherFragment.
 * Each job copies the activity's current bitmap and processes the whole copy with PhotoProcessing.
 * When face outline points exist, it pastes the processed copy back only inside a feathered face
 * mask. onPreExecute shows the fragment's dialog, and onPostExecute dismisses it and swaps the
 * result into the fragment and the main image view.
 */
package app.ai.tasks;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import com.base.common.utils.ConfigUtils;
import com.camera.x.R;
import com.brinelin.imageeditlibrary.editimage.fliter.PhotoProcessing;

import app.support.BitmapUtils;

import app.core.BitmapCropper;
import app.core.DensityUtils;

import app.window.ToastUtils;

import face.FacePoint;

public final class SkinEffectTask extends AsyncTask {
    /**
     * 0 selects whitening with BrightSkinFragment, any other value smoothing with
     * SmootherFragment; each callback casts fragment to match, so a mismatched pair fails there.
     */
    public final int mode;
    public final BaseDecorFragment fragment;
    /**
     * Effect strength passed to PhotoProcessing.
     */
    public final float level;

    public SkinEffectTask(BaseDecorFragment baseDecorFragment, float level, int mode) {
        super();
        this.mode = mode;
        this.fragment = baseDecorFragment;
        this.level = level;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            default: {
                Integer[] integers = (Integer[]) params;
                float level = this.level;
                SmootherFragment smootherFragment = (SmootherFragment) this.fragment;
                Bitmap bitmap = null;
                Bitmap smoothed;
                try {
                    // The filter works on a mutable ARGB_8888 copy rather than on currentBitmap;
                    // if copying fails or runs out of memory, null is returned and onPostExecute
                    // reports an error.
                    smoothed = Bitmap.createBitmap(smootherFragment.activity.currentBitmap.copy(Bitmap.Config.ARGB_8888, true));
                }
                catch (Exception | OutOfMemoryError error) {
                    return bitmap;
                }
                PhotoProcessing.handleSmooth(smoothed, level);
                // Without face points the smoothed copy is not used: a blur of currentBitmap with
                // radius progress / 8 is returned, and integer division makes progress 50 give 6
                // and progress 7 give 0. If blurring throws, the unblurred copy is returned.
                if (smootherFragment.items == null) {
                    bitmap = Bitmap.createBitmap(smootherFragment.activity.currentBitmap);
                    try {
                        bitmap = BitmapCropper.blur(bitmap, smootherFragment.smootherSeekBar.getProgress() / 8);
                    }
                    catch (Exception exception) {}
                    return bitmap;
                }
                try {
                    // The result starts as currentBitmap scaled to the display size, so areas
                    // outside the mask stay unprocessed.
                    Bitmap result = Bitmap.createBitmap(smootherFragment.displayWidth, smootherFragment.displayHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(result);
                    canvas.drawBitmap(smootherFragment.activity.currentBitmap, null, new Rect(0, 0, smootherFragment.displayWidth, smootherFragment.displayHeight), null);
                    // mask covering the face outline, used to apply the effect only inside it
                    Bitmap mask = Bitmap.createBitmap(smootherFragment.displayWidth, smootherFragment.displayHeight, Bitmap.Config.ARGB_8888);
                    Canvas maskCanvas = new Canvas(mask);
                    maskCanvas.drawColor(0);
                    Path path = new Path();
                    // Points 0 to 35, 36 in all, are joined in order and shifted by offsetX and
                    // offsetY. Points 0–7 and 28–35 are also raised by 25 dp, while 8–27 are not.
                    // With 25 dp at 75 px, a point at y 400 with offsetY 10 ends at 335.
                    float lift = DensityUtils.dp2px(25.0F);
                    path.moveTo((float) ((FacePoint) smootherFragment.items.get(0)).x + smootherFragment.offsetX, (float) ((FacePoint) smootherFragment.items.get(0)).y + smootherFragment.offsetY - lift);
                    int index = 1;
                    while (index <= 35) {
                        if (index > 7 && index < 28) {
                            path.lineTo((float) ((FacePoint) smootherFragment.items.get(index)).x + smootherFragment.offsetX, (float) ((FacePoint) smootherFragment.items.get(index)).y + smootherFragment.offsetY);
                        } else {
                            path.lineTo((float) ((FacePoint) smootherFragment.items.get(index)).x + smootherFragment.offsetX, (float) ((FacePoint) smootherFragment.items.get(index)).y + smootherFragment.offsetY - lift);
                        }
                        ++index;
                    }
                    path.close();
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    paint.setColor(-1);
                    paint.setStyle(Paint.Style.FILL);
                    // The blur feathers the mask edge, so the effect fades out at the outline
                    // rather than ending sharply.
                    float blurRadius = DensityUtils.dp2px(8.0F);
                    if (blurRadius > 0.0f) {
                        paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
                    }
                    maskCanvas.drawPath(path, paint);
                    // Inside the offscreen layer the mask is drawn first, then SRC_IN keeps
                    // processed pixels only where the mask has alpha, scaled by it; restoring
                    // composites the layer over the base image.
                    int saveCount = canvas.saveLayer(0.0f, 0.0f, smootherFragment.displayWidth, smootherFragment.displayHeight, null, 31);
                    Paint layerPaint = new Paint();
                    canvas.drawBitmap(mask, null, new Rect(0, 0, smootherFragment.displayWidth, smootherFragment.displayHeight), layerPaint);
                    layerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvas.drawBitmap(smoothed, null, new Rect(0, 0, smootherFragment.displayWidth, smootherFragment.displayHeight), layerPaint);
                    layerPaint.setXfermode(null);
                    canvas.restoreToCount(saveCount);
                    // Only result leaves the method, so both temporaries are recycled; any
                    // exception or out-of-memory in this block returns null instead.
                    if (smoothed != null && !smoothed.isRecycled()) {
                        smoothed.recycle();
                    }
                    if (mask != null && !mask.isRecycled()) {
                        mask.recycle();
                    }
                    bitmap = result;
                }
                catch (Exception | OutOfMemoryError error) {
                }
                return bitmap;
            }
            case 0: {
                Integer[] integers = (Integer[]) params;
                float level = this.level;
                BrightSkinFragment brightSkinFragment = (BrightSkinFragment) this.fragment;
                Bitmap bitmap = null;
                Bitmap whitened;
                try {
                    whitened = Bitmap.createBitmap(brightSkinFragment.activity.currentBitmap.copy(Bitmap.Config.ARGB_8888, true));
                }
                catch (Exception | OutOfMemoryError error) {
                    return bitmap;
                }
                // With no history points the whole whitened image is returned unmasked, unlike
                // smoothing, which falls back to a blur.
                PhotoProcessing.handleWhiteSkin(whitened, level);
                if (brightSkinFragment.history == null) return whitened;
                try {
                    Bitmap result = Bitmap.createBitmap(brightSkinFragment.width, brightSkinFragment.height, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(result);
                    canvas.drawBitmap(brightSkinFragment.activity.currentBitmap, null, new Rect(0, 0, brightSkinFragment.width, brightSkinFragment.height), null);
                    // mask covering the face outline, used to apply the effect only inside it
                    Bitmap mask = Bitmap.createBitmap(brightSkinFragment.width, brightSkinFragment.height, Bitmap.Config.ARGB_8888);
                    Canvas maskCanvas = new Canvas(mask);
                    maskCanvas.drawColor(0);
                    Path path = new Path();
                    float lift = DensityUtils.dp2px(25.0F);
                    // Same mask as the smoothing branch, sized by width and height, with strength
                    // added to x and offset to y.
                    path.moveTo((float) ((FacePoint) brightSkinFragment.history.get(0)).x + brightSkinFragment.strength, (float) ((FacePoint) brightSkinFragment.history.get(0)).y + brightSkinFragment.offset - lift);
                    int index = 1;
                    while (index <= 35) {
                        if (index > 7 && index < 28) {
                            path.lineTo((float) ((FacePoint) brightSkinFragment.history.get(index)).x + brightSkinFragment.strength, (float) ((FacePoint) brightSkinFragment.history.get(index)).y + brightSkinFragment.offset);
                        } else {
                            path.lineTo((float) ((FacePoint) brightSkinFragment.history.get(index)).x + brightSkinFragment.strength, (float) ((FacePoint) brightSkinFragment.history.get(index)).y + brightSkinFragment.offset - lift);
                        }
                        ++index;
                    }
                    path.close();
                    Paint paint = new Paint();
                    paint.setAntiAlias(true);
                    paint.setColor(-1);
                    paint.setStyle(Paint.Style.FILL);
                    float blurRadius = DensityUtils.dp2px(8.0F);
                    if (blurRadius > 0.0f) {
                        paint.setMaskFilter(new BlurMaskFilter(blurRadius, BlurMaskFilter.Blur.NORMAL));
                    }
                    maskCanvas.drawPath(path, paint);
                    // Composites whitened pixels inside the feathered mask over the original, as
                    // the smoothing branch does.
                    int saveCount = canvas.saveLayer(0.0f, 0.0f, brightSkinFragment.width, brightSkinFragment.height, null, 31);
                    Paint layerPaint = new Paint();
                    canvas.drawBitmap(mask, null, new Rect(0, 0, brightSkinFragment.width, brightSkinFragment.height), layerPaint);
                    layerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                    canvas.drawBitmap(whitened, null, new Rect(0, 0, brightSkinFragment.width, brightSkinFragment.height), layerPaint);
                    layerPaint.setXfermode(null);
                    canvas.restoreToCount(saveCount);
                    if (whitened != null && !whitened.isRecycled()) {
                        whitened.recycle();
                    }
                    if (mask != null && !mask.isRecycled()) {
                        mask.recycle();
                    }
                    bitmap = result;
                }
                catch (Exception | OutOfMemoryError error) {
                }
                // null here means the masked composite failed; onPostExecute then resets the UI.
                return bitmap;
            }
        }
    }

    /**
     * Both modes just pass the bitmap to the base class; it is not recycled here.
     */
    @Override
    public final void onCancelled(Object object) {
        switch (this.mode) {
            default: {
                super.onCancelled((Bitmap) object);
                return;
            }
            case 0:
        }
        super.onCancelled((Bitmap) object);
    }

    @Override
    public final void onPostExecute(Object object) {
        switch (this.mode) {
            default: {
                // Smoothing result: null restores currentBitmap on screen with an error toast;
                // otherwise the previous sourceBitmap is recycled before being replaced, so one
                // result is held at a time.
                Bitmap bitmap = (Bitmap) object;
                super.onPostExecute(bitmap);
                SmootherFragment smootherFragment = (SmootherFragment) this.fragment;
                if (smootherFragment.loadingDialog != null) {
                    smootherFragment.loadingDialog.dismiss();
                }
                if (smootherFragment.activity != null) {
                    if (bitmap == null) {
                        smootherFragment.activity.mainImageView.setImageBitmap(smootherFragment.activity.currentBitmap);
                        ToastUtils.makeText(smootherFragment.requireActivity(), R.string.error, Toast.LENGTH_SHORT).show();
                        return;
                    }
                    BitmapUtils.recycle(smootherFragment.sourceBitmap);
                    smootherFragment.sourceBitmap = bitmap;
                    smootherFragment.activity.mainImageView.setImageBitmap(bitmap);
                    // The apply button appears only once a nonzero
                    // level has been set.
                    if (smootherFragment.activity.applyButton.getVisibility() == View.GONE && smootherFragment.smoothLevel != 0) {
                        smootherFragment.activity.applyButton.setVisibility(View.VISIBLE);
                    }
                    // The compare button is set visible only when it is not already shown.
                    if (smootherFragment.activity.compareButton.isShown()) return;
                    smootherFragment.activity.compareButton.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 0: {
                // Whitening result: null resets the UI and reports the error; otherwise the
                // previous bitmap is recycled and replaced.
                Bitmap bitmap = (Bitmap) object;
                super.onPostExecute(bitmap);
                BrightSkinFragment brightSkinFragment = (BrightSkinFragment) this.fragment;
                if (brightSkinFragment.progressDialog != null) {
                    brightSkinFragment.progressDialog.dismiss();
                }
                if (brightSkinFragment.activity != null) {
                    if (bitmap == null) {
                        brightSkinFragment.resetUi();
                        // activity is checked again because resetUi runs between the first check
                        // and this call.
                        if (brightSkinFragment.activity == null) return;
                        brightSkinFragment.activity.handleBitmapError();
                        return;
                    }
                    BitmapUtils.recycle(brightSkinFragment.bitmap);
                    brightSkinFragment.bitmap = bitmap;
                    brightSkinFragment.activity.mainImageView.setImageBitmap(bitmap);
                    // Shown only for a nonzero brightness, as smoothLevel gates it in the
                    // smoothing branch.
                    if (brightSkinFragment.activity.applyButton.getVisibility() == View.GONE && brightSkinFragment.brightness != 0.0f) {
                        brightSkinFragment.activity.applyButton.setVisibility(View.VISIBLE);
                    }
                    if (brightSkinFragment.activity.compareButton.isShown()) return;
                    brightSkinFragment.activity.compareButton.setVisibility(View.VISIBLE);
                }
                return;
            }
        }
    }

    /**
     * Each mode shows its own dialog, loadingDialog or progressDialog, only if present and not
     * already showing, then passes its window to ConfigUtils.setupWindow.
     */
    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            default: {
                super.onPreExecute();
                if (((SmootherFragment) this.fragment).loadingDialog != null && !((SmootherFragment) this.fragment).loadingDialog.isShowing()) {
                    ((SmootherFragment) this.fragment).loadingDialog.show();
                    ConfigUtils.setupWindow(((SmootherFragment) this.fragment).loadingDialog.getWindow());
                }
                return;
            }
            case 0:
        }
        // Mode 0 arrives here by leaving the empty case.
        super.onPreExecute();
        BrightSkinFragment brightSkinFragment = (BrightSkinFragment) this.fragment;
        if (brightSkinFragment.progressDialog == null) return;
        if (brightSkinFragment.progressDialog.isShowing()) return;
        brightSkinFragment.progressDialog.show();
        ConfigUtils.setupWindow(brightSkinFragment.progressDialog.getWindow());
    }

    /**
     * Both modes only call the base method.
     */
    @Override
    public final void onCancelled() {
        switch (this.mode) {
            default: {
                super.onCancelled();
                return;
            }
            case 0:
        }
        super.onCancelled();
    }
}
