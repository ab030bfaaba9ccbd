/*
 * Shows a set of SVG path shapes scaled and centered in the view, fills each shape with a bitmap
 * clipped to its outline, and outlines it in a color and width that can be set. setSvgData parses
 * each item's path data, records its bounds and a matrix for each shape's bitmap, then
 * fitPathsToView builds one view matrix plus transformed copies of the paths, which drawing and
 * hit testing both read; onSizeChanged runs the fit again. setFillBitmaps keeps full-size images
 * in bitmaps and aspect-fitted copies in bitmaps1, both indexed like the shapes. Touches pick a
 * shape by hit test and drag or pinch-scale its bitmap matrix; a long still press starts a swap
 * drag that, when released over another shape, broadcasts both indices. Taps select or deselect a
 * shape and show or hide an edit panel in the hosting activity, reached through the listener.
 */
package com.telvivo.photolib.svg;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.camera.x.R;
import com.telvivo.photolib.collage.PuzzleActivity;
import com.google.android.gms.internal.play_billing.s2;

import java.util.ArrayList;
import java.util.List;

import app.camera.listeners.PuzzleActivityListener;

import androidx.core.graphics.PathParser;

import app.core.DensityUtils;

import svgdata.SvgPathItem;
import svgdata.SvgData;
import svgdata.SvgItemChooseListener;

public class SvgPathView extends View {

    /**
     * Reused for both outline passes in onDraw; its color, style and stroke width are set again
     * for every shape.
     */
    public final Paint fillPaint;
    public final Paint bitmapPaint;
    /**
     * Accent-colored highlight for the selected shape and the swap target; onDraw widens it to 4dp
     * for the target, then puts it back to 2dp.
     */
    public final Paint strokePaint;
    /**
     * Null until setSvgData runs, and onDraw draws nothing while it is null; its items line up
     * index for index with the path lists.
     */
    public SvgData svgData;

    // Store original path data
    public final ArrayList<Path> originalPaths;
    /**
     * Bounds in SVG coordinates; onDraw uses them as the target rect for each bitmap, and
     * resizeBitmap takes its aspect ratio from them.
     */
    public final ArrayList<RectF> originalBounds;

    // Store transformed paths for drawing
    public final ArrayList<Path> transformedPaths;
    /**
     * View-space bounds rebuilt by fitPathsToView; pathIndexAt turns them into clip regions for
     * hit tests.
     */
    public final ArrayList<RectF> transformedBounds;

    // Transformation matrix
    public final Matrix matrix;
    /**
     * The viewBox mapped into view pixels by the view matrix.
     */
    public final RectF totalBounds;

    // Touch handling
    public Region hitRegion;        // last hit-test region
    public RectF hitBounds;         // temp bounds holder for hit tests
    /**
     * -1 means no shape is selected; otherwise it indexes the path, bitmap and matrix lists.
     */
    public int selectedIndex = -1;
    /**
     * Index picked by the previous tap; a tap that picks the same index again deselects.
     */
    public int lastSelectedIndex = -1;
    /**
     * Pinch distance at the previous event, so each move scales by the ratio since the last event
     * and not since the gesture began.
     */
    public float lastDistance = 1f;
    /**
     * Drag (1) is entered on ACTION_DOWN, zoom (2) on a second finger, swap (3) from drag after a
     * long still press; every up or cancel resets to 0.
     */
    public int touchMode = 0; // 0: none, 1: drag, 2: zoom, 3: swap
    public float[] lastTouch = null;
    public final Context context;
    public final int touchSlop;
    public long downTime;
    /**
     * In swap mode downX/downY follow the finger and mark where the dragged preview is drawn.
     */
    public float downX, downY;
    public boolean moved = false;

    /**
     * Full-size images, used for the swap preview; bitmaps1 holds the copies fitted to each
     * shape's aspect ratio, which are the ones drawn inside the shapes.
     */
    public ArrayList<Bitmap> bitmaps = new ArrayList<>();
    public ArrayList<Bitmap> bitmaps1 = new ArrayList<>();
    /**
     * One matrix per path, created as identity in setSvgData and changed in place by drag and
     * pinch; onDraw applies it after the view matrix.
     */
    public final ArrayList<Matrix> bitmapMatrices;
    /**
     * Outline width in pixels; 0 hides the outline entirely.
     */
    public int pathSize = 10;
    public int pathColor = Color.BLACK;
    /**
     * Shape under the finger during a swap drag, or -1.
     */
    public int hoverIndex = -1;

