package codec;

import android.media.MediaCodec;
import android.os.ConditionVariable;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Queues input buffers on a codec from its own thread; the first failure is kept in pendingError.
 */
public final class CodecQueue {
    /** Serializes secure queueing across all queues. */
    public static final Object CODEC_LOCK = new Object();
    private static final ArrayDeque<PendingBuffer> POOL = new ArrayDeque<>();

    public MediaCodec codec;
    public final AtomicReference pendingError = new AtomicReference();
    public final ConditionVariable conditionVariable = new ConditionVariable();

    /**
     * Hands a queued buffer back to the shared pool for reuse.
     */
    public static void recycle(PendingBuffer buffer) {
        synchronized (POOL) {
            POOL.add(buffer);
        }
    }
}
