/*
 * Removes pixels from a view's bitmap in a background task, using a touched point, a lasso path
 * and a colour tolerance, then applies the result to the view on the UI thread. One class serves
 * two views: the constructor picks DrawView (mode 0) or DrawViewEdit (mode 1), and each AsyncTask
 * callback switches on that mode to reach the matching helper. For each view, onPreExecute clears
 * its ready flag and starts the loader, the background step builds a new bitmap from the current
 * one, and onPostExecute pushes it onto the view's undo list, trims that list and sets the flag
 * again. The view is held only weakly, so each step reads it afresh.
 */
package com.jalrevik;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.Region;
import android.os.AsyncTask;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import app.core.DensityUtils;

// Clears every pixel whose colour lies within the tolerance of the touched pixel,
// either inside or outside the lasso selection, and pushes the result onto the undo history.
public final class SegmentTask extends AsyncTask {

    /**
     * Weak, so the task does not keep the view alive; every get() can return null once the view is
     * collected, and each use casts to the class chosen by the constructor.
     */
    public final WeakReference viewRef;
    /**
     * 0 when built for a DrawView and 1 for a DrawViewEdit; every callback branches on it, so it
     * must match the class stored in viewRef.
     */
    public final int mode;

    /**
     * Selects mode 0, so all three callbacks use the DrawView branch and its fields.
     */
    public SegmentTask(DrawView container) {
        this.mode = 0;
        this.viewRef = new WeakReference(container);
    }

