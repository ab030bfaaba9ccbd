package z2;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide's {@link RequestOptions} under the short names its callers chain.
 */
public class f_2 extends RequestOptions {

    /**
     * Keeps the loads out of the memory cache.
     */
    public f_2 t() {
        return (f_2) skipMemoryCache(true);
    }

    public f_2 d(DiskCacheStrategy strategy) {
        return (f_2) diskCacheStrategy(strategy);
    }

    /**
     * Crops to fill the target from the centre.
     */
    public f_2 e() {
        return (f_2) centerCrop();
    }

    /**
     * Shows the image without a cross-fade.
     */
    public f_2 f() {
        return (f_2) dontAnimate();
    }

    /**
     * Shows {@code width} by {@code height} pixels.
     */
    public f_2 k(int width, int height) {
        return (f_2) override(width, height);
    }

    /**
     * Shows the drawable {@code resourceId} while loading.
     */
    public f_2 l(int resourceId) {
        return (f_2) placeholder(resourceId);
    }
}
