/*
 * Turns a segmentation result into a cutout bitmap. onSuccess walks a width-by-height grid in
 * row-major order and copies each pixel from maskValues into pixels where the result's float for
 * that position passes the threshold, clearing it to 0 otherwise; pixels is then copied into a new
 * ARGB_8888 bitmap. The mode picks the object chain that receives the bitmap, the static flag that
 * records success (modes 0 and 1 set none) and the field that marks completion, and each branch
 * sets its completion field whether it succeeded, fell back on a null result or caught an error.
 * The View constructor serves applyTranslationY instead, which moves that view vertically while an
 * insets animation runs.
 */
package app.asynctask;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.view.View;

import app.backdrop.CutOutFailureHandler;
import com.jalrevik.CutOutActivity;
import com.jalrevik.CutOutClickListener;
import com.jalrevik.CutOutEditActivity;
import com.jalrevik.CutOutSegmentationCallback;
import com.jalrevik.CutOutTask;
import com.jalrevik.CutOutToolListener;
import com.jalrevik.SegmentationCallback;
import com.alriDex.AlriDexActivity;
import com.bramerel.blur.BlurActivity;
import com.google.mlkit.vision.segmentation.SegmentationMask;

import java.nio.ByteBuffer;
import java.util.List;

import androidx.core.view.WindowInsetsCompat;
import app.task.SuccessListener;
import androidx.core.view.WindowInsetsAnimationCompat;

/**
 * Keeps the source pixels where the segmentation mask is confident (above 0.3) and stores the
 * resulting cutout bitmap on the owning screen; falls back to the source bitmap on failure.
 */
public final class MaskPixelWriter implements SuccessListener {
    /**
     * Selects which screen receives the result in w. Modes 0 to 6 have their own branches, and any
     * other value takes the AlriDexActivity branch.
     */
    public final int mode;
    /**
     * Object the result is written through; its runtime type must match the mode: MaskCallback for
     * 0, ImageTask for 1 and the default, CutOutSegmentationCallback for 2, CutOutTask for 3 and
     * 5, SegmentationCallback for 4, CutOutFailureHandler for 6, and a View for applyTranslationY.
     * The cast happens before each try, so a mismatch throws ClassCastException to the caller.
     */
    public final Object target;
    /**
     * Row length of the grid and the width of the created bitmap; applyTranslationY also reads it
     * as the starting vertical offset.
     */
    public int width;
    /**
     * Output buffer that must hold at least width * height ints; each success overwrites every one
     * of those entries, so leftovers from an earlier call never reach the bitmap.
     */
    public final int[] pixels;
    public int height;
    /**
     * Source pixels, held as Object and cast to int[] on each read; indexed exactly like pixels.
     */
    public Object maskValues;

    /**
     * Height comes before width here; MaskCallback passes (this, height, width, maskedPixels,
     * sourcePixels, 0).
     */
    public MaskPixelWriter(Object target, int height, int width, int[] pixels, int[] maskValues, int mode) {
        this.mode = mode;
        this.target = target;
        this.height = height;
        this.width = width;
        this.pixels = pixels;
        this.maskValues = maskValues;
    }

    /**
     * Sets only mode, target and a two-int pixels array; width and height stay 0 unless the public
     * fields are assigned, so applyTranslationY starts from whatever width holds.
     */
    public MaskPixelWriter(View view) {
        this.mode = 8;
        this.pixels = new int[2];
        this.target = view;
    }

