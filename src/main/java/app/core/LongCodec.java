/*
 * Shared ValueEncoder singleton, bound to ScanInfo in TransformKind.configure. Its class
 * initializer runs nested s2 calls built from BinderAnnotation.class, a TtsInitListener made with
 * 1, and the integers 2 and 3.
 */
package app.core;

import com.google.android.gms.internal.play_billing.s2;

import encoding.EncoderContext;
import encoding.ValueEncoder;

public final class LongCodec implements ValueEncoder {
    public static final LongCodec INSTANCE = new LongCodec();

    static {
        s2.x(s2.l(BinderAnnotation.class,
                s2.o(s2.l(BinderAnnotation.class,
                s2.o(s2.l(BinderAnnotation.class,
                new TtsInitListener(1)), 2)), 3)));
    }

    @Override
    public final void register(Object obj, Object obj2) {
        s2.v(obj);
        // The cast throws ClassCastException unless the second argument is an EncoderContext.
        EncoderContext context = (EncoderContext) obj2;
        throw null;
    }
}