    /**
     * Reads the touched pixel's ARGB channels, copies the whole bitmap into an int array, and maps
     * the lasso into bitmap coordinates as a Region. It then zeroes each pixel that matches both
     * the region test and the tolerance test, and wraps the array in a new bitmap, which
     * onPostExecute then applies to the view.
     */
    private final Object computeCutout(Object[] cutoutParam) {
        try {
            // The cast works only when the array reaching doInBackground is itself an Integer[]
            // holding x then y; a plain Object[] throws ClassCastException, and the catch below
            // then returns the unchanged bitmap.
            Integer[] point = (Integer[]) cutoutParam;
            Bitmap result;
            // With a tolerance of 300 the colour test always passes: channels lie in 0..255, so
            // source minus 300 is at most -45 and source plus 300 is at least 300. Only the lasso
            // region decides, so every row is scanned. Any other value takes the banded branch
            // below.
            if (DrawView.pulseRadius == 300) {
                Bitmap source = ((DrawView) viewRef.get()).currentBitmap;
                int x = point[0];
                int y = point[1];
                // getPixel throws for a point outside the bitmap, which lands in the catch and
                // leaves the bitmap as it was.
                int startPixel = source.getPixel(x, y);

                int width = source.getWidth();
                int heightPixel = source.getHeight();
                // Holds width times height packed ARGB ints, one per pixel in row-major order, so
                // the index of (column, row) is row * width + column.
                int[] pixels = new int[width * heightPixel];
                source.getPixels(pixels, 0, width, 0, 0, width, heightPixel);
                int sourceA = Color.alpha(startPixel);
                int sourceR = Color.red(startPixel);
                int sourceG = Color.green(startPixel);
                int sourceB = Color.blue(startPixel);
                Region region = new Region();
                Path path = new Path();
                path.set(((DrawView) viewRef.get()).lassoPath);

                // Bring the lasso path from screen space into bitmap space
                Matrix m = new Matrix();
                ((DrawView) viewRef.get()).imageMatrix.invert(m);
                path.transform(m);

                // The clip region is the bitmap's bounds, so the region never reaches outside the
                // pixel grid; contains() then answers per pixel in bitmap coordinates.
                region.setPath(path, new Region(0, 0, width, heightPixel));
                for (int row = 0; row < heightPixel; ++row) {
                    for (int column = 0; column < width; ++column) {
                        int index = row * width + column;
                        // Read for every pixel, so it picks between clearing inside the lasso and
                        // clearing outside it; the two branches differ only in the negated
                        // contains().
                        if (((DrawView) viewRef.get()).insideSelection) {

                            // Each channel must lie strictly within the tolerance of the touched
                            // colour. For example, with red 100 and tolerance 20, red values 81 to
                            // 119 pass, while 80 and 120 fail; all four channels must pass.
                            if (region.contains(column, row) && (float)sourceA - ((DrawView) viewRef.get()).pulseRadius < (float)Color.alpha(pixels[index]) && (float)Color.alpha(pixels[index]) < (float)sourceA + ((DrawView) viewRef.get()).pulseRadius && (float)sourceR - ((DrawView) viewRef.get()).pulseRadius < (float)Color.red(pixels[index]) && (float)Color.red(pixels[index]) < (float)sourceR + ((DrawView) viewRef.get()).pulseRadius && (float)sourceG - ((DrawView) viewRef.get()).pulseRadius < (float)Color.green(pixels[index]) && (float)Color.green(pixels[index]) < (float)sourceG + ((DrawView) viewRef.get()).pulseRadius && (float)sourceB - ((DrawView) viewRef.get()).pulseRadius < (float)Color.blue(pixels[index]) && (float)Color.blue(pixels[index]) < (float)sourceB + ((DrawView) viewRef.get()).pulseRadius) {
                                // Zero is a fully transparent pixel, which is how a matched pixel
                                // is removed.
                                pixels[index] = 0;
                            }
                        } else {
                            if (!region.contains(column, row) && (float)sourceA - ((DrawView) viewRef.get()).pulseRadius < (float)Color.alpha(pixels[index]) && (float)Color.alpha(pixels[index]) < (float)sourceA + ((DrawView) viewRef.get()).pulseRadius && (float)sourceR - ((DrawView) viewRef.get()).pulseRadius < (float)Color.red(pixels[index]) && (float)Color.red(pixels[index]) < (float)sourceR + ((DrawView) viewRef.get()).pulseRadius && (float)sourceG - ((DrawView) viewRef.get()).pulseRadius < (float)Color.green(pixels[index]) && (float)Color.green(pixels[index]) < (float)sourceG + ((DrawView) viewRef.get()).pulseRadius && (float)sourceB - ((DrawView) viewRef.get()).pulseRadius < (float)Color.blue(pixels[index]) && (float)Color.blue(pixels[index]) < (float)sourceB + ((DrawView) viewRef.get()).pulseRadius) {
                                pixels[index] = 0;
                            }
                        }

                    }
                }

                // A new bitmap is built rather than writing into the source, so the source bitmap
                // in the undo list keeps its earlier content.
                Bitmap output = Bitmap.createBitmap(width, heightPixel, Bitmap.Config.ARGB_8888);
                output.setPixels(pixels, 0, width, 0, 0, width, heightPixel);
                result = output;
            } else {
                // Only rows within 100dp above and below the touch are tested here; rows outside
                // the band are copied across unchanged, because the full pixel array is still read
                // and written.
                Bitmap source = ((DrawView) viewRef.get()).currentBitmap;
                // Only a band of 100dp above and below the touch point is processed
                int startRow = point[1] - DensityUtils.dpToPx(100f);
                // Clamps to the first row. For example, if dpToPx(100f) gave 300 and the touch
                // were at y = 50, startRow would start at -250 and become 0.
                if (startRow <= 0) {
                    startRow = 0;
                }

                int below = point[1] + DensityUtils.dpToPx(100f);
                int endRow;
                // endRow is exclusive, so clamping it to the height keeps the last real row,
                // height - 1, in the loop.
                if (below >= source.getHeight()) {
                    endRow = source.getHeight();
                } else {
                    endRow = below;
                }

                int x = point[0];
                int y = point[1];
                int startPixel = source.getPixel(x, y);

                int width = source.getWidth();
                int heightPixel = source.getHeight();
                int[] pixels = new int[width * heightPixel];
                source.getPixels(pixels, 0, width, 0, 0, width, heightPixel);
                int sourceA = Color.alpha(startPixel);
                int sourceR = Color.red(startPixel);
                int sourceG = Color.green(startPixel);
                int sourceB = Color.blue(startPixel);
                Region region = new Region();
                Path path = new Path();
                path.set(((DrawView) viewRef.get()).lassoPath);

                Matrix m = new Matrix();
                ((DrawView) viewRef.get()).imageMatrix.invert(m);
                path.transform(m);

                region.setPath(path, new Region(0, 0, width, heightPixel));
                // Same per-pixel test as the full scan, limited to the rows from startRow up to,
                // but not including, endRow.
                for (int row = startRow; row < endRow; ++row) {

                    for (int column = 0; column < width; ++column) {
                        int index = row * width + column;
                        if (((DrawView) viewRef.get()).insideSelection) {

                            if (region.contains(column, row) && (float)sourceA - ((DrawView) viewRef.get()).pulseRadius < (float)Color.alpha(pixels[index]) && (float)Color.alpha(pixels[index]) < (float)sourceA + ((DrawView) viewRef.get()).pulseRadius && (float)sourceR - ((DrawView) viewRef.get()).pulseRadius < (float)Color.red(pixels[index]) && (float)Color.red(pixels[index]) < (float)sourceR + ((DrawView) viewRef.get()).pulseRadius && (float)sourceG - ((DrawView) viewRef.get()).pulseRadius < (float)Color.green(pixels[index]) && (float)Color.green(pixels[index]) < (float)sourceG + ((DrawView) viewRef.get()).pulseRadius && (float)sourceB - ((DrawView) viewRef.get()).pulseRadius < (float)Color.blue(pixels[index]) && (float)Color.blue(pixels[index]) < (float)sourceB + ((DrawView) viewRef.get()).pulseRadius) {
                                pixels[index] = 0;
                            }
                        } else {
                            if (!region.contains(column, row) && (float)sourceA - ((DrawView) viewRef.get()).pulseRadius < (float)Color.alpha(pixels[index]) && (float)Color.alpha(pixels[index]) < (float)sourceA + ((DrawView) viewRef.get()).pulseRadius && (float)sourceR - ((DrawView) viewRef.get()).pulseRadius < (float)Color.red(pixels[index]) && (float)Color.red(pixels[index]) < (float)sourceR + ((DrawView) viewRef.get()).pulseRadius && (float)sourceG - ((DrawView) viewRef.get()).pulseRadius < (float)Color.green(pixels[index]) && (float)Color.green(pixels[index]) < (float)sourceG + ((DrawView) viewRef.get()).pulseRadius && (float)sourceB - ((DrawView) viewRef.get()).pulseRadius < (float)Color.blue(pixels[index]) && (float)Color.blue(pixels[index]) < (float)sourceB + ((DrawView) viewRef.get()).pulseRadius) {

                                pixels[index] = 0;
                            }
                        }

                    }
                }

                Bitmap output = Bitmap.createBitmap(width, heightPixel, Bitmap.Config.ARGB_8888);
                output.setPixels(pixels, 0, width, 0, 0, width, heightPixel);
                result = output;
            }

            // Returns the new bitmap; the source bitmap itself is not modified.
            return result;
        } catch (Exception | OutOfMemoryError e) {
            // On any exception or OutOfMemoryError, the current bitmap is returned unchanged.
            // onPostExecute still runs its full update with it: it adds it to the history, hides
            // the loader and sets canSegment back to true. Once the view is gone, null is returned.
            DrawView view = (DrawView) viewRef.get();
            return view == null ? null : view.currentBitmap;
        }
    }

