/*
 * Holds one sticker placed on a FreePuzzleView: its bitmap, the matrix that maps bitmap pixels to
 * view coordinates, the axis-aligned frame the scaled bitmap covers, a padded border and two
 * corner handles. The view size arrives through setBounds. initLayout then fits the bitmap's
 * longer side to a fraction of the bounds, picks a start position and an initial tilt from the
 * layout number and the item's type, and builds the matrix as scale, then translate, then rotate.
 * rotate, applyRotation and scaleBy change the matrix and rectangles step by step, each about the
 * frame centre, while resetSizeAndPosition swaps the bitmap and refits it, keeping the centre and
 * angle. The paints, rotate icon and handle radius are static and shared by every instance;
 * release drops per-instance references and recycles the bitmap.
 */
package app.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.drawable.BitmapDrawable;
import android.util.TypedValue;

import com.telvivo.photolib.FreePuzzle.FreePuzzleView;

import java.util.Objects;
import java.util.Random;

import app.core.DensityUtil;
import app.support.RectUtils;

public final class StickerItem {
    public boolean hidden;
    /**
     * Square with a side of 2 * handleRadius, centred on the border's bottom-right corner; unlike
     * scaleHandle it is never turned with the sticker.
     */
    public RectF rotateHandle;
    /**
     * Same size as rotateHandle, but after each reposition it is turned about the frame centre by
     * the accumulated rotation, so it follows the rotated corner.
     */
    public RectF scaleHandle;
    public RectF frame;
    /**
     * Set by initLayout to the layout fraction of the bounds width; DIMEN takes the smaller of
     * this and the same fraction of the height.
     */
    public float baseWidth = 100;
    /**
     * Target length in pixels for the bitmap's longer side; the fit scale is DIMEN divided by that
     * side.
     */
    public float DIMEN = 100;
    /**
     * Pixels added on each side of frame to get border; kept so later refits reuse the same
     * padding.
     */
    public float borderPadding = 0;
    public RectF border;
    /**
     * Offsets of the square with side min(width, height) centred in bounds; layouts 2 to 5 place
     * stickers inside that square.
     */
    public int letterboxX;
    public int letterboxY;
    /**
     * Decoded by the first constructor and then shared by all instances.
     */
    public static Bitmap rotateIcon;
    public final Path scratchPath1 = new Path();
    public final Path scratchPath2 = new Path();
    public final Path scratchPath3 = new Path();
    public final RectF scratchRect;
    public Paint framePaint = null;
    public int frameWidth;
    public Path outlinePath = null;
    public RectF outlineBounds = null;
    public Bitmap placeholderBitmap = null;
    public final Rect iconBounds = new Rect();
    public Context context = null;
    /**
     * Slot index that selects the preset offsets, start point and tilt in initLayout; values
     * without a case keep the defaults.
     */
    public final int type;
    /**
     * Maps bitmap pixels to view coordinates: a scale, then a translation, then rotations posted
     * about the frame centre.
     */
    public Matrix matrix = new Matrix();
    public Bitmap bitmap;
    public RectF unusedRect;
    public Matrix unusedMatrix;
    public float unusedFloat;
    /**
     * Current uniform scale from bitmap pixels to view pixels; scaleBy multiplies it and
     * initLayout resets it.
     */
    public float scale = 0;
    public RectF unusedFrame;
    public float unusedScale;
    public Matrix unusedMatrix2;
    /**
     * Top-left corner of the unrotated frame in view pixels, as chosen by initLayout.
     */
    public int offsetX;
    public int offsetY;
    public float rotation = 0;
    /**
     * View rectangle given to setBounds; initLayout does nothing while it is null or has a zero
     * width or height.
     */
    public Rect bounds;
    /**
     * Offscreen buffer the size of bounds, in RGB_565, so it has no alpha channel; cacheCanvas
     * draws into it.
     */
    public Bitmap cacheBitmap;
    public Canvas cacheCanvas;
    /**
     * Half the side of each handle square, 10dp in pixels; it is static, so every constructor
     * recomputes it for all instances.
     */
    public static int handleRadius;
    public static PaintFlagsDrawFilter drawFilter;
    public static Paint bitmapPaint;
    public static Paint shadowPaint;
    public static Paint srcInPaint;
    public static Paint dstInPaint;
    public static Paint clearPaint;
    public final int shadowColor = Color.parseColor("#888888");
    /**
     * Read only when shadowPaint is first created, so changing it later on any instance does not
     * alter the shared shadow.
     */
    public float shadowRadius = 20.0f;

