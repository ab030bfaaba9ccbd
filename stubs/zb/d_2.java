package zb;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for ML Kit's segmentation pipeline (on-device ML is a host): f holds the requests
 * waiting for their result packet ({@link c_2}), by the packet's timestamp.
 */
public class d_2 {
    public final ConcurrentHashMap f = new ConcurrentHashMap();
}
