/*
 * A single stateless ValueEncoder is shared through INSTANCE. Its static block runs once at class
 * load, wrapping ProtobufTagValue(1) with ProtobufAnnotation.class in nested helper calls whose
 * extra arguments are 2, 3, 4 and 5, innermost first.
 */
package app.support;

import app.encoding.EncoderContext;
import app.encoding.ValueEncoder;
import com.google.android.gms.internal.play_billing.s2;

public final class ProtobufChainConfigFourAlt implements ValueEncoder {
    public static final ProtobufChainConfigFourAlt INSTANCE = new ProtobufChainConfigFourAlt();

    // Builds the chain of protobuf tags 1..5
    static {
        s2.x(s2.k(ProtobufAnnotation.class,
                s2.n(s2.k(ProtobufAnnotation.class,
                s2.n(s2.k(ProtobufAnnotation.class,
                s2.n(s2.k(ProtobufAnnotation.class,
                s2.n(s2.k(ProtobufAnnotation.class,
                new ProtobufTagValue(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        s2.v(obj);
        EncoderContext objectEncoderContext = (EncoderContext) obj2;
        throw null;
    }
}