    /**
     * Keeps the view's context and takes ownership of the bitmap, which release later recycles.
     * The shared paints and the icon are created only while still null, so the first instance
     * fixes their settings. Because bounds is still null here, the closing initLayout call leaves
     * the item unplaced; setBounds followed by another initLayout is needed to position it.
     */
    public StickerItem(FreePuzzleView freePuzzleView, Bitmap bitmap, int type, int layout) {
        this.context = freePuzzleView.getContext();
        this.bitmap = bitmap;
        new BitmapDrawable(this.context.getResources(), bitmap);
        this.type = type;
        this.frame = new RectF();
        this.border = new RectF();
        this.scratchRect = new RectF();
        if (rotateIcon == null) {
            Context ctx = this.context;
            rotateIcon = BitmapFactory.decodeResource(ctx.getResources(), com.camera.x.R.drawable.sticker_rotate_white);
        }
        this.iconBounds.set(0, 0, rotateIcon.getWidth(), rotateIcon.getHeight());
        handleRadius = Math.round(DensityUtil.dpToPx(this.context.getApplicationContext(), 10.0f));
        // frame is still empty, so this makes a square from (-r, -r) to (r, r), and later offsetTo
        // calls keep that size; with r = 30 each handle is 60 pixels wide.
        this.rotateHandle = new RectF(this.frame.right - ((float) handleRadius), this.frame.bottom - ((float) handleRadius), this.frame.right + ((float) handleRadius), this.frame.bottom + ((float) handleRadius));
        this.scaleHandle = new RectF(this.rotateHandle);
        if (bitmapPaint == null) {
            bitmapPaint = new Paint();
            bitmapPaint.setFilterBitmap(true);
            bitmapPaint.setDither(true);
        }
        // Copies the filter and dither flags of bitmapPaint, then strokes a 3 pixel outline.
        this.framePaint = new Paint(bitmapPaint);
        this.framePaint.setStyle(Paint.Style.STROKE);
        this.framePaint.setColor(-65536);
        this.framePaint.setStrokeWidth(3.0f);
        if (shadowPaint == null) {
            shadowPaint = new Paint(bitmapPaint);
            // Both offsets are zero, so the shadow spreads evenly around the drawn shape with
            // radius 20.
            shadowPaint.setShadowLayer(this.shadowRadius, 0.0f, 0.0f, this.shadowColor);
        }
        if (srcInPaint == null) {
            srcInPaint = new Paint(bitmapPaint);
            srcInPaint.setColor(-1);
            srcInPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        }
        if (dstInPaint == null) {
            dstInPaint = new Paint(bitmapPaint);
            dstInPaint.setColor(-1);
            dstInPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        }
        if (clearPaint == null) {
            clearPaint = new Paint(bitmapPaint);
            clearPaint.setStyle(Paint.Style.STROKE);
            clearPaint.setStrokeWidth(1.0f);
            clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }
        if (drawFilter == null) {
            drawFilter = new PaintFlagsDrawFilter(0, 3);
        }
        // With an empty frame and an identity matrix, outlinePath is a degenerate rectangle at the
        // origin and outlineBounds is all zero; nothing else in this class updates them.
        this.outlinePath = new Path();
        this.outlinePath.addRect(this.frame, Path.Direction.CCW);
        this.outlinePath.transform(this.matrix);
        this.outlineBounds = new RectF();
        this.outlinePath.computeBounds(this.outlineBounds, true);
        new Region().setPath(this.outlinePath, new Region((int) this.outlineBounds.left, (int) this.outlineBounds.top, (int) this.outlineBounds.right, (int) this.outlineBounds.bottom));
        // placeholderBitmap always starts null, so each instance gets its own 50 by 50 bitmap
        // filled white.
        if (this.placeholderBitmap == null) {
            this.placeholderBitmap = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
            this.placeholderBitmap.eraseColor(Color.parseColor("#ffffff"));
            new BitmapDrawable(this.context.getResources(), this.placeholderBitmap);
        }
        initLayout(layout);
    }

