/*
 * Wraps a drawable as an engine Resource that reports its memory cost, gives out drawable
 * instances, warms bitmaps before drawing and frees what it holds. A plain drawable's size is
 * estimated from its intrinsic dimensions. A GIF's size is the sum of the frame decoder's buffers
 * and the frame size kept in the GifDrawable's constant state. For GIFs, recycle stops the
 * animation, clears the frame requests through the RequestManager and returns bitmaps and arrays
 * to the pools on the decoder's buffer provider. Recycling a plain drawable does nothing.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;

import app.util.Preconditions;

import app.decoder.SafClickListener;

import app.engine.Initializable;
import app.engine.Resource;

import emoji.HubTaskClient;

import app.gif.BitmapScaler;
import app.gif.GifDrawable;
import app.gif.FrameRequest;

import app.pool.ArrayPool;
import app.pool.BitmapPool;

// Wraps a drawable; kind 0 is a plain drawable, any other kind a GIF drawable.
public final class DrawableResource implements Resource, Initializable {
    /**
     * getSize, getResourceClass and recycle test for 0, but initialize tests for 1. Any other
     * value still reaches prepareBitmap, which checks the drawable's actual type.
     */
    public final int kind;

    public final Drawable drawable;

    public DrawableResource(Drawable drawable, int i) {
        this.kind = i;
        // A null drawable fails here, in the constructor, and not later inside a size or get call.
        Preconditions.checkNotNull("Argument must not be null", drawable);
        this.drawable = drawable;
    }

    private final void clearCache() {
    }

    @Override
    public final int getSize() {
        switch (this.kind) {
            case 0:
                Drawable drawable = this.drawable;
                // Counts 4 bytes per pixel. For example, 100 by 50 gives 20000. A product of zero,
                // such as a zero intrinsic width, is raised to 1, so the size is never below 1.
                return Math.max(1, (drawable.getIntrinsicHeight() * drawable.getIntrinsicWidth()) * 4);
            default:
                BitmapScaler bitmapScaler = (BitmapScaler) ((GifDrawable) this.drawable).state.constantState;
                SafClickListener info2 = bitmapScaler.decoder;
                // Adds the encoded data's limit, the block array's length, 4 bytes per pixel int
                // and frameSize. For example, 1000 + 256 + 100 * 4 + 4000 = 5656.
                return info2.data.limit() + info2.block.length + (info2.pixels.length * 4) + bitmapScaler.frameSize;
        }
    }

    @Override
    public final Class getResourceClass() {
        switch (this.kind) {
            case 0:
                // Reports the runtime class, such as BitmapDrawable, and not the declared Drawable
                // type.
                return this.drawable.getClass();
            default:
                return GifDrawable.class;
        }
    }

    @Override
    public final Object get() {
        Drawable drawable = this.drawable;
        Drawable.ConstantState constantState = drawable.getConstantState();
        // Without a constant state, every caller gets the same instance and so shares its bounds
        // and alpha.
        if (constantState == null) {
            return drawable;
        }
        // Each call returns a new drawable built from the shared constant state, so callers can
        // change bounds or alpha without affecting each other.
        return constantState.newDrawable();
    }

    public final void prepareBitmap() {
        Drawable drawable = this.drawable;
        // Picks the bitmap by runtime type, so it works for either kind. A drawable that is
        // neither type is left untouched.
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof GifDrawable) {
            ((BitmapScaler) ((GifDrawable) drawable).state.constantState).firstFrame.prepareToDraw();
        }
    }

    @Override
    public final void initialize() {
        switch (this.kind) {
            case 1:
                ((BitmapScaler) ((GifDrawable) this.drawable).state.constantState).firstFrame.prepareToDraw();
                return;
            default:
                prepareBitmap();
                return;
        }
    }

    @Override
    public final void recycle() {
        switch (this.kind) {
            case 0:
                return;
            default:
                // The animation stops and the drawable is marked recycled before the shared state
                // is torn down below.
                GifDrawable gifDrawable = (GifDrawable) this.drawable;
                gifDrawable.stop();
                gifDrawable.isRecycled = true;
                BitmapScaler bitmapScaler = (BitmapScaler) gifDrawable.state.constantState;
                // Dropping the frames still waiting keeps them from being delivered after
                // teardown.
                bitmapScaler.pendingFrames.clear();
                Bitmap bitmap = bitmapScaler.firstFrame;
                if (bitmap != null) {
                    // The first frame goes back to the bitmap pool and its field is nulled so it
                    // cannot be returned to the pool twice.
                    bitmapScaler.bitmapPool.put(bitmap);
                    bitmapScaler.firstFrame = null;
                }
                bitmapScaler.running = false;
                FrameRequest frameRequest = bitmapScaler.pendingRequest;
                RequestManager requestManager = bitmapScaler.requestManager;
                // Each of the three frame requests is cleared through the RequestManager and then
                // nulled, and any of them may already be null.
                if (frameRequest != null) {
                    requestManager.clear(frameRequest);
                    bitmapScaler.pendingRequest = null;
                }
                if (bitmapScaler.loadingRequest != null) {
                    requestManager.clear(bitmapScaler.loadingRequest);
                    bitmapScaler.loadingRequest = null;
                }
                if (bitmapScaler.nextRequest != null) {
                    requestManager.clear(bitmapScaler.nextRequest);
                    bitmapScaler.nextRequest = null;
                }
                SafClickListener decoder = bitmapScaler.decoder;
                // The frame callback is detached before the decoder's buffers are released.
                decoder.frameCallback = null;
                byte[] bArr = decoder.block;
                HubTaskClient hubTaskClient = decoder.bufferProvider;
                // Hand the decoder's buffers back to the pools
                if (bArr != null) {
                    // Arrays are pooled only when the provider has a secondary pool; otherwise the
                    // references are just dropped.
                    ArrayPool arrayPool = (ArrayPool) hubTaskClient.secondary;
                    if (arrayPool != null) {
                        arrayPool.put(bArr);
                    }
                }
                int[] iArr = decoder.pixels;
                if (iArr != null) {
                    ArrayPool arrayPool2 = (ArrayPool) hubTaskClient.secondary;
                    if (arrayPool2 != null) {
                        arrayPool2.put(iArr);
                    }
                }
                // The current bitmap is returned to the provider's primary pool, which is cast to
                // BitmapPool.
                bitmap = decoder.currentBitmap;
                if (bitmap != null) {
                    ((BitmapPool) hubTaskClient.primary).put(bitmap);
                }
                // These buffers are nulled after pooling, so this decoder no longer refers to
                // storage the pool may hand to someone else.
                decoder.currentBitmap = null;
                decoder.data = null;
                decoder.workingBuffer = null;
                byte[] bArr2 = decoder.tempBuffer;
                if (bArr2 != null) {
                    ArrayPool arrayPool3 = (ArrayPool) hubTaskClient.secondary;
                    if (arrayPool3 != null) {
                        arrayPool3.put(bArr2);
                    }
                }
                // The scaler is marked recycled only after all its resources have been released.
                bitmapScaler.isRecycled = true;
                return;
        }
    }
}
