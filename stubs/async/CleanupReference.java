package async;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

/**
 * Stand-in for the services library's cleaner entry (outside code): runs cleanup once its referent
 * is gone, while it is still in registry.
 */
public final class CleanupReference extends PhantomReference<Object> {
    public final Set registry;
    public final Runnable cleanup;

    public CleanupReference(Object referent, ReferenceQueue<Object> queue, Set registry, Runnable cleanup) {
        super(referent, queue);
        this.registry = registry;
        this.cleanup = cleanup;
    }
}
