package codec;

import android.media.MediaCodec;

/**
 * One input buffer waiting to be queued on a codec; cryptoInfo is set for secure buffers only.
 */
public final class PendingBuffer {
    public int index;
    public int offset;
    public int size;
    public long presentationTimeUs;
    public int flags;
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
}