    /**
     * onTouchEvent casts this to PuzzleActivityListener, so any other implementation would throw
     * ClassCastException on release.
     */
    public SvgItemChooseListener chooseListener;

    public SvgPathView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        this.context = context;
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG); // ANTI_ALIAS_FLAG for smoother edges
        fillPaint.setColor(Color.BLACK);

        // Initialize bitmap paint with high-quality settings
        bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bitmapPaint.setFilterBitmap(true);

        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(context.getResources().getColor(R.color.accent_color));
        strokePaint.setStrokeWidth(DensityUtils.dp(2f));

        originalPaths = new ArrayList<>();
        originalBounds = new ArrayList<>();
        transformedPaths = new ArrayList<>();
        transformedBounds = new ArrayList<>();

        matrix = new Matrix();
        totalBounds = new RectF();

        // Initialize bitmaps list
        bitmaps = new ArrayList<>();
        bitmapMatrices = new ArrayList<>();
        bitmaps1 = new ArrayList<>();

        // Drawing runs on a software layer, so the saveLayer and clipPath calls in onDraw execute
        // on a software canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Pixel distance a drag must pass before the bitmap moves.
        touchSlop = ViewConfiguration.get(this.context).getScaledTouchSlop();
    }

    /**
     * Makes a bitmap with the aspect ratio of the bounds whose longer side equals the source's
     * longer side, then draws the source into it centered with its own aspect kept, leaving the
     * rest transparent. Example: a 1200x800 source with 100x200 bounds gives ratio 0.5 and a
     * 600x1200 result; the source is scaled by min(0.5, 1.5) = 0.5 to 600x400 and placed 400 px
     * down. Returns null for empty bounds. ARGB_4444 stores 16 bits per pixel.
     */
    public static Bitmap resizeBitmap(Bitmap originalBitmap, RectF originalBounds) {
        float width = originalBounds.width();
        float height = originalBounds.height();

        if (width <= 0 || height <= 0) return null;

        float ratio = width / height;

        int origMax = Math.max(originalBitmap.getWidth(), originalBitmap.getHeight());
        int newWidth;
        int newHeight;
        if (ratio >= 1f) {
            newWidth = origMax;
            // Math.max keeps a side at least 1 px for extreme ratios, since createBitmap rejects
            // zero sizes.
            newHeight = Math.max(1, Math.round(origMax / ratio));
        } else {
            newHeight = origMax;
            newWidth = Math.max(1, Math.round(origMax * ratio));
        }

        Bitmap resizedBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_4444);

        Canvas canvas = new Canvas(resizedBitmap);
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        paint.setAntiAlias(true);

        RectF src = new RectF(0, 0, originalBitmap.getWidth(), originalBitmap.getHeight());
        RectF dst = new RectF(0, 0, newWidth, newHeight);
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);

        canvas.drawBitmap(originalBitmap, scaleMatrix, paint);

        return resizedBitmap;
    }

    /**
     * Reads pointers 0 and 1, so it needs two pointers; both callers check pointerCount first.
     */
    public static float pointerDistance(MotionEvent event) {
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    /**
     * The view matrix scales both axes equally, so the X scale stands for the whole scale.
     */
    private float getScaleFactor() {
        float[] values = new float[9];
        matrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /**
     * Walks from the last path to the first, so where shapes overlap the one drawn last, and so on
     * top, wins. Each path is rasterized into a Region clipped to its bounds widened by 2 px, and
     * the truncated touch point is tested against it. Returns -1 on a miss, and also before any
     * fit, when the lists are empty.
     */
    public final int pathIndexAt(float x, float y) {
        for (int i = transformedBounds.size() - 1; i >= 0; i--) {
            hitBounds = transformedBounds.get(i);
            final Region pathRegion = new Region(
                    (int) hitBounds.left - 2, (int) hitBounds.top - 2,
                    (int) hitBounds.right + 2, (int) hitBounds.bottom + 2
            );
            hitRegion = new Region();
            hitRegion.setPath(transformedPaths.get(i), pathRegion);
            if (hitRegion.contains((int) x, (int) y)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Mirrors the selected shape's images upside down with a (1, -1) scale, treating the fitted
     * copy and the full-size copy separately so each is checked against its own list size. If
     * creating a bitmap fails, even from lack of memory, that slot keeps its old image.
     */
    public final void flipSelectedBitmap() {
        if (selectedIndex != -1 && selectedIndex < bitmaps1.size()) {
            try {
                Bitmap bitmap = bitmaps1.get(selectedIndex);
                Matrix matrix = new Matrix();
                // Flip vertically
                matrix.postScale(1f, -1f);

                Bitmap flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(),
                        matrix, true);

                bitmaps1.set(selectedIndex, flippedBitmap);
            } catch (Exception | OutOfMemoryError e) {
            }
        }
        if (selectedIndex != -1 && selectedIndex < bitmaps.size()) {
            try {
                Bitmap bitmap = bitmaps.get(selectedIndex);
                Matrix matrix = new Matrix();
                matrix.postScale(1f, -1f);

                Bitmap flippedBitmap = Bitmap.createBitmap(bitmap, 0, 0,
                        bitmap.getWidth(), bitmap.getHeight(),
                        matrix, true);

                bitmaps.set(selectedIndex, flippedBitmap);
            } catch (Exception | OutOfMemoryError e) {
            }
        }
        invalidate();
    }

    /**
     * When a shape is selected its slot is replaced and the index argument is ignored; otherwise
     * index chooses the slot. The full image goes into bitmaps and a copy fitted to the shape goes
     * into bitmaps1; if fitting returns null the old fitted copy stays. An out-of-range index is
     * caught and changes nothing, and the selection is cleared either way.
     */
    public final void replaceBitmap(int index, Bitmap newBitmap) {

        if (selectedIndex != -1 && selectedIndex < bitmaps1.size()) {
            try {
                bitmaps.set(selectedIndex, newBitmap);
                Bitmap resizedBitmap = resizeBitmap(newBitmap, originalBounds.get(selectedIndex));
                if (resizedBitmap != null) {
                    bitmaps1.set(selectedIndex, resizedBitmap);
                }
            } catch (Exception | OutOfMemoryError e) {
            }
        } else {
            try {
                bitmaps.set(index, newBitmap);
                Bitmap resizedBitmap = resizeBitmap(newBitmap, originalBounds.get(index));
                if (resizedBitmap != null) {
                    bitmaps1.set(index, resizedBitmap);
                }
            } catch (Exception | OutOfMemoryError e) {
            }
        }
        selectedIndex = -1;
        lastSelectedIndex = -1;
        invalidate();
    }

    /**
     * Needs setSvgData to have run and a laid-out view, otherwise it returns early. Example:
     * viewBox 0,0,100,50 in a 1000x1000 view gives scale min(10, 20) = 10, translateX 0 and
     * translateY (1000-500)/2 = 250, so the content spans 1000x500 centered vertically.
     */
    public final void fitPathsToView() {
        if (originalPaths.isEmpty() || getWidth() == 0 || getHeight() == 0) {
            return;
        }

        // Get the SVG's view box or calculate total bounds
        RectF viewBox;
        if (svgData.viewBox != null) {
            // Copied so the union below never changes svgData's own viewBox.
            viewBox = new RectF(svgData.viewBox);
        } else {
            viewBox = new RectF();
        }

        // If the viewBox is missing or empty, calculate it from all paths
        if (viewBox.isEmpty()) {
            // RectF.union on an empty rect takes the other rect as is, so the first path's bounds
            // seed the union.
            for (RectF bounds : originalBounds) {
                viewBox.union(bounds);
            }
        }

        // Calculate scale to fit the view
        float viewBoxWidth = viewBox.width();
        float viewBoxHeight = viewBox.height();
        float viewWidth = getWidth();
        float viewHeight = getHeight();

        float scale = Math.min(viewWidth / viewBoxWidth, viewHeight / viewBoxHeight);

        // Calculate translation to center the content
        float translateX = (viewWidth - viewBoxWidth * scale) / 2 - viewBox.left * scale;
        float translateY = (viewHeight - viewBoxHeight * scale) / 2 - viewBox.top * scale;

        // Create transformation matrix
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(translateX, translateY);

        // Transform all paths
        transformedPaths.clear();
        transformedBounds.clear();

        for (int i = 0; i < originalPaths.size(); i++) {
            Path originalPath = originalPaths.get(i);
            Path transformedPath = new Path(originalPath);
            transformedPath.transform(matrix);
            transformedPaths.add(transformedPath);

            // Transform bounds
            RectF newBounds = new RectF(originalBounds.get(i));
            matrix.mapRect(newBounds);
            transformedBounds.add(newBounds);
        }

        // Calculate total transformed bounds
        totalBounds.set(viewBox);
        matrix.mapRect(totalBounds);
    }

    public int getPathColor() {
        return pathColor;
    }

    /**
     * For each shape it draws the clipped bitmap, then the outline, then any highlight; the
     * semi-transparent swap preview comes last so it sits above every shape.
     */
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (svgData == null || transformedPaths.isEmpty()) return;

        ArrayList<SvgPathItem> items = svgData.items;

        for (int i = 0; i < transformedPaths.size(); i++) {
            Path path = transformedPaths.get(i);
            // items and paths have the same length because setSvgData adds one path per item.
            SvgPathItem item = items.get(i);
            // Bounds stay in SVG coordinates because the canvas is concatenated with the view
            // matrix before the bitmap is drawn.
            RectF bound = originalBounds.get(i);

            // Draw fill bitmap if available
            if (i < bitmaps1.size() && bitmaps1.get(i) != null) {
                Bitmap bitmap = bitmaps1.get(i);
                Matrix bitmapMatrix = bitmapMatrices.get(i);

                // Set up clipping to fill the entire path
                int saveCount = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);

                // Clip to path shape
                canvas.clipPath(path);

                // Combine the view matrix with the bitmap's local matrix
                Matrix combinedMatrix = new Matrix(matrix);
                combinedMatrix.postConcat(bitmapMatrix);
                canvas.concat(combinedMatrix);

                // Draw the bitmap with high quality
                canvas.drawBitmap(bitmap, null, bound, bitmapPaint);

                canvas.restoreToCount(saveCount);
            }


            // Clipping to the path before stroking hides the outer half of the stroke, leaving an
            // inner border about pathSize/2 pixels wide. With pathSize 0 the color is transparent,
            // so nothing shows.
            canvas.save();
            // Draw path outline
            if (pathSize != 0) {
                canvas.clipPath(path);
                fillPaint.setColor(pathColor);
            } else {
                fillPaint.setColor(Color.TRANSPARENT);
            }
            fillPaint.setStyle(Paint.Style.STROKE);
            fillPaint.setStrokeWidth(pathSize);
            canvas.drawPath(path, fillPaint);
            canvas.restore();

            // Second pass of 1dp without a clip, centered on the outline edge.
            if (pathSize != 0) {
                canvas.save();
                // Draw a subtle border around each path
                fillPaint.setStyle(Paint.Style.STROKE);
                fillPaint.setColor(pathColor);
                fillPaint.setStrokeWidth(DensityUtils.dp(1f));
                canvas.drawPath(path, fillPaint);
                canvas.restore();
            }
            if (touchMode != 3 && selectedIndex != -1 && selectedIndex == i) {
                canvas.save();
                canvas.drawPath(path, strokePaint);
                canvas.restore();
            }
            // The swap target gets a 4dp stroke; the width is reset to 2dp so the selection
            // highlight keeps its normal width.
            if (touchMode == 3 && hoverIndex == i && i != selectedIndex) {
                canvas.save();
                strokePaint.setStrokeWidth(DensityUtils.dp(4f));
                canvas.drawPath(transformedPaths.get(i), strokePaint);
                strokePaint.setStrokeWidth(DensityUtils.dp(2f));
                canvas.restore();
            }
        }
        // The preview uses the full-size image at alpha 150 of 255.
        if (touchMode == 3 && selectedIndex != -1) {
            Bitmap bitmapx = bitmaps.get(selectedIndex);

            if (bitmapx != null) {
                canvas.save();
                bitmapPaint.setAlpha(150);
                // Draw the dragged bitmap
                final float size;
                // Images larger than 1000 px on both sides shrink more as they grow: 1500x3500
                // gives 0.8 because its width falls in (1000, 2000], and 4500x4500 gives 0.2.
                // Anything else is drawn at 1.5.
                if (bitmapx.getWidth() > 1000 && bitmapx.getHeight() > 1000) {
                    if (bitmapx.getWidth() > 1000 && bitmapx.getWidth() <= 2000 || (bitmapx.getHeight() > 1000 && bitmapx.getHeight() <= 2000)) {
                        size = 0.8f;
                    } else {
                        if (bitmapx.getWidth() > 2000 && bitmapx.getWidth() <= 3000 || (bitmapx.getHeight() > 2000 && bitmapx.getHeight() <= 3000)) {
                            size = 0.6f;
                        } else {
                            if (bitmapx.getWidth() > 3000 && bitmapx.getWidth() <= 4000 || (bitmapx.getHeight() > 3000 && bitmapx.getHeight() <= 4000)) {
                                size = 0.4f;
                            } else {
                                size = 0.2f;
                            }
                        }
                    }
                } else {
                    size = 1.5f;
                }
                Matrix draggedMatrix = s2.e(size, size);
                // Offsets the image by half its scaled size from the finger; for an 800x600 image
                // at 1.5 with the finger at (500, 400), the translation is (-100, -50).
                draggedMatrix.postTranslate(downX - bitmapx.getWidth() * size / 2f, downY - bitmapx.getHeight() * size / 2f);
                canvas.drawBitmap(bitmapx, draggedMatrix, bitmapPaint);
                // Alpha goes back to 255 so shape fills on the next frame draw opaque.
                bitmapPaint.setAlpha(255);
                canvas.restore();
            }
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Before the first layout fitPathsToView returns early, so this call is what first places
        // the paths.
        fitPathsToView();
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        ArrayList<Matrix> bitmapMatrices1 = bitmapMatrices;
        int touchSlop1 = touchSlop;

        int pointerCount = event.getPointerCount();
        final float x = event.getX();
        final float y = event.getY();
        // Masking keeps only the action, so ACTION_POINTER_DOWN and ACTION_POINTER_UP are
        // recognized for any pointer index.
        final int action = event.getAction() & MotionEvent.ACTION_MASK;

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Check if touching a path with bitmap or in empty space
                downTime = System.currentTimeMillis();
                downX = x;
                downY = y;
                moved = false;

                // The hit index is kept even when the shape has no bitmap, so a tap can still
                // select it; only shapes with a bitmap start a drag.
                selectedIndex = pathIndexAt(event.getX(), event.getY());
                if (selectedIndex != -1 && selectedIndex < bitmaps1.size() && bitmaps1.get(selectedIndex) != null) {
                    // Start dragging
                    touchMode = 1;
                    lastTouch = new float[]{event.getX(), event.getY()};
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch starts only when the fingers are more than 10 px apart; the shape is
                // chosen by the first pointer, which may set selectedIndex to -1.
                if (pointerCount >= 2) {
                    lastDistance = pointerDistance(event);
                    if (lastDistance > 10f) {
                        // Two-finger: start zooming
                        int index = pathIndexAt(event.getX(0), event.getY(0));
                        selectedIndex = index;
                        if (selectedIndex != -1 && selectedIndex < bitmaps1.size() && bitmaps1.get(selectedIndex) != null) {
                            touchMode = 2;
                        }
                    }
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (touchMode == 1) {
                    // A long still press turns a drag into a swap: still unmoved, more than 500 ms
                    // after down, and within 10dp of the down point. After a drag has moved the
                    // bitmap, moved is true, so a swap can no longer start.
                    if (!moved && (System.currentTimeMillis() - downTime) > 500
                            && Math.abs(event.getX() - downX) < DensityUtils.dp(10f)
                            && Math.abs(event.getY() - downY) < DensityUtils.dp(10f)) {
                        moved = true;
                        touchMode = 3;
                    }
                }
                if (touchMode == 3) {
                    downX = x;
                    downY = y;
                    hoverIndex = pathIndexAt(x, y);
                    invalidate();
                } else if (touchMode == 1 && selectedIndex != -1 && lastTouch != null) {
                    // Drag single bitmap
                    float dx = event.getX() - lastTouch[0];
                    float dy = event.getY() - lastTouch[1];

                    // Only apply if movement exceeds threshold (reduce jitter)
                    if (Math.abs(dx) > touchSlop1 || Math.abs(dy) > touchSlop1) {
                        Matrix bitmapMatrix = bitmapMatrices1.get(selectedIndex);

                        // Changes the shared matrix in place; onDraw reads it on the next frame.
                        bitmapMatrix.postTranslate(dx, dy);

                        // Update last touch position
                        lastTouch[0] = event.getX();
                        lastTouch[1] = event.getY();
                        moved = true;
                    }
                    invalidate();

                } else if (touchMode == 2 && pointerCount >= 2 && selectedIndex != -1) {
                    // Scale selected bitmap around the pinch midpoint
                    float distance = pointerDistance(event);
                    if (distance > 10f) {
                        // Incremental ratio: going from 200 to 220 px scales by 1.1 about the
                        // pinch midpoint.
                        float scaleFactor = distance / lastDistance;
                        float midX = (event.getX(0) + event.getX(1)) / 2f;
                        float midY = (event.getY(0) + event.getY(1)) / 2f;

                        Matrix bitmapMatrix = bitmapMatrices1.get(selectedIndex);

                        bitmapMatrix.postScale(scaleFactor, scaleFactor, midX, midY);
                        lastDistance = distance;
                        invalidate();
                    }
                }
                break;

            case MotionEvent.ACTION_UP:
            // Lifting any finger ends the whole gesture, since every path below resets touchMode
            // to 0.
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                if (touchMode == 3) {
                    // Dropping on a different shape broadcasts, within this app's package only,
                    // the dragged index and the target index; this view does not swap its own
                    // lists here.
                    if (hoverIndex != -1 && hoverIndex != selectedIndex) {
                        if (selectedIndex < bitmaps1.size() && hoverIndex < bitmaps1.size()) {
                            Intent intent = new Intent();
                            intent.setAction("receiver_switch_bitmap");
                            intent.putExtra("switch_bitmap_replace", selectedIndex);
                            intent.putExtra("switch_bitmap_will_replace", hoverIndex);
                            intent.setPackage(context.getPackageName());
                            context.sendBroadcast(intent);
                        }
                        selectedIndex = -1;
                        lastSelectedIndex = -1;
                    } else {
                        selectedIndex = -1;
                        lastSelectedIndex = -1;
                    }
                    if (chooseListener != null) {
                        // Clears the selection on the activity's svgPathView and hides the edit
                        // panel after any swap drag.
                        PuzzleActivity puzzleActivity = ((PuzzleActivityListener) chooseListener).activity;
                        puzzleActivity.svgPathView.selectedIndex = -1;
                        puzzleActivity.svgPathView.lastSelectedIndex = -1;
                        puzzleActivity.svgPathView.invalidate();
                        if (puzzleActivity.itemEditLayout != null) {
                            puzzleActivity.itemEditLayout.setVisibility(View.GONE);
                        }
                    }
                } else if (Math.abs(event.getX() - downX) < DensityUtils.dp(10f)
                        && Math.abs(event.getY() - downY) < DensityUtils.dp(10f)) {
                    // Equal indices mean the same shape was tapped twice, or empty space twice (-1
                    // == -1), and either way the selection is cleared and the panel hidden.
                    if (selectedIndex == lastSelectedIndex) {
                        if (chooseListener != null) {
                            PuzzleActivity activity = ((PuzzleActivityListener) chooseListener).activity;
                            activity.svgPathView.selectedIndex = -1;
                            activity.svgPathView.lastSelectedIndex = -1;
                            activity.svgPathView.invalidate();
                            if (activity.itemEditLayout != null) {
                                activity.itemEditLayout.setVisibility(View.GONE);
                            }
                        }
                    } else if (chooseListener != null) {
                        PuzzleActivity activity = ((PuzzleActivityListener) chooseListener).activity;
                        if (selectedIndex != -1) {
                            // In item-editor mode the editor is refreshed and its own selection
                            // cleared instead of opening the panel.
                            if (activity.itemEditorMode) {
                                activity.itemEditor.refreshItems();
                                activity.itemEditor.resetItems();
                                activity.itemEditor.selectedPosition = -1;
                            } else {
                                // Panel height depends on puzzleType: 148dp for 8, 149dp for 4, 5
                                // and 6, 239dp for 2, and 128dp for 7, 1 and any other value.
                                int height = DensityUtils.dp(128f);
                                if (activity.puzzleType == 8) {
                                    height = DensityUtils.dp(148f);
                                } else if (activity.puzzleType == 4) {
                                    height = DensityUtils.dp(149f);
                                } else if (activity.puzzleType == 5) {
                                    height = DensityUtils.dp(149f);
                                } else if (activity.puzzleType == 6) {
                                    height = DensityUtils.dp(149f);
                                } else if (activity.puzzleType == 2) {
                                    height = DensityUtils.dp(239f);
                                } else if (activity.puzzleType == 7) {
                                    height = DensityUtils.dp(128f);
                                } else if (activity.puzzleType == 1) {
                                    height = DensityUtils.dp(128f);
                                }
                                if (activity.itemEditLayout != null) {
                                    FrameLayout.LayoutParams layoutParams2 =
                                            (FrameLayout.LayoutParams) activity.itemEditLayout.getLayoutParams();
                                    layoutParams2.height = height;
                                    activity.itemEditLayout.setLayoutParams(layoutParams2);
                                    activity.itemEditLayout.setVisibility(View.VISIBLE);
                                    if (activity.itemEditHeader != null) {
                                        activity.itemEditHeader.setVisibility(View.VISIBLE);
                                    }
                                    if (activity.itemEditContent != null) {
                                        activity.itemEditContent.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        } else {
                            activity.svgPathView.selectedIndex = -1;
                            activity.svgPathView.lastSelectedIndex = -1;
                            activity.svgPathView.invalidate();
                            if (activity.itemEditLayout != null) {
                                activity.itemEditLayout.setVisibility(View.GONE);
                            }
                        }
                    }
                    // Remembered so the next tap on the same shape deselects it.
                    lastSelectedIndex = selectedIndex;
                }
                moved = false;
                hoverIndex = -1;
                touchMode = 0;
                lastTouch = null;
                invalidate();
                break;
        }

        // Keeps parent containers from taking over the gesture, and returning true consumes every
        // event so later actions keep arriving here.
        getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    /**
     * Set bitmaps to fill the corresponding paths
     */
    public void setFillBitmaps(List<Bitmap> bitmaps) {

        // bitmaps1 becomes a new list; the caller's list is never resized in place.
        if (bitmaps != null && !bitmaps.isEmpty()) {
            this.bitmaps1 = new ArrayList<>(bitmaps);
        } else {
            this.bitmaps1 = new ArrayList<>();
        }

        // The full-size images are added to bitmaps in order. Fitting happens only when shapes
        // already exist, so setSvgData should run first; otherwise bitmaps1 keeps the unfitted
        // images.
        if (!bitmaps1.isEmpty() && !originalBounds.isEmpty()) {
            for (int i = 0; i < bitmaps1.size(); i++) {
                this.bitmaps.add(bitmaps1.get(i));
            }

            // Resize each bitmap to the aspect ratio of its path
            try {
                // Images past the number of shapes stay unfitted; if one resize fails, the ones
                // before it stay fitted and the rest do not.
                int minSize = Math.min(bitmaps1.size(), originalBounds.size());
                for (int i = 0; i < minSize; i++) {
                    Bitmap bitmap = bitmaps1.get(i);
                    if (bitmap != null) {

                        RectF bounds = originalBounds.get(i);
                        Bitmap resizedBitmap = resizeBitmap(bitmap, bounds);

                        if (resizedBitmap != null) {
                            bitmaps1.set(i, resizedBitmap);
                        }
                    }
                }
            } catch (Exception | OutOfMemoryError e) {
            }
        }
        invalidate();
    }

    public void setPathColor(int color) {
        this.pathColor = color;
        invalidate();
    }

    public void setPathSize(int pathSize) {
        // Width in pixels; 0 hides both outline passes in onDraw.
        this.pathSize = pathSize;
        invalidate();
    }

    /**
     * data must not be null, since its items are read directly. All bitmap matrices are reset to
     * identity, so earlier drags and pinches are lost. Before layout the fit returns early and
     * onSizeChanged does it later.
     */
    public void setSvgData(SvgData data) {
        this.svgData = data;
        originalPaths.clear();
        originalBounds.clear();
        bitmapMatrices.clear();
        selectedIndex = -1;

        for (SvgPathItem item : data.items) {
            // Parses the SVG path data string of each item into an android Path.
            Path path = PathParser.createPathFromPathData(item.pathData);
            originalPaths.add(path);

            RectF bounds = new RectF();
            path.computeBounds(bounds, true);
            originalBounds.add(bounds);

            // Pre-create matrices for each bitmap
            Matrix mat = new Matrix();
            bitmapMatrices.add(mat);
        }

        fitPathsToView();
        invalidate();
    }

    public void setSvgItemChooseListener(SvgItemChooseListener listener) {
        chooseListener = listener;
    }
}
