/*
 * Pairs a ByteBuffer with an offset and length marking a region; all three fields are final.
 */
package buffer;

import java.nio.ByteBuffer;

public final class BufferSlice {
    public final ByteBuffer buffer;

    public final int offset;
    public final int length;

    public BufferSlice(ByteBuffer buffer, int offset, int length) {
        this.buffer = buffer;
        this.offset = offset;
        this.length = length;
    }
}