    /**
     * Drops per-instance references and recycles the bitmap, so callers must not draw that bitmap
     * afterwards; the static icon and paints stay for other instances. No method that touches
     * matrix, frame, border or the handles may be called after this.
     */
    public final void release() {
        if (this.matrix != null) {
            this.matrix.reset();
            this.matrix = null;
        }
        this.context = null;
        this.frame = null;
        this.border = null;
        this.rotateHandle = null;
        this.scaleHandle = null;
        this.outlinePath = null;
        this.framePaint = null;
        this.outlineBounds = null;
        if (this.bitmap != null && !this.bitmap.isRecycled()) {
            this.bitmap.recycle();
        }
    }

    /**
     * rotation stays within (-360, 360) because Java's float % keeps the dividend's sign. For
     * example, 350 + 20 gives 10, and -10 - 355 gives -5. The matrix and scaleHandle, which sit
     * at the already rotated corner, receive only the delta; frame and border are turned about
     * their own centres, which leaves them in place.
     */
    public final void rotate(float degrees) {
        this.rotation = (this.rotation + degrees) % 360.0f;
        this.matrix.postRotate(degrees, this.frame.centerX(), this.frame.centerY());
        RectUtils.rotate(this.scaleHandle, this.frame.centerX(), this.frame.centerY(), degrees);
        RectUtils.rotate(this.frame, this.frame.centerX(), this.frame.centerY(), this.rotation);
        RectUtils.rotate(this.border, this.border.centerX(), this.border.centerY(), this.rotation);
    }

    /**
     * Example: DIMEN 100 and a 400 by 200 bitmap give a fit scale of 0.25, so the frame becomes
     * 100 by 50 around the old centre; a square bitmap takes the height branch with the same
     * result.
     */
    public final void resetSizeAndPosition(Bitmap bitmap) {
        float fitScale;
        this.bitmap = bitmap;
        float centerX = this.frame.centerX();
        float centerY = this.frame.centerY();
        float savedRotation = this.rotation;
        // Undo the current rotation, re-fit the new bitmap around the same center, then rotate back
        applyRotation(-savedRotation);
        // The first applyRotation sets rotation to exactly zero, which matters because setBorder
        // turns scaleHandle by rotation; this reset discards its effect on the matrix.
        this.matrix.reset();
        Bitmap current = this.bitmap;
        float dimen = this.DIMEN;
        int width = current.getWidth();
        int height = current.getHeight();
        if (width > height) {
            fitScale = (1.0f * dimen) / ((float) width);
        } else {
            fitScale = (1.0f * dimen) / ((float) height);
        }
        this.scale = fitScale;
        // The scale is posted before the translation below, so the offset stays in view pixels and
        // is not multiplied by the scale.
        this.matrix.postScale(fitScale, fitScale);
        float halfWidth = this.scale * ((float) this.bitmap.getWidth()) * 0.5f;
        float halfHeight = this.scale * ((float) this.bitmap.getHeight()) * 0.5f;
        this.frame.left = centerX - halfWidth;
        this.frame.top = centerY - halfHeight;
        this.frame.right = halfWidth + centerX;
        this.frame.bottom = halfHeight + centerY;
        // Truncated to whole pixels, so 100.7 becomes 100.
        this.frameWidth = (int) this.frame.width();
        setBorder(this.borderPadding);
        // The matrix moves to the corner of the unrotated frame only after setBorder has placed
        // the handles at zero angle; the final applyRotation then turns the matrix and scaleHandle
        // back by the saved angle about the unchanged centre.
        this.matrix.postTranslate(this.frame.left, this.frame.top);
        this.rotateHandle.offsetTo(this.border.right - ((float) handleRadius), this.border.bottom - ((float) handleRadius));
        this.scaleHandle.offsetTo(this.border.right - ((float) handleRadius), this.border.bottom - ((float) handleRadius));
        applyRotation(savedRotation);
    }

