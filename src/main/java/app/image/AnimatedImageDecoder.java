/*
 * Checks whether a source holds an animated image the platform decoder should take, then decodes
 * it into an engine resource. handles reads the header with the parsers kept on the shared
 * InfoFormatter. It accepts animated WebP on every SDK level and animated AVIF only on Android 12
 * (S) and later. decode wraps the same input in an ImageDecoder source and hands it, with the
 * target width, height and options, to InfoFormatter.decodeSource. A stream is first read whole
 * into a ByteBuffer, so both kinds reach ImageDecoder through a ByteBuffer source.
 */
package app.image;

import android.graphics.ImageDecoder;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;

import app.load.Options;
import app.load.ResourceDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.engine.Resource;

import app.support.ImageTypeParser;

import app.pool.ArrayPool;
import app.pool.InfoFormatter;

import app.util.ByteBufferUtil;

// Decodes animated WebP/AVIF images; kind 0 takes ByteBuffer sources, any other kind InputStream sources.
public final class AnimatedImageDecoder implements ResourceDecoder {
    /**
     * Chooses the branch in both handles and decode, and each branch casts its input without
     * checking, so the caller must pass ByteBuffers to kind 0 and InputStreams to every other
     * kind.
     */
    public final int kind;

    /**
     * Supplies the header parsers for both kinds and, for streams, the array pool that header
     * sniffing borrows from.
     */
    public final InfoFormatter decoder;

    public AnimatedImageDecoder(InfoFormatter info2, int i) {
        this.kind = i;
        this.decoder = info2;
    }

    @Override
    public final boolean handles(Object obj, Options options) throws IOException {
        switch (this.kind) {
            case 0:
                ByteBuffer value = (ByteBuffer) obj;
                InfoFormatter info2 = this.decoder;
                ImageHeaderParser.ImageType type = ImageTypeParser.getType(info2.parsers, value);
                // A still image, or an AVIF file on an SDK level below S, returns false, so other
                // decoders can take the source.
                return type == ImageHeaderParser.ImageType.ANIMATED_WEBP || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && type == ImageHeaderParser.ImageType.ANIMATED_AVIF);
            default:
                InputStream inputStream = (InputStream) obj;
                info2 = this.decoder;
                // Sniffing a stream takes its scratch buffers from the shared arrayPool instead of
                // allocating them.
                type = ImageTypeParser.getType(info2.parsers, inputStream, (ArrayPool) info2.arrayPool);
                return type == ImageHeaderParser.ImageType.ANIMATED_WEBP || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && type == ImageHeaderParser.ImageType.ANIMATED_AVIF);
        }
    }

    @Override
    public final Resource decode(Object obj, int i, int i2, Options options) throws IOException {
        switch (this.kind) {
            case 0:
                return InfoFormatter.decodeSource(ImageDecoder.createSource((ByteBuffer) obj), i, i2, options);
            default:
                // The whole stream is copied into memory before decoding starts, so memory use
                // grows with the size of the file.
                return InfoFormatter.decodeSource(ImageDecoder.createSource(ByteBufferUtil.fromStream((InputStream) obj)), i, i2, options);
        }
    }
}