    @Override
    public final void onSuccess(Object obj) {
        switch (this.mode) {
            case 0: {
                // The cast happens before the null check, so a null argument passes it and takes
                // the fallback path.
                SegmentationMask maskResult = (SegmentationMask) obj;
                MaskCallback maskCallback = (MaskCallback) this.target;
                try {
                    // A null result counts as failure: the cutout becomes the unchanged source
                    // bitmap instead of an all-transparent one.
                    if (maskResult == null) {
                        Bitmap cached = BlurActivity.cachedBitmap;
                        ((BlurToolClickListener) maskCallback.holder.target).activity.cutoutBitmap = ((BlurToolClickListener) maskCallback.holder.target).activity.sourceBitmap;
                    } else {
                        // Field a is read as a sequence of floats, and b and c bound the rectangle
                        // of grid positions that consume one.
                        ByteBuffer byteBuffer = maskResult.a;
                        int maskWidth = maskResult.b;
                        int maskHeight = maskResult.c;
                        // RectF.contains includes the left and top edges and excludes the right
                        // and bottom, so with b = 3 only x = 0, 1 and 2 are inside; a zero b or c
                        // makes nothing inside and clears every pixel.
                        RectF rectF = new RectF(0.0f, 0.0f, maskWidth, maskHeight);
                        for (int y = 0; y < this.height; y++) {
                            for (int x = 0; x < this.width; x++) {
                                int index = (this.width * y) + x;
                                if (rectF.contains(x, y)) {
                                    // Each call advances the buffer by four bytes, and only for
                                    // positions inside the rectangle, in row-major order; if the
                                    // grid is wider than b, positions past b in a row consume
                                    // nothing. A buffer with fewer floats than inside positions
                                    // throws BufferUnderflowException, which the catch below turns
                                    // into the fallback.
                                    float confidence = byteBuffer.getFloat();
                                    // The float is widened to double before comparing, so a stored
                                    // 0.3f (about 0.30000001) counts as above 0.3 and is kept,
                                    // while 0.29f clears the pixel.
                                    if (confidence > 0.3d) {
                                        this.pixels[index] = ((int[]) this.maskValues)[index];
                                    } else {
                                        // 0 is fully transparent in ARGB_8888, so rejected pixels
                                        // disappear from the cutout.
                                        this.pixels[index] = 0;
                                    }
                                } else {
                                    this.pixels[index] = 0;
                                }
                            }
                        }
                        ((BlurToolClickListener) maskCallback.holder.target).activity.cutoutBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
                        ((BlurToolClickListener) maskCallback.holder.target).activity.cutoutBitmap.setPixels(this.pixels, 0, this.width, 0, 0, this.width, this.height);
                        Bitmap cached = BlurActivity.cachedBitmap;
                    }
                } catch (Exception | OutOfMemoryError e) {
                    // OutOfMemoryError is caught along with exceptions, so a bitmap too large to
                    // allocate, e.g. 4000 x 3000 needing 48 MB at four bytes per pixel, falls back
                    // to the source bitmap instead of ending the app.
                    Bitmap cached = BlurActivity.cachedBitmap;
                    ((BlurToolClickListener) maskCallback.holder.target).activity.cutoutBitmap = ((BlurToolClickListener) maskCallback.holder.target).activity.sourceBitmap;
                }
                ((BlurToolClickListener) maskCallback.holder.target).activity.segmentationFinished = true;
                return;
            }
            // Same writes as mode 0, but the blur screen's listener is reached directly as
            // ImageTask.target rather than through MaskCallback.holder.
            case 1: {
                SegmentationMask maskResult = (SegmentationMask) obj;
                ImageTask imageTask = (ImageTask) this.target;
                try {
                    if (maskResult == null) {
                        Bitmap cached = BlurActivity.cachedBitmap;
                        ((BlurToolClickListener) imageTask.target).activity.cutoutBitmap = ((BlurToolClickListener) imageTask.target).activity.sourceBitmap;
                    } else {
                        ByteBuffer byteBuffer = maskResult.a;
                        int maskWidth = maskResult.b;
                        int maskHeight = maskResult.c;
                        RectF rectF = new RectF(0.0f, 0.0f, maskWidth, maskHeight);
                        for (int y = 0; y < this.height; y++) {
                            for (int x = 0; x < this.width; x++) {
                                int index = (this.width * y) + x;
                                if (rectF.contains(x, y)) {
                                    float confidence = byteBuffer.getFloat();
                                    if (confidence > 0.3d) {
                                        this.pixels[index] = ((int[]) this.maskValues)[index];
                                    } else {
                                        this.pixels[index] = 0;
                                    }
                                } else {
                                    this.pixels[index] = 0;
                                }
                            }
                        }
                        ((BlurToolClickListener) imageTask.target).activity.cutoutBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
                        ((BlurToolClickListener) imageTask.target).activity.cutoutBitmap.setPixels(this.pixels, 0, this.width, 0, 0, this.width, this.height);
                        Bitmap cached = BlurActivity.cachedBitmap;
                    }
                } catch (Exception | OutOfMemoryError e) {
                    Bitmap cached = BlurActivity.cachedBitmap;
                    ((BlurToolClickListener) imageTask.target).activity.cutoutBitmap = ((BlurToolClickListener) imageTask.target).activity.sourceBitmap;
                }
                ((BlurToolClickListener) imageTask.target).activity.segmentationFinished = true;
                return;
            }
            // Cut-out screen reached through CutOutSegmentationCallback.owner; unlike modes 0 and
            // 1 it records the outcome in the static CutOutActivity.segmentationSucceeded and
            // falls back to the static CutOutActivity.sourceBitmap.
            case 2: {
                SegmentationMask maskResult = (SegmentationMask) obj;
                CutOutSegmentationCallback cutOutSegmentationCallback = (CutOutSegmentationCallback) this.target;
                try {
                    if (maskResult == null) {
                        CutOutActivity.segmentationSucceeded = false;
                        ((CutOutToolListener) cutOutSegmentationCallback.owner.target).activity.resultBitmap = CutOutActivity.sourceBitmap;
                    } else {
                        ByteBuffer byteBuffer = maskResult.a;
                        int maskWidth = maskResult.b;
                        int maskHeight = maskResult.c;
                        RectF rectF = new RectF(0.0f, 0.0f, maskWidth, maskHeight);
                        // Row-major index: with width 4, the position x = 1, y = 2 maps to 4 * 2 +
                        // 1 = 9.
                        for (int y = 0; y < this.height; y++) {
                            for (int x = 0; x < this.width; x++) {
                                int index = (this.width * y) + x;
                                if (rectF.contains(x, y)) {
                                    float confidence = byteBuffer.getFloat();
                                    if (confidence > 0.3d) {
                                        this.pixels[index] = ((int[]) this.maskValues)[index];
                                    } else {
                                        this.pixels[index] = 0;
                                    }
                                } else {
                                    this.pixels[index] = 0;
                                }
                            }
                        }
                        ((CutOutToolListener) cutOutSegmentationCallback.owner.target).activity.resultBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
                        ((CutOutToolListener) cutOutSegmentationCallback.owner.target).activity.resultBitmap.setPixels(this.pixels, 0, this.width, 0, 0, this.width, this.height);
                        // Set true only after setPixels returns, so a failure while allocating or
                        // copying reaches the catch, which records false instead.
                        CutOutActivity.segmentationSucceeded = true;
                    }
                } catch (Exception | OutOfMemoryError e) {
                    CutOutActivity.segmentationSucceeded = false;
                    ((CutOutToolListener) cutOutSegmentationCallback.owner.target).activity.resultBitmap = CutOutActivity.sourceBitmap;
                }
                ((CutOutToolListener) cutOutSegmentationCallback.owner.target).activity.segmentationDone = true;
                return;
            }
            // Same writes as mode 2, with the CutOutToolListener reached directly as
            // CutOutTask.target.
            case 3: {
                SegmentationMask maskResult = (SegmentationMask) obj;
                CutOutTask cutOutTask = (CutOutTask) this.target;
                try {
                    if (maskResult == null) {
                        CutOutActivity.segmentationSucceeded = false;
                        ((CutOutToolListener) cutOutTask.target).activity.resultBitmap = CutOutActivity.sourceBitmap;
                    } else {
                        ByteBuffer byteBuffer = maskResult.a;
                        int maskWidth = maskResult.b;
                        int maskHeight = maskResult.c;
                        RectF rectF = new RectF(0.0f, 0.0f, maskWidth, maskHeight);
                        for (int y = 0; y < this.height; y++) {
                            for (int x = 0; x < this.width; x++) {
                                int index = (this.width * y) + x;
                                if (rectF.contains(x, y)) {
                                    float confidence = byteBuffer.getFloat();
                                    if (confidence > 0.3d) {
                                        this.pixels[index] = ((int[]) this.maskValues)[index];
                                    } else {
                                        this.pixels[index] = 0;
                                    }
                                } else {
                                    this.pixels[index] = 0;
                                }
                            }
                        }
                        ((CutOutToolListener) cutOutTask.target).activity.resultBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
                        ((CutOutToolListener) cutOutTask.target).activity.resultBitmap.setPixels(this.pixels, 0, this.width, 0, 0, this.width, this.height);
                        // The static flag is shared with mode 2, so whichever of the two finishes
                        // last decides its value.
                        CutOutActivity.segmentationSucceeded = true;
                    }
                } catch (Exception | OutOfMemoryError e) {
                    CutOutActivity.segmentationSucceeded = false;
                    ((CutOutToolListener) cutOutTask.target).activity.resultBitmap = CutOutActivity.sourceBitmap;
                }
                ((CutOutToolListener) cutOutTask.target).activity.segmentationDone = true;
                return;
            }
            // Cut-out edit screen reached through SegmentationCallback.host; success, fallback and
            // completion use CutOutEditActivity's static flag and source bitmap and the listener
            // activity's segmentationDone.
            case 4: {
                SegmentationMask maskResult = (SegmentationMask) obj;
                SegmentationCallback segmentationCallback = (SegmentationCallback) this.target;
                try {
                    if (maskResult == null) {
                        CutOutEditActivity.segmentationSucceeded = false;
                        ((CutOutClickListener) segmentationCallback.host.target).activity.resultBitmap = CutOutEditActivity.sourceBitmap;
                    } else {
                        ByteBuffer byteBuffer = maskResult.a;
                        int maskWidth = maskResult.b;
                        int maskHeight = maskResult.c;
                        RectF rectF = new RectF(0.0f, 0.0f, maskWidth, maskHeight);
                        for (int y = 0; y < this.height; y++) {
                            for (int x = 0; x < this.width; x++) {
                                int index = (this.width * y) + x;
                                if (rectF.contains(x, y)) {
                                    float confidence = byteBuffer.getFloat();
                                    if (confidence > 0.3d) {
                                        this.pixels[index] = ((int[]) this.maskValues)[index];
                                    } else {
                                        this.pixels[index] = 0;
                                    }
                                } else {
                                    this.pixels[index] = 0;
                                }
                            }
                        }
                        ((CutOutClickListener) segmentationCallback.host.target).activity.resultBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
                        ((CutOutClickListener) segmentationCallback.host.target).activity.resultBitmap.setPixels(this.pixels, 0, this.width, 0, 0, this.width, this.height);
                        // Success is recorded only after the new bitmap holds its pixels, matching
                        // the order used in the cut-out modes.
                        CutOutEditActivity.segmentationSucceeded = true;
                    }
                } catch (Exception | OutOfMemoryError e) {
                    CutOutEditActivity.segmentationSucceeded = false;
                    ((CutOutClickListener) segmentationCallback.host.target).activity.resultBitmap = CutOutEditActivity.sourceBitmap;
                }
                ((CutOutClickListener) segmentationCallback.host.target).activity.segmentationDone = true;
                return;
            }
            // applyCutOutEditMask reaches the same CutOutClickListener activity fields through
            // CutOutTask.target instead of SegmentationCallback.host.
            case 5:
                applyCutOutEditMask(obj);
                return;
            case 6:
                applyAlriDexMask(obj);
                return;
            // Any other mode writes into AlriDexActivity.originalBitmap and falls back to its
            // backgroundBitmap. It raises isDirty rather than segmentationFinished, and still
            // records success on CutOutEditActivity.
            default: {
                SegmentationMask maskResult = (SegmentationMask) obj;
                ImageTask imageTask = (ImageTask) this.target;
                try {
                    // A null result leaves AlriDexActivity showing its backgroundBitmap as the
                    // original image.
                    if (maskResult == null) {
                        CutOutEditActivity.segmentationSucceeded = false;
                        ((AlriDexActivity) imageTask.target).originalBitmap = ((AlriDexActivity) imageTask.target).backgroundBitmap;
                    } else {
                        ByteBuffer byteBuffer = maskResult.a;
                        int maskWidth = maskResult.b;
                        int maskHeight = maskResult.c;
                        RectF rectF = new RectF(0.0f, 0.0f, maskWidth, maskHeight);
                        for (int y = 0; y < this.height; y++) {
                            for (int x = 0; x < this.width; x++) {
                                int index = (this.width * y) + x;
                                if (rectF.contains(x, y)) {
                                    float confidence = byteBuffer.getFloat();
                                    // The same strict threshold as every other mode, so a mode
                                    // only changes where the bitmap is stored, never which pixels
                                    // survive.
                                    if (confidence > 0.3d) {
                                        this.pixels[index] = ((int[]) this.maskValues)[index];
                                    } else {
                                        this.pixels[index] = 0;
                                    }
                                } else {
                                    this.pixels[index] = 0;
                                }
                            }
                        }
                        ((AlriDexActivity) imageTask.target).originalBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
                        ((AlriDexActivity) imageTask.target).originalBitmap.setPixels(this.pixels, 0, this.width, 0, 0, this.width, this.height);
                        CutOutEditActivity.segmentationSucceeded = true;
                    }
                } catch (Exception | OutOfMemoryError e) {
                    CutOutEditActivity.segmentationSucceeded = false;
                    ((AlriDexActivity) imageTask.target).originalBitmap = ((AlriDexActivity) imageTask.target).backgroundBitmap;
                }
                ((AlriDexActivity) imageTask.target).isDirty = true;
                return;
            }
        }
    }

