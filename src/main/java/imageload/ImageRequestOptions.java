/*
 * Adds shorter aliases to Glide's request options, each forwarding to one BaseRequestOptions call
 * and returning the same options object, so calls chain. Several aliases share a target:
 * diskCacheMode, setCacheMode and cacheStrategy all set the disk cache strategy; centerCropped,
 * applyDefaultTransform and applyCrop all center-crop; size and resize both override the target
 * size.
 */
package imageload;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.BaseRequestOptions;

/**
 * Glide request options for the app's image lists, with the shorter names the lists use.
 */
public class ImageRequestOptions extends BaseRequestOptions<ImageRequestOptions> {

    /**
     * Glide's frame takes the time in microseconds and picks which frame of a video is decoded.
     */
    public ImageRequestOptions setFrameTime(long frameTimeMicros) {
        return frame(frameTimeMicros);
    }

    public ImageRequestOptions skipMemoryCache() {
        return skipMemoryCache(true);
    }

    public ImageRequestOptions diskCacheMode(DiskCacheStrategy strategy) {
        return diskCacheStrategy(strategy);
    }

    public ImageRequestOptions setCacheMode(DiskCacheStrategy strategy) {
        return diskCacheStrategy(strategy);
    }

    public ImageRequestOptions noAnimation() {
        return dontAnimate();
    }

    public ImageRequestOptions disableAnimation() {
        return dontAnimate();
    }

    public ImageRequestOptions centerCropped() {
        return centerCrop();
    }

    public ImageRequestOptions applyDefaultTransform() {
        return centerCrop();
    }

    /**
     * Width and height are in pixels; the load is resized to them instead of to the target view's
     * size.
     */
    public ImageRequestOptions size(int width, int height) {
        return override(width, height);
    }

    /** Keeps the loads out of the memory cache. */
    public ImageRequestOptions init() {
        return skipMemoryCache(true);
    }

    public ImageRequestOptions cacheStrategy(DiskCacheStrategy strategy) {
        return diskCacheStrategy(strategy);
    }

    public ImageRequestOptions applyCrop() {
        return centerCrop();
    }

    public ImageRequestOptions applyFormat() {
        return dontAnimate();
    }

    public ImageRequestOptions resize(int width, int height) {
        return override(width, height);
    }
}
