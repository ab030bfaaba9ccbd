package imageload;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide request options for the app's image lists, with the shorter names the lists use.
 */
public class ImageRequestOptions extends RequestOptions {

    public ImageRequestOptions setFrameTime(long frameTimeMicros) {
        return (ImageRequestOptions) frame(frameTimeMicros);
    }

    public ImageRequestOptions skipMemoryCache() {
        return (ImageRequestOptions) skipMemoryCache(true);
    }

    public ImageRequestOptions diskCacheMode(DiskCacheStrategy strategy) {
        return (ImageRequestOptions) diskCacheStrategy(strategy);
    }

    public ImageRequestOptions setCacheMode(DiskCacheStrategy strategy) {
        return (ImageRequestOptions) diskCacheStrategy(strategy);
    }

    public ImageRequestOptions noAnimation() {
        return (ImageRequestOptions) dontAnimate();
    }

    public ImageRequestOptions disableAnimation() {
        return (ImageRequestOptions) dontAnimate();
    }

    public ImageRequestOptions centerCropped() {
        return (ImageRequestOptions) centerCrop();
    }

    public ImageRequestOptions applyDefaultTransform() {
        return (ImageRequestOptions) centerCrop();
    }

    public ImageRequestOptions size(int width, int height) {
        return (ImageRequestOptions) override(width, height);
    }
}