    /**
     * Example: frame (10, 10, 110, 60) with padding 5 gives border (5, 5, 115, 65), and both
     * handles are centred on (115, 65) before scaleHandle is turned by the accumulated rotation
     * about the frame centre. The border is always rebuilt axis-aligned from frame.
     */
    public final void setBorder(float padding) {
        this.borderPadding = padding;
        this.border.left = this.frame.left - padding;
        this.border.top = this.frame.top - padding;
        this.border.right = this.frame.right + padding;
        this.border.bottom = this.frame.bottom + padding;
        this.rotateHandle.offsetTo(this.border.right - ((float) handleRadius), this.border.bottom - ((float) handleRadius));
        this.scaleHandle.offsetTo(this.border.right - ((float) handleRadius), this.border.bottom - ((float) handleRadius));
        RectUtils.rotate(this.scaleHandle, this.frame.centerX(), this.frame.centerY(), this.rotation);
    }

    /**
     * Works like rotate but leaves frame and border untouched, which suits the temporary turns
     * around the refit in resetSizeAndPosition; rotation stays in (-360, 360) by the same
     * remainder rule.
     */
    public final void applyRotation(float degrees) {
        this.rotation = (this.rotation + degrees) % 360.0f;
        this.matrix.postRotate(degrees, this.frame.centerX(), this.frame.centerY());
        RectUtils.rotate(this.scaleHandle, this.frame.centerX(), this.frame.centerY(), degrees);
    }

    /**
     * The scale is applied about the frame centre. For example, a scale of 0.5 with factor 2
     * becomes 1.0. Both handles go back to the border corner, and scaleHandle is then turned by the
     * accumulated rotation about the frame centre.
     */
    public final void scaleBy(float factor) {
        this.scale *= factor;
        this.matrix.postScale(factor, factor, this.frame.centerX(), this.frame.centerY());
        RectUtils.scaleRect(this.frame, factor);
        RectUtils.scaleRect(this.border, factor);
        this.rotateHandle.offsetTo(this.border.right - ((float) handleRadius), this.border.bottom - ((float) handleRadius));
        this.scaleHandle.offsetTo(this.border.right - ((float) handleRadius), this.border.bottom - ((float) handleRadius));
        RectUtils.rotate(this.scaleHandle, this.frame.centerX(), this.frame.centerY(), this.rotation);
    }

    public final void setBounds(Rect rect) {
        // Stores rect itself rather than a copy, so later changes to it are seen by initLayout.
        this.bounds = rect;
        rect.toString();
        int width = this.bounds.width();
        int height = this.bounds.height();
        // Example: 1080 by 1920 gives letterboxY = 420 and letterboxX = 0, and 1920 by 1080 gives
        // letterboxX = 420; an odd difference loses half a pixel to integer division.
        if (height >= width) {
            this.letterboxY = (height - width) / 2;
            this.letterboxX = 0;
        } else if (height < width) {
            this.letterboxX = (width - height) / 2;
            this.letterboxY = 0;
        }
        // A zero width or height skips the buffer and leaves any earlier cacheBitmap in place;
        // otherwise each call makes a new bitmap, and the canvas, once created, is pointed at it.
        if (width != 0 && height != 0) {
            this.cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            if (this.cacheCanvas == null) {
                this.cacheCanvas = new Canvas(this.cacheBitmap);
            } else {
                this.cacheCanvas.setBitmap(this.cacheBitmap);
            }
        }
    }

