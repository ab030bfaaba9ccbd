package async;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the ML library's shared model resource (outside code): init() loads the model once
 * (active tells it is loaded), pending counts the users left, and the last one out calls
 * release().
 */
public abstract class SharedCounter {
    public final AtomicInteger pending = new AtomicInteger();
    public final AtomicBoolean active = new AtomicBoolean();

    public abstract void init() throws Exception;

    public abstract void release();
}
