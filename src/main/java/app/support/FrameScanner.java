/*
 * Walks a buffer of payload messages, each headed by a type and a size, and passes the data of
 * those that match a fixed header to every SampleSink through dispatchBlock. scanFrames moves the
 * position to the end of each message afterward, so whatever dispatchBlock reads does not change
 * where the next message starts.
 */
package app.support;

import app.media.MediaLog;
import app.media.ParsableBuffer;
import app.track.SampleSink;

public abstract class FrameScanner {

    // "GA94" as a big-endian int
    private static final int GA94_IDENTIFIER = 1195456820;

    public static void scanFrames(long timestamp, ParsableBuffer buffer, SampleSink[] output) {
        while (true) {
            int type;
            int remaining = buffer.bytesLeft();
            if (remaining <= 1) {
                return;
            }
            type = 0;
            // Type and size each add up bytes until one below 255, so bytes 255 then 4 give 259;
            // running out of bytes gives -1.
            while (true) {
                if (buffer.bytesLeft() == 0) {
                    type = -1;
                    break;
                }
                int b = buffer.readUnsignedByte();
                type += b;
                if (b != 255) {
                    break;
                }
            }
            int size = 0;
            while (true) {
                if (buffer.bytesLeft() == 0) {
                    size = -1;
                    break;
                }
                int b = buffer.readUnsignedByte();
                size += b;
                if (b != 255) {
                    break;
                }
            }
            int end = buffer.position + size;
            // A missing or overlong size sends the position to the buffer limit after a warning,
            // which ends the scan.
            if (size == -1 || size > buffer.bytesLeft()) {
                MediaLog.warnMalformed();
                end = buffer.limit;
            } else if (type == 4 && size >= 8) {
                int entry = buffer.readUnsignedByte();
                int header = buffer.readUnsignedShort();
                int mask = header == 49 ? buffer.readInt() : 0;
                int params = buffer.readUnsignedByte();
                if (header == 47) {
                    buffer.skipBytes(1);
                }
                boolean valid = entry == 181 && (header == 49 || header == 47) && params == 3;
                if (header == 49) {
                    valid &= mask == GA94_IDENTIFIER;
                }
                if (valid) {
                    dispatchBlock(timestamp, buffer, output);
                }
            }

            buffer.setPosition(end);
        }
    }

    public static void dispatchBlock(long timestamp, ParsableBuffer buffer, SampleSink[] tracks) {
        int marker = buffer.readUnsignedByte();
        if ((marker & 0x40) != 0) {
            buffer.skipBytes(1);
            // Bit 0x40 of the marker gates the copy, and its low five bits count three-byte
            // groups, so marker 0x43 writes 9 bytes; each sink starts again from the same
            // position.
            int count = (marker & 31) * 3;
            int pos = buffer.position;
            for (SampleSink track : tracks) {
                buffer.setPosition(pos);
                track.writeData(count, buffer);
                if (timestamp != -9223372036854775807L) {
                    track.writeSampleMetadata(timestamp, 1, count, 0, null);
                }
            }
        }
    }
}