    /**
     * Does nothing until bounds has a nonzero size. Layout 1 fits to 60% of the shorter bounds
     * side and other layouts to 50%: bounds of 1080 by 1920 with layout 2 give DIMEN = min(540,
     * 960) = 540, and a 300 by 600 bitmap then gets scale 540 / 600 = 0.9. The matrix and rotation
     * are reset, so any earlier scale, move or turn is discarded.
     */
    public final void initLayout(int layout) {
        float fraction;
        float fitScale;
        if (this.bounds != null && this.bounds.width() != 0 && this.bounds.height() != 0) {
            if (layout == 1) {
                fraction = 0.6f;
            } else {
                fraction = 0.5f;
            }
            this.baseWidth = ((float) this.bounds.width()) * fraction;
            float height = fraction * ((float) this.bounds.height());
            this.DIMEN = this.baseWidth < height ? this.baseWidth : height;
            this.matrix.reset();
            this.rotation = 0.0f;
            Bitmap current = this.bitmap;
            float dimen = this.DIMEN;
            int width = current.getWidth();
            int bitmapHeight = current.getHeight();
            if (width > bitmapHeight) {
                fitScale = (1.0f * dimen) / ((float) width);
            } else {
                fitScale = (1.0f * dimen) / ((float) bitmapHeight);
            }
            this.scale = fitScale;
            this.matrix.postScale(fitScale, fitScale);
            // Preset offsets (in dp) for each sticker slot
            if (this.context != null) {
                // Types outside 0 to 8 leave offsetX and offsetY as they were, which is zero for a
                // new item; the whole table is skipped once release has cleared context.
                switch (this.type) {
                    case 0:
                        this.offsetX = (int) DensityUtil.dpToPx(this.context, 120.0f);
                        this.offsetY = (int) DensityUtil.dpToPx(this.context, 160.0f);
                        break;
                    case 1:
                        this.offsetX = (int) DensityUtil.dpToPx(this.context, 10.0f);
                        this.offsetY = (int) DensityUtil.dpToPx(this.context, 10.0f);
                        break;
                    case 2:
                        this.offsetX = (int) DensityUtil.dpToPx(this.context, 60.0f);
                        this.offsetY = (int) DensityUtil.dpToPx(this.context, 190.0f);
                        break;
                    case 3:
                        this.offsetX = (int) DensityUtil.dpToPx(this.context, 220.0f);
                        this.offsetY = (int) DensityUtil.dpToPx(this.context, 200.0f);
                        break;
                    case 4:
                        this.offsetX = (int) DensityUtil.dpToPx(this.context, 160.0f);
                        this.offsetY = (int) DensityUtil.dpToPx(this.context, 30.0f);
                        break;
                    case 5:
                        this.offsetX = (int) DensityUtil.dpToPx(this.context, 0.0f);
                        this.offsetY = (int) DensityUtil.dpToPx(this.context, 240.0f);
                        break;
                    case 6:
                        this.offsetX = (int) DensityUtil.dpToPx(this.context, 220.0f);
                        this.offsetY = (int) DensityUtil.dpToPx(this.context, 0.0f);
                        break;
                    case 7:
                        this.offsetX = (int) DensityUtil.dpToPx(this.context, 160.0f);
                        this.offsetY = (int) DensityUtil.dpToPx(this.context, 260.0f);
                        break;
                    case 8:
                        this.offsetX = (int) DensityUtil.dpToPx(this.context, 90.0f);
                        this.offsetY = (int) DensityUtil.dpToPx(this.context, 60.0f);
                        break;
                    default:
                        break;
                }
                this.offsetX = Math.round((float) this.offsetX);
                this.offsetY = Math.round((float) this.offsetY);
            }
            // Start position as a fraction of the bounds (layout 1) or of its shorter side
            PointF pointF = null;
            Rect rect = this.bounds;
            // Layout 1 uses a quarter of the width and height for every type. Layouts 2 to 5 apply
            // per-type fractions to side, the shorter bounds side; a type without a case, or any
            // other layout, leaves pointF null, so the dp offsets stand.
            switch (layout) {
                case 1:
                    pointF = new PointF(((float) rect.width()) * 0.25f, ((float) rect.height()) * 0.25f);
                    break;
                case 2: {
                    int side = rect.width();
                    int rectHeight = rect.height();
                    if (side >= rectHeight) {
                        side = rectHeight;
                    }
                    switch (this.type) {
                        case 0:
                            pointF = new PointF(((float) side) * 0.125f, ((float) side) * 0.1f);
                            break;
                        case 1:
                            pointF = new PointF(((float) side) * 0.6f, ((float) side) * 0.4f);
                            break;
                    }
                    break;
                }
                case 3: {
                    int side = rect.width();
                    int rectHeight = rect.height();
                    if (side >= rectHeight) {
                        side = rectHeight;
                    }
                    switch (this.type) {
                        case 0:
                            pointF = new PointF(((float) side) * 0.1f, ((float) side) * 0.1f);
                            break;
                        case 1:
                            pointF = new PointF(((float) side) * 0.7f, ((float) side) * 0.38f);
                            break;
                        case 2:
                            pointF = new PointF(((float) side) * 0.45f, ((float) side) * 0.3f);
                            break;
                    }
                    break;
                }
                case 4: {
                    int side = rect.width();
                    int rectHeight = rect.height();
                    if (side >= rectHeight) {
                        side = rectHeight;
                    }
                    switch (this.type) {
                        case 0:
                            pointF = new PointF(((float) side) * 0.1f, ((float) side) * 0.125f);
                            break;
                        case 1:
                            pointF = new PointF(((float) side) * 0.105f, ((float) side) * 0.455f);
                            break;
                        case 2:
                            pointF = new PointF(((float) side) * 0.56f, ((float) side) * 0.07f);
                            break;
                        case 3:
                            pointF = new PointF(((float) side) * 0.53f, ((float) side) * 0.47f);
                            break;
                    }
                    break;
                }
                case 5: {
                    int side = rect.width();
                    int rectHeight = rect.height();
                    if (side >= rectHeight) {
                        side = rectHeight;
                    }
                    switch (this.type) {
                        case 0:
                            pointF = new PointF(((float) side) * 0.115f, ((float) side) * 0.08f);
                            break;
                        case 1:
                            pointF = new PointF(((float) side) * 0.455f, ((float) side) * 0.15f);
                            break;
                        case 2:
                            pointF = new PointF(((float) side) * 0.6f, ((float) side) * 0.31f);
                            break;
                        case 3:
                            pointF = new PointF(((float) side) * 0.635f, ((float) side) * 0.45f);
                            break;
                        case 4:
                            pointF = new PointF(((float) side) * 0.095f, ((float) side) * 0.4f);
                            break;
                    }
                    break;
                }
            }
            // A start point with a zero coordinate is treated like a missing one. Otherwise the
            // letterbox shifts it into the centred square: bounds of 1080 by 1920 with layout 3
            // and type 1 give side 1080 and pointF (756, 410.4), so offsetX is 756 and offsetY is
            // (int) 830.4 = 830.
            if (!(pointF == null || pointF.x == 0.0f || pointF.y == 0.0f)) {
                this.offsetX = (int) (pointF.x + ((float) this.letterboxX));
                this.offsetY = (int) (pointF.y + ((float) this.letterboxY));
                // 15dp converted to pixels with the display density, for example 45 at a density
                // of 3.
                int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15.0f, this.context.getResources().getDisplayMetrics());
                Random random = new Random();
                float scaledWidth = ((float) this.bitmap.getWidth()) * this.scale;
                this.bitmap.getHeight();
                float startX = (float) this.offsetX;
                float rightEdge = scaledWidth + startX + ((float) margin);
                // Pull the sticker back inside when it would run past the right edge
                if (rightEdge >= ((float) this.bounds.right)) {
                    // Example with margin 45, startX 756, scaled width 400 and bounds.right 1080:
                    // rightEdge is 1201 and the overrun is 121, and a random r from 0 to 89 gives
                    // offsetX 635 - r. The sticker's right edge then lands from one margin to just
                    // under three margins inside bounds.right. Only the right edge is checked.
                    this.offsetX = (int) (startX - (rightEdge - ((float) this.bounds.right) + ((float) random.nextInt(margin * 2))));
                }
            }
            // Posted after the scale, so the offsets are in view pixels; frame gets the scaled
            // size truncated to whole pixels.
            this.matrix.postTranslate((float) this.offsetX, (float) this.offsetY);
            this.frame.set(this.offsetX, this.offsetY, this.offsetX + ((int) (this.scale * ((float) this.bitmap.getWidth()))), this.offsetY + ((int) (this.scale * ((float) this.bitmap.getHeight()))));
            this.border.set(this.frame);
            // The handles are first centred on the frame corner; setBorder then pads the border
            // and moves them to its corner, and since rotation is zero here, scaleHandle is not
            // turned yet.
            this.rotateHandle.set(this.frame.right - ((float) handleRadius), this.frame.bottom - ((float) handleRadius), this.frame.right + ((float) handleRadius), this.frame.bottom + ((float) handleRadius));
            this.scaleHandle.set(this.rotateHandle);
            setBorder(this.borderPadding);
            this.frameWidth = (int) this.frame.width();
            this.frame.height();
            Objects.toString(this.frame);
            Objects.toString(this.border);
            // Initial tilt in degrees for each layout and slot
            float angle = 5.0f;
            // Layout 1 keeps 5 degrees for every type. Layouts 2 to 5 use the per-type table, with
            // 0 for unlisted types, and any other layout gets 0.
            if (layout != 1) {
                switch (layout) {
                    case 2:
                        switch (this.type) {
                            case 0:
                                angle = -10.0f;
                                break;
                            case 1:
                                angle = 5.0f;
                                break;
                            default:
                                angle = 0.0f;
                                break;
                        }
                        break;
                    case 3:
                        switch (this.type) {
                            case 0:
                                angle = -5.0f;
                                break;
                            case 1:
                                angle = 10.0f;
                                break;
                            case 2:
                                angle = -13.0f;
                                break;
                            default:
                                angle = 0.0f;
                                break;
                        }
                        break;
                    case 4:
                        switch (this.type) {
                            case 0:
                                angle = -3.0f;
                                break;
                            case 1:
                                angle = -10.0f;
                                break;
                            case 2:
                                angle = 2.0f;
                                break;
                            default:
                                angle = 0.0f;
                                break;
                        }
                        break;
                    case 5:
                        switch (this.type) {
                            case 0:
                                angle = -5.0f;
                                break;
                            case 1:
                                angle = 8.0f;
                                break;
                            case 2:
                                angle = 11.0f;
                                break;
                            case 3:
                                angle = 5.0f;
                                break;
                            case 4:
                                angle = -13.0f;
                                break;
                            default:
                                angle = 0.0f;
                                break;
                        }
                        break;
                    default:
                        angle = 0.0f;
                        break;
                }
            }
            // Because rotation was reset, rotate leaves it equal to angle, for example -13 for
            // layout 3 and type 2; a zero angle skips rotate entirely.
            if (angle != 0.0f) {
                rotate(angle);
            }
        }
    }
}
