/*
 * Runs on a worker thread to turn a captured frame into JPEG bytes in the shared output stream. It
 * first prepares the filter and overlay effects. It then renders the bitmap through whichever
 * effects are enabled and turns a landscape result upright when the UI rotation is 0. The whole
 * job holds the owner's monitor and ends by notifying it, so a thread waiting on the owner wakes
 * once output is written or the attempt has failed. On the success path the input bitmap is
 * recycled, so the caller must not reuse it.
 */
package app.camera.listeners2;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import camera.control.CameraController;
import camera.control.CameraController2;
import effects.ActiveAnimation;
import filters.FilterRenderer;
import imaging.FilterBitmaps;

import java.io.ByteArrayOutputStream;

public final class BitmapSaveTask implements Runnable {
    public final FilterClickListener owner;

    public final ActiveAnimation source;
    public final float angle;
    public final ActiveAnimation overlay;
    public final Bitmap bitmap;
    public final int width;
    public final int height;
    public final ActivityRef options;
    public final ByteArrayOutputStream output;

    public BitmapSaveTask(FilterClickListener owner,
                          FilterRenderer source,
                          float angle,
                          ActiveAnimation overlay,
                          Bitmap bitmap, int width, int height,
                          ActivityRef options,
                          ByteArrayOutputStream output) {
        this.owner = owner;
        this.source = source;
        this.angle = angle;
        this.overlay = overlay;
        this.bitmap = bitmap;
        this.width = width;
        this.height = height;
        this.options = options;
        this.output = output;
    }

    @Override
    public void run() {
        // Holding the owner's lock is required for owner.notify() in the finally block; without it
        // notify would throw IllegalMonitorStateException.
        synchronized (owner) {
            try {

                if (source != null) {
                    source.prepare();
                    // Only a FilterRenderer takes the rotation angle, and it keeps its current
                    // level while doing so.
                    if (source instanceof FilterRenderer) {
                        FilterRenderer im = (FilterRenderer) source;
                        im.setAdjustment(angle,im.level);
                    }
                }
                if (overlay != null) {
                    overlay.prepare();
                }

                Bitmap original;
                // Filter alone is used when only the filter flag is set, and overlay alone when
                // only the overlay flag is set. Both are used together otherwise, including when
                // neither flag is set, and that path casts source to FilterRenderer.
                if (owner.filterEnabled && !owner.overlayEnabled)
                    original = FilterBitmaps.applyFilter(bitmap, source, width, height);
                else if (owner.overlayEnabled && !owner.filterEnabled)
                    original = FilterBitmaps.applyFilter(bitmap, overlay, width, height);
                else
                    original = FilterBitmaps.applyFilters(bitmap, overlay, (FilterRenderer) source, width, height);

                final int rotation_degrees = owner.activity.mainUI.uiRotation;

                int camera_id = owner.activity.preview.getCameraId();

                CameraController2 cameraController = owner.activity.preview.cameraController;
                if (cameraController != null) {
                    int orientation = ((CameraController) cameraController).cameraInfo.orientation;
                }

                // Camera 0 is turned 90 degrees and any other id 270. Either turn happens only
                // when uiRotation is 0 and the image is wider than tall, so a 4000x3000 result
                // becomes 3000x4000 while a 3000x4000 one is left alone.
                if (camera_id == 0) {
                    if (rotation_degrees == 0 && original != null) {
                        if (original.getWidth() > original.getHeight()) {

                            Matrix matrix = new Matrix();

                            matrix.postRotate(90);
                            original = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
                        }
                    }

                } else {
                    if (rotation_degrees == 0 && original != null) {
                        if (original.getWidth() > original.getHeight()) {

                            Matrix matrix = new Matrix();

                            matrix.postRotate(270);
                            original = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
                        }
                    }
                }

                // A null render result writes nothing to output, but the owner is still notified.
                if (original != null) {
                    original.compress(Bitmap.CompressFormat.JPEG, options.jpegQuality, output);
                    original.recycle();
                }

                bitmap.recycle();
            } catch (Exception e) {
            } catch (OutOfMemoryError e) {

            } finally {
                // Exceptions and OutOfMemoryError are swallowed, but the owner is always notified.
                owner.notify();
            }
        }
    }
}
