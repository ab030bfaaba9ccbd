package cache;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * The disk cache modes of the image loads, on top of Glide's {@link DiskCacheStrategy}.
 */
public final class CacheMode extends DiskCacheStrategy {

    /** Glide's own choice per source (AUTOMATIC). */
    public static final CacheMode DEFAULT = new CacheMode(DiskCacheStrategy.AUTOMATIC);
    public static final CacheMode DEFAULT_MODE = DEFAULT;
    public static final CacheMode STANDARD = DEFAULT;
    /** Keeps the source and the decoded result (ALL). */
    public static final CacheMode ALL = new CacheMode(DiskCacheStrategy.ALL);
    /** Keeps the decoded result only (RESOURCE). */
    public static final CacheMode PRESET = new CacheMode(DiskCacheStrategy.RESOURCE);

    private final DiskCacheStrategy strategy;

    private CacheMode(DiskCacheStrategy strategy) {
        this.strategy = strategy;
    }

    @Override
    public boolean isDataCacheable(DataSource dataSource) {
        return strategy.isDataCacheable(dataSource);
    }

    @Override
    public boolean isResourceCacheable(boolean isFromAlternateCacheKey, DataSource dataSource,
                                       EncodeStrategy encodeStrategy) {
        return strategy.isResourceCacheable(isFromAlternateCacheKey, dataSource, encodeStrategy);
    }

    @Override
    public boolean decodeCachedResource() {
        return strategy.decodeCachedResource();
    }

    @Override
    public boolean decodeCachedData() {
        return strategy.decodeCachedData();
    }
}