    /**
     * Runs on the worker thread and receives the array passed to execute, handing it to the helper
     * for the mode set in the constructor.
     */
    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.mode) {
            case 0:
                return computeCutout(params);
            // Any mode other than 0 falls through to the DrawViewEdit path.
            default:
                break;
        }
        return doInBackgroundUpdate(params);
    }

    /**
     * Runs on the UI thread with the computed bitmap. It pushes the bitmap onto the history, makes
     * it current, enables undo, hides the loader and redraws. canSegment is set back to true only
     * as the last step, after the history has been trimmed. Once the view is gone, nothing is done.
     */
    private final void updateProperties(Object cutoutParam) {
        Bitmap bitmap = (Bitmap) cutoutParam;
        // The bitmap may be the unchanged current one, returned by the catch in computeCutout, and
        // it is still pushed like a real result.
        super.onPostExecute(bitmap);
        WeakReference ref = this.viewRef;
        // The view has been collected, so there is nothing to update and canSegment stays as
        // onPreExecute left it.
        if (ref.get() == null) {
            return;
        }
        ((DrawView) ref.get()).overlayBitmap = null;
        ((DrawView) ref.get()).undoStack.add(bitmap);
        ((DrawView) ref.get()).currentBitmap = bitmap;
        ((DrawView) ref.get()).undoButton.setEnabled(true);
        ((DrawView) ref.get()).loadingView.stop();
        ((DrawView) ref.get()).loadingView.setVisibility(View.GONE);
        ((DrawView) ref.get()).invalidate();
        // The trim runs when the list reaches 11 entries e0..e10. e0 is recycled and removed,
        // leaving e1..e10. Indexes 0..9 are then copied, which are e1..e10, so 10 entries
        // remain. The newest bitmap is last, so it is always
        // kept.
        if (((DrawView) ref.get()).undoStack.size() > 10) {
            ((DrawView) ref.get()).undoStack.get(0).recycle();
            ((DrawView) ref.get()).undoStack.remove(0);
            // Needs at least ten entries after the removal, which holds because there were more
            // than ten before it. Indexes 0..9 are copied, the list is cleared and they are added
            // back in the same order. If the list had held twelve, index 10 would not be copied.
            ArrayList<Bitmap> kept = new ArrayList();
            kept.add(((DrawView) ref.get()).undoStack.get(0));
            kept.add(((DrawView) ref.get()).undoStack.get(1));
            kept.add(((DrawView) ref.get()).undoStack.get(2));
            kept.add(((DrawView) ref.get()).undoStack.get(3));
            kept.add(((DrawView) ref.get()).undoStack.get(4));
            kept.add(((DrawView) ref.get()).undoStack.get(5));
            kept.add(((DrawView) ref.get()).undoStack.get(6));
            kept.add(((DrawView) ref.get()).undoStack.get(7));
            kept.add(((DrawView) ref.get()).undoStack.get(8));
            kept.add(((DrawView) ref.get()).undoStack.get(9));
            ((DrawView) ref.get()).undoStack.clear();
            Iterator iterator = kept.iterator();

            while (iterator.hasNext()) {
                Bitmap item = (Bitmap) iterator.next();
                ((DrawView) ref.get()).undoStack.add(item);
            }
        }

        ((DrawView) ref.get()).canSegment = true;
    }

    /**
     * Runs on the UI thread with whatever the background step returned, and dispatches on mode.
     */
    @Override
    public final void onPostExecute(Object ob) {
        switch (this.mode) {
            case 0:
                updateProperties(ob);
                break;
            default:
                onPostExecuteUpdate(ob);
                break;
        }
    }

    /**
     * Runs on the UI thread before doInBackground. It reads the view without a null check, so the
     * view must still exist when the task is executed.
     */
    @Override
    public final void onPreExecute() {
        switch (this.mode) {
            case 0:
                super.onPreExecute();
                // canSegment stays false from here until updateProperties ends, so it covers the
                // whole time the task runs.
                WeakReference ref = this.viewRef;
                ((DrawView)(ref.get())).canSegment = false;
                ((DrawView)(ref.get())).loadingView.setVisibility(View.VISIBLE);
                ((DrawView)(ref.get())).loadingView.start();
                break;
            default:
                onPreExecuteUpdate();
                break;
        }
    }


    /**
     * Selects mode 1, so all three callbacks use the DrawViewEdit branch and its fields.
     */
    public SegmentTask(DrawViewEdit container) {
        this.mode = 1;
        this.viewRef = new WeakReference(container);
    }

    /**
     * Same algorithm as computeCutout, applied to DrawViewEdit: the source is editBitmap, the
     * lasso is mapped through the inverse of its matrix, touchInsideLasso picks inside or outside,
     * and the tolerance is the static DEFAULT_RADIUS.
     */
    private final Object doInBackgroundUpdate(Object[] cutoutParam) {
        try {
            Integer[] point = (Integer[]) cutoutParam;
            Bitmap result;
            // As in computeCutout, a tolerance of 300 makes every channel pass, so only the lasso
            // decides and all rows are scanned.
            if (DrawViewEdit.DEFAULT_RADIUS == 300) {
                Bitmap source = ((DrawViewEdit) viewRef.get()).editBitmap;
                int x = point[0];
                int y = point[1];
                int startPixel = source.getPixel(x, y);

                int width = source.getWidth();
                int heightPixel = source.getHeight();
                int[] pixels = new int[width * heightPixel];
                source.getPixels(pixels, 0, width, 0, 0, width, heightPixel);
                int sourceA = Color.alpha(startPixel);
                int sourceR = Color.red(startPixel);
                int sourceG = Color.green(startPixel);
                int sourceB = Color.blue(startPixel);
                Region region = new Region();
                Path path = new Path();
                path.set(((DrawViewEdit) viewRef.get()).lassoPath);

                // Bring the lasso path from screen space into bitmap space
                Matrix m = new Matrix();
                ((DrawViewEdit) viewRef.get()).matrix.invert(m);
                path.transform(m);

                region.setPath(path, new Region(0, 0, width, heightPixel));
                for (int row = 0; row < heightPixel; ++row) {
                    for (int column = 0; column < width; ++column) {
                        int index = row * width + column;
                        if (((DrawViewEdit) viewRef.get()).touchInsideLasso) {

                            // The tolerance here is the static DEFAULT_RADIUS rather than a value
                            // read from the view instance.
                            if (region.contains(column, row) && (float)sourceA - DrawViewEdit.DEFAULT_RADIUS < (float)Color.alpha(pixels[index]) && (float)Color.alpha(pixels[index]) < (float)sourceA + DrawViewEdit.DEFAULT_RADIUS && (float)sourceR - DrawViewEdit.DEFAULT_RADIUS < (float)Color.red(pixels[index]) && (float)Color.red(pixels[index]) < (float)sourceR + DrawViewEdit.DEFAULT_RADIUS && (float)sourceG - DrawViewEdit.DEFAULT_RADIUS < (float)Color.green(pixels[index]) && (float)Color.green(pixels[index]) < (float)sourceG + DrawViewEdit.DEFAULT_RADIUS && (float)sourceB - DrawViewEdit.DEFAULT_RADIUS < (float)Color.blue(pixels[index]) && (float)Color.blue(pixels[index]) < (float)sourceB + DrawViewEdit.DEFAULT_RADIUS) {

                                pixels[index] = 0;
                            }
                        } else {
                            if (!region.contains(column, row) && (float)sourceA - DrawViewEdit.DEFAULT_RADIUS < (float)Color.alpha(pixels[index]) && (float)Color.alpha(pixels[index]) < (float)sourceA + DrawViewEdit.DEFAULT_RADIUS && (float)sourceR - DrawViewEdit.DEFAULT_RADIUS < (float)Color.red(pixels[index]) && (float)Color.red(pixels[index]) < (float)sourceR + DrawViewEdit.DEFAULT_RADIUS && (float)sourceG - DrawViewEdit.DEFAULT_RADIUS < (float)Color.green(pixels[index]) && (float)Color.green(pixels[index]) < (float)sourceG + DrawViewEdit.DEFAULT_RADIUS && (float)sourceB - DrawViewEdit.DEFAULT_RADIUS < (float)Color.blue(pixels[index]) && (float)Color.blue(pixels[index]) < (float)sourceB + DrawViewEdit.DEFAULT_RADIUS) {

                                pixels[index] = 0;
                            }
                        }

                    }
                }

                Bitmap output = Bitmap.createBitmap(width, heightPixel, Bitmap.Config.ARGB_8888);
                output.setPixels(pixels, 0, width, 0, 0, width, heightPixel);
                result = output;
            } else {
                // The same 100dp band around the touched row, clamped to 0 and to the bitmap
                // height.
                Bitmap source = ((DrawViewEdit) viewRef.get()).editBitmap;
                // Only a band of 100dp above and below the touch point is processed
                int startRow = point[1] - DensityUtils.dpToPx(100f);
                if (startRow <= 0) {
                    startRow = 0;
                }

                int below = point[1] + DensityUtils.dpToPx(100f);
                int endRow;
                if (below >= source.getHeight()) {
                    endRow = source.getHeight();
                } else {
                    endRow = below;
                }

                int x = point[0];
                int y = point[1];
                int startPixel = source.getPixel(x, y);

                int width = source.getWidth();
                int heightPixel = source.getHeight();
                int[] pixels = new int[width * heightPixel];
                source.getPixels(pixels, 0, width, 0, 0, width, heightPixel);
                int sourceA = Color.alpha(startPixel);
                int sourceR = Color.red(startPixel);
                int sourceG = Color.green(startPixel);
                int sourceB = Color.blue(startPixel);
                Region region = new Region();
                Path path = new Path();
                path.set(((DrawViewEdit) viewRef.get()).lassoPath);

                Matrix m = new Matrix();
                ((DrawViewEdit) viewRef.get()).matrix.invert(m);
                path.transform(m);

                region.setPath(path, new Region(0, 0, width, heightPixel));
                // Rows outside the band keep their copied pixels unchanged in the output.
                for (int row = startRow; row < endRow; ++row) {

                    for (int column = 0; column < width; ++column) {
                        int index = row * width + column;
                        if (((DrawViewEdit) viewRef.get()).touchInsideLasso) {

                            if (region.contains(column, row) && (float)sourceA - DrawViewEdit.DEFAULT_RADIUS < (float)Color.alpha(pixels[index]) && (float)Color.alpha(pixels[index]) < (float)sourceA + DrawViewEdit.DEFAULT_RADIUS && (float)sourceR - DrawViewEdit.DEFAULT_RADIUS < (float)Color.red(pixels[index]) && (float)Color.red(pixels[index]) < (float)sourceR + DrawViewEdit.DEFAULT_RADIUS && (float)sourceG - DrawViewEdit.DEFAULT_RADIUS < (float)Color.green(pixels[index]) && (float)Color.green(pixels[index]) < (float)sourceG + DrawViewEdit.DEFAULT_RADIUS && (float)sourceB - DrawViewEdit.DEFAULT_RADIUS < (float)Color.blue(pixels[index]) && (float)Color.blue(pixels[index]) < (float)sourceB + DrawViewEdit.DEFAULT_RADIUS) {
                                pixels[index] = 0;
                            }
                        } else {
                            if (!region.contains(column, row) && (float)sourceA - DrawViewEdit.DEFAULT_RADIUS < (float)Color.alpha(pixels[index]) && (float)Color.alpha(pixels[index]) < (float)sourceA + DrawViewEdit.DEFAULT_RADIUS && (float)sourceR - DrawViewEdit.DEFAULT_RADIUS < (float)Color.red(pixels[index]) && (float)Color.red(pixels[index]) < (float)sourceR + DrawViewEdit.DEFAULT_RADIUS && (float)sourceG - DrawViewEdit.DEFAULT_RADIUS < (float)Color.green(pixels[index]) && (float)Color.green(pixels[index]) < (float)sourceG + DrawViewEdit.DEFAULT_RADIUS && (float)sourceB - DrawViewEdit.DEFAULT_RADIUS < (float)Color.blue(pixels[index]) && (float)Color.blue(pixels[index]) < (float)sourceB + DrawViewEdit.DEFAULT_RADIUS) {

                                pixels[index] = 0;
                            }
                        }

                    }
                }

                Bitmap output = Bitmap.createBitmap(width, heightPixel, Bitmap.Config.ARGB_8888);
                output.setPixels(pixels, 0, width, 0, 0, width, heightPixel);
                result = output;
            }

            // Returns a new bitmap; editBitmap itself is left as it was.
            return result;
        } catch (Exception | OutOfMemoryError e) {
            // A failure returns editBitmap unchanged, or null once the view is gone;
            // onPostExecuteUpdate still pushes a non-null result onto the undo list.
            DrawViewEdit view = (DrawViewEdit) viewRef.get();
            return view == null ? null : view.editBitmap;
        }
    }


    /**
     * Mirrors updateProperties for DrawViewEdit: it clears previewBitmap, pushes and installs the
     * bitmap, enables undo, stops and hides the loader, redraws, trims undoList and sets
     * segmentReady last.
     */
    private final void onPostExecuteUpdate(Object cutoutParam) {
        Bitmap bitmap = (Bitmap) cutoutParam;
        super.onPostExecute(bitmap);
        WeakReference ref = this.viewRef;
        if (ref.get() == null) {
            return;
        }
        ((DrawViewEdit)(ref.get())).previewBitmap = null;
        ((DrawViewEdit)(ref.get())).undoList.add(bitmap);
        ((DrawViewEdit)(ref.get())).editBitmap = bitmap;
        ((DrawViewEdit)(ref.get())).undoButton.setEnabled(true);
        ((DrawViewEdit)(ref.get())).loadingView.stop();
        ((DrawViewEdit)(ref.get())).loadingView.setVisibility(View.GONE);
        ((DrawViewEdit)(ref.get())).invalidate();
        // As in updateProperties, 11 entries shrink to 10: e0 is recycled and removed.
        if (((DrawViewEdit)(ref.get())).undoList.size() > 10) {
            ((DrawViewEdit)(ref.get())).undoList.get(0).recycle();
            ((DrawViewEdit)(ref.get())).undoList.remove(0);
            // Copies indexes 0..9 and adds them back after clear(), leaving the same ten entries
            // in the same order.
            ArrayList kept = new ArrayList();
            kept.add(((DrawViewEdit)(ref.get())).undoList.get(0));
            kept.add(((DrawViewEdit)(ref.get())).undoList.get(1));
            kept.add(((DrawViewEdit)(ref.get())).undoList.get(2));
            kept.add(((DrawViewEdit)(ref.get())).undoList.get(3));
            kept.add(((DrawViewEdit)(ref.get())).undoList.get(4));
            kept.add(((DrawViewEdit)(ref.get())).undoList.get(5));
            kept.add(((DrawViewEdit)(ref.get())).undoList.get(6));
            kept.add(((DrawViewEdit)(ref.get())).undoList.get(7));
            kept.add(((DrawViewEdit)(ref.get())).undoList.get(8));
            kept.add(((DrawViewEdit)(ref.get())).undoList.get(9));
            ((DrawViewEdit)(ref.get())).undoList.clear();
            Iterator iterator = kept.iterator();

            while(iterator.hasNext()) {
                Bitmap item = (Bitmap)iterator.next();
                ((DrawViewEdit)(ref.get())).undoList.add(item);
            }
        }

        ((DrawViewEdit)(ref.get())).segmentReady = true;
    }


    /**
     * Mirrors the mode 0 branch of onPreExecute: it clears segmentReady and shows the loader, and
     * like that branch it reads the view without a null check.
     */
    private final void onPreExecuteUpdate() {
        super.onPreExecute();
        WeakReference ref = this.viewRef;
        ((DrawViewEdit)(ref.get())).segmentReady = false;
        ((DrawViewEdit)(ref.get())).loadingView.setVisibility(View.VISIBLE);
        ((DrawViewEdit)(ref.get())).loadingView.start();
    }
}
