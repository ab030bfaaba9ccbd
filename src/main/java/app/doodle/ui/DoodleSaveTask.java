/*
 * Runnable whose branch is fixed by the mode passed at construction. Mode 0 saves the drawing: it
 * takes the paint view's cache bitmap, flattened over the base bitmap unless the drawing came from
 * a collage. It writes a cropped PNG for collages or a full JPEG otherwise into the app's files
 * directory and stores the path in default shared preferences. It then posts a UiTaskRunnable to
 * the UI thread whether saving worked or not. Mode 1 sets the colour adapter's listener, and any
 * other mode sets the shape adapter's listener.
 */
package app.doodle.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.camera.x.R;
import com.example.doodle.MappingActivity;
import com.example.doodle.MyView;

import java.io.File;
import java.io.FileOutputStream;

import app.ui2.MultiCallback;
import app.ui2.ObjectWrapper;
import app.window.ToastUtils;

import app.sticker4.UiTaskRunnable;

public final class DoodleSaveTask implements Runnable {
    public final int mode;
    public final MappingActivity activity;

    public DoodleSaveTask(MappingActivity mappingActivity, int i) {
        this.mode = i;
        this.activity = mappingActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (mode) {
            case 0:
                MappingActivity mappingActivity = activity;
                try {
                    MyView myView = mappingActivity.paintView;
                    Bitmap bitmap = myView.cacheBitmap;
                    if (bitmap != null) {
                        // For a collage the cache bitmap is saved as it is. Otherwise a new
                        // ARGB_8888 bitmap of the cache's size gets the base bitmap drawn first
                        // and the cache on top, so strokes cover the background.
                        if (!myView.isFromCollage) {
                            bitmap = Bitmap.createBitmap(bitmap.getWidth(), myView.cacheBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                            Canvas canvas = new Canvas(bitmap);
                            canvas.drawBitmap(myView.baseBitmap, 0.0f, 0.0f, null);
                            canvas.drawBitmap(myView.cacheBitmap, 0.0f, 0.0f, null);
                        }
                    } else {
                        // Without a cache bitmap nothing is written and no path is stored, but the
                        // UI task at the end still runs.
                        bitmap = null;
                    }
                    if (bitmap != null) {
                        if (mappingActivity.paintView.getIsFromCollage()) {
                            // PNG keeps the alpha channel, so the cropped stroke stays transparent
                            // around its edges. The fixed name means each save overwrites the last
                            // file.
                            File file = new File(mappingActivity.getFilesDir(), "doodle.png");
                            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                            int width = bitmap.getWidth();
                            int height = bitmap.getHeight();
                            Rect rect = new Rect();
                            rect.set(0, 0, width, height);
                            // The minimum bounds start at the far edge and the maximum bounds at
                            // 0, so the first non-transparent pixel narrows both. If no pixel is
                            // set, the crop width is not positive and createBitmap throws. No
                            // path is stored and the error message is shown.
                            int minX = rect.right;
                            int minY = rect.bottom;
                            int maxX = rect.left;
                            int maxY = rect.top;
                            // Find the bounds of the non-transparent pixels to crop to
                            for (int x = 0; x < width; x++) {
                                for (int y = 0; y < height; y++) {
                                    if (bitmap.getPixel(x, y) != 0) {
                                        if (x < minX) {
                                            minX = x;
                                        }
                                        if (x > maxX) {
                                            maxX = x;
                                        }
                                        if (y < minY) {
                                            minY = y;
                                        }
                                        if (y > maxY) {
                                            maxY = y;
                                        }
                                    }
                                }
                            }
                            // Bounds are inclusive, hence the +1: the example above yields a 4x5
                            // bitmap starting at (2,3).
                            Bitmap createBitmap = Bitmap.createBitmap(bitmap, minX, minY, maxX - minX + 1, maxY - minY + 1);
                            Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
                            createBitmap.compress(compressFormat, 100, fileOutputStream);
                            fileOutputStream.flush();
                            fileOutputStream.close();
                            }
                            // Reached only when cropping and writing finished without an
                            // exception, so a failed save stores no new path.
                            PreferenceManager.getDefaultSharedPreferences(mappingActivity).edit().putString("doodle_result_file_path", file.getAbsolutePath()).apply();
                        } else {
                            File file2 = new File(mappingActivity.getFilesDir(), "doodle.jpg");
                            try (FileOutputStream fileOutputStream2 = new FileOutputStream(file2)) {
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream2);
                            PreferenceManager.getDefaultSharedPreferences(mappingActivity).edit().putString("doodle_result_file_path", file2.getAbsolutePath()).apply();
                            fileOutputStream2.flush();
                            fileOutputStream2.close();
                            }
                        }
                    }
                } catch (Exception unused) {
                    // Any exception in saving ends up here. The toast is posted to the UI thread,
                    // and execution then falls through to the UI task below.
                    mappingActivity.runOnUiThread(() -> ToastUtils.makeText(mappingActivity, mappingActivity.getResources().getText(R.string.error), Toast.LENGTH_SHORT).show());
                }
                // Runs after success and failure alike, so the UI side hears once that saving
                // ended.
                mappingActivity.runOnUiThread(new UiTaskRunnable(1, this));
                return;
            case 1:
                activity.colorAdapter.listener = new MultiCallback(7, this);
                return;
            default:
                activity.shapeAdapter.listener = new ObjectWrapper(9, this);
                return;
        }
    }
}
