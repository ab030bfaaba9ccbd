/*
 * Bundles small implementations of many unrelated callback and factory interfaces into one class:
 * media source setup, sticker touch handling, HTTP callbacks, GIF encoding, codec adapter
 * selection, an executor provider, list and map factories, and fixed feature flags. An instance
 * serves whichever interface a caller uses it through. Apart from create reading kind and
 * onActionMove updating the StickerView's matrix, the methods keep no state of their own.
 */
package app.sticker5;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.util.Log;
import android.view.MotionEvent;

import androidx.fragment.app.i0_2;

import com.bumptech.glide.manager.l_2;
import com.sticker.StickerView;

import adapters.DefaultAdapterFactory;
import asynccodec.AsyncAdapterFactory;
import buffer.BufferFiles;
import codec.CodecAdapter;
import codec.CodecAdapterFactory;
import codec.CodecConfig;
import component.ComponentFactory;
import component.ComponentLookup;
import defaults.DefaultComponent;
import deps.Dependency;
import dispatch.OperationExecutor;
import download.DownloadCallback;
import encoding.EncodeOptions;
import encoding.FileEncoder;
import executor.ExecutorWrapper;
import flags.FeatureFlags;
import gif.GifFrameLoader;
import gif.GifImage;
import http.HttpCall;
import http.HttpCallback;
import http.HttpResponse;
import http.ResponseBody;
import lists.ListFactory;
import maps.MapFactory;
import menu.MenuCallback;
import menu.MenuData;
import operation.Operation;
import platform.MimeTypeUtil;
import platform.PlatformInfo;
import platform.PlatformLog;
import provider.InstanceProvider;
import resource.ResourceHolder;
import stickerevents.IconTouchHandler;
import app.task.FailureListener;
import video.MediaSourceInitializer;
import wiring.DependentComponent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class MultiCallbackHandler implements MediaSourceInitializer, l_2, OperationExecutor, IconTouchHandler,
        InstanceProvider, MenuCallback, ListFactory, ComponentFactory, MapFactory, CodecAdapterFactory,
        FeatureFlags, FailureListener, FileEncoder, HttpCallback {
    // Selects which implementation this instance provides
    public final int kind;

    public MultiCallbackHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        Log.e("OptionalModuleUtils", "Failed to request modules install request", e);
    }

    @Override
    public void initializeExtractor(MediaExtractor extractor, Object source) throws IOException {
        // The source must be an AssetFileDescriptor; passing its start offset and length limits
        // the extractor to the asset's slice of the underlying file rather than the whole file.
        AssetFileDescriptor descriptor = (AssetFileDescriptor) source;
        extractor.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
    }

    @Override
    public void onActionUp(StickerView view, MotionEvent event) {
        if (view.getOnStickerOperationListener() != null) {
            view.getOnStickerOperationListener();
            view.getCurrentSticker();
        }
    }

    @Override
    public void onCloseMenu(MenuData menu, boolean allMenusAreClosing) {}

    @Override
    public boolean isSupported() {
        return true;
    }

    @Override
    public int getEncodeStrategy(EncodeOptions options) {
        return 1;
    }

    @Override
    public boolean onOpenSubMenu(MenuData menu) {
        return false;
    }

    @Override
    public void onActionDown(StickerView view, MotionEvent event) {}

    @Override
    public boolean isEnabled() {
        return false;
    }

    /**
     * Each call creates a new single-thread executor wrapped in ExecutorWrapper, so tasks sent
     * through one result run in order on one thread, separate from any other result.
     */
    @Override
    public Object get() {
        return new ExecutorWrapper(Executors.newSingleThreadExecutor());
    }

    public boolean accepts(CharSequence text) {
        return false;
    }

    @Override
    public void onCallResponse(HttpCall call, HttpResponse response) {
        // Closing the body releases the response's resources; a response without a body is left as
        // is.
        ResponseBody body = response.body;
        if (body != null) {
            body.close();
        }
    }

    @Override
    public void execute(Operation operation) {
        operation.perform();
    }

    @Override
    public void onCallFailure(HttpCall call, IOException e) {}

    @Override
    public boolean encode(Object resource, File file, EncodeOptions options) {
        // The resource holder must wrap a GifImage; any other type fails with ClassCastException.
        GifImage image = (GifImage) ((ResourceHolder) resource).get();
        boolean success;
        try {
            // Writes the decoder's data to the file unchanged; the read-only view has its own
            // position, so copying does not move the decoder's buffer.
            BufferFiles.toFile(((GifFrameLoader) image.state.frameLoader).decoder.data.asReadOnlyBuffer(), file);
            success = true;
        } catch (IOException e) {
            Log.isLoggable("GifEncoder", 5);
            success = false;
        }
        return success;
    }

    @Override
    public void onActionMove(StickerView view, MotionEvent event) {
        if (view.handlingSticker != null) {
            PointF midPoint = view.midPoint;
            // Scale is the current distance from midPoint divided by oldDistance, and rotation is
            // the change from oldRotation, both measured around midPoint.
            float distance = StickerView.calculateDistance(midPoint.x, midPoint.y, event.getX(), event.getY());
            PointF center = view.midPoint;
            float rotation = StickerView.calculateRotation(center.x, center.y, event.getX(), event.getY());
            float rotationDelta = rotation - view.oldRotation;
            Matrix downMatrix = view.downMatrix;
            Matrix moveMatrix = view.moveMatrix;
            // Rotations within 3 degrees of the start keep the starting angle
            if (rotationDelta >= -3.0F && rotationDelta <= 3.0F) {
                // Resetting to downMatrix on every move applies scale and rotation to the starting
                // transform, so repeated move events do not compound. For example, oldDistance 100
                // and distance 150 give scale 1.5 regardless of earlier moves.
                moveMatrix.set(downMatrix);
                float scale = distance / view.oldDistance;
                PointF scalePivot = view.midPoint;
                moveMatrix.postScale(scale, scale, scalePivot.x, scalePivot.y);
                PointF rotatePivot = view.midPoint;
                moveMatrix.postRotate(0.0F, rotatePivot.x, rotatePivot.y);
                view.handlingSticker.setMatrix(moveMatrix);
            } else {
                moveMatrix.set(downMatrix);
                float scale = distance / view.oldDistance;
                PointF scalePivot = view.midPoint;
                moveMatrix.postScale(scale, scale, scalePivot.x, scalePivot.y);
                float degrees = rotation - view.oldRotation;
                PointF rotatePivot = view.midPoint;
                moveMatrix.postRotate(degrees, rotatePivot.x, rotatePivot.y);
                view.handlingSticker.setMatrix(moveMatrix);
            }
            float[] values = new float[9];
            moveMatrix.getValues(values);
            // Reads the rotation back from the matrix: for uniform scale s and rotation θ,
            // values[1] is -s·sinθ and values[4] is s·cosθ, so the scale cancels and atan2 gives
            // -θ; negating yields θ. A 30 degree turn broadcasts 30.
            int angle = Math.round((float) Math.toDegrees(Math.atan2(values[1], values[4]))) * -1;
            Intent intent = new Intent("show_rotate_value");
            intent.putExtra("value", angle);
            // Restricting the broadcast to this app's package keeps other apps from receiving the
            // angle.
            intent.setPackage(view.getContext().getPackageName());
            view.getContext().sendBroadcast(intent);
        }
    }

    @Override
    public void initializeRetriever(MediaMetadataRetriever retriever, Object source) {
        AssetFileDescriptor descriptor = (AssetFileDescriptor) source;
        retriever.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
    }

    @Override
    public boolean isRequired() {
        return false;
    }

    @Override
    public CodecAdapter createAdapter(CodecConfig config) throws IOException {
        // Only on API level 31 or higher does it build an asynchronous adapter for the track type
        // taken from the format's MIME type; lower levels use DefaultAdapterFactory.
        int sdkInt = PlatformInfo.sdkInt;
        if (sdkInt >= 23 && sdkInt >= 31) {
            int trackType = MimeTypeUtil.getTrackType(config.format.sampleMimeType);
            PlatformInfo.trackTypeName(trackType);
            PlatformLog.info();
            return new AsyncAdapterFactory(trackType).createAdapter(config);
        }
        return new DefaultAdapterFactory(19).createAdapter(config);
    }

    @Override
    public Object create(ComponentLookup lookup) {
        // Kind 15 yields a DefaultComponent without consulting the lookup; any other kind resolves
        // a Dependency from the lookup and wraps it.
        switch (kind) {
            case 15:
                return new DefaultComponent();
            default:
                return new DependentComponent(lookup.get(Dependency.class));
        }
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public Object newList() {
        return new ArrayList<>();
    }

    @Override
    public boolean isActive() {
        return false;
    }

    @Override
    public boolean isPending() {
        return false;
    }

    @Override
    public Object newMap() {
        // Returns a new ConcurrentHashMap, which can be shared across threads without external
        // locking and rejects null keys and values.
        return new ConcurrentHashMap<>();
    }

    public MultiCallbackHandler(DownloadCallback downloadCallback, i0_2 owner) {
        // Ignores both arguments; only kind is set, to 5.
        kind = 5;
    }
}
