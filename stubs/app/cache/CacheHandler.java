package app.cache;

import java.security.MessageDigest;

/**
 * Stand-in for the image library's cache key handling (outside code): makes a digest and feeds an
 * option's value into it.
 */
public interface CacheHandler {
    Object createDigest();

    void updateDigest(byte[] keyBytes, Object value, MessageDigest digest);
}