    /**
     * Mode 5: uses the same CutOutTask type as mode 3, but here its target must be a
     * CutOutClickListener rather than a CutOutToolListener, and results go to CutOutEditActivity's
     * flag and fallback bitmap with segmentationDone raised at the end.
     */
    private final void applyCutOutEditMask(Object obj) {
        SegmentationMask maskResult = (SegmentationMask) obj;
        CutOutTask cutOutTask = (CutOutTask) this.target;
        try {
            if (maskResult == null) {
                CutOutEditActivity.segmentationSucceeded = false;
                ((CutOutClickListener) cutOutTask.target).activity.resultBitmap = CutOutEditActivity.sourceBitmap;
            } else {
                ByteBuffer byteBuffer = maskResult.a;
                int maskWidth = maskResult.b;
                int maskHeight = maskResult.c;
                RectF rectF = new RectF(0.0f, 0.0f, maskWidth, maskHeight);
                // The grid size comes from width and height given at construction, not from the
                // result, so pixels outside the result's rectangle are always cleared.
                for (int y = 0; y < this.height; y++) {
                    for (int x = 0; x < this.width; x++) {
                        int index = (this.width * y) + x;
                        if (rectF.contains(x, y)) {
                            float confidence = byteBuffer.getFloat();
                            if (confidence > 0.3d) {
                                this.pixels[index] = ((int[]) this.maskValues)[index];
                            } else {
                                this.pixels[index] = 0;
                            }
                        } else {
                            this.pixels[index] = 0;
                        }
                    }
                }
                ((CutOutClickListener) cutOutTask.target).activity.resultBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
                ((CutOutClickListener) cutOutTask.target).activity.resultBitmap.setPixels(this.pixels, 0, this.width, 0, 0, this.width, this.height);
                // Set true only once the bitmap has its pixels; the catch overrides it with false
                // on any failure before this point.
                CutOutEditActivity.segmentationSucceeded = true;
            }
        } catch (Exception | OutOfMemoryError e) {
            CutOutEditActivity.segmentationSucceeded = false;
            ((CutOutClickListener) cutOutTask.target).activity.resultBitmap = CutOutEditActivity.sourceBitmap;
        }
        ((CutOutClickListener) cutOutTask.target).activity.segmentationDone = true;
    }

