/*
 * A single stateless ValueEncoder is shared through INSTANCE; its static block runs once at class
 * load, wrapping ProtobufTagValue(1) with ProtobufAnnotation.class in one more nested helper call
 * that takes the number 2.
 */
package app.support;

import app.encoding.EncoderContext;
import app.encoding.ValueEncoder;
import com.google.android.gms.internal.play_billing.s2;

public final class ProtobufChainConfigOneAlt implements ValueEncoder {
    public static final ProtobufChainConfigOneAlt INSTANCE = new ProtobufChainConfigOneAlt();

    // Builds the chain of protobuf tags 1..2
    static {
        s2.x(s2.k(ProtobufAnnotation.class,
                s2.n(s2.k(ProtobufAnnotation.class,
                new ProtobufTagValue(1)), 2)));
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        s2.v(obj);
        EncoderContext objectEncoderContext = (EncoderContext) obj2;
        throw null;
    }
}
