package cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the ML library's cache of temporary buffers (outside code).
 */
public final class TempCache {
    public static final Map entries = new ConcurrentHashMap();
}
