/*
 * Builds an auto-slimmed bitmap from the fragment's sourceBitmap off the UI thread. doInBackground
 * lays a regular grid into the fragment's meshPoints and maps leftPoint and rightPoint from view
 * coordinates into bitmap pixels. It then warps the grid around them with
 * ImageEffects.liquifyAlongLine and draws the source through the warped grid into a new bitmap.
 * The static ImageEffects.cancelled flag is cleared in onPreExecute, raised by
 * SlimFaceFragment.applySlimAmount and checked between steps, and a null result means cancellation
 * or failure. onPostExecute hands a result to the SlimFaceView, while onCancelled recycles a
 * result nothing will use.
 */
package app.ai.tasks;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.view.View;

import com.base.common.utils.ConfigUtils;

import app.beauty.effect.ImageEffects;
import face.FacePoint;

import image.beauty.com.imagebeauty.view.SlimFaceView;

public final class SlimMeshTask extends AsyncTask<Integer, Void, Bitmap> {
    public final SlimFaceFragment fragment;

    /**
     * Radius in view pixels; it is scaled into bitmap pixels by the horizontal ratio before use.
     */
    public final int radius;

    public SlimMeshTask(SlimFaceFragment fragment, int radius) {
        super();
        this.fragment = fragment;
        this.radius = radius;
    }


    @Override
    public final Bitmap doInBackground(Integer[] numArr) {
        SlimFaceFragment slimFaceFragment = this.fragment;
        Bitmap bitmap = null;
        try {
            // The warp is drawn from this bitmap; if sourceBitmap is missing or unusable, the
            // failure is caught and the task yields null.
            Bitmap bitmapCpy = Bitmap.createBitmap(slimFaceFragment.sourceBitmap);
            float[] x = slimFaceFragment.meshPoints;
            if (!ImageEffects.cancelled) {
                // Spread a (meshSize + 1) x (meshSize + 1) grid of vertices evenly over the bitmap.
                int meshSize = 200;
                float width = bitmapCpy.getWidth();
                float height = bitmapCpy.getHeight();
                int i = 0;
                rows:
                for (int i2 = 0; i2 < meshSize + 1; i2++) {
                    float f3 = ((height * i2) / ((float) meshSize));
                    for (int i4 = 0; i4 < meshSize + 1; i4++) {
                        if (ImageEffects.cancelled) {
                            break rows;
                        }
                        int i6 = i * 2;
                        x[i6] = ((width * i4) / ((float) meshSize));
                        x[i6 + 1] = f3;
                        i++;
                    }
                }
            }
            // Both ratios convert view pixels inside imageRect to bitmap pixels. For a 2000 px
            // wide bitmap shown 1000 px wide, width2 is 2, so a point at x = 300 with
            // imageRect.left = 100 maps to 400.
            Rect imageRect = slimFaceFragment.activity.slimFaceView.getImageRect();
            float width2 = ((float) bitmapCpy.getWidth()) / ((float) imageRect.width());
            float time = ((float) bitmapCpy.getHeight()) / ((float) imageRect.height());
            FacePoint facePoint = new FacePoint();
            facePoint.x = ((double) width2) * (slimFaceFragment.leftPoint.x - ((double) imageRect.left));
            facePoint.y = ((double) time) * (slimFaceFragment.leftPoint.y - ((double) imageRect.top));
            FacePoint facePoint2 = new FacePoint();
            facePoint2.x = ((double) width2) * (slimFaceFragment.rightPoint.x - ((double) imageRect.left));
            facePoint2.y = ((double) time) * (slimFaceFragment.rightPoint.y - ((double) imageRect.top));
            // The radius is scaled by the horizontal ratio only.
            int round = Math.round(((float) this.radius) * width2);
            if (!ImageEffects.cancelled) {
                // The line is warped once from each end, with the points swapped for the second
                // call; each call is skipped if cancellation has been raised.
                ImageEffects.liquifyAlongLine(facePoint, facePoint2, round, x);
            }
            if (!ImageEffects.cancelled) {
                ImageEffects.liquifyAlongLine(facePoint2, facePoint, round, x);
            }
            if (!ImageEffects.cancelled) {
                Bitmap bitmapCpy2 = Bitmap.createBitmap(bitmapCpy.getWidth(), bitmapCpy.getHeight(), bitmapCpy.getConfig());
                Canvas canvas = new Canvas(bitmapCpy2);
                // Flags value 3 adds ANTI_ALIAS_FLAG and FILTER_BITMAP_FLAG, so the stretched
                // pixels are filtered when drawn.
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, 3));
                // The 200 by 200 mesh size must match the grid built above.
                canvas.drawBitmapMesh(bitmapCpy, 200, 200, slimFaceFragment.meshPoints, 0, null, 0, null);
                bitmap = bitmapCpy2;
            }
        } catch (Exception | OutOfMemoryError unused) {
        }
        return bitmap;
    }

    @Override
    public final void onCancelled(Bitmap bitmap) {
        Bitmap bitmap2 = bitmap;
        super.onCancelled(bitmap2);
        if (bitmap2 != null) {
            bitmap2.recycle();
        }
    }

    @Override
    public final void onPostExecute(Bitmap bitmap) {
        Bitmap bitmap2 = bitmap;
        SlimFaceFragment slimFaceFragment = this.fragment;
        Dialog dialog = slimFaceFragment.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        if (bitmap2 != null && slimFaceFragment.activity != null) {
            SlimFaceView slimFaceView = slimFaceFragment.activity.slimFaceView;
            if (slimFaceView != null) {
                slimFaceView.setAutoBitmap(bitmap2);
                slimFaceFragment.activity.slimFaceView.invalidate();
            }
            View view = slimFaceFragment.activity.resultControls;
            if (view != null && !view.isShown()) {
                slimFaceFragment.activity.resultControls.setVisibility(View.VISIBLE);
            }
            View view2 = slimFaceFragment.activity.compareButton;
            if (view2 != null && !view2.isShown()) {
                slimFaceFragment.activity.compareButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public final void onPreExecute() {
        SlimFaceFragment slimFaceFragment = this.fragment;
        Dialog dialog = slimFaceFragment.loadingDialog;
        if (dialog != null && !dialog.isShowing()) {
            slimFaceFragment.loadingDialog.show();
            ConfigUtils.styleDialogWindow(slimFaceFragment.loadingDialog.getWindow());
        }
        ImageEffects.cancelled = false;
    }

    @Override
    public final void onCancelled() {
        super.onCancelled();
    }
}
