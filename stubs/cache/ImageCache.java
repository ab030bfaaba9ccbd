package cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the ML library's cache of prepared input images (outside code).
 */
public final class ImageCache {
    public static final Map entries = new ConcurrentHashMap();
}
