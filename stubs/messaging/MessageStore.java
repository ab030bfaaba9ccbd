package messaging;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for the outside utility library's messenger subscribers: callbacks by key.
 */
public final class MessageStore {
    public static final Map<String, Object> callbacks = new HashMap<>();
}