    /**
     * Mode 6 works like the default branch, but AlriDexActivity is reached through
     * CutOutFailureHandler.host.
     */
    private final void applyAlriDexMask(Object obj) {
        SegmentationMask maskResult = (SegmentationMask) obj;
        // Cast outside the try, so a target of another type throws to the caller instead of taking
        // the backgroundBitmap fallback.
        CutOutFailureHandler cutOutFailureHandler = (CutOutFailureHandler) this.target;
        try {
            if (maskResult == null) {
                CutOutEditActivity.segmentationSucceeded = false;
                ((AlriDexActivity) cutOutFailureHandler.host.target).originalBitmap = ((AlriDexActivity) cutOutFailureHandler.host.target).backgroundBitmap;
            } else {
                ByteBuffer byteBuffer = maskResult.a;
                int maskWidth = maskResult.b;
                int maskHeight = maskResult.c;
                RectF rectF = new RectF(0.0f, 0.0f, maskWidth, maskHeight);
                // Row-major walk identical to the other modes; one float is consumed per position
                // inside the rectangle.
                for (int y = 0; y < this.height; y++) {
                    for (int x = 0; x < this.width; x++) {
                        int index = (this.width * y) + x;
                        if (rectF.contains(x, y)) {
                            float confidence = byteBuffer.getFloat();
                            if (confidence > 0.3d) {
                                this.pixels[index] = ((int[]) this.maskValues)[index];
                            } else {
                                this.pixels[index] = 0;
                            }
                        } else {
                            this.pixels[index] = 0;
                        }
                    }
                }
                ((AlriDexActivity) cutOutFailureHandler.host.target).originalBitmap = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_8888);
                ((AlriDexActivity) cutOutFailureHandler.host.target).originalBitmap.setPixels(this.pixels, 0, this.width, 0, 0, this.width, this.height);
                // Success is recorded on CutOutEditActivity even though the bitmap lives on
                // AlriDexActivity.
                CutOutEditActivity.segmentationSucceeded = true;
            }
        } catch (Exception | OutOfMemoryError e) {
            CutOutEditActivity.segmentationSucceeded = false;
            ((AlriDexActivity) cutOutFailureHandler.host.target).originalBitmap = ((AlriDexActivity) cutOutFailureHandler.host.target).backgroundBitmap;
        }
        ((AlriDexActivity) cutOutFailureHandler.host.target).isDirty = true;
    }

    // Follows the first running animation whose type mask has bit 8 set.
    public void applyTranslationY(WindowInsetsCompat insets, List list) {
        // The raw list is cast without a check; an element of another type throws
        // ClassCastException while iterating.
        for (WindowInsetsAnimationCompat animation : (List<WindowInsetsAnimationCompat>) list) {
            if ((animation.getTypeMask() & 8) != 0) {
                // AnimationUtils.lerp(start, end, f) gives start + (end - start) * f, so with
                // width 200 the view sits 200 px down at fraction 0, 100 at 0.5 and 0 at 1.
                int offset = this.width;
                ((View) this.target).setTranslationY(com.google.android.material.animation.AnimationUtils.lerp(offset, 0, animation.getInterpolatedFraction()));
                break;
            }
        }
    }
}
